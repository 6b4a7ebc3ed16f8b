/*
 * Shows the changed number taken from the "phone" extra; both the back icon and the OK button just
 * finish the screen.
 */
package com.welvevio.kqcj.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.everyline.commonlibrary.view.TitleBar;
import com.welvevio.kqcj.R;

/**
 * Change phone, last step: shows the new number.
 */
public class UpdatePhoneSuccessActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_phone_success);
        TitleBar titleBar = findViewById(R.id.titlebar);
        titleBar.setTitle("更换手机号");
        titleBar.setLeftIcon(R.drawable.icon_left_back);
        titleBar.setOnLeftClickListener(v -> finish());
        TextView phoneView = findViewById(R.id.tv_phone);
        // A missing extra is joined into the text as "null".
        phoneView.setText("手机号已更换为" + getIntent().getStringExtra("phone"));
        findViewById(R.id.tv_ok).setOnClickListener(v -> finish());
    }
}
