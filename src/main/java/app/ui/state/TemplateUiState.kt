/*
 * Defines the template screen's states: idle, loading, template check result, template usage with
 * remaining count, and user info outcome.
 */
package app.ui.state

import com.valmevio.notes.base.IUiState
import com.valmevio.notes.bean.RecordCategoryGroupBean
import com.valmevio.notes.bean.TemplateUsageBean

/**
 * Unlike the other results, TemplateUsageList and UserInfo declare var properties, so their fields
 * can be reassigned after the state object is created.
 */
sealed class TemplateUiState : IUiState {

    /**
     * 未开始
     */
    data object Idle : TemplateUiState()

    /**
     * loading
     */
    data object Loading : TemplateUiState()

    /**
     * 校验模板结果
     */
    data class CheckTemplate(val isSuccess: Boolean, val msg: String) : TemplateUiState()

    /**
     * 模板使用列表
     */
    data class TemplateUsageList(
        var bean: TemplateUsageBean?,
        var templateList: List<RecordCategoryGroupBean>?,
        var remainingCount: Int
    ) : TemplateUiState()

    /**
     * 获取用户信息
     */
    data class UserInfo(var isSuccess: Boolean, var msg: String) : TemplateUiState()
}
