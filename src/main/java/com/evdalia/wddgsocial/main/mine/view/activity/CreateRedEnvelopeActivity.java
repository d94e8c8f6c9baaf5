/*
 * Drives a red-envelope form whose money and count fields are filled only through an on-screen
 * VirtualKeyboardView. Tapping a field records which one is active in onclickTag and slides the
 * keyboard in; the keyboard's back control slides it out. onItemClickListener maps grid positions
 * to edits of the active field: appending a key's "name" value, appending a dot at most once, or
 * deleting the last character. initListener uses the views and gridView that initView binds, so
 * initView must run first; the animations from initActivity are needed before any field is tapped.
 */
package com.evdalia.wddgsocial.main.mine.view.activity;

import android.text.InputType;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.base.BaseActivity;
import com.evdalia.wddgsocial.common.custom.weight.VirtualKeyboardView;
import com.evdalia.wddgsocial.video.utils.LogUtils;

import java.util.ArrayList;
import java.util.Map;

public class CreateRedEnvelopeActivity extends BaseActivity {

    private Animation enterAnim;
    private Animation exitAnim;
    private VirtualKeyboardView virtualKeyboardView;
    private EditText et_money;
    private GridView gridView;
    private EditText et_count;
    /**
     * Key entries from the keyboard view, indexed by grid position; each entry's "name" value is
     * the text a key appends.
     */
    private ArrayList<Map<String, String>> valueList;

    /**
     * Scratch text shared by the key handlers for reading and rewriting the active field.
     */
    private String amount;
    /**
     * "money" or "count"; set only by tapping a field, which is also the only code here that makes
     * the keyboard visible, so it is set before any key can be pressed.
     */
    private String onclickTag;


    @Override
    protected void initListener() {
        virtualKeyboardView.getLayoutBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plays the exit animation, then hides the keyboard.
                virtualKeyboardView.startAnimation(exitAnim);
                virtualKeyboardView.setVisibility(View.GONE);
            }
        });
        et_money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onclickTag = "money";
                LogUtils.log("et_money------------------------");
                virtualKeyboardView.startAnimation(enterAnim);
                    virtualKeyboardView.setVisibility(View.VISIBLE);
            }
        });

        //设置按钮的点击事件
        gridView = virtualKeyboardView.getGridView();
        gridView.setOnItemClickListener(onItemClickListener);

        et_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onclickTag = "count";
                LogUtils.log("et_count------------------------");
                    virtualKeyboardView.startAnimation(enterAnim);
                    virtualKeyboardView.setVisibility(View.VISIBLE);
            }
        });
    }


    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Positions 0 to 8 and 10 append their name value; 9 and 11 are handled in the else
            // branch. Example: money "12" plus position 10 becomes "12" followed by that key's
            // name.
            if (position < 11 && position != 9) {//点击0-9按钮
                switch (onclickTag) {
                    case "money":
                        String money = et_money.getText().toString().trim() + valueList.get(position).get("name");
                        et_money.setText(money);
                        // After setText, this puts the caret after the last character.
                        et_money.setSelection(et_money.getText().length());
                        break;

                    case "count":
                        amount = et_count.getText().toString().trim();
                        amount += valueList.get(position).get("name");
                        et_count.setText(amount);
                        et_count.setSelection(et_count.getText().length());
                        break;
                }
            } else {

                if (position == 9) {//小数点只能输入一次
                    switch (onclickTag) {
                        case "money":
                            amount = et_money.getText().toString().trim();
                            // A field already holding a dot is left unchanged, e.g. "12.5" stays
                            // "12.5", while "12" gets the key's name appended.
                            if (!amount.contains(".")){
                                amount += valueList.get(position).get("name");
                                et_money.setText(amount);
                                et_money.setSelection(et_money.getText().length());

                            }
                            break;
                        case "count":
                            amount = et_count.getText().toString().trim();
                            if (!amount.contains(".")){

                                amount += valueList.get(position).get("name");
                                et_count.setText(amount);
                                et_count.setSelection(et_count.getText().length());
                            }
                            break;
                    }
                }

                if (position == 11) {//删 除
                    switch (onclickTag) {
                        case "money":
                            amount = et_money.getText().toString().trim();
                            if (amount.length() > 0) {
                                // Text is trimmed, then its last character dropped, e.g. "12.5"
                                // becomes "12."; empty text is left as is.
                                amount = amount.substring(0, amount.length() - 1);
                                et_money.setText(amount);
                                et_money.setSelection(et_money.getText().length());
                            }
                            break;

                        case "count":
                            amount = et_count.getText().toString().trim();
                            if (amount.length() > 0) {
                                amount = amount.substring(0, amount.length() - 1);
                                et_count.setText(amount);
                                et_count.setSelection(et_count.getText().length());
                            }
                            break;
                    }
                }
            }
        }
    };

    @Override
    public int getLayout() {
        return R.layout.activity_create_red_envelope;
    }

    @Override
    public void initView() {
        et_money = (EditText) findViewById(R.id.et_money);
        virtualKeyboardView = (VirtualKeyboardView) findViewById(R.id.virtualKeyboardView);
        valueList = virtualKeyboardView.getValueList();
        virtualKeyboardView.setVisibility(View.GONE);
        et_count = (EditText) findViewById(R.id.et_count);
        //让系统键盘显示不了，显示的是自定义的键盘
        et_money.setInputType(InputType.TYPE_NULL);
        et_count.setInputType(InputType.TYPE_NULL);
    }

    @Override
    public void initActivity() {
        // Loaded here because the field and back click handlers play them on every show and hide.
        enterAnim = AnimationUtils.loadAnimation(this, R.anim.push_bottom_in);
        exitAnim = AnimationUtils.loadAnimation(this, R.anim.push_bottom_out);
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean refreshData() {
        return false;
    }
}
