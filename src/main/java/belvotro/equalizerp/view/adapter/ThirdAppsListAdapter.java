/*
 * Lists AppInfo entries in a RecyclerView, each row showing the label, package name and icon.
 * setApps swaps in a new list and redraws all rows. Each holder's info button passes its row's
 * AppInfo to the listener given at construction.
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

import belvotro.equalizerp.data.model.AppInfo;
import belvotro.equalizerp.free.R;

import java.util.List;

public class ThirdAppsListAdapter extends RecyclerView.Adapter<ThirdAppsListAdapter.ViewHolder> {

    /**
     * Null until setApps runs; getItemCount then returns 0 and no row is bound.
     */
    private List<AppInfo> apps;
    private LayoutInflater inflater;
    private IOnViewAppInfo infoListener;

    public ThirdAppsListAdapter(Context context, IOnViewAppInfo infoListener) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.infoListener = infoListener;
    }

    @Override
    public int getItemCount() {
        return apps != null ? apps.size() : 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Position must be below the list size; otherwise the row keeps what it showed before.
        if (apps != null && apps.size() > position) {
            holder.bind(apps.get(position), infoListener);
        }
    }

    public void setApps(List<AppInfo> apps) {
        this.apps = apps;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.third_apps_dialog_item, parent, false));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView appIcon;

        TextView appName;

        TextView appPackage;

        AppCompatImageButton appInfoBtn;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(final AppInfo appInfo, final IOnViewAppInfo listener) {
            appName.setText(appInfo.getLabel());
            appPackage.setText(appInfo.getPackageName());
            // Reused holders need the icon reset to null when the new app has none, or the
            // previous app's icon would remain.
            if (appInfo.getIcon() != null) {
                appIcon.setImageDrawable(appInfo.getIcon());
            } else {
                appIcon.setImageDrawable(null);
            }

            // Rebound each time, so the button always refers to the app now in this row.
            appInfoBtn.setOnClickListener(itemView -> listener.onViewAppInfo(appInfo));
        }
    }

    public interface IOnViewAppInfo {
        void onViewAppInfo(AppInfo app);
    }
}
