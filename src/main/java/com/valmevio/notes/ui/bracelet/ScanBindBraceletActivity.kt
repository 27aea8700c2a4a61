/*
 * Scans for nearby BLE devices, lists them strongest signal first, connects to the one the user
 * taps, and binds it to the account through the view model. Scanning goes startScan, then the
 * permission request, then either the Bluetooth-enable launcher or realStartScan; BleCallback
 * fills deviceList and the adapter. A tap sets isNeedBind and connects. Then onBluetoothEvent or
 * onBraceletVersionEvent, whichever first sees both firmware and hardware versions, sends
 * BindDevice. observeState turns view model results into toasts, the recipients dialog or closing
 * the screen. EventBus is registered in onCreate and unregistered in onDestroy.
 */
package com.valmevio.notes.ui.bracelet

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanResult
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import adapter.SmartWatchAdapter
import app.binding.ScanBindBraceletBinding
import app.dispatch.BluetoothConnectionManager
import app.dispatch.BluetoothDeviceStore
import app.intent.DeviceIntent
import app.ui.state.RecipientsUiState
import app.webbridge.AppLog
import app.webbridge.DensityUtils
import app.webbridge.PermissionHelper
import app.webbridge.ScanAnimator
import app.webbridge.SnackbarHelper
import ble.BleScanCallback
import ble.BluetoothScanner
import ble.ScanRecord
import bracelet.sync.BraceletManager
import bracelet.sync.DeviceDataUploader
import bluetooth.BluetoothHelper
import com.hjq.permissions.OnPermissionCallback
import com.valmevio.notes.R
import com.valmevio.notes.base.BaseActivity
import com.valmevio.notes.base.MyApplication
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.activitytracker.SmartWatchBean
import com.valmevio.notes.bean.event.BluetoothEvent
import com.valmevio.notes.bean.event.BraceletVersionEvent
import com.valmevio.notes.bean.notes.BraceletInfoBean
import com.valmevio.notes.bean.notes.RecipientsInfoBean
import com.valmevio.notes.weiget.dialog.RecipientsInfoDialog
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util.setOnSingleClickListener
import app.viewmodel.ScanBindBraceletViewModel

class ScanBindBraceletActivity : BaseActivity() {
    private lateinit var binding: ScanBindBraceletBinding

    /**
     * Plain instance held by this activity; its results come back only through uiShareFlow,
     * collected in observeState.
     */
    private val viewModel = ScanBindBraceletViewModel()

    // 动画帮助类
    private lateinit var animateHelper: ScanAnimator

    private var dialog: RecipientsInfoDialog? = null

    private var snackbar: SnackbarHelper? = null

    private lateinit var adapter: SmartWatchAdapter

    // 请求开启蓝牙的启动器
    private lateinit var enableBluetoothLauncher: ActivityResultLauncher<Intent>

    /**
     * Counts devices newly added to deviceList during the current scan; reset to 0 just before
     * each scan starts.
     */
    private var scanSize = 0
    /**
     * Set when the user taps a device; cleared in onBluetoothEvent or onBraceletVersionEvent once a
     * bind request has been sent from there.
     */
    private var isNeedBind = false

    /**
     * True between BleCallback.onStart and onStop; it stops a tap on tvScan or a call to
     * realStartScan from starting a second scan.
     */
    private var isScaning = false

    // 存储设备信息的列表
    val deviceList: MutableList<SmartWatchBean> = mutableListOf<SmartWatchBean>()

    private fun enableBluetooth() {
        val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
        enableBluetoothLauncher.launch(enableBtIntent)
    }

    /**
     * Registered from onCreate; the system requires registerForActivityResult before the activity
     * is started. Approval starts the scan, and anything else only shows a toast.
     */
    private fun initLauncher() {
        enableBluetoothLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                if (result.resultCode == RESULT_OK) {
                    realStartScan()
                } else {
                    Toast.makeText(this, "蓝牙启用被拒绝", Toast.LENGTH_SHORT).show()
                }
            }
    }

    private fun initListener() {
        binding.ivBack.setOnSingleClickListener {
            finish()
        }
        binding.tvScan.setOnSingleClickListener {
            if (isScaning) return@setOnSingleClickListener
            startScan()
        }
        binding.tvToClainmed.setOnSingleClickListener {
            // When there is no auth token, an empty string is sent; the answer arrives as
            // RecipientsInfo in observeState.
            viewModel.sendUiIntent(DeviceIntent.GetRecipients(LoginInfo.authToken ?: ""))
        }
        // Items without an address are ignored. The loading dialog stays until onBluetoothEvent
        // hides it, and isNeedBind makes that connection event trigger binding.
        adapter.onItemClickListener = {
            val address = it.deviceAddress
            if (address != null) {
                showLoading(R.layout.dialog_bluetooth_link_loading)
                BluetoothConnectionManager.getInstance().connectDirectly(address)
                isNeedBind = true
            }
        }
    }

    private fun initView() {
        binding.rvDevice.layoutManager = LinearLayoutManager(this)
        adapter = SmartWatchAdapter()
        binding.rvDevice.setAdapter(adapter)
    }

    override fun barColor(): Int {
        return R.color.color_grey_05
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ScanBindBraceletBinding.inflate(layoutInflater)
        animateHelper = ScanAnimator(binding.vScanRoot, binding.tvScan)
        setContentView(binding.root)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initView()
        // Order matters: initView creates the adapter that scan results and initListener use, and
        // the launcher must exist before startScan can need enableBluetooth.
        initLauncher()
        startScan()
        initListener()
        observeState()
    }

    private fun observeState() {
        // Each bind, recipients or save result maps to one handler; other state types are ignored.
        coroutineScope.launch {
            viewModel.uiShareFlow.collect { state ->
                when (state) {
                    is RecipientsUiState.BindDeviceResult -> {
                        showBindDeviceResult(state.isSuccess, state.msg)
                    }

                    is RecipientsUiState.RecipientsInfo -> {
                        showRecipientsInfo(state.bean)
                    }

                    is RecipientsUiState.SaveRecipientsResult -> {
                        showSaveRecipientsIfoResult(state.isSuccess, state.msg)
                    }

                    else -> {}
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun realStartScan() {
        if (isScaning) return
        // Results from a previous scan are dropped so the list reflects only this scan.
        deviceList.clear()
        BluetoothScanner.getInstance().reSetCallback()
        Log.e(TAG, "startScan:" + BluetoothHelper.isEnabledBluetooth(this))
        // If Bluetooth is off at this point, the system enable request is started with request
        // code 300 instead of going through enableBluetoothLauncher.
        if (!BluetoothHelper.isEnabledBluetooth(this)) { // 蓝牙未打开
            val enableBluetoothIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            startActivityForResult(enableBluetoothIntent, 300)
        } else {
            scanSize = 0
            BluetoothScanner.getInstance()
                .scanDevice(this, null, BleCallback()) // 开始扫描蓝牙设备
        }
    }

    /**
     * On success, data sync starts and the screen closes; on failure, the server message is shown,
     * or a default text when it is null.
     */
    fun showBindDeviceResult(isSuccess: Boolean, msg: String?) {
        if (isSuccess) {
            showToast("绑定成功")
            DeviceDataUploader.syncAll()
            finish()
        } else {
            showToast(msg ?: "绑定失败")
        }
    }

    fun showRecipientsInfo(bean: RecipientsInfoBean?) {
        // A null bean opens the dialog in edit mode; saving sends name, phone and address with
        // nulls replaced by empty strings.
        dialog = RecipientsInfoDialog(this, isEidt = bean == null,bean)
        dialog?.setDialogListener(object : RecipientsInfoDialog.DialogListener {
            override fun onButtonClicked(bean: RecipientsInfoBean) {
                viewModel.sendUiIntent(DeviceIntent.SaveRecipients(bean.name?:"",bean.phone?:"",bean.address?:""))
            }
        })
        dialog?.show()
    }

    /**
     * The dialog is dismissed only on success, so after a failure the user can correct the entries
     * and save again.
     */
    fun showSaveRecipientsIfoResult(isSuccess: Boolean, msg: String?) {
        showToast(if (isSuccess){
            dialog?.dismiss()
             "保存成功"
        }else{
            msg?:"保存失败"
        })
    }

    /**
     * The explanatory snackbar appears only while permission is missing, and every permission
     * callback dismisses it. The request runs even when permission is already held. A partial
     * grant (allGranted false) shows a toast and does not scan.
     */
    @SuppressLint("MissingPermission")
    private fun startScan() {
        BluetoothScanner.getInstance().reSetCallback()
        snackbar?.dismiss()
        // 没有蓝牙权限
        if (!PermissionHelper.hasBluetooth(this)) {
            snackbar = SnackbarHelper(
                this,
                getString(R.string.permission_bluetooth_explain_title),
                getString(R.string.permission_bluetooth_explain_desc),
                DensityUtils.dp2px(this, 25f),
            )
            snackbar?.show()
        }
        PermissionHelper.requestBluetoothPermission(this, object : OnPermissionCallback {
            override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                snackbar?.dismiss()
                if (!allGranted) {
                    showToast("请开启蓝牙相关权限")
                } else {
                    if (!BluetoothHelper.isEnabledBluetooth(this@ScanBindBraceletActivity)) {
                        enableBluetooth()
                    } else {
                        realStartScan()
                    }
                }
            }

            override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                super.onDenied(permissions, doNotAskAgain)
                snackbar?.dismiss()
                showToast("请开启蓝牙相关权限")
            }
        })
    }

    /**
     * A fresh instance is passed to each scan; onStart and onStop drive isScaning, the button text
     * and the scan animation.
     */
    inner class BleCallback : BleScanCallback {
        override fun onStart() {
            isScaning = true
            binding.tvScan.text = "搜索中..."
            animateHelper.startScanAnimation()
            Log.w(TAG, "onStart")
        }

        override fun onStop() {
            isScaning = false
            binding.tvScan.text = "重新搜索"
            animateHelper.stopScanAnimation()
            Log.w(TAG, "onStop")
        }

        override fun onParsedData(device: BluetoothDevice?, record: ScanRecord?) {
        }

        @SuppressLint("MissingPermission")
        override fun onLeScan(device: BluetoothDevice?, rssi: Int, scanRecord: ByteArray?) {
            if (!PermissionHelper.hasBluetooth(MyApplication.instance)) {
                // 确保有蓝牙权限
                AppLog.e(TAG, "connectStatue:没有蓝牙权限")
                return
            }

            // Devices without a name are skipped, so only named devices can be listed or bound.
            if (device == null || device.name == null || device.name.isEmpty()) {
                return
            }

            val name = device.getName()
            val address = device.getAddress()
            val watchBean = SmartWatchBean(name, address, rssi)

            Log.w(TAG, "" + device.name + "---" + device.address)

            // Duplicates are dropped by SmartWatchBean equality. Example: list [A(-70)], new
            // B(-50) goes to index 0, giving [B, A], and sorting keeps it. Then C(-90) gives [C,
            // B, A], and sorting gives [B, A, C].
            if (!deviceList.contains(watchBean)) {
                scanSize = scanSize + 1
                deviceList.add(0, watchBean)
                if (deviceList.size > 1) {
                    deviceList?.sortByDescending { it.rssi }
                }
                adapter.setData(deviceList)
            }
        }

        override fun onBatchScanResults(results: List<ScanResult>?) {
        }

        override fun onScanFailed(errorCode: Int) {
        }
    }

    private fun stopScan() {
        BluetoothScanner.getInstance().stopScan(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops scanning, releases the animator and unregisters from EventBus so no callbacks
        // reach the destroyed activity.
        stopScan()
        animateHelper.onDestroy() // 释放资源
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBluetoothEvent(messageEvent: BluetoothEvent) {
        AppLog.w(TAG, "onBluetoothEvent:" + messageEvent.connect)
        hideLoading()

        val deviceName = BluetoothDeviceStore.getInstance().deviceName
        val deviceAddress: String = BluetoothDeviceStore.getInstance().deviceAddress ?: ""
        if (messageEvent.connect) {
            BraceletInfoBean.updateDeviceInfo(deviceName!!, deviceAddress, true)

            // Requests the hardware and firmware revisions; when they arrive,
            // onBraceletVersionEvent can complete a bind that could not be sent here.
            BraceletManager.getCharHwRvision()
            BraceletManager.getCharFirmwareRevision()

            val deviceInfo =BraceletInfoBean.deviceInfo
            var deviceMac = deviceInfo?.deviceMac?:""
            // This local deviceName, read from BraceletInfoBean, shadows the store value used
            // above; missing mac or name becomes an empty string.
            var deviceName = deviceInfo?.deviceName?:""
            var firmwareVersion = MyApplication.instance.firmwareVersion
            var hardwareVersion = MyApplication.instance.hardwareVersion
            // A bind is sent here only if versions are already known; otherwise it waits for the
            // version event.
            if (isNeedBind && firmwareVersion.isNotEmpty() && hardwareVersion.isNotEmpty()) {
                isNeedBind = false
                viewModel.sendUiIntent(DeviceIntent.BindDevice(deviceMac,deviceName,firmwareVersion,hardwareVersion))
            }
        } else {
            // A disconnect records the device as not connected but leaves isNeedBind unchanged.
            BraceletInfoBean.updateDeviceInfo(deviceName!!, deviceAddress, false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBraceletVersionEvent(messageEvent: BraceletVersionEvent) {
        AppLog.w(TAG, "onBraceletVersionEvent")
        if (isNeedBind) {
            if (MyApplication.instance.firmwareVersion.isNotEmpty() && MyApplication.instance.hardwareVersion.isNotEmpty()) {
                isNeedBind = false
                val deviceInfo = BraceletInfoBean.deviceInfo
                var deviceMac = deviceInfo?.deviceMac ?.let { it } ?: ""
                var deviceName= BraceletInfoBean.deviceInfo?.deviceName ?.let { it } ?: ""
                var firmwareVersion = MyApplication.instance.firmwareVersion
                var hardwareVersion = MyApplication.instance.hardwareVersion
                viewModel.sendUiIntent(DeviceIntent.BindDevice(deviceMac,deviceName,firmwareVersion,hardwareVersion))
            }
        }
    }
}
