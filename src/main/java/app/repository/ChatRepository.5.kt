/*
 * Wraps the app's chat, document, upload and download HTTP services in suspend functions that
 * switch to Dispatchers.IO before calling ApiClientProvider. Most methods build a String-keyed
 * parameter map and return the service's ResultInfoBean unchanged. Some catch exceptions and turn
 * them into an error-coded bean, while others let exceptions reach the caller. The upload methods
 * wrap the file in a ProgressRequestBody and send it as a multipart "file" part from an async
 * child, keeping the Deferred in uploadJobs under the file path until it completes. The download
 * helpers stream a response body to disk, and unzip extracts an archive into a directory; both
 * report success as a Boolean.
 */
package app.repository

import android.annotation.SuppressLint
import com.google.gson.Gson
import com.valmevio.notes.bean.AddQuestionBean
import com.valmevio.notes.bean.AudioTextBean
import com.valmevio.notes.bean.BenefitInfoBean
import com.valmevio.notes.bean.DownloadResultBean
import com.valmevio.notes.bean.ModelBean
import com.valmevio.notes.bean.RecommendBean
import com.valmevio.notes.bean.RenameConversationBean
import com.valmevio.notes.bean.ResultInfoBean
import com.valmevio.notes.bean.SpeechResult
import com.valmevio.notes.bean.UpgradeInfoBean
import com.valmevio.notes.bean.UploadAvatarResultBean
import com.valmevio.notes.bean.UploadFileResultBean
import com.valmevio.notes.bean.UserBean
import com.valmevio.notes.bean.VersionInfo
import com.valmevio.notes.bean.db.ChatHistoryListBean
import app.network.ApiClientProvider
import app.network.NetworkHelper
import app.webbridge.AppLog
import app.webbridge.BuildEnv
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.zip.ZipInputStream

class ChatRepository {

	/**
	 * Log tag passed to every AppLog call in this class.
	 */
	private val TAG = "ZT5-ChatRepository"




	/**
	 * There is no try/catch here, so network or parsing errors from getModelList propagate to the
	 * caller.
	 */
	suspend fun getModelList(): ResultInfoBean<List<ModelBean>> {
		val params = mutableMapOf<String, Any>().apply {
		}
		lateinit var response: ResultInfoBean<List<ModelBean>>
		return withContext(Dispatchers.IO) {
			response = ApiClientProvider.chatService.getModelList()
			response
		}
	}

	/**
	 * The call goes through NetworkHelper.makeRequest. Any exception becomes a bean with code "
	 * -1" and the exception message, or a fixed fallback text when the message is null.
	 */
	suspend fun getRecommendList(category: String): ResultInfoBean<List<RecommendBean>> = withContext(Dispatchers.IO) {
		try {
			AppLog.error(TAG, "getRecommendList")
			val response = NetworkHelper.makeRequest {
				ApiClientProvider.chatService.getRecommendList(category)
			}
			return@withContext response
		} catch (e: Exception) {
			return@withContext ResultInfoBean(" -1", e.message ?: "服务错误")
		}
	}

	/**
	 * Pages history filtered by question text. Any exception yields code "-1" with null message
	 * and data, so callers have to check the code rather than rely on the data.
	 */
	suspend fun getChatHistoryList(
		question: String,
		currentPage: Int,
		pageSize: Int
	): ResultInfoBean<ChatHistoryListBean> = withContext(Dispatchers.IO) {
		try {
			val params = mutableMapOf<String, Any>().apply {
				put("question", question)

				put("currentPage", currentPage)
				put("pageSize", pageSize)
			}

			val response = ApiClientProvider.chatService.getChatHistoryList(params)
			return@withContext response
		} catch (e: Exception) {
			return@withContext ResultInfoBean("-1", null, null)
		}
	}

	/**
	 * Same paging and failure handling as getChatHistoryList, but the filter is sent under
	 * "keywords" to the searchHistory endpoint.
	 */
	suspend fun searchHistory(
		keywords: String,
		currentPage: Int,
		pageSize: Int
	): ResultInfoBean<ChatHistoryListBean> = withContext(Dispatchers.IO) {
		try {
			val params = mutableMapOf<String, Any>().apply {
				put("keywords", keywords)
				put("currentPage", currentPage)
				put("pageSize", pageSize)
			}

			val response = ApiClientProvider.chatService.searchHistory(params)
			return@withContext response
		} catch (e: Exception) {
			return@withContext ResultInfoBean("-1", null, null)
		}
	}


	/**
	 * The caller chooses the engine and audio encoding. Exceptions are not caught.
	 */
	suspend fun generateSpeech(
		conversationId: String,
		question: String,
		questionId: String,
		engine: String,
		audioEncoding: String,
	): SpeechResult = withContext(Dispatchers.IO) {
		val params = mutableMapOf<String, Any?>().apply {
			put("conversationId", conversationId)
			put("question", question)
			put("questionId", questionId)
			put("engine", engine)
			put("audioEncoding", audioEncoding)
		}
		return@withContext ApiClientProvider.chatService.generateSpeech(params)
	}

	/**
	 * Uses the same getText2Audio endpoint as the second downloadFile, with fixed values:
	 * conversationType 4, engine "tts", PCM encoding, autoPlay off and a fixed bizIdentify.
	 */
	suspend fun getTextToAudio(
		conversationId: String,
		question: String,
		questionId: String,
	): SpeechResult = withContext(Dispatchers.IO) {
		val params = mutableMapOf<String, Any?>().apply {
			put("conversationId", conversationId)
			put("conversationType", 4)
			put("question", question)
			put("questionId", questionId)
			put("engine", "tts")
			put("audioEncoding", "pcm")
			put("autoPlay", false)
			put("bizIdentify", "appn64")
		}
		return@withContext ApiClientProvider.chatService.getText2Audio(params)
	}

	/**
	 * conversationType is forwarded as the caller's String here, while the speech requests send
	 * the integer 4.
	 */
	suspend fun getAudioText(
		conversationId: String,
		conversationType: String,
		questionId: String,
	): ResultInfoBean<AudioTextBean> = withContext(Dispatchers.IO) {
		var params = mutableMapOf<String, Any?>().apply {
			put("conversationId", conversationId)
			put("conversationType", conversationType)
			put("questionId", questionId)
		}

		return@withContext ApiClientProvider.chatService.getAudioText(params)
	}

	/**
	 * Sends only the two ids. Exceptions propagate.
	 */
	suspend fun getAudioToText(
		conversationId: String,
		questionId: String,
	): ResultInfoBean<AudioTextBean> = withContext(Dispatchers.IO) {
		val params = mutableMapOf<String, Any?>().apply {
			put("conversationId", conversationId)
			put("questionId", questionId)
		}
		return@withContext ApiClientProvider.chatService.getAudioToText(params)
	}

	/**
	 * Builds the same two-field body as getAudioToText; only the chatService endpoint differs, as
	 * in getAudioToText5 and getAudioToTextFinal below.
	 */
	suspend fun getAudioToText10(
		conversationId: String,
		questionId: String,
	): ResultInfoBean<AudioTextBean> = withContext(Dispatchers.IO) {
		val params = mutableMapOf<String, Any?>().apply {
			put("conversationId", conversationId)
			put("questionId", questionId)
		}
		return@withContext ApiClientProvider.chatService.getAudioToText10(params)
	}

	suspend fun getAudioToText5(
		conversationId: String,
		questionId: String,
	): ResultInfoBean<AudioTextBean> = withContext(Dispatchers.IO) {
		val params = mutableMapOf<String, Any?>().apply {
			put("conversationId", conversationId)
			put("questionId", questionId)
		}
		return@withContext ApiClientProvider.chatService.getAudioToText5(params)
	}

	suspend fun getAudioToTextFinal(
		conversationId: String,
		questionId: String,
	): ResultInfoBean<AudioTextBean> = withContext(Dispatchers.IO) {
		val params = mutableMapOf<String, Any?>().apply {
			put("conversationId", conversationId)
			put("questionId", questionId)
		}
		return@withContext ApiClientProvider.chatService.getAudioToTextFinal(params)
	}


	/**
	 * Takes the id as an Int and passes it straight to the service without a parameter map.
	 */
	suspend fun deleteConversation(
		conversationId: Int
	): ResultInfoBean<Any> = withContext(Dispatchers.IO) {
		val response = ApiClientProvider.chatService.deleteConversation(conversationId)
		return@withContext response
	}


	/**
	 * Removes a single question by its id through deleteQuestion.
	 */
	suspend fun clearChatHistory(
		questionId: String
	): ResultInfoBean<Any> = withContext(Dispatchers.IO) {

		val response = ApiClientProvider.chatService.deleteQuestion(questionId)
		return@withContext response
	}

	/**
	 * Wraps the raw content from getDocumentContent in a success-shaped bean with an empty
	 * message. A failing call throws instead of producing an error code.
	 */
	suspend fun getFilePreview(fileId: String, previewType: String):
			ResultInfoBean<String> = withContext(Dispatchers.IO) {

		val source = ApiClientProvider.documentService.getDocumentContent(fileId, previewType)
		val result = ResultInfoBean(" 0", "", source)
		return@withContext result
	}


	/**
	 * isFinish is sent as a Boolean value in the body, not as a string.
	 */
	suspend fun getTitle(userId: String, conversationId: String, isFinish: Boolean):
			ResultInfoBean<String> = withContext(Dispatchers.IO) {
		val params = mutableMapOf<String, Any>().apply {
			put("userId", userId)
			put("conversationId", conversationId)
			put("isFinish", isFinish)
		}
		val response = ApiClientProvider.chatService.getTitle(params)

		return@withContext response
	}



	/**
	 * answer is sent as an Int. Exceptions from the feedback call are not caught.
	 */
	suspend fun feedback(pilotType: String, version: String, question: String, answer: Int): ResultInfoBean<Any> =
		withContext(Dispatchers.IO) {
			val params = mutableMapOf<String, Any>().apply {
				put("createTime", "xxxx")
				put("pilotType", pilotType)
				put("version", version)
				put("question", question)
				put("answer", answer)

			}

			val response = ApiClientProvider.chatService.feedback(params)
			return@withContext response
		}

	/**
	 * Logs the whole response at warn level. On any exception it returns code "500" with the
	 * message, or "Unknown Error" when the message is null.
	 */
	suspend fun getUserInfo(token: String): ResultInfoBean<UserBean> = withContext(Dispatchers.IO) {
		try {
			val response = NetworkHelper.makeRequest {
				ApiClientProvider.chatService.getUserInfo(token)
			}
			AppLog.warn(TAG, "getUserInfo:${response}")
			return@withContext response
		} catch (e: Exception) {
			return@withContext ResultInfoBean("500", e.message ?: "Unknown Error")
		}
	}


	fun isCancel(): Boolean? {
		return null

	}


	@SuppressLint("NewApi")
	suspend fun uploadFile(
		filePath: String, onProgress: (Int) -> Unit
	): ResultInfoBean<UploadFileResultBean> = withContext(Dispatchers.IO) {
		val file = File(filePath)

		// Every progress value reported by the request body is forwarded to onProgress.
		val requestFile = ProgressRequestBody(file) { progress ->
			onProgress(progress)
		}

		val multipartBody = MultipartBody.Part.createFormData("file", file.name, requestFile)

		// async runs as a child of the withContext scope, so cancelling the calling coroutine also
		// cancels this upload.
		val uploadJob = async {
			val response = ApiClientProvider.uploadService.uploadFile(multipartBody)
			response
		}

		// Holds the in-flight Deferred weakly under its path, so it can be looked up while the
		// upload runs without keeping it alive.
		uploadJobs[filePath] = WeakReference(uploadJob)

		val result = uploadJob.await()

		// The entry is cleared only after await returns a result.
		uploadJobs.remove(filePath)

		result
	}

	@SuppressLint("NewApi")
	suspend fun uploadFileWithProgress(
		filePath: String, overwrite: Boolean = true, onProgress: (Int) -> Unit
	): ResultInfoBean<UploadFileResultBean> = withContext(Dispatchers.IO) {
		val file = File(filePath)

		// onProgress is passed directly instead of being wrapped in a lambda as in uploadFile.
		val requestFile = ProgressRequestBody(file, onProgress)

		// Builds the Content-Disposition header from the file name, quoted and escaped by OkHttp.
		val multipartBody = MultipartBody.Part.createFormData("file", file.name, requestFile)

		// overwrite goes as a separate text/plain part; the default true sends the body "true".
		val overwriteRequestBody = overwrite.toString().toRequestBody("text/plain".toMediaTypeOrNull())

		val uploadJob = async {
			val response = ApiClientProvider.uploadService.uploadFileWithOverwrite(
				multipartBody, overwriteRequestBody
			)
			response
		}

		uploadJobs[filePath] = WeakReference(uploadJob)

		// Removes the registry entry, then returns the same response.
		uploadJob.await().also {
			uploadJobs.remove(filePath)
		}
	}

	/**
	 * Follows the same pattern as uploadFile, but calls the uploadAvatar endpoint and returns an
	 * avatar result type.
	 */
	suspend fun uploadAvatar(
		filePath: String, onProgress: (Int) -> Unit
	): ResultInfoBean<UploadAvatarResultBean> = withContext(Dispatchers.IO) {
		val file = File(filePath)

		val requestFile = ProgressRequestBody(file) { progress ->
			onProgress(progress)
		}

		val filePart =
			MultipartBody.Part.createFormData("file", file.name, requestFile)

		val uploadJob = async {
			val response = ApiClientProvider.uploadService.uploadAvatar(filePart)
			response
		}

		uploadJobs[filePath] = WeakReference(uploadJob)

		val result = uploadJob.await()

		uploadJobs.remove(filePath)

		result
	}


	/**
	 * The size is measured by reading the whole body into a byte array, so a 5 MB archive
	 * allocates 5 MB in memory.
	 */
	suspend fun getH5ZipSize(zipName: String): Long = withContext(Dispatchers.IO) {
		val bodyResponseBody = ApiClientProvider.downloadService.downloadLargeFile(zipName)
		val bytes = bodyResponseBody.bytes()
		return@withContext bytes.size.toLong()
	}

	suspend fun unzip(zipFile: File, targetDir: File): Boolean = withContext(Dispatchers.IO) {
		try {
			if (!targetDir.exists()) {
				targetDir.mkdirs()
			}
			// The trailing separator stops prefix tricks. With target /data/h5, the entry
			// "../h5x/a" resolves to /data/h5x/a, which does not start with "/data/h5/" and is
			// rejected.
			val targetPath = targetDir.canonicalPath + File.separator
			ZipInputStream(zipFile.inputStream()).use { zipInput ->
				var entry = zipInput.nextEntry
				while (entry != null) {
					val outFile = File(targetDir, entry.name)
					// Refuse entries that would be written outside the target directory
					if (!outFile.canonicalPath.startsWith(targetPath)) {
						throw IOException("Invalid zip entry: ${entry.name}")
					}
					// Directory entries only create the folder. File entries create missing
					// parents first, because an archive may list files before, or without, their
					// directory entries.
					if (entry.isDirectory) {
						outFile.mkdirs()
					} else {
						outFile.parentFile?.mkdirs()
						FileOutputStream(outFile).use { output ->
							zipInput.copyTo(output)
						}
					}
					// Closes the current entry before advancing, so the next read starts at the
					// following entry's data.
					zipInput.closeEntry()
					entry = zipInput.nextEntry
				}
			}
			true
		} catch (e: IOException) {
			AppLog.error(TAG, "unzip failed: ${e.message}")
			false
		}
	}

	suspend fun downloadFile(
		url: String,
		targetFile: File
	): Boolean = withContext(Dispatchers.IO) {
		// Streams the body in 4 KiB chunks until read returns -1, so the file is never held fully
		// in memory.
		try {
			val responseBody = ApiClientProvider.downloadService.downloadLargeFile(url)
			val inputStream = responseBody.byteStream()

			inputStream.use { input ->
				targetFile.outputStream().use { output ->
					val buffer = ByteArray(4 * 1024)
					var bytesRead: Int

					while (input.read(buffer).also { bytesRead = it } >= 0) {
						output.write(buffer, 0, bytesRead)
					}
				}
			}
			true
		} catch (e: IOException) {
			e.printStackTrace()
			false
		}
	}

	/**
	 * This overload asks for text-to-audio in m4a with the caller's engine and wraps the response
	 * in a DownloadResultBean marked successful.
	 */
	suspend fun downloadFile(
		conversationId: String, question: String, questionId: String, engine: String
	): DownloadResultBean = withContext(Dispatchers.IO) {
		val params = mutableMapOf<String, Any?>().apply {
			put("conversationId", conversationId)
			put("conversationType", 4)
			put("question", question)
			put("questionId", questionId)
			put("engine", engine)
			put("audioEncoding", "m4a")
			put("autoPlay", false)
			put("bizIdentify", "appn64")
		}

		try {
			val responseBody = ApiClientProvider.chatService.getText2Audio(params)

			return@withContext DownloadResultBean(result = responseBody, success = true)
		} catch (e: IOException) {
			e.printStackTrace()
			return@withContext DownloadResultBean(success = false, msg = e.message.toString())
		}
	}


}
