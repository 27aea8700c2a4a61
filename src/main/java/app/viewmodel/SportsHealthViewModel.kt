/*
 * Serves the sports-and-health screens. Each incoming intent sets the shared uiState to loading,
 * then starts its work on the IO dispatcher inside viewModelScope. A set of suspend readers each
 * fetch one day of bracelet data through DeviceDataSyncUtils, convert it with
 * BraceletDataConverter, and fold the points into one summary bean. Each reader takes its day
 * offset from the first element of an index array and otherwise returns a one-element list. It
 * returns null on an empty array, a missing or empty response, an empty conversion, or any caught
 * exception. Sleep also gets a 100-point deep-sleep score with threshold status codes.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import app.intent.HealthIntent
import app.repository.SportsHealthRepository
import app.ui.state.HealthDetailUiState
import app.webbridge.AppLog
import bracelet.sync.BraceletDataConverter
import bracelet.sync.DeviceDataSyncUtils
import com.valmevio.notes.base.BaseViewModel
import com.valmevio.notes.base.IUiIntent
import com.valmevio.notes.base.IUiState
import com.valmevio.notes.bean.notes.BraceletInfoBean
import com.valmevio.notes.bean.notes.bracelet.BloodOxygenListBean
import com.valmevio.notes.bean.notes.bracelet.HeartListBean
import com.valmevio.notes.bean.notes.bracelet.HrvDetailBean
import com.valmevio.notes.bean.notes.bracelet.HrvListBean
import com.valmevio.notes.bean.notes.bracelet.PressureDetailBean
import com.valmevio.notes.bean.notes.bracelet.PressureListBean
import com.valmevio.notes.bean.notes.bracelet.SleepDetailBean
import com.valmevio.notes.bean.notes.bracelet.SleepListBean
import com.valmevio.notes.bean.notes.bracelet.SportDetailBean
import com.valmevio.notes.bean.notes.bracelet.SportListBean
import sleep.SleepData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Calendar

/**
 * SportsHealthViewModel（运动和健康模块的数据处理的ViewModel）
 */
class SportsHealthViewModel : BaseViewModel() {
    /**
     * One repository is created per ViewModel instance. It is public, so code holding the
     * ViewModel can reach it directly.
     */
    val dataRepository: SportsHealthRepository = SportsHealthRepository()

    /**
     * This is the state before any intent arrives. Every branch of handleUiIntent replaces it with
     * HealthLoadingState before starting work.
     */
    override fun initUiState(): IUiState = HealthDetailUiState.HealthIdleState

    override fun handleUiIntent(intent: IUiIntent) {

        // The when has no else branch, so an intent type not listed here changes nothing: no
        // loading state and no coroutine.
        when (intent) {
            is HealthIntent.GetSportsHealthData -> {
                val token = intent.token

                // The loading state is written on the caller's thread before the coroutine is
                // launched, so observers see loading before any IO work begins.
                uiState.value = HealthDetailUiState.HealthLoadingState
                AppLog.warn(tag, "getSportsHealthData")

                // No Job is kept for this launch. Repeated intents therefore run side by side, and
                // each is cancelled only when viewModelScope itself is cancelled.
                viewModelScope.launch (Dispatchers.IO) {
                    getSportsHealthData(token)
                }
            }

            is HealthIntent.GetSportsDetail -> {
                val token = intent.token
                val type = intent.type
                val index = intent.index

                uiState.value = HealthDetailUiState.HealthLoadingState
                AppLog.warn(tag, "getSportDetail")

                viewModelScope.launch (Dispatchers.IO) {
                    // The helper is built with this ViewModel, the type, index and token, and
                    // invoked at once inside the IO coroutine. The sleep and temperature branches
                    // follow the same construct-then-invoke shape.
                    GetSportDetailLambda(this@SportsHealthViewModel, type, index, token)()
                }

            }

            is HealthIntent.GetSleepDetail -> {
                val token = intent.token
                val type = intent.type
                val index = intent.index

                uiState.value = HealthDetailUiState.HealthLoadingState
                AppLog.warn(tag, "getSleepDetail")

                viewModelScope.launch (Dispatchers.IO) {
                    GetSleepDetailLambda(this@SportsHealthViewModel, type, index, token)()
                }
            }

            is HealthIntent.GetRateDetail -> {
                val token = intent.token
                val index = intent.index

                uiState.value = HealthDetailUiState.HealthLoadingState
                AppLog.warn(tag, "getRateDetail")

                viewModelScope.launch (Dispatchers.IO) {
                    GetRateDetailCoroutine(index, token)
                }
            }

            is HealthIntent.GetBloodOxygenDetail -> {
                val token = intent.token
                val index = intent.index

                uiState.value = HealthDetailUiState.HealthLoadingState
                AppLog.warn(tag, "getBloodOxygenDetail")

                viewModelScope.launch (Dispatchers.IO) {
                    // Here the helper receives the ViewModel, token and index in that order and is
                    // started with run(), still on the IO dispatcher.
                    BloodOxygenDetailCoroutine(this@SportsHealthViewModel, token, index).run()
                }
            }

            is HealthIntent.GetPressureDetail -> {
                val token = intent.token
                val index = intent.index

                uiState.value = HealthDetailUiState.HealthLoadingState
                AppLog.warn(tag, "getPressureDetail")

                viewModelScope.launch (Dispatchers.IO) {
                    pressureDetailCoroutine(index, token)
                }
            }

            is HealthIntent.GetHrvDetail -> {
                val token = intent.token
                val index = intent.index

                uiState.value = HealthDetailUiState.HealthLoadingState
                AppLog.warn(tag, "getHrvDetail")

                viewModelScope.launch (Dispatchers.IO) {
                    hrvDetailJob(index, token)
                }
            }

            is HealthIntent.GetTemperatureDetail -> {
                val token = intent.token
                val index = intent.index

                uiState.value = HealthDetailUiState.HealthLoadingState
                AppLog.warn(tag, "getTemperatureDetail")

                viewModelScope.launch (Dispatchers.IO) {
                    TemperatureDetailCoroutine(token, this@SportsHealthViewModel, index)()
                }
            }
        }
    }

    /**
     * 计算 daysAgo 天前 0 点的时间戳（秒级）
     */
    private fun getStartOfDaySeconds(daysAgo: Int): Long {
        // Uses the default time zone and locale of the device, so midnight means local midnight.
        val calendar = Calendar.getInstance()
        // Days are subtracted before the time fields are zeroed, and Calendar rolls over month and
        // year boundaries. For example, daysAgo = 1 called at 00:10 on March 1 gives February 28
        // or 29 at 00:00.
        calendar.add(Calendar.DAY_OF_YEAR, -daysAgo)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        // Divides milliseconds by 1000, giving seconds since the epoch. With the millisecond field
        // zeroed there is no remainder to lose.
        return calendar.timeInMillis / 1000L
    }

    /**
     * 获取本地运动数据
     */
    suspend fun getLocalSportData(type: Int, index: IntArray): List<SportListBean>? {
        // The whole body sits inside try, so any exception from syncing or converting ends in the
        // catch below and yields null.
        return try {
            // 仅支持按天查询（TYPE_DAY = 1）
            if (type != 1 || index.isEmpty()) {
                AppLog.debug(tag, "Only support TYPE_DAY for local data, type=$type")
                // This return leaves the function itself, not just the try expression, so no
                // device call is made for an unsupported type or an empty array.
                return null
            }

            // Only the first element is read. Any further elements of the array are ignored.
            val daysOffset = index[0]
            AppLog.debug(tag, "Getting local sport data for offset: $daysOffset")

            // 使用工具类同步运动数据
            val sportDetailResponse = DeviceDataSyncUtils.syncDetailSportData(daysOffset, 0, 95)

            // A null response ends the call with null rather than an empty bean.
            if (sportDetailResponse != null) {
                // 使用数据转换类转换数据
                val sportDataList = BraceletDataConverter.convertToSportDataList(sportDetailResponse.bleStepDetailses)
                AppLog.debug(tag, "Local sport data converted: ${sportDataList.size} records")

                // 统计总步数、距离、卡路里及起止时间
                var totalSteps = 0
                var totalDistance = 0
                var totalCalories = 0
                // Start and end stay null if the first or last entry of the converted list is
                // null, because the let block is skipped for null entries.
                var startTime: Int? = null
                var endTime: Int? = null

                // 遍历数据点计算总计值
                sportDataList.forEachIndexed { index, dataPoint ->
                    dataPoint?.let {
                        // Null entries are skipped here but still count in sportDataList.size,
                        // which is the divisor for averageSteps below. For example, 3 entries with
                        // one null and 900 steps in total give an average of 300.
                        totalSteps += it.steps
                        totalDistance += it.distance
                        totalCalories += it.calories

                        // 获取第一条数据记录作为开始时间
                        if (index == 0) {
                            // The lambda's index is the position in sportDataList; it shadows the
                            // function's index parameter inside this block.
                            startTime = it.recordTime
                        }

                        // 最后一条数据记录作为结束时间
                        if (index == sportDataList.lastIndex) {
                            endTime = it.recordTime
                        }
                    }
                }

                // 计算平均步数
                val averageSteps = if (sportDataList.isNotEmpty()) totalSteps / sportDataList.size else 0

                // 创建详情数据
                val detailBean = SportDetailBean(totalSteps, averageSteps, totalDistance, totalCalories)

                // 创建列表数据
                val listBean = SportListBean().apply {
                    showTime = endTime  // 使用最后一个时间点作为显示时间
                    // The this qualifier is needed because locals with the same names take
                    // precedence over the apply receiver's properties. Without it, the line would
                    // assign the local to itself and leave the bean field unset. showTime above
                    // has no such local, so it reaches the bean unqualified.
                    this.totalSteps = totalSteps
                    this.startTime = startTime
                    this.endTime = endTime
                    this.dataList = sportDataList
                    this.detail = detailBean
                }

                // Logs the derived totals and times so a wrong summary can be traced to its
                // inputs.
                AppLog.debug(tag, "SportListBean created - totalSteps: $totalSteps, averageSteps: $averageSteps, totalDistance: $totalDistance, totalCalories: $totalCalories, startTime: $startTime, endTime: $endTime")

                // Local sport data is always wrapped as a single-element list covering the whole
                // requested day.
                listOf(listBean)
            } else {
                AppLog.debug(tag, "No sport response from device")
                // Reached when the device returned nothing for this offset.
                null
            }
        } catch (e: Exception) {
            // Every Exception is logged with its stack trace and turned into null, so callers
            // cannot tell a failure from a day without data.
            AppLog.errorWithException(tag, "Failed to get local sport data: ${e.message}", e)
            null
        }
    }

    /**
     * 获取本地睡眠数据
     */
    suspend fun getLocalSleepData(type: Int, index: IntArray): List<SleepListBean>? {
        return try {
            // 仅支持按天查询（TYPE_DAY = 1）
            if (type != 1 || index.isEmpty()) {
                AppLog.debug(tag, "Only support TYPE_DAY for local sleep data, type=$type")
                return null
            }

            // As with sport data, only the first element of the array picks the day.
            val daysOffset = index[0]
            AppLog.debug(tag, "Getting local sleep data for offset: $daysOffset")

            // 使用工具类同步睡眠数据
            val sleepResponse = DeviceDataSyncUtils.syncSleepData(daysOffset)

            // The is check rejects both null and any response of another type, and smart-casts
            // sleepResponse for the converter call.
            if (sleepResponse is SleepData) {
                // 计算开始时间戳（秒级）
                val calendar = Calendar.getInstance()
                // Unlike getStartOfDaySeconds, the time of day is not reset here. Called at 14:30
                // with offset 1, the start timestamp is yesterday at 14:30.
                calendar.add(Calendar.DAY_OF_YEAR, -daysOffset)
                // Milliseconds become seconds and are narrowed to Int for the converter.
                val startTimestamp = (calendar.timeInMillis / 1000).toInt()

                // 使用数据转换类转换数据
                val sleepDataList = BraceletDataConverter.convertSleepData(sleepResponse, startTimestamp)
                AppLog.debug(tag, "Local sleep data converted: ${sleepDataList.size} records")

                // An empty conversion returns null, so no zero-valued bean or score is ever built.
                if (sleepDataList.isEmpty()) {
                    return null
                }

                // 统计各睡眠阶段时长
                var startTime: Int? = null
                var endTime: Int? = null
                var deepSleepDuration = 0      // 深睡时长（分钟）
                var shallowSleepDuration = 0   // 浅睡时长（分钟）
                var awakeDuration = 0          // 清醒时长（分钟）
                var remDuration = 0            // 快速眼动时长（分钟）
                var deepSleepCount = 0         // 深睡段数

                // Sums per-stage minutes and counts deep segments. The first and last non-null
                // entries give the night's start and end.
                sleepDataList.forEachIndexed { index, sleepData ->
                    sleepData?.let {
                        if (index == 0) {
                            // The night starts at the first segment's start and ends at the last
                            // segment's end, not at the earliest or latest times found anywhere in
                            // the list.
                            startTime = it.startTime
                        }
                        if (index == sleepDataList.lastIndex) {
                            endTime = it.endTime
                        }

                        // 计算每个睡眠段的时长
                        val duration = ((it.endTime ?: 0) - (it.startTime ?: 0)) / 60

                        // 根据睡眠类型分别统计
                        when (it.sleepType) {
                            // Segment minutes use integer division of the second difference, so a
                            // 90-second segment counts as 1 minute and a null bound counts as 0.
                            // Types other than 1 to 4 match no branch and add to no total or
                            // count.
                            3 -> {      // 深睡
                                deepSleepDuration += duration
                                deepSleepCount++
                            }
                            2 -> {      // 浅睡
                                shallowSleepDuration += duration
                            }
                            1 -> {      // 清醒
                                awakeDuration += duration
                            }
                            4 -> {      // 快速眼动
                                remDuration += duration
                            }
                        }
                    }
                }

                // 总睡眠时间 = 深睡 + 浅睡 + 快速眼动（不包括清醒）
                val totalSleepDuration = deepSleepDuration + shallowSleepDuration + remDuration
                // This total includes awake minutes and feeds durationMinutes. The scoring uses
                // totalSleepDuration, which leaves awake time out.
                val totalDuration = totalSleepDuration + awakeDuration

                // 计算百分比（相对于总睡眠时长）
                val deepSleepRatio = if (totalSleepDuration > 0) {
                    (deepSleepDuration.toDouble() / totalSleepDuration * 100).toInt()
                } else 0
                // Both ratios are truncated percentages of non-awake sleep. For example, 50 deep
                // minutes out of 240 gives 20.83, stored as 20. With no sleep minutes at all, both
                // ratios are 0.
                val shallowSleepRatio = if (totalSleepDuration > 0) {
                    (shallowSleepDuration.toDouble() / totalSleepDuration * 100).toInt()
                } else 0

                // 睡眠评分
                fun calcSleepScore(
                    deepCount: Int,
                    deep: Int,
                    ratio: Int
                ): SleepDetailBean {
                    // 1. 深睡段数评分(40分)
                    val deepCountScore = when {
                        // Up to 4 deep segments, including 0, earn the full 40. 5 gives 35, 6
                        // gives 30, 7 gives 25, and 8 gives 20.
                        deepCount <= 4 -> 40
                        deepCount <= 6 -> 40 - (deepCount - 4) * 5
                        // Above 8, each extra segment costs 2.5 points, truncated after the floor
                        // at 0. So 9 gives 17, 10 gives 15, and 16 or more give 0.
                        deepCount in 7..8 -> 30 - (deepCount - 6) * 5
                        else -> maxOf(0f, 20 - (deepCount - 8) * 2.5f).toInt()
                    }

                    // 2. 时长评分(30分)
                    val deepDurationScore = when {
                        // The ranges cover every integer: below 10, 10 to 14, 15 to 19, 20 to 40,
                        // 41 to 49, 50 to 59, and 60 or more via else. For example, 45 minutes
                        // scores 25, 12 scores 14, and 55 scores 15.
                        deep in 20..40 -> 30
                        deep in 15..19 -> 20 + (deep - 15) * 2
                        deep in 41..49 -> 30 - (deep - 40)
                        deep in 10..14 -> 10 + (deep - 10) * 2
                        deep in 50..59 -> 20 - (deep - 50)
                        // From 60 minutes up, else takes half a point per minute from 10,
                        // truncated. So 65 gives 7, and 80 or more gives 0.
                        deep < 10 -> 0
                        else -> maxOf(0f, 10 - (deep - 60) * 0.5f).toInt()
                    }

                    // 3. 比例评分(20分)
                    val deepContinuityScore = when {
                        // The ratio bands also cover every integer. For example, 13 gives 15 + 1 =
                        // 16 after the 1.67 product is truncated, 10 gives 12, 28 gives 17, and 5
                        // gives 6.
                        ratio in 15..25 -> 20
                        ratio in 12..14 -> 15 + ((ratio - 12) * 1.67).toInt()
                        ratio in 26..29 -> 20 - (ratio - 25)
                        ratio in 8..11 -> 10 + ((ratio - 8) * 1.25).toInt()
                        ratio in 30..34 -> 15 - (ratio - 30)
                        // For 35 and above, the else branch takes the truncated half-distance from
                        // 10. So 40 gives 8, and 55 or more gives 0.
                        ratio < 8 -> (ratio * 1.25).toInt()
                        else -> maxOf(0, 10 - ((ratio - 35) * 0.5).toInt())
                    }

                    // 4. 深睡段数分布评分(10分)
                    val deepDistributionScore = when {
                        // This peaks at 4 or 5 segments and falls symmetrically to 6 at 2 or 7.
                        // Zero segments or more than 7 score 0.
                        deepCount in 4..5 -> 10
                        deepCount == 3 || deepCount == 6 -> 8
                        deepCount == 2 || deepCount == 7 -> 6
                        deepCount == 1 -> 4
                        else -> 0
                    }

                    // The four parts cap at 40, 30, 20 and 10, so the total runs from 0 to 100.
                    // For example, 5 segments, 45 minutes and a 20 percent ratio give 35 + 25 + 20
                    // + 10 = 90.
                    val totalScore = deepCountScore + deepDurationScore + deepContinuityScore + deepDistributionScore

                    // 调试日志：详细的评分信息
                    AppLog.debug(tag, """Sleep score calculation - S1: $deepCountScore, S2: $deepDurationScore, S3: $deepContinuityScore, S4: $deepDistributionScore, Total: $totalScore""")

                    // Each status is 3 below the lower threshold, 1 above the upper, and 2 in
                    // between. For example, sleep uses 360 and 600 minutes, and a score under 70
                    // is 3. The average fields repeat the single day's values because only one day
                    // is summarised.
                    return SleepDetailBean(
                        sleepTime = totalSleepDuration,
                        sleepStatus = if (totalSleepDuration < 360) 3 else if (totalSleepDuration > 600) 1 else 2,
                        deepSleepContinuity = totalScore,
                        deepSleepContinuityStatus = if (totalScore < 70) 3 else 2,
                        deepSleepRatio = ratio,
                        deepSleepRatioStatus = if (ratio < 20) 3 else if (ratio > 60) 1 else 2,
                        shallowSleepRatio = shallowSleepRatio,
                        shallowSleepRatioStatus = if (shallowSleepRatio < 40) 3 else if (shallowSleepRatio > 60) 1 else 2,
                        totalDurationDeepSleep = deepSleepDuration,
                        totalDurationShallowSleep = shallowSleepDuration,
                        totalDurationWakefulness = awakeDuration,
                        totalDurationRapidEyeMovement = remDuration,
                        averageSleepDuration = totalSleepDuration,
                        averageSleepDurationStatus = if (totalSleepDuration < 360) 3 else if (totalSleepDuration > 600) 1 else 2,
                        averageDeepsleepRatio = ratio,
                        averageDeepsleepRatioStatus = if (ratio < 20) 3 else if (ratio > 60) 1 else 2,
                        averageShallowsleepRatio = shallowSleepRatio,
                        averageShallowsleepRatioStatus = if (shallowSleepRatio < 40) 3 else if (shallowSleepRatio > 60) 1 else 2
                    )
                }

                // The duration score is fed the deep-sleep minutes.
                // Its 20..40 band is therefore matched against deep sleep.
                val detailBean = calcSleepScore(
                    deepCount = deepSleepCount,
                    deep = deepSleepDuration,
                    ratio = deepSleepRatio
                )

                // 创建列表数据
                val listBean = SleepListBean().apply {
                    // The this qualifier is required here too, since the locals startTime and
                    // endTime would otherwise shadow the bean's properties.
                    this.startTime = startTime   // 睡眠起始时间
                    this.endTime = endTime       // 睡眠结束时间
                    showTime = endTime           // 使用结束时间作为显示时间
                    // durationMinutes holds time in bed including awake minutes, while
                    // detail.sleepTime excludes them.
                    this.durationMinutes = totalDuration
                    this.dataList = sleepDataList
                    this.detail = detailBean
                }

                // Ratios are logged as the truncated integer percentages used in scoring.
                AppLog.debug(tag, "SleepListBean created - sleepTime: $totalSleepDuration, deepSleep: $deepSleepDuration, shallowSleep: $shallowSleepDuration, deepSleepRatio: $deepSleepRatio%, shallowSleepRatio: $shallowSleepRatio%")

                listOf(listBean)
            } else {
                AppLog.debug(tag, "No sleep response from device")
                null
            }
        } catch (e: Exception) {
            AppLog.errorWithException(tag, "Failed to get local sleep data: ${e.message}", e)
            null
        }
    }

    /**
     * 获取本地心率数据
     */
    suspend fun getLocalHeartRateData(index: IntArray): List<HeartListBean>? {
        return try {
            if (index.isEmpty()) {
                AppLog.debug(tag, "Index array is empty for heart rate data")
                return null
            }

            // This local shadows the index parameter, so from here on index is the day offset, not
            // the array.
            val index = index[0]
            AppLog.debug(tag, "Getting local heart rate data for offset: $index")

            // 根据index计算时间戳（秒级）
            val timeStamp: Long = when (index) {
                // Offset 0 asks from the current moment, while 1 and 2 use local midnight of that
                // day. Any other value, including negatives, falls back to now. For example,
                // offset 5 returns the same data as offset 0.
                0 -> System.currentTimeMillis() / 1000L  // 当天
                1 -> getStartOfDaySeconds(daysAgo = 1)   // 昨天 0:00
                2 -> getStartOfDaySeconds(daysAgo = 2)   // 前天 0:00
                else -> System.currentTimeMillis() / 1000L  // 默认当天
            }

            // The timestamp is in seconds, matching what getStartOfDaySeconds returns.
            val heartRateResponse = DeviceDataSyncUtils.syncHeartRate(timeStamp)

            if (heartRateResponse != null) {
                // 使用工具类转换数据
                val heartRateDataList = BraceletDataConverter.convertToHeartRateDataList(heartRateResponse, 1)
                AppLog.debug(tag, "Local heart rate data converted: ${heartRateDataList.size} records")

                // Data that converts to an empty list returns null rather than a bean with a zero
                // average.
                if (heartRateDataList.isEmpty()) {
                    return null
                }

                // 1. 计算平均值栏的平均心率
                var totalHeartRate = 0
                // The initial 0 is always overwritten below; the list is known to be non-empty by
                // this point.
                var averageRate = 0
                var startTime: Int? = null
                var endTime: Int? = null
                var showTime: Int? = null

                heartRateDataList.forEachIndexed { index, dataPoint ->
                    dataPoint?.let {
                        // A null entry or null heartRate adds 0 but still counts in
                        // heartRateDataList.size. So readings of 60, 80 and a null average to 46.
                        totalHeartRate += it.heartRate ?: 0

                        // 获取第一条数据记录作为开始时间
                        if (index == 0) {
                            startTime = it.measureTime
                        }

                        // 最后一条数据记录作为结束时间和显示时间
                        if (index == heartRateDataList.lastIndex) {
                            endTime = it.measureTime
                            // The last entry's measureTime serves as both end and display time;
                            // both stay null if that entry is null.
                            showTime = it.measureTime
                        }
                    }
                }

                // 计算平均心率
                averageRate = if (heartRateDataList.isNotEmpty()) totalHeartRate / heartRateDataList.size else 0

                // 2. 创建HeartListBean
                val listBean = HeartListBean().apply {
                    // The qualifier sends the local showTime into the bean; an unqualified
                    // showTime would resolve to the local.
                    this.showTime = showTime
                    this.heartRate = averageRate
                    this.startTime = startTime
                    this.endTime = endTime
                    this.dataList = heartRateDataList
                }

                AppLog.debug(tag, "HeartListBean created - averageHeartRate: $averageRate, startTime: $startTime, endTime: $endTime, dataCount: ${heartRateDataList.size}")

                // One bean for the whole day, with every converted point attached in dataList.
                listOf(listBean)
            } else {
                AppLog.debug(tag, "No heart rate response from device")
                null
            }
        } catch (e: Exception) {
            AppLog.errorWithException(tag, "Failed to get local heart rate data: ${e.message}", e)
            null
        }
    }

    /**
     * 获取本地血氧数据
     */
    suspend fun getLocalBloodOxygenData(index: IntArray): List<BloodOxygenListBean>? {
        return try {
            if (index.isEmpty()) {
                AppLog.debug(tag, "Index array is empty for blood oxygen data")
                return null
            }

            // The sync call below takes no day argument. The offset is used only to choose which
            // calendar day to keep from the returned records.
            val daysOffset = index[0]
            AppLog.debug(tag, "Getting local blood oxygen data for offset: $daysOffset")

            // 使用工具类同步血氧数据
            val bloodOxygenResponse = DeviceDataSyncUtils.syncBloodOxygenData()

            // Both a null and an empty response end with null.
            if (bloodOxygenResponse != null && bloodOxygenResponse.isNotEmpty()) {
                // 使用工具类转换数据
                val bloodOxygenDataList = BraceletDataConverter.convertToBloodOxygenBeanList(bloodOxygenResponse, 0L)
                AppLog.debug(tag, "Local blood oxygen data converted: ${bloodOxygenDataList.size} records")

                // The converter is given a 0L base time; records it cannot place end up with times
                // filtered out below.
                if (bloodOxygenDataList.isEmpty()) {
                    return null
                }

                // 根据日期索引过滤数据（使用 measureTime 时间戳）
                val calendar = Calendar.getInstance()
                // The window runs from local midnight of the target day to midnight of the next.
                // For example, offset 1 keeps records from 00:00 yesterday up to, but not
                // including, 00:00 today.
                calendar.add(Calendar.DAY_OF_YEAR, -daysOffset)
                calendar.set(Calendar.HOUR_OF_DAY, 0)
                calendar.set(Calendar.MINUTE, 0)
                calendar.set(Calendar.SECOND, 0)
                calendar.set(Calendar.MILLISECOND, 0)
                val dayStartTimestamp = calendar.timeInMillis / 1000

                // Calendar adds a calendar day, so on a daylight-saving change the window is 23 or
                // 25 hours rather than a fixed 86400 seconds.
                calendar.add(Calendar.DAY_OF_YEAR, 1)  // 加1天得到次日0点
                val dayEndTimestamp = calendar.timeInMillis / 1000

                AppLog.debug(tag, "Filtering blood oxygen data for offset $daysOffset, time range: $dayStartTimestamp - $dayEndTimestamp")

                val filteredDataList = bloodOxygenDataList.filter { bloodOxygenData ->
                    if (bloodOxygenData == null) return@filter false

                    // Null records and records without a measureTime are dropped, so later steps
                    // see only timed entries.
                    val recordTimestamp = bloodOxygenData.measureTime?.toLong() ?: return@filter false
                    // The half-open range keeps a record stamped exactly at next midnight out of
                    // this day and in the next day.
                    recordTimestamp >= dayStartTimestamp && recordTimestamp < dayEndTimestamp
                }

                AppLog.debug(tag, "Filtered blood oxygen data: ${filteredDataList.size} records (from ${bloodOxygenDataList.size} total)")

                // A response with no records inside the window returns null rather than an empty
                // bean.
                if (filteredDataList.isEmpty()) {
                    AppLog.debug(tag, "No blood oxygen data in target date range")
                    return null
                }

                // 1. 计算平均值栏的最小值、最大值、显示时间、起始时间、结束时间
                val bloodOxygenValues = mutableListOf<Int>()
                // Times come from the first and last filtered records, in the order the converter
                // produced them.
                var startTime: Int? = null
                var endTime: Int? = null
                var showTime: Int? = null

                filteredDataList.forEachIndexed { index, dataPoint ->
                    dataPoint?.let {
                        val bloodOxygen = it.bloodOxygen ?: 0
                        // Null and non-positive readings stay in dataList but are left out of min
                        // and max. So 0, 96 and 98 give a min of 96 and a max of 98.
                        if (bloodOxygen > 0) {
                            bloodOxygenValues.add(bloodOxygen)
                        }

                        // 获取第一条数据记录作为开始时间
                        if (index == 0) {
                            startTime = it.measureTime
                        }

                        // 最后一条数据记录作为结束时间和显示时间
                        if (index == filteredDataList.lastIndex) {
                            endTime = it.measureTime
                            showTime = it.measureTime
                        }
                    }
                }

                // If no reading is positive, both min and max are null on the bean.
                val bloodOxygenMin = bloodOxygenValues.minOrNull()
                val bloodOxygenMax = bloodOxygenValues.maxOrNull()

                // 2. 创建BloodOxygenListBean
                val listBean = BloodOxygenListBean().apply {
                    this.bloodOxygenMin = bloodOxygenMin
                    this.bloodOxygenMax = bloodOxygenMax
                    this.showTime = showTime
                    this.startTime = startTime
                    this.endTime = endTime
                    // The bean gets a mutable copy of the filtered list, not the unfiltered
                    // conversion.
                    this.dataList = filteredDataList.toMutableList()
                }

                AppLog.debug(tag, "BloodOxygenListBean created - min: $bloodOxygenMin, max: $bloodOxygenMax, startTime: $startTime, endTime: $endTime, dataCount: ${filteredDataList.size}")

                listOf(listBean)
            } else {
                AppLog.debug(tag, "No blood oxygen response from device")
                null
            }
        } catch (e: Exception) {
            AppLog.errorWithException(tag, "Failed to get local blood oxygen data: ${e.message}", e)
            null
        }
    }

    /**
     * 获取本地HRV数据
     */
    suspend fun getLocalHrvData(index: IntArray): List<HrvListBean>? {
        return try {
            if (index.isEmpty()) {
                AppLog.debug(tag, "Index array is empty for HRV data")
                return null
            }

            // The offset is passed to the sync call; the converter then places records relative to
            // the base time below.
            val daysOffset = index[0]
            AppLog.debug(tag, "Getting local HRV data for offset: $daysOffset")

            // 使用工具类同步HRV数据
            val hrvResponse = DeviceDataSyncUtils.syncHrvData(daysOffset)

            if (hrvResponse != null) {
                // 以设备记录的最大HRV时间作为基准时间，没有则用 0
                val maxHrvTime = BraceletInfoBean.maxDataTimeInfo?.maxHrvRecordTime?.toLong() ?: 0L
                val dataList = BraceletDataConverter.convertHrvToBeanList(hrvResponse, maxHrvTime)
                AppLog.debug(tag, "Local HRV data converted: ${dataList.size} records")

                // An empty conversion ends with null before any averaging.
                if (dataList.isEmpty()) {
                    return null
                }

                // 1. 计算平均值栏的平均值、最小值、最大值、显示时间、起始时间、结束时间
                var totalHrvValue = 0
                var averageHrvValue = 0
                var startTime: Int? = null
                var endTime: Int? = null
                var showTime: Int? = null
                val hrvValues = mutableListOf<Int>()  // 存储所有有效HRV值，用于计算最大最小值

                dataList.forEachIndexed { index, dataPoint ->
                    dataPoint?.let {
                        val value = it.hrvValue ?: 0
                        // Non-positive readings still add to the sum but not to the count. For
                        // non-negative data, nulls and zeros therefore drop out, so 40, 0 and 60
                        // average to 50.
                        totalHrvValue += value

                        if (value > 0) {
                            hrvValues.add(value)
                        }

                        // 获取第一条数据记录作为开始时间
                        if (index == 0) {
                            startTime = it.measureTime
                        }

                        // 最后一条数据记录作为结束时间和显示时间
                        if (index == dataList.lastIndex) {
                            endTime = it.measureTime
                            showTime = it.measureTime
                        }
                    }
                }

                // 计算平均值
                averageHrvValue = if (hrvValues.isNotEmpty()) {
                    totalHrvValue / hrvValues.size
                } else {
                    0
                }

                // 创建平均值栏数据 HrvListBean，并将详情页的 min/max 也封装进去
                val hrvDetailBean = if (hrvValues.isNotEmpty()) HrvDetailBean(
                    average = averageHrvValue,
                    min = hrvValues.minOrNull(),
                    max = hrvValues.maxOrNull(),
                ) else null

                // The bean always carries the full converted list, including zero readings. Its
                // detail is null when there are no positive values.
                val listBean = HrvListBean().apply {
                    this.showTime = showTime
                    this.hrvValue = averageHrvValue
                    this.startTime = startTime
                    this.endTime = endTime
                    this.dataList = dataList
                    this.detail = hrvDetailBean
                }

                AppLog.debug(tag, "HrvListBean created - averageHrvValue: $averageHrvValue, startTime: $startTime, endTime: $endTime, dataCount: ${dataList.size}")

                listOf(listBean)
            } else {
                AppLog.debug(tag, "No HRV response from device")
                null
            }
        } catch (e: Exception) {
            AppLog.errorWithException(tag, "Failed to get local HRV data: ${e.message}", e)
            null
        }
    }

    /**
     * 获取本地Pressure数据
     */
    suspend fun getLocalPressureData(index: IntArray): List<PressureListBean>? {
        return try {
            if (index.isEmpty()) {
                AppLog.debug(tag, "Index array is empty for pressure data")
                return null
            }

            // Only the first array element chooses the day for the pressure sync.
            val daysOffset = index[0]
            AppLog.debug(tag, "Getting local pressure data for offset: $daysOffset")

            // 使用工具类同步Pressure数据
            val pressureResponse = DeviceDataSyncUtils.syncPressureData(daysOffset)

            if (pressureResponse != null) {
                // 使用工具类转换数据
                val dataList = BraceletDataConverter.convertPressureToBeanList(pressureResponse, 0L)
                AppLog.debug(tag, "Local pressure data converted: ${dataList.size} records")

                // An empty conversion returns null.
                if (dataList.isEmpty()) {
                    return null
                }

                // 1. 计算平均值栏的平均值、最小值、最大值、起始时间、结束时间
                var totalStressLevel = 0
                var averageStressLevel = 0
                var startTime: Int? = null
                var endTime: Int? = null
                val stressValues = mutableListOf<Int>()  // 存储所有有效压力值，用于计算最大最小值

                dataList.forEachIndexed { index, dataPoint ->
                    dataPoint?.let {
                        // Averaging works as in the HRV path: the sum includes every reading, but
                        // the count covers only positive ones. So 30, 0 and 50 average to 40.
                        val stressLevel = it.stressLevel ?: 0
                        totalStressLevel += stressLevel

                        if (stressLevel > 0) {
                            stressValues.add(stressLevel)
                        }

                        // 获取第一条数据记录作为开始时间
                        if (index == 0) {
                            startTime = it.measureTime
                        }

                        // 最后一条数据记录作为结束时间
                        if (index == dataList.lastIndex) {
                            // endTime comes from the last entry and stays null if that entry is
                            // null.
                            endTime = it.measureTime
                        }
                    }
                }

                // 计算平均值
                averageStressLevel = if (stressValues.isNotEmpty()) {
                    totalStressLevel / stressValues.size
                } else {
                    0
                }

                // 创建平均值栏数据 PressureListBean，并将详情页的 min/max 也封装进去
                val pressureDetailBean = if (stressValues.isNotEmpty()) PressureDetailBean(
                    average = averageStressLevel,
                    min = stressValues.minOrNull(),
                    max = stressValues.maxOrNull(),
                ) else null

                // Unlike the heart-rate, blood-oxygen and HRV beans, no showTime is assigned here;
                // only the average, times, list and detail are set.
                val listBean = PressureListBean().apply {
                    this.stressLevel = averageStressLevel
                    this.startTime = startTime
                    this.endTime = endTime
                    this.dataList = dataList
                    this.detail = pressureDetailBean
                }

                AppLog.debug(tag, "PressureListBean created - averageStressLevel: $averageStressLevel, startTime: $startTime, endTime: $endTime, dataCount: ${dataList.size}")

                // As with the other readers, the day is returned as a single-element list.
                listOf(listBean)
            } else {
                AppLog.debug(tag, "No pressure response from device")
                null
            }
        } catch (e: Exception) {
            // Failures are logged and reported as null, the same result as a missing response.
            AppLog.errorWithException(tag, "Failed to get local pressure data: ${e.message}", e)
            null
        }
    }
}
