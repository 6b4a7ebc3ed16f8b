/*
 * Collects a phone number, checks its format and starts CodeActivity for the SMS step. When that
 * step comes back with RESULT_OK under request code 80, this screen finishes with RESULT_OK too,
 * so its own caller sees the login succeed.
 */
package com.welvevio.kqcj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.everyline.commonlibrary.view.TitleBar;
import com.welvevio.kqcj.R;

/**
 * Login, first step: the phone number. CodeActivity sends the SMS code and logs in; its result
 * (request 80) becomes this screen's result, so the caller's request code sees RESULT_OK.
 */
public class LoginCodeActivity extends AppCompatActivity {
    /**
     * The request code under which the SMS step reports back; onActivityResult ignores every other
     * code.
     */
    private static final int REQUEST_CODE_LOGIN = 80;
    private EditText phoneEdit;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_code);
        TitleBar titleBar = findViewById(R.id.titlebar);
        titleBar.setTitle("登录");
        titleBar.setLeftIcon(R.drawable.icon_left_back);
        titleBar.setOnLeftClickListener(v -> finish());
        phoneEdit = findViewById(R.id.et_phone);
        findViewById(R.id.tv_next).setOnClickListener(v -> {
            String phone = phoneEdit.getText().toString().trim();
            // An invalid number stops here with a toast, so CodeActivity only gets numbers that
            // passed isMobileSimple.
            if (!RegexUtils.isMobileSimple(phone)) {
                ToastUtils.showShort("请输入正确的手机号");
                return;
            }
            CodeActivity.startForResult(this, phone, null, 1);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel or any other result leaves this screen open, so the user can correct the number
        // and try again.
        if (requestCode == REQUEST_CODE_LOGIN && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
