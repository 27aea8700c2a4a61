// Stand-in for ObjectBox on Linux arm64, where no native library is served: one property of an
// entity, as the generated X_ classes declare it.
package io.objectbox;

import io.objectbox.converter.PropertyConverter;

public class Property<ENTITY> {
    public final int id;
    public final String name;
    /** A to-one relation's target id, which has no field of its own. */
    public final boolean isVirtual;
    public final Class<? extends PropertyConverter> converterClass;

    public Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name) {
        this(id, name, false, null);
    }

    public Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name, boolean isVirtual) {
        this(id, name, isVirtual, null);
    }

    public Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name, boolean isId,
                    String dbName) {
        this(id, name, false, null);
    }

    public Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name, boolean isId,
                    String dbName, Class<? extends PropertyConverter> converterClass, Class<?> customType) {
        this(id, name, false, converterClass);
    }

    private Property(int id, String name, boolean isVirtual, Class<? extends PropertyConverter> converterClass) {
        this.id = id;
        this.name = name;
        this.isVirtual = isVirtual;
        this.converterClass = converterClass;
    }
}
