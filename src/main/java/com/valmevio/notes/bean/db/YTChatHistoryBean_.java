/*
 * Describes the YTChatHistoryBean entity to ObjectBox through the EntityInfo contract. It gives
 * the database name, entity id 3, ten stored properties and which one is the key, plus the cursor
 * factory and id getter the store uses to write and identify objects. Each Property records the
 * shared __INSTANCE, an ordinal matching its slot in __ALL_PROPERTIES, a property id and a type.
 * The chatItems RelationInfo links each history object to its list of YTChatItemBean objects,
 * whose metadata comes from YTChatItemBean_. The overridden getters only return these static
 * constants.
 */
package com.valmevio.notes.bean.db;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.relation.RelationInfo;

import java.util.List;

public final class YTChatHistoryBean_ implements EntityInfo<YTChatHistoryBean> {
  public static final String __DB_NAME = "YTChatHistoryBean";

  public static final int __ENTITY_ID = 3;

  public static final String __ENTITY_NAME = "YTChatHistoryBean";

  public static final Class<YTChatHistoryBean> __ENTITY_CLASS = YTChatHistoryBean.class;

  public static final CursorFactory<YTChatHistoryBean> __CURSOR_FACTORY = new YTChatHistoryBeanCursor.Factory();

  static final YTChatHistoryBeanIdGetter __ID_GETTER = new YTChatHistoryBeanIdGetter();

  /**
   * Static fields initialize in textual order, so this instance must be created before the
   * Property and RelationInfo fields below that receive it. Placed after them, they would be
   * handed null.
   */
  public static final YTChatHistoryBean_ __INSTANCE = new YTChatHistoryBean_();

  /**
   * Ordinal 0 and property id 1. The true flag marks it as the key property, which __ID_PROPERTY
   * also points at, and "id" is its database name.
   */
  public static final Property<YTChatHistoryBean> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  public static final Property<YTChatHistoryBean> conversationId = new Property<>(__INSTANCE, 1, 2, int.class, "conversationId");

  public static final Property<YTChatHistoryBean> title = new Property<>(__INSTANCE, 2, 3, String.class, "title");

  public static final Property<YTChatHistoryBean> question = new Property<>(__INSTANCE, 3, 4, String.class, "question");

  public static final Property<YTChatHistoryBean> createTime = new Property<>(__INSTANCE, 4, 5, String.class, "createTime");

  /**
   * flag and conversationType use Integer rather than int, so unlike conversationId they can hold
   * null.
   */
  public static final Property<YTChatHistoryBean> flag = new Property<>(__INSTANCE, 5, 6, Integer.class, "flag");

  public static final Property<YTChatHistoryBean> conversationType = new Property<>(__INSTANCE, 6, 7, Integer.class, "conversationType");

  public static final Property<YTChatHistoryBean> isCheck = new Property<>(__INSTANCE, 7, 8, boolean.class, "isCheck");

  public static final Property<YTChatHistoryBean> updateTime = new Property<>(__INSTANCE, 8, 9, String.class, "updateTime");

  public static final Property<YTChatHistoryBean> account = new Property<>(__INSTANCE, 9, 10, String.class, "account");

  /**
   * Kept in ordinal order, so index i holds the property declared with ordinal i; reordering would
   * break that match.
   */
  @SuppressWarnings("unchecked")
  public static final Property<YTChatHistoryBean>[] __ALL_PROPERTIES = new Property[]{
      id,
      conversationId,
      title,
      question,
      createTime,
      flag,
      conversationType,
      isCheck,
      updateTime,
      account
  };

  public static final Property<YTChatHistoryBean> __ID_PROPERTY = id;

  /**
   * To-many relation from a history object to its chat items, read from the entity's chatItems
   * field through the anonymous ToManyGetter. The target metadata is YTChatItemBean_.__INSTANCE,
   * and the trailing 1 is passed to ObjectBox as this relation's id.
   */
  public static final RelationInfo<YTChatHistoryBean, YTChatItemBean> chatItems = new RelationInfo<YTChatHistoryBean, YTChatItemBean>(__INSTANCE, YTChatItemBean_.__INSTANCE,
      new ToManyGetter<YTChatHistoryBean, YTChatItemBean>() {
        @Override
        public List<YTChatItemBean> getToMany(YTChatHistoryBean entity) {
          return entity.chatItems;
        }
      }, 1);

  @Override
  public Property<YTChatHistoryBean>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<YTChatHistoryBean> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public CursorFactory<YTChatHistoryBean> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public IdGetter<YTChatHistoryBean> getIdGetter() {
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
  public Class<YTChatHistoryBean> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  /**
   * Reads the key through getId, the accessor for the field that the id property describes.
   */
  public static final class YTChatHistoryBeanIdGetter implements IdGetter<YTChatHistoryBean> {
    @Override
    public long getId(YTChatHistoryBean object) {
      return object.getId();
    }
  }
}
