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
	 * Upload jobs keyed by file path. Starting a second upload of the same path replaces the
	 * earlier entry, so only the latest one can be cancelled by path. Weak references keep a
	 * finished job from being held here after its caller drops it.
	 */
	private val uploadJobs = LinkedHashMap<String, WeakReference<Job>>()

	private val TAG = "ZT5-ChatRepository"

	// Returns the payload of the first "data:" line of a streamed response, or "{}" if there is none.
	private fun extractFirstData(response: String): String {
		for (line in response.lines()) {
			if (line.startsWith("data:") && line != "data:[DONE]") {
				return line.substringAfter("data:").trim()
			}
		}
		return "{}"
	}

	// Pulls the "message" value out of a JSON text without parsing it; null when absent or on error.
	private fun extractMessageManually(json: String): String? {
		return try {
			// Needs at least one character between the quotes, so an empty message gives null.
			// Escaped quotes inside the value end the match early.
			Regex("\"message\"\\s*:\\s*\"([^\"]+)\"").find(json)?.groupValues?.get(1)
		} catch (e: Exception) {
			null
		}
	}

	/**
	 * Writes the body to path/fileName, creating the directory if needed, and returns the absolute
	 * path. A size mismatch is only logged; the path is returned either way.
	 */
	private fun saveAudioToCache(path: String, body: ResponseBody, fileName: String): String {
		val contentLength = body.contentLength()
		val dir = File(path)
		if (!dir.exists()) {
			dir.mkdirs()
		}
		val file = File(dir, fileName)
		AppLog.warn(TAG, "saveAudioToCache:file:${file.absolutePath},filename:$fileName,path:$path")
		FileOutputStream(file).use { output ->
			body.byteStream().use { input ->
				input.copyTo(output)
			}
		}
		val actualSize = file.length()
		AppLog.error("ZT5-AudioSave", "Expected Size: $contentLength bytes, Actual Size: $actualSize bytes")
		// contentLength() is -1 when the length is unknown, so the size check only runs when the
		// server sent a positive length.
		if (contentLength > 0L && actualSize != contentLength) {
			AppLog.error("ZT5-AudioSave", "Download incomplete! File size mismatch!")
		}
		return file.absolutePath
	}

	suspend fun getModelList(): ResultInfoBean<List<ModelBean>> {
		val params = mutableMapOf<String, Any>().apply {
		}
		lateinit var response: ResultInfoBean<List<ModelBean>>
		return withContext(Dispatchers.IO) {
			response = ApiClientProvider.chatService.getModelList()
			response
		}
	}

	suspend fun getRecommendList(category: String): ResultInfoBean<List<RecommendBean>> = withContext(Dispatchers.IO) {
		try {
			AppLog.error(TAG, "getRecommendList")
			val response = NetworkHelper.makeRequest {
				ApiClientProvider.chatService.getRecommendList(category)
			}
			return@withContext response
		} catch (e: Exception) {
			// The code here is " -1" with a leading space. getChatHistoryList uses "-1" and
			// getUserInfo uses "500", so callers comparing codes must match the exact string each
			// method returns.
			return@withContext ResultInfoBean(" -1", e.message ?: "服务错误")
		}
	}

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
			// Any exception becomes code "-1" with no message and no data.
			return@withContext ResultInfoBean("-1", null, null)
		}
	}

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

	suspend fun addQuestion(
		questionType: Int,
		answer: String,
		question: String,
		conversationId: Int?,
		model: String?,
		search: Int,
		status: Int?,
		noteId: Int?
	): ResultInfoBean<AddQuestionBean> {
		val params = mutableMapOf<String, Any>().apply {
			put("question", question)
			put("answer", answer)
			put("questionType", questionType)
			put("search", search)
			// conversationType is always 4 here. Null optional arguments are left out of the map
			// rather than sent as null.
			put("conversationType", 4)
			if (conversationId != null) {
				put("conversationId", conversationId)
			}
			if (model != null) {
				put("model", model)
			}
			if (status != null) {
				put("status", status)
			}

			if (noteId != null) {
				put("noteId", noteId)
			}
		}
		lateinit var response: ResultInfoBean<AddQuestionBean>
		return withContext(Dispatchers.IO) {
			response = ApiClientProvider.chatService.addQuestion(params)
			response
		}
	}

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
			// Fixed engine and PCM encoding. The audio download overload below uses the same map
			// but asks for m4a.
			put("engine", "tts")
			put("audioEncoding", "pcm")
			put("autoPlay", false)
			put("bizIdentify", "appn64")
		}
		return@withContext ApiClientProvider.chatService.getText2Audio(params)
	}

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

	suspend fun upOrDown(questionId: String, upOrDown: String): ResultInfoBean<Any> {
		val params = mutableMapOf<String, Any>().apply {
			put("question", questionId)
			put("upOrDown", upOrDown)
		}

		lateinit var response: ResultInfoBean<Any>
		return withContext(Dispatchers.IO) {
			response = ApiClientProvider.chatService.upOrDown(params)
			response
		}
	}

	suspend fun deleteConversation(
		conversationId: Int
	): ResultInfoBean<Any> = withContext(Dispatchers.IO) {
		val response = ApiClientProvider.chatService.deleteConversation(conversationId)
		return@withContext response
	}

	suspend fun renameConversation(name: String, conversationId: Int?): ResultInfoBean<RenameConversationBean> {
		val params = mutableMapOf<String, Any>().apply {
			put("question", name)
			if (conversationId != null) {
				put("conversationId", conversationId)
			}
		}
		lateinit var response: ResultInfoBean<RenameConversationBean>
		return withContext(Dispatchers.IO) {
			response = ApiClientProvider.chatService.renameConversation(params)
			response
		}
	}

	suspend fun clearChatHistory(
		questionId: String
	): ResultInfoBean<Any> = withContext(Dispatchers.IO) {

		val response = ApiClientProvider.chatService.deleteQuestion(questionId)
		return@withContext response
	}

	suspend fun getFilePreview(fileId: String, previewType: String):
			ResultInfoBean<String> = withContext(Dispatchers.IO) {

		val source = ApiClientProvider.documentService.getDocumentContent(fileId, previewType)
		// The document text becomes data under code " 0", with a leading space.
		val result = ResultInfoBean(" 0", "", source)
		return@withContext result
	}

	suspend fun getUpgradeInfo(versionCode: String): ResultInfoBean<UpgradeInfoBean> {

		val params = mutableMapOf<String, Any>().apply {
			put("app", "notes64")
			put("platform", "andriod")
			put("version", versionCode)
		}
		lateinit var response: ResultInfoBean<UpgradeInfoBean>
		return withContext(Dispatchers.IO) {
			response = ApiClientProvider.chatService.getUpgradeInfo(params)
			response
		}
	}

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


	suspend fun parseFile(fileId: String, url: String): ResultInfoBean<Any> = withContext(Dispatchers.IO) {
		val params = mutableMapOf<String, Any>().apply {
			put("fileId", fileId)
			put("url", url)
		}
		val response = ApiClientProvider.chatService.parseFile(params)
		return@withContext response
	}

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

	suspend fun getBenefitInfo(productNo: String): ResultInfoBean<BenefitInfoBean> =
		withContext(Dispatchers.IO) {
			try {
				AppLog.error(TAG, "getProductList:$productNo")
				val response = NetworkHelper.makeRequest {
					ApiClientProvider.chatService.getBenefitInfo(productNo)
				}
				return@withContext response
			} catch (e: Exception) {
				return@withContext ResultInfoBean(" -1", e.message ?: "服务错误")
			}
		}

	fun cancelRequest() {

	}

	fun isCancel(): Boolean? {
		return null

	}

	suspend fun getH5ZipVersion(): ResultInfoBean<VersionInfo> = withContext(Dispatchers.IO) {
		val zipVersionType: String

		// Reads version.json from the production or the test folder, depending on the build
		// environment.
		if (BuildEnv.isProductionEnvironment()) {
			zipVersionType = "h5/production/version.json"
		} else {
			zipVersionType = "h5/test/version.json"
		}
		val response = ApiClientProvider.h5Service.getVersionInfo(zipVersionType)

		// A null response becomes code "-1"; anything else becomes "200".
		val resultCode = if (response != null) {
			"200"
		} else {
			"-1"
		}

		val versionInfo = ResultInfoBean(resultCode, data = response)

		AppLog.warn(TAG, "getH5ZipVersion-result:${Gson().toJson(response)}")
		return@withContext versionInfo
	}

	@SuppressLint("NewApi")
	suspend fun uploadFile(
		filePath: String, onProgress: (Int) -> Unit
	): ResultInfoBean<UploadFileResultBean> = withContext(Dispatchers.IO) {
		val file = File(filePath)

		val requestFile = ProgressRequestBody(file) { progress ->
			onProgress(progress)
		}

		val multipartBody = MultipartBody.Part.createFormData("file", file.name, requestFile)

		// Runs the request in its own child Job so it can be stored in uploadJobs and cancelled
		// through cancelUpload or cancelAllUploads.
		val uploadJob = async {
			val response = ApiClientProvider.uploadService.uploadFile(multipartBody)
			response
		}

		uploadJobs[filePath] = WeakReference(uploadJob)

		// If the job is cancelled, await throws and the removal below is skipped. Both cancel
		// methods remove the entry themselves.
		val result = uploadJob.await()

		uploadJobs.remove(filePath)

		result
	}

	@SuppressLint("NewApi")
	suspend fun uploadFileWithProgress(
		filePath: String, overwrite: Boolean = true, onProgress: (Int) -> Unit
	): ResultInfoBean<UploadFileResultBean> = withContext(Dispatchers.IO) {
		val file = File(filePath)

		val requestFile = ProgressRequestBody(file, onProgress)

		// Builds the Content-Disposition header directly from the file name, so the name goes out
		// unescaped.
		val multipartBody = MultipartBody.Part.create(
			headers = okhttp3.Headers.headersOf("Content-Disposition", "form-data; name=\"file\"; filename=\"${file.name}\""),
			body = requestFile
		)

		// Sent as a text/plain part holding "true" or "false".
		val overwriteRequestBody = overwrite.toString().toRequestBody("text/plain".toMediaTypeOrNull())

		val uploadJob = async {
			val response = ApiClientProvider.uploadService.uploadFileWithOverwrite(
				multipartBody, overwriteRequestBody
			)
			response
		}

		uploadJobs[filePath] = WeakReference(uploadJob)

		uploadJob.await().also {
			uploadJobs.remove(filePath)
		}
	}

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
	 * Reads the whole body into memory just to count its bytes. Memory use grows with the size of
	 * the zip.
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
			// The trailing separator stops a sibling such as "/x/dirEvil" from passing the prefix
			// check for "/x/dir".
			val targetPath = targetDir.canonicalPath + File.separator
			// Entries are written in archive order, and an existing file is overwritten. If the
			// method stops partway, files already extracted stay on disk.
			ZipInputStream(zipFile.inputStream()).use { zipInput ->
				var entry = zipInput.nextEntry
				while (entry != null) {
					val outFile = File(targetDir, entry.name)
					// Refuse entries that would be written outside the target directory
					if (!outFile.canonicalPath.startsWith(targetPath)) {
						// Aborts the whole extraction. The IOException is caught below, so the
						// method returns false.
						throw IOException("Invalid zip entry: ${entry.name}")
					}
					if (entry.isDirectory) {
						outFile.mkdirs()
					} else {
						outFile.parentFile?.mkdirs()
						FileOutputStream(outFile).use { output ->
							zipInput.copyTo(output)
						}
					}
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
		// Only IOException yields false; other exceptions propagate. After a failure, a partly
		// written targetFile stays on disk.
		try {
			val responseBody = ApiClientProvider.downloadService.downloadLargeFile(url)
			val inputStream = responseBody.byteStream()
			val outputStream = targetFile.outputStream()

			inputStream.use { input ->
				outputStream.use { output ->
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

		// Only IOException becomes a failed result. Any other exception from the call reaches the
		// caller.
		try {
			val responseBody = ApiClientProvider.chatService.getText2Audio(params)

			return@withContext DownloadResultBean(result = responseBody, success = true)
		} catch (e: IOException) {
			e.printStackTrace()
			return@withContext DownloadResultBean(success = false, msg = e.message.toString())
		}
	}

	/**
	 * Cancels every job still reachable, then empties the map. Jobs whose references were already
	 * cleared are skipped.
	 */
	suspend fun cancelAllUploads() {
		withContext(Dispatchers.IO) {
			for (job in uploadJobs.values) {
				job.get()?.cancel()
			}
			uploadJobs.clear()
			AppLog.warn(TAG, "All uploads cancelled and cleared.")
		}
	}

	suspend fun cancelUpload(filePath: String) {
		withContext(Dispatchers.IO) {
			// Removes the entry even when no live job was found, so a path with no upload only
			// logs.
			val currentJob = uploadJobs[filePath]?.get()
			currentJob?.cancel()
			uploadJobs.remove(filePath)
			AppLog.warn(TAG, "Upload cancelled for filePath: $filePath")
		}
	}
}
