/*
 * Base for the travel list fragments that turns request failures into user feedback.
 * handleThrowable always prints the stack trace. For an ApiException with code 401 it opens the
 * login screen with request code 50. For an ApiException with any other code and a non-empty
 * display message, it shows that message as a centered toast. Other throwables get only the stack
 * trace.
 */
package app.order.list;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.everyline.commonlibrary.base.BaseCommonFragment;
import com.everyline.commonlibrary.base.BasePresenter;
import com.everyline.commonlibrary.http.ApiException;
import com.welvevio.kqcj.activity.LoginCodeActivity;

public abstract class BaseTravelFragment<T extends BasePresenter> extends BaseCommonFragment<T> {
    @Override
    public void handleThrowable(Throwable e) {
        e.printStackTrace();
        if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            String message = apiException.getDisplayMessage();
            int code = apiException.getCode();
            LogUtils.d("err_code===", code);
            // Only 401 leads to login; any other code with an empty message produces no visible
            // feedback.
            if (code == 401) {
                startActivityForResult(new Intent(mContext, LoginCodeActivity.class), 50);
            } else if (!TextUtils.isEmpty(message)) {
                ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show(message);
            }
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }
}
