/*
 * Re-exports the library seek bar wrapper here, passing context and layout attributes unchanged to
 * it.
 */
package belvotro.ui.verticalseekbar;

import android.content.Context;
import android.util.AttributeSet;

public class VerticalSeekBarWrapper extends com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBarWrapper {

    public VerticalSeekBarWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
