/*
 * Text helpers: hint-colored edit text, '#' tag highlighting (either as HTML for a TextView or as
 * clickable colored spans), a two-step scroll to the top of a RecyclerView, a regex match
 * collector and an EXIF rotation reader. getSpannable relies on getAllSatisfyStr to find the #...#
 * tags, then locates each one in order within the text.
 */
package com.evdalia.wddgsocial.video.utils;

import android.content.Context;
import android.media.ExifInterface;
import android.text.Editable;
import android.text.Html;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdalia.wddgsocial.main.trends.model.bean.HotLabelListBean;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ViewUtil {


    /**
     * Puts text followed by hintStr into the field, colors only the hint part, moves the cursor to
     * the end and returns the combined string. With text "ab" and hint "cd", the span covers 2 to
     * 4. Null arguments count as empty.
     */
    public static String setEditTextColor(EditText editText, @ColorInt int textColor, String text, String hintStr) {
        if (text == null) {
            text = "";
        }
        if (hintStr == null) {
            hintStr = "";
        }
        SpannableString spannableString = new SpannableString(text + hintStr);
        ForegroundColorSpan textSpan = new ForegroundColorSpan(textColor);
        spannableString.setSpan(textSpan, text.length(), text.length() + hintStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setText(spannableString);
        Editable etext = editText.getText();
        Selection.setSelection(etext, etext.length());
        return editText.getText().toString();
    }


    /**
     * Splits title on '#', so odd-index pieces are those between a pair of marks. For example, "go
     * #fun# now" yields "go ", "fun" and " now", and "fun" is shown in blue as " #fun# ". Every
     * piece is HTML-escaped first, so user text shows literally instead of being parsed as markup.
     */
    public static void setEditTextColor(TextView
                                                tv, String title, List<HotLabelListBean> hotLabelBeans
    ) {
        List<String> list = new ArrayList<>();
        String resultText = "";     //最终展示拼接的html文本  字符串
        if (!TextUtils.isEmpty(title)) {
            String[] array = title.split("#");
            for (int i = 0; i < array.length; i++) {

                // Empty pieces, such as the one before a leading '#', add nothing; String.split
                // also drops trailing empty pieces.
                if (TextUtils.isEmpty(array[i])) {
                    resultText += "";
                } else if (i % 2 == 1) {                 //奇数位上 即 被 #号隔开的div的内容
                    resultText += "<font color='#0888ff'> #" + TextUtils.htmlEncode(array[i]) + "# </font>";
                } else
                    resultText += TextUtils.htmlEncode(array[i]);
            }

            // Falls back to the raw title when nothing was built; for example, a title made only
            // of '#' characters splits into an empty array.
            resultText = !TextUtils.isEmpty(resultText) ? resultText : title;
            //通过 Html.fromHtml()设置给TextView
            tv.setText(Html.fromHtml(resultText));
        } else {
            tv.setText("");
        }
        // The movement method is applied even when the text was cleared.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * Colors each #...# tag in str and, when a listener is given, makes the tag clickable, passing
     * its text including the '#' marks. Matches are collected first, then located left to right,
     * with each search starting after the previous hit so that a repeated tag maps to its
     * successive occurrences.
     */
    public static SpannableString getSpannable(Context context, CharSequence str, @ColorRes int colorId, OnSpanClickListener listener, CharSequence... keyWords
    ) {
        if (str == null || TextUtils.isEmpty(str.toString()))
            return new SpannableString("");

        // The pattern is non-greedy, so "#a# and #b#" yields "#a#" and "#b#" rather than one match
        // spanning both; an unpaired '#' is ignored. The list is not null here, because empty
        // input already returned above.
        List<String> list = getAllSatisfyStr(str.toString(), "#(([\\s\\S])*?)#");
        SpannableString msp;
        ForegroundColorSpan mFcs;

        int start = 0;
        String mStr = str.toString();
        int end;

        msp = new SpannableString(str.toString());
        for (int k = 0; k < list.size(); k++) {
            int startPos = start;
            String highLightStr = list.get(k);             //高亮显示内容
            mFcs = new ForegroundColorSpan(context.getResources().getColor(colorId));
            try {
                start = mStr.indexOf(highLightStr, startPos);              //当前关键词 在 mStr中的开始位置
            } catch (Exception e) {            //可能会出现一个 字符 的位置截取不到的情况
                start = getStartIndex(mStr, highLightStr);
                e.printStackTrace();
            }
            if (start >= 0) {                      //当前关键词 在 mStr中找到
                end = start + highLightStr.length();
                msp.setSpan(mFcs, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);          //高亮关键词（之所以重新使用 msp 是万一在 mStr中有多个关键词）
                if (listener != null) {
                    msp.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                            listener.onClick(highLightStr);

                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {

                        }
                    }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // Moving past the match keeps a tag that occurs twice from being highlighted at
                // the same spot twice.
                start += highLightStr.length();
            } else {
                //未找到时下次仍从上次的位置开始查找
                start = startPos;
            }
        }
        return msp;
    }

    private static int getStartIndex(String str, String keyword) {
        return str.indexOf(keyword);
    }

    public interface OnSpanClickListener {
        void onClick(String content);
    }


    /**
     * Needs a LinearLayoutManager, otherwise the cast throws. From first visible item 40, the
     * animation covers only items 5 down to 0.
     */
    public static void viewScrollToPosition(RecyclerView recyclerView) {
        //recyclerView的第一个可见view
        int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        LogUtils.log("firstVisibleItemPosition==" + firstVisibleItemPosition);
        //当可见view的位置大于参考值5时，先滚动到参考值5，然后再慢速上滚到顶部
        if (firstVisibleItemPosition > 5) {
            recyclerView.scrollToPosition(5);
        }
        recyclerView.smoothScrollToPosition(0);

    }

    /**
     * 获取字符串中的给出的所有格式的数据
     *
     * @param sourchStr
     * @param replaceStr
     * @return
     */
    private static ArrayList<String> getAllSatisfyStr(String sourchStr, String replaceStr) {
        //判断字符串是否为空
        if (sourchStr == null || sourchStr.isEmpty()) {
            // Callers get null, not an empty list, for a null or empty source.
            return null;
        }
        ArrayList<String> list = new ArrayList<String>();

        //判断传入的格式是否为空
        if (replaceStr == null || replaceStr.isEmpty()) {
            // An empty pattern returns the whole source as the single entry.
            list.add(sourchStr);
            return list;
        }

        //正则匹配全部的格式数据
        Pattern p = Pattern.compile(replaceStr);
        // Each find continues after the previous match, so the collected matches never overlap and
        // stay in text order.
        Matcher m = p.matcher(sourchStr);
        while (m.find()) {
            list.add(m.group());
        }
        return list;
    }


    /**
     * Maps the EXIF orientation tag to 90, 180 or 270 degrees. Any other case gives 0: a normal,
     * missing or mirrored orientation, an empty path, or a file that cannot be read.
     */
    public static int readPictureDegree(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0;
        }

        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
        }

        return degree;
    }
}
