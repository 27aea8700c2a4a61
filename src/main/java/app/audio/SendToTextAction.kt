/*
 * Passes the merged audio file and its type to RecorderManager.sendToText.
 */
package app.audio

object SendToTextAction : (Int, String) -> Unit {
    override fun invoke(type: Int, mergedFile: String) {
        RecorderManager.sendToText(type, mergedFile)
    }
}
