// Stand-in for ObjectBox on Linux arm64, where no native library is served: the base of the
// generated XCursor classes. Their collect calls gather one object's values by property id, and the
// call that completes the object writes it to the box and returns its id (a new one for id 0).
package io.objectbox;

import io.objectbox.relation.ToMany;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public abstract class Cursor<T> {
    protected static final int PUT_FLAG_FIRST = 1;
    protected static final int PUT_FLAG_COMPLETE = 2;

    private static final AtomicLong HANDLES = new AtomicLong();
    private static final Map<Long, Cursor<?>> OPEN = new ConcurrentHashMap<>();

    protected final Transaction tx;
    protected final long cursor;
    protected final EntityInfo<T> entityInfo;
    protected final BoxStore boxStoreForEntities;
    private final Map<Integer, Object> values = new HashMap<>();

    /**
     * Unlike ObjectBox's native cursor handle, the handle here keys a static map through which the
     * static collect calls find this cursor.
     */
    protected Cursor(Transaction tx, long cursor, EntityInfo<T> entityInfo, BoxStore boxStore) {
        this.tx = tx;
        this.cursor = cursor;
        this.entityInfo = entityInfo;
        this.boxStoreForEntities = boxStore;
        OPEN.put(cursor, this);
    }

    static long nextHandle() {
        return HANDLES.incrementAndGet();
    }

    public abstract long getId(T entity);

    public abstract long put(T entity);

    /**
     * Only forgets the handle; there is no native cursor to destroy as in ObjectBox.
     */
    public void close() {
        OPEN.remove(cursor);
    }

    protected <TARGET> Cursor<TARGET> getRelationTargetCursor(Class<TARGET> targetClass) {
        return boxStoreForEntities.boxFor(targetClass).cursor(tx);
    }

    protected void checkApplyToManyToDb(List<?> list, Class<?> targetClass) {
        if (list instanceof ToMany) {
            ((ToMany<?>) list).internalApplyToDb(boxStoreForEntities);
        }
    }

    private static Cursor<?> begin(long cursor, int flags) {
        Cursor<?> c = OPEN.get(cursor);
        if ((flags & PUT_FLAG_FIRST) != 0) {
            c.values.clear();
        }
        return c;
    }

    private void add(int id, Object value) {
        if (id != 0) {
            values.put(id, value);
        }
    }

    private long end(long key, int flags) {
        if ((flags & PUT_FLAG_COMPLETE) == 0) {
            return 0;
        }
        long id = boxStoreForEntities.boxFor(entityInfo.getEntityClass()).write(key, new HashMap<>(values));
        values.clear();
        return id;
    }

    /**
     * In ObjectBox this is a native call writing into the database; here each value with a nonzero
     * property id is kept in a map, and the object goes to the in-memory box only on a call
     * flagged complete.
     */
    protected static long collect313311(long cursor, long keyIfComplete, int flags,
                                        int idStr1, String valueStr1, int idStr2, String valueStr2,
                                        int idStr3, String valueStr3, int idBytes, byte[] valueBytes,
                                        int idLong1, long valueLong1, int idLong2, long valueLong2,
                                        int idLong3, long valueLong3, int idInt1, int valueInt1,
                                        int idInt2, int valueInt2, int idInt3, int valueInt3,
                                        int idFloat, float valueFloat, int idDouble, double valueDouble) {
        Cursor<?> c = begin(cursor, flags);
        c.add(idStr1, valueStr1);
        c.add(idStr2, valueStr2);
        c.add(idStr3, valueStr3);
        c.add(idBytes, valueBytes == null ? null : valueBytes.clone());
        c.add(idLong1, valueLong1);
        c.add(idLong2, valueLong2);
        c.add(idLong3, valueLong3);
        c.add(idInt1, valueInt1);
        c.add(idInt2, valueInt2);
        c.add(idInt3, valueInt3);
        c.add(idFloat, valueFloat);
        c.add(idDouble, valueDouble);
        return c.end(keyIfComplete, flags);
    }

    protected static long collect400000(long cursor, long keyIfComplete, int flags,
                                        int idStr1, String valueStr1, int idStr2, String valueStr2,
                                        int idStr3, String valueStr3, int idStr4, String valueStr4) {
        Cursor<?> c = begin(cursor, flags);
        c.add(idStr1, valueStr1);
        c.add(idStr2, valueStr2);
        c.add(idStr3, valueStr3);
        c.add(idStr4, valueStr4);
        return c.end(keyIfComplete, flags);
    }

    protected static long collect004000(long cursor, long keyIfComplete, int flags,
                                        int idLong1, long valueLong1, int idLong2, long valueLong2,
                                        int idLong3, long valueLong3, int idLong4, long valueLong4) {
        Cursor<?> c = begin(cursor, flags);
        c.add(idLong1, valueLong1);
        c.add(idLong2, valueLong2);
        c.add(idLong3, valueLong3);
        c.add(idLong4, valueLong4);
        return c.end(keyIfComplete, flags);
    }

    protected static long collectStringList(long cursor, long keyIfComplete, int flags, int id, List<String> list) {
        Cursor<?> c = begin(cursor, flags);
        c.add(id, list == null ? null : new ArrayList<>(list));
        return c.end(keyIfComplete, flags);
    }
}
