/*
 * Gives every activity subclass a shared setup. onCreate applies status-bar, screen-on and
 * portrait settings, optionally registers with EventBus and a keyboard-height listener, and adds
 * the activity to a static list that onDestroy removes it from. Subclasses steer this by
 * overriding the boolean and color hook methods, and their first setContentView call becomes a
 * data binding held in mViewBind. The static list backs the duplicate-launch checks,
 * finishAllActivity and restartApp, while a per-instance timestamp map throttles repeated launches
 * of one class. Loading dialogs, permission requests with a stored callback, soft-input helpers
 * and event posting complete the shared helpers.
 */
package com.rj.chat.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rj.chat.R;
import com.rj.chat.entity.EventBusEntity;
import com.rj.chat.listener.PermissionCallback;
import com.rj.chat.utils.LogUtils;
import com.rj.chat.utils.StatusBarUtil;
import com.rj.chat.utils.UIUtils;
import com.rj.chat.view.dialog.LoadingDialog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.j80;

/**
 * VB is the binding type created on the first setContentView call; subclasses pick it to get a
 * typed getViewBind.
 */
public abstract class BaseActivity<VB extends ViewDataBinding> extends AppCompatActivity {

    /**
     * Simple class name, computed per instance at construction, usable as a log tag.
     */
    public final String TAG = this.getClass().getSimpleName();

    public LoadingDialog mLoadingDialog;

    /**
     * Holds the last j80 built by showLoading; each showLoading replaces it, while hideLoading
     * only dismisses it.
     */
    public j80 mmLoading;

    /**
     * Set when this instance registers with EventBus in onCreate.
     */
    public boolean isUsed;

    /**
     * False until the first setContentView after onCreate; it decides whether that call goes
     * through data binding.
     */
    public boolean contentViewTag;

    /**
     * Random per-instance id returned by getBaseTag, distinct for each activity object.
     */
    public String mBaseTag = UUID.randomUUID().toString();

    public VB mViewBind;

    /**
     * Shared by all subclasses in creation order; onCreate adds to it and onDestroy removes from
     * it, so it lists the activities between those two calls.
     */
    public static List<BaseActivity> activities = new LinkedList<>();

    public PermissionCallback mPermissionCallback;

    /**
     * Per-instance map from class name to the last accepted launch time in milliseconds, read and
     * written by isCanLaunch.
     */
    public Map<String, Long> mLaunchMap = new HashMap<>();

    public static void addActivity(BaseActivity activity) {
        // The contains check makes adding idempotent, so a repeated call keeps a single entry.
        if (!activities.contains(activity))
            activities.add(activity);
    }

    public static void removeActivity(BaseActivity activity) {
        if (activities.contains(activity))
            activities.remove(activity);
    }

    /**
     * 结束应用
     */
    public static void finishAllActivity() {
        try {
            // Walks from newest to oldest; finish doesn't remove the entry itself, since removal
            // happens later in onDestroy, so indexes stay valid during the loop.
            for (int i = activities.size() - 1; i >= 0; i--) {
                activities.get(i).finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static List<BaseActivity> getActivities() {
        return activities;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The status-bar color is applied before super.onCreate, and only when immerse() returns
        // false.
        if (!immerse()) setStatusBarColor(statusBarColor());
        super.onCreate(savedInstanceState);
        // 兼容android 4.4
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // On API 19 to 20 the content view is padded by the status bar height so layouts start
            // below it.
            ViewGroup contentView = getWindow().getDecorView().findViewById(android.R.id.content);
            int statusBarHeight = UIUtils.getStatusBarHeight();
            contentView.setPadding(0, statusBarHeight, 0, 0);
        }
        // 保持屏幕常亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // FLAG_FULLSCREEN is added on top of the keep-screen-on flag and is never cleared here.
        if (hideStatusBar()) getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (lightMode()) setStatusBarLightMode();
        else setStatusBarDarkMode();
        // Keyboard tracking is opt-in; when enabled it reports height changes to keyboardShow and
        // keyboardHide.
        if (keyBoardListener()) registerKeyBoardListener();
        // A subclass returning true must keep returning true, since onDestroy unregisters on the
        // same check.
        if (isUseEvent() && !isUsed){
            isUsed = true;
            EventBus.getDefault().register(this);
        }
        // Portrait orientation is forced for every subclass.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        addActivity(this);
        // Reset last so that the subclass's first setContentView after super.onCreate creates the
        // data binding.
        contentViewTag = false;
    }


    @Override
    public void onDestroy() {
        // 移除Activity内栈
        removeActivity(this);
        // Unregisters only when isUseEvent is true, matching the registration in onCreate.
        if (isUseEvent()) EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    // 默认不使用EventBus
    public boolean isUseEvent() {
        return false;
    }

    public boolean immerse() {
        return false;
    }

    // 默认不隐藏状态栏
    public boolean hideStatusBar() {
        return false;
    }

    // 默认不监听键盘的输入
    public boolean keyBoardListener() {
        return false;
    }


    // 默认深色状态栏
    public boolean lightMode() {
        return false;
    }


    // 默认状态栏的颜色
    public int statusBarColor() {
        return UIUtils.getColor(R.color.colorPrimary);
    }

    //监听Loading Dialog是否被取消
    public void loadingDialogCancel() {
    }

    //键盘监听开启显示
    public void keyboardShow(int height) {
    }

    //键盘监听开启隐藏
    public void keyboardHide(int height) {
    }

    public View mRootView;
    public int rootViewVisibleHeight;
    public ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener;

    /**
     * Tracks the visible window height and treats a change of more than 200 pixels as the keyboard
     * opening or closing.
     */
    public void registerKeyBoardListener() {
        mRootView = getWindow().getDecorView();
        mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                //r will be populated with the coordinates of your view that area still visible.
                mRootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                // The first layout pass only records a baseline and reports nothing.
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                } else {
                    if (rootViewVisibleHeight == visibleHeight) {
                        return;
                    }
                    //소프트 키보드가 표시되면 rootViewVisibleHeight-visibleHeight > 200
                    if (rootViewVisibleHeight - visibleHeight > 200) {
                        keyboardShow(rootViewVisibleHeight - visibleHeight);
                        rootViewVisibleHeight = visibleHeight;
                        return;
                    }
                    //소프트 키보드가 닫히면 visibleHeight-rootViewVisibleHeight > 200
                    if (visibleHeight - rootViewVisibleHeight > 200) {
                        keyboardHide(visibleHeight - rootViewVisibleHeight);
                        rootViewVisibleHeight = visibleHeight;
                        return;

                    }

                }
            }
        };
        // Added to the decor view's observer, so it fires on every global layout pass of the
        // window.
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
    }


    // 显示/关闭Loading
    public void showLoading(String loadingTip) {
        // Each call builds a fresh j80 with the new tip; an existing one is dismissed first, so
        // only the latest is shown.
        if (mmLoading == null) {
            j80.a builder = new j80.a(this);
            builder.d(loadingTip);
            builder.c(false);
            builder.b(false);
            mmLoading = builder.a();
        } else {
            // 先关闭旧的loading再重新创建
            mmLoading.dismiss();
            j80.a builder = new j80.a(this);
            builder.d(loadingTip);
            builder.c(false);
            builder.b(false);
            mmLoading = builder.a();
        }
        mmLoading.show();
    }

    public void hideLoading() {
        // Does nothing when no j80 was built yet or it is already hidden.
        if (mmLoading != null && mmLoading.isShowing()) {
            mmLoading.dismiss();
        }
    }

    /**
     * Created lazily on the first showLoadingDialog; its cancel event is forwarded to the
     * loadingDialogCancel hook.
     */
    private void initLoadingDialog() {
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                loadingDialogCancel();
            }
        });
    }

    public void showLoadingDialog() {
        if (mLoadingDialog == null) initLoadingDialog();
        // Reuses one dialog instance, so repeated calls while it shows don't stack dialogs.
        if (!mLoadingDialog.isShowing()) mLoadingDialog.show();
    }

    public void hideLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) mLoadingDialog.dismiss();
    }

    public String getBaseTag() {
        return mBaseTag;
    }

    public void launchActivity(Class clazz) {
        // Launch is skipped if an activity of this class is already listed.
        if (isContainsActivity(clazz.getName())) return;
        // isCanLaunch runs only when no instance is listed, so a launch skipped by the first check
        // doesn't touch the timestamp map.
        if (!isCanLaunch(clazz.getName())) return;
        startActivity(new Intent(this, clazz));
    }

    public void launchActivity(Class clazz, int requestCode) {
        // Same two checks as the plain variant, then starts for a result.
        if (isContainsActivity(clazz.getName())) return;
        if (!isCanLaunch(clazz.getName())) return;
        startActivityForResult(new Intent(this, clazz), requestCode);
    }

    /**
     * The subclass fills extras in extraValue, which the constructor calls, so the intent is
     * populated once when the object is built.
     */
    public abstract static class IntentExpand {
        public Intent intent;

        public IntentExpand() {
            intent = new Intent();
            extraValue(intent);
        }

        public abstract void extraValue(Intent intent);
    }

    public void launchActivity(Class clazz, IntentExpand expand) {
        launchActivity(clazz, true, expand);
    }

    public void launchActivity(Class clazz, boolean checkRepeat, IntentExpand expand) {
        // With checkRepeat false, both the listed-activity check and the one-second throttle are
        // skipped.
        if (checkRepeat) {
            if (isContainsActivity(clazz.getName())) return;
            if (!isCanLaunch(clazz.getName())) return;
        }
        // setClass overwrites any component that extraValue may have set on the intent.
        expand.intent.setClass(this, clazz);
        startActivity(expand.intent);
    }

    public void launchActivity(Class clazz, IntentExpand expand, int requestCode) {
        if (isContainsActivity(clazz.getName())) return;
        if (!isCanLaunch(clazz.getName())) return;
        expand.intent.setClass(this, clazz);
        startActivityForResult(expand.intent, requestCode);
    }

    /**
     * Starts the whole array of intents with no repeat or throttle checks.
     */
    public void launchActivity(Intent[] intents) {
        startActivities(intents);
    }

    /**
     * Matches by fully qualified class name against every listed activity, so any live instance of
     * the class, including this one, blocks the launch.
     */
    public boolean isContainsActivity(String clazz) {
        Iterator<BaseActivity> iterator = activities.iterator();
        while (iterator.hasNext()) {
            BaseActivity activity = iterator.next();
            if (activity.getClass().getName().equals(clazz)) return true;
        }
        return false;
    }

    /**
     * Accepts a key at most once per second per activity instance. Example: a first call at 0 ms
     * returns true and stores 0; a call at 500 ms returns false and keeps 0; a call at 1200 ms
     * returns true and stores 1200. Exactly 1000 ms later is still rejected, since the test is
     * strictly greater.
     */
    public boolean isCanLaunch(String key) {
        if (mLaunchMap.get(key) == null) {
            mLaunchMap.put(key, System.currentTimeMillis());
            return true;
        } else if (System.currentTimeMillis() - mLaunchMap.get(key) > 1 * 1000) {
            mLaunchMap.put(key, System.currentTimeMillis());
            return true;
        }
        return false;
    }

    public void showSoftInput(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED asks for the keyboard even when the user did not explicitly request it.
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without a focused view there is no window token to pass, so nothing is hidden.
        if (getCurrentFocus() == null) return;
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }

    // 状态栏白底亮色
    public void setStatusBarLightMode() {
        StatusBarUtil.setLightMode(this);
    }

    // 状态栏黑底亮色
    public void setStatusBarDarkMode() {
        StatusBarUtil.setDarkMode(this);
    }

    /**
     * 设置状态栏颜色
     *
     * @param color color
     */
    public void setStatusBarColor(int color) {
        StatusBarUtil.setColor(this, color);
    }


    /**
     * 动态添加权限
     *
     * @param permission 例如:Manifest.permission.WRITE_EXTERNAL_STORAGE
     */
    public void applyPermission(String permission, PermissionCallback callback) {
        applyPermission(new String[]{permission}, callback);
    }

    /**
     * 动态添加权限
     *
     * @param permissions 例如:Manifest.permission.WRITE_EXTERNAL_STORAGE
     */
    public void applyPermission(String[] permissions, PermissionCallback callback) {
        LogUtils.sf(Arrays.toString(permissions));
        // Stored in a field that a later applyPermission call overwrites, so only the latest
        // callback receives the result.
        mPermissionCallback = callback;
        LinkedList<String> missingPermissions = new LinkedList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(permission);
            }
        }
        // Copies the missing permissions into an array in the order they were checked.
        String[] array = new String[missingPermissions.size()];
        int index = 0;
        for (String permission : missingPermissions) {
            array[index] = permission;
            index++;
        }
        if (missingPermissions.isEmpty()) {
            // When everything is already granted, the callback fires synchronously and no request
            // is made.
            if (mPermissionCallback != null)
                mPermissionCallback.onGranted();
        } else {
            // The request code is fixed at 0, and onRequestPermissionsResult does not check it.
            ActivityCompat.requestPermissions(this, array, 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any single denial returns without a callback; there is no denial notification.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) return;
        }
        // An empty result array, as for an interrupted request, also produces no callback.
        if (grantResults.length > 0 && mPermissionCallback != null)
            mPermissionCallback.onGranted();
    }

    @Override
    public void setContentView(int layoutResId) {
        // Only the first call after onCreate binds through DataBindingUtil and fills mViewBind;
        // later calls set a plain layout and leave mViewBind holding the first binding.
        if (!contentViewTag) {
            contentViewTag = true;
            mViewBind = DataBindingUtil.setContentView(this, layoutResId);
        }else {
            super.setContentView(layoutResId);
        }
    }

    /**
     * Null until the first setContentView call.
     */
    public VB getViewBind() {
        return mViewBind;
    }

    /**
     * 我收到消息处理
     *
     * @param messageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity messageEvent) {

    }

    /**
     * Posts to the default EventBus; subscribers such as onEvent in registered activities receive
     * it on the main thread.
     */
    public void postEvent(String code, Object info) {
        EventBus.getDefault().post(new EventBusEntity(code, info));
    }

    public void postEvent(String code) {
        postEvent(code, null);
    }

    public void resultActivity() {
        // Returns RESULT_OK with an empty intent to the caller, then finishes.
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }

    public void resultActivity(IntentExpand expand) {
        setResult(Activity.RESULT_OK, expand.intent);
        finish();
    }

    public void restartApp() {
        // All listed activities are finished, the launcher intent is started with
        // FLAG_ACTIVITY_CLEAR_TOP, and then this process is killed right after startActivity
        // returns.
        finishAllActivity();
        Intent intent = this.getPackageManager().getLaunchIntentForPackage(this.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        Process.killProcess(Process.myPid());
    }
}
