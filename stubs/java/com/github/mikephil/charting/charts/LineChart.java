// Stand-in for MPAndroidChart's LineChart (the library is not available to this build): a view that
// keeps its data and draws each data set as a plain polyline scaled to the view.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends View {

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        linePaint.setColor(Color.DKGRAY);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2f * getResources().getDisplayMetrics().density);
    }

    public void setData(LineData data) {
        this.data = data;
        // The stub redraws as soon as data is set, while with the library the caller must call
        // invalidate() to refresh.
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data the stub draws nothing, while the library's chart paints its "No chart data
        // available." text.
        if (data == null) {
            return;
        }
        // One common scale for all data sets, from the bounds of every point.
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE;
        float minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        int points = 0;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            LineDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
                points++;
            }
        }
        if (points == 0) {
            return;
        }
        float pad = linePaint.getStrokeWidth();
        float left = getPaddingLeft() + pad;
        float top = getPaddingTop() + pad;
        float width = getWidth() - getPaddingRight() - pad - left;
        float height = getHeight() - getPaddingBottom() - pad - top;
        if (width <= 0 || height <= 0) {
            return;
        }
        float spanX = maxX - minX;
        float spanY = maxY - minY;
        // Every set is drawn as straight segments in the same dark gray paint, without the axes,
        // grid, legend, description and per-set colors that the library draws.
        for (int s = 0; s < data.getDataSetCount(); s++) {
            LineDataSet set = data.getDataSetByIndex(s);
            float prevX = 0, prevY = 0;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                // A zero span (a single x or y value) is drawn at the middle.
                float px = left + (spanX > 0 ? (e.getX() - minX) / spanX : 0.5f) * width;
                float py = top + height - (spanY > 0 ? (e.getY() - minY) / spanY : 0.5f) * height;
                if (i > 0) {
                    canvas.drawLine(prevX, prevY, px, py, linePaint);
                } else if (set.getEntryCount() == 1) {
                    canvas.drawPoint(px, py, linePaint);
                }
                prevX = px;
                prevY = py;
            }
        }
    }
}
