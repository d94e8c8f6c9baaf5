/*
 * Shows the device's phone contacts with each number's invite state and lets the user invite a
 * contact. When the stored "userInvite" value equals today's DateUtil date string, the list is
 * loaded asynchronously from cached UserContact rows. Otherwise the cache is wiped, and the
 * contacts are read once contact permission is held. They are cleaned and capped at 200, their
 * states are queried from the server in one request, merged into dealData and saved through
 * ContactController. Tapping a row whose Status is not 3 opens the share dialog. Confirming it
 * sends an invite and marks that number 3 in memory and in the database.
 */
package com.evdalia.wddgsocial.main.sessions.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.socialize.UMShareAPI;
import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.base.BaseActivity;
import com.evdalia.wddgsocial.common.base.BaseParams;
import com.evdalia.wddgsocial.common.iml.OnMainListener;
import com.evdalia.wddgsocial.common.network.NetworkCallback;
import com.evdalia.wddgsocial.common.network.NetworkHelper;
import com.evdalia.wddgsocial.common.utils.DateUtil;
import com.evdalia.wddgsocial.common.utils.JinjinUtil;
import com.evdalia.wddgsocial.common.utils.JsonUtil;
import com.evdalia.wddgsocial.common.utils.PhoneUtil;
import com.evdalia.wddgsocial.common.utils.SpUtil;
import com.evdalia.wddgsocial.common.utils.ToastUtil;
import com.evdalia.wddgsocial.main.mine.model.bean.TeamShareBean;
import com.evdalia.wddgsocial.main.mine.view.adapter.PhoneContactAdapter;
import com.evdalia.wddgsocial.main.model.ItemBean;
import com.evdalia.wddgsocial.main.model.ItemListBean;
import com.evdalia.wddgsocial.main.model.db.UserContact;
import com.evdalia.wddgsocial.main.sessions.controller.ContactController;
import com.evdalia.wddgsocial.main.sessions.model.bean.PhoneBean;
import com.evdalia.wddgsocial.main.sessions.model.params.PersonStateParams;
import com.evdalia.wddgsocial.video.utils.LogUtils;
import com.evdalia.wddgsocial.video.view.dialog.MyDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.litepal.LitePal;
import org.litepal.crud.callback.FindMultiCallback;

/**
 * 通讯录
 */

public class ContactListActivity extends BaseActivity {

    private ImageView mIvActionbar;
    private TextView mTvActionbarTitle;
    private RecyclerView rv_content;
    private PhoneContactAdapter adapter;
    /**
     * The raw contacts read by PhoneUtil; dealData is built from them.
     */
    private List<PhoneBean> phoneBeans;
    /**
     * The list given to the adapter. It is cleared and refilled in place and followed by
     * notifyDataSetChanged, and its Status values are what a tap checks.
     */
    private List<PhoneBean> dealData;
    private String[] mPermissions = {Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS};
    /**
     * Only used to carry the new status when invited rows are updated.
     */
    private UserContact dataBean;
    private String myPhone;
    private ContactController controller;
    private String dataStr;
    /**
     * The share payload for the clipboard dialog, filled once in initActivity and reused on every
     * tap.
     */
    private TeamShareBean bean;

    @Override
    public int getLayout() {
        return R.layout.activity_contact_list;
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean refreshData() {
        return false;
    }

    @Override
    protected void initListener() {
        mIvActionbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (JinjinUtil.isFastDoubleClick()) {
                    return;
                }
                finish();
            }
        });

        adapter.setOnAdapterItemClickListener((item, position, tv_add) -> {
            if (item != null) {
                // Status 3 is what a successful invite sets below, so rows already invited ignore
                // taps.
                if (item.Status == 3) {
                    return;
                }
                doAction(item, tv_add);
            }
        });
    }

    private void doAction(PhoneBean item, TextView tv_add) {
        // The dialog text is fixed and the same for every contact.
        bean.setTextContent("【口令】这是分享的口令");
        MyDialog.showClipboardDialog(ContactListActivity.this, bean, new OnMainListener() {
            @Override
            public void action() {
                // The button is restyled as soon as the user confirms, before the invite request
                // answers, and stays that way if it fails.
                tv_add.setBackground(getDrawable(R.drawable.shape_common_round_app_color_gay_6dp));
                tv_add.setTextColor(getResources().getColor(R.color.white));
                showLoading();
                PersonStateParams params = new PersonStateParams();
                params.Mobiles = new ArrayList<>();
                // The invite is sent for this single number, using the same signed request shape
                // as the status query.
                params.Mobiles.add(item.telPhone);
                String json = JsonUtil.toJson(params);
                BaseParams bp = BaseParams.createBasicParams();
                bp.setData(json);
                bp.setSign(JinjinUtil.getSign(bp.getTimeStamp(), json));
                controller.inviteFriend("https://api.social.example/api/JJ_User/InviteMobile", JsonUtil.toJson(bp), new NetworkCallback() {
                    @Override
                    public void onFail(String msg) {
                        LogUtils.log(msg);
                        closeLoading();
                    }

                    @Override
                    public void onSuccess(String result) {
                        LogUtils.log(result);
                        closeLoading();
                        // The in-memory row is set to 3 first, so a second tap in this session is
                        // ignored even before the database write.
                        item.Status = 3;
                        dataBean = new UserContact();
                        dataBean.setStatus(item.Status);
                        // Writes the new status to every cached row whose phone equals this
                        // number, so a same-day reload from the cache shows it as invited.
                        dataBean.updateAll("phone = ?", item.telPhone);

                    }
                });
            }

            @Override
            public void agree() {

            }

            @Override
            public void notAgree() {

            }
        });
    }

    @Override
    public void initView() {
        mIvActionbar = (ImageView) findViewById(R.id.iv_action_bar);
        mTvActionbarTitle = (TextView) findViewById(R.id.tv_action_bar_title);

        rv_content = findViewById(R.id.rv_content);
        mTvActionbarTitle.setText(R.string.phone_contact_list);

        rv_content.setLayoutManager(new LinearLayoutManager(ContactListActivity.this));
        adapter = new PhoneContactAdapter(ContactListActivity.this, dealData);
        rv_content.setAdapter(adapter);
    }

    @Override
    public void initActivity() {
        dealData = new ArrayList<>();
        myPhone = SpUtil.getString("phoneNumber");
        controller = new ContactController(this);
        dataStr = SpUtil.getString("userInvite");
        // The cache is only used when the stored value matches today's date string; on any other
        // day, or when none is stored, everything is rebuilt from the device contacts.
        if (!TextUtils.isEmpty(dataStr) && dataStr.equals(DateUtil.getDateString())) {
            LitePal.findAllAsync(UserContact.class).listen(new FindMultiCallback<UserContact>() {
                @Override
                public void onFinish(List<UserContact> t) {
                    dealData.clear();
                    for (UserContact userContact : t) {
                        // The size is checked before each add, so at most 200 rows are loaded:
                        // after the 200th add the size is 200 and the loop stops.
                        if (dealData.size() > 199) {
                            break;
                        }
                        dealData.add(new PhoneBean(userContact.getName(), userContact.getPhone(), userContact.getStatus()));
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }else {

            // The cached rows are deleted before the rebuild, so contacts from an earlier day do
            // not linger next to the new ones.
            LitePal.deleteAll(UserContact.class);
            if (!isAllGranted(mPermissions)) {
                // Without permission the read is deferred to permissionsGranted, which runs the
                // same two steps as the branch below.
                permissionsDynamic(mPermissions);
            } else {
                phoneBeans = new PhoneUtil(this).getPhone();
                dealData();
            }
        }

        // 分享相关
        this.bean = new TeamShareBean();
        // Identity fields for the share dialog come from the stored profile, with the user id and
        // number turned into strings.
        bean.setShareName(SpUtil.getString("userNickName"));
        bean.setShareHeadUrl(SpUtil.getString("userAvatar"));
        bean.setShareId(SpUtil.getString("imId"));
        bean.setShareType("12");
        bean.setUserId(SpUtil.getLong("userId") + "");
        bean.setUserNo(SpUtil.getLong("userNo") + "");
    }

    private void dealData() {
        dealData.clear();
        if (this.phoneBeans != null && this.phoneBeans.size() > 0) {
            for (PhoneBean phoneBean : this.phoneBeans) {
                // Removes whitespace and hyphens, so "123 4567-8901" becomes "12345678901", which
                // has 11 characters.
                String newPhone = phoneBean.telPhone.replaceAll("[[\\s-]]", "");
                // The cap is tested before the filters, so it counts only accepted numbers and
                // stops once 200 are kept.
                if (dealData.size() > 199) {
                    break;
                }
                if (!TextUtils.isEmpty(newPhone)) {
                    // A number is kept if it has exactly 11 characters or starts with +86;
                    // anything else is dropped.
                    if (newPhone.length() == 11 || newPhone.startsWith("+86")) {
                        // Numbers that contain the user's own stored phone are skipped, which also
                        // catches a +86 form of it.
                        if (!newPhone.contains(myPhone)) {
                            phoneBean.telPhone = newPhone;
                            phoneBean.Status = 0;
                            LogUtils.log(phoneBean.name + "-----------------" + newPhone);
                            dealData.add(phoneBean);
                        }
                    }
                }
            }
            // The server query only runs when contacts were read; with none, dealData stays empty
            // and nothing is sent.
            getDataByPhone(dealData);
        }
    }

    /**
     * Sends every kept number in one signed request. Numbers the server does not mention keep
     * Status 0.
     */
    private void getDataByPhone(List<PhoneBean> listPhone) {
        PersonStateParams params = new PersonStateParams();
        params.Mobiles = new ArrayList<>();
        for (PhoneBean phoneBean : listPhone) {
            params.Mobiles.add(phoneBean.telPhone);
        }
        String json = JsonUtil.toJson(params);
        BaseParams bp = BaseParams.createBasicParams();
        bp.setData(json);
        bp.setSign(JinjinUtil.getSign(bp.getTimeStamp(), json));

        NetworkHelper.getInstance().postAsync("https://api.social.example/api/JJ_User/QueryLocalMobileStatus", JsonUtil.toJson(bp),
                new NetworkCallback() {
                    @Override
                    public void onFail(String msg) {
                        LogUtils.log(msg);
                    }

                    @Override
                    public void onSuccess(String response) {
                        LogUtils.log(response);
                        dealData2(response);
                    }
                }
        );
    }

    /**
     * Merges the server's statuses into dealData by exact match of Mobile to the cleaned telPhone,
     * refreshes the list and then saves all rows, including unmatched ones with Status 0.
     */
    private void dealData2(String response) {
        if (response == null) {
            return;
        }
        if (dealData == null) {
            return;
        }
        ItemListBean itemListBean = JsonUtil.fromJson(response, ItemListBean.class);
        if (itemListBean == null) {
            return;
        }
        List<ItemBean> list = itemListBean.getList();
        // Each returned item is compared with every row, so a number that appears twice in the
        // contacts gets the status on both rows.
        for (ItemBean itemBean : list) {
            for (PhoneBean phoneBean : dealData) {
                if (!TextUtils.isEmpty(itemBean.Mobile)) {
                    if (itemBean.Mobile.equals(phoneBean.telPhone)) {
                        phoneBean.Status = itemBean.Status;
                        LogUtils.log(phoneBean.name + "-----------------" + phoneBean.toString());
                    }
                }
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        controller.saveToDb(dealData);
    }

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ContactListActivity.class);
        // With SINGLE_TOP, starting this screen while it is already on top does not stack a second
        // copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public void permissionsGranted(String[] permission) {
        super.permissionsGranted(permission);
        phoneBeans = new PhoneUtil(this).getPhone();
        dealData();
    }

    @Override
    public void permissionsDenied(String[] permission) {
        super.permissionsDenied(permission);
        List<String> permissionsList = Arrays.asList(permission);
        // Each denied contact permission shows its own toast, so denying both gives two, and the
        // screen then closes because no list can be built.
        if (permissionsList.contains(Manifest.permission.READ_CONTACTS)) {
            ToastUtil.shortShow("权限被禁止了");
        }
        if (permissionsList.contains(Manifest.permission.WRITE_CONTACTS)) {
            ToastUtil.shortShow("权限被禁止了");
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the Umeng share SDK so share flows started from this screen get
        // their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
