/*
 * Reads every phone-number row that the contacts provider exposes, with its display name, into
 * PhoneBean objects sorted by name in the device's locale.
 */
package com.evdalia.wddgsocial.common.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.evdalia.wddgsocial.main.sessions.model.bean.PhoneBean;
import com.evdalia.wddgsocial.video.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class PhoneUtil {
    // 姓名
    public static final String NAME = ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME;
    // 电话
    public static final String NUM = ContactsContract.CommonDataKinds.Phone.NUMBER;
    // 联系人提供者的uri
    private Uri phoneUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
    private Context context;

    public PhoneUtil(Context context) {
        this.context = context;
    }

    public List<PhoneBean> getPhone() {
        List<PhoneBean> list = new ArrayList<>();
        // 内容解析者
        ContentResolver resolver = context.getContentResolver();
        // 按姓名排序查询号码和姓名
        String order = NAME+" COLLATE LOCALIZED";
        // The query needs the contacts read permission; each row is one phone number, so a contact
        // with two numbers yields two beans with the same name.
        Cursor cursor = resolver.query(phoneUri, new String[]{NUM, NAME}, null, null, order);
        PhoneBean bean;
        while (cursor.moveToNext()) {
            // Columns are looked up by name, so the projection order does not matter; the third
            // argument is always 0.
            bean = new PhoneBean(cursor.getString(cursor.getColumnIndex(NAME)),
                    cursor.getString(cursor.getColumnIndex(NUM)),0);
            LogUtils.log(bean.toString());
            list.add(bean);
        }
        // 一定要关闭 close
        cursor.close();
        return list;
    }


}
