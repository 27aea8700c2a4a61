/*
 * Raises its input to a fixed exponent, treating negative input as 0; mode 0 uses the reciprocal
 * exponent, so for non-negative input it undoes the other mode.
 */
package math.transfer;

/**
 * 幂函数：mode 0 计算 pow(x, 1 / exponent)，其他模式计算 pow(x, exponent)，负输入按 0 处理
 */
public final class PowerFunction implements DoubleToDoubleFunction {
    public final int mode;
    public final double exponent;

    public PowerFunction(double exponent, int mode) {
        this.mode = mode;
        this.exponent = exponent;
    }

    @Override
    public final double invoke(double ravel) {
        switch (mode) {
            case 0: {
                // Clamping to 0 keeps pow from getting a negative base; e.g. exponent 2.2, mode 0
                // and x = 0.25 give about 0.533.
                final double y = ravel < 0.0 ? 0 : ravel;
                return Math.pow(y, 1.0 / exponent);
            }
            default: {
                final double y = ravel < 0.0 ? 0 : ravel;
                return Math.pow(y, exponent);
            }
        }
    }
}
