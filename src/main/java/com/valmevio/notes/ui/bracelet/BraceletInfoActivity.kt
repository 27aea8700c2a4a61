/*
 * Shows and edits a paired bracelet's device details, the wearer's profile and its reminder
 * settings, reading values from the shared BraceletInfoBean. Profile, setting and unbind requests
 * go to BraceletInfoViewModel as BraceletIntent objects, while reboot and factory restore call
 * BraceletManager directly. onCreate builds the views, wires the click handlers and starts
 * collecting the view model's effects, then asks for device/user info and for the config. Each
 * effect is handled by a show* method that redraws views, shows a toast or closes the screen.
 * Height and weight editing, sex selection and the setting toggles are offered only while
 * BraceletInfoBean.deviceInfo reports a connection.
 */
package com.valmevio.notes.ui.bracelet

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ActionMode
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.PopupWindow

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.valmevio.notes.R
import com.valmevio.notes.base.BaseActivity
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.MenuBean
import com.valmevio.notes.bean.event.DeviceAndUserEvent
import com.valmevio.notes.bean.notes.BraceletAndUserInfoBean
import com.valmevio.notes.bean.notes.BraceletConfigBean
import com.valmevio.notes.bean.notes.BraceletInfoBean
import com.valmevio.notes.bean.notes.BraceletUserInfoBean
import com.valmevio.notes.weiget.dialog.CommonDialog

import adapter.PopupMenuAdapter2
import app.binding.ActivityBraceletInfoBinding
import app.dispatch.BluetoothConnectionManager
import app.ui.state.BraceletUiState as BraceletEffect
import app.intent.BraceletIntent
import app.notes.config.MenuRegistry
import app.util.setOnSingleClickListener
import app.viewmodel.BraceletInfoViewModel
import bluetooth.BluetoothHelper
import bracelet.sync.BraceletManager
import com.loper7.date_time_picker.dialog.CardDatePickerDialog
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import app.webbridge.AppLog
import app.webbridge.DateUtils
import app.webbridge.DensityUtils
import app.webbridge.PermissionHelper
import app.webbridge.ScreenUtils

class BraceletInfoActivity : BaseActivity() {

    private lateinit var binding: ActivityBraceletInfoBinding
    /**
     * Birthday in seconds: the picker's milliseconds are divided by 1000 before being stored here,
     * and it is passed to calculateAge with isMillSeconds = false. Each initView call sets it
     * again from BraceletInfoBean, so a date picked but not yet saved is lost when initView runs
     * again.
     */
    private var birathday: Int = 0
    private val viewModel = BraceletInfoViewModel()

    override fun barColor(): Int {
        return R.color.color_grey_05
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated before initView and initListener, because both use its
        // views.
        binding = ActivityBraceletInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initListener()
        // Collection of the view model's effects is started before the two requests below are
        // sent. A missing auth token is sent as an empty string.
        observeState()
        viewModel.sendUiIntent(BraceletIntent.GetDeviceAndUserInfo(LoginInfo.getAuthToken() ?: ""))
        viewModel.sendUiIntent(BraceletIntent.GetBraceletConfig)
    }

    /**
     * Turns the field back into a normal text input with focus, cursor and long-press. initView
     * uses it when the device is connected.
     */
    fun setEditable(editText: EditText) {
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.isClickable = true
        editText.isCursorVisible = true // 显式显示光标
        editText.isLongClickable = true
    }

    /**
     * The field stays clickable but cannot take focus, so a tap runs the listener instead of
     * opening the keyboard. With a null listener, no click handler is set.
     */
    fun setReadOnlyClickable(editText: EditText, listener: View.OnClickListener?) {
        editText.isFocusable = false
        editText.isFocusableInTouchMode = false
        editText.isClickable = true
        editText.isCursorVisible = false // 隐藏光标
        editText.isLongClickable = false
        if (listener != null) {
            editText.setOnClickListener(listener)
        }

        disableContextMenu(editText)
    }

    /**
     * 禁用EditText的上下文菜单
     */
    private fun disableContextMenu(editText: EditText) {
        // Returning false from onCreateActionMode cancels the selection action mode, so no
        // copy/paste toolbar appears on the read-only fields.
        editText.customSelectionActionModeCallback = object : ActionMode.Callback {
            override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                return false
            }

            override fun onPrepareActionMode(
                mode: ActionMode?,
                menu: Menu?
            ): Boolean {
                return false
            }

            override fun onActionItemClicked(
                mode: ActionMode?,
                item: MenuItem?
            ): Boolean {
                return false
            }

            override fun onDestroyActionMode(mode: ActionMode?) {}
        }

        editText.isLongClickable = false
    }

    private fun initView() {
        // When the stored profile has no birthday, the current time from DateUtils is used
        // instead.
        birathday = BraceletInfoBean.userInfo?.birthday ?: DateUtils.getNowTimeInterval()
        //设备名称
        binding.tvTitle.text = BraceletInfoBean.deviceInfo?.deviceName ?: ""
        //性别
        when (BraceletInfoBean.userInfo?.gender) {
            // Gender code 0 and code 1 each map to one of the two labels. A null or any other code
            // leaves the label empty, and that empty label makes the save handler store a null
            // gender.
            0 -> {
                binding.tvSex.text = "男"
            }

            1 -> {
                binding.tvSex.text = "女"
            }

            else -> {
                binding.tvSex.text = ""
            }
        }
        //身高
        binding.etHeight.setText((BraceletInfoBean.userInfo?.height ?: "").toString())
        //体重
        binding.etWeight.setText((BraceletInfoBean.userInfo?.weight ?: "").toString())

        //电量
        binding.tvBraceletElectricQuantity.text =
            "电量：" + (BraceletInfoBean.deviceInfo?.battery ?: 0) + "%"
        //生日
        binding.tvBirthday.text = DateUtils.convertTimestampToChineseDate(birathday.toLong())

        // The switches are drawn from BraceletInfoBean.config, not from the ShowBraceletConfig
        // effect, which only logs.
        updateConfigSwitches()

        // The connection state is read each time initView runs, so showDeviceAndUserInfo can
        // switch the fields between editable and read-only.
        if (BraceletInfoBean.deviceInfo?.isConnect == true) {
            //编辑
            setEditable(binding.etWeight)
            setEditable(binding.etHeight)
        } else {
            //点击
            setReadOnlyClickable(binding.etWeight) {
                showToast("请先连接设备")
            }
            setReadOnlyClickable(binding.etHeight) {
                showToast("请先连接设备")
            }
        }
    }


    private fun initListener() {
        //返回
        binding.ivBack.setOnSingleClickListener {
            finish()
        }

        //性别
        binding.llSex.setOnSingleClickListener {
            if (BraceletInfoBean.deviceInfo?.isConnect == true) {
                // The index is -1 when the gender is null or matches no menu type. That value is
                // passed on to the popup adapter as the selected position.
                val index = MenuRegistry.sexMenuList.indexOfFirst {
                    it.type == BraceletInfoBean.userInfo?.gender?.toString()
                }
                // Picking an item only changes the label text. The gender code is taken from that
                // text later, when the save icon is tapped.
                showPopup(
                    this@BraceletInfoActivity,
                    binding.llSex,
                    MenuRegistry.sexMenuList,
                    index
                ) { pos ->
                    binding.tvSex.text = MenuRegistry.sexMenuList[pos].name ?: "男"
                }
            } else {
                showToast("请先链接设备")
            }
        }
        //生日
        binding.llBirthday.setOnSingleClickListener {
            // A parse result of -1 or 0 means the label held no usable date, so the picker opens
            // at the current time.
            var currentTime = DateUtils.convertToTimestamp(binding.tvBirthday.text.toString())
            if (currentTime == -1L || currentTime == 0L) {
                currentTime = DateUtils.getNowTimeInterval().toLong()
            }
            // Example: a pick of 946684800000 ms is stored as 946684800 seconds. Int seconds hold
            // values only up to 2147483647.
            showDatePickerDialog(currentTime) { selectedTimestamp ->
                birathday = (selectedTimestamp / 1000L).toInt()
                binding.tvBirthday.text =
                    DateUtils.convertTimestampToChineseDate(birathday.toLong())
            }
        }

        //来电提醒
        binding.llCallReminder.setOnSingleClickListener {
            // The switch is not flipped here. It is redrawn from BraceletInfoBean.config only
            // when a successful ShowSetConfigResult arrives.
            if (BraceletInfoBean.deviceInfo?.isConnect == true) {
                val currentConfig = BraceletInfoBean.config
                // The request carries the inverse of the current config value. For example, if
                // callReminder is true, false is sent.
                viewModel.sendUiIntent(BraceletIntent.SetCallReminder(!currentConfig.callReminder))
            } else {
                showToast("请先连接设备")
            }
        }

        //消息通知
        binding.llMessageNotification.setOnSingleClickListener {
            if (BraceletInfoBean.deviceInfo?.isConnect == true) {
                val currentConfig = BraceletInfoBean.config
                viewModel.sendUiIntent(
                    BraceletIntent.SetMessageNotification(
                        !currentConfig.messageNotification
                    )
                )
            } else {
                showToast("请先连接设备")
            }
        }

        //智能提醒
        binding.llSmartReminder.setOnSingleClickListener {
            if (BraceletInfoBean.deviceInfo?.isConnect == true) {
                startActivity(Intent(this@BraceletInfoActivity, SmartReminderActivity::class.java))
            } else {
                showToast("请先连接设备")
            }
        }

        //勿扰模式
        binding.llDoNotDisturb.setOnSingleClickListener {
            if (BraceletInfoBean.deviceInfo?.isConnect == true) {
                val currentConfig = BraceletInfoBean.config
                viewModel.sendUiIntent(BraceletIntent.SetDoNotDisturb(!currentConfig.doNotDisturb))
            } else {
                showToast("请先连接设备")
            }
        }

        //低电量提醒
        binding.llLowBatteryReminder.setOnSingleClickListener {
            if (BraceletInfoBean.deviceInfo?.isConnect == true) {
                val currentConfig = BraceletInfoBean.config
                viewModel.sendUiIntent(
                    BraceletIntent.SetLowBatteryReminder(
                        !currentConfig.lowBatteryReminder
                    )
                )
            } else {
                showToast("请先连接设备")
            }
        }

        //设备重启
        binding.llDeviceRestart.setOnSingleClickListener {
            val restartDialog = CommonDialog(
                this@BraceletInfoActivity,
                confirmText = "确定",
                title = "设备将立即重启",
                content = "重启期间请保持蓝牙连接稳定，重启后功能自动恢复。"
            )
            restartDialog.setDialogListener(object : CommonDialog.DialogListener {
                override fun onButtonClicked(isAgree: Boolean) {
                    // Only the confirm button reboots the device. Any other choice just closes the
                    // dialog.
                    if (isAgree) BraceletManager.reboot()
                }
            })
            restartDialog.show()
        }

        //恢复出厂设置
        binding.llRestoreSettings.setOnSingleClickListener {
            val restoreDialog = CommonDialog(
                this@BraceletInfoActivity,
                confirmText = "确定",
                title = "恢复出厂设置",
                content = "此操作将清除手环所有数据并解除绑定，且无法恢复"
            )
            restoreDialog.setDialogListener(object : CommonDialog.DialogListener {
                override fun onButtonClicked(isAgree: Boolean) {
                    if (!isAgree) return
                    // The restore command is sent to the bracelet before the unbind request. With
                    // no device info, an empty MAC is sent.
                    BraceletManager.restore()
                    viewModel.sendUiIntent(BraceletIntent.UnbindDevice(BraceletInfoBean.deviceInfo?.deviceMac ?: ""))
                }
            })
            restoreDialog.show()
        }

        //当前页保存
        binding.ivSave.setOnSingleClickListener {
            // When no profile is stored yet, a new BraceletUserInfoBean is filled instead.
            val userInfo = BraceletInfoBean.userInfo ?: BraceletUserInfoBean()
            // The gender is found by matching the label text against the menu names. An empty or
            // unknown label gives null, and so does a type that is not numeric.
            userInfo.gender = MenuRegistry.sexMenuList.firstOrNull {
                it.name == binding.tvSex.text.toString()
            }?.type?.toIntOrNull()
            // Empty or non-numeric height or weight text becomes null, not 0.
            userInfo.height = binding.etHeight.text.toString().toIntOrNull()
            userInfo.weight = binding.etWeight.text.toString().toIntOrNull()
            userInfo.birthday = birathday
            viewModel.sendUiIntent(BraceletIntent.SaveDeviceAndUserInfo(userInfo, null))
        }
    }

    private fun observeState() {
        // Each effect is dispatched to the show* method with the same name. Collection runs in
        // BaseActivity's coroutineScope.
        coroutineScope.launch {
            viewModel.uiShareFlow.collect { intent ->
                when (intent) {
                    is BraceletEffect.ShowToast -> {
                        showToast(intent.message)
                    }

                    is BraceletEffect.ShowBraceletConfig -> {
                        showBraceletConfig(intent.config)
                    }

                    is BraceletEffect.ShowDeviceAndUserInfo -> {
                        showDeviceAndUserInfo(intent.info)
                    }

                    is BraceletEffect.ShowSaveDeviceAndUserInfoResult -> {
                        showSaveDeviceAndUserInfoResult(
                            intent.isSuccess,
                            intent.msg,
                            intent.userInfo
                        )
                    }

                    is BraceletEffect.ShowSetConfigResult -> {
                        showSetConfigResult(intent.configType, intent.isSuccess, intent.message)
                    }

                    is BraceletEffect.ShowUnbindDeviceResult -> {
                        showUnbindDeviceResult(intent.isSuccess, intent.msg)
                    }
                }
            }
        }
    }

    /**
     * Only logs the received config. The switches are redrawn elsewhere, by updateConfigSwitches
     * and showSetConfigResult.
     */
    private fun showBraceletConfig(config: BraceletConfigBean) {
        AppLog.w(
            TAG,
            "showBraceletConfig: 来电=${config.callReminder}, 消息=${config.messageNotification}, 智能提醒=${config.smartReminder}, 勿扰=${config.doNotDisturb}, 低电量=${config.lowBatteryReminder}"
        )
    }

    private fun showDatePickerDialog(timestamp: Long, onDateSelected: (Long) -> Unit) {
        val mWheel: MutableList<Int> = ArrayList<Int>()
        mWheel.add(0)
        mWheel.add(1)
        mWheel.add(2)

        val dialog: CardDatePickerDialog = CardDatePickerDialog.builder(this)
            .setTitle("选择日期")
            .setDisplayType(mWheel)
            .setBackGroundModel(2)
            .showBackNow(false)
            .setPickerLayout(0)
            .setDefaultTime(timestamp)
            .setTouchHideable(true)
            .setChooseDateModel(1)
            .setWrapSelectorWheel(false)
            .setThemeColor(0)
            .showDateLabel(true)
            .showFocusDateInfo(false)
            .setOnChoose("确定") { time ->
                onDateSelected(time)
            }
            .setOnCancel("取消") {}
            .build()
        dialog.show()
        // This is set after show(), which turns off hiding on the dialog's behavior even though
        // setTouchHideable(true) was passed to the builder.
        dialog.behavior.isHideable = false
    }

    private fun showDeviceAndUserInfo(info: BraceletAndUserInfoBean?) {
        // The incoming birthday replaces the current value only when birathday equals DateUtils'
        // start-of-today timestamp.
        if (birathday == DateUtils.getTodayStartTimestamp()) {
            birathday = info?.userInfo?.birthday ?: birathday
        }
        // Redraws every view from BraceletInfoBean, which also discards unsaved edits, and then
        // requests the config a second time.
        initView()
        viewModel.sendUiIntent(BraceletIntent.GetBraceletConfig) // 获取配置
    }

    private fun showSaveDeviceAndUserInfoResult(
        isSuccess: Boolean,
        msg: String?,
        userInfo: BraceletUserInfoBean?
    ) {
        // On success, the returned profile replaces the shared one, and sex, age, height and
        // weight are sent to the bracelet before the screen closes. Missing values are sent as 0,
        // so an empty height field syncs as 0.
        if (isSuccess) {
            BraceletInfoBean.userInfo = userInfo
            showToast("保存成功")
            val sex = BraceletInfoBean.userInfo?.gender ?: 0
            // Age comes from birathday read as seconds, which is why isMillSeconds is false.
            val age = DateUtils.calculateAge(birathday.toLong(), isMillSeconds = false)
            val height = binding.etHeight.text.toString().toIntOrNull() ?: 0
            val weight = binding.etWeight.text.toString().toIntOrNull() ?: 0
            BraceletManager.syncUserInfoToBracelet(sex, age, height, weight)
            finish()
        } else {
            showToast("保存失败")
        }
    }

    /**
     * The message toast is shown whether or not the request succeeded. Only on success is the
     * matching switch redrawn, from BraceletInfoBean.config. The "smart_reminder" type redraws
     * nothing here, and an unknown type is ignored.
     */
    private fun showSetConfigResult(configType: String, isSuccess: Boolean, message: String) {
        showToast(message)
        if (isSuccess) {
            when (configType) {
                "call_reminder" -> {
                    binding.ivCallReminderSwitch.setSelected(BraceletInfoBean.config.callReminder)
                }

                "smart_reminder" -> {}

                "message_notification" -> {
                    binding.ivMessageNotificationSwitch.setSelected(
                        BraceletInfoBean.config.messageNotification
                    )
                }

                "dnd_mode" -> {
                    binding.ivDoNotDisturbSwitch.setSelected(BraceletInfoBean.config.doNotDisturb)
                }

                "low_battery" -> {
                    binding.ivLowBatteryReminderSwitch.setSelected(
                        BraceletInfoBean.config.lowBatteryReminder
                    )
                }
            }
        }
    }

    private fun showUnbindDeviceResult(isSuccess: Boolean, msg: String?) {
        if (isSuccess) {
            showToast("解绑成功")
            // Connection state is captured before clear(), because clear() resets the stored
            // device info that this check reads.
            val isConnect = BraceletInfoBean.deviceInfo?.isConnect ?: false
            BraceletInfoBean.clear()
            // Posts a DeviceAndUserEvent right after the stored device data is cleared.
            EventBus.getDefault().post(DeviceAndUserEvent())

            val hasBluetoothPermission = PermissionHelper.hasBluetooth(this)
            val isBluetoothEnabled = BluetoothHelper.isEnabledBluetooth(this)

            // The Bluetooth-level unbind runs only when the device was connected, the Bluetooth
            // permission is granted and Bluetooth is on. Any exception from it is printed and not
            // rethrown, so the screen stays open.
            if (isConnect && hasBluetoothPermission && isBluetoothEnabled) {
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
     * Sets the selected state of the four switches from the stored config. smartReminder has no
     * switch on this screen.
     */
    private fun updateConfigSwitches() {
        val config = BraceletInfoBean.config
        binding.ivCallReminderSwitch.setSelected(config.callReminder)
        binding.ivMessageNotificationSwitch.setSelected(config.messageNotification)
        binding.ivDoNotDisturbSwitch.setSelected(config.doNotDisturb)
        binding.ivLowBatteryReminderSwitch.setSelected(config.lowBatteryReminder)
        AppLog.w(
            TAG,
            "updateConfigSwitches: 来电=${config.callReminder}, 消息=${config.messageNotification}, " +
                    "勿扰=${config.doNotDisturb}, 低电量=${config.lowBatteryReminder}"
        )
    }

    /**
     * Shows a focusable popup list above the anchor, near the right edge of the screen. Choosing
     * an item runs onItemClick with its position and then dismisses the popup.
     */
    fun showPopup(
        context: Context,
        anchorView: View,
        items: ArrayList<MenuBean>,
        selectedIndex: Int,
        onItemClick: (Int) -> Unit
    ) {
        val view = LayoutInflater.from(context).inflate(R.layout.popup_menu_color_scheme, null)
        // The last argument, true, makes the popup focusable.
        val popupWindow = PopupWindow(
            view,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = PopupMenuAdapter2(items, selectedIndex) { pos ->
            AppLog.w(TAG, "showPopup:pos:$pos")
            onItemClick(pos)
            popupWindow.dismiss()
        }
        // The 9 dp offset moves the popup down, so that its bottom edge overlaps the top of the
        // anchor.
        val offset = DensityUtils.dp2px(this, 9.0f)
        // Measuring with a spec of 0, which is MeasureSpec.UNSPECIFIED, gives the popup's natural
        // height before it is shown.
        view.measure(0, 0)
        val measuredHeight = view.measuredHeight
        val location = IntArray(2)
        // Example at density 3 on a 1080 px wide screen: x = 1080 − 90 = 990. With the anchor top
        // at 800 px and a 300 px popup, y = 800 − 300 + 27 = 527.
        anchorView.getLocationOnScreen(location)
        // 显示在锚点上方、靠屏幕右侧
        popupWindow.showAtLocation(
            anchorView,
            Gravity.NO_GRAVITY,
            ScreenUtils.getScreenWidth(this) - DensityUtils.dp2px(this, 30.0f),
            location[1] - measuredHeight + offset
        )
    }

}
