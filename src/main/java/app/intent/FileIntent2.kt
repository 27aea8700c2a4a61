/*
 * Sealed set of file UI intents: uploading, image disposing, speech-to-text and text-to-speech
 * requests, and cancelling uploads either by path or all at once. The data classes compare by
 * value, while the two objects are single instances.
 */
package app.intent

import com.valmevio.notes.base.IUiIntent

sealed class FileIntent2 : IUiIntent {
    data class UploadFile(
        val filepath:String,
        val fileType:Int,
        val uuid:String
    ):FileIntent2()

    data class DisposeImage(
        val path:String,
        val uuid:String
    ):FileIntent2()

    data class GetAudioToText(
        val token:String,
        val priority:Int,
        val filePath:String,
        val start:Int,
        val end:Int
    ):FileIntent2()

    data class GetTextToAudio(
        val isCache: Boolean, val token: String, val text: String, val filePath: String
    ):FileIntent2()

    data class CancelUpload(val path:String):FileIntent2()

    /**
     * A plain object compares by identity, which suffices with one instance; its toString reports
     * CanceAllUploads.
     */
    object CancelAllUploads : FileIntent2(){
        override fun toString(): String {
            return "CanceAllUploads"
        }

        // Fixed hash, as a data object named after its toString text would have
        override fun hashCode(): Int {
            return -51149150
        }
    }

    data class DisposeAndUploadFile(
        val path:String
    ):FileIntent2()

    data object ClearRecordCache : FileIntent2(){
        override fun toString(): String {
            return "ClearRecordCache"
        }
    }
}
