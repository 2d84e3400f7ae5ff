// Stand-in for MPAndroidChart's LineData (the library is not available to this build): the data sets
// shown by one line chart.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LineData {

    private final List<LineDataSet> dataSets;

    public LineData(LineDataSet... dataSets) {
        this.dataSets = dataSets != null
                ? new ArrayList<LineDataSet>(Arrays.asList(dataSets))
                : new ArrayList<LineDataSet>();
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public LineDataSet getDataSetByIndex(int index) {
        return dataSets.get(index);
    }
}
