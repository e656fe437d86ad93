package app.res;

import belvotro.equalizerp.free.R;

/**
 * Holds colour ids by name, taken from the generated R.
 */
public final class ColorIds {

	public static final int colorBackgroundTint = R.color.colorBackgroundTint;

	public static final int colorFrom = R.color.colorFrom;

	public static final int colorProgressTint = R.color.colorProgressTint;

	public static final int colorText = R.color.colorText;

	public static final int colorTo = R.color.colorTo;
}
