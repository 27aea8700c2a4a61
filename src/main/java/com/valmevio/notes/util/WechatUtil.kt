/*
 * Wraps the WeChat Open SDK for this app. initWeChat creates and registers the shared wxApi
 * handle, and every share, login and mini-program launch below sends its request through that one
 * handle, so initWeChat must run before any of them. Share methods build a WXMediaMessage, attach
 * a PNG thumbnail and wrap it in a SendMessageToWX.Req tagged with a time-based transaction
 * string. Webpage shares pick their thumbnail from a fallback chain: a passed Bitmap, then a
 * Base64 string, then an app drawable, then a drawn gray square. Image shares, webpage shares and
 * login first check that WeChat is installed and show a toast instead of sending.
 */
package com.valmevio.notes.util

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.Base64
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.valmevio.notes.R
import app.webbridge.AppLog
import java.io.ByteArrayOutputStream

object WechatUtil {
    const val WECHAT_APP_ID = "YOUR_WECHAT_APP_ID"
    const val WECHAT_MINIPRO = "YOUR_MINIPROGRAM_ID"

    private const val TAG = "ZT5-WechatUtil"

    /**
     * Set only by initWeChat; any method that reads it before that call throws
     * UninitializedPropertyAccessException, including isWXAppInstalled.
     */
    lateinit var wxApi: IWXAPI


    fun initWeChat(context: Context) {
        // The true flag is the SDK's checkSignature option; registerApp then binds this handle to
        // the app ID so later sendReq calls are accepted.
        wxApi = WXAPIFactory.createWXAPI(context, WECHAT_APP_ID, true)
        wxApi.registerApp(WECHAT_APP_ID)


        //微信APP 刷新
        val receiver = object : BroadcastReceiver() {
            // Registers the app ID again each time the refresh broadcast arrives, reusing the same
            // wxApi handle created above.
            override fun onReceive(context: Context, intent: Intent) {
                wxApi.registerApp(WECHAT_APP_ID)
            }
        }

        // 根据Android版本动态选择注册方法
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13+：必须指定导出标志
            context.registerReceiver(
                receiver,
                IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"),
                Context.RECEIVER_EXPORTED // 微信是外部广播，需导出
            )
        } else {
            // 旧版本不需要额外标志
            context.registerReceiver(
                receiver,
                IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP")
            )
        }


    }

    /**
     * A BitmapDrawable's own bitmap is returned as is, so the result can belong to the drawable;
     * setAppLogoThumbnail passes needRecycle as false and leaves it intact.
     */
    fun drawableToBitmap(drawable: Drawable): Bitmap {
        if (drawable is android.graphics.drawable.BitmapDrawable) {
            return drawable.bitmap
        }

        // Color and some vector drawables report -1 as intrinsic size; coercing to 1 keeps
        // createBitmap from throwing, so a ColorDrawable yields a 1x1 bitmap.
        val width = drawable.intrinsicWidth.coerceAtLeast(1)
        val height = drawable.intrinsicHeight.coerceAtLeast(1)

        val bitmap = Bitmap.createBitmap(
            width, height,
            Bitmap.Config.ARGB_8888
        )

        val canvas = Canvas(bitmap)
        // Default bounds are empty, so without setBounds nothing would be drawn; here the drawable
        // fills the whole canvas.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)

        return bitmap
    }

    /**
     * Last-resort thumbnail: a 150x150 light gray square with centered dark gray text, PNG-encoded
     * into thumbData. A failure is only logged, leaving thumbData unset, and the caller still
     * sends the message.
     */
    private fun setDefaultThumbnail(message: WXMediaMessage) {
        try {
            // 创建一个简单的默认缩略图（浅灰色背景）
            val defaultThumbSize = 150
            val defaultBitmap =
                Bitmap.createBitmap(defaultThumbSize, defaultThumbSize, Bitmap.Config.ARGB_8888)
            val defaultCanvas = Canvas(defaultBitmap)
            defaultCanvas.drawColor(Color.LTGRAY)

            // 绘制一个简单的文本标识
            val paint = Paint()
            paint.color = Color.DKGRAY
            paint.textSize = 20f
            paint.textAlign = Paint.Align.CENTER
            val text = "App"
            val x = defaultCanvas.width / 2f
            // drawText positions by baseline; ascent is negative, so subtracting half of descent
            // plus ascent moves the baseline down by about half the text height, centering the
            // glyphs around y = 75.
            val y = defaultCanvas.height / 2f - (paint.descent() + paint.ascent()) / 2
            defaultCanvas.drawText(text, x, y, paint)

            // The bitmap is local to this method, so it is recycled once encoded.
            message.thumbData = bmpToByteArray(defaultBitmap, true)
        } catch (e: Exception) {
            AppLog.i(TAG, "创建默认缩略图失败: ${e.message}")
        }
    }


    @SuppressLint("QueryPermissionsNeeded")
    fun shareImageToWeChat(context: Context, bitmap: Bitmap) {
        if (!wxApi.isWXAppInstalled) {
            Toast.makeText(context, "请先安装微信", Toast.LENGTH_SHORT).show()
            return
        }

        // The full-size bitmap goes into the image object; only the thumbnail below is scaled.
        val imageObject = WXImageObject(bitmap)
        val message = WXMediaMessage()
        message.mediaObject = imageObject

        // 缩略图
        val thumbSize = 150
        // Scales to exactly 150x150 whatever the aspect ratio, so a non-square image is stretched
        // in the thumbnail.
        val thumbBitmap = Bitmap.createScaledBitmap(bitmap, thumbSize, thumbSize, true)
        // createScaledBitmap can return the source itself when it is already 150x150; the identity
        // check recycles only a new copy, keeping the caller's bitmap, still held by imageObject,
        // valid.
        message.thumbData = bmpToByteArray(thumbBitmap, thumbBitmap !== bitmap)

        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction("img")
        req.message = message
        req.scene = SendMessageToWX.Req.WXSceneSession // 聊天

        // The boolean reports whether the request was dispatched, not whether the user finished
        // sharing; it is only logged.
        val flag = wxApi.sendReq(req)
        AppLog.warn(TAG, "shareImageToWeChat:$flag")

    }

    // 转换 Bitmap 为字节数组
    fun bmpToByteArray(bmp: Bitmap, needRecycle: Boolean): ByteArray {
        val output = ByteArrayOutputStream()
        // PNG is lossless, so the quality value 100 has no effect on the output.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output)
        // Recycling after compress is fine because the pixels have already been written into the
        // stream.
        if (needRecycle) {
            bmp.recycle()
        }
        val result = output.toByteArray()
        return result
    }

    // 生成事务ID
    fun buildTransaction(type: String): String {
        // Yields the type followed by the current millisecond count; two calls within one
        // millisecond give the same string.
        return type + System.currentTimeMillis()
    }


    /**
     * Fixes the scene to a chat with a friend; every other argument passes through unchanged.
     */
    fun shareWebpageToWeChatSession(
        context: Context,
        webpageUrl: String,
        title: String,
        description: String,
        iconBitmap: Bitmap? = null,
        base64IconStr: String? = null,
        appIconResId: Int = R.drawable.icon_logo // App Logo 资源ID
    ) {
        shareWebpageToWeChat(
            context = context,
            webpageUrl = webpageUrl,
            title = title,
            description = description,
            iconBitmap = iconBitmap,
            base64IconStr = base64IconStr,
            appIconResId = appIconResId,
            scene = SendMessageToWX.Req.WXSceneSession // 分享给好友
        )
    }

    /**
     * Fixes the scene to the timeline; every other argument passes through unchanged.
     */
    fun shareWebpageToWeChatTimeline(
        context: Context,
        webpageUrl: String,
        title: String,
        description: String,
        iconBitmap: Bitmap? = null,
        base64IconStr: String? = null,
        appIconResId: Int = R.drawable.icon_logo // App Logo 资源ID
    ) {
        shareWebpageToWeChat(
            context = context,
            webpageUrl = webpageUrl,
            title = title,
            description = description,
            iconBitmap = iconBitmap,
            base64IconStr = base64IconStr,
            appIconResId = appIconResId,
            scene = SendMessageToWX.Req.WXSceneTimeline // 分享到朋友圈
        )
    }

    /**
     * Each branch of the when below ends in one sendWebpageMessage call, so the request goes out
     * even if no thumbnail could be attached.
     */
    fun shareWebpageToWeChat(
        context: Context,
        webpageUrl: String,
        title: String,
        description: String,
        iconBitmap: Bitmap? = null,
        base64IconStr: String? = null,
        appIconResId: Int = R.drawable.icon_logo, // App Logo 资源ID
        scene: Int = SendMessageToWX.Req.WXSceneSession // 分享场景：WXSceneSession=好友，WXSceneTimeline=朋友圈
    ) {
        // Returns before any thumbnail work, so nothing is decoded or sent when WeChat is missing.
        if (!wxApi.isWXAppInstalled) {
            Toast.makeText(context, "请先安装微信", Toast.LENGTH_SHORT).show()
            return
        }

        // 1. 构建网页对象
        val webpage = WXWebpageObject().apply {
            this.webpageUrl = webpageUrl
        }

        // 2. 构建分享消息
        val message = WXMediaMessage(webpage).apply {
            this.title = title
            this.description = description
        }

        // 3. 处理缩略图（传入的 Bitmap > Base64 图标 > App Logo > 默认灰色图）
        when {
            // 情况 1：有直接传入的 Bitmap 缩略图
            iconBitmap != null -> {
                val thumbBmp = Bitmap.createScaledBitmap(iconBitmap, 150, 150, true)
                // False keeps the caller's iconBitmap alive when createScaledBitmap returns it
                // unchanged.
                message.thumbData = bmpToByteArray(thumbBmp, false) // 不回收
                sendWebpageMessage(message, scene)
            }

            // 情况 2：有 Base64 编码的图标
            base64IconStr != null -> {
                // Shadows the parameter, which is known to be null in this branch.
                var iconBitmap: Bitmap? = null
                try {
                    // Keeps the text after the last comma, so "data:image/png;base64,XXXX" yields
                    // "XXXX", while a string with no comma is used whole.
                    val base64Data = base64IconStr.substringAfterLast(",") // 兼容带前缀的Base64
                    val iconBytes = Base64.decode(base64Data, Base64.DEFAULT)
                    // Base64.decode throws IllegalArgumentException on bad input and
                    // decodeByteArray returns null for bytes that are not an image; either way the
                    // app logo fallback below runs.
                    iconBitmap = BitmapFactory.decodeByteArray(iconBytes, 0, iconBytes.size)
                } catch (e: Exception) {
                    AppLog.i(TAG, "base64解码失败: ${e.message}")
                }

                if (iconBitmap != null) {
                    val thumbBmp = Bitmap.createScaledBitmap(iconBitmap, 150, 150, true)
                    // Recycling is allowed because the decoded bitmap and any scaled copy are
                    // local to this branch.
                    message.thumbData = bmpToByteArray(thumbBmp, true)
                } else {
                    AppLog.warn(TAG, "base64解码缩略图失败，使用App Logo")
                    setAppLogoThumbnail(context, appIconResId, message)
                }
                // 发送消息
                sendWebpageMessage(message, scene)
            }

            // 情况 3：无任何图标，使用传入的 App Logo
            else -> {
                setAppLogoThumbnail(context, appIconResId, message)
                // 发送消息
                sendWebpageMessage(message, scene)
            }
        }

    }

    private fun sendWebpageMessage(message: WXMediaMessage, scene: Int) {
        val req = SendMessageToWX.Req()
        // Same format as buildTransaction with a "webpage" prefix; the sendReq result is
        // discarded.
        req.transaction = "webpage${System.currentTimeMillis()}" // 事务ID
        req.message = message
        req.scene = scene
        wxApi.sendReq(req)
    }

    /**
     * 将 App Logo 设置为分享缩略图
     */
    private fun setAppLogoThumbnail(context: Context, appIconResId: Int, message: WXMediaMessage) {
        // The inner try turns a failed resource lookup into null, and the outer try catches
        // failures while encoding; both paths end in setDefaultThumbnail.
        try {
            // 方法 1：通过资源ID直接获取 Bitmap
            val appLogoBitmap: Bitmap? = try {
                val logoDrawable: Drawable? = ContextCompat.getDrawable(context, appIconResId)
                if (logoDrawable != null) {
                    drawableToBitmap(logoDrawable)
                } else {
                    null
                }
            } catch (e: Exception) {
                AppLog.error(TAG, "通过资源ID获取Bitmap失败: ${e.message}")
                null
            }

            if (appLogoBitmap != null) {
                // False because drawableToBitmap can return the drawable's own bitmap. The logo is
                // encoded at its full intrinsic size, not scaled to 150.
                message.thumbData = bmpToByteArray(appLogoBitmap, false)
            } else {
                // 方法 2：如果方法1失败，使用默认灰色图标
                setDefaultThumbnail(message)
            }
        } catch (e: Exception) {
            AppLog.error(TAG, "设置App Logo缩略图失败: ${e.message}")
            // 如果所有方法都失败，使用默认灰色图标
            setDefaultThumbnail(message)
        }
    }

    /**
     * Reads through wxApi, so it also requires initWeChat first.
     */
    fun isWXAppInstalled(): Boolean {
        return wxApi.isWXAppInstalled
    }


    fun wcLogin(context: Context) {
        if (!wxApi.isWXAppInstalled) {
            Toast.makeText(context, "请先安装微信", Toast.LENGTH_SHORT).show()
            return
        }
        val req = SendAuth.Req()
        // sendReq only dispatches the authorization request; no result is returned to this method.
        req.scope = "snsapi_userinfo"
        req.state = "自定义state"
        wxApi.sendReq(req)
    }

    @SuppressLint("QueryPermissionsNeeded")
    fun launchViaWeChatSDK(context: Context, miniProgramId: String=WECHAT_MINIPRO, path: String? = null) {
        // 使用微信SDK的 WXLaunchMiniProgram.Req
        val req = WXLaunchMiniProgram.Req()
        req.userName = miniProgramId     // 必填：小程序原始ID（以gh_开头）
        req.path = path                      // 可选：小程序路径
        // 0 selects the release build; the SDK also defines test and preview values.
        req.miniprogramType = 0  // 正式版

        wxApi.sendReq(req)

    }
}
