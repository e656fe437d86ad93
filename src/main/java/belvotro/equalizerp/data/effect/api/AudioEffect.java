/*
 * Contract for an effect that takes profile updates and is released by destroy.
 */
package belvotro.equalizerp.data.effect.api;

import belvotro.equalizerp.data.model.EqualizerProfile;

public interface AudioEffect {

    void apply(EqualizerProfile profile);

    void destroy();
}
