/*
 * Callback contract for recorder events: completion, per-second ticks, and transcribed text chunk
 * lists.
 */
package app.audio

interface RecorderListener2 {
    fun onFinished() // 录音结束
    fun onTextResult(
        finalChunks: List<ContinuousAudioProcessor.TextChunk>,
        layeredChunks: List<ContinuousAudioProcessor.TextChunk>
    ) // 文字结果

    fun onTick(sec: Int)// 录音计时
}
