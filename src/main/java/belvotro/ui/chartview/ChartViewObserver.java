/*
 * Forwards a data source's change notice to ChartView.rebuild, which recreates all items from the
 * source.
 */
package belvotro.ui.chartview;

import belvotro.ui.chartview.observer.ChartDataSource;

class ChartViewObserver implements ChartDataSource.Observer {

  final ChartView chartView;

  ChartViewObserver(ChartView chartView) {
    this.chartView = chartView;
  }

  @Override
  public void onChanged() {
    chartView.rebuild();
  }
}
