package app.viewmodel

import app.ui.state.UiState
import com.valmevio.notes.bean.AddQuestionBean
import com.valmevio.notes.bean.ModelBean
import com.valmevio.notes.bean.ResultInfoBean
import app.webbridge.AppLog
import app.webbridge.DateUtils

suspend fun ChatWebViewModel.addQuestionCoroutine(
    question: String,
    selectedStateList: List<String>,
    searchModel: String,
    selectModelBean: ModelBean?,
    models: String,
    tempOldConversationId: Int?,
    tempType: Int,
    parentId: Int?,
    regenerateSign: Boolean,
) {
// 如果有笔记
    val tempQuery =
        if (selectedStateList.isNotEmpty()) selectedStateList.joinToString(",") else question
    // Only a flag; the file keys travel in the query text, comma-joined, as the conversation's
    // file item (ChatWebActivity.showAddQuestion then asks the typed question in it).
    val tempNoteIds = if (selectedStateList.isNotEmpty()) 1 else null
    val tempQuestionType =
        if (selectedStateList.isNotEmpty()) 1 else 0
    // Research mode wins over file mode: type 3, else 1 with files, 0 without.
    val tempSearchMode = if (searchModel == "research") 3 else tempQuestionType
    var newResultInfoBean: ResultInfoBean<AddQuestionBean>?
    newResultInfoBean = repository.addQuestion(
        questionType = tempSearchMode,
        answer = models,
        question = tempQuery,
        conversationId = tempOldConversationId,
        model = selectModelBean?.model,
        search = tempType,
        status = tempNoteIds,
        noteId = parentId
    )

    AppLog.info(
        tag, "ViewModel-addQuestion:" + newResultInfoBean
    )
    AppLog.info(
        tag,
        "ViewModel-addQuestionresult?.isSuccess():${newResultInfoBean?.isSuccess()},OLD-conversationId:${tempOldConversationId},newid:${newResultInfoBean?.data?.conversationId}",
    )
    if (newResultInfoBean != null && newResultInfoBean.isSuccess()) {
        newResultInfoBean.data?.apply {
            // Restore the typed question, since the sent query may have been the file keys; times
            // are stamped locally.
            this.question = question
            createTime = DateUtils.getCurrentDate()
            updateTime = createTime
        }
        sendShareFlow(
            UiState.ShowAddQuestion(
                isFile = selectedStateList.isNotEmpty(),
                question = question,
                isCreate = regenerateSign,
                bean = newResultInfoBean.data,
                modelBean = selectModelBean,
            )
        )
    } else {
        // A null result and an unsuccessful one both end here; the server message is preferred.
        val tempError = newResultInfoBean?.msg ?: "添加问题失败,请稍后重试"
        sendShareFlow(UiState.ShowAddQuestionFail(tempError))
    }
}
