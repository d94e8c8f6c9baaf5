/*
 * Stores phone contacts in the local LitePal database on a background thread and forwards friend
 * invitations to the server. saveToDb skips entries with an empty number, a number already stored
 * or a number of an unaccepted form. It saves the rest in one batch and records the current date
 * under the "userInvite" preference.
 */
package com.evdalia.wddgsocial.main.sessions.controller;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.evdalia.wddgsocial.common.network.NetworkCallback;
import com.evdalia.wddgsocial.common.network.NetworkHelper;
import com.evdalia.wddgsocial.common.utils.DateUtil;
import com.evdalia.wddgsocial.common.utils.SpUtil;
import com.evdalia.wddgsocial.main.model.db.UserContact;
import com.evdalia.wddgsocial.main.sessions.model.bean.PhoneBean;
import com.evdalia.wddgsocial.main.sessions.view.activity.ContactListActivity;
import com.evdalia.wddgsocial.video.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class ContactController {

    private ContactListActivity mActivity;
    /**
     * Overwritten by each database lookup in saveToDb on the worker thread, so it holds only the
     * rows for the last number checked.
     */
    private List<UserContact> userContacts;

    public ContactController(ContactListActivity contactListActivity) {
        this.mActivity = contactListActivity;
    }

    // 保存联系人信息到数据库中
    public void saveToDb(List<PhoneBean> phoneBeans) {
        if (phoneBeans == null || phoneBeans.size() <= 0) {
            return;
        }

        // The lookups and the batch save run off the calling thread; the method returns at once
        // and gives no signal when saving ends.
        new Thread(new Runnable() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void run() {
                LogUtils.log("phone==" + phoneBeans.size());
                List<UserContact> setData = new ArrayList<>();
                for (PhoneBean phoneBean : phoneBeans) {
                    if (TextUtils.isEmpty(phoneBean.telPhone)) {
                        continue;
                    }

                    // 当前从数据库中查询一下，如果联系电话已存在就不保存了
                    userContacts = LitePal.where("phone = ?", phoneBean.telPhone)
                            .find(UserContact.class);
                    // Duplicates are checked only against rows already in the database, not
                    // against numbers added earlier in this loop.
                    if (userContacts != null && userContacts.size() != 0) {
                        continue;
                    }

                    // A number is kept if it has exactly 11 characters or starts with "+86":
                    // "13800000000" and "+8613800000000" pass, while "5551234" is skipped.
                    if (phoneBean.telPhone.length() != 11 && !phoneBean.telPhone.startsWith("+86")) {
                        continue;
                    }

                    setData.add(new UserContact(phoneBean.name, phoneBean.telPhone, phoneBean.Status));
                }

                // 保存数据
                LitePal.saveAll(setData);
                // The date is written even when every entry was filtered out and nothing was
                // saved.
                SpUtil.saveString("userInvite", DateUtil.getDateString());
            }
        }).start();
    }

    // 邀请好友
    public void inviteFriend(String url, String json, NetworkCallback callback) {
        NetworkHelper.getInstance().postAsync(url, json, callback);
    }

}
