/*
 * Turns an EditText into a tag editor in which each tag is a "#name#" run of text handled as one
 * unit. A text watcher keeps a list of shown tags in step with the text. It adds stored tags found
 * in the text, drops tags whose whole text is deleted, makes a backspace into a tag select the
 * whole tag, and recolours every tag occurrence. The selection hook keeps the cursor out of tag
 * interiors. Tags enter through setObject, or through the list given to setAutoAddTag when their
 * text appears.
 */
package com.evdalia.wddgsocial.video.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.main.trends.model.bean.HotLabelListBean;
import com.evdalia.wddgsocial.video.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 自定义标签编辑器
 */

public class TagEditTextView extends AppCompatEditText {

    private static final int FOREGROUND_COLOR = Color.parseColor("#ffffff"); // 前景颜色
    private static final int BACKGROUND_COLOR = Color.parseColor("#cccccc"); // 背景颜色(光标选中的颜色)
    /**
     * Length of the text after the last change that was not a tag-selecting backspace; a smaller
     * new length is how afterTextChanged detects a deletion.
     */
    private int preTextLength = 0; // 删除之前文本的长度
    /**
     * Filled on every change, not only on deletions, so onTextChanged can cut the removed
     * characters out of it by their offsets.
     */
    private String removeTag;//删除之前 文本的内容
    private int mForegroundColor = FOREGROUND_COLOR;
    private int mBackgroundColor = BACKGROUND_COLOR; // 光标的颜色
    private List<HotLabelListBean> mTObjectsList = new ArrayList<>(); // 保存展示在EditText中的标签列表
    /**
     * Replaced by setAutoAddTag; onTextChanged scans it on every change.
     */
    private List<HotLabelListBean> tag_list = new ArrayList<>();//保存所有的标签列表 (将编辑之前 传入的是数据给保存起来)
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (TextUtils.isEmpty(s)) {
                removeTag = "";
            } else {
                removeTag = s.toString();
            }
            LogUtils.log("删除==beforeTextChanged=" + removeTag);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Every stored tag found as "#name#" in the current text is registered once in the
            // displayed tag list, without inserting any text.
            for (HotLabelListBean tag : tag_list) {
                if (!mTObjectsList.contains(tag) && s.toString().contains(String.format("#%s#", tag.name))) {
                    // The stored name is rewritten to its wrapped form, so later comparisons with
                    // deleted text and span searches match the text as shown.
                    tag.name = String.format("#%s#", tag.name);
                    mTObjectsList.add(tag);
                }
            }
            /**
             * 监听 删除的动作
             */
            if (!TextUtils.isEmpty(s) && before > 2) {
                // Only replacements of more than two characters are checked. The removed text is
                // cut from the snapshot taken before the change, and a tag is dropped only when
                // that text equals its whole name; deleting a selected "#cat#" gives before 5 and
                // substring "#cat#".
                String substring = removeTag.substring(start, start + before);
                for (int i = 0; i < mTObjectsList.size(); i++) {
                    HotLabelListBean tag = mTObjectsList.get(i);
                    if (substring.equals(tag.name)) {
                        mTObjectsList.remove(tag);
                    }
                }
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            Editable text = getText();
            String content = editable.toString();
            int after = content.length();
            // Worked case: text "#cat# " has length 6. A backspace removes the space and leaves
            // "#cat#" with the cursor at 5, inside the tag's range 0..5, so the whole tag is
            // selected and shaded instead of shrinking, and the next backspace deletes it in one
            // step.
            if (after < preTextLength) {
                final int curIndex = getSelectionStart();
                // 如果当前选择了一段文字, 直接执行默认的删除操作
                if (curIndex != getSelectionEnd()) {
                    return;
                }
                if (mTObjectsList != null && mTObjectsList.size() > 0) {
                    int start = 0;
                    int end = 0;
                    for (int i = 0; i < mTObjectsList.size(); i++) {
                        final String s = mTObjectsList.get(i).name;
                        // 未找到时 start 为 -1, 下一个标签从头查找
                        start = getText().toString().indexOf(s, start);
                        if (start != -1) {
                            end = start + s.length();
                            // A cursor at 0 never triggers the selection, and a cursor on either
                            // edge of a tag counts as inside it.
                            if (curIndex != 0 && curIndex >= start && curIndex <= end) {
                                setSelection(start, end);
                                text.setSpan(new BackgroundColorSpan(mBackgroundColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                // Returning here skips updating preTextLength and recolouring, so
                                // the length before this backspace stays the reference.
                                return;
                            }
                            // The next tag is searched from the end of this one, so tags are
                            // matched in text order.
                            start = end;
                        }
                    }
                }
            }
            preTextLength = after; // 更新已删除前文本长度

            refreshEditTextUI(text.toString());
        }
    };

    public TagEditTextView(Context context) {
        super(context);
        init();
    }

    public TagEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TagEditTextView);
        // The background (highlight) colour is read from the first entry of the styleable array
        // and the foreground colour from the second, each falling back to its constant.
        mBackgroundColor = a.getColor(0, BACKGROUND_COLOR);
        mForegroundColor = a.getColor(1, FOREGROUND_COLOR);
        a.recycle();
        init();
    }


    public TagEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TagEditTextView);
        mBackgroundColor = a.getColor(0, BACKGROUND_COLOR);
        mForegroundColor = a.getColor(1, FOREGROUND_COLOR);
        a.recycle();
        init();
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        if (mTObjectsList == null || mTObjectsList.size() == 0) {
            return;
        }
        // A collapsed cursor ends any tag highlight left by afterTextChanged.
        if (selStart == selEnd) {
            Editable text = getText();
            for (BackgroundColorSpan span : text.getSpans(0, text.length(), BackgroundColorSpan.class)) {
                text.removeSpan(span);
            }
        }
        int start = 0;
        for (int i = 0; i < mTObjectsList.size(); i++) {
            String s = mTObjectsList.get(i).name;
            int length = getText().toString().length();

            // 光标落在标签内部时, 移到标签之后
            while ((start = getText().toString().indexOf(s, start)) != -1) {
                int end = start + s.length();
                // A cursor after a tag's first character and up to its end is moved one past the
                // tag, over the space setObject inserts, or to the tag's end when the tag closes
                // the text. In "#cat# x" a cursor at 2 moves to 6, and the selection change this
                // causes re-enters this method and stays put because 6 is past the tag.
                if (selStart > start && selStart <= end) {
                    if (end + 1 > length) {
                        setSelection(end);
                    } else {
                        setSelection(end + 1);
                    }
                    break;
                }
                start = end;
            }
        }
    }

    /**
     * 编辑 的时候 将之前的数据 保存起来
     */
    public void setAutoAddTag(List<HotLabelListBean> tagList) {
        // Keeps the caller's list object itself; its names are rewritten to "#name#" when matched.
        this.tag_list = tagList;
    }


    /**
     * 初始化选中颜色 监听事件
     */
    private void init() {
        // Runs from every constructor and again after setObject, re-attaching the watcher that
        // setObject detached.
        removeTag = "";
        addTextChangedListener(textWatcher);
    }

    /**
     * 刷新UI
     *
     * @param content EText当前的内容
     */
    private void refreshEditTextUI(String content) {
        if (mTObjectsList.size() == 0)
            return;
        // Emptied text clears all tracked tags.
        if (TextUtils.isEmpty(content)) {
            mTObjectsList.clear();
            return;
        }
        Editable editable = getText();

        int start = 0;
        for (int i = 0; i < mTObjectsList.size(); i++) {
            final String s = mTObjectsList.get(i).name;
            // Each occurrence gets a foreground span over its full length and the search resumes
            // after it; on a miss start stays -1, which indexOf treats as 0 for the next tag.
            for (; start <= length(); start += s.length()) {
                start = content.indexOf(s, start);
                if (start == -1) {
                    break;
                }
                editable.setSpan(new ForegroundColorSpan(mForegroundColor), start, start + s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }


    /**
     * 定义标签对象;
     * 将object插入到edittext (核心方法)
     *
     * @param resetListener true 插入时暂停内容监听, 插入后重新启用;false 不改动内容监听
     */
    public void setObject(HotLabelListBean object, boolean resetListener) {
        if (resetListener) {
            // Detaching the watcher keeps the insertion from being processed as a typed change.
            removeTextChangedListener(textWatcher);
        }
        if (object == null) {
            return;
        }
        String separator = "#";
        String tag = object.name;
        // Names already wrapped in "#" are used as they are; otherwise "cat" becomes "#cat#".
        if (object.name.startsWith("#") && object.name.endsWith("#")) {
            separator = "";
        }
        if (TextUtils.isEmpty(tag))
            return;

        String fullTag = separator + tag + separator;
        // The bean's name is overwritten with the wrapped form, and the bean joins the shown list
        // before the text is inserted.
        object.name = fullTag.trim();
        mTObjectsList.add(object);
        int selectionStart = getSelectionStart();
        Editable editable = getText();
        // With no cursor (start -1) the tag is registered but no text is inserted; otherwise the
        // tag plus a trailing space goes in at the cursor.
        if (selectionStart >= 0) {
            editable.insert(selectionStart, fullTag + " ");
            setSelection(getSelectionStart());
        }
        if (resetListener) {
            init();
        }
    }

    /**
     * 获取已选中的对象列表
     */
    public List<HotLabelListBean> getObjects() {
        // Returns the live list, so changes made by the caller affect this view's tracking.
        return mTObjectsList;
    }
}
