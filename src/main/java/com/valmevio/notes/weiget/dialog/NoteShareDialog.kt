/*
 * Shows a bottom sheet of share targets that can't be dragged, and reports the tapped target to
 * the caller. The caller passes noteType and a ShareItemBean list at construction and sets
 * listener. onViewCreated decides which rows appear. initListener then has each share row call
 * listener with its TYPE_ code and the items currently selected in ShareItemAdapter.
 */
package com.valmevio.notes.weiget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.app.Dialog
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.NoteShareDialogBinding
import app.util.gone
import app.util.setOnSingleClickListener
import app.util.visible
import adapter.ShareItemAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valmevio.notes.R
import com.valmevio.notes.bean.notes.ShareItemBean
import com.valmevio.notes.util.WechatUtil
import com.google.android.material.R.id as ResIds

class NoteShareDialog : BottomSheetDialogFragment {

    /**
     * Codes passed as the first listener argument, one per share row.
     */
    companion object {
        const val TYPE_WECHAT = 1;
        const val TYPE_WECHAT_FC = 2;
        const val TYPE_COPY_LINK = 3;
        const val TYPE_SYSTEM = 4;
    }

    val list: List<ShareItemBean>
    val noteType: Int

    constructor(noteType: Int, list: List<ShareItemBean> = ArrayList()) {
        this.list = list
        this.noteType = noteType
    }

    /**
     * Fragments need a no-argument constructor so the system can rebuild them. This one gives
     * noteType 0 and an empty list, so the item section stays hidden.
     */
    constructor() : this(0)


    var listener: ((Int, List<ShareItemBean>) -> Unit)? = null

    private var shareAdapter: ShareItemAdapter? = null

    private var _binding: NoteShareDialogBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, while _binding is null.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system (a turned phone), the sheet has lost its caller's values and listener:
        // it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Runs before super.onCreateDialog so the dialog is built with this theme.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogFragment2)
        val dialog = super.onCreateDialog(savedInstanceState)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = NoteShareDialogBinding.inflate(inflater, container, false)
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return  binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog?.findViewById(ResIds.design_bottom_sheet) as? View?)?.let {
            BottomSheetBehavior.from(it).isDraggable = false
        }

        // Only noteType 1 with at least one item shows the selectable list. For example, noteType
        // 1 with an empty list hides it, and shareAdapter then stays null.
        if(noteType == 1 && list.isNotEmpty()){
            binding.rvContent.visible()
            binding.tvContentTitle.visible()
            // Without a context the section is still made visible, but it has no adapter, and
            // shareAdapter stays null.
            context?.let {
                shareAdapter = ShareItemAdapter(it).apply { setData(list) }
                binding.rvContent.adapter = shareAdapter
                binding.rvContent.layoutManager = LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)
            }
        }else{
            binding.tvContentTitle.gone()
            binding.rvContent.gone()
        }

        // Both WeChat rows follow one visibility rule: the result of
        // WechatUtil.isWXAppInstalled().
        if (WechatUtil.isWXAppInstalled()) {
            binding.llShareToWechat.visible()
            binding.llShareToFc.visible()
        } else {
            binding.llShareToWechat.gone()
            binding.llShareToFc.gone()
        }
        initListener()
    }

    private fun initListener() {
        // Cancel closes the sheet without calling listener. The share rows call listener but leave
        // the sheet open, so closing after a share is up to the caller.
        binding.tvCancel.setOnSingleClickListener { dismissAllowingStateLoss() }
        // When shareAdapter is null (section hidden or no context), an empty list is sent in place
        // of the selection.
        binding.llShareToWechat.setOnSingleClickListener { listener?.invoke(TYPE_WECHAT, shareAdapter?.getSelectItem() ?: arrayListOf()) }
        binding.llShareToFc.setOnSingleClickListener { listener?.invoke(TYPE_WECHAT_FC, shareAdapter?.getSelectItem() ?: arrayListOf()) }
        binding.llShareCopyLink.setOnSingleClickListener { listener?.invoke(TYPE_COPY_LINK, shareAdapter?.getSelectItem() ?: arrayListOf())}
        binding.llShareToSystem.setOnSingleClickListener { listener?.invoke(TYPE_SYSTEM, shareAdapter?.getSelectItem() ?: arrayListOf()) }
    }

}
