/*
 * Hosts the video publishing screen. It gives the status bar a transparent color and adds the
 * FabuTab fragments to the shared container layout, showing only the first. The fragment setup
 * follows the same scheme as ReleaseActivity's. This activity, however, configures no picker
 * settings, implements no fragment callbacks and writes no selection state to the saved bundle.
 */
package com.evdalia.moudle.usermoudle.ui.rel_dym;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.evdalia.baselib.utils.StatusBarUtil;
import com.evdalia.moudle.usermoudle.R;
import com.evdalia.moudle.usermoudle.ui.rel_dym.fragment.VideoShootingFragment;
import com.evdalia.moudle.usermoudle.ui.rel_dym.helper.FabuTab;
import com.zhihu.matisse.internal.model.SelectedItemCollection;
import com.zhihu.matisse.internal.utils.MediaStoreCompat;

import java.util.ArrayList;
import java.util.List;

/*
 * 发布视频
 * */
public class ReleaseVideoActivity extends AppCompatActivity {
    private static final int REQUEST_CODE_CAPTURE = 24;  //图片拍摄
    private static final int REQUEST_CODE_PREVIEW = 23; //照片选择预览
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";
    private int index;          // fragment的索引
    private int isSelected;
    private int currentTabIndex = 0; // 当前fragment的index
    private List<Fragment> fragments;  // fragments
    //照片
    private MediaStoreCompat mMediaStoreCompat;
    //图片选择
    private SelectedItemCollection mSelectedCollection = new SelectedItemCollection(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // No theme is applied before super.onCreate, unlike ReleaseActivity, so the activity's
        // declared theme stays in effect.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_fabu);
        //设置状态栏透明
        int green = getResources().getColor(android.R.color.transparent);
        //修改状态栏颜色
        if (Build.VERSION.SDK_INT >= 23) {
            // On API 23 and above the status bar is transparent with light-mode styling.
            StatusBarUtil.setColor(ReleaseVideoActivity.this, green, 0);
            StatusBarUtil.setLightMode(ReleaseVideoActivity.this);
        }
        isSelected = 0;
        if (savedInstanceState == null) {
            showFragment();
        }

    }

    /**
     * Android 4.4及以上版本开启沉浸式状态栏
     */
    protected void setTranslucentStatus() {
        // On Lollipop and above, the translucent flag is cleared, the decor view is set to fit
        // system windows and system bar background drawing is enabled. The translucent flag is
        // then added back, so it ends set. On KitKat only fitsSystemWindows and the translucent
        // flag are applied. Below KitKat nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View decorView = window.getDecorView();
            // 全透明实现
            decorView.setFitsSystemWindows(true);
            // 需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置透明状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);


        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 全透明实现
            getWindow().getDecorView().setFitsSystemWindows(true);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Same scheme as ReleaseActivity.showFragment, but over FabuTab. tabIndex 1 is skipped,
     * tabIndex 0 is shown and the rest are added hidden. All are tagged with
     * VideoShootingFragment's simple name, and a failed reflective construction leaves that tab
     * out.
     */
    private void showFragment() {
        FragmentTransaction ft;
        fragments = new ArrayList<>();
        //视频选择
        ft = getSupportFragmentManager().beginTransaction();
        for (FabuTab fragmentTab : FabuTab.values()) {
            if (fragmentTab.tabIndex == 1) {
                continue;
            }
            Fragment fragment = null;
            try {
                if (fragments != null) {
                    for (Fragment temp : fragments) {
                        //如果能直接找到
                        if (temp.getClass() == fragmentTab.clazz) {
                            fragment = temp;
                            break;
                        }
                    }
                }
                //找不到则新建
                if (fragment == null) {
                    fragment = fragmentTab.clazz.newInstance();
                }
                //添加到集合添加
                fragments.add(fragment);
                //第一次显示fragment
                if (fragmentTab.tabIndex == 0) {
                    ft.add(R.id.container, fragment, VideoShootingFragment.class.getSimpleName()).show(fragment);
                } else {
                    ft.add(R.id.container, fragment, VideoShootingFragment.class.getSimpleName()).hide(fragment);
                }

            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        // Because state loss is allowed, this commit does not throw after state was saved, though
        // the change can then be lost.
        ft.commitAllowingStateLoss();
    }

    public static void start(Context context) {
        // No extras are sent. SINGLE_TOP delivers the intent to an instance already on top instead
        // of creating another one.
        Intent starter = new Intent();
        starter.setClass(context, ReleaseVideoActivity.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(starter);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the framework's own state is saved. mSelectedCollection is not written to the
        // bundle here.
        super.onSaveInstanceState(outState);
    }


}
