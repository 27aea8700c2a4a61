package com.valmevio.notes.ui

import android.os.Looper
import app.crypto.AesCtrCipher
import app.crypto.EncryptKeyStore
import app.network.ApiClientProvider
import backend.BackendServer
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.UserBean
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Shadows.shadowOf

/** The notes area's test steps: a signed-in user with the note key, files on the server, waiting. */
object NoteTesting {

    /** A new user signed in as after login: the cached user (token) and the note key from the server. */
    fun signIn(server: BackendServer, phone: String = "13900000007"): UserBean {
        val token = server.addUser(phone)
        val user = runBlocking { ApiClientProvider.apiService.getUserInfo("Bearer $token") }.body()!!.data!!
        LoginInfo.userInfo = user
        EncryptKeyStore.setEncryptKey(user.encryptKey!!)
        return user
    }

    /** Uploads bytes as the app does (encrypted under the note key when asked); returns the file key. */
    fun upload(name: String, bytes: ByteArray, encrypted: Boolean): String {
        val data = if (encrypted) AesCtrCipher.encryptBinaryWithNoteKey(bytes, EncryptKeyStore.getEncryptKey()) else bytes
        val part = MultipartBody.Part.createFormData("file", name, data.toRequestBody("application/octet-stream".toMediaType()))
        return runBlocking {
            ApiClientProvider.apiService.uploadFileEncrypted("Bearer ${LoginInfo.getAuthToken()}", part, encrypted.toString().toRequestBody())
        }.data!!.fileKey!!
    }

    /** Runs the main looper until the condition holds (network and IO work run on other threads). */
    fun until(condition: () -> Boolean) {
        repeat(150) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("condition not met")
    }
}
