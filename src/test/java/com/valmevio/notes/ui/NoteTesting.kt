package com.valmevio.notes.ui

import android.os.Looper
import app.crypto.AesCtrCipher
import app.crypto.EncryptKeyStore
import app.db.NotesDatabaseHelper
import app.network.ApiClientProvider
import app.repository.HomeRepository
import app.webview2.WebViewPreloadManager2
import notes.cache.NoteDetailManager
import com.valmevio.notes.bean.notes.NotesBeanNetwork
import backend.BackendServer
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.UserBean
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The notes area's test steps: a signed-in user with the note key, files on the server, waiting. */
object NoteTesting {

    /** A new user signed in as after login: the cached user (token) and the note key from the server. */
    fun signIn(server: BackendServer, phone: String = "13900000007"): UserBean {
        // The app's in-memory note caches outlive a Robolectric test; a new user starts as a new run.
        WebViewPreloadManager2.clear()
        NoteDetailManager.clearCache()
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

    /**
     * A note on the server, added as the app adds one (text encrypted under the note key), and in
     * the local database as the home list keeps it.
     */
    fun addNote(title: String, text: String, noteType: Int = 4, originText: String? = null, source: String? = null): NotesBeanNetwork {
        val key = EncryptKeyStore.getEncryptKey()
        val note = runBlocking {
            HomeRepository().addNote(title, AesCtrCipher.encryptWithNoteEncryptionKey(text, key)!!,
                originText?.let { AesCtrCipher.encryptWithNoteEncryptionKey(it, key) }, noteType, source)
        }.data!!
        NotesDatabaseHelper.insertOrUpdateBatch(LoginInfo.uid, listOf(note))
        return note
    }

    /** The note's text as the server keeps it, decrypted with the note key. */
    fun serverText(noteId: Int): String? = runBlocking { HomeRepository().getNoteDetail2(noteId) }.data?.let {
        AesCtrCipher.decryptWithNoteEncryptionKey(it.content, EncryptKeyStore.getEncryptKey())?.toString(Charsets.UTF_8)
    }

    /**
     * Runs the main looper, its clock moving on with the real time, until the condition holds
     * (network and IO work run on other threads).
     */
    fun until(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("condition not met")
    }
}
