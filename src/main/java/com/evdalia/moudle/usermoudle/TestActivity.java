/*
 * An activity whose handlers open other screens. test1 opens NearbyDynamicActivity only after a
 * permission check passes, test2 opens ReleaseActivity with no check, and test3 does nothing. The
 * static start method launches this screen from any Context and reuses an existing instance.
 */
package com.evdalia.moudle.usermoudle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.evdalia.moudle.usermoudle.ui.dynamic.nearby.NearbyDynamicActivity;
import com.evdalia.moudle.usermoudle.ui.rel_dym.ReleaseActivity;
import com.evdalia.moudle.usermoudle.utils.PermissionChecker;
import com.evdalia.moudle.usermoudle.utils.ToastUtils;

public class TestActivity extends Activity {
    private final static int REQUEST_CODE_CHOOSE = 23;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_test);
        initUI();
    }

    private void initUI() {
    }


    /**
     * If the check fails, the toast from isPermissionOK is the only visible result and no screen
     * opens.
     */
    public void test1(View view){
        if(isPermissionOK()){
            startActivity(new Intent(TestActivity.this, NearbyDynamicActivity.class));
        }

    }

    private boolean isPermissionOK() {
        PermissionChecker mChecker = new PermissionChecker(this);
        boolean isPermissionOK = true;
        // Runtime permissions exist only from API 23, so older devices skip the checker and always
        // pass.
        if (Build.VERSION.SDK_INT >= 23 && !mChecker.checkPermission()) {
            isPermissionOK = false;
        }
        if (!isPermissionOK) {
            ToastUtils.s(this, "Some permissions is not approved !!!");
        }
        return isPermissionOK;
    }
    public void test2(View view){
        startActivity(new Intent(TestActivity.this, ReleaseActivity.class));
    }

    public void test3(View view){

    }

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, TestActivity.class);
        // With CLEAR_TOP and SINGLE_TOP together, an instance already in the task has the
        // activities above it removed and receives the intent instead of being recreated.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
