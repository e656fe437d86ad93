package belvotro.ui.verticalseekbar;

import android.content.Context;
import android.util.AttributeSet;

import seekbar.library.widget.vertical.base.SeekBarWrapper;

public class VerticalSeekBarWrapper extends SeekBarWrapper {

    /**
     * Android calls this constructor when inflating the wrapper from XML.
     */
    public VerticalSeekBarWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
