package com.valmevio.notes.ui

import android.content.Context
import android.content.Intent
import com.valmevio.notes.R
import com.valmevio.notes.base.BaseActivity
import com.valmevio.notes.bean.notes.JumpPageBean
import com.valmevio.notes.bean.notes.SharedMediaBean

/**
 * The home screen: the notes list, the drawer and the ways to make a note.
 */
class HomeV3Activity : BaseActivity() {

    companion object {
        const val KEY_FROM_LOGIN = "fromLogin"
        const val KEY_GOTO_LOGIN = "gotoLogin"
        const val KEY_EXTRA_DATA = "extradata"
        const val KEY_JUMP_PAGE = "jumpPageBean"
        const val KEY_SHARED_MEDIA = "sharedMedia"

        fun start(
            context: Context,
            fromLogin: Boolean = false,
            gotoLogin: Boolean = false,
            extraDataValue: String? = null,
            jumpPageBean: JumpPageBean? = null
        ) {
            val intent = Intent(context, HomeV3Activity::class.java)
            intent.putExtra(KEY_FROM_LOGIN, fromLogin)
            intent.putExtra(KEY_GOTO_LOGIN, gotoLogin)
            intent.putExtra(KEY_EXTRA_DATA, extraDataValue)
            intent.putExtra(KEY_JUMP_PAGE, jumpPageBean)
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        fun startWithSingleMediaFile(context: Context, sharedMedia: SharedMediaBean) {
            val intent = Intent(context, HomeV3Activity::class.java)
            intent.putExtra(KEY_SHARED_MEDIA, sharedMedia)
            context.startActivity(intent)
        }
    }

    override fun barColor(): Int = R.color.system_backgrounds_primary
}
