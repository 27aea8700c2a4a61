/*
 * Describes the User entity to ObjectBox: its name, entity id, class, three Property objects, and
 * the cursor factory and id getter the store uses to read and write it. These ids agree with
 * buildEntityUser in MyObjectBox, where User is entity 2 with properties 1 to 3, and UserCursor
 * reads its name and age ids from the Property objects here.
 */
package com.valmevio.notes.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "User". Can be used for QueryBuilder and for referencing DB names.
 */
public final class User_ implements EntityInfo<User> {
    public static final String __DB_NAME = "User";

    public static final int __ENTITY_ID = 2;

    public static final String __ENTITY_NAME = "User";

    public static final Class<User> __ENTITY_CLASS = User.class;

    public static final CursorFactory<User> __CURSOR_FACTORY = new UserCursor.Factory();

    static final UserIdGetter __ID_GETTER = new UserIdGetter();

    /**
     * __INSTANCE is declared before the properties because static fields initialise in textual
     * order and each Property takes it as its entity; placed after them, they would receive null.
     */
    public final static User_ __INSTANCE = new User_();
    /**
     * The second and third Property arguments are a zero-based ordinal and the model property id,
     * so id is 0 and 1, name 1 and 2, and age 2 and 3.
     */
    public final static Property<User> id =
            new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<User> name =
            new Property<>(__INSTANCE, 1, 2, String.class, "name");
    public final static Property<User> age =
            new Property<>(__INSTANCE, 2, 3, int.class, "age");

    /**
     * The array lists the properties in ordinal order, 0 to 2.
     */
    public final static Property<User>[] __ALL_PROPERTIES = new Property[]{
            id,
            name,
            age,
    };
    public final static Property<User> __ID_PROPERTY = id;

    @Override
    public Property<User>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<User> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<User> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public IdGetter<User> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<User> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public static final class UserIdGetter implements IdGetter<User> {
        @Override
        public long getId(User object) {
            return object.getId();
        }
    }
}
