/*
 * Sealed set of template intents: load the usage list, check a template by id, or load user info
 * with a token.
 */
package app.intent

import com.valmevio.notes.base.IUiIntent

sealed class TemplateIntent: IUiIntent {
    data object GetTemplateUsageList: TemplateIntent(){
        override fun toString(): String {
            return "GetTemplateUsageList"
        }
    }

    data class CheckTemplate(val id: Int) : TemplateIntent()

    data class GetUserInfo(val token: String): TemplateIntent()
}
