/*
 * Extends Toolbar by reading the LetToolBar styled attributes and then inflating one of four
 * layouts, chosen by toolBarType, which it adds to fill the toolbar. Each layout's init method
 * looks up only the child views that layout holds, so which public methods work depends on the
 * type: type 0 and type 3 share the left button and title, only type 0 has the right button area,
 * only type 1 has the main-page titles and badges, and only type 2 has the search view. Many
 * methods null-check their view, while others assume the matching type. The attribute values are
 * read into fields before initView runs, and only type 0 applies them, through setViewContentZero.
 */
package com.evdalia.baselib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdalia.baselib.R;

public class WdToolBar extends Toolbar {

    private ImageView leftIcon;
    private RelativeLayout mLeftButton;
    private TextView mTextTitle;
    private TextView mLeftText;

    private ImageView mRightButton;
    private TextView tvRightButton;
    private TextView mRightText;

    private RelativeLayout toolbarLeftbutton;
    private EditText edSearch;
    private ImageView ivCancel;

    private TextView tvTitleLeft; //toolbar左边的文字
    private TextView tvTitleMiddle; //toolbar中间部分的文字
    private TextView tvTitleRight;//toolbar右边的文字
    private ImageView leftIconButon;// toolbar的左边图片
    private ImageView rightIconButon;//toolbar的右边图片

    private LayoutInflater mInflater;
    private View mView;

    private ImageView iv_back;
    private ImageView ivHead;
    private SearchView search_view;
    private ImageView btAdd;
    private TextView btInfo;
    private RelativeLayout rlRight;
    private RelativeLayout rlToolbarRoot;

    private Context context;

    // 0:标准的toolbar 1:主页的toolbar 2:搜索 3:聊天的toolbar
    private int toolbarType;
    private View line;
    private RelativeLayout showRightTwoIcon;
    private int leftIconId;
    private int textTitleColor;
    private int rootViewBgId;
    private String titleContent;
    private int rightIconId;
    private String rightIconContent;
    private String titleLeftContent;
    private String titleRightContent;
    private RelativeLayout rlMainRoot;
    private ImageView isConfirmUser;
    private ImageView isWeekUser;

    /**
     * Uses the default attribute values, so the standard toolbar is built.
     */
    public WdToolBar(Context context) {
        this(context, null);
    }

    /**
     * Unlike the three-argument constructor, this one keeps Toolbar's default content insets.
     */
    public WdToolBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    /**
     * Reads the same attributes as the two-argument constructor before initView builds the layout.
     */
    public WdToolBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
        // Zero start and end insets let the inflated layout span the toolbar's full width; this is
        // applied only on this constructor.
        setContentInsetsRelative(0, 0);
    }

    private void init(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this.context = context;
        // The 0 default style resource means only the XML attributes and the theme attribute given
        // by defStyleAttr supply values.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LetToolBar, defStyleAttr, 0);
        leftIconId = ta.getResourceId(R.styleable.LetToolBar_leftButtonIcon, R.drawable.ic_nav_back);
        textTitleColor = ta.getColor(R.styleable.LetToolBar_titleColor, context.getResources().getColor(R.color.default_text_color_51));
        rootViewBgId = ta.getResourceId(R.styleable.LetToolBar_rootViewBgColor, R.drawable.white_bg);
        // Unset string attributes come back null, and setText(null) shows empty text.
        titleContent = ta.getString(R.styleable.LetToolBar_myTitleContent);
        // Zero is the "no right icon" value that setViewContentZero tests.
        rightIconId = ta.getResourceId(R.styleable.LetToolBar_rightButtonIcon, 0);
        rightIconContent = ta.getString(R.styleable.LetToolBar_myRightIconContent);
        titleLeftContent = ta.getString(R.styleable.LetToolBar_myLeftTitleContent);
        titleRightContent = ta.getString(R.styleable.LetToolBar_myRightTitleContent);

        // Types other than 0, 1, 2 and 3 leave mView null for addView.
        toolbarType = ta.getInteger(R.styleable.LetToolBar_toolBarType, 0);

        initView();
        // The values are copied into fields before this, so recycling here does not affect them.
        ta.recycle();
    }

    private void initView() {
        mInflater = LayoutInflater.from(getContext());
        if (toolbarType == 0) {
            initTypeZeroView();
        } else if (toolbarType == 1) {
            initTypeMainView();
        } else if (toolbarType == 2) {
            initSearchView();
        } else if (toolbarType == 3) {
            initChatView();
        }
        // Inside a Toolbar subclass, LayoutParams resolves to Toolbar.LayoutParams, whose gravity
        // argument centres the inflated view.
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, Gravity.CENTER);
        addView(mView, lp);
    }

    /**
     * Used for type 1: left, middle and right titles, two icon buttons and the user badges.
     */
    private void initTypeMainView() {
        // The type-0 attributes, such as the title text and colour, are not applied to this
        // layout.
        mView = mInflater.inflate(R.layout.toolbar_main, null);
        rlMainRoot = (RelativeLayout) mView.findViewById(R.id.rl_main_root);
        tvTitleMiddle = (TextView) mView.findViewById(R.id.tv_title_middle);
        tvTitleLeft = (TextView) mView.findViewById(R.id.tv_title_left);
        tvTitleRight = (TextView) mView.findViewById(R.id.tv_title_right);
        leftIconButon = (ImageView) mView.findViewById(R.id.left_icon_button);
        rightIconButon = (ImageView) mView.findViewById(R.id.right_icon_button);
        isConfirmUser = (ImageView) mView.findViewById(R.id.iv_confirm_user);
        isWeekUser = (ImageView) mView.findViewById(R.id.iv_week_user);
    }

    private void initSearchView() {
        // Type 2 assigns only the back arrow and the SearchView, which getLeftButton and
        // getSearchView expose.
        mView = mInflater.inflate(R.layout.toolbar_search, null);
        iv_back = (ImageView) mView.findViewById(R.id.iv_back);
        search_view = (SearchView) mView.findViewById(R.id.search_view);
    }

    private void initChatView() {
        // Type 3 uses the toolbar_type_two layout and shares the left button, left text, title and
        // line with type 0, but has no right button area and does not apply the attributes read in
        // init.
        mView = mInflater.inflate(R.layout.toolbar_type_two, null);
        leftIcon = (ImageView) mView.findViewById(R.id.left_icon);
        mTextTitle = (TextView) mView.findViewById(R.id.toolbar_content);
        mLeftButton = (RelativeLayout) mView.findViewById(R.id.toolbar_leftbutton);
        mLeftText = (TextView) mView.findViewById(R.id.toolbar_lefttext);
        rlToolbarRoot = (RelativeLayout) mView.findViewById(R.id.rl_toolbar_root);
        line = mView.findViewById(R.id.line_toolbar);
        leftIcon.setFocusable(false);


        // These four views exist only for type 3, so hideTwoIconView, showRightTwoIcon and the
        // getters below need that type.
        showRightTwoIcon = (RelativeLayout) mView.findViewById(R.id.rl_right_two_icon);
        ivHead = (ImageView) mView.findViewById(R.id.iv_right);
        btAdd = (ImageView) mView.findViewById(R.id.bt_add);
        btInfo = (TextView) mView.findViewById(R.id.bt_info);
    }

    public TextView getBtInfo() {
        return btInfo;
    }

    public ImageView getIvHead() {
        return ivHead;
    }

    public ImageView getBtAdd() {
        return btAdd;
    }

    /**
     * This returns null unless the type is 2.
     */
    public SearchView getSearchView() {
        return search_view;
    }

    /**
     * This returns the search layout's back arrow, not mLeftButton, so it is null unless the type
     * is 2.
     */
    public View getLeftButton() {
        return iv_back;
    }

    /**
     * Used for type 0; it leaves tvRightButton and showRightTwoIcon unassigned.
     */
    private void initTypeZeroView() {
        mView = mInflater.inflate(R.layout.toolbar_type_one, null);
        leftIcon = (ImageView) mView.findViewById(R.id.left_icon);
        mTextTitle = (TextView) mView.findViewById(R.id.toolbar_content);
        mLeftButton = (RelativeLayout) mView.findViewById(R.id.toolbar_leftbutton);
        mLeftText = (TextView) mView.findViewById(R.id.toolbar_lefttext);
        mRightButton = (ImageView) mView.findViewById(R.id.toolbar_rightbutton);
        mRightText = (TextView) mView.findViewById(R.id.toolbar_righttext);
        rlToolbarRoot = (RelativeLayout) mView.findViewById(R.id.rl_toolbar_root);
        rlRight = (RelativeLayout) mView.findViewById(R.id.rl_right);
        line = mView.findViewById(R.id.line_toolbar);
        leftIcon.setFocusable(false);

        // The right icon and text are made non-focusable in the same way as the left icon.
        mRightButton.setFocusable(false);
        mRightText.setFocusable(false);

        setViewContentZero();
    }

    /**
     * 设置view相关内容
     */
    private void setViewContentZero() {
        // This needs the views from initTypeZeroView. If both a right icon and right text are set,
        // the text wins: the second block hides mRightButton after the first block showed it.
        rlToolbarRoot.setBackgroundResource(rootViewBgId);
        leftIcon.setImageResource(leftIconId);
        mTextTitle.setTextColor(textTitleColor);
        mTextTitle.setText(titleContent);
        if (rightIconId != 0) {
            rlRight.setVisibility(View.VISIBLE);
            mRightButton.setVisibility(View.VISIBLE);
            if (tvRightButton != null) {
                tvRightButton.setVisibility(View.GONE);
            }
        }
        // An empty string is treated the same as null, so the right text stays hidden.
        if (rightIconContent != null && !rightIconContent.equals("")) {
            rlRight.setVisibility(View.VISIBLE);
            mRightText.setVisibility(View.VISIBLE);
            mRightButton.setVisibility(View.GONE);
            mRightText.setText(rightIconContent);
        }
    }

    /**
     * There is no null check here, so this requires type 0 or 3, which assign leftIcon.
     */
    public void setLeftIcon(int resId) {
        leftIcon.setImageResource(resId);
    }

    /**
     * This requires type 3, the only type that assigns showRightTwoIcon.
     */
    public void hideTwoIconView() {
        showRightTwoIcon.setVisibility(View.GONE);
    }

    public void showRightTwoIcon() {
        showRightTwoIcon.setVisibility(View.VISIBLE);
    }

    /**
     * The null check makes this a no-op on types 1 and 2, which have no mTextTitle.
     */
    public void hideTitleView() {
        if (mTextTitle != null) {
            mTextTitle.setVisibility(View.GONE);
        }
    }

    public void hideLine() {
        if (line != null) {
            line.setVisibility(View.GONE);
        }
    }

    public void hideLeftView() {
        if (leftIcon != null) {
            leftIcon.setVisibility(View.GONE);
        }
    }

    public void hideRightView() {
        // Only type 0 assigns mRightButton, and it also assigns rlRight, so rlRight is usable
        // inside this check.
        if (mRightButton != null) {
            mRightButton.setVisibility(View.GONE);
            rlRight.setVisibility(View.GONE);
        }
    }

    public void showRightView() {
        if (mRightButton != null) {
            mRightButton.setVisibility(View.VISIBLE);
            rlRight.setVisibility(View.VISIBLE);
        }
    }

    public TextView getRightTextView() {
        return mRightText;
    }

    /**
     * This has no null checks and requires type 0. It hides the icon and shows the text in the
     * same right area.
     */
    public void showRightText(String text) {
        mRightButton.setVisibility(View.GONE);
        mRightText.setVisibility(View.VISIBLE);
        mRightText.setText(text);
        rlRight.setVisibility(View.VISIBLE);
    }

    /**
     * Only valid for types 0 and 3, whose left button the text replaces.
     */
    public void showLeftText(String text) {
        // Hiding the whole left container also removes its click target; showLeftText has no
        // inverse in this class.
        mLeftButton.setVisibility(View.GONE);
        mLeftText.setVisibility(View.VISIBLE);
        mLeftText.setText(text);
    }

    public void hideRightText() {
        if (tvRightButton != null) {
            tvRightButton.setVisibility(View.GONE);
            rlRight.setVisibility(View.VISIBLE);
        }
    }

    public void setToolbarBg(Drawable bg) {
        // Types 0 and 3 assign rlToolbarRoot, and the other types ignore the call.
        if (rlToolbarRoot != null) {
            rlToolbarRoot.setBackgroundDrawable(bg);
        }
    }

    public void showTitleView() {
        if (mTextTitle != null) {
            mTextTitle.setVisibility(View.VISIBLE);
        }
    }

    public void setRightButtonIcon(Drawable icon) {
        if (mRightButton != null) {
            mRightButton.setImageDrawable(icon);
            mRightButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This is the same as showRightText plus a text666 colour. The colour stays on for later
     * showRightText calls, which never reset it.
     */
    public void showRightTextBlue(String text) {
        mRightButton.setVisibility(View.GONE);
        mRightText.setVisibility(View.VISIBLE);
        mRightText.setText(text);
        mRightText.setTextColor(getResources().getColor(R.color.text666));
        rlRight.setVisibility(View.VISIBLE);
    }

    public void hideRightButtonIcon() {
        if (mRightButton != null) {
            mRightButton.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike the int overload, this also paints the icon white and gives its container the
     * white_bg background. The leftIcon check also covers mLeftButton, because both are assigned
     * together.
     */
    public void setLeftButtonIcon(Drawable icon) {
        if (leftIcon != null) {
            leftIcon.setImageDrawable(icon);
            leftIcon.setVisibility(View.VISIBLE);
            leftIcon.setBackgroundColor(Color.WHITE);
            mLeftButton.setBackgroundResource(R.drawable.white_bg);
        }

    }

    public void setLeftButtonIcon(int icon) {
        if (leftIcon != null) {
            leftIcon.setImageResource(icon);
            leftIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * colorId is a colour resource id resolved here, whereas the titleColor attribute and
     * setMiddleContent's color are colour values used directly.
     */
    public void setTitleColor(int colorId) {
        mTextTitle.setTextColor(context.getResources().getColor(colorId));
    }

    /**
     * This undoes hideTitleView because it also forces the title visible.
     */
    public void setMyTitleContent(String content) {
        mTextTitle.setText(content);
        mTextTitle.setVisibility(View.VISIBLE);
    }

    /**
     * This requires type 1, the only type that assigns tvTitleMiddle.
     */
    public void setMiddleContent(String middleText) {
        tvTitleMiddle.setText(middleText);
    }

    public void setMiddleContent(String middleText, int color) {
        tvTitleMiddle.setText(middleText);
        tvTitleMiddle.setTextColor(color);
    }

    public void setMiddleTBColor(int color) {
        rlMainRoot.setBackgroundColor(color);
    }

    /**
     * The listener sits on the rlRight container, so it fires for both the right icon and the
     * right text. It requires type 0.
     */
    public void setRightButtonOnClickLinster(OnClickListener linster) {
        rlRight.setOnClickListener(linster);
    }

    /**
     * This requires type 0 or 3, which assign mLeftButton.
     */
    public void setLeftButtonOnClickLinster(OnClickListener linster) {
        mLeftButton.setOnClickListener(linster);
    }

    public RelativeLayout getmLeftButton() {
        return mLeftButton;
    }

    /**
     * This returns the right container rlRight, not the ImageView mRightButton.
     */
    public RelativeLayout getmRightButton() {
        return rlRight;
    }

    public TextView getTvRightButton() {
        return tvRightButton;
    }

    /**
     * tvTitleLeft, tvTitleRight, leftIconButon, rightIconButon, isConfirmUser and isWeekUser are
     * set for type 1 only; on other types these setters and show methods throw NullPointerException.
     */
    public void setLeftTitleListener(OnClickListener leftTitleListener) {
        tvTitleLeft.setOnClickListener(leftTitleListener);
    }

    public void setrightTitleListener(OnClickListener leftTitleListener) {
        tvTitleRight.setOnClickListener(leftTitleListener);
    }

    public void setLeftIconButonClick(OnClickListener leftTitleListener) {
        leftIconButon.setOnClickListener(leftTitleListener);
    }

    public void setRightIconButonClick(OnClickListener leftTitleListener) {
        rightIconButon.setOnClickListener(leftTitleListener);
    }

    public ImageView getLeftIconButon() {
        return leftIconButon;
    }

    public ImageView getRightIconButon() {
        return rightIconButon;
    }

    /**
     * index is a drawable resource id.
     */
    public void setRightIconButonSrc(int index) {
        rightIconButon.setImageResource(index);
    }

    public void showIsConfirmUser() {
        isConfirmUser.setVisibility(View.VISIBLE);
    }

    public void showIsWeekUser() {
        isWeekUser.setVisibility(View.VISIBLE);
    }

    /**
     * Return null when the field is unset; toolbarLeftbutton, edSearch and ivCancel are never
     * assigned, and tvTitleRight is set for type 1 only.
     */
    public RelativeLayout getToolbarLeftbutton() {
        return toolbarLeftbutton != null ? toolbarLeftbutton : null;
    }

    public EditText getEdSearch() {
        return edSearch != null ? edSearch : null;
    }

    public ImageView getIvCancel() {
        return ivCancel != null ? ivCancel : null;
    }

    public TextView getTvTitleRight() {
        return tvTitleRight != null ? tvTitleRight : null;
    }
}
