/*
 * Shows a preview of one picture, given as a string in the launching Intent, with a text field for
 * a prompt, and hands both on to FileAnalysisMultiModalH5Activity. onCreate inflates the view
 * binding, reads the picture, loads it into the image view and then wires the buttons, and this
 * order matters because the loader and the listeners read binding and pic. Confirming packs the
 * path, the entered text, a timestamp and a fresh upper-case UUID into a NotesDraftsBean, maps it
 * to a DTO, starts the next screen and closes this one.
 */
package com.valmevio.notes.ui.analysis

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.valmevio.notes.databinding.ActivityPicAnalysisPreBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.gyf.immersionbar.ImmersionBar
import com.valmevio.notes.R
import com.valmevio.notes.base.BaseActivity
import com.valmevio.notes.bean.db.NotesDraftsBean
import app.webbridge.DateUtils
import app.webbridge.UuidGenerator
import app.util.NotesMapper
import app.util.dpToPx
import app.util.setOnSingleClickListener

class PicAnalysisPreActivity : BaseActivity() {

    companion object {
        /**
         * Extra key that start writes and initIntent reads, so both must use this same constant.
         */
        const val KEY_PIC = "PIC"
        fun start(context: Context, pic: String) {
            val intent = Intent(context, PicAnalysisPreActivity::class.java).apply {
                putExtra(KEY_PIC, pic)
            }
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityPicAnalysisPreBinding
    private var pic: String = ""

    private fun initIntent() {
        // A missing extra becomes an empty string; the toast only warns, and the screen still
        // opens with that empty value.
        pic = intent.getStringExtra(KEY_PIC) ?: ""
        if (pic.isEmpty()) {
            showToast("未获取到图片地址,请重试")
        }
    }

    private fun initListener() {
        binding.ivClose.setOnSingleClickListener {
            finish()
        }
        binding.tvComfirm.setOnSingleClickListener {
            val callWord = binding.etCallWord.text.toString()
            val notesDraftsBean = NotesDraftsBean(
                createTime = DateUtils.getNowTimeInterval().toLong(),
                callWord = callWord,
                oriFilePath = pic,
                noteType = 2,
                uuid = UuidGenerator.randomUpperCaseUUID()
            )
            FileAnalysisMultiModalH5Activity.start(
                this@PicAnalysisPreActivity,
                NotesMapper.toDto(notesDraftsBean),
                null,
                1
            )
            // Finishing right after the launch takes this preview off the back stack, so Back from
            // the next screen does not return here.
            finish()
        }
    }

    private fun initView() {
        // The 10 dp radius is converted to pixels for the current screen density.
        val roundCorners = RoundedCorners(10.dpToPx())
        Glide.with(this)
            .load(pic)
            .placeholder(R.drawable.icon_chat__head_portrait_default)
            .error(R.drawable.icon_chat__head_portrait_default)
            .apply(RequestOptions().transform(CenterCrop(), roundCorners))
            .into(binding.ivPic)
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).apply {
            fitsSystemWindows(false)
            statusBarDarkFont(true)
            navigationBarColor(R.color.color_grey_04)
            statusBarColor(barColor())
        }.init()
    }

    /**
     * Transparent status bar colour that initImmersionBar applies.
     */
    override fun barColor() = R.color.transparent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPicAnalysisPreBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initIntent()
        initView()
        initListener()
    }


}
