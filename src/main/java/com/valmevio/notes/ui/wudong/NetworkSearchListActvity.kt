/*
 * Shows a list of NetworkSearchBean items passed in through the starting intent. start copies the
 * given list into an ArrayList so it can travel as a parcelable array list extra under KEY_LIST.
 * initView reads that extra back and logs it as JSON. It then attaches a vertical RecyclerView
 * with a NetworkSearchAdapter and hands the list to setData. initImmersionBar styles the system
 * bars, using barColor for the status bar.
 */
package com.valmevio.notes.ui.wudong

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.NetworkSearchAdapter
import com.valmevio.notes.databinding.ActivityNetworkSearchListBinding as NetworkSearchListBinding
import app.util.setOnSingleClickListener
import app.webbridge.AppLog
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.valmevio.notes.R
import com.valmevio.notes.base.BaseActivity
import com.valmevio.notes.bean.NetworkSearchBean

 class NetworkSearchListActvity : BaseActivity() {
     private lateinit var binding: NetworkSearchListBinding

     private lateinit var adapter: NetworkSearchAdapter


     override fun onCreate(savedInstanceState: Bundle?) {
         super.onCreate(savedInstanceState)
         binding = NetworkSearchListBinding.inflate(layoutInflater)
         setContentView(binding.root)
         initView()
     }

     private fun initView() {
             // Null when the extra is missing; a null or empty list is still handed to the adapter
             // below.
             val lis = intent.getParcelableArrayListExtra<NetworkSearchBean>(KEY_LIST)
         binding.ivClose.setOnSingleClickListener {
             finish()
         }
         AppLog.w("ZT5", "接收数据:${Gson().toJson(lis)}")
         // The first item is only checked and logged; it is not used further.
         if (lis.isNullOrEmpty().not()){
             AppLog.w("ZT5", "接收数据1")
             val bean = lis?.getOrNull(0)
             if (bean != null) {
                 AppLog.w("ZT5", "接收数据NetworkSearchBean")
             }
         }
           // Must be assigned before the apply block reads it, because reading an unassigned
           // lateinit field throws.
           adapter   = NetworkSearchAdapter(this) // 创建Adapter
         binding.rvItem.apply {
             layoutManager  = LinearLayoutManager(this@NetworkSearchListActvity,RecyclerView.VERTICAL,false)
             // Inside apply a bare adapter names the RecyclerView's own property, so the
             // activity's field is qualified.
             adapter = this@NetworkSearchListActvity.adapter
         }
             // 设置数据
            adapter.setData(lis)
         // Logs the adapter's item count after setData, which shows whether the passed list
         // arrived.
         AppLog.w(getTAG(), "initView:${adapter.itemCount}")
     }

     override fun barColor(): Int = R.color.transparent
     companion object {
         const val KEY_LIST ="list"
         /**
          * putParcelableArrayListExtra accepts only an ArrayList, so any List is copied first; an
          * empty list is still passed through.
          */
         fun start(context: Context, li:List<NetworkSearchBean>) {
             val lis =  ArrayList<NetworkSearchBean>()
             lis.addAll(li)
             context.startActivity(Intent(context, NetworkSearchListActvity::class.java).apply {
                 putParcelableArrayListExtra(KEY_LIST,lis)
             })
         }
     }
     /**
      * Overrides the base bar styling so content fits the system windows, with dark status bar
      * icons and a grey navigation bar.
      */
     override fun initImmersionBar() {
         ImmersionBar.with(this)
             .fitsSystemWindows(true)
             .statusBarDarkFont(true)
             .navigationBarColor(R.color.color_grey_04)
             .statusBarColor(barColor())
             .init()
     }


 }
