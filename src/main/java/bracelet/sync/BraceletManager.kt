/*
 * Exposes a singleton that sends commands to a bracelet and, for most operations, turns callback
 * replies into suspend functions returning Boolean, Int or a bean. Each suspend method uses the
 * same pattern: it builds a request, hands it to BraceletDevice or AlarmDevice with a listener,
 * and resumes a cancellable continuation once a reply arrives. A reply with status 0 counts as
 * success, and any other status, wrong reply type or null data resolves to false or null instead
 * of throwing. getBraceletConfig calls three of the reads one after another and merges them into
 * one bean. Reboot, restore, version reads and user-info sync send their command and return
 * without waiting.
 */
package bracelet.sync

import app.bean.AlarmResponse
import app.bean.BaseResponse
import app.bean.BatteryResponse
import app.bean.DndSwitchRsp
import app.bean.SitLongReminderResponse
import com.valmevio.notes.bean.notes.BraceletConfigBean
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import device.AlarmDevice
import device.BraceletDevice
import callback.DataResponseListener
import qf.AlarmDetailBean
import qf.AlarmReadCallback
import model.Alarm
import entity.DndEntity
import app.webbridge.AppLog
import wf.AlarmCommandFactory
import wf.ByteCommandRequest
import wf.DndCommandRequest
import wf.NotificationCommandRequest
import wf.SetAlarmCommandRequest
import wf.SitLongReminderCommandRequest
import wf.SystemCommandRequest

/**
 * 手环设备管理器，单例，负责向手环发送命令
 */
object BraceletManager {
    /**
     * Log tag shared by every AppLog call in this object, so one filter catches all bracelet
     * command traffic.
     */
    private const val TAG = "ZT5-BraceletManager"
    
    /**
     * 读取设备电量
     */
    suspend fun getBatteryLevel(): Int? {
        // Suspends until the device answers the single-byte read command, then resumes with the
        // battery value, or null when the status is non-zero or the reply is not a
        // BatteryResponse.
        return suspendCancellableCoroutine { continuation ->
            // 电量读取命令（0x03）
            val request = ByteCommandRequest(0x03)
            
            // executeReqCmd reports through the listener instead of returning a value, so the
            // listener is the only place the continuation is resumed.
            BraceletDevice.getInstance().executeReqCmd(request, object : DataResponseListener {
                override fun onDataResponse(response: BaseResponse) {
                    // isActive is false once the coroutine is cancelled or already resumed, so a
                    // late or repeated reply returns here and the continuation is never resumed
                    // twice.
                    if (!continuation.isActive) return
                    
                    // Status 0 is the only value treated as success; every other status becomes
                    // null rather than an exception, so callers must handle null.
                    if (response.status == 0) {
                        // A success status with an unexpected reply class still yields null, so a
                        // caller sees the same result as for a failed read.
                        if (response is BatteryResponse) {
                            val batteryValue = response.getBatteryValue()
                            AppLog.d(TAG, "设备电量: ${batteryValue}%")
                            continuation.resume(batteryValue)
                        } else {
                            continuation.resume(null)
                        }
                    } else {
                        AppLog.e(TAG, "获取电量失败")
                        continuation.resume(null)
                    }
                }
            })
            
            // The handler only logs. Cancelling the coroutine does not withdraw the command
            // already handed to the device.
            continuation.invokeOnCancellation {
                AppLog.d(TAG, "获取电量请求被取消")
            }
        }
    }
    
    /**
     * 关闭所有闹钟
     */
    suspend fun disableAllAlarms(): Boolean {
        // Reads the whole alarm table, clears the enable bit on every entry and writes the table
        // back. The write only starts after the read callback fires, and the order of entries is
        // unchanged.
        return suspendCancellableCoroutine { continuation ->
            AlarmDevice.getInstance().readAlarmWithCallback(object : AlarmReadCallback {
                override fun readAlarm(alarm: AlarmDetailBean?) {
                    // With no bean or no entry list nothing is written and the result is false.
                    // Otherwise each repeatAndEnable is ANDed with 0x7F, so 0x85 becomes 0x05: bit
                    // 7 is dropped and the low repeat bits stay as they were.
                    if (alarm != null && alarm.data != null) {
                        // 将所有闹钟设置为关闭状态
                        alarm.data?.forEach { alarmData ->
                            // 清除启用位（第7位）
                            alarmData.repeatAndEnable = alarmData.repeatAndEnable and 0x7F
                        }
                        
                        // writeAlarm is treated as synchronous. Only an exception it throws turns
                        // the result into false, and no device status is checked here.
                        try {
                            // 写入关闭后的闹钟数据
                            AlarmDevice.getInstance().writeAlarm(alarm)
                            AppLog.d(TAG, "关闭所有闹钟成功")
                            continuation.resume(true)
                        } catch (e: Exception) {
                            AppLog.e(TAG, "关闭所有闹钟失败: ${e.message}")
                            continuation.resume(false)
                        }
                    } else {
                        AppLog.e(TAG, "关闭所有闹钟失败: 无法读取当前闹钟设置")
                        continuation.resume(false)
                    }
                }
            })
            
            continuation.invokeOnCancellation {
                AppLog.d(TAG, "关闭所有闹钟请求被取消")
            }
        }
    }
    
    /**
     * Builds the config by awaiting three device reads one after another, each needing its reply
     * before the next starts. A null from any read is stored as false.
     */
    suspend fun getBraceletConfig(): BraceletConfigBean {
        try {
            val config = BraceletConfigBean()
            config.smartReminder = getSitLongReminder() ?: false
            config.doNotDisturb = getDndMode() ?: false
            // lowBatteryReminder takes the result of getAlarms, which is true when at least one
            // alarm entry has its enable bit set.
            config.lowBatteryReminder = getAlarms() ?: false
            // Call and message reminders are not read from the device here and always come back
            // false.
            config.callReminder = false
            config.messageNotification = false
            AppLog.d(TAG, "读取手环配置成功: 来电=${config.callReminder}, " +
                "消息=${config.messageNotification}, 智能提醒=${config.smartReminder}, " +
                "勿扰=${config.doNotDisturb}, 低电量=${config.lowBatteryReminder}")
            return config
        } catch (e: Exception) {
            AppLog.e(TAG, "读取手环配置失败: ${e.message}")
            return BraceletConfigBean.createDefault()
        }
    }

    /**
     * 读取闹钟状态
     * @return 如果有任何闹钟开启则返回true，否则返回false
     */
    suspend fun getAlarms(): Boolean? {
        // Reports whether any alarm is on by testing bit 7 of each entry. For example, 0x83 and
        // 0x80 is 0x80, which is non-zero, so that entry counts as enabled.
        return suspendCancellableCoroutine { continuation ->
            AlarmDevice.getInstance().readAlarmWithCallback(object : AlarmReadCallback {
                override fun readAlarm(alarm: AlarmDetailBean?) {
                    // A null bean resolves to null, meaning the read failed. A bean whose data
                    // list is null resolves to false through the elvis, so "no alarms" and "read
                    // failed" stay distinguishable.
                    if (alarm != null) {
                        // 检查是否有任何闹钟处于开启状态
                        val hasEnabledAlarm = alarm.data?.any { 
                            (it.repeatAndEnable and 0x80) != 0 
                        } ?: false
                        
                        AppLog.d(TAG, "读取闹钟成功: 总数=${alarm.total}, 闹钟数量=${alarm.data?.size ?: 0}, 有开启的闹钟=$hasEnabledAlarm")
                        continuation.resume(hasEnabledAlarm)
                    } else {
                        AppLog.e(TAG, "读取闹钟失败: 返回数据为空")
                        continuation.resume(null)
                    }
                }
            })
            
            continuation.invokeOnCancellation {
                AppLog.d(TAG, "读取闹钟请求被取消")
            }
        }
    }
    
    /**
     * 获取闹钟详情
     */
    suspend fun getAlarmsDetail(): AlarmDetailBean? {
        // Returns the bean from readAlarmWithCallback without changes. A caller can edit its
        // entries and pass it to setAlarms, which writes the whole table at once.
        return suspendCancellableCoroutine { continuation ->
            AlarmDevice.getInstance().readAlarmWithCallback(object : AlarmReadCallback {
                override fun readAlarm(alarm: AlarmDetailBean?) {
                    if (alarm != null) {
                        AppLog.d(TAG, "读取闹钟详情成功: 总数=${alarm.total}, 闹钟数量=${alarm.data?.size ?: 0}")
                        continuation.resume(alarm)
                    } else {
                        AppLog.e(TAG, "读取闹钟详情失败: 返回数据为空")
                        continuation.resume(null)
                    }
                }
            })
            
            continuation.invokeOnCancellation {
                AppLog.d(TAG, "读取闹钟详情请求被取消")
            }
        }
    }
    
    /**
     * 读取单个闹钟
     * @param index 要读取的闹钟索引
     */
    suspend fun readSingleAlarm(index: Int): Alarm? {
        // Sends the request built by AlarmCommandFactory.getWriteInstance(true, 0). The index
        // parameter only appears in the success log and does not shape the request.
        return suspendCancellableCoroutine { continuation ->
            BraceletDevice.getInstance().executeReqCmd(AlarmCommandFactory.getWriteInstance(true, 0), object : DataResponseListener {
                override fun onDataResponse(response: BaseResponse) {
                    if (!continuation.isActive) return
                    
                    if (response.status == 0) {
                        if (response is AlarmResponse) {
                            // alarmEntity may be null, which the safe calls in the log allow for.
                            // The resumed value is read again from the response rather than taken
                            // from this local.
                            val alarmEntity = response.getAlarmEntity()
                            AppLog.d(TAG, "读取闹钟成功: 索引=$index, 时间=${alarmEntity?.hour}:${alarmEntity?.minute}, 重复=0x${alarmEntity?.enable?.toString(16)}")
                            continuation.resume(response.getAlarmEntity())
                        } else {
                            AppLog.e(TAG, "读取闹钟失败: 返回类型错误")
                            continuation.resume(null)
                        }
                    } else {
                        AppLog.e(TAG, "读取闹钟失败: status=${response.status}")
                        continuation.resume(null)
                    }
                }
            })
            
            continuation.invokeOnCancellation {
                AppLog.d(TAG, "读取闹钟请求被取消")
            }
        }
    }
    
    /**
     * 设置闹钟
     * @param alarm 要设置的闹钟详情
     */
    suspend fun setAlarms(alarm: AlarmDetailBean): Boolean {
        // Checks the whole table before anything is written, then writes it synchronously. Every
        // path resumes exactly once inside this block, so the call never suspends waiting for a
        // device reply.
        return suspendCancellableCoroutine { continuation ->
            // 参数验证
            if (alarm.total < 0) {
                AppLog.e(TAG, "设置闹钟失败: 闹钟总数无效")
                continuation.resume(false)
                return@suspendCancellableCoroutine
            }
            
            val items = alarm.data
            if (items == null) {
                AppLog.e(TAG, "设置闹钟失败: 闹钟列表为空")
                continuation.resume(false)
                return@suspendCancellableCoroutine
            }
            
            // 验证每个闹钟的参数
            items.forEachIndexed { i, alarmBean ->
                val alarmNum = i + 1
                // min is a minute of the day in 0..1439, where 24 * 60 - 1 = 1439. For example,
                // 07:30 is 450, and 1440 is rejected.
                if (alarmBean.min !in 0..24 * 60 - 1) {
                    AppLog.e(TAG, "设置闹钟失败: 第${alarmNum}个闹钟的分钟数无效(${alarmBean.min})")
                    continuation.resume(false)
                    // This return leaves the whole suspendCancellableCoroutine block, not just the
                    // forEachIndexed lambda, because forEachIndexed is inline. Validation stops at
                    // the first bad entry, and later entries are not checked.
                    return@suspendCancellableCoroutine
                }
                
                // 验证标题长度（限制在30字节内）
                val titleBytes = alarmBean.content?.toByteArray(Charsets.UTF_8) ?: ByteArray(0)
                // The limit counts UTF-8 bytes, not characters. Ten CJK characters at 3 bytes each
                // make exactly 30 and pass, while eleven make 33 and are rejected. A null title
                // counts as zero bytes.
                if (titleBytes.size > 30) {
                    AppLog.e(TAG, "设置闹钟失败: 第${alarmNum}个闹钟的标题超过30字节")
                    continuation.resume(false)
                    return@suspendCancellableCoroutine
                }
            }
            
            // Success means writeAlarm returned without throwing. No device status is inspected on
            // this path.
            try {
                // 使用AlarmDevice写入闹钟
                AlarmDevice.getInstance().writeAlarm(alarm)
                AppLog.d(TAG, "设置闹钟成功: 总数=${alarm.total}, 闹钟数量=${alarm.data?.size ?: 0}")
                continuation.resume(true)
            } catch (e: Exception) {
                AppLog.e(TAG, "设置闹钟失败: ${e.message}")
                continuation.resume(false)
            }
            
            // This handler is reached only after the write attempt, so the early validation
            // returns never register it.
            continuation.invokeOnCancellation {
                AppLog.d(TAG, "设置闹钟请求被取消")
            }
        }
    }
    
    /**
     * 设置单个闹钟
     * @param alarm 要设置的闹钟实体
     */
    suspend fun setSingleAlarm(alarm: Alarm): Boolean {
        // Validates the index and the time locally, then sends one SetAlarmCommandRequest and
        // waits for its status. The enable/repeat value is passed through unchecked.
        return suspendCancellableCoroutine { continuation ->
            // 参数验证
            if (alarm.alarmIndex !in 1..10) {
                AppLog.e(TAG, "设置闹钟失败: 索引必须在1-10之间")
                continuation.resume(false)
                return@suspendCancellableCoroutine
            }
            
            if (alarm.hour !in 0..23) {
                AppLog.e(TAG, "设置闹钟失败: 小时必须在0-23之间")
                continuation.resume(false)
                return@suspendCancellableCoroutine
            }
            
            if (alarm.minute !in 0..59) {
                AppLog.e(TAG, "设置闹钟失败: 分钟必须在0-59之间")
                continuation.resume(false)
                return@suspendCancellableCoroutine
            }
            
            // Success depends only on status 0 in the reply. The alarm values written to the log
            // come from the argument, not from the device.
            BraceletDevice.getInstance().executeReqCmd(SetAlarmCommandRequest(alarm), object : DataResponseListener {
                override fun onDataResponse(response: BaseResponse) {
                    if (!continuation.isActive) return
                    
                    if (response.status == 0) {
                        AppLog.d(TAG, "设置闹钟成功: 索引=${alarm.alarmIndex}, 时间=${alarm.hour}:${alarm.minute}, 重复=0x${alarm.enable.toString(16)}")
                        continuation.resume(true)
                    } else {
                        AppLog.e(TAG, "设置闹钟失败: status=${response.status}")
                        continuation.resume(false)
                    }
                }
            })
            
            continuation.invokeOnCancellation {
                AppLog.d(TAG, "设置闹钟请求被取消")
            }
        }
    }

    /**
     * 读取硬件版本
     */
    fun getCharHwRvision() {
        // Sends the read through execReadCmd and returns immediately, so this method neither waits
        // for nor returns the value read.
        BraceletDevice.getInstance().execReadCmd(BraceletDevice.getInstance().readFmRequest)
    }
    
    /**
     * 读取固件版本
     */
    fun getCharFirmwareRevision() {
        BraceletDevice.getInstance().execReadCmd(BraceletDevice.getInstance().readHwRequest)
    }
    
    /**
     * 重启设备
     */
    fun reboot() {
        // 使用0x08命令重启设备
        BraceletDevice.getInstance().executeReqCmd(
            SystemCommandRequest(8),
            RebootResponseHandler()
        )
    }
    
    /**
     * 恢复出厂设置
     */
    fun restore() {
        // 恢复出厂设置命令，使用命令0xFF
        BraceletDevice.getInstance().executeReqCmd(
            SystemCommandRequest(-1),
            null
        )
    }

    /**
     * 同步用户信息到手环
     */
    fun syncUserInfoToBracelet(gender: Int, age: Int, height: Int, weight: Int) {
        // User profile values go into AlarmCommandFactory.getWriteInstance after the leading true,
        // 0 pair. The three trailing arguments are fixed at 0.
        val alarmCommandRequest = AlarmCommandFactory.getWriteInstance(
            true,
            0,
            gender,
            age,
            height,
            weight,
            0,
            0,
            0
        )
        
        // UserInfoSyncHandler receives the same four values as the request, so its handling can
        // refer to what was sent. This method does not wait for it.
        BraceletDevice.getInstance().executeReqCmd(
            alarmCommandRequest,
            UserInfoSyncHandler(gender, age, height, weight)
        )
    }
    
    /**
     * 获取久坐提醒
     */
    suspend fun getSitLongReminder(): Boolean? {
        // Reads the sedentary reminder settings and returns only the on/off flag. The time window,
        // week mask and interval are written to the log but not returned.
        return suspendCancellableCoroutine { continuation ->
            // 读取久坐提醒命令0x26
            val request = ByteCommandRequest(0x26)
            
            BraceletDevice.getInstance().executeReqCmd(request, object : DataResponseListener {
                override fun onDataResponse(response: BaseResponse) {
                    if (!continuation.isActive) return
                    
                    if (response.status == 0) {
                        if (response is SitLongReminderResponse) {
                            // The time entity is nullable, so the log uses safe calls and prints
                            // "null" for any missing part instead of failing.
                            val startEndTime = response.getStartEndTimeEntity()
                            val weekMaskText = response.weekMask.toString(16)
                            
                            AppLog.d(TAG, "读取久坐提醒成功: 开关=${response.isEnable}, " +
                                    "时间=${startEndTime?.startHour}:${startEndTime?.startMinute}-${startEndTime?.endHour}:${startEndTime?.endMinute}, " +
                                    "周期掩码=0x$weekMaskText, 间隔=${response.weekMask}分钟")
                            continuation.resume(response.isEnable)
                        } else {
                            AppLog.e(TAG, "读取久坐提醒失败: 返回类型错误")
                            continuation.resume(null)
                        }
                    } else {
                        AppLog.e(TAG, "读取久坐提醒失败: status=${response.status}")
                        continuation.resume(null)
                    }
                }
            })
            
            continuation.invokeOnCancellation {
                AppLog.d(TAG, "读取久坐提醒请求被取消")
            }
        }
    }
    
    /**
     * 设置久坐提醒
     * @param startHour 开始小时(0-23)
     * @param startMinute 开始分钟(0-59)
     * @param endHour 结束小时(0-23)
     * @param endMinute 结束分钟(0-59)
     * @param weekMask 周期掩码
     * @param interval 提醒间隔(分钟)
     */
    suspend fun setSitLongReminder(
        startHour: Int,
        startMinute: Int,
        endHour: Int,
        endMinute: Int,
        weekMask: Byte,
        interval: Int
    ): Boolean {
        // Checks the hour and minute ranges and the interval locally, then sends one command and
        // resolves with whether the device replied with status 0. weekMask is passed through
        // without checks.
        return suspendCancellableCoroutine { continuation ->
            // 参数验证
            if (startHour !in 0..23 || endHour !in 0..23) {
                AppLog.e(TAG, "设置久坐提醒失败: 小时参数无效")
                continuation.resume(false)
                return@suspendCancellableCoroutine
            }
            
            if (startMinute !in 0..59 || endMinute !in 0..59) {
                AppLog.e(TAG, "设置久坐提醒失败: 分钟参数无效")
                continuation.resume(false)
                return@suspendCancellableCoroutine
            }
            
            // 间隔时间只能设置为30、60或90分钟
            val validInterval = when (interval) {
                // Only 30, 60 or 90 pass. Any other value, such as 45, resumes with false and
                // leaves the block before a request is built.
                30 -> interval
                60 -> interval
                90 -> interval
                else -> {
                    AppLog.e(TAG, "设置久坐提醒失败: 间隔时间必须是30、60或90分钟")
                    continuation.resume(false)
                    return@suspendCancellableCoroutine
                }
            }
            
            // 创建时间实体
            val startEndTimeEntity = DndEntity(startHour, startMinute, endHour, endMinute)
            
            // 创建命令
            val request = SitLongReminderCommandRequest(
                startEndTimeEntity,
                weekMask,
                validInterval
            )
            
            // The reminder window is carried in a DndEntity. Start and end are not compared, so a
            // window such as 22:00 to 07:00 is accepted as given.
            BraceletDevice.getInstance().executeReqCmd(request, object : DataResponseListener {
                override fun onDataResponse(response: BaseResponse) {
                    if (!continuation.isActive) return
                    
                    if (response.status == 0) {
                        // The log repeats the arguments, not values read back from the device, so
                        // it shows what was requested.
                        AppLog.d(TAG, "设置久坐提醒成功: " +
                                "${startHour}:${startMinute}-${endHour}:${endMinute}, " +
                                "周期掩码=0x${weekMask.toString(16)}, 间隔${validInterval}分钟")
                        continuation.resume(true)
                    } else {
                        AppLog.e(TAG, "设置久坐提醒失败: status=${response.status}")
                        continuation.resume(false)
                    }
                }
            })
            
            continuation.invokeOnCancellation {
                AppLog.d(TAG, "设置久坐提醒请求被取消")
            }
        }
    }
    
    /**
     * 读取勿扰模式
     */
    suspend fun getDndMode(): Boolean? {
        // Asks the device for its do-not-disturb settings and returns only isEnable. The window
        // from getDndEntity is logged and may be null.
        return suspendCancellableCoroutine { continuation ->
            BraceletDevice.getInstance().executeReqCmd(DndCommandRequest.getReadInstance(), object : DataResponseListener {
                override fun onDataResponse(response: BaseResponse) {
                    if (!continuation.isActive) return
                    
                    if (response.status == 0) {
                        if (response is DndSwitchRsp) {
                            val dndEntity = response.getDndEntity()
                            AppLog.d(TAG, "读取勿扰模式成功: 开关=${response.isEnable}, " +
                                    "时间=${dndEntity?.startHour}:${dndEntity?.startMinute}-${dndEntity?.endHour}:${dndEntity?.endMinute}")
                            continuation.resume(response.isEnable)
                        } else {
                            AppLog.e(TAG, "读取勿扰模式失败: 返回类型错误")
                            continuation.resume(null)
                        }
                    } else {
                        AppLog.e(TAG, "读取勿扰模式失败: status=${response.status}")
                        continuation.resume(null)
                    }
                }
            })
            
            continuation.invokeOnCancellation {
                AppLog.d(TAG, "读取勿扰模式请求被取消")
            }
        }
    }
    
    /**
     * 设置勿扰模式
     * @param enable 是否启用
     * @param startHour 开始小时(0-23)
     * @param startMinute 开始分钟(0-59)
     * @param endHour 结束小时(0-23)
     * @param endMinute 结束分钟(0-59)
     */
    suspend fun setDndMode(
        enable: Boolean,
        startHour: Int,
        startMinute: Int,
        endHour: Int,
        endMinute: Int
    ): Boolean {
        // Each hour must be in 0..23 and each minute in 0..59. The order of start and end is not
        // checked, so a window that crosses midnight is accepted.
        return suspendCancellableCoroutine { continuation ->
            // 参数验证
            if (startHour !in 0..23 || endHour !in 0..23) {
                AppLog.e(TAG, "设置勿扰模式失败: 小时参数无效")
                continuation.resume(false)
                return@suspendCancellableCoroutine
            }
            
            if (startMinute !in 0..59 || endMinute !in 0..59) {
                AppLog.e(TAG, "设置勿扰模式失败: 分钟参数无效")
                continuation.resume(false)
                return@suspendCancellableCoroutine
            }
            
            val dndEntity = DndEntity(startHour, startMinute, endHour, endMinute)
            
            // The enable flag and the window go into one write request, so switching the mode off
            // still sends a time range.
            BraceletDevice.getInstance().executeReqCmd(DndCommandRequest.getWriteInstance(enable, dndEntity), object : DataResponseListener {
                override fun onDataResponse(response: BaseResponse) {
                    if (!continuation.isActive) return
                    
                    if (response.status == 0) {
                        AppLog.d(TAG, "设置勿扰模式成功: 开关=${enable}, " +
                                "时间=${startHour}:${startMinute}-${endHour}:${endMinute}")
                        continuation.resume(true)
                    } else {
                        AppLog.e(TAG, "设置勿扰模式失败: status=${response.status}")
                        continuation.resume(false)
                    }
                }
            })
            
            continuation.invokeOnCancellation {
                AppLog.d(TAG, "设置勿扰模式请求被取消")
            }
        }
    }
    
    /**
     * 设置通知提醒
     * @param call 是否开启来电提醒
     * @param message 是否开启各类消息提醒
     */
    suspend fun setNotifications(call: Boolean, message: Boolean): Boolean {
        // The call flag sets call alerts alone, while the message flag is copied to all twelve
        // message-type setters, from SMS through other. The device cannot be given a mix of
        // message types through this method.
        return suspendCancellableCoroutine { continuation ->
            val request = NotificationCommandRequest()
            request.setCall(call)
            request.setSms(message)
            request.setQq(message)
            request.setWechat(message)
            request.setFacebook(message)
            request.setTwitter(message)
            request.setSkype(message)
            request.setLine(message)
            request.setLinkedin(message)
            request.setInstagram(message)
            request.setTim(message)
            request.setSnapchat(message)
            request.setOther(message)

            // Written at warning level before sending, so the requested flags are logged even if
            // no reply arrives.
            AppLog.w(TAG, "setNotifications:$call,$message")

            BraceletDevice.getInstance().executeReqCmd(request, object : DataResponseListener {
                override fun onDataResponse(response: BaseResponse) {
                    if (!continuation.isActive) return
                    
                    if (response.status == 0) {
                        AppLog.d(TAG, "设置通知提醒成功: 来电=$call, 消息=$message")
                        continuation.resume(true)
                    } else {
                        AppLog.e(TAG, "设置通知提醒失败: status=${response.status}")
                        continuation.resume(false)
                    }
                }
            })
            
            continuation.invokeOnCancellation {
                AppLog.d(TAG, "设置通知提醒请求被取消")
            }
        }
    }
    
    /**
     * 设置所有消息提醒为开启状态
     */
    suspend fun setAllNotificationsEnabled(): Boolean {
        // setAllOpen switches on every type in one request. The result depends only on status 0 in
        // the reply.
        return suspendCancellableCoroutine { continuation ->
            val request = NotificationCommandRequest()
            request.setAllOpen()
            
            BraceletDevice.getInstance().executeReqCmd(request, object : DataResponseListener {
                override fun onDataResponse(response: BaseResponse) {
                    if (!continuation.isActive) return
                    
                    if (response.status == 0) {
                        AppLog.d(TAG, "设置所有消息提醒开启成功")
                        continuation.resume(true)
                    } else {
                        AppLog.e(TAG, "设置所有消息提醒开启失败: status=${response.status}")
                        continuation.resume(false)
                    }
                }
            })
            
            continuation.invokeOnCancellation {
                AppLog.d(TAG, "设置所有消息提醒请求被取消")
            }
        }
    }
    
    /**
     * 设置第三方消息提醒
     * @param call 是否开启来电提醒
     * @param sms 是否开启短信提醒
     * @param qq 是否开启QQ提醒
     * @param wechat 是否开启微信提醒
     * @param facebook 是否开启Facebook提醒
     * @param whatsapp WhatsApp提醒状态（仅记录在日志中）
     * @param twitter 是否开启Twitter提醒
     * @param skype 是否开启Skype提醒
     * @param line 是否开启Line提醒
     * @param linkedin 是否开启LinkedIn提醒
     * @param instagram 是否开启Instagram提醒
     * @param tim 是否开启TIM提醒
     * @param snapchat 是否开启Snapchat提醒
     * @param other 是否开启其他提醒
     */
    suspend fun setNotificationReminder(
        call: Boolean = true,
        sms: Boolean = true,
        qq: Boolean = true,
        wechat: Boolean = true,
        facebook: Boolean = false,
        whatsapp: Boolean = false,
        twitter: Boolean = false,
        skype: Boolean = false,
        line: Boolean = false,
        linkedin: Boolean = false,
        instagram: Boolean = false,
        tim: Boolean = false,
        snapchat: Boolean = false,
        other: Boolean = false
    ): Boolean {
        // Each parameter goes to its own setter, except whatsapp, which has no setter and only
        // appears in the success log. Omitted arguments fall back to the defaults: call, SMS and
        // two message types on, all others off.
        return suspendCancellableCoroutine { continuation ->
            val request = NotificationCommandRequest()
            
            // 设置各个消息类型提醒状态
            request.setCall(call)
            request.setSms(sms)
            request.setQq(qq)
            request.setWechat(wechat)
            request.setFacebook(facebook)
            request.setTwitter(twitter)
            request.setSkype(skype)
            request.setLine(line)
            request.setLinkedin(linkedin)
            request.setInstagram(instagram)
            request.setTim(tim)
            request.setSnapchat(snapchat)
            request.setOther(other)
            
            BraceletDevice.getInstance().executeReqCmd(request, object : DataResponseListener {
                override fun onDataResponse(response: BaseResponse) {
                    // Status 0 resolves to true and any other status to false. The success log
                    // prints every flag, whatsapp included.
                    if (response.status == 0) {
                        AppLog.d(TAG, "设置消息提醒成功: 来电=${call}, 短信=${sms}, QQ=${qq}, 微信=${wechat}, " +
                                "Facebook=${facebook}, WhatsApp=${whatsapp}, Twitter=${twitter}, " +
                                "Skype=${skype}, Line=${line}, LinkedIn=${linkedin}, " +
                                "Instagram=${instagram}, TIM=${tim}, Snapchat=${snapchat}, 其它=${other}")
                        continuation.resume(true)
                    } else {
                        AppLog.e(TAG, "设置消息提醒失败: status=${response.status}")
                        continuation.resume(false)
                    }
                }
            })
            
            // As elsewhere, cancellation is only logged, and the command already sent to the
            // device is not withdrawn.
            continuation.invokeOnCancellation {
                AppLog.d(TAG, "设置消息提醒请求被取消")
            }
        }
    }

}
