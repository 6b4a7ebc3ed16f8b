/*
 * Shows a trip's origin and destination in a dialog with a close button and a button that opens
 * the order's details screen. newInstance packs the origin, destination and order id into the
 * arguments, and onCreate reads them into fields. onCreateView binds the two names and wires both
 * buttons. onStart stretches the window to the full screen width on a transparent background.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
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
import com.welvevio.kqcj.activity.CallCarDetailsActivity;

public class WaitPaymentDialog extends DialogFragment {

    //起点
    private String originName;

    //目的地
    private String destinationName;
    private String orderId;

    private Window window;

    /**
     * The bundle keys must match the ones onCreate reads; keeping the values in the arguments lets
     * them survive the fragment being recreated.
     */
    public static WaitPaymentDialog newInstance(String originName, String destinationName, String orderId) {
        WaitPaymentDialog dialog = new WaitPaymentDialog();
        Bundle args = new Bundle();
        args.putString("origin_name", originName);
        args.putString("destination_name", destinationName);
        args.putString("orderId", orderId);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are set only by newInstance, so creating the fragment any other way leaves
        // them null and these reads fail.
        originName = getArguments().getString("origin_name");
        destinationName = getArguments().getString("destination_name");
        orderId = getArguments().getString("orderId");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature is removed before the content is inflated, because window features
        // must be requested before content is attached.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_wait_payment, container, false);
        ImageView mCloseView = view.findViewById(R.id.iv_close);
        TextView mOriginNameView = view.findViewById(R.id.tv_origin_name);
        TextView mDestinationNameView = view.findViewById(R.id.tv_destination_name);
        TextView mWaitPaymentView = view.findViewById(R.id.tv_wait_payment);

        mOriginNameView.setText(originName);
        mDestinationNameView.setText(destinationName);

        mCloseView.setOnClickListener(v -> onCloseClick(v));
        mWaitPaymentView.setOnClickListener(v -> onWaitPaymentClick(v));
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onWaitPaymentClick(View view) {
        // Opens the order details for orderId; the dialog itself stays open.
        Intent intent=new Intent(getActivity(), CallCarDetailsActivity.class);
        intent.putExtra("orderId",this.orderId);
        startActivity(intent);
    }

    public int getGravity() {
        return Gravity.CENTER;
    }
    public float getDimAmount() {
        return 0.2f;
    }
    public int getDialogWidth() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }
    public int getDialogHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void onStart() {
        super.onStart();
        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        // Only the width is changed, to the full screen width in pixels, and the height keeps the
        // window's existing value; a 720-pixel-wide display gives a 720-pixel-wide dialog.
        params.width = getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(params);
    }
}
