/*
 * Shows the signed-in user's membership page: avatar, masked phone, nickname, pro expiry, a grid
 * of feature entries, and the bound bracelet's status with bind, reconnect and unbind actions.
 * Displayed data is read from the static holders LoginInfo and BraceletInfoBean. onResume asks
 * DeviceViewModel for fresh user info, and observeState collects uiShareFlow to redraw the header
 * or apply an unbind result. Every Bluetooth action first requests permission, then either shows
 * the system enable prompt, opens the scan screen or reconnects directly. Connection outcomes
 * arrive as BluetoothEvent over EventBus (registered in onCreate, unregistered in onDestroy) and
 * update BraceletInfoBean before the bracelet row is redrawn.
 */
package com.valmevio.notes.ui

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.hjq.permissions.OnPermissionCallback
import com.valmevio.notes.R
import com.valmevio.notes.base.BaseActivity
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.event.BluetoothEvent
import com.valmevio.notes.bean.event.DeviceAndUserEvent
import com.valmevio.notes.bean.notes.BraceletInfoBean
import com.valmevio.notes.bean.notes.MemberPropertyBean
import com.valmevio.notes.ui.bracelet.ScanBindBraceletActivity
import com.valmevio.notes.weiget.dialog.CommonDialog
import adapter.MemberPropertyAdapter
import app.binding.MemberInfoBinding
import app.dispatch.BluetoothConnectionManager
import app.dispatch.BluetoothDeviceStore
import app.intent.UserIntent
import app.ui.state.MiscUiState
import app.util.gone
import app.util.setOnSingleClickListener
import app.util.visible
import app.viewmodel.DeviceViewModel
import app.webbridge.AppLog
import app.webbridge.DateUtils
import app.webbridge.DensityUtils
import app.webbridge.PermissionHelper
import app.webbridge.SnackbarHelper
import app.webbridge.StringUtils
import bracelet.sync.DeviceDataUploader
import bluetooth.BluetoothHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlinx.coroutines.launch

class MemberInfoActivity : BaseActivity() {

    /**
     * Receives GetUserInfo and UnbindDevice intents; its uiShareFlow is collected in observeState.
     */
    private val viewModel = DeviceViewModel()

    /**
     * Also read by BindBraceletCallback, which posts the delayed power-key hint on binding.root.
     */
    lateinit var binding: MemberInfoBinding
    private lateinit var adapter : MemberPropertyAdapter
    /**
     * Filled by initData and handed to the adapter once in initView.
     */
    private val list = ArrayList<MemberPropertyBean>()
    /**
     * Must be registered in onCreate through initLauncher, because registerForActivityResult has
     * to be called before the activity reaches STARTED.
     */
    private lateinit var enableBluetoothLauncher : ActivityResultLauncher<Intent>
    /**
     * Permission explanation banner. Before a new one is shown, the previous one is dismissed, and
     * every permission callback dismisses it too, so at most one is on screen.
     */
    var snackbar : SnackbarHelper? = null


    /**
     * The binding is inflated before initView touches any view, and the launcher is registered
     * before the user can tap anything that launches it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MemberInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The isRegistered guard keeps register from being called twice on the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initLauncher()
        initView()
        observeState()
    }

    override fun barColor(): Int = R.color.color_grey_05

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Runs on every return to the foreground, for example after MemberPayActivity closes. A
     * missing token is sent as an empty string, and the resulting UserInfoShown state re-runs
     * showUserInfo.
     */
    override fun onResume() {
        super.onResume()
        viewModel.sendUiIntent(UserIntent.GetUserInfo(LoginInfo.getAuthToken() ?: ""))
    }




    /**
     * The header is drawn from the cached LoginInfo at once, so it is not empty while onResume's
     * refresh is pending. The grid has five columns, so the seven entries from initData wrap into
     * a row of 5 and a row of 2.
     */
    private fun initView(){
       binding.tvPhone.text = StringUtils.maskPhoneNumber(LoginInfo.userInfo?.phone)
       binding.tvNickname.text = LoginInfo.userInfo?.username
       showUserInfo()
       adapter = MemberPropertyAdapter()
       binding.rvProperty.layoutManager = GridLayoutManager(this,5,GridLayoutManager.VERTICAL, false )
       binding.rvProperty.adapter = adapter
       // initData must run before setData so that the adapter gets the filled list.
       initData()
       adapter.setData(list)

       initBraceletView()

       initListener()
    }

    @SuppressLint("SetTextI18n")
    private fun initBraceletView(){
        val deviceInfo = BraceletInfoBean.deviceInfo
        if(deviceInfo == null){
            binding.tvShouhuanName.gone()
            binding.tvShouhuanDianliang.gone()
            binding.tvToLink.gone()
            binding.tvBindShouhuan.visible()
            binding.tvUnbound.gone()
        }else{
            binding.tvUnbound.visible()
            binding.tvShouhuanName.visible()
            binding.tvShouhuanDianliang.visible()
            binding.tvShouhuanName.text = deviceInfo.deviceName
            // A null battery is shown as 0, giving "电量：0%".
            binding.tvShouhuanDianliang.text = "电量："  + (deviceInfo.battery ?: 0) + "%"
            if(deviceInfo.isConnect){
                binding.tvToLink.gone()
            }else{
                binding.tvToLink.visible()
            }

            binding.tvBindShouhuan.gone()
        }
    }



    private fun initData(){
        // Cleared first so that a repeated call rebuilds the same seven entries instead of
        // appending duplicates.
        list.clear()
        list.add(MemberPropertyBean(R.drawable.icon_zhuanxie,"转写时长"))
        list.add(MemberPropertyBean(R.drawable.icon_auto_generate,"自动生成"))
        list.add(MemberPropertyBean(R.drawable.icon_ask_ai,"Ask AI"))
        list.add(MemberPropertyBean(R.drawable.icon_shengwen,"声纹识别"))
        list.add(MemberPropertyBean(R.drawable.icon_todo,"待办事项"))
        list.add(MemberPropertyBean(R.drawable.icon_zhuanye,"专业模版"))
        list.add(MemberPropertyBean(R.drawable.icon_shouhuan,"健康手环"))
    }

    private fun initLauncher() {
        // The result handling lives in the companion onEnableBluetoothResult.
        enableBluetoothLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            MemberInfoActivity.onEnableBluetoothResult(this@MemberInfoActivity,result)
        }
    }

    private fun enableBluetooth() {
        // Shows the system prompt to turn Bluetooth on. The user's choice comes back through
        // enableBluetoothLauncher.
        val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
        enableBluetoothLauncher.launch(enableBtIntent)
    }



    private fun initListener(){
        binding.ivBack.setOnSingleClickListener {
            finish()
        }

        binding.ivXufei.setOnSingleClickListener {
            // The header is refreshed by onResume when this page becomes visible again.
            MemberPayActivity.startForResult(this,10001)
        }

        binding.tvUnbound.setOnSingleClickListener {
            // Confirmation dialog before unbinding. Only the agree button leads to a request.
            val CommonDialog = com.valmevio.notes.weiget.dialog.CommonDialog(this,"取消","确定","确定解除绑定？","解绑后请在「设置」-「蓝牙」-「我的设备」，选择忽略此设备",mutableListOf() )
            CommonDialog.setDialogListener(object : CommonDialog.DialogListener {
                override fun onButtonClicked(isAgree: Boolean) {
                    if (isAgree) {
                        // The MAC is read when the button is pressed, not when the dialog is
                        // built, so it reflects the current BraceletInfoBean.
                        val deviceMac = BraceletInfoBean.deviceInfo?.deviceMac
                        if(deviceMac.isNullOrEmpty()){
                            showToast("设备MAC地址不存在")
                        }else{
                            // The outcome comes back as MiscUiState.UnbindDeviceResult and is
                            // handled in showUnbindDeviceResult.
                            viewModel.sendUiIntent(UserIntent.UnbindDevice(deviceMac))
                        }
                    }
                }
            })

            CommonDialog.show()
        }


        binding.tvToLink.setOnSingleClickListener {

           // The empty-string fallback lets the single length check cover both a null device and a
           // null MAC.
           val deviceMac =  BraceletInfoBean.deviceInfo?.deviceMac ?: ""
            if(deviceMac.length > 0){
                bindBracelet(deviceMac!!)
            }else{
                showToast("设备地址不存在")
            }

        }

        binding.tvBindShouhuan.setOnSingleClickListener {
            jumpBindShouhuanPage()
        }



    }



    /**
     * Flow for binding a new bracelet. The explanation banner appears only when Bluetooth
     * permission is missing, but the permission request is made in both cases, so the callback
     * decides what happens next.
     */
    private fun jumpBindShouhuanPage() {
            AppLog.w(TAG, "onBindShouhuanClick true")
            // 处理没有蓝牙权限的情况
            if (snackbar != null) {
                snackbar!!.dismiss()
            }
            if (!PermissionHelper.hasBluetooth(this@MemberInfoActivity)) {
                val title = getString(R.string.permission_bluetooth_explain_title)
                val desc = getString(R.string.permission_bluetooth_explain_desc)
                // 显示 Snackbar
                snackbar = SnackbarHelper(
                    this@MemberInfoActivity,
                    title,
                    desc,
                    DensityUtils.dp2px(this@MemberInfoActivity, 25f)
                )
                snackbar!!.show()
            }
            // 申请权限
            PermissionHelper.requestBluetoothPermission(this@MemberInfoActivity, object :
                OnPermissionCallback {
                // A denial, including a permanent one, only removes the banner and shows a toast.
                override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                    super.onDenied(permissions, doNotAskAgain)
                    if (snackbar != null) {
                        snackbar!!.dismiss()
                    }
                    showToast("请开启蓝牙相关权限")
                }

                override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                    if (snackbar != null) {
                        snackbar!!.dismiss()
                    }
                    // A partial grant is treated like a denial and shows the same toast.
                    if (allGranted) {
                        // If Bluetooth is off, the enable prompt is shown, and its OK result opens
                        // ScanBindBraceletActivity through onEnableBluetoothResult. Otherwise the
                        // scan screen opens directly.
                        if (!BluetoothHelper.isEnabledBluetooth(this@MemberInfoActivity)) {
                            AppLog.w(TAG, "onBindShouhuanClick FALSE")
                            enableBluetooth()
                        } else {
                            // 进入配对手环页面
                            startActivity(
                                Intent(
                                    this@MemberInfoActivity,
                                    ScanBindBraceletActivity::class.java
                                )
                            )
                        }
                    } else {
                        showToast("请开启蓝牙相关权限")
                    }
                }
            })
        }

    // 远程连接设备[已绑定]
    class BindBraceletCallback(private val activity: MemberInfoActivity,private val address: String) : OnPermissionCallback {
        /**
         * Permission callback for reconnecting to an already bound bracelet at the given address.
         * The address is fixed when bindBracelet creates the callback.
         */
        override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
            super.onDenied(permissions, doNotAskAgain)
            activity.snackbar?.dismiss()
            Toast.makeText(activity, "请开启蓝牙相关权限", Toast.LENGTH_SHORT).show()
        }

        /**
         * If Bluetooth is off, it falls back to enableBluetooth, whose OK result opens the scan
         * screen rather than reconnecting to the address.
         */
        override fun onGranted(permissions: List<String>, allGranted: Boolean) {
            activity.snackbar?.dismiss()
            if (allGranted) {
                if (!BluetoothHelper.isEnabledBluetooth(activity)) {
                    AppLog.w(activity.TAG, "onBindShouhuanClick FALSE")
                    activity.enableBluetooth()
                } else {
                    // This loading dialog is hidden by onBluetoothEvent or by showPowerKeyHint,
                    // whichever runs first.
                    activity.showLoading(R.layout.dialog_bluetooth_link_loading)
                    // 链接蓝牙
                    BluetoothDeviceStore.getInstance().setDeviceAddress(address)
                    BluetoothConnectionManager.getInstance().setReConnectMac(address)
                    BluetoothConnectionManager.getInstance().connectWithScan(address)

                    // 3 * 1000 gives a 3000 ms delay. The hint runs whatever the connection
                    // outcome is: it hides the loading dialog and shows the power-key toast.
                    activity.binding.root.postDelayed({ showPowerKeyHint(activity) }, 3 * 1000.toLong())
                }
            } else {
                Toast.makeText(activity, "请开启蓝牙相关权限", Toast.LENGTH_SHORT).show()
            }
        }

        companion object {
            /**
             * Defined in the companion so that the posted lambda needs only the activity passed
             * in.
             */
            fun showPowerKeyHint(activity: MemberInfoActivity) {
                activity.hideLoading()
                activity.showToast("请长按手环电源键震动后,再次尝试")
            }
        }
    }

    /**
     * Same banner and permission steps as jumpBindShouhuanPage, but the callback reconnects to the
     * given address instead of opening the scan screen.
     */
    private fun bindBracelet(address: String){
        AppLog.w(TAG, "onBindShouhuanClick true")
        // 处理没有蓝牙权限的情况
        if (snackbar != null) {
            snackbar!!.dismiss()
        }
        if (!PermissionHelper.hasBluetooth(this@MemberInfoActivity)) {
            val title = getString(R.string.permission_bluetooth_explain_title)
            val desc = getString(R.string.permission_bluetooth_explain_desc)
            // 显示 Snackbar
            snackbar = SnackbarHelper(
                this@MemberInfoActivity,
                title,
                desc,
                DensityUtils.dp2px(this@MemberInfoActivity, 25f)
            )
            snackbar!!.show()
        }
        // 申请权限
        PermissionHelper.requestBluetoothPermission(
            this@MemberInfoActivity,
            BindBraceletCallback(this@MemberInfoActivity,address)
        )
    }

    /**
     * Called from initView and again on every UserInfoShown state. The same icon serves as
     * placeholder and error image, so a null or failed avatar shows the default head.
     */
    fun showUserInfo(){
        Glide.with(this)
            .load(LoginInfo.userInfo?.avatar)
            .placeholder(R.drawable.icon_head_portrait)
            .error(R.drawable.icon_head_portrait)
            .apply(RequestOptions().centerCrop().circleCrop())
            .into(binding.ivHeadPortrait)
        // A missing endTimeInterval is passed as "0", and a null formatting result becomes an
        // empty date string.
        val endTime = DateUtils.formatTimestamp(
            (LoginInfo.userInfo?.noteMemberInfo?.endTimeInterval ?: 0).toString(),
            "yyyy/MM/dd"
        ) ?: ""
        val expire = LoginInfo.userInfo?.noteMemberInfo?.expire
        // Only expire == 1 counts as active. Any other value, including null, shows the overdue
        // label and the renew button.
        if (expire == 1) {
            binding.tvVipTime.text = "pro会员到期时间" + endTime
            binding.ivLabelPro.setImageResource( R.drawable.icon_label_pro)
            binding.ivXufei.gone()
        } else {
            binding.tvVipTime.text = "pro会员已于" + endTime + "到期"
            binding.ivLabelPro.setImageResource(R.drawable.icon_label_pro_overdue)
            binding.ivXufei.visible()
        }
    }




    /**
     * mvi 监听
     */
    private fun observeState() {
        // Only UserInfoShown and UnbindDeviceResult are handled, and every other state is ignored.
        coroutineScope.launch {
            viewModel.uiShareFlow
                .collect { uiState ->
                    when(uiState){
                        is MiscUiState.UserInfoShown -> {
                            showUserInfo()
                        }
                        is MiscUiState.UnbindDeviceResult -> {
                            showUnbindDeviceResult(uiState.isSuccess,uiState.msg)
                        }

                        else ->{}

                    }
                }
        }
    }

    private fun showUnbindDeviceResult(isSuccess: Boolean,msg : String?){
        // A failed unbind makes no change to the page.
        if(isSuccess){
            showToast("解绑成功")
            // Captured before BraceletInfoBean.clear(), which would otherwise erase the connection
            // flag needed below.
            var isConnected = BraceletInfoBean.deviceInfo != null && BraceletInfoBean.deviceInfo?.isConnect == true
            BraceletInfoBean.clear()
            initBraceletView()
            // Posted so that other EventBus subscribers learn that the device binding changed.
            val deviceAndUserEvent = DeviceAndUserEvent()
            EventBus.getDefault().post(deviceAndUserEvent)

            var  hasBluetooth : Boolean = PermissionHelper.hasBluetooth(this@MemberInfoActivity)
            var  enabledBluetooth : Boolean = BluetoothHelper.isEnabledBluetooth(this@MemberInfoActivity)
            // The Bluetooth-side unbind runs only if the bracelet was connected, permission is
            // held and the adapter is on. Exceptions, including SecurityException, are caught and
            // printed so the page stays open.
            if (isConnected && hasBluetooth && enabledBluetooth) {
                try {
                    BluetoothConnectionManager.getInstance().unBindDevice()
                    AppLog.d(TAG, "执行解绑设备操作")
                } catch (e: SecurityException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }


    }


    /**
     * Delivered on the main thread, so it can hide the loading dialog and update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBluetoothEvent(messageEvent: BluetoothEvent) {
        AppLog.w(TAG, "onMessageEvent:" + messageEvent.connect)
        hideLoading()
        val deviceName = BluetoothDeviceStore.getInstance().deviceName
        val deviceAddress = BluetoothDeviceStore.getInstance().deviceAddress ?: ""
        // On connect, BraceletInfoBean is marked connected and DeviceDataUploader.syncAll() runs.
        // On failure, it is marked disconnected. Both branches redraw the row so the reconnect
        // entry matches the new state.
        if (messageEvent.connect) {
            // 配对成功
            BraceletInfoBean.updateDeviceInfo(deviceName!!, deviceAddress, true)
            DeviceDataUploader.syncAll()
        } else {
            BraceletInfoBean.updateDeviceInfo(deviceName!!, deviceAddress, false)
            // 链接蓝牙失败
        }
        initBraceletView()
    }

    companion object{
        /**
         * Handles the enable-Bluetooth prompt for both the bind and reconnect flows. RESULT_OK
         * always opens the scan screen, and any other result shows a refusal toast.
         */
        @JvmStatic
        fun onEnableBluetoothResult(
            activity: MemberInfoActivity,
            result: ActivityResult
        ) {
            if (result.resultCode == RESULT_OK) {
                activity.startActivity(
                    Intent(
                        activity,
                        ScanBindBraceletActivity::class.java
                    )
                )
            } else {
                Toast.makeText(activity, "蓝牙启用被拒绝", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
