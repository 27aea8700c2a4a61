/*
 * Writes a NotesSegmentBean into ObjectBox. put first stores a pending NotesBean target, then
 * sends speaker, icon, text, the note id, start and end to the native cursor in two collect313311
 * calls and copies the assigned id back. Two calls are needed because each call carries a single
 * double slot and the segment has two Double fields.
 */
package com.valmevio.notes.bean.db;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

public final class NotesSegmentBeanCursor extends Cursor<NotesSegmentBean> {
  private static final NotesSegmentBean_.NotesSegmentBeanIdGetter ID_GETTER = NotesSegmentBean_.__ID_GETTER;

  private static final int __ID_speaker = NotesSegmentBean_.speaker.id;

  private static final int __ID_icon = NotesSegmentBean_.icon.id;

  private static final int __ID_text = NotesSegmentBean_.text.id;

  private static final int __ID_start = NotesSegmentBean_.start.id;

  private static final int __ID_end = NotesSegmentBean_.end.id;

  private static final int __ID_noteId = NotesSegmentBean_.noteId.id;

  public NotesSegmentBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, NotesSegmentBean_.__INSTANCE, boxStore);
  }

  @Override
  public long getId(NotesSegmentBean entity) {
    return ID_GETTER.getId(entity);
  }

  /**
   * @noinspection ConstantConditions
   */
  @Override
  public long put(NotesSegmentBean entity) {
    ToOne<NotesBean> note = entity.getNote();
    // A pending note target is put first so it has an id before noteId is written, and the target
    // cursor is released in finally.
    if (note != null && note.internalRequiresPutTarget()) {
      Cursor<NotesBean> target = getRelationTargetCursor(NotesBean.class);
      try {
        note.internalPutTarget(target);
      } finally {
        target.close();
      }
    }
    String speaker = entity.getSpeaker();
    // A null field gets column id 0, so collect skips its slot and leaves the value unwritten.
    int __id2 = speaker != null ? __ID_speaker : 0;
    String icon = entity.getIcon();
    int __id3 = icon != null ? __ID_icon : 0;
    String text = entity.getText();
    int __id4 = text != null ? __ID_text : 0;
    Double start = entity.getStart();
    int __id5 = start != null ? __ID_start : 0;
    // This opening call uses id 0 and flag 1, and carries the three strings, noteId in a long slot
    // and start in the only double slot.
    collect313311(cursor, 0, 1, __id2, speaker, __id3, icon, __id4, text, 0, null, __ID_noteId, entity.getNote().getTargetId(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, __id5, __id5 != 0 ? start : 0);
    Double end = entity.getEnd();
    int __id6 = end != null ? __ID_end : 0;
    // This closing call uses the entity id and flag 2, carries only end in the double slot, and
    // returns the id the store assigned.
    long __assignedEntityId = collect313311(cursor, entity.getId(), 2, 0, null, 0, null, 0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, __id6, __id6 != 0 ? end : 0);
    entity.setId(__assignedEntityId);
    attachEntity(entity);
    return __assignedEntityId;
  }

  private void attachEntity(NotesSegmentBean entity) {
    entity.__boxStore = boxStoreForEntities;
  }

  public static final class Factory implements CursorFactory<NotesSegmentBean> {
    @Override
    public Cursor<NotesSegmentBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new NotesSegmentBeanCursor(tx, cursor, boxStore);
    }
  }
}
