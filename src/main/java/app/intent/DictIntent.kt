/*
 * Sealed set of dictionary UI intents (list, add, delete), each carrying a token.
 */
package app.intent

import com.valmevio.notes.base.IUiIntent

sealed class DictIntent: IUiIntent {
    data class GetDictList (val token: String) : DictIntent()
    data class AddDict (val token: String, val word: String) : DictIntent()
    data class DeleteDict (val token:String, val id: Int) : DictIntent()
}
