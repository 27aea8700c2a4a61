// Stand-in for ObjectBox on Linux arm64, where no native library is served: the conditions the
// project uses, all joined with and. As in ObjectBox, a null property matches only isNull; order
// puts nulls first and compares strings ignoring case.
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;

import java.util.Comparator;
import java.util.Map;
import java.util.function.Predicate;

public class QueryBuilder<T> {
    /**
     * Only CASE_SENSITIVE exists here, while ObjectBox also offers CASE_INSENSITIVE; equal ignores
     * this argument and always matches case-sensitively.
     */
    public enum StringOrder {
        CASE_SENSITIVE
    }

    private final Box<T> box;
    private Predicate<Map<Integer, Object>> filter = values -> true;
    private Comparator<Map<Integer, Object>> order;

    public QueryBuilder(Box<T> box) {
        this.box = box;
    }

    private QueryBuilder<T> where(Property<T> property, Predicate<Object> test) {
        filter = filter.and(values -> {
            Object value = values.get(property.id);
            return value != null && test.test(value);
        });
        return this;
    }

    private static long number(Object value) {
        return value instanceof Boolean ? ((Boolean) value ? 1 : 0) : ((Number) value).longValue();
    }

    public QueryBuilder<T> equal(Property<T> property, long value) {
        return where(property, v -> number(v) == value);
    }

    public QueryBuilder<T> equal(Property<T> property, boolean value) {
        return where(property, v -> number(v) == (value ? 1 : 0));
    }

    public QueryBuilder<T> equal(Property<T> property, String value, StringOrder order) {
        return where(property, v -> v.equals(value));
    }

    public QueryBuilder<T> notEqual(Property<T> property, long value) {
        return where(property, v -> number(v) != value);
    }

    public QueryBuilder<T> greater(Property<T> property, long value) {
        return where(property, v -> number(v) > value);
    }

    public QueryBuilder<T> notIn(Property<T> property, int[] values) {
        return where(property, v -> {
            for (int value : values) {
                if (number(v) == value) {
                    return false;
                }
            }
            return true;
        });
    }

    public QueryBuilder<T> isNull(Property<T> property) {
        filter = filter.and(values -> values.get(property.id) == null);
        return this;
    }

    public QueryBuilder<T> and() {
        return this;
    }

    public QueryBuilder<T> order(Property<T> property) {
        return sort(Comparator.comparing(values -> values.get(property.id), QueryBuilder::compare));
    }

    public QueryBuilder<T> orderDesc(Property<T> property) {
        return sort(Comparator.<Map<Integer, Object>, Object>comparing(values -> values.get(property.id),
                QueryBuilder::compare).reversed());
    }

    private QueryBuilder<T> sort(Comparator<Map<Integer, Object>> by) {
        order = order == null ? by : order.thenComparing(by);
        return this;
    }

    private static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof String) {
            return String.CASE_INSENSITIVE_ORDER.compare((String) a, (String) b);
        }
        if (a instanceof Long || a instanceof Integer) {
            return Long.compare(number(a), number(b));
        }
        return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
    }

    public Query<T> build() {
        return new Query<>(box, filter, order);
    }
}
