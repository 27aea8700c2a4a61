/*
 * Closed set of audio-note UI intents, each carrying only the data its request needs.
 */
package app.intent

import com.valmevio.notes.base.IUiIntent
import com.valmevio.notes.bean.db.NotesDraftsBean

sealed class AudioNotesIntent : IUiIntent {
    data class DeleteDrafts(
        val bean: NotesDraftsBean,
    ) : AudioNotesIntent()

    data class ConvertPcmToMp3(
        val filePath: String,
    ) : AudioNotesIntent()
}
