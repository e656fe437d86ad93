/*
 * A seek bar for left/right balance whose coloured segment runs from the track's centre to the
 * thumb instead of from the left edge. The constructor reads drawables, tints, label paint and
 * texts from styled attributes, falling back to app resources, and makes the stock progress
 * drawable transparent. onDraw paints the background, the balance segment and the labels, then
 * lets the superclass draw the thumb on top. getBalance and setBalance shift progress by half of
 * max so that the centre is zero, and setBalanceListener reports those centred values.
 */
package belvotro.ui.balanceseekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import app.res.ColorIds;
import app.res.DimenIds;
import app.res.DrawableIds;
import app.res.StyleableIds;

public class BalanceSeekBar extends AppCompatSeekBar {

  private final Drawable background;
  private final Drawable balanceDrawable;
  private final TextPaint labelPaint;

  private String leftLabel;
  private String rightLabel;

  public BalanceSeekBar(Context context, AttributeSet attrs) {
    super(context, attrs);

    TypedArray array = context.obtainStyledAttributes(attrs, StyleableIds.BalanceSeekBar);

    background = getContext().getDrawable(array.getResourceId(StyleableIds.BalanceSeekBar_backgroundDrawable,
        DrawableIds.bg_seekbar));
    background.setTint(array.getColor(StyleableIds.BalanceSeekBar_backgroundTint,
        getResources().getColor(ColorIds.colorBackgroundTint, null)));

    balanceDrawable = getContext()
        .getDrawable(array.getResourceId(StyleableIds.BalanceSeekBar_balanceProgressDrawable,
            DrawableIds.balance_line));
    balanceDrawable.setTint(array.getColor(StyleableIds.BalanceSeekBar_balanceProgressTint,
        getResources().getColor(ColorIds.colorProgressTint, null)));

    labelPaint = new TextPaint();
    labelPaint
        .setColor(array.getColor(StyleableIds.BalanceSeekBar_labelTextColor,
            getResources().getColor(ColorIds.colorText, null)));
    labelPaint.setTextSize(array.getDimension(StyleableIds.BalanceSeekBar_labelTextSize,
        getResources().getDimension(DimenIds.textSize)));

    leftLabel = array.getString(StyleableIds.BalanceSeekBar_leftLabel);
    rightLabel = array.getString(StyleableIds.BalanceSeekBar_rightLabel);

    // Missing label attributes become empty strings, so onDraw can always pass them to drawText
    // and measureText.
    if (leftLabel == null) {
      leftLabel = "";
    }
    if (rightLabel == null) {
      rightLabel = "";
    }

    // The default progress drawable is hidden; the balance line is drawn in onDraw
    getProgressDrawable().setAlpha(0);

    array.recycle();
  }

  @Override
  protected synchronized void onDraw(Canvas canvas) {
    // Example: width 500, padding 20 on each side and max 100. Progress 75 gives to = 20 +
    // round(0.75 × 460) = 365 and from = 250. Progress 25 gives to = 135, which the swap below
    // turns into from = 135, to = 250.
    int from = getWidth() / 2;
    int to = getPaddingLeft() + Math.round(((float) getProgress() / getMax()) *
        (getWidth() - getPaddingLeft() - getPaddingRight()));

    // Below the center the line runs from the thumb to the middle
    if (getMax() / 2 > getProgress()) {
      int temp = from;
      from = to;
      to = temp;
    }

    // The vertical extent comes from the hidden progress drawable, so the custom layers line up
    // with the track the superclass lays out.
    Rect bounds = getProgressDrawable().getBounds();

    background.setBounds(getPaddingLeft(), bounds.top + 1, getWidth() - getPaddingRight(), bounds.bottom);
    background.draw(canvas);

    balanceDrawable.setBounds(from, bounds.top, to, bounds.bottom);
    balanceDrawable.setState(getDrawableState());
    balanceDrawable.draw(canvas);

    // The track's top edge is the text baseline, so the labels sit just above the track; the right
    // label is shifted left by its own measured width.
    canvas.drawText(leftLabel, getPaddingLeft(), bounds.top, labelPaint);
    canvas.drawText(rightLabel, getWidth() - getPaddingRight() - labelPaint.measureText(rightLabel), bounds.top, labelPaint);

    super.onDraw(canvas);
  }

  /**
   * Uses integer halving of max: with max 100, progress 30 gives -20, and setBalance(-20) restores
   * progress 30.
   */
  public int getBalance() {
    return getProgress() - getMax() / 2;
  }

  public void setBalance(int value) {
    setProgress(value + getMax() / 2);
  }

  public void setBalanceListener(final Listener listener) {
    setOnSeekBarChangeListener(new BalanceSeekBarListener(this, listener));
  }

  public interface Listener {
    void onBalanceChanged(Integer balance);
  }
}
