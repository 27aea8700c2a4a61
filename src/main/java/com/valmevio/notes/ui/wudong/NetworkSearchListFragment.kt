/*
 * Shows a list of network search results in a bottom dialog and opens a tapped result either as a
 * note detail dialog or in a web detail screen. newInstance stores the results in the fragment
 * arguments. onViewCreated then calls initView, which reads them back, gives them to
 * NetworkSearchAdapter and sets the close and item click handlers. The binding is created in
 * onCreateView, so initView can only run after it.
 */
package com.valmevio.notes.ui.wudong

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.valmevio.notes.base.dialog.BottomDialogFragment
import com.valmevio.notes.bean.NetworkSearchBean
import com.valmevio.notes.ui.NoteDetailPreloadV2Fragment
import adapter.NetworkSearchAdapter
import com.valmevio.notes.databinding.ActivityNetworkSearchListBinding as NetworkSearchListBinding
import app.util.setOnSingleClickListener
import app.webbridge.AppLog

class NetworkSearchListFragment(
    marginTop: Int = 0
) : BottomDialogFragment(marginTop) {

    // 视图绑定对象，用于持有Fragment的视图
    private lateinit var binding: NetworkSearchListBinding

    private lateinit var adapter: NetworkSearchAdapter

    companion object {
        // 列表数据的键值，用于向Fragment传递参数
        const val KEY_LIST = "list"

        // 创建新实例的工厂方法
        fun newInstance(li: List<NetworkSearchBean>): NetworkSearchListFragment {
            // putParcelableArrayList accepts only an ArrayList, so the incoming list is copied
            // into one. Keeping the data in the arguments rather than in a field lets it return
            // when the system recreates the fragment.
            val list = arrayListOf<NetworkSearchBean>()
            list.addAll(li)
            val fragment = NetworkSearchListFragment(0)
            val bundle = Bundle().apply {
                putParcelableArrayList(KEY_LIST, list)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    // 系统自动调用的视图创建方法
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = NetworkSearchListBinding.inflate(inflater, container, false)
        return binding.root
    }

    // 视图创建完成后的回调方法
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 初始化视图
        initView()
    }

    // 初始化视图和数据的方法
    private fun initView() {
        // Reads the list stored by newInstance, since the literal "list" equals KEY_LIST. dataList
        // is null when the fragment has no arguments.
        val dataList =
            arguments?.getParcelableArrayList<NetworkSearchBean>("list")


        binding.ivClose.setOnSingleClickListener {
            this.dismissAllowingStateLoss()
        }

        // This block only logs what was received, and nothing below depends on it.
        AppLog.w("ZT5","接收数据:" + Gson().toJson(dataList))
        if(dataList!=null && !dataList.isEmpty()) {
            AppLog.w("ZT5","接收数据1")
            val item = dataList.getOrNull(0)
            if(item!=null) {
                AppLog.w("ZT5","接收数据NetworkSearchBean")
            }
        }

        adapter = NetworkSearchAdapter(requireContext())
        binding.rvItem.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.rvItem.adapter = adapter
        adapter.setData(dataList)

        adapter.onItemClickListener = {
            if(it.type == "note") {
                // A missing or non-numeric noteId gives null, so the tap does nothing and the
                // dialog stays open. For example, "42" becomes 42 and is passed on as "42".
                val noteId = it.noteId?.toIntOrNull()
                AppLog.w(this.getTAG(), "onBindViewHolder:" + noteId)
                noteId?.let {nid ->
                    this.dismissAllowingStateLoss()
                    val fragment =  NoteDetailPreloadV2Fragment.newInstance(nid.toString())
                    fragment.show(requireActivity().supportFragmentManager, "RecordAnalysisPreV3Fragment" )
                }
            }else {
                // Any type other than "note" is treated as a link, and a null url also leaves the
                // dialog open.
                val url = it.url
                url?.let { link ->
                    this.dismissAllowingStateLoss()
                    NetworkSearchDetailActvity.start(requireActivity(), link, it.siteName)
                }
            }
        }
        AppLog.w(this.getTAG(),"initView:" + adapter.itemCount)
    }
}
