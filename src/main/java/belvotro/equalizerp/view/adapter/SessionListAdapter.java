/*
 * Lists audio sessions in a RecyclerView, each row showing the owning app's label and icon, the
 * package id and the formatted last access time. setSessions replaces the list and redraws every
 * row, while holders find their views once and bind refills them per position. Pressing a row's
 * delete button hands that session to the listener given at construction. The adapter itself
 * removes nothing, so the rows change only when setSessions is called again.
 */
package belvotro.equalizerp.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import app.format.Formatters;

import belvotro.equalizerp.data.model.SessionEntity;
import belvotro.equalizerp.free.R;

import java.util.List;

public class SessionListAdapter extends RecyclerView.Adapter<SessionListAdapter.ViewHolder> {

    /**
     * Null before the first setSessions, which gives zero rows.
     */
    private List<SessionEntity> sessions;
    private LayoutInflater inflater;
    private IOnDeleteSession deleteListener;

    public SessionListAdapter(Context context, IOnDeleteSession deleteListener) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.deleteListener = deleteListener;
    }

    @Override
    public int getItemCount() {
        return sessions != null ? sessions.size() : 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Skips binding for a position beyond the list, leaving that row with its earlier content.
        if (sessions != null && sessions.size() > position) {
            holder.bind(sessions.get(position), deleteListener);
        }
    }

    public void setSessions(List<SessionEntity> sessions) {
        this.sessions = sessions;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.session_dialog_item, parent, false));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView appIcon;

        TextView appName;

        TextView appPackage;

        TextView appAccessDate;

        AppCompatImageButton appDeleteBtn;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(final SessionEntity session, final IOnDeleteSession listener) {
            // Every session must carry its app, because it is read here with no null check.
            appName.setText(session.getApp().getLabel());
            appPackage.setText(session.getPackageId());
            appAccessDate.setText(Formatters.formatDate(session.getLastAccess()));

            // The icon is cleared when absent because a reused holder would otherwise keep the
            // icon of the session it showed before.
            if (session.getApp().getIcon() != null) {
                appIcon.setImageDrawable(session.getApp().getIcon());
            } else {
                appIcon.setImageDrawable(null);
            }

            // Set on every bind so the button reports the session now in this row, not one from an
            // earlier use of the holder.
            appDeleteBtn.setOnClickListener(itemView -> listener.onDeleteSession(session));
        }
    }

    public interface IOnDeleteSession {
        void onDeleteSession(SessionEntity session);
    }
}
