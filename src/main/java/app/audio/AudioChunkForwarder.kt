/*
 * Forwards each audio chunk's file path to the current session, if any.
 */
package app.audio

object AudioChunkForwarder : (Int, String) -> Unit {
    override fun invoke(type: Int, filePath: String) {
        RecorderManager.session?.onNewAudioChunk(filePath)
    }
}
