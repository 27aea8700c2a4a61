/*
 * Runs a bottom sheet where the user collects images (from the camera or the gallery, depending on
 * how it was opened), types optional prompt text and picks an analysis type, then passes the
 * uploaded file keys to FileAnalysisMultiModalH5Fragment. Images arrive three ways: through the
 * arguments, the camera callback or onActivityResult. Each one becomes an UploadFileBean with a
 * fresh uuid, is added to picAdapter, and triggers a CompressImage or UploadFile intent on the
 * ChatViewModel. Results come back on uiShareFlow, which observeState collects, and are matched to
 * adapter items by uuid. onViewCreated must call initView before initListener and initData,
 * because both reach picAdapter through safe calls and silently do nothing while it is null.
 */
package com.valmevio.notes.ui.analysis

import com.permissionx.guolindev.PermissionX
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.basic.PictureSelector
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.gyf.immersionbar.ImmersionBar
import com.google.gson.Gson
import com.luck.picture.lib.entity.LocalMedia
import com.valmevio.notes.R
import com.valmevio.notes.base.dialog.BottomDialogFragment
import com.valmevio.notes.bean.CompressResult
import com.valmevio.notes.bean.UploadFileBean
import com.valmevio.notes.bean.UploadFileResultBean
import com.valmevio.notes.bean.db.NotesDraftsBean
import com.valmevio.notes.bean.notes.FileAnalysisBean
import com.valmevio.notes.ui.wudong.PhotoViewActivity
import com.valmevio.notes.weiget.dialog.CommonDialog
import adapter.TypeAdapter
import adapter.UploadImageAdapter
import app.binding.IdentifyPicAnalysisPreBinding
import app.intent.FileIntent
import app.ui.state.UploadState
import app.util.NotesMapper
import app.util.dpToPx
import app.util.gone
import app.util.setOnSingleClickListener
import app.util.visible
import app.viewmodel.ChatViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import app.webbridge.AppLog
import app.webbridge.DateUtils
import app.webbridge.DensityUtils
import app.webbridge.GalleryPermissionHelper
import app.webbridge.GifSizeFilter
import app.webbridge.SnackbarHelper
import app.webbridge.SoftKeyboardObserver
import app.webbridge.UuidGenerator
import java.io.File
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy
import com.zhihu.matisse.engine.impl.GlideEngine

/**
 * The view model is built directly with its constructor here rather than through a provider, so it
 * lives exactly as long as this fragment object.
 */
class IdentifyPicAnalysisPreFragment : BottomDialogFragment(dpToPx(135)) {

    /**
     * Assigned in onCreateView; every listener and callback below reads it, so none may run before
     * the view exists.
     */
    lateinit var binding: IdentifyPicAnalysisPreBinding
    private var snackbar: SnackbarHelper? = null
    /**
     * Only this code is handled in onActivityResult, which separates the gallery picker's result
     * from any other.
     */
    private val REQUEST_CODE_CHOOSE = 1001
    /**
     * Holds the single path from the arguments; an empty value means no single image was given.
     */
    private var pic: String = ""
    /**
     * Decides whether the adapter's add button opens the gallery or the camera.
     */
    private var selectType: Int = 0

    private val viewModel = ChatViewModel()
    private val job = Job()
    /**
     * Uses the main dispatcher so collected states can update views directly, and uses the job so
     * onDestroyView can stop the collector.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main + job)
    /**
     * Stays null until initView, and stays null for good if no context was available then.
     */
    private var picAdapter: UploadImageAdapter? = null

    /**
     * Its getSelect value becomes the draft's intention when the user confirms.
     */
    private lateinit var identifyTypeAdapter: TypeAdapter

    companion object {
        const val KEY_PIC = "PIC"
        const val KEY_PIC_LIST = "PIC_LIST"
        const val SELECT_TYPE_CAMERA: Int = 0
        const val SELECT_TYPE_PIC: Int = 1
        const val KEY_SELECT_TYPE = "selectType"
        /**
         * With this variant initData uploads the image as it is, without compressing it.
         */
        fun newInstance(pic: String, selectType: Int): IdentifyPicAnalysisPreFragment {
            val args = Bundle()
            val fragment = IdentifyPicAnalysisPreFragment()
            args.putString(KEY_PIC, pic)
            args.putInt(KEY_SELECT_TYPE, selectType)
            fragment.arguments = args
            return fragment
        }

        /**
         * With this variant initData compresses every image before uploading it; the list takes
         * priority over a single pic.
         */
        fun newInstance(picList: List<String>, selectType: Int): IdentifyPicAnalysisPreFragment {
            val args = Bundle()
            val fragment = IdentifyPicAnalysisPreFragment()
            args.putStringArrayList(KEY_PIC_LIST, ArrayList(picList))
            args.putInt(KEY_SELECT_TYPE, selectType)
            fragment.arguments = args
            return fragment
        }
    }

    private fun initArguments() {
        pic = arguments?.getString(KEY_PIC) ?: ""
        // getInt yields 0 for a missing key, and null arguments fall back explicitly, so both
        // cases end up as SELECT_TYPE_CAMERA.
        selectType = arguments?.getInt(KEY_SELECT_TYPE) ?: SELECT_TYPE_CAMERA//是否是相册打开
    }


    private fun initListener() {
        binding.ivClose.setOnSingleClickListener {
            dismissAllowingStateLoss()
        }
        binding.etCallWord.setOnFocusChangeListener { view, hasFocus ->
            AppLog.w(TAG, "hasFocus:" + hasFocus)
            if (hasFocus) {
                binding.vMargin.gone()
            }
        }

        // The checks run in order: adapter present, nothing still uploading, at least one file
        // key, then a confirmation dialog only if some uploads failed.
        binding.tvComfirm.setOnSingleClickListener {
            // 如果没上传完成，则不允许确认识别，弹框提示
            picAdapter ?: return@setOnSingleClickListener
            val isUploading = picAdapter!!.isUploading()
            if (isUploading) {
                showToast(getString(R.string.record_image_uploading_hint))
                return@setOnSingleClickListener
            }
            val filekey = picAdapter!!.getFilekey()
            val filePath = picAdapter!!.getFilePath()
            // An empty key means no item has finished uploading yet, for example when every upload
            // failed.
            if (filekey.isEmpty()) {
                showToast(getString(R.string.no_upload_completed_images))
                return@setOnSingleClickListener
            }
            // If the user agrees, only the keys already collected are used and the failed images
            // are left out; declining just closes the dialog so they can retry.
            val uploadFailSize = picAdapter!!.uploadFailSize()
            if (uploadFailSize > 0) {
                val dialog = CommonDialog(requireActivity() ,
                    getString(R.string.common_back),
                    getString(R.string.complete),
                    getString(R.string._image_not_upload_hint_title),
                    getString(R.string._image_not_upload_hint_desc, uploadFailSize.toString()))
                dialog.setDialogListener(object : CommonDialog.DialogListener{
                    override fun onButtonClicked(isAgree: Boolean) {
                        if (isAgree) {
                            openFileAnalysisMultiModalH5Page(filekey ,filePath)
                        }
                    }
                })
                dialog.show()
                return@setOnSingleClickListener
            }
            openFileAnalysisMultiModalH5Page(filekey ,filePath)
        }

        // This is a safe call, so if initView created no adapter, no item callbacks are
        // registered.
        picAdapter?.setListener(object : UploadImageAdapter.OnItemActionListener {
            override fun onItemDelete(position: Int, item: UploadFileBean) {
                // Cancellation is keyed by the path the upload was sent with. If there is none, the
                // item is still removed but no cancel intent is sent.
                (item.filePath ?: item.oriPath)?.let {
                    viewModel.sendUiIntent(FileIntent.CancelUpload(it))
                }
                picAdapter?.removeItem(item)
            }

            override fun onItemAdd() {
                // The add button reuses the launch mode, so a sheet opened from the gallery keeps
                // adding from the gallery.
                if (selectType == SELECT_TYPE_PIC) {//为True则为相册打开
                    openGallery()
                } else {
                    openCamera()
                }
            }

            override fun onItemClick(position: Int, item: UploadFileBean) {
                // The preview uses filePath, which points at the compressed copy once
                // showCompressImage has replaced it.
                item.filePath?.let { string ->
                    PhotoViewActivity.start(requireActivity(), string)
                }
            }

            override fun onItemRetry(position: Int, item: UploadFileBean) {
                AppLog.w(TAG, "onItemRetry:" + position + "," + item)
                // Only items whose status is -1, the value showUploadFail writes, are retried;
                // taps on any other item are ignored.
                if (item.status == -1) {
                    item.reupload()
                    // The item is refreshed in the adapter before the upload intent is sent. The
                    // upload reuses filePath, which is the compressed copy if compression had
                    // succeeded.
                    picAdapter?.updateItem(item.uuid, item.status, item.progress)
                    item.filePath?.let {
                        viewModel.sendUiIntent(FileIntent.UploadFile(it, item.uuid))
                    }
                }
            }
        })

        // The margin view is hidden while the keyboard is showing and shown again when it hides.
        // The focus listener above only hides it, so only this listener restores it.
        activity?.let {
            AppLog.e(TAG, "键盘显示   SoftKeyBoardListener.setListener")
            //软键盘监听：
            SoftKeyboardObserver.setListener(requireActivity(),
                object : SoftKeyboardObserver.KeyboardListener {
                    override fun keyBoardShow(keyboardHeight: Int) {
                        AppLog.e(
                            TAG,
                            "键盘显示 高度" + keyboardHeight + ',' + binding.vMargin.getHeight()
                        );
                        binding.vMargin.gone()
                    }

                    override fun keyBoardHide(keyboardHeight: Int) {
                        AppLog.e(
                            TAG,
                            "键盘隐藏 高度" + keyboardHeight + ',' + binding.vMargin.getHeight()
                        );
                        binding.vMargin.visible()
                    }

                })
        }

    }

    /**
     * Both paths add the item to the adapter before sending an intent, so the later state for that
     * uuid can find it.
     */
    private fun initData() {
        val picList = arguments?.getStringArrayList(KEY_PIC_LIST)
        if (!picList.isNullOrEmpty()) {
            for (path in picList) {
                // File.length returns 0 for a path that does not exist, so a bad path yields a
                // zero-size item rather than an error.
                val picFile = File(path)
                val bean = UploadFileBean(
                    fileType = 2,
                    filePath = path,
                    oriPath = path,
                    fileSize = picFile.length(),
                    status = 1,
                    uuid = UuidGenerator.randomUpperCaseUUID()
                )
                picAdapter?.addData(bean)
                // Scrolls toward the end, using itemCount, which is one past the last index.
                binding.rvPic.smoothScrollToPosition(picAdapter?.itemCount ?: 0)
                // 先压缩再上传
                viewModel.sendUiIntent(FileIntent.CompressImage(path, bean.uuid))
            }
        } else if (pic.isNotEmpty()){
            // Here bean.filePath was just set from pic, which is non-empty, so the non-null
            // assertion below holds.
            val bean = UploadFileBean(
                fileType = 2,
                filePath = pic,
                oriPath = pic,
                fileSize = File(pic).length(),
                status = 1,
                uuid = UuidGenerator.randomUpperCaseUUID()
            )
            picAdapter?.addData(bean)
            binding.rvPic.smoothScrollToPosition(picAdapter?.itemCount ?: 0)
            // 不压缩，直接上传
            viewModel.sendUiIntent(FileIntent.UploadFile(bean.filePath!!, bean.uuid))
        }
    }

    private fun initView() {
        // The options come from a string array resource; the selected one is sent as the draft's
        // intention.
        identifyTypeAdapter = TypeAdapter().also {
            binding.rvIdentifyType.adapter = it
            it.setData(resources.getStringArray(R.array.identify_type).toList())
        }
        context?.let {
            picAdapter = UploadImageAdapter(it)
            binding.rvPic.adapter = picAdapter
        }
    }

    /**
     * The explanatory snackbar appears only when the camera permission is not yet granted, and it
     * is dismissed once the request callback runs. The request itself is made in both cases.
     */
    private fun openCamera() {
        if (activity == null) {
            return
        }
        snackbar?.dismiss()
        if (!PermissionX.isGranted(requireActivity(), android.Manifest.permission.CAMERA)) {
            snackbar = SnackbarHelper(
                activity = requireActivity(),
                title = getString(R.string.camera_permission_usage),
                message = getString(R.string.camera_permission_usage_desc),
                topMarginPx = DensityUtils.dp2px(requireActivity(), 50f)
            )
            snackbar?.show()
        }
        PermissionX.init(this)
            .permissions(android.Manifest.permission.CAMERA)
            .request { allGranted, _, _ ->
                snackbar?.dismiss()
                if (allGranted) {
                    realOpenCamera()
                } else {
                    showToast(getString(R.string.camera_permission_denied))
                }
            }
    }

    /**
     * The capture's result passes through a sequence that keeps at most the first entry. Items
     * with no realPath are dropped, because the bean is added only when oriPath is non-null.
     */
    private fun realOpenCamera() {
        PictureSelector.create(this)
            .openCamera(SelectMimeType.ofImage())
            .forResult(object : com.luck.picture.lib.interfaces.OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    val gson = Gson()
                    result.asSequence().filterNotNull().map { localMedia ->
                        val json = gson.toJson(localMedia)
                        AppLog.w(TAG, "realOpenCamera:" + json)
                        UploadFileBean(
                            fileType = 2,
                            oriPath = localMedia.realPath,
                            filePath = localMedia.realPath,
                            fileSize = localMedia.size,
                            status = 1,
                            uuid = UuidGenerator.randomUpperCaseUUID()
                        )
                    }.firstOrNull()?.let { bean ->
                        bean.oriPath?.let {
                            picAdapter?.addData(bean)
                            binding.rvPic.smoothScrollToPosition(picAdapter?.itemCount ?: 0)
                            // 先压缩再上传
                            viewModel.sendUiIntent(FileIntent.CompressImage(it, bean.uuid))
                        }
                    }
                }

                override fun onCancel() {
                }
            }) // 设置结果回调
    }

    /**
     * Builds a draft with noteType 2, the current time and a new uuid, maps it through NotesMapper
     * into a FileAnalysisBean, and opens the analysis sheet. The new sheet is shown on the
     * activity's fragment manager before this one is dismissed, so it does not depend on this
     * fragment.
     */
    fun openFileAnalysisMultiModalH5Page(fileKey: String ,filePaths:String) {
        //单图片文件解析
        val et = binding.etCallWord.text.toString()
        val createTime = DateUtils.getNowTimeInterval()
        val notesId = UuidGenerator.randomUpperCaseUUID()
        val notesDraftsBean = NotesDraftsBean(
            noteType = 2,
//        本地文件地址
            oriFilePath = filePaths,
            createTime = createTime.toLong(),
            callWord = et,
//        解析时对应的文件解析id
            fileKey = fileKey,
            uuid = notesId,
            intention = identifyTypeAdapter.getSelect()
        )
        val fileInfo = NotesMapper.toDto(notesDraftsBean)
        val fragment = FileAnalysisMultiModalH5Fragment.newInstance(
            FileAnalysisBean().copyFrom(fileInfo, null) ,
            null,
            from = 1
        )
        fragment.show(
            requireActivity().supportFragmentManager,
            FileAnalysisMultiModalH5Fragment::class.java.simpleName
        )
        dismissAllowingStateLoss()
    }

    private fun openGallery() {
        if (activity == null) {
            return
        }
        // The picker opens 300 ms later when the success callback's flag is true; otherwise it is
        // posted with no delay. Denial only shows a toast.
        GalleryPermissionHelper.requestGalleryPermissions(requireActivity() ,{
            binding.root.postDelayed({
                realOpenGallery()
            } ,if(it) 300L else 0L)
        }){
            showToast(getString(R.string.storage_camera_permission_denied))
        }
    }

    private fun realOpenGallery() {
        // maxSelectable comes from canUploadSize, which keeps the total within the adapter's
        // capacity, and is 0 when there is no adapter. The chosen paths come back through
        // onActivityResult with REQUEST_CODE_CHOOSE.
        Matisse.from(this)
            .choose(MimeType.ofImage(), false)
            .countable(false)
            .capture(true)
            .captureStrategy(
                CaptureStrategy(
                    true,
                    "com.valmevio.notes.fileprovider",
                    "test"
                )
            )
            .maxSelectable(picAdapter?.canUploadSize() ?: 0)
            .countable(false)
            .addFilter(
                GifSizeFilter(
                    320,
                    320,
                    5 * 1024 * 1024
                )
            )
            .gridExpectedSize(
                resources.getDimensionPixelSize(R.dimen.grid_expected_size)
            )
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            .thumbnailScale(0.85f)
            .imageEngine(GlideEngine())
            .setOnSelectedListener { _, pathList ->
                AppLog.e(
                    "ZT5-onSelected",
                    "onSelected: pathList="
                            + pathList
                )
            }
            .showSingleMediaType(true)
            .originalEnable(true)
            .maxOriginalSize(10)
            .autoHideToolbarOnSingleTap(true)
            .setOnCheckedListener { isChecked ->
                AppLog.e(
                    "ZT5-isChecked",
                    "onCheck: isChecked="
                            + isChecked
                )
            }
            .forResult(REQUEST_CODE_CHOOSE)
    }

    /**
     * Launched in onViewCreated before initData sends its first intents. The collector runs until
     * onDestroyView cancels the job's children, and states other than these three are ignored.
     */
    private fun observeState() {
        coroutineScope.launch {
            viewModel.uiShareFlow.collect { state ->
                when (state) {
                    is UploadState.ShowCompressImage -> {
                        showCompressImage(state.result, state.uuid)
                    }
                    is UploadState.ShowUploadComplete -> {
                        showUploadComplete(state.filePath, state.uuid, state.bean)
                    }
                    is UploadState.ShowUploadFail -> {
                        showUploadFail(state.uuid, state.msg)
                    }
                    else -> {}
                }
            }
        }
    }

    fun showUploadFail(uuid: String, msg: String) {
        // Sets status -1 with progress 0 and no file key; onItemRetry looks for exactly this
        // status.
        picAdapter?.updateItem(uuid, -1, 0, null)
    }

    fun showUploadComplete(
        filePath: String,
        uuid: String,
        bean: UploadFileResultBean?
    ) {
        // Sets status 3 and stores the returned fileKey; a null bean leaves the key null.
        picAdapter?.updateItem(uuid, 3, 0, bean?.fileKey)
    }

    /**
     * The item is looked up by uuid, so a result for an item deleted in the meantime is dropped
     * and nothing is uploaded.
     */
    fun showCompressImage(result: CompressResult, uuid: String) {
        AppLog.w(TAG, "showCompressImage:" + result)
        picAdapter ?: return
        val getBean = picAdapter?.getItem(uuid) ?: return
        // On success the item's filePath is replaced with the compressed file and that file is
        // uploaded. On failure the original path is uploaded, and if that is empty too, no upload
        // starts and the item keeps its initial status.
        if (result.isSuccess && !result.filePath.isNullOrEmpty()) {
            getBean.filePath = result.filePath
            picAdapter?.updateItem(getBean)
            // 压缩上传
            viewModel.sendUiIntent(FileIntent.UploadFile(result.filePath!!, getBean.uuid))
        } else {
            // 压缩失败则上传原图
            getBean.oriPath?.takeIf { it.isNotEmpty() }?.let {
                viewModel.sendUiIntent(FileIntent.UploadFile(it, getBean.uuid))
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return IdentifyPicAnalysisPreBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    /**
     * The order matters: the adapter must exist before listeners attach to it, and the collector
     * is launched before initData sends any intents.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initArguments()
        initView()
        initListener()
        observeState()
        initData()
    }

    override fun onDestroyView() {
        // Only the children are cancelled, which stops the collector while the job stays active,
        // so observeState can launch again if the view is recreated.
        job.cancelChildren()
        super.onDestroyView()
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            // 不设置fitsSystemWindows，使内容延伸到状态栏下
            .fitsSystemWindows(false)
            // 状态栏深色文字
            .statusBarDarkFont(true)
            // 底部导航栏颜色
            .navigationBarColor(R.color.color_grey_04)
            .statusBarColor(barColor())
            .init()
    }

    /**
     * Returns a color resource id, which is passed to statusBarColor in initImmersionBar.
     */
    fun barColor(): Int {
        return R.color.transparent
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 处理结果
        super.onActivityResult(requestCode, resultCode, data)
        AppLog.w(TAG, "onActivityResult-requestCode:" + requestCode + ",resultCode:" + resultCode)
        // Cancelled picks and other request codes do nothing. Each selected path becomes an item
        // that is compressed before upload, the same as a camera capture.
        if (requestCode == REQUEST_CODE_CHOOSE
            && resultCode == RESULT_OK) {
            Matisse.obtainResult(data)?.get(0)?.let {
                AppLog.i("ZT5", "Matisse:" + Matisse.obtainResult(data))
                val list = Matisse.obtainPathResult(data)
                list?.takeIf { it.isNotEmpty() }?.let {
                    it.asSequence().filterNotNull().map { path ->
                        UploadFileBean(
                            fileType = 2,
                            oriPath = path,
                            filePath = path,
                            fileSize = File(path).length(),
                            status = 1,
                            uuid = UuidGenerator.randomUpperCaseUUID()
                        )
                    }.forEach { bean ->
                        bean.oriPath?.let {
                            picAdapter?.addData(bean)
                            binding.rvPic.smoothScrollToPosition(picAdapter?.itemCount ?: 0)
                            // 先压缩再上传
                            viewModel.sendUiIntent(FileIntent.CompressImage(it, bean.uuid))
                        }
                    }
                    // Logs the first selected path after all the items have been queued.
                    AppLog.e(
                        "ZT5-OnActivityResult ",
                        Matisse.obtainPathResult(data)[0]
                    )
                }
                AppLog.e(
                    "ZT5-OnActivityResult ",
                    ""
                        + Matisse.obtainOriginalState(
                        data
                    ).toString()
                )
            }
        }
    }

}
