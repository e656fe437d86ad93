/*
 * Callback that receives a single ProfileEntity as its result.
 */
package app.list.callback;

import belvotro.equalizerp.data.model.ProfileEntity;

public interface ResultCallback {
    void onResult(ProfileEntity entity);
}
