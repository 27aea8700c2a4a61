/*
 * Writes YTChatItemBean objects into ObjectBox. put reads each getter, pairs each value with its
 * property id from YTChatItemBean_, and hands them to the native cursor in two collect calls. The
 * second call returns the stored key, which is copied back onto the entity. Factory lets the store
 * create this cursor inside a Transaction.
 */
package com.valmevio.notes.bean.db;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class YTChatItemBeanCursor extends Cursor<YTChatItemBean> {
    private static final YTChatItemBean_.YTChatItemBeanIdGetter ID_GETTER = YTChatItemBean_.__ID_GETTER;

    /**
     * Property ids are copied once from the metadata class. questionId has no entry here because
     * it travels as the key argument instead.
     */
    private static final int __ID_conversationId = YTChatItemBean_.conversationId.id;
    private static final int __ID_createTime = YTChatItemBean_.createTime.id;
    private static final int __ID_answer = YTChatItemBean_.answer.id;
    private static final int __ID_question = YTChatItemBean_.question.id;
    private static final int __ID_answerId = YTChatItemBean_.answerId.id;
    private static final int __ID_status = YTChatItemBean_.status.id;
    private static final int __ID_identifier = YTChatItemBean_.identifier.id;

    public YTChatItemBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, YTChatItemBean_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(YTChatItemBean entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(YTChatItemBean entity) {
        String createTime = entity.getCreateTime();
        // A null string gets id 0, which makes the collect call skip that slot, so the field is
        // not written.
        int __id6 = createTime != null ? __ID_createTime : 0;
        String answer = entity.getAnswer();
        int __id4 = answer != null ? __ID_answer : 0;
        String question = entity.getQuestion();
        int __id5 = question != null ? __ID_question : 0;
        String answerId = entity.getAnswerId();
        int __id7 = answerId != null ? __ID_answerId : 0;

        // This is the first of two calls: key 0 and flag 1 start the put with the four string
        // values.
        Cursor.collect400000(cursor, 0, 1,
                __id6, createTime, __id4, answer, __id5, question, __id7, answerId);

        String identifier = entity.getIdentifier();
        int __id8 = identifier != null ? __ID_identifier : 0;
        Integer status = entity.getStatus();
        int __id9 = status != null ? __ID_status : 0;

        // Completes the put with flag 2 and the entity's current key, with unused slots carrying
        // id 0. conversationId is a primitive and is always written, while a null status gets id 0
        // and value 0L, so it is skipped.
        long __assignedForProperty = Cursor.collect313311(cursor, entity.getQuestionId(),
                2, __id8, identifier, 0, null, 0, null,
                0, null, __ID_conversationId, entity.getConversationId(),
                __id9, __id9 != 0 ? status.intValue() : 0L, 0, 0L,
                0, 0, 0, 0, 0, 0,
                0, 0.0F, 0, 0.0);
        // Storing the returned key on the entity means a later put of the same object targets that
        // row.
        entity.setQuestionId(__assignedForProperty);
        return __assignedForProperty;
    }

    public static final class Factory implements CursorFactory<YTChatItemBean> {
        @Override
        public Cursor<YTChatItemBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new YTChatItemBeanCursor(tx, cursor, boxStore);
        }
    }
}
