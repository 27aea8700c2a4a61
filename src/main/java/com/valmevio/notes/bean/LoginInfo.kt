/*
 * Keeps the signed-in user in memory, loading it lazily from MMKV storage and deriving the token,
 * uid and folder name from it. The token, uid and guest getters all read through userInfo. clear
 * removes the stored copy before the in-memory one.
 */
package com.valmevio.notes.bean

import android.annotation.SuppressLint
import android.content.Context

import com.valmevio.notes.ui.HomeV3Activity
import com.valmevio.notes.util.MMKVUtil

import app.webbridge.AppLog
import app.webbridge.Md5Util
import app.webbridge.PrefKeys

object LoginInfo {
    private var cachedUserInfo: UserBean? = null
    private var cachedAuthToken: String? = null
    fun clear() {
        cachedAuthToken = null
        // Removes the stored copy first, or a read of userInfo in between (a request's header on
        // another thread) would reload the old user.
        MMKVUtil.put(PrefKeys.userInfoKey, null)
        userInfo = null
    }

    fun getOriUid(): String {
        return userInfo?.uid ?: ""
    }

    var userInfo: UserBean?
        get() {
            // A null cache, or a null stored value, causes a fresh storage read on every access.
            if (cachedUserInfo == null) {
                cachedUserInfo = MMKVUtil.get<UserBean>(PrefKeys.userInfoKey)
            }
            return cachedUserInfo
        }
        set(value) {
            // Setting does not write to MMKV storage.
            cachedUserInfo = value
            // Only the uid is logged so the session token never reaches the log
            AppLog.info(
                "ZT5-LoginInfo",
                "userinfo -set: uid=" + cachedUserInfo?.uid
            )
        }

    @SuppressLint("NewApi")
    fun gotoLoginPage(context: Context) {
        HomeV3Activity.start(context, true, true)
    }

    const val DEFAULT_USERNAME = "guest"

    fun getAuthToken() = userInfo?.session_id ?: ""
    val authToken @JvmName("authTokenValue") get() = getAuthToken()
    val uid @JvmName("uidValue") get() = getUid()
    fun getUid(): String {
        // The uid gets a hyphen and the MD5 of the API base address appended, so an empty uid
        // still yields "-" plus the hash.
        val uid  = userInfo?.uid ?: ""
        return uid + "-" +  Md5Util.getMD5("https://api.notes.example/api/v1/")
    }

    /**
     * 用户的文件夹名称，未登陆统一使用guest-
     * **/
    fun getUserFolderName(): String {
        val uid = getUid()
        return if(uid.isEmpty()){ DEFAULT_USERNAME + "-" + Md5Util.getMD5("https://api.notes.example/api/v1/") } else { uid }
    }

    fun isGuest(): Boolean {
        // With no user loaded, the caller counts as a guest.
        return userInfo?.isGuess ?: true
    }
}
