/*
 * Holds the selected note type in memory. init loads it once from MMKV as Gson JSON, and each
 * setNoteType writes it back. init must run before getNoteType, because the lateinit field stays
 * unset until then.
 */
package app.webbridge

import app.webbridge.PrefKeys as MmkvKeys
import android.content.Context
import com.google.gson.reflect.TypeToken
import com.valmevio.notes.R
import com.valmevio.notes.bean.notes.OperateBean
import com.valmevio.notes.util.MMKVUtil

object NoteTypeManager {

    private lateinit var noteType: OperateBean

    fun getNoteType() = noteType

    fun init(context: Context) {
        var savedType: OperateBean? = null
        try {
            val json = MMKVUtil.mmkv.decodeString(MmkvKeys.keySelectNoteType, null)
            // A read or parse exception is printed and leaves savedType null, so the finally block
            // still assigns the default.
            savedType = if (json != null) MMKVUtil.gson.fromJson<OperateBean>(json, NoteTypeToken().type) else null
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Fall back to showing all notes when nothing usable was stored
            noteType = savedType
                ?: OperateBean(R.drawable.icon_note_type_all, context.getString(R.string.all_note), 0)
            AppLog.error("ZT5", "NoteTypeManager:$noteType")
        }
    }

    fun setNoteType(type: OperateBean) {
        noteType = type
        MMKVUtil.put(MmkvKeys.keySelectNoteType, type)
    }

    private class NoteTypeToken : TypeToken<OperateBean>()
}
