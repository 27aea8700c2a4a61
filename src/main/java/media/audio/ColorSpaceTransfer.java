/*
 * Exposes an RGB color space's transfer function as a DoubleToDoubleFunction: kind 0 applies the
 * OETF, and any other kind applies the EOTF.
 */
package media.audio;

import android.graphics.ColorSpace;

import math.transfer.DoubleToDoubleFunction;

public final class ColorSpaceTransfer implements DoubleToDoubleFunction {
    public final int kind;
    public final ColorSpace colorSpace;

    public ColorSpaceTransfer(ColorSpace colorSpace, int kind) {
        this.kind = kind;
        this.colorSpace = colorSpace;
    }

    @Override
    public final double invoke(double value) {
        switch (kind) {
            case 0:
                // The cast runs on each call and throws ClassCastException if colorSpace is not a
                // ColorSpace.Rgb.
                return ((ColorSpace.Rgb) colorSpace).getOetf().applyAsDouble(value);
            default:
                return ((ColorSpace.Rgb) colorSpace).getEotf().applyAsDouble(value);
        }
    }
}
