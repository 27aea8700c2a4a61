/*
 * Forces a lazy value by calling its stored invoker and returning its result.
 */
package sequence.invoke;

import kotlin.jvm.functions.Function1;

/**
 * 延迟值调用器
 */
public final class LazyValueInvoker implements Function1<LazyValues.Lazy<Object, Object>, Object> {
    @Override
    public final Object invoke(LazyValues.Lazy<Object, Object> lazy) {
        return lazy.invoker.invoke();
    }
}
