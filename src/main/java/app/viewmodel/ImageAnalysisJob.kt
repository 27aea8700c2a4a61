/*
 * Streams an image analysis answer for a note over server-sent events and turns each callback into
 * a note state on the shared flow. Chunks arrive as stream states, then a completion or failure
 * state ends the stream.
 */
package app.viewmodel

import app.ui.state.NoteState
import app.webbridge.AppLog
import app.webbridge.RandomStrings

/**
 * Returns once the repository call returns; states are emitted from inside the callbacks, not
 * after them.
 */
suspend fun NoteViewModel.imageAnalysisJob(token: String,
                                           prompt: String?,
                                           key: String,
                                           noteId: Int) {

    // Each answer chunk is paired with a freshly generated random string. The complete and fail
    // states are stamped with the current time, so repeated events carry differing values.
    repository.imageAnalysisSSE(token, prompt, key, noteId, onAnswering = { answer ->

        val random = RandomStrings.generateRandomString()
        AppLog.info(tag,"\uD83D\uDD25 onAnswering 之前 StateFlow: ${_uiShareFlow.replayCache}")
        sendShareFlow(NoteState.PicAnalysisStream(answer, random))
        AppLog.info(tag,"\uD83D\uDD25 onAnswering 之后 StateFlow: ${_uiShareFlow.replayCache}")
        AppLog.info(tag,"getGptAnswerSteam-onAnswering:" + answer + ",random:" + random + "," + Thread.currentThread().name)

    }, onComplete = {

        AppLog.info(tag,"\uD83D\uDD25 onSuccess 之前 StateFlow: ${_uiShareFlow.replayCache}")
        sendShareFlow(NoteState.PicAnalysisStreamComplete(System.currentTimeMillis()))
        AppLog.info(tag,"\uD83D\uDD25 onSuccess 之后 StateFlow: ${_uiShareFlow.replayCache}")
        AppLog.info(tag,"getGptAnswerSteam-onSuccess:")

    }, onError = { error ->

        sendShareFlow(NoteState.PicAnalysisFail(error, System.currentTimeMillis()))
        AppLog.info(tag,"getGptAnswerSteam-onError:")

    })
}
