/*
 * Shows a bottom-anchored dialog offering two phone numbers and a cancel action. showPhoneDialog
 * inflates the layout, fills in the numbers, sizes the window, shows the dialog and then wires the
 * clicks. Each of the three actions ends by dismissing the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.PhoneUtils;
import com.welvevio.kqcj.R;

public class PhoneDialog {

    /**
     * Replaced by a fresh inflation on each showPhoneDialog call, so it only refers to the latest
     * dialog's content.
     */
    private View contentView;

    public void showPhoneDialog(final Context context) {
        final Dialog dialog = new Dialog(context, R.style.DialogTheme);
        contentView = View.inflate(context, R.layout.dialog_phone, null);
        TextView tv_phone = contentView.findViewById(R.id.tv_phone);
        TextView tv_customer_phone = contentView.findViewById(R.id.tv_customer_phone);
        // The two text views show fixed numbers. Each click listener below dials the number its view shows.
        tv_phone.setText("55501");
        tv_customer_phone.setText("0000-55501");
        dialog.setContentView(contentView);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.main_menu_animStyle);
        // Full screen width and a height fitted to content, so the sheet spans the bottom edge.
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        dialog.show();
        tv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneUtils.dial("55501");
                dialog.dismiss();
            }
        });
        tv_customer_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneUtils.dial("0000-55501");
                dialog.dismiss();
            }
        });

        // Looked up through the dialog, which works because the content view was set above; the
        // layout must contain tv_cancel or this call fails.
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

}
