/*
 * Defines the closed set of states a health detail screen can be in, each implementing IUiState.
 * Idle and loading are payload-free singletons, a toast carries a message, and every other case
 * wraps one nullable bean or list, so a state can be emitted even when there is no data. Because
 * the class is sealed, a when expression over it must cover every case. Each case overrides
 * toString with a short label followed by its fields.
 */
package app.ui.state

import com.valmevio.notes.base.IUiState
import com.valmevio.notes.bean.notes.bracelet.BloodOxygenListBean
import com.valmevio.notes.bean.notes.bracelet.HeartListBean
import com.valmevio.notes.bean.notes.bracelet.HrvListBean
import com.valmevio.notes.bean.notes.bracelet.PressureListBean
import com.valmevio.notes.bean.notes.bracelet.SleepListBean
import com.valmevio.notes.bean.notes.bracelet.SportListBean
import com.valmevio.notes.bean.notes.bracelet.SportsHealthBean
import com.valmevio.notes.bean.notes.bracelet.TemperatureListBean

sealed class HealthDetailUiState : IUiState {
	/** 空闲 */
	data object HealthIdleState : HealthDetailUiState() {
		/**
		 * These Idle and Loading labels match those in MiscUiState, so a logged label alone does
		 * not show which hierarchy the state came from.
		 */
		override fun toString(): String = "Idle"
	}
	/** 加载中 */
	data object HealthLoadingState : HealthDetailUiState() {
		override fun toString(): String = "Loading"
	}
	/** Toast */
	data class HealthToastMessage(val msg: String) : HealthDetailUiState() {
		override fun toString(): String = "Toast(msg=$msg)"
	}

	/** 运动健康数据 */
	data class SportsHealthData(val bean: SportsHealthBean?) : HealthDetailUiState() {
		/**
		 * A null bean prints as bean=null. The Show prefix appears only in the label, not in the
		 * class name.
		 */
		override fun toString(): String = "ShowSportsHealthData(bean=$bean)"
	}

	/** 心率详情 */
	data class HeartRateDetail(val list: List<HeartListBean>?) : HealthDetailUiState() {
		override fun toString(): String = "ShowHeartRateDetail(list=$list)"
	}
	/** 睡眠详情 */
	data class SleepDetail(val type: Int, val list: List<SleepListBean>?) : HealthDetailUiState() {
		/**
		 * type takes part in equals and hashCode, so two states with the same list but a different
		 * type compare unequal.
		 */
		override fun toString(): String = "ShowSleepDetail(type=$type, list=$list)"
	}
	/** 运动详情 */
	data class SportsDetail(val type: Int, val list: List<SportListBean>?) : HealthDetailUiState() {
		override fun toString(): String = "ShowSportsDetail(type=$type, list=$list)"
	}
	/** 压力详情 */
	data class PressureDetail(val list: List<PressureListBean>?) : HealthDetailUiState() {
		override fun toString(): String = "ShowPressureDetail(list=$list)"
	}
	/** 血氧详情 */
	data class BloodOxygenDetail(val list: List<BloodOxygenListBean>?) : HealthDetailUiState() {
		override fun toString(): String = "ShowBloodOxygenDetail(list=$list)"
	}
	/** 体温详情 */
	data class TemperatureDetail(val list: List<TemperatureListBean>?) : HealthDetailUiState() {
		override fun toString(): String = "ShowTemperatureDetail(list=$list)"
	}
	/** 心率变异（hrv）详情 */
	data class HrvDetail(val list: List<HrvListBean>?) : HealthDetailUiState() {
		override fun toString(): String = "ShowHrvDetail(list=$list)"
	}
}
