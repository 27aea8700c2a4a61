/*
 * Writes a single warning-level log entry under the view model's tag.
 */
package app.viewmodel

import app.webbridge.AppLog

fun ChatWebViewModel.textToAudioJob() {
    AppLog.warn(TAG, "ChatViewModel-generateSpeech:")
}
