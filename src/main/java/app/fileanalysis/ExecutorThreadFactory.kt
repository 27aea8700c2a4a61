package app.fileanalysis

import java.util.concurrent.ThreadFactory

/**
 * Makes the single background thread on which FileAnalysisManager encrypts sources.
 */
class ExecutorThreadFactory : ThreadFactory {
    override fun newThread(r: Runnable): Thread = Thread(r, "file-analysis-encrypt").apply { isDaemon = true }
}
