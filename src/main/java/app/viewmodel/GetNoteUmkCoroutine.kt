/*
 * Fetches the note encryption key from the notes repository and stores it in EncryptKeyStore only
 * when the call succeeds and the key is non-empty; otherwise the stored key is left as it was.
 */
package app.viewmodel

import app.crypto.EncryptKeyStore
import com.valmevio.notes.bean.notes.NoteUmkBean
import kotlinx.coroutines.coroutineScope

class GetNoteUmkCoroutine(
    private val viewModel: HomeViewModel
) {
    suspend fun run() = coroutineScope {
        val resultInfoBean = viewModel.notesRepository.fetchUmk()
        if (resultInfoBean.isSuccess() && !resultInfoBean.data?.encryptKey.isNullOrEmpty()) {
            EncryptKeyStore.setEncryptKey((resultInfoBean.data as NoteUmkBean).encryptKey)
        }
    }
}
