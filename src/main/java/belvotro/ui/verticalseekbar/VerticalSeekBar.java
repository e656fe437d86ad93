package belvotro.ui.verticalseekbar;

import android.content.Context;
import android.util.AttributeSet;

import seekbar.library.widget.vertical.base.AbstractSeekBar;

public class VerticalSeekBar extends AbstractSeekBar {

    /**
     * Android calls this constructor when inflating the view from XML.
     */
    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
