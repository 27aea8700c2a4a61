/*
 * Lists the outcomes a miscellaneous screen can be told about: idle, loading, a toast, and one
 * result case for each action. Each case is a data object or data class implementing IUiState, and
 * each overrides toString with a short label and its fields.
 */
package app.ui.state

import com.valmevio.notes.base.IUiState

sealed class MiscUiState : IUiState {
	/** 空闲 */
	data object MiscIdleState : MiscUiState() {
		override fun toString(): String = "Idle"
	}
	/** 加载中 */
	data object MiscLoadingState : MiscUiState() {
		override fun toString(): String = "Loading"
	}
	/** Toast */
	data class MiscToastMessage(val msg: String) : MiscUiState() {
		override fun toString(): String = "Toast(msg=$msg)"
	}

	/** 日志拷贝结果 */
	data class CopyLogResult(val isSuccess: Boolean) : MiscUiState() {
		override fun toString(): String = "ShowCopyLog(isSuccess=$isSuccess)"
	}
	/** 清空聊天记录结果 */
	data class ClearChatHistoryResult(val isSuccess: Boolean) : MiscUiState() {
		override fun toString(): String = "ShowClearChatHistory(isSuccess=$isSuccess)"
	}
	/** 清空聊天缓存结果 */
	data class ClearChatCacheResult(val isSuccess: Boolean, val time: Long) : MiscUiState() {
		/**
		 * time takes part in equality, so two results that differ only in time are not equal.
		 */
		override fun toString(): String = "ShowClearChatCache(isSuccess=$isSuccess, time=$time)"
	}

	/** 设备解绑结果 */
	data class UnbindDeviceResult(val isSuccess: Boolean, val msg: String?) : MiscUiState() {
		/**
		 * msg is nullable and prints as msg=null when absent.
		 */
		override fun toString(): String = "ShowUnbindDeviceResult(isSuccess=$isSuccess, msg=$msg)"
	}
	/** 上传头像 */
	data class UploadAvatar(val url: String?) : MiscUiState() {
		override fun toString(): String = "ShowUploadAvatar(url=$url)"
	}

	/** 显示用户信息 */
	data class UserInfoShown(var isSuccess: Boolean, var msg: String): MiscUiState() {
		/**
		 * Unlike the other cases, these fields are var, so a held instance can be changed after it
		 * is emitted, and its hashCode changes with them.
		 */
		override fun toString(): String = "ShowUserInfo(isSuccess=$isSuccess, msg=$msg)"
	}

	/** 私聊未读数 */
	data class PrivateMessageUnreadShown(val unread: Int) : MiscUiState() {
		override fun toString(): String = "ShowPrivateMessageUnRead(unread=$unread)"
	}
}
