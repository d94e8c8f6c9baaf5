/*
 * Hosts MyLikeFragment under a titled toolbar to show the dynamics a user has liked. The static
 * start method packs a flag and the user ID into the intent. onCreate reads them back, then
 * initView adds the fragment and passes it that user ID together with the logged-in user's ID. The
 * toolbar's left button finishes the activity.
 */
package com.evdalia.wddgsocial.action.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.evdalia.baselib.base.BaseActivity;
import com.evdalia.baselib.helper.UserHelper;
import com.evdalia.baselib.widget.WdToolBar;
import com.evdalia.wddgsocial.R;

public class MyLikeDynamicActivity extends BaseActivity {

    private Context context;
    private WdToolBar wdToolBar;
    private String flag;
    private long userId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_my_looked);
        int colors = getResources().getColor(R.color.white);
        setStatusWhite();
        context = this;
        flag = getIntent().getStringExtra("flag");
        // A missing userId extra defaults to 0, which is then sent as the liked-by user.
        userId = getIntent().getLongExtra("userId",0);
        initView();
    }

    private void initView() {
        wdToolBar = (WdToolBar) findViewById(R.id.tb_nim_pp);
        wdToolBar.setMyTitleContent("我点赞的");
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        MyLikeFragment fragment = new MyLikeFragment();
        // commitAllowingStateLoss does not throw if the state was already saved, at the cost of
        // the transaction possibly being lost on restore.
        ft.replace(R.id.content, fragment).commitAllowingStateLoss();
        // Calling refresh right after commit still takes effect, because the commit runs later,
        // before the fragment's onStart issues the request.
        fragment.refresh(userId, UserHelper.getInstance(context).getUserId());
        wdToolBar.getmLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The usual entry point. The caller's context starts the activity, so a context that is not an
     * activity needs its own new-task flag.
     */
    public static void start(Context mcontext, String flag, long userId) {
        Intent intent = new Intent(mcontext, MyLikeDynamicActivity.class);
        intent.putExtra("flag", flag);
        intent.putExtra("userId", userId);
        mcontext.startActivity(intent);
    }

}
