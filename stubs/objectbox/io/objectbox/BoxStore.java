// Stand-in for ObjectBox on Linux arm64, where no native library is served: an in-memory store with
// one box per entity and the links of the standalone to-many relations. Its operations lock the store.
package io.objectbox;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BoxStore {
    private final Map<Class<?>, Box<?>> boxes = new HashMap<>();
    private final Map<Integer, Map<Long, List<Long>>> links = new HashMap<>();

    BoxStore(List<EntityInfo<?>> entities) {
        for (EntityInfo<?> info : entities) {
            boxes.put(info.getEntityClass(), new Box<>(this, info));
        }
    }

    @SuppressWarnings("unchecked")
    public <T> Box<T> boxFor(Class<T> entityClass) {
        Box<T> box = (Box<T>) boxes.get(entityClass);
        if (box == null) {
            throw new IllegalArgumentException(entityClass + " is not an entity of this store");
        }
        return box;
    }

    /** Source id to target ids of the standalone to-many relation relationId. */
    public Map<Long, List<Long>> internalLinks(int relationId) {
        return links.computeIfAbsent(relationId, id -> new HashMap<>());
    }
}
