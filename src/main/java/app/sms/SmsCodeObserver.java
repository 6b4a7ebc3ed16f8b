/*
 * Watches the SMS content provider and, on each change, scans the stored messages for one that
 * qualifies as a login code, then posts its six-digit code to the constructor's handler. That
 * handler also dispatches the change callbacks, because it is passed to the ContentObserver
 * constructor.
 */
package app.sms;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.welvevio.kqcj.KQApp;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmsCodeObserver extends ContentObserver {
    private Context context;
    private Handler handler;
    private Pattern pattern = Pattern.compile("\\d{6}");
    private Matcher matcher;

    public SmsCodeObserver(Handler handler, Context context) {
        super(handler);
        this.handler = handler;
        this.context = context;
    }

    @Override
    public void onChange(boolean selfChange) {
        Cursor cursor = context.getContentResolver().query(Uri.parse("content://sms/"), null, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String body = cursor.getString(cursor.getColumnIndex("body"));
                String date = cursor.getString(cursor.getColumnIndex("date"));
                // 短信中必须包含应用名和“登录”字样
                if (!body.contains("示例") || !body.contains("登录")) {
                    continue;
                }

                // 短信时间必须晚于记录的请求时间
                if (!(Long.valueOf(date) > KQApp.smsRequestTime)) {
                    continue;
                }
                // 提取六位验证码
                matcher = pattern.matcher(body);
                // find takes the first run of six digits, which may sit inside a longer run of
                // digits. The loop breaks after posting, so at most one code is sent per change.
                if (matcher.find()) {
                    String code = matcher.group();
                    //把验证码发送给handler
                    Message msg = handler.obtainMessage();
                    msg.what = 0x7d1;
                    msg.obj = code;
                    handler.sendMessage(msg);
                    break;
                }
            }
            cursor.close();
        }
    }
}
