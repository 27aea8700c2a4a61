/*
 * Writes a YTChatHistoryBean into ObjectBox. put sends four strings in a collect400000 call, then
 * the account, ids, flags and isCheck in a collect313311 call that returns the assigned id. It
 * then copies that id onto the entity, attaches the store and applies pending chatItems changes.
 * Factory is how YTChatHistoryBean_ hands this class to the store.
 */
package com.valmevio.notes.bean.db;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class YTChatHistoryBeanCursor extends Cursor<YTChatHistoryBean> {
  private static final YTChatHistoryBean_.YTChatHistoryBeanIdGetter ID_GETTER = YTChatHistoryBean_.__ID_GETTER;

  private static final int __ID_conversationId = YTChatHistoryBean_.conversationId.id;

  private static final int __ID_title = YTChatHistoryBean_.title.id;

  private static final int __ID_question = YTChatHistoryBean_.question.id;

  private static final int __ID_createTime = YTChatHistoryBean_.createTime.id;

  private static final int __ID_flag = YTChatHistoryBean_.flag.id;

  private static final int __ID_conversationType = YTChatHistoryBean_.conversationType.id;

  private static final int __ID_isCheck = YTChatHistoryBean_.isCheck.id;

  private static final int __ID_updateTime = YTChatHistoryBean_.updateTime.id;

  private static final int __ID_account = YTChatHistoryBean_.account.id;

  public YTChatHistoryBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, YTChatHistoryBean_.__INSTANCE, boxStore);
  }

  @Override
  public long getId(YTChatHistoryBean entity) {
    return ID_GETTER.getId(entity);
  }

  /**
   * @noinspection ConstantConditions
   */
  @Override
  public long put(YTChatHistoryBean entity) {
    String title = entity.getTitle();
    int __id2 = title != null ? __ID_title : 0;
    String question = entity.getQuestion();
    int __id3 = question != null ? __ID_question : 0;
    String createTime = entity.getCreateTime();
    int __id4 = createTime != null ? __ID_createTime : 0;
    String updateTime = entity.getUpdateTime();
    int __id8 = updateTime != null ? __ID_updateTime : 0;
    // The opening call uses id 0 and flag 1 and carries title, question, createTime and
    // updateTime, skipping any that are null through column id 0.
    collect400000(cursor, 0, 1, __id2, title, __id3, question, __id4, createTime, __id8, updateTime);
    String account = entity.getAccount();
    int __id9 = account != null ? __ID_account : 0;
    Integer flag = entity.getFlag();
    int __id5 = flag != null ? __ID_flag : 0;
    Integer conversationType = entity.getConversationType();
    int __id6 = conversationType != null ? __ID_conversationType : 0;
    // account goes in a string slot, and conversationId, flag and conversationType go in long
    // slots. isCheck is written to an int slot as 1 or 0. conversationId and isCheck are always
    // written, while a null flag or conversationType is skipped.
    long __assignedEntityId = collect313311(cursor, entity.getId(), 2, __id9, account, 0, null, 0, null, 0, null, __ID_conversationId, entity.getConversationId(), __id5, __id5 != 0 ? flag : 0, __id6, __id6 != 0 ? conversationType : 0, __ID_isCheck, entity.isCheck() ? 1 : 0, 0, 0, 0, 0, 0, 0, 0, 0);
    entity.setId(__assignedEntityId);
    attachEntity(entity);
    // Runs after setId and attachEntity, so pending changes to the chatItems relation are applied
    // to YTChatItemBean with the owner's assigned id.
    checkApplyToManyToDb(entity.chatItems, YTChatItemBean.class);
    return __assignedEntityId;
  }

  private void attachEntity(YTChatHistoryBean entity) {
    entity.__boxStore = boxStoreForEntities;
  }

  public static final class Factory implements CursorFactory<YTChatHistoryBean> {
    @Override
    public Cursor<YTChatHistoryBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new YTChatHistoryBeanCursor(tx, cursor, boxStore);
    }
  }
}
