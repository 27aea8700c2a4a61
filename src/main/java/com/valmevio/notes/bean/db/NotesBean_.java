/*
 * Describes the NotesBean entity to ObjectBox: its name and entity ID, the Property objects that
 * give each field an ordinal and a model property ID, the ID getter and cursor factory, and the
 * relations to drafts, extra and segments. Static fields are initialised in declaration order. As
 * a result, __INSTANCE exists before the properties and relations that name it as their owner, and
 * draftsBeanId and extraId exist before the to-one relations that use them. NotesBeanCursor reads
 * its property ids from here, and the EntityInfo methods at the end hand the same static values to
 * the store.
 */
package com.valmevio.notes.bean.db;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import java.util.List;

/**
 * Properties for entity "NotesBean".
 */
public final class NotesBean_ implements EntityInfo<NotesBean> {
    public static final String __DB_NAME = "NotesBean";

    public static final int __ENTITY_ID = 4;

    public static final String __ENTITY_NAME = "NotesBean";

    public static final Class<NotesBean> __ENTITY_CLASS = NotesBean.class;

    /**
     * The store uses this factory to open NotesBeanCursor instances.
     */
    public static final CursorFactory<NotesBean> __CURSOR_FACTORY = new NotesBeanCursor.Factory();

    /**
     * Package-private, so NotesBeanCursor reads it directly while other code reaches it through
     * getIdGetter.
     */
    static final NotesBeanIdGetter __ID_GETTER = new NotesBeanIdGetter();

    /**
     * Must stay above every Property and RelationInfo below, since they all pass it as their
     * entity. If it were declared after them, it would still be null when they are built.
     */
    public final static NotesBean_ __INSTANCE = new NotesBean_();

    /**
     * The arguments are entity, ordinal (the position in __ALL_PROPERTIES), model property ID,
     * type and name. The extra true flag and "id" mark this as the ID property, stored under the
     * name "id".
     */
    public final static Property<NotesBean> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<NotesBean> account = new Property<>(__INSTANCE, 1, 14, String.class, "account");

    public final static Property<NotesBean> noteId = new Property<>(__INSTANCE, 2, 2, Integer.class, "noteId");

    public final static Property<NotesBean> noteType = new Property<>(__INSTANCE, 3, 3, Integer.class, "noteType");

    public final static Property<NotesBean> title = new Property<>(__INSTANCE, 4, 4, String.class, "title");

    public final static Property<NotesBean> updateTime = new Property<>(__INSTANCE, 5, 5, String.class, "updateTime");

    public final static Property<NotesBean> updateTimeInterval = new Property<>(__INSTANCE, 6, 6, Integer.class, "updateTimeInterval");

    public final static Property<NotesBean> createTime = new Property<>(__INSTANCE, 7, 7, String.class, "createTime");

    public final static Property<NotesBean> createTimeInterval = new Property<>(__INSTANCE, 8, 8, Integer.class, "createTimeInterval");

    public final static Property<NotesBean> deleted = new Property<>(__INSTANCE, 9, 9, Integer.class, "deleted");

    public final static Property<NotesBean> content = new Property<>(__INSTANCE, 10, 10, String.class, "content");

    /**
     * status, local, syncNetworkData and isDecrypted use primitive types, unlike the nullable
     * Integer fields. NotesBeanCursor therefore writes them with no null check.
     */
    public final static Property<NotesBean> status = new Property<>(__INSTANCE, 11, 11, int.class, "status");

    public final static Property<NotesBean> originContent = new Property<>(__INSTANCE, 12, 12, String.class, "originContent");

    /**
     * From here on, ordinal and property ID diverge. contentPlainText is at index 13 but is stored
     * under property ID 20, which is the value NotesBeanCursor uses as its slot key.
     */
    public final static Property<NotesBean> contentPlainText = new Property<>(__INSTANCE, 13, 20, String.class, "contentPlainText");

    public final static Property<NotesBean> originCotentPlainText = new Property<>(__INSTANCE, 14, 21, String.class, "originCotentPlainText");

    public final static Property<NotesBean> noteNumber = new Property<>(__INSTANCE, 15, 24, String.class, "noteNumber");

    public final static Property<NotesBean> isDecrypted = new Property<>(__INSTANCE, 16, 22, boolean.class, "isDecrypted");

    public final static Property<NotesBean> uuid = new Property<>(__INSTANCE, 17, 23, String.class, "uuid");

    public final static Property<NotesBean> intention = new Property<>(__INSTANCE, 18, 25, String.class, "intention");

    public final static Property<NotesBean> generateCategory = new Property<>(__INSTANCE, 19, 29, Integer.class, "generateCategory");

    public final static Property<NotesBean> templateId = new Property<>(__INSTANCE, 20, 28, Integer.class, "templateId");

    public final static Property<NotesBean> prompt = new Property<>(__INSTANCE, 21, 27, String.class, "prompt");

    public final static Property<NotesBean> plaintextPath = new Property<>(__INSTANCE, 22, 19, String.class, "plaintextPath");

    public final static Property<NotesBean> local = new Property<>(__INSTANCE, 23, 16, int.class, "local");

    public final static Property<NotesBean> syncNetworkData = new Property<>(__INSTANCE, 24, 17, int.class, "syncNetworkData");

    /**
     * These hold the target IDs of the draftsBean and extra relations. They must be declared
     * before the RelationInfo fields that pass them as the target-ID property.
     */
    public final static Property<NotesBean> draftsBeanId = new Property<>(__INSTANCE, 25, 18, long.class, "draftsBeanId", true);

    public final static Property<NotesBean> extraId = new Property<>(__INSTANCE, 26, 13, long.class, "extraId", true);

    /**
     * The order must match the ordinals: index i holds the property whose ordinal is i, from id at
     * 0 to extraId at 26.
     */
    @SuppressWarnings("unchecked")
    public final static Property<NotesBean>[] __ALL_PROPERTIES = new Property[]{
            id,
            account,
            noteId,
            noteType,
            title,
            updateTime,
            updateTimeInterval,
            createTime,
            createTimeInterval,
            deleted,
            content,
            status,
            originContent,
            contentPlainText,
            originCotentPlainText,
            noteNumber,
            isDecrypted,
            uuid,
            intention,
            generateCategory,
            templateId,
            prompt,
            plaintextPath,
            local,
            syncNetworkData,
            draftsBeanId,
            extraId
    };

    public final static Property<NotesBean> __ID_PROPERTY = id;

    /**
     * Reads the ID from the entity's getter. NotesBeanCursor.getId goes through this instance.
     */
    public static final class NotesBeanIdGetter implements IdGetter<NotesBean> {
        @Override
        public long getId(NotesBean object) {
            return object.getId();
        }
    }

    /** To-one relation "draftsBean" to target entity "NotesDraftsBean". */
    public static final RelationInfo<NotesBean, NotesDraftsBean> draftsBean =
            new RelationInfo<>(__INSTANCE,
                    NotesDraftsBean_.__INSTANCE,
                    draftsBeanId,
                    new ToOneGetter<NotesBean, NotesDraftsBean>() {
                        // Returns the entity's own ToOne field, the same object that
                        // NotesBeanCursor.put stores as draftsBean.
                        @Override
                        public ToOne<NotesDraftsBean> getToOne(NotesBean entity) {
                            return entity.draftsBean;
                        }
                    });

    /** To-one relation "extra" to target entity "NotesExtraBean". */
    public static final RelationInfo<NotesBean, NotesExtraBean> extra =
            new RelationInfo<>(__INSTANCE,
                    NotesExtraBean_.__INSTANCE,
                    extraId,
                    new ToOneGetter<NotesBean, NotesExtraBean>() {
                        // Returns the extra ToOne whose target ID NotesBeanCursor writes into the
                        // extraId slot.
                        @Override
                        public ToOne<NotesExtraBean> getToOne(NotesBean entity) {
                            return entity.extra;
                        }
                    });

    /** To-many relation "segments" to target entity "NotesSegmentBean". */
    public static final RelationInfo<NotesBean, NotesSegmentBean> segments =
            new RelationInfo<>(__INSTANCE,
                    NotesSegmentBean_.__INSTANCE,
                    new ToManyGetter<NotesBean, NotesSegmentBean>() {
                        // Returns the entity's segments list, the same list NotesBeanCursor.put
                        // passes to checkApplyToManyToDb.
                        @Override
                        public List<NotesSegmentBean> getToMany(NotesBean entity) {
                            return entity.segments;
                        }
                    }, 2);

    /**
     * Returns the shared static array itself, ordered by ordinal as declared above.
     */
    @Override
    @SuppressWarnings({"unchecked"})
    public Property<NotesBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<NotesBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<NotesBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public IdGetter<NotesBean> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * The store calls this to open a NotesBeanCursor for a transaction that touches NotesBean.
     */
    @Override
    public CursorFactory<NotesBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

}
