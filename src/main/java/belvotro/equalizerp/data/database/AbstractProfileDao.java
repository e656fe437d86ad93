package belvotro.equalizerp.data.database;

import androidx.lifecycle.LiveData;

import app.exec.impl.ImmediateExecutor;

import belvotro.equalizerp.data.source.api.ActiveProfileStore;
import belvotro.equalizerp.data.model.ProfileEntity;

import java.util.List;

/**
 * Chooses insert or update from whether the profile already has an id.
 */
public abstract class AbstractProfileDao implements ActiveProfileStore {

    public abstract void insertAll(ProfileEntity... profile);

    public abstract long insert(ProfileEntity profile);

    @Override
    public abstract ProfileEntity getSavedProfile();

    public abstract void update(ProfileEntity profile);

    // New profiles are inserted and receive the generated id; existing ones are updated.
    @Override
    public void setActiveProfile(ProfileEntity profile) {
        if (profile.hasNoId()) {
            // Writing the generated id back means a later call with the same object updates that
            // row instead of inserting a second one.
            profile.setId(insert(profile));
        } else {
            update(profile);
        }
    }

    public abstract LiveData<List<ProfileEntity>> observeAllProfiles();

    /**
     * Opens the database off the main thread with one read, so a new install is created and
     * seeded.
     */
    public void init() {
        new ImmediateExecutor().execute(this::getSavedProfile);
    }
}
