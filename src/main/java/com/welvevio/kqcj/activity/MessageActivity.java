/*
 * Shows the contents of a push notification the user tapped and reports the open to JPush. The
 * payload JSON comes from the launching intent's data URI, or from the JMessageExtra extra when
 * the URI is missing or empty. Its message id, title, content, extras and a platform name go into
 * one text view, and then the open is reported with the id and platform code.
 */
package com.welvevio.kqcj.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.LogUtils;

import app.client.core.databinding.MessageBinding;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageActivity extends BaseActivity {
    /**
     * JSON keys read from the notification payload.
     */
    private static final String KEY_MSG_ID = "msg_id";
    private static final String KEY_ROM_TYPE = "rom_type";
    private static final String KEY_TITLE = "n_title";
    private static final String KEY_CONTENT = "n_content";
    private static final String KEY_EXTRAS = "n_extras";
    private static final String TAG = "OpenClickActivity";
    private MessageBinding binding;

    @Override
    public int getTitleBar() {
        return 0;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onRightClickListener(View view) {

    }

    @Override
    public void retryStart() {

    }

    @Override
    public void showError(Throwable e) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Writes to messageView, so binding must already have been inflated by initViewBinding.
        handleNotificationOpen();
    }
    private void handleNotificationOpen() {
        LogUtils.d(TAG, "用户点击打开了通知");

        // 解析 intent 中的内容
        String data = null;
        if (getIntent().getData() != null) {
            data = getIntent().getData().toString();
        }
        // The extras key is tried only when the data URI gives nothing.
        if (TextUtils.isEmpty(data)) {
            if (getIntent().getExtras() != null) {
                data = getIntent().getExtras().getString("JMessageExtra");
            }
        }
        LogUtils.d(TAG, "msg content is " + data);
        // With no payload at all, the screen stays blank and nothing is reported.
        if (TextUtils.isEmpty(data)) {
            return;
        }

        try {
            JSONObject contentJson = new JSONObject(data);
            String msgId = contentJson.optString(KEY_MSG_ID);
            // optInt returns 0 when rom_type is missing, and the cast keeps only the low 8 bits.
            byte platform = (byte) contentJson.optInt(KEY_ROM_TYPE);
            String title = contentJson.optString(KEY_TITLE);
            String content = contentJson.optString(KEY_CONTENT);
            String extra = contentJson.optString(KEY_EXTRAS);

            // optString returns an empty string for a missing key, so that line shows its label
            // with nothing after it.
            String msgIdValue = "msgId:" + String.valueOf(msgId);
            String titleValue = "title:" + String.valueOf(title);
            String contentValue = "content:" + String.valueOf(content);
            String extraValue = "extras:" + String.valueOf(extra);
            String platformValue = getPlatformName(platform);
            String platformDesc = "platform:" + platformValue;

            binding.messageView.setText(msgIdValue + "\n" + titleValue + "\n" + contentValue + "\n" + extraValue + "\n" + platformDesc);
            // Reporting happens only after the text is set. A JSON parse error skips both and is
            // only logged.
            JPushInterface.reportNotificationOpened(MessageActivity.this, msgId, platform);
        } catch (JSONException e) {
            LogUtils.d(TAG, "parse notification error");
        }
    }

    @Override
    public View initViewBinding() {
        binding = MessageBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * Maps the rom type code to a label. Codes with no case, such as 6, keep the default set
     * before the switch.
     */
    private String getPlatformName(byte platform) {
        String platformName = "jpush";
        switch (platform) {
            case (byte) 0:
                platformName = "jpush";
                break;
            case (byte) 1:
                platformName = "xiaomi";
                break;
            case (byte) 2:
                platformName = "huawei";
                break;
            case (byte) 3:
                platformName = "meizu";
                break;
            case (byte) 4:
                platformName = "oppo";
                break;
            case (byte) 5:
                platformName = "vivo";
                break;
            case (byte) 8:
                platformName = "fcm";
                break;
        }
        return platformName;
    }
}
