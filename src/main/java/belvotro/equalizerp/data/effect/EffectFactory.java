/*
 * Always builds a DynamicsEffect for the given session; sessionId is unboxed there, so a null
 * session id throws NullPointerException.
 */
package belvotro.equalizerp.data.effect;

import belvotro.equalizerp.data.effect.api.AudioEffect;
import belvotro.equalizerp.data.equalizer.EqualizerBands;
import belvotro.equalizerp.data.model.EqualizerProfile;

public class EffectFactory {

    public static AudioEffect create(Integer sessionId, EqualizerProfile profile, EqualizerBands settings) {
        return new DynamicsEffect(sessionId, settings, profile);
    }
}
