/*
 * Chart data source over band frequencies: each Integer element becomes a new band view labelled
 * with its formatted frequency, using the layout resource given at construction.
 */
package belvotro.equalizerp.library.ui.chartview.adapter;

import android.content.Context;

import app.format.Formatters;

import belvotro.equalizerp.library.ui.chartview.EqualizerChartBandView;
import belvotro.ui.chartview.ChartSeriesItem;
import belvotro.ui.chartview.observer.BaseChartDataSource;

public class EqualizerChartAdapter extends BaseChartDataSource<Integer> {

    private Context context;
    private final int layoutResId;

    public EqualizerChartAdapter(Context context, int layoutResId) {
        this.context = context;
        this.layoutResId = layoutResId;
    }

    @Override
    public ChartSeriesItem getItem(int index) {
        // Builds a fresh view on every call, so two calls for the same index return distinct
        // views; a null element throws when unboxed.
        Integer item = getElement(index);
        return new EqualizerChartBandView(context, Formatters.formatFrequency(item.intValue()), layoutResId);
    }
}
