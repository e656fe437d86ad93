/*
 * Re-exports the library vertical seek bar here, passing context and layout attributes straight
 * through.
 */
package belvotro.ui.verticalseekbar;

import android.content.Context;
import android.util.AttributeSet;

public class VerticalSeekBar extends com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar {

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
