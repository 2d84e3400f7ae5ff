// Stand-in for MPAndroidChart's LineDataSet (the library is not available to this build): a list of
// points.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet {

    private final List<Entry> values;

    /** The label names the set in the library's legend, which the stand-in does not draw. */
    public LineDataSet(List<Entry> values, String label) {
        this.values = values != null ? new ArrayList<Entry>(values) : new ArrayList<Entry>();
    }

    public int getEntryCount() {
        return values.size();
    }

    public Entry getEntryForIndex(int index) {
        return values.get(index);
    }
}
