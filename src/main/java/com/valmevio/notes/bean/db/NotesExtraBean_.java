/*
 * Describes the NotesExtraBean entity to ObjectBox, covering its class, its seven typed Property
 * handles, the id property, its names and the ToOne link to NotesBean. NotesExtraBeanCursor reads
 * its column ids from these properties' .id values, and the store reaches that cursor through
 * __CURSOR_FACTORY. The getters simply return the static fields.
 */
package com.valmevio.notes.bean.db;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import java.util.List;

public final class NotesExtraBean_ implements EntityInfo<NotesExtraBean> {
  public static final Class<NotesExtraBean> __ENTITY_CLASS = NotesExtraBean.class;

  public static final CursorFactory<NotesExtraBean> __CURSOR_FACTORY = new NotesExtraBeanCursor.Factory();

  static final NotesExtraBeanIdGetter __ID_GETTER = new NotesExtraBeanIdGetter();

  /**
   * Created before the properties below, which all take it as their owner; if it were declared
   * lower they would receive null during static initialization.
   */
  public static final NotesExtraBean_ __INSTANCE = new NotesExtraBean_();

  /**
   * Ordinals run from 0 to 6 in array order, but ids do not follow that order; sourceList is
   * ordinal 5 with id 7, and noteId is ordinal 6 with id 6.
   */
  public static final Property<NotesExtraBean> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  public static final Property<NotesExtraBean> audioDuration = new Property<>(__INSTANCE, 1, 2, Integer.class, "audioDuration");

  public static final Property<NotesExtraBean> icon = new Property<>(__INSTANCE, 2, 3, String.class, "icon");

  public static final Property<NotesExtraBean> title = new Property<>(__INSTANCE, 3, 4, String.class, "title");

  public static final Property<NotesExtraBean> source = new Property<>(__INSTANCE, 4, 5, String.class, "source");

  /**
   * Declared with List.class and no converter. The cursor writes it through collectStringList, so
   * the stored list is a list of strings.
   */
  public static final Property<NotesExtraBean> sourceList = new Property<>(__INSTANCE, 5, 7, List.class, "sourceList");

  /**
   * Holds the target NotesBean id for the note relation, and the cursor fills it from
   * getNote().getTargetId().
   */
  public static final Property<NotesExtraBean> noteId = new Property<>(__INSTANCE, 6, 6, long.class, "noteId", true);

  public static final Property<NotesExtraBean>[] __ALL_PROPERTIES = new Property[]{
    id,
    audioDuration,
    icon,
    title,
    source,
    sourceList,
    noteId
  };

  public static final Property<NotesExtraBean> __ID_PROPERTY = id;

  public static final int __ENTITY_ID = 5;

  public static final String __ENTITY_NAME = "NotesExtraBean";

  public static final String __DB_NAME = "NotesExtraBean";

  /**
   * Links an extra to its NotesBean through noteId. The getter goes through getNote(), the same
   * accessor that NotesExtraBeanCursor.put uses.
   */
  public static final RelationInfo<NotesExtraBean, NotesBean> note = new RelationInfo<NotesExtraBean, NotesBean>(__INSTANCE, NotesBean_.__INSTANCE,
    NotesExtraBean_.noteId, new ToOneGetter<NotesExtraBean, NotesBean>() {
    @Override
    public ToOne<NotesBean> getToOne(NotesExtraBean entity) {
      return entity.getNote();
    }
  });

  @Override
  public Property<NotesExtraBean>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<NotesExtraBean> getIdProperty() {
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
  public Class<NotesExtraBean> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  @Override
  public CursorFactory<NotesExtraBean> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public IdGetter<NotesExtraBean> getIdGetter() {
    return __ID_GETTER;
  }

  public static final class NotesExtraBeanIdGetter implements IdGetter<NotesExtraBean> {
    @Override
    public long getId(NotesExtraBean object) {
      return object.getId();
    }
  }
}
