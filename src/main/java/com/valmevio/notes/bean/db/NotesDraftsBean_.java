/*
 * Describes the NotesDraftsBean entity to ObjectBox, covering its class, the typed Property
 * handles, the id property, its names and the ToOne link from a draft to its NotesBean. Each
 * Property and the RelationInfo take the shared __INSTANCE as their owner, and every EntityInfo
 * getter just returns one of the static fields. Static fields initialize from top to bottom, so
 * __INSTANCE must stay above the properties, and the properties must stay above __ALL_PROPERTIES
 * and note, or those would capture null.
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

public final class NotesDraftsBean_ implements EntityInfo<NotesDraftsBean> {
  public static final Class<NotesDraftsBean> __ENTITY_CLASS = NotesDraftsBean.class;

  /**
   * The store calls this factory to build a NotesDraftsBeanCursor whenever drafts are read or
   * written inside a transaction.
   */
  public static final CursorFactory<NotesDraftsBean> __CURSOR_FACTORY = new NotesDraftsBeanCursor.Factory();

  static final NotesDraftsBeanIdGetter __ID_GETTER = new NotesDraftsBeanIdGetter();

  public static final NotesDraftsBean_ __INSTANCE = new NotesDraftsBean_();

  /**
   * In each Property the first number is the ordinal, which equals its index in __ALL_PROPERTIES,
   * and the second is the property id, which need not follow that order; for example, updateTime
   * has ordinal 6 but id 14. Passing true with "id" marks this as the id property.
   */
  public static final Property<NotesDraftsBean> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  public static final Property<NotesDraftsBean> noteType = new Property<>(__INSTANCE, 1, 2, int.class, "noteType");

  public static final Property<NotesDraftsBean> recordDuration = new Property<>(__INSTANCE, 2, 3, int.class, "recordDuration");

  public static final Property<NotesDraftsBean> oriFilePath = new Property<>(__INSTANCE, 3, 4, String.class, "oriFilePath");

  public static final Property<NotesDraftsBean> mp3FilePath = new Property<>(__INSTANCE, 4, 5, String.class, "mp3FilePath");

  public static final Property<NotesDraftsBean> createTime = new Property<>(__INSTANCE, 5, 6, long.class, "createTime");

  public static final Property<NotesDraftsBean> updateTime = new Property<>(__INSTANCE, 6, 14, long.class, "updateTime");

  public static final Property<NotesDraftsBean> callWord = new Property<>(__INSTANCE, 7, 7, String.class, "callWord");

  public static final Property<NotesDraftsBean> text = new Property<>(__INSTANCE, 8, 8, String.class, "text");

  public static final Property<NotesDraftsBean> fileKey = new Property<>(__INSTANCE, 9, 9, String.class, "fileKey");

  public static final Property<NotesDraftsBean> remark = new Property<>(__INSTANCE, 10, 10, String.class, "remark");

  public static final Property<NotesDraftsBean> link = new Property<>(__INSTANCE, 11, 11, String.class, "link");

  public static final Property<NotesDraftsBean> uuid = new Property<>(__INSTANCE, 12, 12, String.class, "uuid");

  public static final Property<NotesDraftsBean> intention = new Property<>(__INSTANCE, 13, 17, String.class, "intention");

  public static final Property<NotesDraftsBean> generateCategory = new Property<>(__INSTANCE, 14, 20, Integer.class, "generateCategory");

  public static final Property<NotesDraftsBean> templateId = new Property<>(__INSTANCE, 15, 19, Integer.class, "templateId");

  public static final Property<NotesDraftsBean> encryptContent = new Property<>(__INSTANCE, 16, 15, String.class, "encryptContent");

  /**
   * Stored in the database as a String and exposed on the entity as a List, with
   * NotesDraftsBean.ImageSourceListConverter converting in both directions.
   */
  public static final Property<NotesDraftsBean> multimodalImageSource = new Property<>(__INSTANCE, 17, 16, String.class, "multimodalImageSource", false, "multimodalImageSource", NotesDraftsBean.ImageSourceListConverter.class, List.class);

  /**
   * Holds the NotesBean id that the note relation points at, and the RelationInfo below names this
   * property as its link.
   */
  public static final Property<NotesDraftsBean> noteId = new Property<>(__INSTANCE, 18, 13, long.class, "noteId", true);

  /**
   * The order here must match the ordinals declared above, 0 through 18, because each property's
   * ordinal is its index in this array.
   */
  public static final Property<NotesDraftsBean>[] __ALL_PROPERTIES = new Property[]{
    id,
    noteType,
    recordDuration,
    oriFilePath,
    mp3FilePath,
    createTime,
    updateTime,
    callWord,
    text,
    fileKey,
    remark,
    link,
    uuid,
    intention,
    generateCategory,
    templateId,
    encryptContent,
    multimodalImageSource,
    noteId
  };

  public static final Property<NotesDraftsBean> __ID_PROPERTY = id;

  public static final int __ENTITY_ID = 7;

  public static final String __ENTITY_NAME = "NotesDraftsBean";

  public static final String __DB_NAME = "NotesDraftsBean";

  /**
   * Links a draft to its NotesBean through noteId. The ToOneGetter hands the library the entity's
   * note field, which it reads directly rather than through an accessor.
   */
  public static final RelationInfo<NotesDraftsBean, NotesBean> note = new RelationInfo<NotesDraftsBean, NotesBean>(__INSTANCE, NotesBean_.__INSTANCE,
    NotesDraftsBean_.noteId, new ToOneGetter<NotesDraftsBean, NotesBean>() {
    @Override
    public ToOne<NotesBean> getToOne(NotesDraftsBean entity) {
      return entity.note;
    }
  });

  @Override
  public Property<NotesDraftsBean>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<NotesDraftsBean> getIdProperty() {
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
  public Class<NotesDraftsBean> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  @Override
  public CursorFactory<NotesDraftsBean> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public IdGetter<NotesDraftsBean> getIdGetter() {
    return __ID_GETTER;
  }

  /**
   * Returns the entity's id through getId(), and NotesDraftsBeanCursor.getId delegates here
   * through __ID_GETTER.
   */
  public static final class NotesDraftsBeanIdGetter implements IdGetter<NotesDraftsBean> {
    @Override
    public long getId(NotesDraftsBean object) {
      return object.getId();
    }
  }
}
