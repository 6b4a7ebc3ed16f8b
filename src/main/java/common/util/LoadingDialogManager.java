/*
 * show and dismiss share the dialog and owner fields. show records which context the spinner
 * belongs to, and dismiss clears both before closing. The next show uses them to decide whether to
 * reuse or rebuild. The fields are not guarded by a lock, so both methods rely on being called on
 * the main thread, where Android dialogs are built and shown.
 */
package common.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * One loading dialog for the whole app: show(context) puts a spinner over that screen, dismiss()
 * takes it away. A show for another screen replaces the dialog; repeated shows on the same screen
 * keep the one already up.
 */
public class LoadingDialogManager {

    private static volatile LoadingDialogManager instance;

    private Dialog dialog;
    private Context owner;

    private LoadingDialogManager() {
    }

    public static LoadingDialogManager getInstance() {
        if (instance == null) {
            synchronized (LoadingDialogManager.class) {
                if (instance == null) {
                    instance = new LoadingDialogManager();
                }
            }
        }
        return instance;
    }

    public void show(Context context) {
        if (context == null) {
            return;
        }
        // A finishing or destroyed activity has no usable window to show a dialog on, so the call
        // is ignored.
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        if (dialog != null) {
            // If the dialog is for the same screen and still visible, it is kept. A dialog for
            // another screen, or one no longer showing, is dropped and rebuilt for this context.
            if (owner == context && dialog.isShowing()) {
                return;
            }
            dismiss();
        }
        Dialog loading = new Dialog(context);
        loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
        FrameLayout content = new FrameLayout(context);
        // 24 dp converted to pixels, e.g. 48 px at density 2.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        content.addView(new ProgressBar(context), new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        loading.setContentView(content);
        // With both flags off, back presses and outside taps cannot close it; only dismiss does.
        loading.setCancelable(false);
        loading.setCanceledOnTouchOutside(false);
        Window window = loading.getWindow();
        if (window != null) {
            // A transparent window background leaves just the spinner visible instead of the
            // default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog = loading;
        owner = context;
        loading.show();
    }

    public void dismiss() {
        Dialog current = dialog;
        Context context = owner;
        // The fields are cleared before any early return, so the manager forgets the dialog even
        // when it is not closed here.
        dialog = null;
        owner = null;
        if (current == null || !current.isShowing()) {
            return;
        }
        // A dialog whose screen is already gone has lost its window; dismissing it would throw.
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        current.dismiss();
    }

    public void dismissLoadingDialog() {
        dismiss();
    }
}
