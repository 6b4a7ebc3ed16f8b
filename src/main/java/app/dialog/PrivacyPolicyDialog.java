/*
 * Privacy-consent dialog that blocks until a button is pressed. bindView builds a colored notice
 * with two clickable titles, which open the policy and terms pages in WebActivity, and wires the
 * cancel and confirm buttons to a PolicyListener set by the caller. onStart makes the dialog
 * non-cancelable, so the user can leave only through a button. Cancel reports to the listener and
 * then sends the user to the home screen; confirm only reports, which leaves closing the dialog to
 * the listener.
 */
package app.dialog;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SpanUtils;
import com.welvevio.kqcj.R;
import com.welvevio.kqcj.activity.WebActivity;

/**
 * 隐私政策弹框
 */
public class PrivacyPolicyDialog extends BaseNiceDialog {
    private PolicyListener listener;
    public interface PolicyListener{
        void onConfirm();
        void onCancel();
    }

    public void setListener(PolicyListener listener){
        this.listener = listener;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart has applied outCancel, so this setting wins.
        getDialog().setCancelable(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_privacy_policy;
    }

    @Override
    public void bindView(ViewFinder finder, BaseNiceDialog dialog) {
        TextView policyView = finder.findView(R.id.tv_login_xieyi);

        // Each setForegroundColor and setClickSpan applies to the text appended just before it;
        // the two spans are field initializers, so they already exist when bindView runs.
        SpanUtils.with(policyView)
                .append("亲爱的用户，感谢使用示例出行！在使用示例出行提供的产品和服务前，请务必仔细阅读并充分理解")
                .setForegroundColor(getResources().getColor(R.color.login_color1))
                .append("《个人信息保护及隐私政策》").setForegroundColor(getResources().getColor(R.color.login_color2))
                .setClickSpan(privacyPolicySpan).append("与")
                .setForegroundColor(getResources().getColor(R.color.login_color1))
                .append("《用户条款与协议》").setForegroundColor(getResources().getColor(R.color.login_color2))
                .setClickSpan(userAgreementSpan).create();

        finder.findView(R.id.tv_policy_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the cancel button does nothing, not even the jump to the home
                // screen.
                if(listener != null){
                    listener.onCancel();
                    goToHome();
                }
            }
        });

        finder.findView(R.id.tv_policy_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onConfirm();
                }
            }
        });

    }

    private ClickableSpan  privacyPolicySpan = new ClickableSpan() {
        @Override
        public void onClick(@NonNull View widget) {
            WebActivity.startActivity(getActivity(),"个人信息保护及隐私政策","https://policy.example/agreement/protection.html");
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            // Forces the link color and removes the underline that ClickableSpan draws by default.
            ds.setColor(getResources().getColor(R.color.login_color2));
            ds.setUnderlineText(false);
        }
    };

    private ClickableSpan userAgreementSpan = new ClickableSpan() {
        @Override
        public void onClick(@NonNull View widget) {
            WebActivity.startActivity(getActivity(),"用户条款与协议","https://policy.example/agreement/user_terms.html");
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(getResources().getColor(R.color.login_color2));
            ds.setUnderlineText(false);
        }
    };

    private void launchHomeIntent(){
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        // NEW_TASK lets the home intent start from this context; the app is only moved to the
        // background and nothing here finishes it.
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(home);
    }

    private void goToHome(){
        launchHomeIntent();
    }
}
