package math.transfer;

import kotlin.ranges.RangesKt;

/**
 * 按模式组合函数与区间 [min, max] 的限制：
 * <pre>
 *     mode 0: result = coerceIn(innerFunction(x), min, max)
 *     其他:   result = outerFunction(coerceIn(x, min, max))
 * </pre>
 */
public final class ClampedChainFunction implements DoubleToDoubleFunction {
    public final int mode;
    public final ColorTransfer owner;

    public ClampedChainFunction(ColorTransfer owner,
                                int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final double invoke(double x) {
        // Mode 0 clamps the output of innerFunction; any other mode clamps the input before
        // outerFunction, whose own output is not clamped.
        switch (mode) {
            case 0:
                return RangesKt.coerceIn(owner.innerFunction.invoke(x), owner.min, owner.max);
            default:
                return owner.outerFunction.invoke(RangesKt.coerceIn(x, owner.min, owner.max));
        }
    }
}
