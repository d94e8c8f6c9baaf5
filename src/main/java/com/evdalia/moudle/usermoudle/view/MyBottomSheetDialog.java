/*
 * A bottom-sheet dialog fragment that shows a comment list layout. Tapping the reviews text opens
 * a second bottom sheet with an input field and raises the soft keyboard. Submitting sends the
 * typed text through the dynamic model's review call, and a toast appears for empty text or an
 * error. A like request for a list entry updates that entry's count, like flag and icon, both in
 * mList and in the row's TextView. The window background is made transparent when the view is
 * created, and dimming is removed in onStart.
 */
package com.evdalia.moudle.usermoudle.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.app.base.util.ToastUtil;
import com.evdalia.baselib.entity.request.dynamic.CpLikeRequestBean;
import com.evdalia.baselib.entity.request.dynamic.CpReviewsRequestBean;
import com.evdalia.baselib.entity.response.dynamic.IfLikeResultBean;
import com.evdalia.baselib.entity.response.dynamic.ReviewsBean;
import com.evdalia.baselib.helper.UserHelper;
import com.evdalia.baselib.mutimodel.JinJinModelSet;
import com.evdalia.baselib.network.BaseSubscriber;
import com.evdalia.moudle.usermoudle.R;
import com.evdalia.moudle.usermoudle.ui.dynamic.queuelist.AdapterForCommentList;

import java.util.ArrayList;
import java.util.List;

public class MyBottomSheetDialog extends BottomSheetDialogFragment {

    /**
     * Key under which newInstance stores the item count in the fragment arguments.
     */
    private static final String ARG_ITEM_COUNT = "item_count";

    private TextView sendComment;
    private TextView tvReviews;

    private AdapterForCommentList adapterForCommentList;

    private EditText etReviews;
    private TextView btSubmit;

    /**
     * The input sheet built by showEdite; every tap replaces it with a new MyBottonDialog.
     */
    BottomSheetDialog bottomSheet;
    private TextView commentTotalNum;

    private RecyclerView commentList;
    private RelativeLayout bottomLinear;

    private Listener mListener;

    /**
     * Type codes for CpLikeRequestBean; doLike sends LIKE_REVIEWS (2) when liking a comment.
     */
    private final int LIKE_DYNAMIC = 1;
    private final int LIKE_REVIEWS = 2;
    private final int LIKE_SEC_REVIEWS = 3;


    /**
     * Comment entries indexed by row position; doLike reads and writes by that position, so it
     * must lie in 0..size-1 or get throws IndexOutOfBoundsException.
     */
    private List<ReviewsBean> mList = new ArrayList<>();
    ReviewsBean reviewsBean;

    public MyBottomSheetDialog() {
    }

    /**
     * The count goes into the arguments, not a constructor, because Android recreates fragments
     * through the empty constructor.
     */
    public static MyBottomSheetDialog newInstance(int itemCount) {
        final MyBottomSheetDialog fragment = new MyBottomSheetDialog();
        final Bundle args = new Bundle();
        args.putInt(ARG_ITEM_COUNT, itemCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_view_for_detail_comment_list, container, false);
        // Works only when the fragment is shown as a dialog; otherwise getDialog() returns null
        // and this line throws.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
         // Views are looked up after inflation; tvReviews is the tap target that opens the input
         // sheet.
         commentTotalNum = view.findViewById(R.id.comment_total_num);
        bottomLinear = view.findViewById(R.id.bottom_linear);
        sendComment = view.findViewById(R.id.send_comment);
        tvReviews = view.findViewById(R.id.tv_reviews);
        tvReviews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEdite();
            }
        });
    }

    /**
     * 当触发输入时，显示编辑框
     * <p>
     * 1.底部显示view
     * 2.输入法弹起
     */
    public void showEdite() {
        // Inflated with a null parent because setContentView on the new sheet supplies the parent.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.user_view_for_detail_reviews_edit_bottom, null);
        etReviews = view.findViewById(R.id.et_reviews);
        btSubmit = view.findViewById(R.id.send_comment);

        // A fresh sheet and fresh views are built on every call, so etReviews and btSubmit always
        // belong to the latest sheet.
        bottomSheet = new MyBottonDialog(getContext());
        bottomSheet.setCancelable(true);
        bottomSheet.setContentView(view);

        // design_bottom_sheet is the container BottomSheetDialog wraps content in; clearing its
        // background leaves only the inflated view's own drawing.
        bottomSheet.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(R.color.transparent);

        bottomSheet.show();
        // Focus is requested before the keyboard is toggled so the soft input attaches to this
        // field.
        etReviews.requestFocus();
        openInputMethod(etReviews);

        // doReviews reads etReviews, which was just reassigned, so submit always uses this sheet's
        // field.
        btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doReviews();
            }
        });
    }

    /**
     * 打开输入法
     *
     * @param editText
     */
    public void openInputMethod(final EditText editText) {
        // The 100 ms delay lets the sheet window finish showing before the keyboard is requested;
        // new Handler() binds to the calling thread's Looper, so call this from the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput flips the keyboard state, so calling this while the keyboard is
                // already visible hides it.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 100);
    }


    /**
     * 点赞评论
     * @param position
     */
    private void doLike(final int position, final View view) {
        final ReviewsBean reviewsBean = mList.get(position);
        // The request carries the current user id, the comment author's id, type LIKE_REVIEWS and
        // the comment's content id.
        CpLikeRequestBean clrb = new CpLikeRequestBean(UserHelper.getInstance(getContext()).getUserId(),reviewsBean.getCpReview().getIuserid(), LIKE_REVIEWS, reviewsBean.getCpReview().getIcontentid());

        JinJinModelSet.getInstance().getDynamicModelSet().toOrCanLike(clrb)
                .subscribe(new BaseSubscriber<IfLikeResultBean>() {
                    @Override
                    public void onNextStep(IfLikeResultBean ifLikeResultBean) {
                        // The shown count is read from and written to countReviewreplys: with a
                        // count of 5, a true bLikeFlag gives 6, flag 1 and the lit icon; a false
                        // one gives 4, flag 0 and the grey icon.
                        if (ifLikeResultBean.isbLikeFlag()) {
                            reviewsBean.setCountReviewreplys(reviewsBean.getCountReviewreplys() + 1);
                            reviewsBean.setOneIfLike(1);


                            ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.user_good_light), null, null);

                        } else {
                            reviewsBean.setCountReviewreplys(reviewsBean.getCountReviewreplys() - 1);
                            reviewsBean.setOneIfLike(0);

                            ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.user_good_gery), null, null);

                        }
                        // reviewsBean is local to this call, so each callback updates its own row.
                        mList.set(position, reviewsBean);

                        ((TextView) view).setText(reviewsBean.getCountReviewreplys() + "");
                    }

                    @Override
                    public void onErrorStep(String s) {
                        // On error only the message is shown; the entry, mList and the icon keep
                        // their previous state.
                        ToastUtil.showToast(getContext(), s);
                    }
                });


    }



    /**
     * 发表评论
     */
    private void doReviews() {
        // Reads the field from the most recent showEdite call.
        String reviewtext = etReviews.getText().toString();
        // TextUtils.isEmpty is true only for null or zero length, so text made only of spaces is
        // still sent.
        if (TextUtils.isEmpty(reviewtext)) {
            ToastUtil.showToast(getContext(), "回复内容不能为空");
        } else {
            // The request takes the constant 1L first, then the current user id and the text.
            CpReviewsRequestBean crrb = new CpReviewsRequestBean(1L, UserHelper.getInstance(getContext()).getUserId(), reviewtext);

            JinJinModelSet.getInstance().getDynamicModelSet().review(crrb)
                    .subscribe(new BaseSubscriber<String>() {
                        // Nothing happens on success: the sheet stays open and the text stays in
                        // the field.
                        @Override
                        public void onNextStep(String s) {

                        }

                        @Override
                        public void onErrorStep(String s) {
                            ToastUtil.showToast(getContext(), s);

                        }
                    });
        }
    }

    /**
     * An adapter whose size is the count passed in; onBindViewHolder leaves each row exactly as
     * inflated.
     */
    private class ItemAdapter extends RecyclerView.Adapter<ViewHolder> {

        private final int mItemCount;

        ItemAdapter(int itemCount) {
            mItemCount = itemCount;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()), parent);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {

        }

        @Override
        public int getItemCount() {
            return mItemCount;
        }
    }

    private class ViewHolder extends RecyclerView.ViewHolder {

        ViewHolder(LayoutInflater inflater, ViewGroup parent) {
            // attachToRoot is false because RecyclerView adds the row view to the parent itself.
            super(inflater.inflate(R.layout.user_item_for_comment_first, parent, false));

        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs after super.onStart, which shows the dialog; a dimAmount of 0 removes the dark
        // scrim behind it.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.dimAmount = 0.0f;
        window.setAttributes(windowParams);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onDetach() {
        // Cleared so the fragment keeps no listener reference once detached.
        mListener = null;
        super.onDetach();
    }

    /**
     * Callback that receives a clicked row's position.
     */
    public interface Listener {
        void onItemClicked(int position);
    }
}
