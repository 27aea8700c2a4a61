/*
 * Hands each incoming intent to the WeChat API, which calls back onReq or onResp. Login responses
 * are posted on the default EventBus, and the screen closes after any response.
 */
package com.valmevio.notes.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.valmevio.notes.bean.event.WxLoginEvent
import com.valmevio.notes.util.WechatUtil
import org.greenrobot.eventbus.EventBus

/**
 * WeChat's callback screen: turns the answer to a login request into a WxLoginEvent and closes.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WechatUtil.wxApi.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Keeps getIntent in step with the latest intent.
        setIntent(intent)
        WechatUtil.wxApi.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {
    }

    override fun onResp(resp: BaseResp?) {
        if (resp is SendAuth.Resp) {
            val isSuccess = resp.errCode == BaseResp.ErrCode.ERR_OK
            // A success carries the auth code; any other errCode posts false with an empty code.
            EventBus.getDefault().post(WxLoginEvent(isSuccess, if (isSuccess) resp.code else ""))
        }
        finish()
    }
}
