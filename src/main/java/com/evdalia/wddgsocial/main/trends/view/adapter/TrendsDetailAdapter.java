/*
 * Lists every comment on a detail page with a circular avatar, nickname, body text and a floor
 * label built from position plus one and the creation time. A reply's body is a SpannableString
 * whose replied-to name is coloured and clickable and opens that user's profile through
 * enterUserProfile. The avatar opens the commenter's own profile the same way. Taps on the body or
 * row report the position to an optional OnItemClickListener, and long presses go to an optional
 * OnItemLongClickListener.
 */
package com.evdalia.wddgsocial.main.trends.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.orhanobut.logger.Logger;
import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.utils.GlideUtil;
import com.evdalia.wddgsocial.common.utils.ToastUtil;
import com.evdalia.wddgsocial.main.sessions.contact.activity.UserProfileActivity;
import com.evdalia.wddgsocial.main.trends.model.bean.TrendsDetailBottomBean;
import com.evdalia.wddgsocial.main.trends.view.holder.TrendsDetailViewHolder;
import com.evdalia.wddgsocial.map.utils.PixelUtil;
import com.evdalia.wddgsocial.video.utils.LogUtils;

import java.util.List;

//图文详情的评论Adapter
public class TrendsDetailAdapter extends RecyclerView.Adapter<TrendsDetailViewHolder> {

    private Context mContext;
    private List<TrendsDetailBottomBean.ResultListBean> mCommentList;

    /**
     * The caller's list is stored by reference, so later changes show up once the adapter is
     * notified.
     */
    public TrendsDetailAdapter(Context context, List<TrendsDetailBottomBean.ResultListBean> commentList) {
        mContext = context;
        mCommentList = commentList;
    }

    @NonNull
    @Override
    public TrendsDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View.inflate with a null root gives the row no parent layout params at inflation time.
        return new TrendsDetailViewHolder(View.inflate(mContext, R.layout.layout_item_trends_detail_comment, null));
    }

    @Override
    public void onBindViewHolder(@NonNull TrendsDetailViewHolder holder, final int position) {
        final TrendsDetailBottomBean.ResultListBean resultListBean = mCommentList.get(position);

        // Null entries are only logged, so the holder keeps whatever content and listeners it had
        // from its previous bind.
        if (null != resultListBean) {
            GlideUtil.loadWebPictureCircle(mContext, resultListBean.getUserAvatar(), holder.mIvAvatar);

            String userName = resultListBean.getUserName();
            if (TextUtils.isEmpty(userName)) {
                holder.mTvNickName.setText(R.string.def_string);
            } else {
                holder.mTvNickName.setText(userName);
            }

            // 确定是回复了 某一个人
            // 回复 とある: xxxx
            String parentUserName = resultListBean.getParentUserName();
            String content = resultListBean.getContent();
            // With no parent user name the comment is direct, and the body is set as plain text
            // without spans.
            if (TextUtils.isEmpty(parentUserName)) {
                if (TextUtils.isEmpty(content)) {
                    holder.mTvContent.setText(R.string.def_string);
                } else {
                    holder.mTvContent.setText(content);
                }
            } else {
                // An empty content shows def_string here, like the
                // direct-comment branch.
                String replyStr = "回复 " + parentUserName + ": " + (TextUtils.isEmpty(content) ? mContext.getString(R.string.def_string) : content);

                //被回复者昵称连同其后的": "一起高亮并可点击
                int parentNameEnd = parentUserName.length() + 3 + 2;

                SpannableString spannableString = new SpannableString(replyStr);
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    @Instrumented
                    public void onClick(@NonNull View widget) {
                        VdsAgent.onClick(this, widget);
                        if (null != resultListBean) {
                            LogUtils.log("==resultListBean======" + resultListBean.toString());
                        }
                        // Passing true makes enterUserProfile use getParentNeteaseId, so the span
                        // opens the replied-to user rather than the commenter.
                        enterUserProfile(resultListBean, true);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // Not calling super skips the default link colour as well as the
                        // underline, so the ForegroundColorSpan below decides the name's colour.
                        ds.setUnderlineText(false);
                    }
                };
                spannableString.setSpan(clickableSpan, 3, parentNameEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The ranges 0 to 3, 3 to parentNameEnd, and parentNameEnd to the end cover the
                // whole string without overlap: prefix and content dark, name blue.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#30a0ff")), 3, parentNameEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), parentNameEnd, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // AbsoluteSizeSpan takes pixels here, so 15 dp is converted first and applied over
                // the whole string.
                spannableString.setSpan(new AbsoluteSizeSpan(PixelUtil.dp2px(mContext, 15)), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                holder.mTvContent.setText(spannableString);
                // LinkMovementMethod is what lets the ClickableSpan receive taps; without it the
                // highlighted name would not respond.
                holder.mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
            }

            //评论的时间
            String createTime = resultListBean.getCreateTime();
            if (TextUtils.isEmpty(createTime)) {
                // Floor numbers count from 1, so position 0 shows "1楼"; the time is appended after
                // " • " only when present.
                holder.mTvDateTimeFloor.setText((position + 1) + "楼");
            } else {
                holder.mTvDateTimeFloor.setText((position + 1) + "楼" + " • " + createTime);
            }

            //头像的点击
            holder.mIvAvatar.setOnClickListener(view -> {
                VdsAgent.lambdaOnClick(view);
                enterUserProfile(resultListBean, false);
            });

            //评论信息的点击
            holder.mTvContent.setOnClickListener(view -> {
                VdsAgent.lambdaOnClick(view);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position);
                }
            });

            holder.mRlLayout.setOnClickListener(view -> {
                VdsAgent.lambdaOnClick(view);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position);
                }
            });

            // Returning true only when a long-click listener exists consumes the press; with none,
            // false lets the event fall through.
            holder.mRlLayout.setOnLongClickListener(view -> {
                if (mOnItemLongClickListener != null) {
                    mOnItemLongClickListener.onItemLongClick(position);
                    return true;
                } else {
                    return false;
                }
            });
        } else {
            Logger.e("该条数据为空" + position);
        }
    }

    @Override
    public int getItemCount() {
        return mCommentList == null ? 0 : mCommentList.size();
    }

    //Item的点击事件
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    //Item的长按事件
    public interface OnItemLongClickListener {
        void onItemLongClick(int position);
    }

    private OnItemLongClickListener mOnItemLongClickListener;

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        mOnItemLongClickListener = onItemLongClickListener;
    }


    /**
     * isParent chooses getParentNeteaseId or getNeteaseId. An empty id shows the no_im_account
     * toast instead of opening a profile.
     */
    private void enterUserProfile(TrendsDetailBottomBean.ResultListBean bean, boolean isParent) {
        String targetId;
        if (isParent) {
            targetId = bean.getParentNeteaseId();
        } else {
            targetId = bean.getNeteaseId();
        }
        if (TextUtils.isEmpty(targetId)) {
            ToastUtil.shortShow(R.string.no_im_account);
        } else {
            UserProfileActivity.start(mContext, targetId);
        }
    }

}
