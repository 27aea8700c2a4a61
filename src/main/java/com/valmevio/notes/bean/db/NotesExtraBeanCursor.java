/*
 * Writes a NotesExtraBean into ObjectBox inside a transaction. put first stores a pending
 * NotesBean target, then sends the fields to the native cursor in two collect calls and copies the
 * assigned id back onto the entity. The column ids are NotesExtraBean_'s property ids, and Factory
 * is how NotesExtraBean_ hands this class to the store.
 */
package com.valmevio.notes.bean.db;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

import java.util.List;

public final class NotesExtraBeanCursor extends Cursor<NotesExtraBean> {
  private static final NotesExtraBean_.NotesExtraBeanIdGetter ID_GETTER = NotesExtraBean_.__ID_GETTER;

  /**
   * These are property ids, not ordinals; sourceList is ordinal 5 but id 7, so they must be read
   * from .id.
   */
  private static final int __ID_audioDuration = NotesExtraBean_.audioDuration.id;

  private static final int __ID_icon = NotesExtraBean_.icon.id;

  private static final int __ID_title = NotesExtraBean_.title.id;

  private static final int __ID_source = NotesExtraBean_.source.id;

  private static final int __ID_sourceList = NotesExtraBean_.sourceList.id;

  private static final int __ID_noteId = NotesExtraBean_.noteId.id;

  public NotesExtraBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, NotesExtraBean_.__INSTANCE, boxStore);
  }

  @Override
  public long getId(NotesExtraBean entity) {
    return ID_GETTER.getId(entity);
  }

  /**
   * @noinspection ConstantConditions
   */
  @Override
  public long put(NotesExtraBean entity) {
    ToOne<NotesBean> note = entity.getNote();
    // A note whose target still needs saving is put first through a NotesBean cursor, so the
    // target has an id before noteId is written. The cursor is closed in finally even if that put
    // throws.
    if (note != null && note.internalRequiresPutTarget()) {
      Cursor<NotesBean> target = getRelationTargetCursor(NotesBean.class);
      try {
        note.internalPutTarget(target);
      } finally {
        target.close();
      }
    }
    List<String> sourceList = entity.getSourceList();
    // A column id of 0 tells the collect call to skip the slot, so null values stay unwritten.
    // This first call passes 0 as the object id and 1 as the flag.
    int __id8 = sourceList != null ? __ID_sourceList : 0;
    collectStringList(cursor, 0L, 1, __id8, sourceList);
    String icon = entity.getIcon();
    int __id3 = icon != null ? __ID_icon : 0;
    String title = entity.getTitle();
    int __id4 = title != null ? __ID_title : 0;
    String source = entity.getSource();
    int __id5 = source != null ? __ID_source : 0;
    Integer audioDuration = entity.getAudioDuration();
    int __id2 = audioDuration != null ? __ID_audioDuration : 0;
    // The closing call passes the entity id and flag 2 and returns the id the store assigned. The
    // nullable audioDuration travels in a long slot as its intValue.
    long __assignedEntityId = collect313311(cursor, entity.getId(), 2, __id3, icon, __id4, title, __id5, source, 0, null, __ID_noteId, entity.getNote().getTargetId(), __id2, __id2 != 0 ? audioDuration.intValue() : 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
    entity.setId(__assignedEntityId);
    attachEntity(entity);
    return __assignedEntityId;
  }

  private void attachEntity(NotesExtraBean entity) {
    entity.__boxStore = boxStoreForEntities;
  }

  public static final class Factory implements CursorFactory<NotesExtraBean> {
    @Override
    public Cursor<NotesExtraBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new NotesExtraBeanCursor(tx, cursor, boxStore);
    }
  }
}
