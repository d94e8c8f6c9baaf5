/*
 * Binds each liker row. The name comes from the local friend record when the row marks the user as
 * a friend, otherwise from the row's nickname, and the add-friend button shows only for
 * non-friends other than the signed-in user. Pressing it sends a friend application, and the
 * result is stored on the row's model so that setBtAddStatus redraws the same state when the row
 * is bound again. Signature text and avatar are filled in last.
 */
package com.evdalia.moudle.usermoudle.ui.dynamic.like;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.alibaba.android.arouter.launcher.ARouter;
import com.common.app.base.util.ToastUtil;
import com.evdalia.baselib.base.BaseItemAdapter;
import com.evdalia.baselib.base.BaseViewHolderHelper;
import com.evdalia.baselib.data.GlideApp;
import com.evdalia.baselib.entity.response.dynamic.LikeUserBean;
import com.evdalia.baselib.helper.UserHelper;
import com.evdalia.baselib.mutimodel.JinJinModelSet;
import com.evdalia.baselib.network.BaseSubscriber;
import com.evdalia.baselib.utils.UserConvertCenter;
import com.evdalia.moudle.usermoudle.R;

import java.util.List;

public class LikeListAdapter extends BaseItemAdapter {


    /**
     * Each object in the list must be a LikeUserBean, since fillData casts it.
     */
    public LikeListAdapter(RecyclerView mRc, List<Object> mListModel) {
        super(mRc, R.layout.user_adapter_like, mListModel);
    }

    @Override
    protected void fillData(BaseViewHolderHelper helper, int position, final Object arg1) {
        final LikeUserBean model = (LikeUserBean) arg1;
        final Button btAdd = helper.getView(R.id.bt_add);
        // A value of 1 marks a friend; any other value takes the non-friend branch.
        if (model.getIfFriend() == 1) {
            if (UserConvertCenter.getInstance().getUserInfoSynByUserId(model.getUserID()) != null) {
                helper.setText(R.id.nameTextView,
                        UserConvertCenter.getInstance().getFriendDisplayName(model.getUserID()));
            } else {
                //有可能查询不到好友的信息
                helper.setText(R.id.nameTextView, model.getvUserNickName());
            }
            btAdd.setVisibility(View.GONE);
        } else {
            helper.setText(R.id.nameTextView, model.getvUserNickName());
            // The ids are compared as strings, so the current user's id is turned into text first;
            // a match means the row is the viewer's own like, which needs no add button.
            if (model.getUserID().equals("" + UserHelper.getInstance(mContext).getUserId())) {
                btAdd.setVisibility(View.GONE);
            } else {
                btAdd.setVisibility(View.VISIBLE);
            }
        }
        // Runs even when the button is hidden, so a recycled view always leaves with text, tint
        // and clickability that match this row's applied flag.
        setBtAddStatus(btAdd, model.isApplied());
        btAdd.setTag(R.id.bt_add, model);

        btAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /** 重复发送进行拦截
                 *
                 */
                btAdd.setClickable(false);
                // A non-null user bean is taken as being signed in; without it no request is sent
                // and the login screen opens instead.
                if (UserHelper.getInstance(mContext).getUserBean() != null) {
                    JinJinModelSet.getInstance().getUserModelSet().mkFriendApply("" + UserHelper.getInstance(mContext).getUserId(),
                            "" + model.getUserID(), "").subscribe(
                            new BaseSubscriber<String>() {
                                @Override
                                public void onNextStep(String response) {
                                    ToastUtil.showToast(mContext,"发送申请成功");
                                    // Storing the flag on the model keeps the button showing as
                                    // sent after the row scrolls away and is bound again.
                                    model.setApplied(true);
                                    if (btAdd.getTag(R.id.bt_add) == model) {
                                        setBtAddStatus(btAdd, true);
                                    }
                                }

                                @Override
                                public void onErrorStep(String desc) {
                                    ToastUtil.showToast(mContext,desc);
                                    // Makes the button clickable again after a failure, undoing
                                    // the guard set at the start of the click.
                                    if (btAdd.getTag(R.id.bt_add) == model) {
                                        setBtAddStatus(btAdd, false);
                                    }
                                }
                            }
                    );
                } else {
                    //进入登录界面
                    btAdd.setClickable(true);
                    ARouter.getInstance()
                            .build("/app/loginAction")
                            .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            .navigation(mContext);
                }
            }
        });

        helper.setText(R.id.addrTextView, model.getvPersonalitySignature());
        GlideApp.with(mContext)
                .load(model.getvUserAvatar())
                .placeholder(R.drawable.user_head_def)
                .error(R.drawable.user_head_def)
                .into(helper.getImageView(R.id.user_head_image));
    }

    /**
     * Applied shows the sent text on a grey tint and blocks clicks; not applied shows the add text
     * on the app blue tint and allows clicks.
     */
    private void setBtAddStatus(Button btAdd, boolean isApplied) {
        if (isApplied) {
            btAdd.setText("已发送");
            ViewCompat.setBackgroundTintList(
                    btAdd,
                    ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.color_grey_999999)));
            btAdd.setClickable(false);
        } else {
            btAdd.setClickable(true);
            btAdd.setText("加好友");
            ViewCompat.setBackgroundTintList(
                    btAdd,
                    ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.appblue)));
        }
    }

}
