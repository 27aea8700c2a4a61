/*
 * Stores chat history records in ObjectBox, keyed in practice by conversationId together with the
 * logged-in account (LoginInfo.uid), alongside a box of chat items. init must run first because
 * both boxes are lateinit. Most methods query for the existing record of a conversation under the
 * current account and copy its box id, or its fields, before calling put, so that put overwrites
 * that row instead of adding a second one. The batch upsert and the full clear run on IO
 * coroutines and return before their work is done; the other methods run on the caller's thread.
 */
package app.db

import com.google.gson.Gson
import com.valmevio.notes.base.MyApplication
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.db.YTChatHistoryBean
import com.valmevio.notes.bean.db.YTChatHistoryBean_
import com.valmevio.notes.bean.db.YTChatItemBean
import com.valmevio.notes.bean.db.YTChatItemBean_
import io.objectbox.Box
import io.objectbox.query.QueryBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.webbridge.AppLog

object DatabaseHelper {
    /**
     * Both boxes are lateinit, so any call made before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var chatHistoryBox: Box<YTChatHistoryBean>
    private lateinit var chatItemBox: Box<YTChatItemBean>
    private const val TAG = "ZT5-" + "DatabaseHelper"

    fun init(app: MyApplication) {
        chatHistoryBox = app.boxStore.boxFor(YTChatHistoryBean::class.java)
        chatItemBox = app.boxStore.boxFor(YTChatItemBean::class.java)
    }

    /**
     * 保存历史记录
     */
    fun saveHistory(historyBean: YTChatHistoryBean): YTChatHistoryBean {
        // Looks for the stored record of the same conversation under the current account;
        // conversationId is widened to Long for the query.
        val old = chatHistoryBox.query()
            .equal(YTChatHistoryBean_.conversationId, historyBean.conversationId.toLong())
            .equal(
                YTChatHistoryBean_.account,
                LoginInfo.uid,
                QueryBuilder.StringOrder.CASE_SENSITIVE
            )
            .build()
            .findFirst()
        if (old != null) {
            // Reusing the stored id makes put update that row; with the default id of 0, put
            // inserts a new row and the conversation ends up stored twice.
            historyBean.id = old.id
        }
        // The account is set after the lookup, so the saved record always belongs to the current
        // uid whatever the caller put in the bean.
        historyBean.account = LoginInfo.uid
        val boxId = chatHistoryBox.put(historyBean)
        AppLog.i(TAG, "Db-saveHistory:$boxId")
        return historyBean

    }

    /**
     * 保存历史记录条数据
     */
    fun updateChatHistory(histroyBean: YTChatHistoryBean) {
        histroyBean.account = LoginInfo.uid
        val old = chatHistoryBox.query()
            .equal(YTChatHistoryBean_.conversationId, histroyBean.conversationId.toLong())
            .equal(
                YTChatHistoryBean_.account,
                LoginInfo.uid,
                QueryBuilder.StringOrder.CASE_SENSITIVE
            )
            .build()
            .findFirst()
        AppLog.e(TAG, "updateChatHistory insert前:${old?.id}")
        // Only these four fields are copied onto the stored record, so its other fields, such as
        // chatItems, keep their stored values; if no record exists, nothing is written.
        if (old != null) {
            old.updateTime = histroyBean.updateTime
            old.createTime = histroyBean.createTime
            old.question = histroyBean.question
            old.title = histroyBean.title
            AppLog.e(TAG, "updateChatHistory insert后:${chatHistoryBox.put(old)}")
        }
    }

    /**
     * 查询所有历史记录
     */
    fun getHistoryAll(): MutableList<YTChatHistoryBean> {
        // The records of the current account, newest updateTime first, or an empty list if there
        // are none.
        val data =
            chatHistoryBox.query()
                .equal(
                    YTChatHistoryBean_.account,
                    LoginInfo.uid,
                    QueryBuilder.StringOrder.CASE_SENSITIVE
                )
                .orderDesc(YTChatHistoryBean_.updateTime)
                .build()
                .find()
        data.forEachIndexed { index, bean ->
            AppLog.i(TAG, "getHistoryAll-index:${index},$bean")
        }
        return data
    }

    /**
     * 通过id查找数据
     */
    fun findChatHistoryByChatItem(id: Long): YTChatHistoryBean? {
        // Finds the chat item whose questionId equals id, then the history whose conversationId
        // equals that item's questionId under the current account; the result is null if either
        // step finds nothing.
        val ytChatItemBean = chatItemBox.query()
            .equal(YTChatItemBean_.questionId, id)
            .build()
            .findFirst()
        return ytChatItemBean?.let {
            val fistChatItem = chatHistoryBox.query()
                .equal(YTChatHistoryBean_.conversationId, it.questionId.toLong())
                .equal(
                    YTChatHistoryBean_.account,
                    LoginInfo.uid,
                    QueryBuilder.StringOrder.CASE_SENSITIVE
                )
                .build()
                .findFirst()
            return@let fistChatItem
        }
    }

    fun updateChatHistoryTitle(id: Int, title: String): Boolean {
        // Returns true only when a record exists for this conversation and account and put returns
        // a non-zero id; otherwise returns false.
        val old = chatHistoryBox.query()
            .equal(YTChatHistoryBean_.conversationId, id.toLong())
            .equal(
                YTChatHistoryBean_.account,
                LoginInfo.uid,
                QueryBuilder.StringOrder.CASE_SENSITIVE
            )
            .build()
            .findFirst()
        AppLog.e(TAG, "updateChatHistory 更新前:${old?.id}")
        if (old != null) {
            old.title = title
            val boxId = chatHistoryBox.put(old)
            AppLog.e(TAG, "updateChatHistory 更新后:${boxId}")
            return boxId != 0L
        }
        return false
    }

    /**
     * 批量插入历史记录数据
     * @param newList 要插入的新数据列表
     */
    fun insertOrUpdateChatHistoryList(newList: List<YTChatHistoryBean?>?) {
        // Fire-and-forget: the scope is created on the spot and not kept, so the caller cannot
        // await or cancel the write and gets back before it happens.
        CoroutineScope(Dispatchers.IO).launch {
            val isInserList = mutableListOf<YTChatHistoryBean>()
            val all = chatHistoryBox.all
            AppLog.e(TAG, "insertOrUpdateChatHistoryList插入前:${all.size}")
            // Drops a null list and null entries; when nothing remains, the loop is skipped.
            val newList = newList?.filterNotNull().orEmpty()
            newList.let {
                if (it.isNullOrEmpty()) {
                    return@let
                }
                AppLog.e(TAG, "insertOrUpdateChatHistoryList插入前-list:${it.size}")
                it.forEach { histoyBean ->
                    histoyBean.account = LoginInfo.uid
                    val old = chatHistoryBox
                        .query()
                        .equal(
                            YTChatHistoryBean_.conversationId,
                            histoyBean.conversationId.toLong()
                        )
                        .equal(
                            YTChatHistoryBean_.account,
                            LoginInfo.uid,
                            QueryBuilder.StringOrder.CASE_SENSITIVE
                        )
                        .build()
                        .findFirst()
                    if (old != null) {
                        // Carries the stored record's chat items over to the incoming bean, so
                        // replacing the record keeps them, in addition to any items the bean
                        // already holds.
                        histoyBean.chatItems.addAll(old.chatItems)
                    }
                    // An id of 0 makes put insert a new record; a stored id makes it overwrite the
                    // existing one.
                    histoyBean.id = old?.id ?: 0
                    val result = chatHistoryBox.put(histoyBean)
                    AppLog.e(
                        TAG,
                        "insertOrUpdateChatHistoryList-result:$result,cid:${histoyBean.conversationId}" +
                                ",quesation:${histoyBean.question}"
                    )
                    if (old == null) {
                        isInserList.add(histoyBean)
                    }
                }
                // Reads every record of every account only to log the total count after the batch.
                val all = chatHistoryBox.all
                AppLog.e(TAG, "insertOrUpdateChatHistoryList插入后:${all.size}")
            }
        }
    }


    /**
     * 删除不在列表中的历史记录并获取已删除的记录列表
     * @param list 服务器返回的可用数据列表
     * @param account 所属账号
     * @return 被删除的记录列表
     */
    fun queryAndDeleteChatHistoryNotInList(
        list: MutableList<YTChatHistoryBean>,
        account: String = LoginInfo.uid
    ): MutableList<YTChatHistoryBean> {
        // 提取服务器返回的所有ID
        val serverIds = list.map { it.conversationId }.toIntArray()
        // 查询所有不在服务器返回数据中的记录
        val removeList = chatHistoryBox.query()
            .notIn(YTChatHistoryBean_.conversationId, serverIds)
            .equal(
                YTChatHistoryBean_.account,
                account,
                QueryBuilder.StringOrder.CASE_SENSITIVE
            ).build()
            .find()
        // Only records of the given account are removed. For example, with server ids [1, 2] and
        // local conversations 1, 2 and 3 for that account, only 3 is deleted and returned.
        if (!removeList.isNullOrEmpty()) {
            chatHistoryBox.remove(removeList)
        }
        val removeids = removeList.map { it.conversationId }
        // Logs the conversationIds of the removed records, serialized by Gson.
        AppLog.e(TAG, "queryAndDeleteChatHistoryNotInList-removeids:${Gson().toJson(removeids)}")

        // Returns the removed beans so the caller can act on them; the list is empty when nothing
        // matched.
        return removeList
    }

    //清除所有数据
    fun clearAllData() {
        // Empties both boxes for every account, not only the current uid, and does not wait. A
        // failure is caught and logged; if the history box throws, the item box is left uncleared.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                chatHistoryBox.removeAll()
                chatItemBox.removeAll()
                AppLog.i(TAG, "clearAllData: 所有数据已清除")
            } catch (e: Exception) {
                e.printStackTrace()
                AppLog.e(TAG, "clearAllData: 清除数据时发生异常:${e.message}")
            }
        }
    }
}
