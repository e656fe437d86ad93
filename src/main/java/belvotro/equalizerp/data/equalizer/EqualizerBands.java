/*
 * Holds fixed equalizer limits and a table of fourteen band frequencies, handing them out as
 * single entries by index or as a list copy.
 */
package belvotro.equalizerp.data.equalizer;

import java.util.ArrayList;
import java.util.Arrays;

public class EqualizerBands {

  private final int maxBalance = 4000;
  private final int maxAmplify = 1500;
  private final int maxGain = 1500;
  private final int qualityFactor = 2;
  private final int minFrequency = 1000;

  private final Integer[] bandFrequencies = {
          50, 100, 160, 250, 400, 630, 1000, 1600, 2500, 4000, 6300, 10000, 16000, 19000
  };

  public int getMaxAmplify() {
    return maxAmplify;
  }

  public Integer getBandFrequency(int index) {
    // An out-of-range index returns 0 instead of throwing. For example, index 14 or -1 gives 0,
    // while index 13 gives 19000.
    if (index >= getBandCount() || index < 0) return 0;
    return bandFrequencies[index];
  }

  public int getMaxBalance() {
    return maxBalance;
  }

  public int getBandCount() {
    return bandFrequencies.length;
  }

  public int getQualityFactor() {
    return qualityFactor;
  }

  public int getMaxGain() {
    return maxGain;
  }

  public int getMinFrequency() {
    return minFrequency;
  }

  public ArrayList<Integer> getBandFrequencies() {
    // Returns a fresh ArrayList, so callers can change it without touching the shared array.
    return new ArrayList<>(Arrays.asList(bandFrequencies));
  }
}
