// Stand-in of MPAndroidChart for this build: the chart's description; kept, not drawn.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
