/*
 * Evaluates one of four curves chosen by mode, forward response or rcpResponse, each with or
 * without the e and f parameters, all computed by SrgbCurves. No parameter is copied at
 * construction: every call reads a, b, c, d, gamma and, where used, e and f through the owner's
 * getters, so one owner can back several instances with different modes.
 */
package math.transfer;

/**
 * 按模式调用响应曲线函数
 * <ul>
 *   <li>0 - 逆响应曲线（带 e、f 参数）</li>
 *   <li>1 - 响应曲线</li>
 *   <li>2 - 响应曲线（带 e、f 参数）</li>
 *   <li>其他 - 逆响应曲线</li>
 * </ul>
 */
public final class ResponseFunction implements DoubleToDoubleFunction {
    public final int mode;
    public final ResponseParameters owner;

    public ResponseFunction(ResponseParameters owner,
                            int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final double invoke(double x) {
        // Modes 0 and default both call rcpResponse and differ only in passing e and f; modes 1
        // and 2 split response the same way.
        switch (mode) {
            case 0:
                // 逆响应曲线（带 e、f 参数）
                return SrgbCurves.rcpResponse(
                    x,
                    owner.getA(),
                    owner.getB(),
                    owner.getC(),
                    owner.getD(),
                    owner.getE(),
                    owner.getF(),
                    owner.getGamma()
                );

            case 1:
                // 响应曲线
                return SrgbCurves.response(
                    x,
                    owner.getA(),
                    owner.getB(),
                    owner.getC(),
                    owner.getD(),
                    owner.getGamma()
                );

            case 2:
                // 响应曲线（带 e、f 参数）
                return SrgbCurves.response(
                    x,
                    owner.getA(),
                    owner.getB(),
                    owner.getC(),
                    owner.getD(),
                    owner.getE(),
                    owner.getF(),
                    owner.getGamma()
                );

            // Every mode except 0, 1 and 2, negative ones included, lands here.
            default:
                // 逆响应曲线
                return SrgbCurves.rcpResponse(
                    x,
                    owner.getA(),
                    owner.getB(),
                    owner.getC(),
                    owner.getD(),
                    owner.getGamma()
                );
        }
    }
}
