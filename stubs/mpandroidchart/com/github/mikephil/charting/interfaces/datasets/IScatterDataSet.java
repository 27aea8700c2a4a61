// Stand-in of MPAndroidChart for this build: what a scatter chart reads from a scatter data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface IScatterDataSet extends IDataSet<Entry> {
    float getScatterShapeSize();
}
