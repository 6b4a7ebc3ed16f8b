/*
 * Centered dialog that shows refund rules passed in through newInstance. The text goes into the
 * fragment arguments, onCreate reads it back, and onCreateView puts it into a scrollable TextView
 * beside close and confirm buttons, both of which dismiss. onStart gives the window a transparent
 * background, then sizes, dims and places it from four overridable getters, so a subclass can
 * change those without touching onStart.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.welvevio.kqcj.R;

public class RefundRuleDialog extends DialogFragment {

    /**
     * 退订说明
     */
    private String refundRule;

    /**
     * 关闭点击事件回调
     */
    private void onCloseClick(View view){
        dismiss();
    }

    private void onConfirmClick(View view){
        dismiss();
    }

    /**
     * 创建带退订说明的实例
     */
    public static RefundRuleDialog newInstance(String refundRule){
        RefundRuleDialog fragment = new RefundRuleDialog();
        Bundle args = new Bundle();
        args.putString("refundRule",refundRule);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        refundRule = getArguments().getString("refundRule");
        Log.e("TAG", "onCreate: dialogFragment message ====== " + refundRule );
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_refund,container,false);
        ImageView closeView = view.findViewById(R.id.iv_refund_close);

        TextView contentText = view.findViewById(R.id.tv_refund_content);

        TextView confirmView = view.findViewById(R.id.tv_refund_confirm);

        // Each '|' becomes a line break, so "a|b" shows as two lines; an empty string leaves the
        // layout's own text in place.
        if(!refundRule.isEmpty()){
            contentText.setText(refundRule.replace("|","\n"));
        }
        // Lets the content scroll inside the TextView when the rules exceed its height.
        contentText.setMovementMethod(new ScrollingMovementMethod());

        closeView.setOnClickListener(this::onCloseClick);

        confirmView.setOnClickListener(this::onConfirmClick);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if(window != null){
            // The transparent background means only the layout's own shape shows around the
            // content.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            WindowManager.LayoutParams layoutParams = window.getAttributes();

            // The default getters return WRAP_CONTENT (-2), which fails the > 0 test, so both
            // branches give wrap content; only a positive pixel value from an override sets an
            // exact size.
            if(getDialogWidth() > 0){
                layoutParams.width = getDialogWidth();
            } else {
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            }

            if(getDialogHeight() > 0){
                layoutParams.height = getDialogHeight();
            } else {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }

            // 0.2 dims the screen behind lightly, and the default gravity keeps the dialog
            // mid-screen.
            layoutParams.dimAmount = getDimAmount();

            layoutParams.gravity = getGravity();

            window.setAttributes(layoutParams);
        }
    }

    public int getDialogHeight(){
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public int getDialogWidth(){
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public float getDimAmount(){
        return 0.2f;
    }

    public int getGravity(){
        return Gravity.CENTER;
    }
}
