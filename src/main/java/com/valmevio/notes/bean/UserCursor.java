/*
 * Writes User objects through ObjectBox's native cursor: put packs the entity's name and age into
 * one collect313311 call, and the id that call returns is stored back on the object. The nested
 * Factory is how User_ gives the store a way to create this cursor for a transaction.
 */
package com.valmevio.notes.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class UserCursor extends Cursor<User> {
    private static final User_.UserIdGetter ID_GETTER = User_.__ID_GETTER;

    private static final int __ID_name = User_.name.id;
    private static final int __ID_age = User_.age.id;

    public UserCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, User_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(User entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * 将对象放到Box中并指定id
     */
    @Override
    public long put(User entity) {
        String name = entity.getName();
        // A null name gets property id 0, the same zero that the unused slots below carry, so no
        // name value is written.
        int __id3 = name != null ? __ID_name : 0;

        long __assignedId = collect313311(
                cursor, entity.getId(), 3, __id3, name, 0, null, 0, null, 0, null,
                __ID_age, entity.getAge(), 0, 0L, 0, 0L, 0, 0, 0, 0, 0,
                0, 0, 0.0F, 0, 0.0);
        // Writing the returned id back keeps the caller's object tied to the stored record for
        // later puts.
        entity.setId(__assignedId);
        return __assignedId;
    }

    public static final class Factory implements CursorFactory<User> {
        @Override
        public Cursor<User> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new UserCursor(tx, cursor, boxStore);
        }
    }
}
