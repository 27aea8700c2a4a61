// Stand-in for ObjectBox on Linux arm64, where no native library is served: a standalone to-many
// relation, a list loaded from the store on first use and written back when its source is put.
package io.objectbox.relation;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.internal.IdGetter;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ToMany<TARGET> extends AbstractList<TARGET> {
    private final transient Object entity;
    private final transient RelationInfo<?, TARGET> relationInfo;
    private List<TARGET> targets;
    private transient boolean changed;

    public ToMany(Object sourceEntity, RelationInfo<?, TARGET> relationInfo) {
        this.entity = sourceEntity;
        this.relationInfo = relationInfo;
    }

    @SuppressWarnings("unchecked")
    private long sourceId() {
        return ((IdGetter<Object>) relationInfo.sourceInfo.getIdGetter()).getId(entity);
    }

    private List<TARGET> targets() {
        if (targets == null) {
            targets = new ArrayList<>();
            BoxStore store = ToOne.storeOf(entity);
            long sourceId = sourceId();
            if (store != null && sourceId != 0) {
                synchronized (store) {
                    Box<TARGET> box = store.boxFor(relationInfo.targetInfo.getEntityClass());
                    for (long id : store.internalLinks(relationInfo.relationId).getOrDefault(sourceId, List.of())) {
                        TARGET target = box.get(id);
                        if (target != null) {
                            targets.add(target);
                        }
                    }
                }
            }
        }
        return targets;
    }

    @Override
    public TARGET get(int index) {
        return targets().get(index);
    }

    @Override
    public int size() {
        return targets().size();
    }

    @Override
    public TARGET set(int index, TARGET element) {
        changed = true;
        return targets().set(index, element);
    }

    @Override
    public void add(int index, TARGET element) {
        changed = true;
        targets().add(index, element);
    }

    @Override
    public TARGET remove(int index) {
        changed = true;
        return targets().remove(index);
    }

    /** Puts the new targets and stores the links, once the source has its id. */
    public void internalApplyToDb(BoxStore store) {
        // Unlike ObjectBox, which tracks added and removed targets, this replaces the source's
        // whole link list with the current targets' ids, putting each target with id 0 first to
        // get one.
        if (!changed) {
            return;
        }
        synchronized (store) {
            Box<TARGET> box = store.boxFor(relationInfo.targetInfo.getEntityClass());
            IdGetter<TARGET> idGetter = relationInfo.targetInfo.getIdGetter();
            List<Long> ids = new ArrayList<>();
            for (TARGET target : targets) {
                long id = idGetter.getId(target);
                ids.add(id != 0 ? id : box.put(target));
            }
            store.internalLinks(relationInfo.relationId).put(sourceId(), ids);
        }
        changed = false;
    }
}
