/*
 * Renders at most four comments of a trends entry as compact lines. A direct comment reads "name:
 * content"; a reply reads "name", a reply label, then "parentName: content". Names are cut to six
 * characters by getLimitName, and empty fields fall back to R.string.def_string. Tapping either
 * name opens UserProfileActivity for that user's IM id. Tapping the row layout reports the bound
 * position to an optional OnItemClickListener after a fast-double-click check.
 */
package com.evdalia.wddgsocial.main.trends.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.utils.JinjinUtil;
import com.evdalia.wddgsocial.main.sessions.contact.activity.UserProfileActivity;
import com.evdalia.wddgsocial.main.trends.model.bean.TrendsListBean;
import com.evdalia.wddgsocial.main.trends.view.holder.TrendsCommentViewHolder;
import com.evdalia.wddgsocial.video.utils.LogUtils;

import java.util.List;

public class TrendsCommentAdapter extends RecyclerView.Adapter<TrendsCommentViewHolder> {

    private Context mContext;
    private List<TrendsListBean.CommentListBean> mCommentList;
    /**
     * Upper bound on the rows that getItemCount reports, whatever the list size.
     */
    private int mLimitCount = 4;

    public TrendsCommentAdapter(Context context, List<TrendsListBean.CommentListBean> commentList) {
        mContext = context;
        mCommentList = commentList;
    }

    @NonNull
    @Override
    public TrendsCommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TrendsCommentViewHolder(View.inflate(mContext, R.layout.layout_item_trends_comment_content, null));
    }

    @Override
    public void onBindViewHolder(@NonNull TrendsCommentViewHolder holder, final int position) {
        final TrendsListBean.CommentListBean commentBean = mCommentList.get(position);

        final String parentUserName = commentBean.getParentUserName();
        final String userName = commentBean.getUserName();
        final String content = commentBean.getContent();

        // An empty parentUserName selects the direct layout: the reply label and the replied-to
        // name are hidden, and the ": " separator goes after the commenter's name instead.
        if (TextUtils.isEmpty(parentUserName)) {
            // 该评论直接评论给动态   此时没有回复的谁
            holder.mTvCommentReplyText.setVisibility(View.GONE);
            // Each visibility change is reported to VdsAgent right after it is made.
            VdsAgent.onSetViewVisibility(holder.mTvCommentReplyText, View.GONE);
            holder.mTvCommentWasReplier.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.mTvCommentWasReplier, View.GONE);

            if (TextUtils.isEmpty(userName)) {
                holder.mTvCommentReplier.setText(R.string.def_string);
            } else {
                String limitName = getLimitName(userName);
                holder.mTvCommentReplier.setText(limitName + ": ");
            }

            if (TextUtils.isEmpty(content)) {
                holder.mTvCommentWasRepliedText.setText(R.string.def_string);
            } else {
                holder.mTvCommentWasRepliedText.setText(content);
            }
        } else {
            // 该评论是回复了他人的评论
            holder.mTvCommentReplyText.setVisibility(View.VISIBLE);
            // Both views are made visible again because a recycled holder may have been hidden by
            // an earlier direct-comment bind.
            VdsAgent.onSetViewVisibility(holder.mTvCommentReplyText, View.VISIBLE);
            holder.mTvCommentWasReplier.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.mTvCommentWasReplier, View.VISIBLE);

            if (TextUtils.isEmpty(userName)) {
                holder.mTvCommentReplier.setText(R.string.def_string);
            } else {
                String limitName = getLimitName(userName);
                // In a reply the commenter's name has no colon; the separator goes after the
                // replied-to name, giving for example "Alice", reply text, "Bob: ", content.
                holder.mTvCommentReplier.setText(limitName);
            }

            if (TextUtils.isEmpty(parentUserName)) {
                holder.mTvCommentWasReplier.setText(R.string.def_string);
            } else {
                String limitName = getLimitName(parentUserName);
                holder.mTvCommentWasReplier.setText(limitName + ": ");
            }

            if (TextUtils.isEmpty(content)) {
                holder.mTvCommentWasRepliedText.setText(R.string.def_string);
            } else {
                holder.mTvCommentWasRepliedText.setText(content);
            }
        }

        //评论者的昵称点击事件
        holder.mTvCommentReplier.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // Opens the commenter's profile using the comment's IM id.
            UserProfileActivity.start(mContext, commentBean.getImId());
        });

        //被评论者的昵称点击事件
        holder.mTvCommentWasReplier.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // Opens the replied-to user's profile via getParentImId; for direct comments this view
            // is hidden.
            UserProfileActivity.start(mContext, commentBean.getParentImId());
        });

        holder.mRlCommentLayout.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            LogUtils.log("mRlCommentLayout");
            // A tap rejected by isFastDoubleClick returns before the item listener runs.
            if (JinjinUtil.isFastDoubleClick()) {
                return;
            }
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(position);
            }
        });
    }


    /**
     * 获取最大长度是6的用户名   如果用户名小于6 则显示原本  用户名大于6 只显示六个字符
     */
    private String getLimitName(String name) {
        // Truncation counts UTF-16 chars: "Alexandra" (9) becomes "Alexan", and "Bob" stays "Bob".
        // Null or empty gives "--", though each call here already passes a non-empty name.
        if (TextUtils.isEmpty(name)) {
            return "--";
        } else {
            return name.length() > 6 ? name.substring(0, 6) : name;
        }
    }

    @Override
    public int getItemCount() {
        if (null == mCommentList) {
            return 0;
        } else {
            // Example: 7 comments give 4 rows and 3 comments give 3, so entries past index 3 are
            // never bound.
            return mCommentList.size() >= mLimitCount ? mLimitCount : mCommentList.size();
        }
    }


    //点击事件
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Optional; when unset, row taps only log and run the double-click check.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

}
