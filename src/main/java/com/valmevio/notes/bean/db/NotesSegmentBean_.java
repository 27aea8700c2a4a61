/*
 * Describes the NotesSegmentBean entity to ObjectBox, covering its class, its seven typed Property
 * handles, the id property, its names and the ToOne link to NotesBean. NotesSegmentBeanCursor
 * takes its column ids from these properties, and the store reaches that cursor through
 * __CURSOR_FACTORY. __INSTANCE must be declared before the properties and the relation, which take
 * it as their owner.
 */
package com.valmevio.notes.bean.db;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

public final class NotesSegmentBean_ implements EntityInfo<NotesSegmentBean> {
  public static final Class<NotesSegmentBean> __ENTITY_CLASS = NotesSegmentBean.class;

  public static final CursorFactory<NotesSegmentBean> __CURSOR_FACTORY = new NotesSegmentBeanCursor.Factory();

  static final NotesSegmentBeanIdGetter __ID_GETTER = new NotesSegmentBeanIdGetter();

  public static final NotesSegmentBean_ __INSTANCE = new NotesSegmentBean_();

  /**
   * Each property's ordinal is its index in __ALL_PROPERTIES, and the second number is the
   * property id; here every id is one above its ordinal.
   */
  public static final Property<NotesSegmentBean> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  public static final Property<NotesSegmentBean> speaker = new Property<>(__INSTANCE, 1, 2, String.class, "speaker");

  public static final Property<NotesSegmentBean> icon = new Property<>(__INSTANCE, 2, 3, String.class, "icon");

  public static final Property<NotesSegmentBean> text = new Property<>(__INSTANCE, 3, 4, String.class, "text");

  /**
   * start and end are nullable Doubles, and the cursor writes them in separate collect calls
   * because each call has only one double slot.
   */
  public static final Property<NotesSegmentBean> start = new Property<>(__INSTANCE, 4, 5, Double.class, "start");

  public static final Property<NotesSegmentBean> end = new Property<>(__INSTANCE, 5, 6, Double.class, "end");

  /**
   * Holds the NotesBean id the note relation targets, and the cursor fills it from
   * getNote().getTargetId().
   */
  public static final Property<NotesSegmentBean> noteId = new Property<>(__INSTANCE, 6, 7, long.class, "noteId", true);

  public static final Property<NotesSegmentBean>[] __ALL_PROPERTIES = new Property[]{
    id,
    speaker,
    icon,
    text,
    start,
    end,
    noteId
  };

  public static final Property<NotesSegmentBean> __ID_PROPERTY = id;

  public static final int __ENTITY_ID = 6;

  public static final String __ENTITY_NAME = "NotesSegmentBean";

  public static final String __DB_NAME = "NotesSegmentBean";

  /**
   * Links a segment to its NotesBean through noteId, with the getter reading through getNote().
   */
  public static final RelationInfo<NotesSegmentBean, NotesBean> note = new RelationInfo<NotesSegmentBean, NotesBean>(__INSTANCE, NotesBean_.__INSTANCE,
    NotesSegmentBean_.noteId, new ToOneGetter<NotesSegmentBean, NotesBean>() {
    @Override
    public ToOne<NotesBean> getToOne(NotesSegmentBean entity) {
      return entity.getNote();
    }
  });

  @Override
  public Property<NotesSegmentBean>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<NotesSegmentBean> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public String getEntityName() {
    return __ENTITY_NAME;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  @Override
  public Class<NotesSegmentBean> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  @Override
  public CursorFactory<NotesSegmentBean> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public IdGetter<NotesSegmentBean> getIdGetter() {
    return __ID_GETTER;
  }

  public static final class NotesSegmentBeanIdGetter implements IdGetter<NotesSegmentBean> {
    @Override
    public long getId(NotesSegmentBean object) {
      return object.getId();
    }
  }
}
