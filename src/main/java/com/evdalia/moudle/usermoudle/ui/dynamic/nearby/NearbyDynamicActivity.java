/*
 * Hosts UserNearbyDynamicFragment as the only content of the screen: a new instance replaces
 * whatever is in the R.id.fragment container of the generic layout on every onCreate.
 */
package com.evdalia.moudle.usermoudle.ui.dynamic.nearby;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.evdalia.baselib.base.BaseActivity;
import com.evdalia.moudle.usermoudle.R;

public class NearbyDynamicActivity extends BaseActivity {




    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_for_fragment);


        UserNearbyDynamicFragment userNearbyDynamicFragment = new UserNearbyDynamicFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.fragment, userNearbyDynamicFragment);
        ft.commit();
    }

}
