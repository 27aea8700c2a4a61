package util.predicate;

import java.util.Objects;

import java.util.function.BiPredicate;

/**
 * Predicates 工具类
 * <p>
 * 提供常用的谓词（Predicate）实现和参数校验工具方法
 * </p>
 */
public final class Predicates {

    /** 共享的 equals 比较实例 */
    public static final EqualsPredicate EQUALS_PREDICATE = new EqualsPredicate();

    /**
     * 获取判断两个对象是否相等的谓词
     *
     * @param <T> 对象类型
     * @return 用于判断两个对象是否相等的 BiPredicate
     */
    public static <T> BiPredicate<T, T> equalsPredicate() {
        // The unchecked cast holds because EqualsPredicate accepts any Object, so one shared
        // instance serves every T.
        @SuppressWarnings("unchecked")
        final BiPredicate<T, T> result = (BiPredicate<T, T>) EQUALS_PREDICATE;
        return result;
    }

    /**
     * 校验 int 类型参数是否为正数
     *
     * @param value 要校验的数值
     * @param name  参数名称，用于异常消息
     * @return 校验通过的数值
     * @throws IllegalArgumentException 值小于等于零时抛出
     */
    public static int verifyPositive(int value, String name) {
        // Zero is rejected too; e.g. verifyPositive(0, "count") throws "count > 0 required but it
        // was 0".
        if (value <= 0) {
            throw new IllegalArgumentException(name + " > 0 required but it was " + value);
        }
        return value;
    }

    /**
     * 校验 long 类型参数是否为正数
     *
     * @param value 要校验的数值
     * @param name  参数名称，用于异常消息
     * @return 校验通过的数值
     * @throws IllegalArgumentException 值小于等于零时抛出
     */
    public static long verifyPositive(long value, String name) {
        if (value <= 0) {
            throw new IllegalArgumentException(name + " > 0 required but it was " + value);
        }
        return value;
    }

    /**
     * 比较两个对象是否相等的谓词实现
     */
    public static final class EqualsPredicate implements BiPredicate<Object, Object> {

        @Override
        public final boolean test(final Object a, final Object b) {
            // Null-tolerant: two nulls are equal, while null against a non-null value is not.
            return Objects.equals(a, b);
        }
    }
}
