/*
 * Shows a non-cancelable bottom dialog where the user picks a note template for a
 * FileAnalysisBean, then starts analysis or regeneration with it. onViewCreated reads the
 * arguments, builds the list, wires the buttons, asks TemplateViewModel for the template usage
 * list and collects its uiShareFlow, sending each state to showTempList, showCheckTemplate or
 * showUserInfo. The confirm button sends public templates straight to next, while member templates
 * go through a CheckTemplate request that either proceeds or opens the payment screen. The fields
 * selectItem, isPaid and remainingCount are shared by these paths and decide the confirm label
 * through updateButton. next writes the chosen template into mBean, hands it on, stops
 * recording-related services and dismisses.
 */
package com.valmevio.notes.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import adapter.RecordCategoryAdapter2
import app.audio.RecorderManager
import app.audio.RecordingDataStore
import app.binding.RecordCategorySelectBinding
import com.gyf.immersionbar.ImmersionBar
import app.intent.TemplateIntent
import app.ui.state.TemplateUiState
import app.util.dpToPx
import app.util.gone
import app.util.setOnSingleClickListener
import app.util.visible
import app.viewmodel.TemplateViewModel
import com.valmevio.notes.R
import com.valmevio.notes.base.MyApplication
import com.valmevio.notes.base.dialog.BottomDialogFragment
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.RecordCategoryBean
import com.valmevio.notes.bean.RecordCategoryGroupBean
import com.valmevio.notes.bean.TemplateUsageBean
import com.valmevio.notes.bean.event.RefreshUserInfoEvent
import com.valmevio.notes.bean.event.RegenerateNoteEvent
import com.valmevio.notes.bean.event.SelectTempEvent
import com.valmevio.notes.bean.event.UpdateNoteStatusEvent
import com.valmevio.notes.bean.notes.FileAnalysisBean
import com.valmevio.notes.service.YNoteRecordForegroundService
import com.valmevio.notes.ui.analysis.FileAnalysisMultiModalH5Fragment
import com.valmevio.notes.ui.analysis.RecordAnalysisPreV3Fragment
import com.valmevio.notes.ui.analysis.ScreenRecordAnalysisPreFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import app.webbridge.AppLog
import app.webbridge.KeyBoardStateHelper
import app.webbridge.MediaProjectionHelper

/**
 * onStart turns off back-key and outside-touch cancelling, so the dialog closes only through the
 * title, close, skip and confirm paths.
 */
class RecordCategorySelectV2Fragment :
    BottomDialogFragment(dpToPx(0)) {

    companion object {
        const val KEY_BEAN = "bean"
        const val KEY_IS_REGENERATE = "isRegenerate"
        const val KEY_TYPE = "type"
        /**
         * For TYPE_RECORD and TYPE_INNER_RECORD, finishing or leaving stops and releases
         * RecorderManager, and a title tap reopens the matching pre-analysis screen.
         */
        const val TYPE_OTHER = 0
        const val TYPE_RECORD = 1
        const val TYPE_INNER_RECORD = 2

        /**
         * All four values go into the arguments Bundle for initArguments to read back; "from" uses
         * a literal key rather than a constant.
         */
        fun newInstance(
            bean: FileAnalysisBean,
            isRegenerate: Boolean = false,
            from: String = "list",
            type: Int = TYPE_OTHER
        ): RecordCategorySelectV2Fragment {
            val fragment = RecordCategorySelectV2Fragment()
            fragment.arguments = Bundle().apply {
                putSerializable(KEY_BEAN, bean)
                putSerializable(KEY_IS_REGENERATE, isRegenerate)
                putSerializable("from", from)
                putSerializable(KEY_TYPE, type)
            }

            return fragment
        }
    }

    private lateinit var mBean: FileAnalysisBean
    private lateinit var adapter: RecordCategoryAdapter2
    private lateinit var binding: RecordCategorySelectBinding
    /**
     * Set by the adapter's select listener and by showTempList, and read by updateButton; the
     * confirm button acts on adapter.selectItem instead.
     */
    private var selectItem: RecordCategoryBean? = null
    private val job = Job()
    /**
     * onDestroyView calls cancelChildren, which stops the flow collector but leaves the job
     * active, so a recreated view can launch on this scope again.
     */
    val coroutineScope = CoroutineScope(Dispatchers.Main + job)
    private val viewModel = TemplateViewModel()
    private var from = "list"
    private var keybord: KeyBoardStateHelper? = null
    private var remark: String? = null
    private var type: Int = TYPE_OTHER
    /**
     * Starts at 1 until showTempList stores the value from the server; 0 switches a member
     * template's label to the upgrade text.
     */
    private var remainingCount = 1
    private var templateList: List<RecordCategoryGroupBean>? = null
    private var isRegenerate = false
    /**
     * Set only by a successful payment result and cleared by showUserInfo when the member info has
     * expire == 1.
     */
    private var isPaid = false

    /**
     * Dismisses and returns early when the bean is absent or is not a FileAnalysisBean, leaving
     * the other fields at their defaults.
     */
    private fun initArguments() {
        if (!requireArguments().containsKey(KEY_BEAN)) {
            dismissFragment()
            return
        }
        (requireArguments().getSerializable(KEY_BEAN) as? FileAnalysisBean ?: run {
            dismissFragment()
            return
        }).let {
            // Falls back to TYPE_RECORD when the key is absent, which differs from the TYPE_OTHER
            // default in newInstance.
            type = requireArguments().getInt(KEY_TYPE, TYPE_RECORD)
            from = requireArguments().getString("from") ?: "list"
            isRegenerate = requireArguments().getBoolean(KEY_IS_REGENERATE)
            mBean = it
        }
    }

    private fun initData() {
        viewModel.sendUiIntent(TemplateIntent.GetTemplateUsageList)
    }

    private fun dismissFragment() {
        dismissAllowingStateLoss()
    }

    private fun initListener() {
        binding.clTitle.setOnSingleClickListener {
            // When regenerating, a title tap posts status 1 for the note and closes without
            // touching the recorder or opening another screen.
            if (isRegenerate) {
                mBean.noteId?.let {
                    AppLog.w(TAG, "UpdateNoteStatusEvent:${mBean.noteId}")
                    EventBus.getDefault()
                        .post(UpdateNoteStatusEvent(status = 1, noteId = it))
                }
                dismissFragment()
                return@setOnSingleClickListener
            }

            // 当前activity为null，dismiss回去
            if (activity == null) {
                // With no host activity no other screen can be shown, so recording types only stop
                // and release the recorder before closing.
                if (type == TYPE_INNER_RECORD || type == TYPE_RECORD)
                {
                    RecorderManager.stop()
                    RecorderManager.release()
                }
                dismissFragment()
                return@setOnSingleClickListener
            }

            // Reopens the matching pre-analysis screen for recording types; any other type posts
            // status 1 for the note and closes.
            when (type) {
                TYPE_INNER_RECORD -> {
                    ScreenRecordAnalysisPreFragment.newInstance()
                        .show(requireActivity().supportFragmentManager, "ScreenRecordAnalysisPreFragment")

                    dismissFragment()
                }
                TYPE_RECORD -> {
                    RecordAnalysisPreV3Fragment.newInstance()
                        .show(requireActivity().supportFragmentManager, "RecordAnalysisPreV3Fragment")

                    dismissFragment()
                }
                else -> {
                    mBean.noteId?.let {
                        AppLog.w(TAG, "UpdateNoteStatusEvent:${mBean.noteId}")
                        EventBus.getDefault()
                            .post(UpdateNoteStatusEvent(status = 1, noteId = it))
                    }
                    dismissFragment()
                }
            }


        }

        binding.vClose.setOnSingleClickListener {
            mBean.noteId?.let {
                AppLog.w(TAG, "UpdateNoteStatusEvent:${mBean.noteId}")
                EventBus.getDefault().post(UpdateNoteStatusEvent(status = 1, noteId = it))
            }
            dismissFragment()
        }

        // Selection changes are mirrored into selectItem so the confirm label follows the tapped
        // template.
        adapter.selectListener = {
            selectItem = it
            updateButton()
        }

        binding.clVip.setOnSingleClickListener {
            // After a successful payment this area only refreshes user info instead of opening
            // payment a second time.
            if(isPaid) {
                showToast("会员生效中...")
                viewModel.sendUiIntent(TemplateIntent.GetUserInfo(LoginInfo.authToken ?: ""))
            }else{
                activity?.let {
                    MemberPayActivity.startForResult(this, 10001)
                }
            }
        }

        // Skipping clears the selection, so next writes templateId -1 into the bean.
        binding.tvSkip.setOnSingleClickListener {
            remark = null
            selectItem = null
            next(null)
        }

        binding.tvComfirm.setOnSingleClickListener {

            // While a payment is pending, confirm only asks for fresh user info; the resulting
            // UserInfo state reruns showUserInfo.
            if(isPaid) {
                viewModel.sendUiIntent(TemplateIntent.GetUserInfo(LoginInfo.authToken ?: ""))
                return@setOnSingleClickListener
            }

            if (adapter.selectItem == null) return@setOnSingleClickListener
            // A null or 0 memberLevel counts as public and proceeds at once; otherwise the server
            // check must pass first, and an item without an id does nothing.
            if ((adapter.selectItem?.memberLevel ?: 0) == 0) { // 公共模板
                next(adapter.selectItem)
            } else { // 会员模板
                adapter.selectItem?.id?.let {
                    viewModel.sendUiIntent(TemplateIntent.CheckTemplate(it))
                }

            }
        }

    }

    /**
     * The skip button is hidden only when regenerating a note whose noteId is non-null and
     * non-zero; initWithCache fills the list before the network result arrives.
     */
    private fun initView() {
        adapter = RecordCategoryAdapter2(requireContext())
        binding.rvTemp.adapter = adapter

        val fileId = mBean.noteId
        if (isRegenerate && fileId != null && fileId != 0) {
            gone(binding.tvSkip)
        } else {
            visible(binding.tvSkip)
        }
        adapter.initWithCache()
    }

    /**
     * Stops recording first, then updates the bean, hands it on, clears the session and dismisses;
     * projection and foreground services are stopped last.
     */
    private fun next(selectItem: RecordCategoryBean?) {
        if (type == TYPE_INNER_RECORD || type == TYPE_RECORD) {
            RecorderManager.stop()
            RecorderManager.release()
        }

        val templateId = selectItem?.id ?: -1
        // 是否更改了模板
        val isChange = mBean.let {
            it.templateId == null || it.templateId != templateId
        }
        // 设置要使用的模板
        mBean.isChange = isChange
        mBean.templateId = templateId

        // Regeneration goes to whoever handles RegenerateNoteEvent on the bus; otherwise the H5
        // analysis dialog opens on the activity's fragment manager.
        if (isRegenerate) {
            EventBus.getDefault().post(RegenerateNoteEvent(mBean, from))
        } else {
            FileAnalysisMultiModalH5Fragment.newInstance(mBean, null, 1).show(
                requireActivity().supportFragmentManager,
                "FileAnalysisMultiModalH5Fragment"
            )
        }
        RecordingDataStore.clearCurrentSession()
        dismissFragment()

        MediaProjectionHelper(requireContext()).stopMediaProjectionService()
        YNoteRecordForegroundService.stopForegroundService(MyApplication.instance)
    }

    private fun observeState() {
        // Collects on the main dispatcher, so the handlers below may touch views directly; any
        // other state type is ignored.
        coroutineScope.launch {
            viewModel.uiShareFlow.collect {
                when (it) {
                    is TemplateUiState.UserInfo -> showUserInfo(it.isSuccess)
                    is TemplateUiState.TemplateUsageList -> showTempList(
                        it.bean,
                        it.templateList,
                        it.remainingCount
                    )

                    is TemplateUiState.CheckTemplate -> showCheckTemplate(it.isSuccess, it.msg)
                    else -> {}
                }
            }
        }

    }

    fun barColor(): Int {
        return R.color.transparent
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).apply {
            fitsSystemWindows(false)
            statusBarDarkFont(true)
            navigationBarColor(R.color.color_grey_04)
            statusBarColor(barColor())
            init()
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            10001 -> {
                handlePaymentResult(data, "会员支付")
            }
        }
    }

    /**
     * 处理支付结果
     */
    private fun handlePaymentResult(data: Intent?, paymentType: String) {
        // A missing intent or extra counts as failure, and a failure changes no state.
        val success = data?.getBooleanExtra("KEY_SUCCESS", false) ?: false
        val message = data?.getStringExtra("KEY_MSG") ?: ""
        AppLog.d(TAG, "$paymentType 结果: 成功=$success, 消息=$message")
        // On success user info is re-requested and isPaid is set, so a member template shows the
        // pending label until expire == 1 clears it.
        if(success) {
            viewModel.sendUiIntent(TemplateIntent.GetUserInfo(LoginInfo.authToken ?: ""))
            isPaid = true
            updateButton()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = RecordCategorySelectBinding.inflate(inflater, container, false)
        // Registration lives between onCreateView and onDestroyView, so bus events reach the
        // fragment only while its view exists; the check avoids registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        keybord?.removeOnKeyBordStateListener()
        job.cancelChildren()

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this) //注销事件总线
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshUserInfoEvent(event: RefreshUserInfoEvent) {
        // The request's answer returns as a UserInfo state and is handled by showUserInfo.
        viewModel.sendUiIntent(TemplateIntent.GetUserInfo(LoginInfo.authToken ?: ""))
    }

    override fun onResume() {
        super.onResume()
        // Uses the cached LoginInfo, so returning from another screen refreshes the VIP area and
        // button label without a network call.
        showUserInfo(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectTempEvent(event: SelectTempEvent) {
        // Only the adapter's selection changes here; selectItem and the confirm label are left as
        // they are.
        event.bean?.let {
            if (this::adapter.isInitialized) {
                adapter.selectItem = event.bean
            }
        }
    }


    /**
     * remainingCount and templateList are stored before any return, so updateButton uses the new
     * count even when nothing is drawn.
     */
    fun showTempList(bean: TemplateUsageBean?, tList: List<RecordCategoryGroupBean>?, remainingCount: Int){
        this.remainingCount = remainingCount
        AppLog.w(TAG, "showTempList:${mBean.templateId}")
        templateList = tList
        val freeBean = bean?.recentlyUsedTemplates
        // Returns early only when there are no recent templates and the grouped list is null or
        // empty as well.
        if(bean == null || freeBean.isNullOrEmpty()) {
            if(templateList.isNullOrEmpty()) return
        }

        // 最近使用的数据
        val recentlyUsedTemplateGroup = if(bean != null && !bean.recentlyUsedTemplates.isNullOrEmpty()) RecordCategoryGroupBean(groupName = "最近使用", templates = bean.recentlyUsedTemplates) else null

        // 初始有选中的模板，按照ID查找
        if (mBean.templateId != null) {
            // Searches every group, but not the recent group; with templateId 7 in the second
            // group that item is chosen, and an id found nowhere (such as -1 after a skip) sets
            // null.
            selectItem = templateList?.flatMap { it?.templates ?: emptyList() }
                ?.find { it?.id == mBean.templateId }
        }
        // 如果都没有选中的，默认第一个分组的第一个模版
        if (selectItem == null) {
            // The fallback is the first template of the first group, and it keeps a selection made
            // earlier when the bean has no templateId.
            selectItem = templateList?.firstOrNull()?.templates?.firstOrNull()
        }

        adapter.setDataWithCache(recentlyUsedTemplateGroup, templateList, selectItem, true)
    }


    /**
     * Called with the answer to CheckTemplate; failure shows the server message and then opens the
     * payment screen with the same request code.
     */
    fun showCheckTemplate(isSuccess: Boolean, msg: String) {
        if(isSuccess) {
            next(adapter.selectItem)
        } else {
            // 弹出提示toast
            context?.let { Toast.makeText(it, msg, Toast.LENGTH_LONG).show() }
            MemberPayActivity.startForResult(this, 10001)
        }
    }

    fun showUserInfo(isSuccess: Boolean) {
        // Only expire == 1 clears isPaid; any other value leaves it unchanged.
        LoginInfo.userInfo?.noteMemberInfo?.let {
            // 不是会员了，定为非支付
            if(it?.expire == 1) isPaid = false
        }

        // A missing member level is treated as "free", which keeps the VIP area visible.
        val memberLevel = LoginInfo.userInfo?.noteMemberInfo?.memberLevel ?: "free"
        if (memberLevel == "free") {
            visible(binding.clVip)
        } else {
            gone(binding.clVip)
        }

        if(isSuccess) {
            updateButton()
        }
    }


    private fun updateButton() {
        // The special labels apply only to a member template when expire is not 1; example:
        // memberLevel 2, unpaid, remainingCount 3 shows the trial text with 3, and remainingCount
        // 0 shows the upgrade text.
        if ((selectItem?.memberLevel ?: 0) != 0 && LoginInfo.userInfo?.noteMemberInfo?.expire != 1) {
            if(isPaid) {
                binding.tvComfirm.text = "支付成功,会员权益待生效"
                return
            }
            if(remainingCount == 0) {
                binding.tvComfirm.text = "升级pro会员"
                return
            }
            binding.tvComfirm.text = "试用（免费次数剩余${remainingCount}）"
        } else {
            binding.tvComfirm.text = "完成"
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }

    /**
     * initArguments must run before initView because initView reads mBean and isRegenerate, and
     * initView creates the adapter that initListener attaches its listener to.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initArguments()
        initView()
        initListener()
        initData()
        observeState()

    }


}
