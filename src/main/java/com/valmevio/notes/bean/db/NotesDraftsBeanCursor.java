/*
 * Writes NotesDraftsBean objects into ObjectBox in the same way notes are written. The nested
 * Factory creates one cursor per transaction. put() first stores an unsaved note target, then
 * sends the fields in four collect calls, opened by PUT_FLAG_FIRST and closed by
 * PUT_FLAG_COMPLETE, which returns the assigned ID. The multimodalImageSource list passes through
 * a converter held by each cursor before it is written. The assigned ID is copied back and the
 * entity is bound to the store; no to-many list is applied here.
 */
package com.valmevio.notes.bean.db;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

import java.util.List;

/**
 * Cursor class for {@link NotesDraftsBean}.
 */
public final class NotesDraftsBeanCursor extends Cursor<NotesDraftsBean> {
    private static final NotesDraftsBean_.NotesDraftsBeanIdGetter ID_GETTER = NotesDraftsBean_.__ID_GETTER;

    /**
     * Model property IDs read from NotesDraftsBean_ and used as slot keys in the collect calls. A
     * key of 0 means the paired value is skipped.
     */
    private static final int __ID_oriFilePath = NotesDraftsBean_.oriFilePath.id;
    private static final int __ID_mp3FilePath = NotesDraftsBean_.mp3FilePath.id;
    private static final int __ID_callWord = NotesDraftsBean_.callWord.id;
    private static final int __ID_text = NotesDraftsBean_.text.id;
    private static final int __ID_fileKey = NotesDraftsBean_.fileKey.id;
    private static final int __ID_remark = NotesDraftsBean_.remark.id;
    private static final int __ID_link = NotesDraftsBean_.link.id;
    private static final int __ID_uuid = NotesDraftsBean_.uuid.id;
    private static final int __ID_intention = NotesDraftsBean_.intention.id;
    private static final int __ID_encryptContent = NotesDraftsBean_.encryptContent.id;
    private static final int __ID_noteType = NotesDraftsBean_.noteType.id;
    private static final int __ID_recordDuration = NotesDraftsBean_.recordDuration.id;
    private static final int __ID_generateCategory = NotesDraftsBean_.generateCategory.id;
    private static final int __ID_templateId = NotesDraftsBean_.templateId.id;
    private static final int __ID_noteId = NotesDraftsBean_.noteId.id;
    private static final int __ID_createTime = NotesDraftsBean_.createTime.id;
    private static final int __ID_updateTime = NotesDraftsBean_.updateTime.id;
    private static final int __ID_multimodalImageSource = NotesDraftsBean_.multimodalImageSource.id;

    /**
     * One converter per cursor, used only when the entity's image-source list is non-null.
     */
    private final NotesDraftsBean.ImageSourceListConverter multimodalImageSourceConverter = new NotesDraftsBean.ImageSourceListConverter();

    public static final class Factory implements CursorFactory<NotesDraftsBean> {
        @Override
        public Cursor<NotesDraftsBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new NotesDraftsBeanCursor(tx, cursor, boxStore);
        }
    }


    public NotesDraftsBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, NotesDraftsBean_.__INSTANCE, boxStore);
    }

    /**
     * Gives the entity the store reference once put has assigned its ID.
     */
    private void attachEntity(NotesDraftsBean entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public long getId(NotesDraftsBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    @SuppressWarnings("unchecked")
    public long put(NotesDraftsBean entity) {
        // An unsaved note target is stored first, so entity.note.getTargetId() below already holds
        // its ID. The target cursor is closed even if that put throws.
        ToOne<NotesBean> relation;
        relation = entity.note;
        if (relation != null && relation.internalRequiresPutTarget()) {
            Cursor targetCursor = getRelationTargetCursor(NotesBean.class);
            try {
                relation.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        long __assignedId;

        // Nullable strings get property ID 0 when null, so the collector skips them. For example,
        // a null callWord makes __id6 = 0.
        String oriFilePath = entity.getOriFilePath();
        int __id4 = oriFilePath != null ? __ID_oriFilePath : 0;

        String mp3FilePath = entity.getMp3FilePath();
        int __id5 = mp3FilePath != null ? __ID_mp3FilePath : 0;

        String callWord = entity.getCallWord();
        int __id6 = callWord != null ? __ID_callWord : 0;

        String text = entity.getText();
        int __id7 = text != null ? __ID_text : 0;

        // First of four chunks, carrying four strings under PUT_FLAG_FIRST. The two middle calls
        // pass key 0 and flags 0, and the last call completes the put.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id4, oriFilePath, __id5, mp3FilePath, __id6, callWord, __id7, text);

        String fileKey = entity.getFileKey();
        int __id8 = fileKey != null ? __ID_fileKey : 0;

        String remark = entity.getRemark();
        int __id9 = remark != null ? __ID_remark : 0;

        String link = entity.getLink();
        int __id10 = link != null ? __ID_link : 0;

        String uuid = entity.getUuid();
        int __id11 = uuid != null ? __ID_uuid : 0;

        collect400000(cursor, 0, 0,
                __id8, fileKey, __id9, remark, __id10, link, __id11, uuid);

        String intention = entity.getIntention();
        int __id12 = intention != null ? __ID_intention : 0;

        String encryptContent = entity.getEncryptContent();
        int __id13 = encryptContent != null ? __ID_encryptContent : 0;

        // The list is converted only when non-null. The result fills the third string slot of
        // collect313311.
        List<NotesDraftsBean.ImageSourece> multimodalImageSource = entity.getMultimodalImageSource();
        int __id15 = multimodalImageSource != null ? __ID_multimodalImageSource : 0;

        Integer generateCategory = entity.getGenerateCategory();
        int __id29 = generateCategory != null ? __ID_generateCategory : 0;

        // The slots are filled as follows: intention, encryptContent and the converted image
        // sources as strings; no byte array; createTime, updateTime and the note target ID as
        // longs; noteType, recordDuration and generateCategory as ints; unused float and double.
        // createTime, updateTime, noteType and recordDuration have no null check and are always
        // written.
        collect313311(cursor, 0, 0,
                __id12, intention, __id13, encryptContent, __id15, __id15 != 0 ? multimodalImageSourceConverter.convertToDatabaseValue(multimodalImageSource) : null, 0, null,
                __ID_createTime, entity.getCreateTime(), __ID_updateTime, entity.getUpdateTime(), __ID_noteId, entity.note.getTargetId(), __ID_noteType, entity.getNoteType(),
                __ID_recordDuration, entity.getRecordDuration(),
                __id29, __id29 != 0 ? generateCategory.intValue() : 0,
                0, 0, 0, 0);

        Integer templateId = entity.getTemplateId();
        int __id28 = templateId != null ? __ID_templateId : 0;

        // Completes the put, keyed by the entity's current ID; an ID of 0 gets a new one. Only
        // templateId uses a slot here, and the other three pairs pass id 0.
        __assignedId = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __id28, __id28 != 0 ? templateId.intValue() : 0,
                0, 0,
                0, 0,
                0, 0);

        // The ID is written back so a repeat put of the same object updates its record.
        entity.setId(__assignedId);

        attachEntity(entity);
        return __assignedId;
    }
}
