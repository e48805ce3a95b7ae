/*
 * Robolectric tests that pin BaseActivity's behaviour through two screens: MainActivity with the
 * default hooks and ScreenActivity with every hook turned on. They cover window setup, the static
 * list of open activities, launch throttling and duplicate checks, both loading indicators,
 * keyboard detection, runtime permissions, event delivery and returning a result. Results are
 * observed through Robolectric shadows, and the screen's calls list records which hooks were
 * reached.
 */
package com.rj.chat.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.rj.chat.MainActivity;
import com.rj.chat.R;
import com.rj.chat.databinding.ActivityBaseBindingImpl;
import com.rj.chat.entity.EventBusEntity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /** A screen that turns every hook of BaseActivity on and records what reaches it. */
    public static class ScreenActivity extends BaseActivity<ActivityBaseBindingImpl> {
        /**
         * Hooks append here in the order they are called, so the tests can assert the exact
         * sequence that reached the screen.
         */
        final List<String> calls = new ArrayList<>();

        /**
         * Turning each flag on lets screenHooks check the window effect that the base class
         * applies during setup.
         */
        @Override public boolean isUseEvent() { return true; }
        @Override public boolean immerse() { return true; }
        @Override public boolean hideStatusBar() { return true; }
        @Override public boolean keyBoardListener() { return true; }
        @Override public boolean lightMode() { return true; }
        /**
         * loadingIndicators expects exactly one entry here after the progress dialog is cancelled.
         */
        @Override public void loadingDialogCancel() { calls.add("cancel"); }
        /**
         * Each height is the pixel difference the base class measured; the keyboard test expects
         * 800 for both show and hide.
         */
        @Override public void keyboardShow(int height) { calls.add("show " + height); }
        @Override public void keyboardHide(int height) { calls.add("hide " + height); }
        /**
         * Formats as code, then info, so an event posted without a payload is recorded with the
         * word null.
         */
        @Override public void onEvent(EventBusEntity event) { calls.add(event.code + " " + event.info); }
    }

    /** A decor stand-in whose visible height the keyboard test sets. */
    static class FrameView extends View {
        /**
         * Set by the test before each layout pass; the reported frame is always 100 pixels wide
         * and this tall from the top.
         */
        int height;
        FrameView(Context context) { super(context); }
        @Override public void getWindowVisibleDisplayFrame(Rect r) { r.set(0, 0, 100, height); }
    }

    @Before
    public void clearStack() {
        // Runs before every test, because the static list would otherwise still hold activities
        // from earlier tests and break the list assertions.
        BaseActivity.activities.clear();
    }

    private static MainActivity startMain() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setup drives the activity through create, start, resume and visible, using the package's
        // launcher intent.
        return Robolectric.<MainActivity>buildActivity(MainActivity.class, launch).setup().get();
    }

    /**
     * True when the window's layout params carry the given bit, for example FLAG_FULLSCREEN.
     */
    private static boolean hasFlag(Activity activity, int flag) {
        return (activity.getWindow().getAttributes().flags & flag) != 0;
    }

    /**
     * With the default hooks, the screen should have the primary status bar colour, stay awake,
     * not be fullscreen, leave the light-icon bit clear, lock to portrait, and be listed once.
     */
    @Test
    public void start() {
        MainActivity activity = startMain();
        // Printed so that the run's output shows which binding was created.
        System.out.println("Started " + activity.getClass().getName() + " bound by " + activity.getViewBind());
        assertEquals(ActivityBaseBindingImpl.class, activity.getViewBind().getClass());
        // The binding root must be the first child of the content frame, which shows that
        // setContentView installed that exact view.
        assertEquals(activity.getViewBind().getRoot(), ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals(activity.getColor(R.color.colorPrimary), activity.getWindow().getStatusBarColor());
        assertTrue(hasFlag(activity, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON));
        assertFalse(hasFlag(activity, WindowManager.LayoutParams.FLAG_FULLSCREEN));
        assertEquals(0, activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        // getActivities returns the same list that activityStack reads directly.
        assertEquals(List.of(activity), BaseActivity.getActivities());

        // A later setContentView inflates plainly and keeps the first binding.
        ActivityBaseBindingImpl binding = activity.getViewBind();
        activity.setContentView(R.layout.layout_text);
        assertEquals(binding, activity.getViewBind());
    }

    /**
     * With immerse, hideStatusBar and lightMode on, the bar no longer has the primary colour, the
     * window is fullscreen, and the light-status-bar bit is set.
     */
    @Test
    public void screenHooks() {
        ScreenActivity activity = Robolectric.buildActivity(ScreenActivity.class).setup().get();
        // Only inequality is checked, so any colour other than the primary one passes.
        assertNotEquals(activity.getColor(R.color.colorPrimary), activity.getWindow().getStatusBarColor());
        assertTrue(hasFlag(activity, WindowManager.LayoutParams.FLAG_FULLSCREEN));
        assertTrue((activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);
    }

    /**
     * Activities join the static list in creation order and leave it on destroy; finishAllActivity
     * finishes every one that remains, and restartApp relaunches the app and kills the process.
     */
    @Test
    public void activityStack() {
        ActivityController<ScreenActivity> screen = Robolectric.buildActivity(ScreenActivity.class).setup();
        MainActivity main = startMain();
        // The order matters: the screen was created before main.
        assertEquals(List.of(screen.get(), main), BaseActivity.activities);
        screen.destroy();
        assertEquals(List.of(main), BaseActivity.activities);

        ScreenActivity other = Robolectric.buildActivity(ScreenActivity.class).setup().get();
        BaseActivity.finishAllActivity();
        assertTrue(main.isFinishing() && other.isFinishing());

        // main is already finishing, but restartApp still starts the launcher activity with
        // CLEAR_TOP and then kills the current process.
        main.restartApp();
        Intent restart = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(restart.hasCategory(Intent.CATEGORY_LAUNCHER));
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // Robolectric records the kill instead of ending the test JVM.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    /**
     * launchActivity skips a repeat launch of the same class for about a second, using the
     * timestamps in mLaunchMap, and by default refuses to start an activity that is already in the
     * list.
     */
    @Test
    public void launching() {
        MainActivity main = startMain();
        String screen = ScreenActivity.class.getName();
        main.launchActivity(ScreenActivity.class);
        assertEquals(screen, shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Under one second later the same launch is skipped, after it goes again.
        main.launchActivity(ScreenActivity.class, 7);
        assertNull(shadowOf(main).getNextStartedActivity());
        // mLaunchMap is keyed by class name; moving the stored time back 1001 ms ages the last
        // launch past the window without sleeping.
        main.mLaunchMap.put(screen, main.mLaunchMap.get(screen) - 1001);
        main.launchActivity(ScreenActivity.class, 7);
        // The int argument becomes the request code, so this launch is reported as a start for
        // result.
        assertEquals(7, shadowOf(main).getNextStartedActivityForResult().requestCode);
        // Cleared so that the null checks below see only launches made after this point.
        shadowOf(main).clearNextStartedActivities();

        // An open activity is not launched again, unless checkRepeat is false.
        BaseActivity.IntentExpand expand = new BaseActivity.IntentExpand() {
            @Override
            public void extraValue(Intent intent) {
                intent.putExtra("id", 3);
            }
        };
        // MainActivity is already in the list, so both calls are skipped, with or without a
        // request code.
        main.launchActivity(MainActivity.class, expand);
        main.launchActivity(MainActivity.class, expand, 1);
        assertNull(shadowOf(main).getNextStartedActivity());
        // Passing false turns off that check, and expand adds its extras to the intent before it
        // starts.
        main.launchActivity(MainActivity.class, false, expand);
        assertEquals(3, shadowOf(main).getNextStartedActivity().getIntExtra("id", 0));

        // The array form starts intents that are already built; here the one intent targets
        // ScreenActivity.
        main.launchActivity(new Intent[]{new Intent(main, ScreenActivity.class)});
        assertEquals(screen, shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The two indicators are separate: mmLoading comes from showLoading with a message, and
     * mLoadingDialog comes from showLoadingDialog.
     */
    @Test
    public void loadingIndicators() {
        ScreenActivity activity = Robolectric.buildActivity(ScreenActivity.class).setup().get();
        activity.showLoading("one");
        android.app.Dialog first = activity.mmLoading;
        // A second showLoading dismisses the first dialog and builds a new one rather than reusing
        // it.
        activity.showLoading("two");
        assertFalse(first.isShowing());
        assertNotSame(first, activity.mmLoading);
        assertTrue(activity.mmLoading.isShowing());
        activity.hideLoading();
        assertFalse(activity.mmLoading.isShowing());

        activity.showLoadingDialog();
        assertTrue(activity.mLoadingDialog.isShowing());
        activity.hideLoadingDialog();
        assertFalse(activity.mLoadingDialog.isShowing());
        activity.showLoadingDialog();
        // Cancelling the latest dialog must reach loadingDialogCancel; Dialog delivers cancel
        // through a posted message, so the main looper is idled first.
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("cancel"), activity.calls);
    }

    /**
     * BaseActivity compares the visible frame height across layout passes: a large drop reports
     * show with the difference, and a large rise reports hide.
     */
    @Test
    public void keyboard() {
        ScreenActivity activity = Robolectric.buildActivity(ScreenActivity.class).setup().get();
        FrameView frame = new FrameView(activity);
        // Swapping in FrameView lets the test set the visible height; resetting
        // rootViewVisibleHeight to 0 makes the first pass only record a baseline.
        activity.mRootView = frame;
        activity.rootViewVisibleHeight = 0;
        // Traced: 1800 sets the baseline; 1600 is a 200 change, too small to report, and the
        // baseline stays 1800; 1000 is an 800 drop, giving show 800; 1800 is an 800 rise, giving
        // hide 800.
        for (int height : new int[]{1800, 1600, 1000, 1800}) {
            frame.height = height;
            // Dispatching on the real decor's observer reaches the listener that BaseActivity
            // registered there.
            activity.getWindow().getDecorView().getViewTreeObserver().dispatchOnGlobalLayout();
        }
        assertEquals(List.of("show 800", "hide 800"), activity.calls);

        EditText input = new EditText(activity);
        activity.setContentView(input);
        // Robolectric's activity reports the focus that a test sets.
        shadowOf(activity).setCurrentFocus(input);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // showSoftInput is given the view, but hideSoftInput takes none, which is why the current
        // focus was set above.
        activity.showSoftInput(input);
        assertTrue(shadowOf(imm).isSoftInputVisible());
        activity.hideSoftInput();
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    /**
     * applyPermission runs the callback at once when everything is already held; otherwise it
     * requests only the missing permissions with request code 0 and calls back after a result that
     * grants them.
     */
    @Test
    public void permissions() {
        MainActivity main = startMain();
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        List<String> granted = new ArrayList<>();
        main.applyPermission(Manifest.permission.CAMERA, () -> granted.add("camera"));
        assertEquals(List.of("camera"), granted);
        // Nothing is requested when every permission is already held.
        assertNull(shadowOf(main).getLastRequestedPermission());

        String[] both = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        main.applyPermission(both, () -> granted.add("both"));
        assertEquals(0, shadowOf(main).getLastRequestedPermission().requestCode);
        String[] requested = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        // CAMERA was granted above, so only RECORD_AUDIO is asked for.
        assertEquals(List.of(Manifest.permission.RECORD_AUDIO), List.of(requested));
        // A denial leaves the callback unrun; the granting result that follows runs it once.
        main.onRequestPermissionsResult(0, requested, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(List.of("camera"), granted);
        main.onRequestPermissionsResult(0, requested, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(List.of("camera", "both"), granted);
    }

    /**
     * postEvent reaches onEvent of a screen with isUseEvent on while it is alive; after destroy,
     * nothing more arrives.
     */
    @Test
    public void events() {
        ActivityController<ScreenActivity> controller = Robolectric.buildActivity(ScreenActivity.class).setup();
        ScreenActivity activity = controller.get();
        activity.postEvent("login", 5);
        // The one-argument form sends a null payload.
        activity.postEvent("logout");
        assertEquals(List.of("login 5", "logout null"), activity.calls);
        controller.destroy();
        activity.postEvent("late");
        // Still two entries: late never reached the destroyed screen.
        assertEquals(2, activity.calls.size());
    }

    /**
     * resultActivity sets RESULT_OK with an intent filled in by the callback, then finishes the
     * activity.
     */
    @Test
    public void results() {
        MainActivity main = startMain();
        main.resultActivity(new BaseActivity.IntentExpand() {
            @Override
            public void extraValue(Intent intent) {
                intent.putExtra("name", "chat");
            }
        });
        assertEquals(Activity.RESULT_OK, shadowOf(main).getResultCode());
        assertEquals("chat", shadowOf(main).getResultIntent().getStringExtra("name"));
        assertTrue(main.isFinishing());
    }
}
