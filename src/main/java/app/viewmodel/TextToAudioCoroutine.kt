/*
 * Turns text into an audio file under path, reusing the file named by
 * FileUtil.getAudioFileName(text) when it exists and is non-empty. Otherwise the repository
 * generates the file, and either outcome is emitted as ViewState.ShowGenerateAudio tagged with
 * isMe.
 */
package app.viewmodel

import app.ui.state.ViewState
import app.webbridge.AppLog
import app.webbridge.FileUtil
import java.io.File

/**
 * 文本生成为音频
 * @param text 生成的文本
 * @param path 保存文件的路径（不包含文件名）
 * @param isMe 是不是自己是发送消息方
 * */
internal suspend fun VoiceChatViewModel.textToAudioCoroutine(text: String, path: String,isMe: Boolean) {

    val fileName = FileUtil.getAudioFileName(text)
    val oldFile =  File(path,fileName)
    // A zero-length file is not reused and is generated again.
    if (oldFile.exists()&&oldFile.length()>0){

        val generateTime = System.currentTimeMillis()
        // A reused file reports success with an empty failure message and a timestamp, which the
        // generation path leaves out.
        sendShareFlow(ViewState.ShowGenerateAudio(isMe,true, text,oldFile.absolutePath?:"","",generateTime))
        AppLog.warn(TAG,"textToAudio-oldFile.exists:${oldFile.absolutePath},size:${oldFile.length()}")
        return
    }

    AppLog.warn(TAG,"textToAudio-start")

    val result = repository.getTextToAudio(text,path, fileName)

    AppLog.warn(TAG,"VoiceChatViewModel-textToAudio:$result")
    val success = result?.isSuccess?:false
    // With no result or no filePath, the expected path/fileName is reported while success is
    // false.
    val audioPath = result?.filePath?:oldFile.absolutePath
    val failedMsg = result?.message?:""
    sendShareFlow(ViewState.ShowGenerateAudio(isMe,success, text,audioPath,failedMsg))
}
