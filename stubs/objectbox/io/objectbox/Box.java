// Stand-in for ObjectBox on Linux arm64, where no native library is served: one entity's objects,
// kept as their stored values by property id and made back into entities on each read, as the real
// store does: its fields by name (through the no-argument constructor, or else the constructor
// taking the stored properties in order), its to-one target ids, and its store for the relations.
package io.objectbox;

import io.objectbox.query.QueryBuilder;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;

public class Box<T> {
    private final BoxStore store;
    private final EntityInfo<T> info;
    private final TreeMap<Long, Map<Integer, Object>> rows = new TreeMap<>();
    private long lastId;

    Box(BoxStore store, EntityInfo<T> info) {
        this.store = store;
        this.info = info;
    }

    Cursor<T> cursor(Transaction tx) {
        return info.getCursorFactory().createCursor(tx, Cursor.nextHandle(), store);
    }

    /**
     * Any nonzero id is kept and raises the sequence, whereas ObjectBox rejects an id above its
     * sequence unless that id is marked assignable.
     */
    long write(long id, Map<Integer, Object> values) {
        if (id == 0) {
            id = ++lastId;
        } else {
            lastId = Math.max(lastId, id);
        }
        values.put(info.getIdProperty().id, id);
        rows.put(id, values);
        return id;
    }

    public long put(T entity) {
        synchronized (store) {
            Cursor<T> cursor = cursor(new Transaction());
            try {
                return cursor.put(entity);
            } finally {
                cursor.close();
            }
        }
    }

    /**
     * Each entity is put on its own, so a failure leaves the earlier ones stored, whereas
     * ObjectBox puts the whole collection in one transaction.
     */
    public void put(Collection<T> entities) {
        synchronized (store) {
            for (T entity : entities) {
                put(entity);
            }
        }
    }

    public T get(long id) {
        synchronized (store) {
            Map<Integer, Object> values = rows.get(id);
            return values == null ? null : read(values);
        }
    }

    public List<T> getAll() {
        return internalFind(values -> true, null);
    }

    public boolean remove(T entity) {
        synchronized (store) {
            return rows.remove(info.getIdGetter().getId(entity)) != null;
        }
    }

    public void remove(Collection<T> entities) {
        synchronized (store) {
            for (T entity : entities) {
                remove(entity);
            }
        }
    }

    public void removeAll() {
        synchronized (store) {
            rows.clear();
        }
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this);
    }

    /** The objects whose stored values match filter, in id order or sorted by order. */
    public List<T> internalFind(Predicate<Map<Integer, Object>> filter, Comparator<Map<Integer, Object>> order) {
        synchronized (store) {
            List<Map<Integer, Object>> found = new ArrayList<>();
            for (Map<Integer, Object> values : rows.values()) {
                if (filter.test(values)) {
                    found.add(values);
                }
            }
            if (order != null) {
                found.sort(order);
            }
            List<T> entities = new ArrayList<>();
            for (Map<Integer, Object> values : found) {
                entities.add(read(values));
            }
            return entities;
        }
    }

    @SuppressWarnings("unchecked")
    private T read(Map<Integer, Object> values) {
        Class<T> type = info.getEntityClass();
        List<Property<T>> stored = new ArrayList<>();
        for (Property<T> property : info.getAllProperties()) {
            if (!property.isVirtual) {
                stored.add(property);
            }
        }
        try {
            T entity;
            Constructor<?> noArgs = constructor(type, 0);
            if (noArgs != null) {
                entity = (T) noArgs.newInstance();
                for (Property<T> property : stored) {
                    Field field = field(type, property.name);
                    if (field != null) {
                        field.set(entity, fit(value(property, values), field.getType()));
                    }
                }
            } else {
                Constructor<?> allArgs = constructor(type, stored.size());
                if (allArgs == null) {
                    throw new IllegalStateException(type + " has no constructor for its stored properties");
                }
                Object[] args = new Object[stored.size()];
                for (int i = 0; i < args.length; i++) {
                    args[i] = fit(value(stored.get(i), values), allArgs.getParameterTypes()[i]);
                }
                entity = (T) allArgs.newInstance(args);
            }
            Field boxStore = field(type, "__boxStore");
            if (boxStore != null) {
                boxStore.set(entity, store);
            }
            for (Field field : info.getClass().getFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == RelationInfo.class) {
                    RelationInfo<T, ?> relation = (RelationInfo<T, ?>) field.get(null);
                    ToOne<?> toOne = relation.toOneGetter == null ? null : relation.toOneGetter.getToOne(entity);
                    if (toOne != null) {
                        Object targetId = values.get(relation.targetIdProperty.id);
                        toOne.setTargetId(targetId == null ? 0 : ((Number) targetId).longValue());
                    }
                }
            }
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot read " + type, e);
        }
    }

    private static Constructor<?> constructor(Class<?> type, int parameters) {
        for (Constructor<?> constructor : type.getDeclaredConstructors()) {
            if (!constructor.isSynthetic() && constructor.getParameterCount() == parameters) {
                constructor.setAccessible(true);
                return constructor;
            }
        }
        return null;
    }

    private static Field field(Class<?> type, String name) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Object value(Property<?> property, Map<Integer, Object> values) throws ReflectiveOperationException {
        Object value = values.get(property.id);
        if (property.converterClass == null) {
            return value;
        }
        return property.converterClass.getDeclaredConstructor().newInstance().convertToEntityProperty(value);
    }

    /** A stored value as a field or parameter of the given type: numbers narrowed, booleans from 0 or 1. */
    private static Object fit(Object value, Class<?> type) {
        if (value instanceof List) {
            return new ArrayList<>((List<?>) value);
        }
        if (value instanceof byte[]) {
            return ((byte[]) value).clone();
        }
        if (type == boolean.class || type == Boolean.class) {
            return value == null ? (type == boolean.class ? false : null) : ((Number) value).longValue() != 0;
        }
        if (!type.isPrimitive() && !Number.class.isAssignableFrom(type)) {
            return value;
        }
        Number n = (Number) value;
        if (n == null) {
            if (!type.isPrimitive()) {
                return null;
            }
            n = 0;
        }
        if (type == int.class || type == Integer.class) {
            return n.intValue();
        } else if (type == long.class || type == Long.class) {
            return n.longValue();
        } else if (type == short.class || type == Short.class) {
            return n.shortValue();
        } else if (type == byte.class || type == Byte.class) {
            return n.byteValue();
        } else if (type == float.class || type == Float.class) {
            return n.floatValue();
        } else if (type == double.class || type == Double.class) {
            return n.doubleValue();
        }
        return n;
    }
}
