/*
 * Receives each UiState a flow emits and routes it to the matching display method on the chat
 * activity, unpacking that state's fields as arguments. The checks form one if-else chain, so at
 * most one branch handles a state and a state matching none is ignored. Most states map to a
 * single activity call; ShowAddQuestionFail also stops the input fragment's loading.
 */
package com.valmevio.notes.ui

import kotlinx.coroutines.flow.FlowCollector
import app.ui.state.UiState

internal class UiStateCollector(private val activity: ChatWebActivity) : FlowCollector<UiState> {

    /**
     * Fields are forwarded unchanged and nothing is stored here, so emitting the same state twice
     * calls the activity twice.
     */
    override suspend fun emit(value: UiState) {
        // Success carries no data, so only the bare callback runs.
        if (value is UiState.Success) {
            activity.showSuccess()
        } else if (value is UiState.Toast2) {
            activity.showToast(value.msg)
        } else if (value is UiState.ShowChatHistoryList) {
            // Both flags pass through with the bean; the failure state ShowChatHistoryListFail
            // carries the same two flags plus a message.
            activity.showChatHistoryList(value.isPoll, value.isRefresh, value.bean)
        } else if (value is UiState.ShowDeleteChat) {
            activity.showDeleteChat(value.position, value.conversationId)
        } else if (value is UiState.ShowAudioText) {
            activity.showAudioText(value.text)
        } else if (value is UiState.ShowAudioTextFail) {
            activity.showAudioTextFail(value.msg)
        } else if (value is UiState.ShowUserInfo) {
            activity.showUserInfo(value.user)
        } else if (value is UiState.ShowChatHistoryListForDb) {
            // History from the database has its own method, separate from ShowChatHistoryList.
            activity.showChatHistoryListForDb(value.list)
        } else if (value is UiState.ShowAddQuestion) {
            activity.showAddQuestion(value.isFile, value.question, value.isCreate, value.bean, value.modelBean)
        } else if (value is UiState.ShowSaveChatHistory) {
            activity.showSaveChatHistory(value.bean)
        } else if (value is UiState.ShowUpdateHistory) {
            activity.showUpdateHistory(value.bean)
        } else if (value is UiState.ShowGenerateAudio) {
            // The method name differs from the state: this calls showGenerateAudioView with the
            // cache and success flags, file path and message.
            activity.showGenerateAudioView(value.isCache, value.isSuccess, value.filePath, value.msg)
        } else if (value is UiState.ShowUpgradeInfo) {
            // ShowUpgradeInfo is routed to showUpgradeInfoResult, not a same-named method.
            activity.showUpgradeInfoResult(value.bean)
        } else if (value is UiState.ShowModelList) {
            activity.showModelList(value.list)
        } else if (value is UiState.ShowSearchChatHistoryList) {
            activity.showSearchChatHistoryList(value.bean)
        } else if (value is UiState.ShowRecommendList) {
            activity.showRecommendList(value.list)
        } else if (value is UiState.ShowUploadProgress) {
            // Progress, failure and completion of uploads all carry the file path, so the activity
            // can match each update to its file.
            activity.showUploadProgress(value.filePath, value.progress)
        } else if (value is UiState.ShowUploadFail) {
            activity.showUploadFail(value.filePath)
        } else if (value is UiState.ShowUploadComplete) {
            activity.showUploadComplete(value.filePath, value.fileType, value.bean)
        } else if (value is UiState.ShowTextToAudio) {
            activity.showTextToAudio(value.isSuccess, value.filePath, value.msg)
        } else if (value is UiState.ShowPraseFile) {
            activity.showPraseFile(value.status, value.filePath)
        } else if (value is UiState.ShowUpOrDown) {
            // ShowUpOrDown carries no fields.
            activity.showUpOrDown()
        } else if (value is UiState.ShowDownloadFile) {
            activity.showDownloadFile(value.isSuccess, value.filePath, value.msg)
        } else if (value is UiState.ShowAddQuestionFail) {
            activity.showToast(value.msg)
            // emotionMainFragment is lateinit and may not be created yet
            val fragment = try {
                activity.emotionMainFragment
            } catch (e: UninitializedPropertyAccessException) {
                null
            }
            fragment?.stopTalkLoadding()
        } else if (value is UiState.ShowFeedback) {
            activity.showFeedback(value.isSuccess, value.msg)
        } else if (value is UiState.ShowBenefitInfo) {
            activity.showBenefitInfo(value.isSuccess, value.bean, value.errorMsg, value.fileKeyList, value.text)
        } else if (value is UiState.ShowH5ZipVersion) {
            activity.showH5ZipVersion(value.versionInfo)
        } else if (value is UiState.ShowChatHistoryListFail) {
            activity.showChatHistoryListFail(value.isPoll, value.isRefresh, value.msg)
        } else if (value is UiState.ShowClearData) {
            activity.showClearData(value.deleteList)
        } else if (value is UiState.ShowAddNote) {
            activity.showAddNote(value.isSuccess, value.bean)
        } else if (value is UiState.ShowClearChatHistory) {
            // ShowClearChatHistory maps to showClearHistory with only its success flag.
            activity.showClearHistory(value.isSuccess)
        } else if (value is UiState.ShowConversationTitle) {
            activity.showConversationTitle(value.conversationId, value.title)
        }


    }

}
