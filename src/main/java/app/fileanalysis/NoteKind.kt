package app.fileanalysis

/**
 * The kind of source a note is generated from, which picks its FileAnalysisStrategy.
 */
enum class NoteKind {
    IMAGE, AUDIO, LINK, NONE
}
