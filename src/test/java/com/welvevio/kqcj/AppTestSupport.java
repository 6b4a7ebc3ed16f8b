/*
 * Shared Robolectric plumbing for the app's tests. It starts one BackendServer for the JVM, points
 * RetrofitClient at it through the app.api.baseUrl system property, and logs in through the app's
 * own API calls. It also drives the main looper until asynchronous work lands. Screens built
 * through track sit in a static list, newest first. The perTest rule closes them after each test,
 * then reset clears UserPrefs, EventBus subscribers and sticky events, the FileProvider cache and
 * the toast cursor. Tests call prepare or backend before opening screens, and then use follow,
 * awaitDialog and awaitToast, which all loop through waitUntil.
 */
package com.welvevio.kqcj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import app.api.RetrofitClient;
import app.api.UserPrefs;
import com.welvevio.kqcj.bean.LoginBean;
import backend.BackendServer;

/**
 * Test helper: one stand-in backend per test JVM, the app pointed at it, waits on the main looper, the screens
 * a test opens (closed after it) and the static state reset between tests.
 */
public final class AppTestSupport {
    /**
     * Started lazily by backend() and never stopped here, so every test class in the JVM shares
     * this one server.
     */
    private static BackendServer backend;
    /** Screens the test opened, newest first; closed after it, so their EventBus subscribers go too. */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    private AppTestSupport() {
    }

    /** Starts the stand-in backend (once) with the shipped data and points RetrofitClient at it. */
    public static synchronized BackendServer backend() {
        // Only the first call starts the server. The method is synchronized, so two threads cannot
        // both see null and start two.
        if (backend == null) {
            backend = BackendServer.start(0, Paths.get("stubs/backend/data.json"));
        }
        // These two steps run on every call, not only when the server starts. A client built since
        // the last reset is therefore re-pointed at this server before the next getInstance.
        System.setProperty("app.api.baseUrl", backend.baseUrl());
        RetrofitClient.reset();
        return backend;
    }

    /**
     * Logs in as the user with this phone through the app's own ApiService (SMS code from the stand-in
     * gateway) and stores the session with UserPrefs, as CodeActivity does.
     */
    public static LoginBean login(String phone) {
        BackendServer server = backend();
        // These are the same two steps the app takes. The code request returns a randNum, and the
        // password login sends it back with the SMS code the server recorded for this phone.
        // blockingFirst makes both calls synchronous on the test thread.
        String randNum = RetrofitClient.getInstance().loginWithCode(map("type", "1", "mobile", phone)).blockingFirst().getData();
        LoginBean bean = RetrofitClient.getInstance().loginWithPassword(map("mobile", phone,
                "smsCode", server.lastSmsCode(phone), "randNum", randNum)).blockingFirst().getData();
        // Without the stored session the screens act as logged out. reset() clears it again after
        // the test.
        UserPrefs.saveLogin(bean);
        return bean;
    }

    /** The backend up, location, storage and phone state (and these permissions) granted; logged in as phone unless null. */
    public static void prepare(String phone, String... permissions) {
        backend();
        // This fixed set covers what the screens ask for. The extra permissions are granted on top
        // of it, never instead of it.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        shadowOf(app()).grantPermissions(permissions);
        // A null phone skips login, so a test can open screens logged out.
        if (phone != null) {
            login(phone);
        }
    }

    // ---- per test: static state reset, screens closed ----

    /** A rule for each test class: the static state reset before and after each test, its screens closed after it. */
    public static TestRule perTest() {
        // before() clears whatever an earlier test left behind. after() first closes the screens,
        // so their onDestroy can unregister from EventBus, and only then resets.
        return new ExternalResource() {
            @Override
            protected void before() {
                reset();
            }

            @Override
            protected void after() {
                closeScreens();
                reset();
            }
        };
    }

    /** UserPrefs, EventBus and FileProvider keep static state that outlives one test's Application. */
    @SuppressWarnings("unchecked")
    public static void reset() {
        UserPrefs.clear();
        // awaitToast indexes into the toast list of the current test, so the cursor must start
        // again at 0.
        toastsChecked = 0;
        EventBus bus = EventBus.getDefault();
        bus.removeAllStickyEvents();
        // EventBus offers no public list of subscribers, so its typesBySubscriber map is read. The
        // keys are copied first, because unregister removes entries from that same map while the
        // loop runs.
        for (Object subscriber : new ArrayList<>(((Map<Object, ?>) ReflectionHelpers.getField(bus, "typesBySubscriber")).keySet())) {
            bus.unregister(subscriber);
        }
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    /** Closes the screens the test opened, newest first. */
    public static void closeScreens() {
        // track inserts at index 0, so screens started later are torn down before the screens that
        // started them.
        for (ActivityController<?> c : opened) {
            try {
                // A failure is swallowed per screen, so one screen that cannot tear down does not
                // leave the rest open.
                c.pause().stop().destroy();
            } catch (RuntimeException | AssertionError | UnsatisfiedLinkError alreadyGone) {
                // finished by the app itself, or AMap's native map (absent on the JVM) cannot tear down
            }
        }
        // Emptied so the next test does not try to tear down these controllers again.
        opened.clear();
    }

    // ---- screens ----

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A screen the test opened, to be closed after it. */
    public static <T extends Activity> ActivityController<T> track(ActivityController<T> c) {
        // Inserting at the front keeps the list newest first for closeScreens.
        opened.add(0, c);
        return c;
    }

    /** MainActivity as SplashActivity opens it. */
    public static ActivityController<MainActivity> openMain() {
        // setup() takes the activity through create, start and resume, and makes it visible.
        return track(Robolectric.buildActivity(MainActivity.class).setup());
    }

    /** Builds and shows the activity an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> launch(Intent intent) throws ClassNotFoundException {
        // The class is loaded from the intent's component, so the intent must be explicit. The
        // intent is passed on, so its extras reach the activity.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return track(Robolectric.buildActivity(type, intent).setup());
    }

    /** The activity an intent names, shown. */
    public static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        return AppTestSupport.<T>launch(intent).get();
    }

    /** The next activity the app started, or null. */
    public static Intent nextStarted() {
        // Each call removes the intent from the shadow's queue, so two calls return two different
        // starts.
        return shadowOf(app()).getNextStartedActivity();
    }

    /** The next started activity, which must be of this class (or have this action). */
    public static Intent started(Object what) {
        Intent next = nextStarted();
        // A Class is compared with the component's class name. Anything else is cast to String and
        // compared with the intent's action.
        String name = what instanceof Class ? ((Class<?>) what).getName() : (String) what;
        assertNotNull("expected " + name + " to start", next);
        assertEquals(name, what instanceof Class ? next.getComponent().getClassName() : next.getAction());
        return next;
    }

    /** Waits until the app starts an activity of this class (passing over others) and takes it. */
    public static Intent awaitStarted(Class<? extends Activity> type) {
        waitUntil(() -> {
            Intent next = shadowOf(app()).peekNextStartedActivity();
            // Starts with no component, or of another class, are consumed and dropped. The inner
            // loop therefore stops only at a match or an empty queue, and waitUntil keeps idling
            // until a match arrives.
            while (next != null && (next.getComponent() == null || !type.getName().equals(next.getComponent().getClassName()))) {
                nextStarted();
                next = shadowOf(app()).peekNextStartedActivity();
            }
            return next != null;
        });
        // After the wait the match is at the head of the queue, so this call takes exactly that
        // intent.
        return nextStarted();
    }

    /** Shows (laid out) the screen the app starts next, which must be of this class. */
    public static <T extends Activity> T follow(Class<T> type) throws ClassNotFoundException {
        // The wait accepts any start; started() then asserts that the start is of the requested
        // class.
        waitUntil(() -> shadowOf(app()).peekNextStartedActivity() != null);
        T a = open(started(type));
        // Laying out the decor view gives the views sizes, so isShown and findViewById-based
        // checks behave as on a device.
        layout(a.getWindow().getDecorView());
        return a;
    }

    /** The first fragment of exactly this class in an activity, or among a fragment's children; null if none. */
    @SuppressWarnings("unchecked")
    public static <F extends Fragment> F fragment(Object in, Class<F> type) {
        // Only the direct fragments of one manager are searched. The class is compared exactly, so
        // a subclass of type never matches.
        for (Fragment f : (in instanceof FragmentActivity ? ((FragmentActivity) in).getSupportFragmentManager()
                : ((Fragment) in).getChildFragmentManager()).getFragments()) {
            if (f.getClass() == type) {
                return (F) f;
            }
        }
        return null;
    }

    /** The latest popup window, or null. */
    public static PopupWindow popup() {
        return shadowOf(app()).getLatestPopupWindow();
    }

    /** A view of the popup window showing now, or null. */
    public static View popupView(int id) {
        // Idling first lets a popup that was posted to the looper actually show.
        idle();
        PopupWindow p = popup();
        // A dismissed popup can still be the latest one, so isShowing decides.
        return p == null || !p.isShowing() ? null : p.getContentView().findViewById(id);
    }

    /** The newest showing dialog with this view, or null. */
    public static Dialog dialogWith(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // The shown list keeps dismissed dialogs too, so it is walked from the newest end and each
        // dialog is checked for isShowing.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                return shown.get(i);
            }
        }
        return null;
    }

    public static Dialog awaitDialog(int id) {
        // The lambda keeps no result, so the dialog is looked up once more after the wait.
        waitUntil(() -> dialogWith(id) != null);
        return dialogWith(id);
    }

    // ---- looper ----

    /** Runs the main looper and its clock a frame on (timers and debounces move). */
    public static void idle() {
        // idleFor moves the main looper's clock 50 ms on and runs every task due by then, such as
        // postDelayed timers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Runs the main looper and its clock until the condition holds (requests run on RxJava's io threads). */
    public static void waitUntil(BooleanSupplier condition) {
        // The time budget is 15 s of wall clock, however far the looper's own clock has moved.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            // Each round moves the looper clock 50 ms. The 20 ms real sleep lets io threads post
            // their answers before the next check.
            idle();
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more idle runs whatever the callback that satisfied the condition posted.
        idle();
    }

    /** Pumps the main looper a while, so answers already on their way arrive. */
    public static void settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        // The condition depends only on wall clock. settle() with 1500 ms therefore runs roughly
        // 75 rounds or fewer, each moving the looper clock 50 ms.
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    public static void settle() {
        settle(1500);
    }

    // ---- views ----

    /** Measures and lays out a view tree on a 1080x1920 screen. */
    public static View layout(View root) {
        // Three passes, each followed by idle, let work posted during one layout (new adapter
        // rows, visibility changes) be measured by the next pass.
        for (int i = 0; i < 3; i++) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            idle();
        }
        return root;
    }

    /** The views under root (depth first) that match. */
    public static List<View> views(View root, Predicate<View> match) {
        List<View> out = new ArrayList<>();
        if (match.test(root)) {
            out.add(root);
        }
        // The instanceof test sits in the loop condition, so a leaf view runs zero iterations.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            out.addAll(views(((ViewGroup) root).getChildAt(i), match));
        }
        return out;
    }

    /** The first view under root (depth first) that matches, or null. */
    public static View find(View root, Predicate<View> match) {
        List<View> found = views(root, match);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The text of the TextView with this id in an activity, dialog or view. */
    public static String text(Object in, int id) {
        // Anything that is neither an Activity nor a Dialog is cast to View. The found view must
        // be a TextView, or the cast throws.
        View v = in instanceof Activity ? ((Activity) in).findViewById(id) : in instanceof Dialog ? ((Dialog) in).findViewById(id) : ((View) in).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    /** All the texts shown under a view, in order. */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        for (View t : views(v, x -> x instanceof TextView)) {
            sb.append(((TextView) t).getText());
        }
        return sb.toString();
    }

    /** Toasts of this test that a check has passed over: the next check looks only after them. */
    private static int toastsChecked;

    /** The texts of the toasts shown during the test, oldest first (utilcode's ToastUtils shows them in its own view). */
    public static List<String> toasts() {
        idle();
        List<String> texts = new ArrayList<>();
        for (Toast t : shadowOf(app()).getShownToasts()) {
            // The shadow records text for toasts built with makeText. A toast that shows its own
            // view has no recorded text, so the texts of that view's TextViews are joined instead.
            String s = ReflectionHelpers.getField(Shadow.extract(t), "text");
            texts.add(s != null && !s.isEmpty() ? s : texts(t.getView()));
        }
        return texts;
    }

    /** Waits for a toast with this text after the one the last check found; a toast that comes later (an AMap error code) cannot hide it. */
    public static void awaitToast(String text) {
        waitUntil(() -> {
            List<String> shown = toasts();
            // Example: five toasts with toastsChecked at 2 give a sublist of indexes 2..4. A match
            // at sublist index 1 (toast 3) moves the cursor to 4. A miss gives -1, which adds 0
            // and leaves the cursor in place for the next round.
            int i = shown.subList(toastsChecked, shown.size()).indexOf(text);
            toastsChecked += i + 1;
            return i >= 0;
        });
    }

    // ---- data and device ----

    public static Map<String, String> map(String... kv) {
        // Arguments alternate key and value. An odd count throws ArrayIndexOutOfBoundsException on
        // the last key, and a repeated key keeps its later value.
        Map<String, String> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1]);
        }
        return m;
    }

    /** A wallet app on the device (package only: its signature is not the wallet's, so its SDK sends nothing to it). */
    public static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.signatures = new Signature[]{new Signature("3082")};
        // Only this PackageInfo is registered, so the package manager reports the package as
        // installed with the one signature set above.
        shadowOf(app().getPackageManager()).installPackage(info);
    }
}
