/*
 * Draws a filled area under a rounded line through integer values, with one child view per value
 * laid out by LinearLayout. setAdapter registers an observer whose change notice calls rebuild.
 * rebuild replaces the child views, gives each item the current max and routes its edits to
 * onValueChanged with its index. refresh reads the items' values back through getSeries and feeds
 * them to setSeries, which maps them to pixel points and invalidates. onDraw then traces the path
 * and fills it with the gradient set in onLayout, so every item edit redraws the chart before the
 * external Listener hears of it.
 */
package belvotro.ui.chartview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.res.ColorIds;
import app.res.StyleableIds;

import belvotro.ui.chartview.observer.ChartDataSource;

import java.util.ArrayList;
import java.util.List;

public class ChartView extends LinearLayout {

  private ChartDataSource adapter;
  private Listener listener;

  private final ChartDataSource.Observer observer = new ChartViewObserver(this);

  private ArrayList<ChartSeriesItem> items;
  private ArrayList<Point> points;

  private Path path;
  private Paint paint;

  private int colorFrom;
  int colorTo;
  float lineWidth = 1f;
  /**
   * Values map so that maxValue lands on the top margin and minValue on the bottom margin; values
   * outside this range fall beyond the margins.
   */
  private int maxValue = 4000;
  private int minValue = 0;
  private int pathCornerRadius = 75;
  private int marginTop = 75;
  private int marginBottom = 75;
  private int marginLeft = 65;
  private int marginRight = 0;

  public ChartView(Context context, AttributeSet attrs) {
    super(context, attrs);
    readAttributes(attrs);
  }

  protected void refresh() {
    setSeries(getSeries());
  }

  /**
   * Reached from an item listener installed in rebuild; the chart is redrawn before the external
   * listener is told.
   */
  public void onValueChanged(int position, int value) {
    refresh();

    if (listener != null) {
      listener.onValueChanged(position, value);
    }
  }

  protected void readAttributes(AttributeSet attrs) {
    // LinearLayout skips onDraw by default, so this is needed for the line to appear.
    setWillNotDraw(false);

    if (attrs != null) {
      TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableIds.ChartView);
      minValue = a.getInt(StyleableIds.ChartView_minValue, minValue);
      maxValue = a.getInt(StyleableIds.ChartView_maxValue, maxValue);
      lineWidth = a.getFloat(StyleableIds.ChartView_lineWidth, lineWidth);
      pathCornerRadius = a.getInt(StyleableIds.ChartView_pathCornerRadius, pathCornerRadius);
      colorFrom = a.getColor(StyleableIds.ChartView_pathColorFrom,
          getResources().getColor(ColorIds.colorFrom, null));
      colorTo = a.getColor(StyleableIds.ChartView_pathColorTo,
          getResources().getColor(ColorIds.colorTo, null));

      marginTop = a.getDimensionPixelSize(StyleableIds.ChartView_marginTop, marginTop);
      marginBottom = a.getDimensionPixelSize(StyleableIds.ChartView_marginBottom, marginBottom);
      marginLeft = a.getDimensionPixelSize(StyleableIds.ChartView_marginLeft, marginLeft);
      marginRight = a.getDimensionPixelSize(StyleableIds.ChartView_marginRight, marginRight);

      a.recycle();
    }

    // The null checks create paint and path only once. LinePaint copies lineWidth and colorTo, so
    // it must be built after the attributes above are read.
    if (paint == null) {
      paint = new LinePaint(this);
      paint.setPathEffect(new CornerPathEffect(pathCornerRadius));
    }

    if (path == null) {
      path = new Path();
      path.setFillType(Path.FillType.EVEN_ODD);
    }
  }

  protected void rebuild() {

    // items is assigned before removeAllViews because that override iterates it, and it is null
    // before the first rebuild. adapter must already be set.
    items = new ArrayList<>();
    removeAllViews();

    for (int i = 0; i < adapter.getSize(); i++) {
      ChartSeriesItem item = adapter.getItem(i);

      // Each listener captures its own copy of the index, so edits report the right position.
      final int x = i;
      item.setListener(value -> onValueChanged(x, value));
      item.setMax(maxValue);

      items.add(item);
      addView(item.getView());
    }

    refresh();
  }

  public List<Integer> getSeries() {
    ArrayList<Integer> result = new ArrayList<>();

    if (items != null) {
      for (ChartSeriesItem v : items) {
        result.add(v.getValue());
      }
    }

    return result;
  }

  @Override
  @SuppressLint("DrawAllocation")
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    // No points exist until setSeries first runs. With fewer than two points the path stays empty
    // and only a blank bitmap is drawn.
    if (points == null) {
      return;
    }

    path.reset();

    Point first = null,
        last = null;

    if (points.size() > 1) {
      for (int i = 0; i < points.size(); i++) {
        last = points.get(i);

        if (i == 0) {
          path.moveTo(last.x, last.y);
          first = points.get(i);
        } else {
          path.lineTo(last.x, last.y);
        }
      }

      // Close the shape along the right, bottom and left edges
      path.lineTo(getWidth(), last.y);
      path.lineTo(getWidth(), getHeight());
      path.lineTo(0, getHeight());
      path.lineTo(0, first.y);
      path.lineTo(first.x, first.y);
    }

    Bitmap canvasBitmap =
        Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);

    Canvas canvas1 = new Canvas(canvasBitmap);
    // Example: width 1000, marginLeft 65 and marginRight 0 keep x from 65 to 935 and exclude the
    // bottom marginBottom band.
    canvas1.clipRect(marginLeft, 0, getWidth() - marginLeft - marginRight, getHeight() - marginBottom);
    canvas1.drawPath(path, paint);

    canvas.drawBitmap(canvasBitmap, 0, 0, null);
  }

  @Override
  @SuppressLint("DrawAllocation")
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);

    // The gradient spans the current height, from colorTo at the top to colorFrom at the bottom,
    // so it is rebuilt on each layout. refresh then remaps points to the new measured size.
    paint.setShader(new LinearGradient(0, 0, 0, getHeight(), colorTo, colorFrom, Shader.TileMode.MIRROR));

    refresh();
  }

  @Override
  public void removeAllViews() {
    // Detaching listeners stops removed items from calling onValueChanged.
    for (ChartSeriesItem item : items) {
      item.setListener((ChartSeriesItem.Listener) null);
    }

    super.removeAllViews();
  }

  public void setAdapter(ChartDataSource adapter) {

    if (this.adapter != null) {
      // The observer leaves the old source and follows the new one. The data is then rebuilt at
      // once through the observer.
      this.adapter.removeObserver(observer);
    }

    this.adapter = adapter;
    // The new source must be non-null because it is dereferenced here.
    this.adapter.addObserver(observer);

    observer.onChanged();
  }

  public void setListener(Listener listener) {
    this.listener = listener;
  }

  /**
   * rebuild pushes the new max to every item and remaps the points; an adapter must be set first.
   */
  public void setMax(Integer value) {
    this.maxValue = value;

    rebuild();
  }

  /**
   * Example: measured width 1000 and 5 items gives an integer step of 200, so x = 65, 265, 465
   * and so on. With h = 450 and range 0..4000, value 1000 gives y = 450 / 4000 * 3000 + 75 =
   * 412.5, which rounds to 413.
   */
  public void setSeries(List<Integer> ly) {
    points = new ArrayList<>();

    int w = getMeasuredWidth();
    int h = getMeasuredHeight() - (marginTop + marginBottom);

    float delta = (maxValue - minValue);

    for (int i = 0; i < ly.size(); i++) {
      Point point = new Point();
      // w / getChildCount() is integer division done before the float conversion; with no child
      // views and a non-empty list it throws ArithmeticException.
      float x = w / getChildCount() * i + marginLeft;
      float y = h / delta * (maxValue - ly.get(i)) + marginTop;

      point.set(Math.round(x), Math.round(y));
      points.add(point);

      // Only indexes with a matching item receive the value; any extra values become points only.
      if (items != null && items.size() > i) {
        items.get(i).setValue(ly.get(i));
      }
    }

    invalidate();
  }

  public interface Listener {
    void onValueChanged(int position, int value);
  }
}
