/*
 * Bottom-sheet dialog form of the picture preview: it takes a picture string from its arguments,
 * shows it with a prompt field, and on confirm opens FileAnalysisMultiModalH5Fragment as another
 * dialog. onCreateView inflates the binding, onViewCreated reads the argument, loads the picture
 * and wires the buttons, and onDestroyView drops the binding again. Confirming builds a
 * NotesDraftsBean from the path, the entered text, a timestamp and a fresh upper-case UUID, maps
 * it to a DTO and copies that into a FileAnalysisBean for the next dialog.
 */
package com.valmevio.notes.ui.analysis

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.PicAnalysisPreBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.gyf.immersionbar.ImmersionBar
import com.valmevio.notes.R
import com.valmevio.notes.base.dialog.BottomDialogFragment
import com.valmevio.notes.bean.db.NotesDraftsBean
import com.valmevio.notes.bean.notes.FileAnalysisBean
import app.webbridge.DateUtils
import app.webbridge.UuidGenerator
import app.util.NotesMapper
import app.util.dpToPx
import app.util.setOnSingleClickListener

class PicAnalysisPreFragment(
) : BottomDialogFragment(15.dpToPx()) {

    companion object {
        const val KEY_PIC = "PIC"
        /**
         * The path travels in the arguments Bundle rather than a constructor parameter, so it is
         * kept when the system recreates the fragment.
         */
        fun newInstance(pic: String) = PicAnalysisPreFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_PIC, pic)
            }
        }
    }


    private var _binding: PicAnalysisPreBinding? = null
    /**
     * Non-null access to _binding, valid only between onCreateView and onDestroyView; reading it
     * outside that window throws.
     */
    private val binding get() = _binding!!
    private var pic: String = ""

    private fun initArguments() {
        pic = arguments?.getString(KEY_PIC) ?: ""
        if (pic.isEmpty()) {
            showToast("未获取到图片地址,请重试")
        }
    }

    private fun initListener() {
        binding.ivClose.setOnSingleClickListener {
            // Unlike dismiss, dismissAllowingStateLoss does not throw if the state has already
            // been saved.
            dismissAllowingStateLoss()
        }
        binding.tvComfirm.setOnSingleClickListener {
            val callWord = binding.etCallWord.text.toString()
            val notesDraftsBean = NotesDraftsBean(
                createTime = DateUtils.getNowTimeInterval().toLong(),
                callWord = callWord,
                oriFilePath = pic,
                noteType = 2,
                uuid = UuidGenerator.randomUpperCaseUUID()
            )
            val fileAnalysisBean = FileAnalysisBean().copyFrom(NotesMapper.toDto(notesDraftsBean), null)
            // Shown on the activity's fragment manager rather than one owned by this dialog, so
            // the new dialog stays open after this one is dismissed below.
            FileAnalysisMultiModalH5Fragment.newInstance(
                fileAnalysisBean,
                null,
                1
            ).show(requireActivity().supportFragmentManager, "FileAnalysisMultiModalH5Fragment")
            dismissAllowingStateLoss()
        }
    }

    private fun initView() {
        // Radius of 10 dp in pixels; CenterCrop is applied first, so the rounded corners follow
        // the cropped frame.
        val roundCorners = RoundedCorners(10.dpToPx())
        Glide.with(requireContext())
            .load(pic)
            .placeholder(R.drawable.icon_chat__head_portrait_default)
            .error(R.drawable.icon_chat__head_portrait_default)
            .apply(RequestOptions().transform(CenterCrop(), roundCorners))
            .into(binding.ivPic)
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).apply {
            fitsSystemWindows(false)
            statusBarDarkFont(true)
            navigationBarColor(R.color.color_grey_04)
            statusBarColor(barColor())
        }.init()
    }

    fun barColor() = R.color.transparent

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PicAnalysisPreBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the dialog stops holding the destroyed view hierarchy; binding must not be
        // used after this point.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments are read before initView, so pic is set by the time Glide loads it.
        initArguments()
        initView()
        initListener()
    }


}
