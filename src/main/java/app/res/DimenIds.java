package app.res;

import belvotro.equalizerp.free.R;

/**
 * Holds dimension ids by name, taken from the generated R.
 */
public final class DimenIds {

	public static final int textSize = R.dimen.textSize;
}
