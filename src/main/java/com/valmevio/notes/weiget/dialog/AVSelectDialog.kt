/*
 * Shows a bottom sheet for choosing an audio or video file from the system photo picker or a
 * document picker, or for jumping to WeChat or a bundled web page. Both pickers send the chosen
 * Uri to handleSelectedAudioFile. That method checks the file through FileUtil and posts a
 * FileCopyEvent with code 11. It then copies the content to a local file on the IO dispatcher,
 * posts a second event with code 22 carrying the copy's path, and closes the sheet. The launchers
 * are registered in onCreateView, which runs before onViewCreated attaches the click handlers that
 * use them.
 */
package com.valmevio.notes.weiget.dialog

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valmevio.notes.R
import com.valmevio.notes.base.MyApplication
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.event.FileCopyEvent
import com.valmevio.notes.bean.notes.HomeMoreOperateBean
import com.valmevio.notes.util.WechatUtil
import com.valmevio.notes.web.WebActivity
import app.binding.AvSelectDialogBinding
import app.util.gone
import app.util.setOnSingleClickListener
import app.util.visible
import org.greenrobot.eventbus.EventBus
import app.webbridge.AppLog
import app.webbridge.FileUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * from is copied unchanged into every FileCopyEvent this sheet posts.
 */
class AVSelectDialog(private val from: Int = 0) : BottomSheetDialogFragment() {

    private val TAG = "ZT5-AVSelectDialog"

    private var _binding: AvSelectDialogBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding: AvSelectDialogBinding
        get() = _binding!!
    var listener: ((model: HomeMoreOperateBean) -> Unit)? = null
    private val job = Job()
    /**
     * Coroutines start on the main thread unless a dispatcher is given, as handleSelectedAudioFile
     * does with Dispatchers.IO.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main + job)
    /**
     * Set on each selection that passes the size checks, then reused in both the code 11 and code
     * 22 events.
     */
    private var fileName: String? = null

    private val SUPPORTED_MIME_TYPES = arrayOf(
        "audio/mpeg",      // MP3
        "audio/wav",       // WAV
        "audio/mp4",       // M4A
        "audio/amr",       // AMR
        "audio/aac",       // AAC
        "video/x-msvideo", // AVI
        "video/quicktime", // MOV
        "video/mp4"        // MP4
    )

    /**
     * Matched as a ".ext" suffix against the lowercased display name, so "Clip.MP4" becomes
     * "clip.mp4" and matches "mp4".
     */
    private val SUPPORTED_EXTENSIONS = arrayOf(
        "mp3", "wav", "m4a", "amr", "aac",
        "avi", "mov", "mp4"
    )


    private lateinit var filePickerLauncher: ActivityResultLauncher<Intent>
    private lateinit var pickMedia: ActivityResultLauncher<PickVisualMediaRequest>


    private fun createFilePickerIntent(): Intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
        addCategory(Intent.CATEGORY_OPENABLE)
        type = "*/*" // 宽泛接收，后续严格过滤
        putExtra(Intent.EXTRA_MIME_TYPES, SUPPORTED_MIME_TYPES)
        // 注意：不支持多选
        putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
    }


    // 获取文件名
    private fun getFileName(uri: Uri, activity: Activity): String? {
        var result: String? = null
        // A null cursor, an empty cursor or a missing DISPLAY_NAME column all leave result as
        // null; only the first row is read.
        activity.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (index != -1) result = cursor.getString(index)
            }
        }
        return result
    }

    // 根据文件获取MIME类型
    private fun getMimeTypeFromFile(file: File): String? {
        // Maps by lowercased extension, so "song.MP3" gives "audio/mpeg"; a file with no extension
        // or an unlisted one gives null.
        return when (file.extension.lowercase()) {
            "mp3" -> "audio/mpeg"
            "wav" -> "audio/wav"
            "m4a" -> "audio/mp4"
            "amr" -> "audio/amr"
            "aac" -> "audio/aac"
            "avi" -> "video/x-msvideo"
            "mov" -> "video/quicktime"
            "mp4" -> "video/mp4"
            else -> null
        }
    }

    // 获取音频信息的方法
    private fun getVideoInfo(file: File, originalUri: Uri, activity: Activity): VideoInfo {
        // 文件名
        val name = file.name

        // 文件大小
        val size = file.length()

        // 时长不读取，固定为0
        val duration = 0L

        // MIME类型根据文件扩展名判断
        val mimeType = getMimeTypeFromFile(file)

        return VideoInfo(
            name = name,
            size = size,
            duration = duration,
            mimeType = mimeType,
            file = file,
            originalUri = originalUri
        )
    }

    // 处理选择的音频文件
    private fun handleSelectedAudioFile(uri: Uri?) {
        // A null Uri means nothing was chosen and falls through to the run branch, which closes
        // the sheet.
        uri?.let {
            AppLog.debug(TAG, "Selected URI: $it")
            // If either check fails, a toast is shown and the method returns without closing the
            // sheet, so the user can pick again.
            if (FileUtil.isFileExceeds1GB(MyApplication.getInstance(), it) || FileUtil.isAudioLongerThan3Hours(
                    MyApplication.getInstance(),
                    it
                )
            ) {
                Toast.makeText(MyApplication.getInstance(), "文件大小过大或者过长,", Toast.LENGTH_SHORT).show()
                return
            }
            fileName = FileUtil.getFileNameByUri(MyApplication.getInstance(), it)
            AppLog.debug(TAG, "handleSelectedAudioFile:$fileName")
            // A null name is turned into an empty string before the format check.
            if (!FileUtil.isSupportedFile(fileName ?: "")) {
                Toast.makeText(requireContext(), "不支持的音频格式", Toast.LENGTH_SHORT).show()
                return
            }
            // Posted on the main thread before any copying starts; the code 22 event later follows
            // it.
            EventBus.getDefault().post(FileCopyEvent(from, 11, "", fileName))
            coroutineScope.launch(Dispatchers.IO) {
                try {
                    AppLog.error(TAG, "fileName:$fileName")
                    val file = withContext(Dispatchers.IO) {
                        // The copy is named by the current time in milliseconds, so each selection
                        // gets a new file name.
                        FileUtil.copyUriToFile(
                            MyApplication.getInstance(), it, System.currentTimeMillis().toString()
                        )
                    }

                    // A null result from the copy is sent as an empty filePath, which matches the
                    // path sent by the failure branch below.
                    EventBus.getDefault().post(
                        FileCopyEvent(
                            from,
                            22,
                            filePath = file?.absolutePath ?: "",
                            fileName = fileName
                        )
                    )
                    AppLog.debug(
                        TAG,
                        "copyUriToFile: ${file?.absolutePath},${file?.length()},${file?.exists()}"
                    )
                    // Only this success path closes the sheet; after an exception the sheet stays
                    // open.
                    dismissAllowingStateLoss()
                } catch (e: Exception) {
                    e.printStackTrace()
                    AppLog.errorWithException(TAG, "文件复制失败", e)
                    EventBus.getDefault().post(FileCopyEvent(from, 22, "", fileName))
                }

            }
        } ?: run {
            AppLog.debug(TAG, "No media selected")
            dismissAllowingStateLoss()
        }
    }

    // 检查视频格式（可选的额外检查）
    private fun isSupportedVideoFile(uri: Uri, activity: Activity): Boolean {
        // Any exception while querying the name yields false, the same as a non-matching
        // extension.
        return try {
            val fileName = getFileName(uri, activity)?.lowercase()
            SUPPORTED_EXTENSIONS.any {
                fileName?.endsWith(".$it") == true
            }
        } catch (_: Exception) {
            false
        }
    }

    // 打开文件选择器
    private fun openFilePicker(launcher: ActivityResultLauncher<Intent>) {
        launcher.launch(createFilePickerIntent())
    }

    // 初始化文件选择器
    private fun registerFilePickerLauncher(fragment: AVSelectDialog, from: Int): ActivityResultLauncher<Intent> =
        fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Results other than RESULT_OK, such as a cancel, are ignored and the sheet stays
                // open. The photo picker behaves differently: it closes the sheet on a null Uri.
                handleSelectedAudioFile(result.data?.data)
            }
        }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only logs the codes; picker results arrive through the registered launchers instead.
        AppLog.error(TAG, "onActivityResult:$resultCode,$requestCode")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system (a turned phone), the sheet has lost its caller's values and listener:
        // it closes.
        if (savedInstanceState != null) dismiss()
        // Must run in onCreate so the style is in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.MyBottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = AvSelectDialogBinding.inflate(inflater, container, false)

        // registerForActivityResult must be called before the fragment reaches STARTED, and
        // onCreateView runs early enough for that.
        pickMedia = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            handleSelectedAudioFile(uri)
        }
        filePickerLauncher = registerFilePickerLauncher(this, from)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bottomSheetBehavior: BottomSheetBehavior<*>? = dialog?.findViewById<View?>(
            com.google.android.material.R.id.design_bottom_sheet
        )?.let {
            BottomSheetBehavior.from<View?>(
                it
            )
        }
        // The WeChat row appears only when the app is installed.
        if (WechatUtil.isWXAppInstalled()) {
            binding.llWechatFile.visible()
        } else {
            binding.llWechatFile.gone()
        }
        // With dragging off, swiping the sheet down does not close it.
        bottomSheetBehavior?.isDraggable = false
        binding.tvCancel.setOnSingleClickListener {
            this@AVSelectDialog.dismissAllowingStateLoss()
        }

        binding.llPhotoAlbum.setOnSingleClickListener {
            // ImageAndVideo lets images be chosen too; the name check in handleSelectedAudioFile
            // decides whether a choice is accepted.
            pickMedia.launch(
                PickVisualMediaRequest(
                    ActivityResultContracts.PickVisualMedia.ImageAndVideo
                )
            )
        }
        binding.llFolder.setOnSingleClickListener {
            openFilePicker(filePickerLauncher)
        }
        binding.llWechatFile.setOnSingleClickListener {
            // The auth token is placed in the query string of the page path handed to the WeChat
            // SDK.
            WechatUtil.launchViaWeChatSDK(requireContext(), path = "pages/upload/index?token=${LoginInfo.getAuthToken()}")
            dismissAllowingStateLoss()
        }
        binding.llOther.setOnSingleClickListener {
            // Opens a page bundled in the app's assets in WebActivity, then closes the sheet.
            WebActivity.start(
                requireContext(),
                "file:///android_asset/build/index.html#/legal/Thirdparty",
                "分享说明"
            )
            dismissAllowingStateLoss()
        }
    }
}
