/*
 * Binds experience-history rows: each ExpInfoBean's type code picks a fixed label, its creation
 * time is shown to the minute, and the experience gained is shown with a leading plus sign.
 * MyExpInfoFragment creates it over the list it fills from server pages.
 */
package com.evdalia.wddgsocial.action.my;

import android.support.v7.widget.RecyclerView;

import com.common.app.base.commonutils.TimeUtil;
import com.evdalia.baselib.base.BaseItemAdapter;
import com.evdalia.baselib.base.BaseViewHolderHelper;
import com.evdalia.baselib.entity.response.user.ExpInfoBean;
import com.evdalia.wddgsocial.R;

import java.util.List;

public class MyExpInfoAdapter extends BaseItemAdapter {

    public MyExpInfoAdapter(RecyclerView recyclerView, List<Object> list) {
        super(recyclerView, R.layout.item_my_exp_info, list);
    }

    @Override
    protected void fillData(BaseViewHolderHelper helper, int position, Object obj) {
        // Every item is cast to ExpInfoBean, so the list must hold nothing else. Codes 1 to 4 each
        // get their own label; any other value, 0 included, falls through to the invite-new-user
        // label.
        ExpInfoBean expInfoBean = (ExpInfoBean) obj;
        if (expInfoBean.getiType() == 1) {
            helper.setText(R.id.tv_type,"每日登录");
        }else if (expInfoBean.getiType() == 2) {
            helper.setText(R.id.tv_type,"点赞");
        }else if (expInfoBean.getiType() == 3) {
            helper.setText(R.id.tv_type,"发布动态");
        }else if (expInfoBean.getiType() == 4) {
            helper.setText(R.id.tv_type,"评论");
        }else {
            helper.setText(R.id.tv_type,"邀请新用户");
        }
        // The pattern yyyy-MM-dd HH:mm yields exactly 16 characters, so substring(0, 16) keeps the
        // whole string; it relies on date2Str returning at least that many.
        String time = TimeUtil.date2Str(expInfoBean.gettCreateTime(), "yyyy-MM-dd HH:mm");
        helper.setText(R.id.tv_time,time.substring(0, 16));
        // For an iExp of 10 the cell reads +10.
        helper.setText(R.id.tv_exp,"+"+expInfoBean.getiExp());
    }


}
