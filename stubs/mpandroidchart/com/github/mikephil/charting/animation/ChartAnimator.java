// Stand-in of MPAndroidChart for this build: the animator a renderer is built with; this chart draws at once, so it holds nothing.
package com.github.mikephil.charting.animation;

public class ChartAnimator {
}
