/*
 * Paint for the chart's filled area, taking the owning ChartView's line width and end colour when
 * constructed.
 */
package belvotro.ui.chartview;

import android.graphics.Paint;

class LinePaint extends Paint {

  final ChartView chartView;

  LinePaint(ChartView chartView) {
    super();
    this.chartView = chartView;

    setStyle(Paint.Style.FILL_AND_STROKE);
    setStrokeCap(Paint.Cap.ROUND);
    setStrokeWidth(chartView.lineWidth);
    setAntiAlias(true);
    setColor(chartView.colorTo);
  }
}
