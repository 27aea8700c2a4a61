package app.viewmodel

import app.crypto.AesCtrCipher
import app.crypto.EncryptKeyStore
import app.db.NotesDatabaseHelper
import com.valmevio.notes.bean.LoginInfo

suspend fun decryptNotesCoroutine() {
    val encryptKey = EncryptKeyStore.encryptKey
    // With no key stored, nothing is processed and no notes are updated.
    if (encryptKey.isEmpty()) {
        return
    }
    val updateNoteList = NotesDatabaseHelper.queryAllNotDecryptedNotes(LoginInfo.uid).onEach { note ->
        note.originCotentPlainText = AesCtrCipher.encryptWithNoteEncryptionKey(note.originContent,encryptKey)
        note.contentPlainText = AesCtrCipher.encryptWithNoteEncryptionKey(note.content,encryptKey)
    }
    // All processed notes are written back in a single list update.
    NotesDatabaseHelper.updateNoteList(updateNoteList)
}
