/*
 * Hosts the video publishing screen and places its tab fragments in R.id.container once storage
 * write permission is held. initActivity makes the status bar transparent with dark icons, then
 * either builds the tabs at once through permissionsGranted or asks for the permission.
 * permissionsDenied shows a warning dialog whose confirm button leaves the screen. showFragment
 * walks the FabuTab enum, reuses fragments the manager already holds, and adds the rest in one
 * transaction with only tab 0 visible.
 */
package com.evdalia.wddgsocial.video.view.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.base.BaseActivity;
import com.evdalia.wddgsocial.common.custom.CommonDialog;
import com.evdalia.wddgsocial.video.model.FabuTab;
import com.evdalia.wddgsocial.video.utils.StatusBarUtil;
import com.evdalia.wddgsocial.video.view.frangment.VideoShootingFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频 发布模块 Act
 *
 */
public class ReleaseVideoActivity extends BaseActivity {

    private String[] mPermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private List<Fragment> fragments;
    private int isSelected;  // 当前选中的tab

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ReleaseVideoActivity.class);
        // With SINGLE_TOP, starting the screen while it is already on top of the task reuses that
        // instance instead of stacking a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void initActivity() {
        int color = getResources().getColor(android.R.color.transparent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setColor(this, color, 0);
            StatusBarUtil.setLightMode(this);
        }
        // If every permission is already held, permissionsGranted is called directly and builds
        // the tabs; otherwise the request goes to permissionsDynamic, and the fragments appear
        // only once permissionsGranted runs.
        if (!isAllGranted(mPermissions)) {
            permissionsDynamic(mPermissions);
        } else {
            permissionsGranted(mPermissions);
        }
        isSelected = 0;
    }

    @Override
    protected void initListener() {

    }

    @Override
    public boolean refreshData() {
        return false;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_release_video;
    }

    /**
     * Fragment 显示
     */
    private void showFragment() {
        // The list starts from the fragments the manager already holds (e.g. restored ones), so the
        // duplicate check below matches those as well as tabs that share a class in this loop.
        fragments = new ArrayList<>(getSupportFragmentManager().getFragments());

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (FabuTab tab : FabuTab.values()) {// 遍历这个枚举类中所有的Tab，并初始化Fragment引用，添加到集合中.
            // Tab 1 never gets a fragment, so only the other tabs end up in the container.
            if (tab.tabIndex == 1) continue;// 跳过 tabIndex 为 1 的页面
            Fragment fragment = null;
            try {
                if (fragments != null) {
                    for (Fragment fragmentT : fragments) {//避免重复创建
                        if (fragmentT.getClass() == tab.clazz) {
                            fragment = fragmentT;
                            break;
                        }
                    }
                }

                if (fragment == null) {
                    // Reflective creation needs a public no-argument constructor; if it throws,
                    // the exception is printed and that tab is skipped while the loop goes on.
                    fragment = tab.clazz.newInstance();
                }
                // An existing fragment that is already attached is left as it is and not added to
                // the transaction again, so it keeps its current shown or hidden state.
                if (fragment.isAdded()) continue;// 已由 FragmentManager 恢复

                fragments.add(fragment);

                // Every added fragment gets this same tag, the simple name of
                // VideoShootingFragment, whatever its tab class, so a lookup by tag returns only
                // one of them.
                String tag = VideoShootingFragment.class.getSimpleName();
                FragmentTransaction addTransaction = transaction.add(R.id.container, fragment, tag);
                VdsAgent.onFragmentTransactionAdd(transaction, R.id.container, fragment, tag, addTransaction);
                // Example: tab 0 is added and shown, while each later tab is added hidden, so
                // switching tabs can show it without creating it again.
                if (tab.tabIndex == 0) {// 默认选中页
                    VdsAgent.onFragmentShow(addTransaction, fragment, addTransaction.show(fragment));
                } else {// 缓存
                    addTransaction.hide(fragment);
                }
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        // One commit covers all the adds; allowing state loss means it does not throw if it runs
        // after the state has been saved, but those changes may be lost on restore.
        transaction.commitAllowingStateLoss();


    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void permissionsDenied(String[] permissions) {
        super.permissionsDenied(permissions);
        // The dialog shows a single confirm action; choosing it calls onBackPressed, and
        // cancelling leaves the screen open without any fragments.
        CommonDialog dialog = new CommonDialog(mActivity);
        dialog.singleContent(R.string.warn_tips, R.string.permission_not_granted_function_cannot_use,
                new CommonDialog.ClickListener() {
                    @Override
                    public void onSure(String content) {
                        onBackPressed();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
        dialog.show();
        VdsAgent.showDialog((Dialog) dialog);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void permissionsGranted(String[] permissions) {
        super.permissionsGranted(permissions);
        // The fragments are built only here, after the base class has handled the grant.
        showFragment();

    }
}
