/*
 * Turns an EqualizerProfile into JSON text and back by delegating to the profile's own toJson and
 * fromJson.
 */
package belvotro.equalizerp.data.convert;

import belvotro.equalizerp.data.model.EqualizerProfile;

public class ProfileConverter {

    public static EqualizerProfile parseProfile(String json) {
        return EqualizerProfile.fromJson(json);
    }

    public static String serializeProfile(EqualizerProfile profile) {
        return profile.toJson();
    }
}
