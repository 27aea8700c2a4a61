/*
 * Declares the sealed set of events for one generation task: four that carry a FileAnalysisBean,
 * one for a streamed answer chunk, and one for failure.
 */
package app.fileanalysis

import com.valmevio.notes.bean.GptAnswerStreamBean
import com.valmevio.notes.bean.notes.FileAnalysisBean

/**
 * What FileAnalysisManager reports of one generation task, step by step.
 */
sealed class AnalysisEvent {
    data class PreprocessDone(val bean: FileAnalysisBean) : AnalysisEvent()
    data class Saved(val bean: FileAnalysisBean) : AnalysisEvent()
    data class Uploaded(val bean: FileAnalysisBean) : AnalysisEvent()
    data class ContentChunkEvent(val bean: GptAnswerStreamBean) : AnalysisEvent()
    data class Analyzed(val bean: FileAnalysisBean) : AnalysisEvent()
    /**
     * Names the AnalysisStep that broke, a message and the cause.
     */
    data class Failed(val step: AnalysisStep, val errorMsg: String, val error: Throwable) : AnalysisEvent()
}
