/*
 * Tests the ways a note's source reaches the analysis screens: pictures, a link, an imported audio
 * or video file, and screen capture. Each test shows the entry sheet or dialog on a bare
 * AppCompatActivity and drives its views. It then waits for the next fragment to appear under a
 * known tag and checks the FileAnalysisBean passed to it as the "bean" argument. Every test signs
 * in against the BackendRule's server before the activity is built, so uploads and the analysis
 * calls reach a real local backend. The activity is destroyed after each test.
 */
package com.valmevio.notes.ui.analysis

import com.valmevio.notes.ui.waitUntil
import app.webbridge.WebUtil
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.valmevio.notes.R
import com.valmevio.notes.bean.notes.FileAnalysisBean
import com.valmevio.notes.service.MediaProjectionForegroundService
import com.valmevio.notes.ui.NoteTesting
import com.valmevio.notes.bean.event.FileCopyEvent
import com.valmevio.notes.weiget.dialog.AVImportDialog
import com.valmevio.notes.weiget.dialog.AVSelectDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import host.BackendRule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** Making a note from pictures, a link, an audio file and what the phone plays. */
@RunWith(RobolectricTestRunner::class)
class SourcesTest {
    /**
     * Local backend started for each test; open() hands its server to NoteTesting.signIn.
     */
    @get:Rule
    val backend = BackendRule()
    /**
     * Read again on every use rather than held, so it always refers to the current test's
     * application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Set in open() before any test body runs and destroyed in close(); every sheet and dialog
     * below is shown on this activity.
     */
    private lateinit var screen: ActivityController<AppCompatActivity>
    /**
     * The running activity, whose supportFragmentManager shows all the sheets and is searched for
     * the fragments that follow them.
     */
    private val host get() = screen.get()

    @Before
    fun open() {
        NoteTesting.signIn(backend.server)
        screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
    }

    @After
    fun close() {
        screen.destroy()
    }

    /**
     * Returns null while no fragment with that tag has been added, which is what the waits below
     * poll on.
     */
    private fun fragment(tag: String): Fragment? = host.supportFragmentManager.findFragmentByTag(tag)

    /**
     * Reads the Serializable "bean" argument the next screen was created with. The !! throws if
     * the fragment is absent, so call it only after a wait has seen the fragment.
     */
    @Suppress("DEPRECATION")
    private fun beanOf(tag: String) = fragment(tag)!!.requireArguments().getSerializable("bean") as FileAnalysisBean

    /**
     * Every wait in this class uses the same limit of 6_000 passed to waitUntil.
     */
    private fun until(condition: () -> Boolean) = waitUntil(6_000, condition)

    @Test
    fun aPictureIsUploadedAndAnalysed() {
        // A 40×30 PNG written to the cache directory stands in for a photo the camera took.
        val picture = File(app.cacheDir, "board.png")
        picture.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        IdentifyPicAnalysisPreFragment.newInstance(picture.path, IdentifyPicAnalysisPreFragment.SELECT_TYPE_CAMERA)
            .show(host.supportFragmentManager, "pictures")
        // Looked up again on each call instead of being kept, so each wait sees the fragment as it
        // is at that moment.
        val sheet = { fragment("pictures") as IdentifyPicAnalysisPreFragment }
        // binding is only usable once the sheet's view exists, so nothing is typed before this
        // wait.
        until { sheet().view != null }
        sheet().binding.etCallWord.setText("what is on the board")

        // Confirms only after the adapter reports that no upload is running, so the bean carries
        // the picture's fileKey.
        until { !sheet().binding.rvPic.adapter!!.let { (it as adapter.UploadImageAdapter).isUploading() } }
        sheet().binding.tvComfirm.performClick()

        until { fragment("FileAnalysisMultiModalH5Fragment") != null }
        val bean = beanOf("FileAnalysisMultiModalH5Fragment")
        assertEquals(2, bean.noteType)
        assertEquals("what is on the board", bean.callWord)
        assertTrue(bean.fileKey!!.isNotEmpty())
    }

    @Test
    fun aSecondPictureIsPickedFromTheSheetAndBothAreShownAndSent() {
        // Granting camera and image-reading permissions up front lets the add tile go straight to
        // the picker.
        shadowOf(app).grantPermissions("android.permission.CAMERA", "android.permission.READ_MEDIA_IMAGES")
        fun png(name: String) = File(app.cacheDir, name).apply {
            outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // As the home opens the sheet with the picture picked from the gallery.
        IdentifyPicAnalysisPreFragment.newInstance(png("first.png").path, IdentifyPicAnalysisPreFragment.SELECT_TYPE_PIC)
            .show(host.supportFragmentManager, "pictures")
        val pictures = { (fragment("pictures") as IdentifyPicAnalysisPreFragment).binding.rvPic }
        until { fragment("pictures")?.view != null && pictures().childCount == 2 } // the picture and the add tile
        // Index 1 is the add tile, since the one picture sits at index 0.
        pictures().getChildAt(1).performClick()

        // The picker is started for a result, so the test waits until one is pending before
        // answering it.
        until { shadowOf(host).peekNextStartedActivityForResult() != null }
        val picker = shadowOf(host).nextStartedActivityForResult.intent
        // Answers the picker as if second.png had been chosen, as a file Uri.
        shadowOf(host).receiveResult(picker, Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(png("second.png"))))
        // Three children means both pictures plus the add tile; the wait also holds until the
        // second upload is done.
        until { pictures().childCount == 3 && !(pictures().adapter as adapter.UploadImageAdapter).isUploading() }
        (fragment("pictures") as IdentifyPicAnalysisPreFragment).binding.tvComfirm.performClick()

        until { fragment("FileAnalysisMultiModalH5Fragment") != null }
        // fileKey holds one key per picture joined by commas, so two pictures give two parts.
        assertEquals(2, beanOf("FileAnalysisMultiModalH5Fragment").fileKey!!.split(",").size)
    }

    @Test
    fun aLinkIsTakenFromThePastedTextAndATextWithoutOneIsRefused() {
        LinkAnalysisPreFragment.newInstance().show(host.supportFragmentManager, "link")
        until { fragment("link")?.view != null }
        val view = fragment("link")!!.requireView()
        val text = view.findViewById<TextView>(R.id.et_link)

        // Text with no link in it must be refused with a toast and open nothing.
        text.text = "no link in here"
        view.findViewById<TextView>(R.id.tv_comfirm).performClick()
        until { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("请输入正确的连接", ShadowToast.getTextOfLatestToast())
        assertNull(fragment("FileAnalysisMultiModalH5Fragment"))

        Thread.sleep(600) // past the confirm button's double-tap guard
        text.text = "look at https://example.org/article?id=7 please"
        view.findViewById<TextView>(R.id.tv_comfirm).performClick()
        until { fragment("FileAnalysisMultiModalH5Fragment") != null }
        val bean = beanOf("FileAnalysisMultiModalH5Fragment")
        assertEquals(3, bean.noteType)
        assertEquals("https://example.org/article?id=7", bean.link)
    }

    /** A linked page's text as LinkStrategy reads it: lines trimmed, blank ones dropped, words kept. */
    @Test
    fun aLinkedPagesTextKeepsItsWordsLineByLine() {
        // Worked case: the empty line between the two lines is dropped, "  Sunny and warm " loses
        // its spaces, and the trailing newline goes, so one newline joins the two lines.
        assertEquals("Weather today\nSunny and warm", WebUtil.clearUselessChar("Weather today\n\n  Sunny and warm \n"))
    }

    @Test
    fun anAudioFileIsUploadedAndHandedToTheTemplateSheet() {
        // 24000 bytes of a simple pattern are written as the "audio"; only the upload path is
        // exercised here.
        val audio = File(app.cacheDir, "talk.mp3").apply { writeBytes(ByteArray(24000) { (it * 7).toByte() }) }
        val dialog = AVImportDialog(audio, null, "talk.mp3")
        dialog.show(host.supportFragmentManager, "import")

        // The confirm button turns on only when the upload has finished, and the status text then
        // shows the completion message.
        until { dialog.binding?.tvConfirm?.isEnabled == true }
        assertEquals("上传完成", dialog.binding!!.tvStatus.text.toString())
        dialog.binding!!.tvConfirm.performClick()

        // An audio import leads to RecordCategorySelectFragment rather than the multimodal page.
        until { fragment("RecordCategorySelectFragment") != null }
        val bean = beanOf("RecordCategorySelectFragment")
        assertEquals(1, bean.noteType)
        assertTrue(bean.fileKey!!.isNotEmpty())
        // The key the dialog got from its upload is the one handed on.
        assertEquals(dialog.fileKey, bean.fileKey)
    }

    @Test
    fun retryingAFailedUploadAfterItsFileWasDeletedAsksForANewFile() {
        // The backend refuses the first "file/upload" request, so this dialog's upload fails.
        backend.server.refuseOnce("file/upload")
        val audio = File(app.cacheDir, "talk.mp3").apply { writeBytes(ByteArray(24000) { (it * 7).toByte() }) }
        val dialog = AVImportDialog(audio, null, "talk.mp3")
        dialog.show(host.supportFragmentManager, "import")
        // A quick failure is shown after the dialog's delay, which runs on the looper's clock.
        until { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); dialog.binding?.tvStatus?.text?.toString() == "上传失败" }

        // Delete comes before retry, so the retry finds no chosen file. It must show the toast and
        // bring back the add-file area instead of uploading again.
        dialog.binding!!.ivDelete.performClick()
        dialog.binding!!.ivRetry.performClick()
        assertEquals("选择文件不存在,请重新上传", ShadowToast.getTextOfLatestToast())
        assertEquals(android.view.View.VISIBLE, dialog.binding!!.clAddFile.visibility)
    }

    @Test
    fun theImportPickerCopiesTheChosenFileForTheImportSheet() {
        // Collects every FileCopyEvent posted on the default EventBus while the picker runs.
        val events = mutableListOf<FileCopyEvent>()
        val subscriber = object {
            @Subscribe
            fun on(event: FileCopyEvent) { events += event }
        }
        // The finally block unregisters the subscriber even when a wait times out, so the default
        // bus keeps no reference to it after this test.
        EventBus.getDefault().register(subscriber)
        try {
            AVSelectDialog(FileCopyEvent.FROM_HOME).show(host.supportFragmentManager, "AVSelectDialog")
            until { fragment("AVSelectDialog")?.view != null }
            val view = fragment("AVSelectDialog")!!.requireView()
            assertEquals(android.view.View.GONE, view.findViewById<android.view.View>(R.id.ll_wechat_file).visibility) // no WeChat here

            // The folder entry opens the system document picker with ACTION_OPEN_DOCUMENT.
            view.findViewById<android.view.View>(R.id.ll_folder).performClick()
            val picker = shadowOf(host).nextStartedActivityForResult.intent
            assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.action)
            val audio = File(app.cacheDir, "memo.mp3").apply { writeBytes(ByteArray(4000) { it.toByte() }) }
            val picked = androidx.core.content.FileProvider.getUriForFile(app, "com.valmevio.notes.fileprovider", audio) // as a picker hands it over
            shadowOf(host).receiveResult(picker, Activity.RESULT_OK, Intent().setData(picked))
            // Waits for an event whose type is 22 rather than for any event.
            until { events.any { it.type == 22 } }
        } finally {
            EventBus.getDefault().unregister(subscriber)
        }
        // The last event collected is taken as the copy result.
        val copied = events.last()
        assertEquals(FileCopyEvent.FROM_HOME, copied.from)
        assertEquals("memo.mp3", copied.fileName)
        // The copy must hold exactly the 4000 bytes that were picked, read back from the path the
        // event gives.
        assertTrue(File(copied.filePath).readBytes().contentEquals(ByteArray(4000) { it.toByte() }))
    }

    @Test
    fun aVideoIsConvertedToMp3BeforeItIsUploaded() {
        // Needs an ffmpeg executable on the machine that runs the tests.
        val video = File(app.cacheDir, "clip.mp4")
        // Makes a one-second MP4 from a 440 Hz sine tone and a black 16×16 picture. -shortest ends
        // it with the shorter input, and -y overwrites an old file.
        val made = ProcessBuilder("ffmpeg", "-v", "quiet", "-f", "lavfi", "-i", "sine=frequency=440:duration=1",
            "-f", "lavfi", "-i", "color=c=black:s=16x16:d=1", "-shortest", "-y", video.path).start()
        // Closing standard input gives ffmpeg end-of-input instead of leaving it waiting on the
        // stream.
        made.outputStream.close()
        // A non-zero exit code means the clip was not made, so the test stops here.
        assertEquals(0, made.waitFor())
        val dialog = AVImportDialog(video, null, "clip.mp4")
        dialog.show(host.supportFragmentManager, "import")

        until { dialog.binding?.tvConfirm?.isEnabled == true }
        // The name shown for the upload changes from clip.mp4 to clip.mp3.
        assertEquals("clip.mp3", dialog.getFileName())
        dialog.binding!!.tvConfirm.performClick()
        until { fragment("RecordCategorySelectFragment") != null }
        val bean = beanOf("RecordCategorySelectFragment")
        // The path is passed as the assertion message, so a failure shows what was actually handed
        // on.
        assertTrue(bean.oriFilePath!!, bean.oriFilePath!!.endsWith(".mp3"))
        assertTrue(bean.fileKey!!.isNotEmpty())
    }

    @Test
    fun recordingWhatThePhonePlaysAsksForScreenCaptureAndHandsTheGrantToItsService() {
        // Showing the fragment starts the screen-capture permission request by itself, without any
        // tap.
        ScreenRecordAnalysisPreFragment.newInstance().show(host.supportFragmentManager, "inner")
        until { fragment("inner")?.view != null }

        val request = shadowOf(host).nextStartedActivityForResult
        // The request goes to the system UI's media projection permission activity.
        assertEquals("com.android.systemui.mediaprojection.permission.MediaProjectionPermissionActivity", request.intent.component!!.className)
        // The "granted" extra marks this result intent so the test can find the same intent again
        // in the service's extras.
        val grant = Intent().putExtra("granted", true)
        // Answers the capture request with RESULT_OK and the marked intent.
        shadowOf(host).receiveResult(request.intent, Activity.RESULT_OK, grant)
        until { shadowOf(app).peekNextStartedService() != null }

        val service = shadowOf(app).nextStartedService
        assertEquals(MediaProjectionForegroundService::class.java.name, service.component!!.className)
        assertEquals(MediaProjectionForegroundService.ACTION_START, service.action)
        // The default of 0 makes a missing result code fail the check.
        assertEquals(Activity.RESULT_OK, service.getIntExtra(MediaProjectionForegroundService.EXTRA_RESULT_CODE, 0))
        @Suppress("DEPRECATION")
        assertTrue(service.getParcelableExtra<Intent>(MediaProjectionForegroundService.EXTRA_RESULT_DATA)!!.getBooleanExtra("granted", false))
    }

    @Test
    fun refusingScreenCaptureStartsNoRecording() {
        ScreenRecordAnalysisPreFragment.newInstance().show(host.supportFragmentManager, "inner")
        until { fragment("inner")?.view != null }

        val request = shadowOf(host).nextStartedActivityForResult
        // A refusal comes back as RESULT_CANCELED with no data.
        shadowOf(host).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        // Runs the posted work so the refusal toast is shown before the asserts.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("屏幕录制需要屏幕捕获权限", ShadowToast.getTextOfLatestToast())
        // Only a start of MediaProjectionForegroundService counts; starts of other services are
        // filtered out by takeIf.
        assertNull(shadowOf(app).peekNextStartedService()?.takeIf { it.component!!.className == MediaProjectionForegroundService::class.java.name })
    }
}
