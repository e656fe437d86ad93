/*
 * Shows profiles in a RecyclerView, one row per profile with its name and a checked or unchecked
 * mark. setProfiles swaps in a whole list and redraws every row. Each row holder looks up its
 * views once when it is created, and bind refills them as rows are reused. A tap on a row passes
 * that row's profile to the listener given at construction.
 */
package belvotro.equalizerp.view.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import belvotro.equalizerp.data.model.ProfileEntity;
import belvotro.equalizerp.free.R;

import java.util.List;

public class ProfileListAdapter extends RecyclerView.Adapter<ProfileListAdapter.ViewHolder> {

    /**
     * Null until setProfiles is called, and getItemCount then reports zero rows; the list is held
     * as given.
     */
    private List<ProfileEntity> profiles;
    private LayoutInflater inflater;
    private IOnProfileSelect listener;

    public ProfileListAdapter(Context context, IOnProfileSelect listener) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return profiles != null ? profiles.size() : 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Guards against a position past the end: with a list of 3, position 3 is not bound and
        // the row keeps its earlier content.
        if (profiles != null && profiles.size() > position) {
            holder.bind(profiles.get(position), listener);
        }
    }

    public void setProfiles(List<ProfileEntity> profiles) {
        this.profiles = profiles;
        // Full refresh with no diffing, so every visible row is rebound.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.profile_dialog_item, parent, false));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView profileStatusImage;

        TextView profileName;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(final ProfileEntity profile, final IOnProfileSelect listener) {
            profileName.setText(profile.getName());

            Drawable statusDrawable;
            // Both branches set the mark and the typeface because holders are reused, so a row
            // once shown bold would otherwise stay bold for an unselected profile.
            if (profile.getSelected()) {
                statusDrawable = profileStatusImage.getContext().getDrawable(R.drawable.ic_check_on);
                profileName.setTypeface(profileName.getTypeface(), Typeface.BOLD);
            } else {
                statusDrawable = profileStatusImage.getContext().getDrawable(R.drawable.ic_check_off);
                // Typeface.create with NORMAL builds a non-bold face from the current one; passing
                // the bold face with a NORMAL style alone would keep it bold.
                profileName.setTypeface(Typeface.create(profileName.getTypeface(), Typeface.NORMAL), Typeface.NORMAL);
            }
            profileStatusImage.setImageDrawable(statusDrawable);

            // The listener is replaced on each bind, so a click reports the profile this row shows
            // now.
            itemView.setOnClickListener(itemView -> listener.onProfileSelected(profile));
        }
    }

    public interface IOnProfileSelect {
        void onProfileSelected(ProfileEntity profile);
    }
}
