/*
 * Writes NotesBean objects into ObjectBox through the native cursor. The nested Factory lets the
 * store build one cursor per transaction. put() first stores any unsaved to-one targets (drafts
 * and extra), then sends the entity's fields in six collect calls: the first is flagged
 * PUT_FLAG_FIRST and the last is flagged PUT_FLAG_COMPLETE, which returns the assigned ID. The
 * property IDs are read once from NotesBean_ into static constants, so the slots written here stay
 * tied to the ids declared there. After the write, the ID is copied back to the entity, the entity
 * is bound to the store, and the segments to-many list is applied.
 */
package com.valmevio.notes.bean.db;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * Cursor class for {@link NotesBean}.
 */
public final class NotesBeanCursor extends Cursor<NotesBean> {
    /**
     * Shared ID reader taken from NotesBean_, so getId here and the entity info read IDs the same
     * way.
     */
    private static final NotesBean_.NotesBeanIdGetter ID_GETTER = NotesBean_.__ID_GETTER;

    /**
     * These are model property IDs, not ordinals. For example, __ID_contentPlainText resolves to
     * 20, although contentPlainText sits at index 13 of NotesBean_.__ALL_PROPERTIES.
     */
    private static final int __ID_account = NotesBean_.account.id;
    private static final int __ID_title = NotesBean_.title.id;
    private static final int __ID_updateTime = NotesBean_.updateTime.id;
    private static final int __ID_createTime = NotesBean_.createTime.id;
    private static final int __ID_content = NotesBean_.content.id;
    private static final int __ID_originContent = NotesBean_.originContent.id;
    private static final int __ID_contentPlainText = NotesBean_.contentPlainText.id;
    private static final int __ID_originCotentPlainText = NotesBean_.originCotentPlainText.id;
    private static final int __ID_noteNumber = NotesBean_.noteNumber.id;
    private static final int __ID_uuid = NotesBean_.uuid.id;
    private static final int __ID_intention = NotesBean_.intention.id;
    private static final int __ID_prompt = NotesBean_.prompt.id;
    private static final int __ID_plaintextPath = NotesBean_.plaintextPath.id;
    private static final int __ID_noteId = NotesBean_.noteId.id;
    private static final int __ID_noteType = NotesBean_.noteType.id;
    private static final int __ID_updateTimeInterval = NotesBean_.updateTimeInterval.id;
    private static final int __ID_createTimeInterval = NotesBean_.createTimeInterval.id;
    private static final int __ID_draftsBeanId = NotesBean_.draftsBeanId.id;
    private static final int __ID_extraId = NotesBean_.extraId.id;
    private static final int __ID_deleted = NotesBean_.deleted.id;
    private static final int __ID_generateCategory = NotesBean_.generateCategory.id;
    private static final int __ID_templateId = NotesBean_.templateId.id;
    private static final int __ID_status = NotesBean_.status.id;
    private static final int __ID_isDecrypted = NotesBean_.isDecrypted.id;
    private static final int __ID_local = NotesBean_.local.id;
    private static final int __ID_syncNetworkData = NotesBean_.syncNetworkData.id;

    /**
     * Reached through NotesBean_.__CURSOR_FACTORY. The store calls createCursor with the
     * transaction and the native cursor handle whenever it needs a NotesBean cursor.
     */
    public static final class Factory implements CursorFactory<NotesBean> {
        @Override
        public Cursor<NotesBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new NotesBeanCursor(tx, cursor, boxStore);
        }
    }


    public NotesBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, NotesBean_.__INSTANCE, boxStore);
    }

    /**
     * Gives the entity the store reference so its relation fields can reach the store. put() calls
     * this only after the ID has been set.
     */
    private void attachEntity(NotesBean entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public long getId(NotesBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    @SuppressWarnings("unchecked")
    public long put(NotesBean entity) {
        // An unsaved draftsBean target is put first, so it has an ID by the time
        // draftsBean.getTargetId() is written in the collect313311 call below. The target cursor
        // is closed in finally even if the nested put throws.
        ToOne<NotesDraftsBean> relation;
        relation = entity.draftsBean;
        if (relation != null && relation.internalRequiresPutTarget()) {
            Cursor targetCursor = getRelationTargetCursor(NotesDraftsBean.class);
            try {
                relation.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        // Same step for the extra relation, whose target ID later fills the extraId slot.
        ToOne<NotesExtraBean> relation2;
        relation2 = entity.extra;
        if (relation2 != null && relation2.internalRequiresPutTarget()) {
            Cursor targetCursor2 = getRelationTargetCursor(NotesExtraBean.class);
            try {
                relation2.internalPutTarget(targetCursor2);
            } finally {
                targetCursor2.close();
            }
        }

        long __assignedId;

        // A property ID of 0 tells the collector to skip that slot, so a null field is left
        // unwritten. For example, a null title gives __id3 = 0 and the title pair is ignored.
        String account = entity.getAccount();
        int __id2 = account != null ? __ID_account : 0;

        String title = entity.getTitle();
        int __id3 = title != null ? __ID_title : 0;

        String updateTime = entity.getUpdateTime();
        int __id4 = updateTime != null ? __ID_updateTime : 0;

        String createTime = entity.getCreateTime();
        int __id5 = createTime != null ? __ID_createTime : 0;

        // Opens the record with PUT_FLAG_FIRST and up to four string properties. The four middle
        // calls pass key 0 and flags 0, and only the final call completes the put.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id2, account, __id3, title, __id4, updateTime, __id5, createTime);

        String content = entity.getContent();
        int __id6 = content != null ? __ID_content : 0;

        String originContent = entity.getOriginContent();
        int __id9 = originContent != null ? __ID_originContent : 0;

        String contentPlainText = entity.getContentPlainText();
        int __id12 = contentPlainText != null ? __ID_contentPlainText : 0;

        String originCotentPlainText = entity.getOriginCotentPlainText();
        int __id13 = originCotentPlainText != null ? __ID_originCotentPlainText : 0;

        // noteNumber and uuid are read here but written in the third string batch, because this
        // second batch already holds four strings.
        String noteNumber = entity.getNoteNumber();
        int __id14 = noteNumber != null ? __ID_noteNumber : 0;

        String uuid = entity.getUuid();
        int __id23 = uuid != null ? __ID_uuid : 0;

        collect400000(cursor, 0, 0,
                __id6, content, __id9, originContent, __id12, contentPlainText, __id13, originCotentPlainText);

        String intention = entity.getIntention();
        int __id24 = intention != null ? __ID_intention : 0;

        String plaintextPath = entity.getPlaintextPath();
        int __id17 = plaintextPath != null ? __ID_plaintextPath : 0;

        String prompt = entity.getPrompt();
        int __id25 = prompt != null ? __ID_prompt : 0;

        // For Integer fields, the value is unboxed only when its id is non-zero, so a null is
        // never unboxed. For example, a null noteId gives __id20 = 0 and value 0, and the slot is
        // skipped.
        Integer noteId = entity.getNoteId();
        int __id20 = noteId != null ? __ID_noteId : 0;

        collect400000(cursor, 0, 0,
                __id14, noteNumber, __id23, uuid, __id24, intention, __id25, prompt);

        Integer noteType = entity.getNoteType();
        int __id21 = noteType != null ? __ID_noteType : 0;

        Integer updateTimeInterval = entity.getUpdateTimeInterval();
        int __id7 = updateTimeInterval != null ? __ID_updateTimeInterval : 0;

        Integer createTimeInterval = entity.getCreateTimeInterval();
        int __id8 = createTimeInterval != null ? __ID_createTimeInterval : 0;

        // collect313311 takes three strings, one byte array, three longs, three ints, a float and
        // a double. plaintextPath fills the first string slot. The two relation target IDs and
        // noteId (widened) fill the long slots. noteType and the two interval fields fill the int
        // slots. Every unused slot passes id 0.
        collect313311(cursor, 0, 0,
                __id17, plaintextPath, 0, null, 0, null, 0, null,
                __ID_draftsBeanId, entity.draftsBean.getTargetId(), __ID_extraId, entity.extra.getTargetId(),
                __id20, __id20 != 0 ? noteId.intValue() : 0, __id21, __id21 != 0 ? noteType.intValue() : 0, __id7, __id7 != 0 ? updateTimeInterval.intValue() : 0,
                __id8, __id8 != 0 ? createTimeInterval.intValue() : 0,
                0, 0, 0, 0);

        Integer deleted = entity.getDeleted();
        int __id10 = deleted != null ? __ID_deleted : 0;

        Integer generateCategory = entity.getGenerateCategory();
        int __id29 = generateCategory != null ? __ID_generateCategory : 0;

        Integer templateId = entity.getTemplateId();
        int __id28 = templateId != null ? __ID_templateId : 0;

        // collect004000 carries four long values, so the int fields are widened. status is a
        // primitive int and is always written under its real id.
        collect004000(cursor, 0, 0,
                __id10, __id10 != 0 ? deleted.intValue() : 0,
                __ID_status, entity.getStatus(),
                __id29, __id29 != 0 ? generateCategory.intValue() : 0,
                __id28, __id28 != 0 ? templateId.intValue() : 0);

        // The final call passes the entity's current ID as the key with PUT_FLAG_COMPLETE. An ID
        // of 0 makes the store assign a new one, and the resulting ID is returned. isDecrypted is
        // stored as 1 or 0.
        __assignedId = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __ID_local, entity.getLocal(),
                __ID_syncNetworkData, entity.getSyncNetworkData(),
                __ID_isDecrypted, entity.isDecrypted() ? 1 : 0,
                0, 0);

        // The ID is written back so a later put of the same object updates its record instead of
        // inserting a new one.
        entity.setId(__assignedId);

        attachEntity(entity);
        // Runs only after the ID is known, so pending changes in the segments list are stored
        // against this entity.
        checkApplyToManyToDb(entity.segments, NotesSegmentBean.class);
        return __assignedId;
    }
}
