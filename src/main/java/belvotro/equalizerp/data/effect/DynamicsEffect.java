/*
 * Runs Android DynamicsProcessing on one audio session as a stereo equalizer. The constructor
 * enables only the pre-EQ stage, sets each band's frequency at zero gain on all channels, then
 * calls apply. apply sets per-channel input gain from balance, amplify and auto gain, then
 * rewrites the band gains and copies them to every channel. After destroy the processor is null,
 * so apply must not be called again.
 */
package belvotro.equalizerp.data.effect;

import android.media.audiofx.DynamicsProcessing;

import belvotro.equalizerp.data.effect.api.AudioEffect;
import belvotro.equalizerp.data.equalizer.EqualizerBands;
import belvotro.equalizerp.data.model.EqualizerProfile;

public class DynamicsEffect implements AudioEffect {

    private final static int CHANNEL_IDX_LEFT = 0;
    private final static int CHANNEL_IDX_RIGHT = 1;
    private final static float FRAME_DURATION_MS = 10f;
    private final int priority;
    private final EqualizerBands settings;
    private DynamicsProcessing processor;

    DynamicsEffect(int sessionId, EqualizerBands settings, EqualizerProfile profile) {
        priority = 0;
        this.settings = settings;

        DynamicsProcessing.Config.Builder builder = new DynamicsProcessing.Config.Builder(
                /* variant= */ DynamicsProcessing.VARIANT_FAVOR_FREQUENCY_RESOLUTION,
                settings.getQualityFactor(),
                /* preEqEnabled= */ true,
                settings.getBandCount(),
                /* mbcEnabled= */ false,
                /* mbcBandCount= */ 0,
                /* postEqEnabled= */ false,
                /* postEqBandCount= */ 0,
                /* limiterEnabled= */ false);
        builder.setPreferredFrameDuration(FRAME_DURATION_MS);

        DynamicsProcessing.Config config = builder.build();
        processor = new DynamicsProcessing(priority, sessionId, config);

        processor.setEnabled(true);

        // Bands start at 0 gain with their fixed frequencies; applyBandGains reads them back from
        // the processor, so this setup must come before apply.
        DynamicsProcessing.Eq equalizerConfig =
                new DynamicsProcessing.Eq(true, true, settings.getBandCount());

        for (int i = 0; i < settings.getBandCount(); i++) {
            equalizerConfig.setBand(i, new DynamicsProcessing.EqBand(true, settings.getBandFrequency(i), 0));
        }

        processor.setPreEqAllChannelsTo(equalizerConfig);

        apply(profile);
    }


    private void applyInputGain(EqualizerProfile profile) {
        // Positive balance cuts only the left channel and negative balance only the right: 30
        // gives left -30 and right 0, while -20 gives left 0 and right -20.
        int max = Math.max(profile.getBalance(), 0);
        int min = Math.min(profile.getBalance(), 0);
        int balanceLeft = Math.abs(max) * -1;
        int balanceRight = min;

        //find highest value
        int highestBandGain = 0;
        // Auto gain finds the largest amount by which any band exceeds getMaxGain, floored at 0:
        // maxGain 1500 and a band at 1800 give 300.
        if (profile.isAutoGain()) {
            for (int i = 0; i < settings.getBandCount(); i++) {
                if (highestBandGain < profile.getBand(i) - this.settings.getMaxGain()) {
                    highestBandGain = profile.getBand(i) - this.settings.getMaxGain();
                }
            }
        }

        int inputGainLeft = balanceLeft + (profile.getAmplify() - highestBandGain);
        int inputGainRight = balanceRight + (profile.getAmplify() - highestBandGain);

        // Gains are in hundredths of a dB, and dividing by 100 gives the dB value the API takes,
        // so -300 becomes -3 dB.
        processor.setInputGainbyChannel(CHANNEL_IDX_LEFT, inputGainLeft / 100f);
        processor.setInputGainbyChannel(CHANNEL_IDX_RIGHT, inputGainRight / 100f);
    }

    private void applyBandGains(EqualizerProfile profile) {
        // The left pre-EQ serves as the template because all channels got the same bands; the
        // result is then written back to every channel.
        DynamicsProcessing.Eq preEq = processor.getPreEqByChannelIndex(CHANNEL_IDX_LEFT);

        for (int i = 0; i < settings.getBandCount(); i++) {
            DynamicsProcessing.EqBand eqBand = preEq.getBand(i);
            eqBand.setGain((profile.getBand(i) - this.settings.getMaxGain()) / 100f);
            preEq.setBand(i, eqBand);
        }

        processor.setPreEqAllChannelsTo(preEq);
    }

    @Override
    public void apply(EqualizerProfile profile) {
        if (profile != null) {
            applyInputGain(profile);
            applyBandGains(profile);
        }
    }

    @Override
    public void destroy() {
        processor.setEnabled(false);
        processor.release();
        processor = null;
    }
}
