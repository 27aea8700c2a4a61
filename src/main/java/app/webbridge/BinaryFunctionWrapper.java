/*
 * Adapts a StatusMerger to BiFunction: apply hands both arguments to the merger's invoke and casts
 * the result to Integer, so a non-Integer result throws ClassCastException.
 */
package app.webbridge;

import kotlin.jvm.internal.Intrinsics;

import java.util.function.BiFunction;

public final class BinaryFunctionWrapper implements BiFunction {
    public final StatusMerger function;

    public BinaryFunctionWrapper(StatusMerger statusMerger) {
        this.function = statusMerger;
    }

    @Override // java.util.function.BiFunction
    public final Object apply(Object obj, Object obj2) {
        StatusMerger statusMerger = this.function;
        Intrinsics.checkNotNullParameter(statusMerger, "$tmp0");
        return (Integer) statusMerger.invoke(obj, obj2);
    }
}
