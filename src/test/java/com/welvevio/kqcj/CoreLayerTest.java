/*
 * Drives two presenters end to end: each is attached to a RecordingView, asked for data, and the
 * test polls with AppTestSupport.waitUntil until the view holds either a result or an error. The
 * first test checks that loading is shown as soon as the call is made and cleared once the answer
 * arrives. The second checks that a request sent without a login reaches showError as an
 * ApiException with code 401. It then checks that the same presenter, after a login, delivers the
 * emergency contact list.
 */
package com.welvevio.kqcj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.everyline.commonlibrary.http.ApiException;
import com.welvevio.kqcj.bean.AppVersionBean;
import com.welvevio.kqcj.bean.UserEmergencyListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.api.UserPrefs;
import app.contract.AppVersionCheckContract;
import app.contract.EmergencyContactContract;
import app.presenter.AppVersionPresenter;
import app.presenter.EmergencyContactPresenter;

/** A presenter through RetrofitClient, RxSchedulers and BaseResponse to its view, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class CoreLayerTest {
    /**
     * The rule from AppTestSupport.perTest wraps every test in this class, so each test starts
     * from the state that rule sets up.
     */
    @Rule
    public final TestRule reset = AppTestSupport.perTest();

    /** Records what a presenter hands its view. */
    static class RecordingView implements AppVersionCheckContract.AppVersionCheckView,
            EmergencyContactContract.EmergencyContactView {
        boolean loading;
        /**
         * Holds whichever payload arrived last, either the version bean or the contact list, so
         * each test casts it to the type its own presenter delivers.
         */
        Object result;
        Throwable error;

        @Override public void showLoading() { loading = true; }
        @Override public void dismissLoading() { loading = false; }
        @Override public void showError(Throwable e) { error = e; }
        @Override public void showAppVersion(AppVersionBean appVersion) { result = appVersion; }
        @Override public void showEmergencyList(ArrayList<UserEmergencyListBean> list) { result = list; }
    }

    @Test
    public void successPassesTheDataToTheView() {
        AppTestSupport.backend();
        RecordingView view = new RecordingView();
        AppVersionPresenter presenter = new AppVersionPresenter();
        presenter.attachView(view);
        Map<String, String> params = new HashMap<>();
        params.put("appSystem", "2");
        params.put("appSource", "1");
        presenter.checkAppVersion(params);
        // Loading is switched on inside checkAppVersion itself, before any answer, so this check
        // can run right after the call returns.
        assertTrue(view.loading);
        // Success and failure both end the wait, so a failing call reaches the error assertion
        // below instead of hanging until a timeout.
        AppTestSupport.waitUntil(() -> view.result != null || view.error != null);
        assertEquals(null, view.error);
        assertEquals("1.2.0", ((AppVersionBean) view.result).getAppVersion());
        assertTrue(!view.loading);
    }

    @Test
    public void errorCodeReachesShowErrorAsApiExceptionAndLoginLiftsIt() {
        AppTestSupport.backend();
        // Clearing the stored user before the first call sends the request without a login, and
        // the backend answers it with code 401.
        UserPrefs.clear();
        RecordingView view = new RecordingView();
        EmergencyContactPresenter presenter = new EmergencyContactPresenter();
        presenter.attachView(view);
        presenter.loadEmergencyList();
        AppTestSupport.waitUntil(() -> view.result != null || view.error != null);
        assertTrue(view.error instanceof ApiException);
        assertEquals(401, ((ApiException) view.error).getCode());

        AppTestSupport.login("13800000000");
        // The error is reset so the second wait needs a fresh answer; otherwise the 401 left from
        // the first call would end it at once.
        view.error = null;
        presenter.loadEmergencyList();
        AppTestSupport.waitUntil(() -> view.result != null || view.error != null);
        @SuppressWarnings("unchecked")
        ArrayList<UserEmergencyListBean> list = (ArrayList<UserEmergencyListBean>) view.result;
        // The first contact's mobile number comes from the logged-in user's data on the backend,
        // which shows the second request carried the login.
        assertEquals("13900000000", list.get(0).getF_mobile());
    }
}
