/*
 * A bottom dialog lets the user pick a meeting or personal category for a FileAnalysisBean, add an
 * optional remark, and pass the bean on. Arguments are read in onViewCreated before the views are
 * filled and listeners attached, so mBean is set before any click can reach next(). Tapping a
 * category toggles generateCategory, and initView redraws both selection markers from it. Confirm
 * and skip both end in next(), which writes the choice and remark into the bean, flags whether
 * they changed, then posts a RegenerateNoteEvent or opens the analysis page before closing.
 */
package com.valmevio.notes.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.audio.RecordingDataStore
import app.binding.FragmentRecordCategorySelectBinding
import com.gyf.immersionbar.ImmersionBar
import com.valmevio.notes.R
import com.valmevio.notes.base.dialog.BottomDialogFragment
import com.valmevio.notes.bean.event.RegenerateNoteEvent
import com.valmevio.notes.bean.notes.FileAnalysisBean
import com.valmevio.notes.ui.analysis.FileAnalysisMultiModalH5Fragment
import org.greenrobot.eventbus.EventBus
import app.util.dpToPx
import app.util.gone
import app.util.setOnSingleClickListener
import app.util.visible
import app.webbridge.AppLog
import app.webbridge.KeyBoardStateHelper
import app.webbridge.SoftKeyboardObserver

class RecordCategorySelectFragment : BottomDialogFragment(dpToPx(135) ) {

    private lateinit var binding: FragmentRecordCategorySelectBinding
    /**
     * 键盘监听
     */
    private var keybord: KeyBoardStateHelper? = null
    /**
     * Bundle 传递过来的参数
     */
    private lateinit var mBean: FileAnalysisBean
    /**
     * 0:私人 1:会议
     */
    private var generateCategory: Int? = null
    /**
     * 来源
     */
    private var from: String = "list"
    /**
     * 是否重新生成
     */
    private var isRegenerate = false

    /**
     * 备注
     */
    private var remark :String? = null

    companion object {
        /**
         * Key for the bean parameter
         */
        const val KEY_BEAN = "bean"
        /**
         * Key for is regenerate parameter
         */
        const val KEY_IS_REGENERATE = "isRegenerate"

        /**
         * Create a new instance of RecordCategorySelectFragment with the provided bean parameter.
         *
         * @param bean The FileAnalysisBean object to pass to the fragment
         * @param from 来源
         * @return A new instance of fragment RecordCategorySelectFragment.
         */
        fun newInstance(bean: FileAnalysisBean, isRegenerate: Boolean = false, from: String = "list"): RecordCategorySelectFragment {
            val fragment = RecordCategorySelectFragment()
            val args = Bundle()
            args.putSerializable(KEY_BEAN, bean)
            args.putSerializable(KEY_IS_REGENERATE, isRegenerate)
            // Stored under a literal key rather than a constant; initArguments reads it back with
            // the same literal, so both must change together.
            args.putSerializable("from", from)
            fragment.arguments = args
            return fragment
        }
    }

    private fun dismissFragment() {
        dismissAllowingStateLoss()
    }

    private fun initArguments() {
        // Closes the dialog when the bean is absent or of another type.
        if (!requireArguments().containsKey(KEY_BEAN) || !(requireArguments().getSerializable(
                KEY_BEAN
            ) is FileAnalysisBean)
        ) {
            dismissFragment()
            return
        }
        from = requireArguments().getString("from") ?: "list"
        // 获取是否重新生成纪要
        isRegenerate = requireArguments().getBoolean(KEY_IS_REGENERATE)
        // 通过 Bundle.getSerializable() 获取 FileAnalysisBean 参数
        mBean = requireArguments().getSerializable(KEY_BEAN) as FileAnalysisBean
        // Starts from the bean's templateId so a previously chosen template is shown as selected.
        generateCategory = mBean.templateId
    }

    private fun initListener(){
        binding.clMeeting.setOnSingleClickListener {
            // Acts as a toggle: with meeting selected a tap clears it to null, while with personal
            // (0) or nothing selected it switches to 1.
            generateCategory = if(generateCategory!=1){
                1
            }else{
                null
            }
            initView()
        }
        binding.clPersonal.setOnSingleClickListener {
            generateCategory = if(generateCategory!=0){
                0
            }else{
                null
            }
            initView()
        }

        binding.tvSkip.setOnSingleClickListener {
            // Skip drops both inputs, so next() stores category 0 and a null remark whatever was
            // chosen on screen.
            generateCategory = null
            remark = null
            next()
        }

        binding.etCallWord.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            AppLog.w(TAG,"hasFocus:" + hasFocus)
            if (hasFocus) {
                // Hides the spacer as soon as the field gains focus; the keyboard listener below
                // makes it visible again when the keyboard hides.
                binding.vMargin.gone()
            }
        }
        binding.tvComfirm.setOnSingleClickListener {
            // An empty field gives an empty string rather than null, which next() compares against
            // the bean's old callWord.
            remark = binding.etCallWord.text.toString().trim()
            next()
        }
        if (activity != null) {

            AppLog.e(TAG,"键盘显示   SoftKeyBoardListener.setListener")


            SoftKeyboardObserver.setListener(
                requireActivity(),
                object : SoftKeyboardObserver.KeyboardListener {
                    override fun keyBoardHide(height: Int) {
                        AppLog.e(TAG,"键盘隐藏 高度" + height + "," + binding.vMargin.height)
                        binding.vMargin.visible()
                    }

                    override fun keyBoardShow(height: Int) {
                        AppLog.e(TAG,"键盘显示 高度$height,${binding.vMargin.height}")
                        binding.vMargin.gone()
                    }
                })
        }
    }

    private fun initView(){
        // Each branch sets all four markers, so a redraw never leaves a stale highlight from the
        // previous choice.
        if(generateCategory==1){
            binding.ivMeetingSelect.visible()
            binding.vMeetingSelect.visible()
            binding.ivPersonalSelect.gone()
            binding.vPersonalSelect.gone()
        }else if(generateCategory==0){
            binding.ivMeetingSelect.gone()
            binding.vMeetingSelect.gone()
            binding.ivPersonalSelect.visible()
            binding.vPersonalSelect.visible()
        }else{
            binding.ivMeetingSelect.gone()
            binding.vMeetingSelect.gone()
            binding.ivPersonalSelect.gone()
            binding.vPersonalSelect.gone()
        }
    }

    private fun next(){
        // For example, with a stored category of 1 and a stored callWord of "a", skipping yields
        // category 0 and remark null, so isChange becomes true.
        val generateCategory = generateCategory ?: 0
        // When both categories are equal, the change flag depends only on the remark; otherwise it
        // is always true, including when the bean had no category.
        mBean.isChange = if (mBean.generateCategory != null && mBean.generateCategory == generateCategory) {
            mBean.callWord != remark
        } else {
            true
        }
        // The bean is updated in place before it is posted or passed to the next page.
        mBean.generateCategory = generateCategory
        mBean.callWord = remark
// 如果是重新生成纪要，则直接发送事件, 否则进行下一步
        if (isRegenerate) {
            EventBus.getDefault().post(RegenerateNoteEvent(mBean, from))
        } else {
            FileAnalysisMultiModalH5Fragment.newInstance(
                mBean,
                null,
                1,
            ).show(requireActivity().supportFragmentManager, "FileAnalysisMultiModalH5Fragment")
        }
        // Runs on both paths, after the bean has been handed off.
        RecordingDataStore.clearCurrentSession()
        dismissFragment()
    }

    fun barColor(): Int {
        return R.color.transparent
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.color_grey_04)
            .statusBarColor(barColor())
            .init()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRecordCategorySelectBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // keybord is never assigned in this class, so this call does nothing unless it is set
        // elsewhere.
        keybord?.removeOnKeyBordStateListener()
    }

    override fun onStart() {
        super.onStart()
        // 设置不可手动取消
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initArguments()
        // Refills any earlier remark and places the cursor at its end before the listeners are
        // attached.
        binding.etCallWord.setText(mBean.callWord)
        binding.etCallWord.setSelection(binding.etCallWord.text.toString().length)
        initView()
        initListener()
    }

}
