package app.fileanalysis

/**
 * The step of a note's generation at which it failed.
 */
enum class AnalysisStep {
    PREPROCESS, UPLOAD, ANALYSIS, ADD_NOTE
}
