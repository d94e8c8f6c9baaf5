/*
 * Shows a list of comments, one row each, with a nested list of that comment's child comments
 * inside the row. The base adapter calls fillData for every visible row. That method fills the
 * avatar, name, floor label, time and counters, then hands the row's nested ListView to
 * setChildListView. setChildListView gives that ListView a fresh inline adapter and a click
 * listener. Taps on a child row are passed to the single OnChildCommentClickListener stored on
 * this adapter.
 */
package com.evdalia.wddgsocial.action.dynamic;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.evdalia.baselib.entity.CommentEntity;
import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.util.DateUtil;
import com.evdalia.wddgsocial.util.ImageUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 评论的适配器
 */
public class CommentAdapter extends BGAAdapterViewAdapter<CommentEntity> {

    public CommentAdapter(Context context) {
        super(context, R.layout.list_item_comment);
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper viewHolderHelper) {
        // Registering these three views makes taps on the praise count, the name and the avatar go
        // through the base adapter's item-child click mechanism, not the row click.
        viewHolderHelper.setItemChildClickListener(R.id.praiseCntTextView);
        viewHolderHelper.setItemChildClickListener(R.id.nameTextView);
        viewHolderHelper.setItemChildClickListener(R.id.avatarImageView);
    }

    @Override
    protected void fillData(BGAViewHolderHelper viewHolderHelper, final int position, final CommentEntity model) {
        ImageUtil.loadHeadImage(mContext, model.getFromUserAvatar(), (ImageView) viewHolderHelper.getView(R.id.avatarImageView));
        viewHolderHelper.setText(R.id.nameTextView, model.getFromUserName());
        // The first floor gets a special label; any other floor shows its number plus a floor
        // suffix, e.g. floor 3 becomes "3楼".
        viewHolderHelper.setText(R.id.floorTextView, model.getFloor() == 1 ? "沙发" : model.getFloor() + "楼");
        viewHolderHelper.setText(R.id.commentTextView, model.getComment());
        // The raw send time is kept as a fallback and is shown unchanged when DateUtil.parseDate
        // returns null.
        String sendTime = model.getSendTime();
        Date date = DateUtil.parseDate(model.getSendTime());
        if (date != null) {
            sendTime = DateUtil.formatDateTime(date);
        }
        viewHolderHelper.setText(R.id.timeTextView, sendTime);
        // Joining the count with an empty string turns the number into text before it is set.
        viewHolderHelper.setText(R.id.commentCntTextView, model.getCommentCnt() + "");
        viewHolderHelper.setText(R.id.praiseCntTextView, model.getPraiseCnt() + "");

        final ListView childCommentsListView = viewHolderHelper.getView(R.id.childCommentsListView);
        // Rows are recycled, so the nested list is rebound on every fill to show this row's
        // children rather than an earlier row's.
        setChildListView(childCommentsListView, model.getChildComments());
    }

    private void setChildListView(final ListView listView, List<CommentEntity> models) {
        // A null child list is replaced by an empty one, so the nested list shows no rows.
        if (models == null) {
            models = new ArrayList<>();
        }
        // A new adapter is built on each call; it draws a child comment as one HTML-styled line.
        listView.setAdapter(new BGAAdapterViewAdapter<CommentEntity>(mContext, R.layout.list_item_child_comment) {
            @Override
            protected void fillData(BGAViewHolderHelper viewHolderHelper, int position, CommentEntity model) {
                StringBuilder sb = new StringBuilder();
                sb.append("<font color='#757575'>" + model.getFromUserName() + "</font>");
                // The reply segment is added only when a target user name is present, giving "A 回复
                // B: text" versus "A: text".
                if (!TextUtils.isEmpty(model.getToUserName())) {
                    sb.append(" 回复 <font color='#757575'>" + model.getToUserName() + "</font>");
                }
                sb.append("<font color='#757575'>: </font>");
                sb.append(model.getComment());
                viewHolderHelper.setText(R.id.textView, Html.fromHtml(sb.toString()));
            }
        });
        ((BGAAdapterViewAdapter) listView.getAdapter()).setData(models);
        // The tapped child is read back from the nested list by position, and that ListView is
        // passed along so the receiver knows which parent row was tapped.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOnChildCommentClickListener != null) {
                    mOnChildCommentClickListener.onChildCommentClick(listView, position, (CommentEntity) listView.getItemAtPosition(position));
                }
            }
        });
    }

    /**
     * 子评论的点击监听器
     */
    interface OnChildCommentClickListener {
        void onChildCommentClick(ListView parent, int position, CommentEntity model);
    }

    /**
     * Only one listener is held; while it is null, taps on child comments do nothing.
     */
    private OnChildCommentClickListener mOnChildCommentClickListener;

    public void setOnChildCommentClickListener(OnChildCommentClickListener onChildCommentClickListener) {
        mOnChildCommentClickListener = onChildCommentClickListener;
    }
}
