/*
 * Re-exports the generated attribute arrays for the BalanceSeekBar and ChartView custom views,
 * together with each attribute's position inside those arrays. A view passes one array when it
 * reads its XML attributes, then uses the matching indexes to pick single values out of the
 * result. This lets code outside the generated package read them by name.
 */
package app.res;

import belvotro.equalizerp.free.R;

/**
 * Holds the attribute arrays of the custom views and the indexes into them, taken from the
 * generated R.
 */
public final class StyleableIds {

	/**
	 * Each BalanceSeekBar_ index below only means something against the styled attributes obtained
	 * with this array, not against the ChartView array.
	 */
	public static final int[] BalanceSeekBar = R.styleable.BalanceSeekBar;

	public static final int BalanceSeekBar_backgroundDrawable = R.styleable.BalanceSeekBar_backgroundDrawable;

	public static final int BalanceSeekBar_backgroundTint = R.styleable.BalanceSeekBar_backgroundTint;

	public static final int BalanceSeekBar_balanceProgressDrawable = R.styleable.BalanceSeekBar_balanceProgressDrawable;

	public static final int BalanceSeekBar_balanceProgressTint = R.styleable.BalanceSeekBar_balanceProgressTint;

	public static final int BalanceSeekBar_labelTextColor = R.styleable.BalanceSeekBar_labelTextColor;

	public static final int BalanceSeekBar_labelTextSize = R.styleable.BalanceSeekBar_labelTextSize;

	public static final int BalanceSeekBar_leftLabel = R.styleable.BalanceSeekBar_leftLabel;

	public static final int BalanceSeekBar_rightLabel = R.styleable.BalanceSeekBar_rightLabel;

	/**
	 * Each ChartView_ index below belongs to this array. These include the value range, the
	 * margins, the line width, the path's two colours and its corner radius.
	 */
	public static final int[] ChartView = R.styleable.ChartView;

	public static final int ChartView_lineWidth = R.styleable.ChartView_lineWidth;

	public static final int ChartView_marginBottom = R.styleable.ChartView_marginBottom;

	public static final int ChartView_marginLeft = R.styleable.ChartView_marginLeft;

	public static final int ChartView_marginRight = R.styleable.ChartView_marginRight;

	public static final int ChartView_marginTop = R.styleable.ChartView_marginTop;

	public static final int ChartView_maxValue = R.styleable.ChartView_maxValue;

	public static final int ChartView_minValue = R.styleable.ChartView_minValue;

	public static final int ChartView_pathColorFrom = R.styleable.ChartView_pathColorFrom;

	public static final int ChartView_pathColorTo = R.styleable.ChartView_pathColorTo;

	public static final int ChartView_pathCornerRadius = R.styleable.ChartView_pathCornerRadius;
}
