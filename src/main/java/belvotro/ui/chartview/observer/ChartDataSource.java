/*
 * Contract a chart reads from: an item count, an item per position, and observers told of changes.
 */
package belvotro.ui.chartview.observer;

import belvotro.ui.chartview.ChartSeriesItem;

public interface ChartDataSource {

    int getSize();

    ChartSeriesItem getItem(int position);

    void addObserver(Observer observer);

    void removeObserver(Observer observer);

    interface Observer {
        void onChanged();
    }

}
