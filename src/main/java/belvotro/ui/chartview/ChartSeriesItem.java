/*
 * Contract for a chart point: ChartView adds its view, sets value and max, and hears its edits.
 */
package belvotro.ui.chartview;

import android.view.View;

public interface ChartSeriesItem {

  int getValue();

  void setValue(Integer value);

  void setMax(Integer max);

  void setListener(ChartSeriesItem.Listener listener);

  View getView();

  interface Listener {

    void onValueChanged(int value);
  }
}
