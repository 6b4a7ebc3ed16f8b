/*
 * Receives WeChat's callback intent and hands it to the SDK, which calls onReq or onResp on this
 * activity. A pay result becomes one EventBus post, chosen by the shared KQApp.payType. Every path
 * ends in finish(): a handled message finishes from onReq or onResp, and an intent the SDK cannot
 * handle finishes at once.
 */
package com.welvevio.kqcj.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.welvevio.kqcj.KQApp;

import app.trip.event.TripEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat opens this screen with the result of a PayReq sent by PayInterCityActivity or
 * PayCityActivity. The result goes to them as a TripEvent: KQApp.payType 1 (intercity) posts
 * EVENT_CODE_4 on success and EVENT_CODE_6 otherwise; payType 2 (in-city) posts EVENT_CODE_5 and
 * EVENT_CODE_7. It shows nothing and finishes once the intent is handled.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same app id as the pay screens' createWXAPI.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // handleIntent returns false when the intent carries no WeChat message; the activity then
        // has nothing to do.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the newest delivery when the activity is
        // reused.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests from WeChat are not acted on; the screen just closes.
        finish();
    }

    /**
     * Only pay responses are posted; a cancelled payment (ERR_USER_CANCEL) posts the failure code
     * like any other error. With payType unset (0) nothing is posted.
     */
    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            boolean paid = resp.errCode == BaseResp.ErrCode.ERR_OK;
            TripEvent event = new TripEvent();
            // payType is read when the response arrives, so it has to be set before the PayReq is
            // sent and left unchanged while WeChat is open.
            if (KQApp.payType == 1) {
                event.setEventType(paid ? TripEvent.EVENT_CODE_4 : TripEvent.EVENT_CODE_6);
                EventBus.getDefault().post(event);
            } else if (KQApp.payType == 2) {
                event.setEventType(paid ? TripEvent.EVENT_CODE_5 : TripEvent.EVENT_CODE_7);
                EventBus.getDefault().post(event);
            }
        }
        finish();
    }
}
