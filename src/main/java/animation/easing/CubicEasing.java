/*
 * Computes cubic easing from start value x by change c over duration z at time s; each method
 * divides s by z first, so s = 0 gives x and s = z gives x + c, and z = 0 yields a non-finite
 * result.
 */
package animation.easing;

/**
 * 三次方缓动函数实现
 */
public final class CubicEasing implements Easing {

    @Override
    public double easeOut(final double s, final double x, final double c, final double z) {
        double y = s / z - 1.0;
        return (y * y * y + 1.0) * c + x;
    }

    @Override
    public double easeIn(final double s, final double x, final double c, final double z) {
        double y = s / z;
        return c * y * y * y + x;
    }

    @Override
    public double easeInOut(final double s, final double x, final double c, final double z) {
        // Time is measured in half-durations: at s = z / 2, y is 1, so the else branch gives y =
        // -1 and returns x + c / 2.
        double y = s / (z / 2.0);
        if (y < 1.0) {
            return c / 2.0 * y * y * y + x;
        } else {
            y -= 2.0;
            return (y * y * y + 2.0) * (c / 2.0) + x;
        }
    }
}
