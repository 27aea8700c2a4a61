/*
 * Adapts a Kotlin Function1 to DoubleUnaryOperator by boxing the double input, invoking the
 * function and unboxing the result through Number.
 */
package media.audio;

import java.util.function.DoubleUnaryOperator;

import kotlin.jvm.functions.Function1;

public final class DoubleFunctionAdapter implements DoubleUnaryOperator {
    public final int kind;
    public final Function1 function;

    public DoubleFunctionAdapter(int kind, Function1 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final double applyAsDouble(double value) {
        switch (kind) {
            case 0: {
                // Both branches are identical, so kind does not affect the result. A non-Number
                // result throws ClassCastException, and a null result throws NullPointerException.
                Number result = (Number) function.invoke(value);
                return result.doubleValue();
            }

            default: {
                Number result = (Number) function.invoke(value);
                return result.doubleValue();
            }
        }
    }
}
