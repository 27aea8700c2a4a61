/*
 * Describes the YTChatItemBean entity to ObjectBox: its database name, entity id 1, eight
 * properties with ordinals and ids, and questionId as the key property. YTChatItemBeanCursor reads
 * the property ids and __ID_GETTER from here to encode writes, and the store obtains that cursor
 * through __CURSOR_FACTORY. Every getter returns one of the static constants, so the metadata is
 * fixed once the class is loaded.
 */
package com.valmevio.notes.bean.db;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class YTChatItemBean_ implements EntityInfo<YTChatItemBean> {
    public static final String __DB_NAME = "YTChatItemBean";

    public static final int __ENTITY_ID = 1;

    public static final String __ENTITY_NAME = "YTChatItemBean";

    public static final Class<YTChatItemBean> __ENTITY_CLASS = YTChatItemBean.class;

    public static final CursorFactory<YTChatItemBean> __CURSOR_FACTORY = new YTChatItemBeanCursor.Factory();

    static final YTChatItemBeanIdGetter __ID_GETTER = new YTChatItemBeanIdGetter();

    /**
     * Must precede the Property fields, which receive it during static initialization in textual
     * order.
     */
    public static final YTChatItemBean_ __INSTANCE = new YTChatItemBean_();

    /**
     * The key is questionId, not a field named id. The true flag marks it as the id property, and
     * the cursor passes its value as the put key.
     */
    public static final Property<YTChatItemBean> questionId = new Property<>(__INSTANCE, 0, 1, long.class, "questionId", true, "questionId");

    public static final Property<YTChatItemBean> conversationId = new Property<>(__INSTANCE, 1, 2, int.class, "conversationId");

    public static final Property<YTChatItemBean> createTime = new Property<>(__INSTANCE, 2, 3, String.class, "createTime");

    public static final Property<YTChatItemBean> answer = new Property<>(__INSTANCE, 3, 4, String.class, "answer");

    public static final Property<YTChatItemBean> question = new Property<>(__INSTANCE, 4, 5, String.class, "question");

    public static final Property<YTChatItemBean> answerId = new Property<>(__INSTANCE, 5, 6, String.class, "answerId");

    /**
     * Integer allows null, which the cursor skips on write. conversationId is an int and cannot be
     * null.
     */
    public static final Property<YTChatItemBean> status = new Property<>(__INSTANCE, 6, 7, Integer.class, "status");

    public static final Property<YTChatItemBean> identifier = new Property<>(__INSTANCE, 7, 8, String.class, "identifier");

    /**
     * Order follows the ordinals 0 to 7, so an index equals the ordinal given above.
     */
    @SuppressWarnings("unchecked")
    public static final Property<YTChatItemBean>[] __ALL_PROPERTIES = new Property[]{
            questionId,
            conversationId,
            createTime,
            answer,
            question,
            answerId,
            status,
            identifier
    };

    public static final Property<YTChatItemBean> __ID_PROPERTY = questionId;

    @Override
    public Property<YTChatItemBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<YTChatItemBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<YTChatItemBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<YTChatItemBean> getIdGetter() {
        return __ID_GETTER;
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
    public Class<YTChatItemBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    /**
     * Used by the cursor's getId and by the store to read an object's key from questionId.
     */
    public static final class YTChatItemBeanIdGetter implements IdGetter<YTChatItemBean> {
        @Override
        public long getId(YTChatItemBean object) {
            return object.getQuestionId();
        }
    }
}
