/*
 * Lets the user pick one chat, or several, from a searchable contact or team list, and hands the
 * chosen ids back to the caller. onCreate wires things in a fixed order: intent extras first,
 * because the label text and the data provider depend on them, then the views, the list adapter,
 * the list, the avatar strip, and finally the first load. In single mode a pick returns at once
 * through onSelected. In multi mode, switched from the toolbar, the selection in contactAdapter
 * and the avatar strip are kept in step. The label below the toolbar opens a fuller contact or
 * team picker, and its result is merged back in onActivityResult.
 */
package com.evdalia.wddgsocial.action.dm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.common.app.base.util.ToastUtil;
import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.item.ContactIdFilter;
import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nim.uikit.business.contact.core.item.ContactItemFilter;
import com.netease.nim.uikit.business.contact.core.model.ContactGroupStrategy;
import com.netease.nim.uikit.business.contact.core.model.IContact;
import com.netease.nim.uikit.business.contact.core.provider.ContactDataProvider;
import com.netease.nim.uikit.business.contact.core.provider.TeamMemberDataProvider;
import com.netease.nim.uikit.business.contact.core.query.IContactDataProvider;
import com.netease.nim.uikit.business.contact.core.query.TextQuery;
import com.netease.nim.uikit.business.contact.core.viewholder.LabelHolder;
import com.netease.nim.uikit.business.contact.selector.adapter.ContactSelectAdapter;
import com.netease.nim.uikit.business.contact.selector.adapter.ContactSelectAvatarAdapter;
import com.netease.nim.uikit.business.contact.selector.viewholder.ContactsMultiSelectHolder;
import com.netease.nim.uikit.business.contact.selector.viewholder.ContactsSelectHolder;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.evdalia.baselib.base.BaseActivity;
import com.evdalia.baselib.widget.WdToolBar;
import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.widget.MyDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//带搜索的联系人、群组选择器
public class SearchContactActivity extends BaseActivity implements SearchView.OnQueryTextListener {

    public static final String EXTRA_DATA = "EXTRA_DATA";//选择联系人时，携带的参数
    /**
     * Also the key read from the sub-pickers' results in onActivityResult, so both sides must use
     * the same name.
     */
    public static final String RESULT_DATA = "RESULT_DATA";//选择联系人返回，返回的参数
    /**
     * Request codes for the two sub-pickers opened from tv_more_label; onActivityResult handles
     * both the same way.
     */
    public final static int REQUEST_CODE_CONTACT = 11;
    public final static int REQUEST_CODE_TEAM = 12;


    // contact adapter
    private ContactSelectAdapter contactAdapter;

    // contact list view
    private ListView listView;

    /**
     * Its text drives onQueryTextChange; its weight and visibility are also rewritten by
     * resetLayout and by the adapter's onPostLoad.
     */
    private SearchView searchView;
    // contact select area
    private HorizontalScrollView scrollViewSelected;
    /**
     * Holds the contacts picked in multi mode as avatars; every select or cancel path updates it
     * by hand alongside contactAdapter's selected rows.
     */
    private ContactSelectAvatarAdapter contactSelectedAdapter;
    private GridView imageSelectedGridView;
    private Button btnSelect;

    // get bundle extras
    private Option option;

    // query text
    private String queryText;
    /**
     * The toolbar's right text doubles as mode state: whether it reads "多选", "单选" or the send
     * label decides what a tap on it does.
     */
    private TextView mRightBarTextView;
    private WdToolBar wdToolBar;
    //是否是从最近联系人传来的页面
    private boolean isRecent;

    /**
     * The context is cast to Activity, so this must be called from an Activity. The Option travels
     * under the "option" key that parseIntent reads; "isRecent" is left unset and defaults to false.
     */
    public static void start(Context context, Option option, int requestCode) {
        Intent intent = new Intent();
        intent.putExtra("option", option);
        intent.setClass(context, SearchContactActivity.class);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * Link to the fuller pickers, shown only in multi mode; its text decides which picker opens.
     */
    private TextView tv_more_label;

    @Override
    public void onBackPressed() {
        // Clearing the query fires onQueryTextChange with empty text before the activity closes.
        if (searchView != null) {
            searchView.setQuery("", true);
            searchView.setIconified(true);
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_contact);
        // Must run first: isRecent sets the label text in initView, and option chooses the data
        // provider in initAdapter.
        parseIntent();
        initView();
        setStatusWhite();
        // setWdToolbar hides tv_more_label, so initView has to have found it already.
        setWdToolbar();
        // Creates both adapters, which initListView and initContactSelectArea attach, so it must
        // come before them.
        initAdapter();
        initListView();
        initContactSelectArea();
        loadData();
    }

    private void initView() {
        // The text set here is read back later by the click handler to choose which picker to
        // open.
        tv_more_label = (TextView) findViewById(R.id.tv_more_label);
        if (isRecent) {
            tv_more_label.setText("选择通讯录");
        } else {
            tv_more_label.setText("选择群聊");
        }

        tv_more_label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches pass the ids already in the avatar strip, so the sub-picker can
                // disable them and shrink its quota.
                if ("选择通讯录".equals(tv_more_label.getText().toString())) {
                    List<IContact> selectedContacts = contactSelectedAdapter.getSelectedContacts();
                    ArrayList<String> needToFilerID = selectMoreContact(selectedContacts);
                    SelectContactActivity.Option option = getContactSelectOption(needToFilerID);
                    SelectContactActivity.start(SearchContactActivity.this, option, REQUEST_CODE_CONTACT);
                } else if ("选择群聊".equals(tv_more_label.getText().toString())) {
                    List<IContact> selectedContacts = contactSelectedAdapter.getSelectedContacts();
                    ArrayList<String> needToFilerID = selectMoreContact(selectedContacts);
                    SelectTeamActivity.Option option = getTeamSelectOption(needToFilerID);
                    SelectTeamActivity.start(SearchContactActivity.this, option, REQUEST_CODE_TEAM);
                }
            }
        });


    }

    /**
     * Builds a multi-select team picker option. Its quota is what is left of this picker's
     * maxSelectNum, e.g. 7 with 2 already picked gives 5. The picked ids are copied into a
     * ContactIdFilter set as the disable filter.
     */
    private SelectTeamActivity.Option getTeamSelectOption(List<String> alreadRegistingAccounts) {
        SelectTeamActivity.Option option = new SelectTeamActivity.Option();
        option.title = "邀请成员";
        option.multi = true;
        option.maxTotalNum = this.option.maxTotalNum;
        option.maxSelectNum = this.option.maxSelectNum - alreadRegistingAccounts.size();
        if (alreadRegistingAccounts != null) {
            ArrayList<String> accounts = new ArrayList<>();
            accounts.addAll(alreadRegistingAccounts);
            option.itemDisableFilter = new ContactIdFilter(accounts);
        }
        return option;
    }

    /**
     * Same construction as getTeamSelectOption, for the contact picker.
     */
    private SelectContactActivity.Option getContactSelectOption(List<String> alreadRegistingAccounts) {
        SelectContactActivity.Option option = new SelectContactActivity.Option();
        option.title = "邀请成员";
        option.multi = true;
        option.maxTotalNum = this.option.maxTotalNum;
        option.maxSelectNum = this.option.maxSelectNum - alreadRegistingAccounts.size();
        if (alreadRegistingAccounts != null) {
            ArrayList<String> accounts = new ArrayList<>();
            accounts.addAll(alreadRegistingAccounts);
            option.itemDisableFilter = new ContactIdFilter(accounts);
        }
        return option;
    }

    /**
     * Collects contact ids in the strip's order; an empty strip gives an empty list.
     */
    private ArrayList<String> selectMoreContact(List<IContact> iContacts) {
        ArrayList<String> list = new ArrayList();
        for (IContact iContact : iContacts) {
            list.add(iContact.getContactId());
        }
        return list;
    }


    private void parseIntent() {
        option = (Option) getIntent().getSerializableExtra("option");
        // Stays false when the three-argument start was used.
        isRecent = getIntent().getBooleanExtra("isRecent", false);
    }

    /**
     * Starts in single mode: right text "多选", a one-chat title, and tv_more_label hidden.
     */
    private void setWdToolbar() {
        wdToolBar = (WdToolBar) findViewById(R.id.toolbar);
        wdToolBar.setMyTitleContent("选择一个聊天");
        wdToolBar.setLeftButtonOnClickLinster(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mRightBarTextView = wdToolBar.getRightTextView();
        wdToolBar.showRightText("多选");
        tv_more_label.setVisibility(View.GONE);
        wdToolBar.setRightButtonOnClickLinster(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String titleTxt = mRightBarTextView.getText().toString();
                if ("多选".equals(titleTxt)) {
                    mRightBarTextView.setText("单选");
                    // Writing to option.multi lets the list click handler, arrangeSelected and
                    // changeStatus all see the new mode.
                    option.multi = true;
                    changeStatus();
                    wdToolBar.setMyTitleContent("选择多个聊天");
                    tv_more_label.setVisibility(View.VISIBLE);
                } else if ("单选".equals(titleTxt)) {
                    mRightBarTextView.setText("多选");
                    option.multi = false;
                    changeStatus();
                    wdToolBar.setMyTitleContent("选择一个聊天");
                    tv_more_label.setVisibility(View.GONE);
                } else {
                    ToastUtil.showToast(SearchContactActivity.this, "发送");
                }
            }
        });


        searchView = (SearchView) findViewById(R.id.search_view);
        searchView.setQueryHint("搜索");
        searchView.setIconifiedByDefault(true);
        // Together with onActionViewExpanded, shows the search box expanded at once rather than as
        // an icon only.
        searchView.setIconified(false);
        searchView.onActionViewExpanded();
        searchView.setSubmitButtonEnabled(false);
        searchView.setOnQueryTextListener(this);
        // 延迟清除搜索框焦点
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Posted with a 100 ms delay so it runs after the expand above has taken focus.
                searchView.clearFocus();
            }
        }, 100);
    }

    /**
     * Rebinds the row view holders for the new mode, using the same type ids as initAdapter so
     * every row type still has a holder. setMulti and notifyDataSetChanged then redraw the current
     * rows without reloading data.
     */
    private void changeStatus() {
        contactAdapter.removeViewHolder();
        Class vhClass;
        if (option.multi) {
            vhClass = ContactsMultiSelectHolder.class;
        } else {
            vhClass = ContactsSelectHolder.class;
        }
        contactAdapter.addViewHolder(-1, LabelHolder.class);
        contactAdapter.addViewHolder(1, vhClass);
        contactAdapter.addViewHolder(3, vhClass);
        contactAdapter.addViewHolder(2, vhClass);
        contactAdapter.addViewHolder(5, vhClass);
        contactAdapter.setMulti(option.multi);
        contactAdapter.notifyDataSetChanged();
    }

    /**
     * Chooses the provider from option.type and isRecent. TEAM_MEMBER with a team id uses the
     * team-member provider. TEAM hides the avatar strip and uses type 2. Anything else uses 5 when
     * isRecent and 1 otherwise, so a TEAM_MEMBER option with an empty teamId also falls to that
     * last branch.
     */
    private void initAdapter() {
        IContactDataProvider dataProvider;
        if (option.type == ContactSelectType.TEAM_MEMBER && !TextUtils.isEmpty(option.teamId)) {
            dataProvider = new ContactDataProviderEx(option.teamId, 3);
        } else if (option.type == ContactSelectType.TEAM) {
            option.showContactSelectArea = false;
            dataProvider = new ContactDataProvider(2);
        } else {
            if (isRecent) {
                dataProvider = new ContactDataProvider(5);
            } else {
                dataProvider = new ContactDataProvider(1);
            }
        }
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> recents, Throwable exception) {
            }
        });
        contactAdapter = new ContactSelectAdapter(this, new ContactsSelectGroupStrategy(), dataProvider) {
            // Set to true once an unfiltered load comes back empty and never reset, so later empty
            // searches also keep the search box hidden.
            boolean isEmptyContacts = false;

            @Override
            protected List<AbsContactItem> onNonDataItems() {

                return null;
            }

            @Override
            protected void onPostLoad(boolean empty, String queryText, boolean all) {
                if (empty) {
                    if (TextUtils.isEmpty(queryText)) {
                        isEmptyContacts = true;
                    }
                    updateEmptyView(queryText);
                } else {
                    setSearchViewVisible(true);
                }
            }

            private void updateEmptyView(String queryText) {
                // 首先判断是否原通讯录为空
                if (!isEmptyContacts && !TextUtils.isEmpty(queryText)) {
                    setSearchViewVisible(true);
                    return;
                }
                setSearchViewVisible(false);
            }


            private void setSearchViewVisible(boolean visible) {
                // Stored in option so the visibility state is shared with the rest of the
                // activity.
                option.searchVisible = visible;
                if (searchView != null) {
                    searchView.setVisibility(option.searchVisible ? View.VISIBLE : View.GONE);
                }
            }
        };

        {
            // Registers a holder per row type: -1 gets LabelHolder, and 1, 2, 3 and 5, the ids the
            // providers above are built with, get the holder for the current mode.
            Class vhClass;
            if (option.multi) {
                vhClass = ContactsMultiSelectHolder.class;
            } else {
                vhClass = ContactsSelectHolder.class;
            }
            contactAdapter.addViewHolder(-1, LabelHolder.class);
            contactAdapter.addViewHolder(1, vhClass);
            contactAdapter.addViewHolder(3, vhClass);
            contactAdapter.addViewHolder(2, vhClass);
            contactAdapter.addViewHolder(5, vhClass);
        }


        // Filters come straight from the caller's Option and may be null.
        contactAdapter.setFilter(option.itemFilter);
        contactAdapter.setDisableFilter(option.itemDisableFilter);
        contactAdapter.setMulti(option.multi);

        // Created here so it exists before initListView and initContactSelectArea use it.
        contactSelectedAdapter = new ContactSelectAvatarAdapter(this);

    }

    private void initListView() {
        listView = (ListView) findViewById(R.id.contact_list_view);
        listView.setAdapter(contactAdapter);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

            }
        });

        // 列表点击：多选或单选
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ListView positions include header views, so they are shifted to adapter
                // positions before the lookup.
                position -= listView.getHeaderViewsCount();
                AbsContactItem item = (AbsContactItem) contactAdapter.getItem(position);
                if (item == null) {
                    return;
                }
                if (option.multi) {
                    // In multi mode, taps on rows the adapter reports as disabled are ignored.
                    if (contactAdapter.isEnabled(position)) {
                        IContact contact = null;
                        if (item instanceof ContactItem) {
                            contact = ((ContactItem) item).getContact();
                        }
                        // Tapping a selected row deselects it and drops its avatar; rows that are
                        // not ContactItem change only the list selection.
                        if (contactAdapter.isSelected(position)) {
                            contactAdapter.cancelItem(position);
                            if (contact != null) {
                                contactSelectedAdapter.removeContact(contact);
                            }
                        } else {
                            // Checks the strip count before adding. With maxSelectNum 7, counts 0
                            // to 7 still allow a pick, so the strip can reach 8; beyond that the
                            // dialog shows maxTotalNum instead.
                            if (contactSelectedAdapter.getCount() <= option.maxSelectNum) {
                                contactAdapter.selectItem(position);
                                if (contact != null) {
                                    contactSelectedAdapter.addContact(contact);
                                }
                            } else {
                                // 超出上限时显示弹窗
                                MyDialog.showShareDialog(SearchContactActivity.this, option.maxTotalNum);
                            }
                            // After a pick attempt, any non-empty query is cleared, which reloads
                            // the full list through onQueryTextChange.
                            if ((!TextUtils.isEmpty(queryText)) && searchView != null) {
                                searchView.setQuery("", true);
                                searchView.setIconified(true);
                            }
                        }
                        arrangeSelected();
                    }
                } else {// 单选
                    // Only ContactItem rows finish the activity, returning a one-id list through
                    // onSelected; other rows just refresh the list.
                    if (item instanceof ContactItem) {
                        IContact contact = ((ContactItem) item).getContact();
                        ArrayList<String> contacts = new ArrayList<>();
                        contacts.add(contact.getContactId());
                        onSelected(contacts);
                    }
                    arrangeSelected();
                }
            }
        });
    }


    // init contact select area
    private void initContactSelectArea() {
        // Visibility is set here only in multi mode; notifySelectAreaDataSetChanged below runs
        // resetLayout, which sets it again from the strip count.
        scrollViewSelected = (HorizontalScrollView) findViewById(R.id.contact_select_area);
        if (option.multi) {
            if (option.showContactSelectArea) {
                scrollViewSelected.setVisibility(View.VISIBLE);

            } else {
                scrollViewSelected.setVisibility(View.GONE);
            }
        }

        imageSelectedGridView = (GridView) findViewById(R.id.contact_select_area_grid);
        imageSelectedGridView.setAdapter(contactSelectedAdapter);

        notifySelectAreaDataSetChanged();

        imageSelectedGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Tapping an avatar removes it from the strip and cancels the matching row in
                    // contactAdapter by contact; any exception is printed and the tap is dropped.
                    if (contactSelectedAdapter.getItem(position) == null) {
                        return;
                    }
                    // remove
                    IContact contact = contactSelectedAdapter.remove(position);
                    if (contact != null) {
                        contactAdapter.cancelItem(contact);// 由选择的继位置找到ContactItem的位置
                    }

                    arrangeSelected();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Preselected accounts are marked in contactAdapter first, then its selected items are
        // copied into the strip so both start in step.
        List<String> selectedAccounts = option.alreadySelectedAccounts;
        if (selectedAccounts != null && !selectedAccounts.isEmpty()) {
            contactAdapter.setAlreadySelectedAccounts(selectedAccounts);
            List<ContactItem> selectedItem = contactAdapter.getSelectedItem();
            for (ContactItem contactItem : selectedItem) {
                contactSelectedAdapter.addContact(contactItem.getContact());
            }
            arrangeSelected();
        }
    }


    /**
     * Also called from ContactDataProviderEx once team members have loaded, so that provide runs
     * again.
     */
    private void loadData() {
        // load
        contactAdapter.load(true);
    }

    // scroll bottom
    private void arrangeSelected() {
        // Redraws the list. In multi mode it also sets the right text: with more than one avatar
        // it becomes the blue send label, e.g. 3 avatars show send(2); otherwise it goes back to a
        // black "单选". The strip is then resized.
        contactAdapter.notifyDataSetChanged();
        if (option.multi) {
            int count = contactSelectedAdapter.getCount();
            if (count > 1) {
                mRightBarTextView.setTextColor(Color.parseColor("#1393FF"));
                mRightBarTextView.setText(getOKBtnText(count));

            } else {
                mRightBarTextView.setTextColor(Color.parseColor("#000000"));
                mRightBarTextView.setText("单选");
            }
            notifySelectAreaDataSetChanged();
        }
    }

    /**
     * Splits the row between the avatar strip and the search box by weight: 4 avatars give 4 to 5,
     * 6 or more cap at 6 to 3, and 1 or none give 0 to 1 with the strip hidden. Both views need
     * LinearLayout parameters for the casts to work. The search box is always made visible.
     */
    private void resetLayout() {
        int countMember = contactSelectedAdapter.getCount();
        LinearLayout.LayoutParams leftLayoutParams = (LinearLayout.LayoutParams) scrollViewSelected.getLayoutParams();
        LinearLayout.LayoutParams rightLayoutParams = (LinearLayout.LayoutParams) searchView.getLayoutParams();
        // 更改选择范围
        if (countMember >= 6) {
            leftLayoutParams.weight = 6;
            rightLayoutParams.weight = 3;
            scrollViewSelected.setVisibility(option.showContactSelectArea ? View.VISIBLE : View.GONE);
            searchView.setVisibility(View.VISIBLE);
        } else if (countMember > 1) {//只有自己一个账号时不显示选择区
            leftLayoutParams.weight = countMember;
            rightLayoutParams.weight = 9 - countMember;
            scrollViewSelected.setVisibility(option.showContactSelectArea ? View.VISIBLE : View.GONE);
            searchView.setVisibility(View.VISIBLE);

        } else {
            leftLayoutParams.weight = 0;
            rightLayoutParams.weight = 1;
            scrollViewSelected.setVisibility(View.GONE);
            searchView.setVisibility(View.VISIBLE);

        }
        scrollViewSelected.setLayoutParams(leftLayoutParams);
        searchView.setLayoutParams(rightLayoutParams);
    }

    /**
     * Sizes the grid to one 46dp cell per avatar in a single row, e.g. 3 avatars at density 2 give
     * 276 by 92 px. It then posts a scroll to the grid's width, so after layout the newest avatar
     * at the end is in view.
     */
    private void notifySelectAreaDataSetChanged() {
        resetLayout();

        int w = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 46, getResources()
                .getDisplayMetrics()));
        ViewGroup.LayoutParams params = imageSelectedGridView.getLayoutParams();
        params.width = contactSelectedAdapter.getCount() * w;
        params.height = w;
        imageSelectedGridView.setLayoutParams(params);

        imageSelectedGridView.setNumColumns(contactSelectedAdapter.getCount());

        try {
            final int x = params.width;
            final int y = params.height;
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    scrollViewSelected.scrollTo(x, y);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        contactSelectedAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the send label from the send string resource and a count one lower than n: n of 3
     * gives (2), or (2/7) when maxSelectNumVisible is set and maxSelectNum is 7; n below 1 gives
     * (0).
     */
    private String getOKBtnText(int n) {
        String txt = getString(R.string.send);
        if (n < 1)
            n = 0;
        else
            n -= 1;// 排去本身自己

        StringBuilder sb = new StringBuilder(txt);
        sb.append("(").append(n);
        if (option.maxSelectNumVisible) {
            sb.append("/").append(option.maxSelectNum);
        }
        sb.append(")");
        return sb.toString();
    }

    private boolean checkMaxSelection(int n) {
        return n >= option.maxSelectNum;
    }

    /**
     * Returns the ids under RESULT_DATA with RESULT_OK and closes the activity.
     */
    public void onSelected(ArrayList<String> accounts) {
        Intent intent = new Intent();
        intent.putStringArrayListExtra(RESULT_DATA, accounts);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onQueryTextChange(String query) {
        queryText = query;
        if (TextUtils.isEmpty(query)) {
            contactAdapter.load(true);
        } else {
            contactAdapter.query(query);
        }
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String arg0) {
        return false;
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on RESULT_OK, so a cancelled sub-picker changes nothing; both request codes
        // hand the returned ids and the "contacts" objects to reSelectContact.
        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {
                case REQUEST_CODE_TEAM:
                case REQUEST_CODE_CONTACT:
                    //取出id,取出对象
                    ArrayList<String> selected = data.getStringArrayListExtra(RESULT_DATA);
                    ArrayList<IContact> result = (ArrayList) data.getSerializableExtra("contacts");
                    reSelectContact(selected, result);
                    break;
            }
        }
    }

    /**
     * An id is marked in the list only when getPositionWithContactId finds a row (anything but
     * -1). The returned contact objects go into the strip whether or not they are found, skipping
     * nulls, and arrangeSelected then updates the label and strip.
     */
    private void reSelectContact(ArrayList<String> selected, ArrayList<IContact> result) {

        if (selected != null && selected.size() > 0) {
            for (String contactId : selected) {
                int indexPostion = contactAdapter.getPositionWithContactId(contactId);
                if (-1 != indexPostion) {
                    contactAdapter.selectItem(indexPostion);
                }
            }
        }
        if (result != null && result.size() > 0) {
            for (IContact iContact : result) {
                if (iContact != null)
                    contactSelectedAdapter.addContact(iContact);
            }
        }
        arrangeSelected();
    }


    /**
     * Supplies team members once they have loaded. The first provide call returns an empty list
     * and starts an async load; on success it sets loadedTeamMember and calls loadData, so the
     * adapter asks again and now gets TeamMemberDataProvider's results for the query. A failed
     * load leaves the flag false, so the next provide call tries again.
     */
    private class ContactDataProviderEx extends ContactDataProvider {
        private String teamId;
        private boolean loadedTeamMember = false;

        public ContactDataProviderEx(String teamId, int... types) {
            super(types);
            this.teamId = teamId;
        }

        @Override
        public List<AbsContactItem> provide(TextQuery query) {
            List<AbsContactItem> data = new ArrayList<>();

            if (!loadedTeamMember) {
                TeamMemberDataProvider.loadTeamMemberDataAsync(teamId, new TeamMemberDataProvider.
                        LoadTeamMemberCallback() {
                    @Override
                    public void onResult(boolean success) {
                        if (success) {
                            loadedTeamMember = true;
                            loadData();
                        }
                    }
                });
            } else {
                data = TeamMemberDataProvider.provide(query, teamId);
            }

            return data;
        }
    }

    /**
     * Also sets isRecent, which picks the label text and the recent-chat provider, and launches
     * with startActivity, so no request code is attached.
     */
    public static void start(Context context, boolean isRecent, Option option){
        Intent intent = new Intent();
        intent.putExtra("option", option);
        intent.putExtra("isRecent", isRecent);
        intent.setClass(context, SearchContactActivity.class);
        ((Activity) context).startActivity(intent);
    }

    /**
     * Groups rows under a "?" group at -1 plus the alphabetical groups added by addABC(0).
     */
    private static class ContactsSelectGroupStrategy extends ContactGroupStrategy {
        public ContactsSelectGroupStrategy() {
            add("?", -1, "");
            addABC(0);
        }
    }

    // contact select type
    public enum ContactSelectType {
        BUDDY, // buddy list
        TEAM_MEMBER, // team member list
        TEAM, // team list
    }

    // option
    public static class Option implements Serializable {
        public ContactSelectType type = ContactSelectType.BUDDY;// 联系人类型
        public String teamId = null;// in ContactSelectType.TEAM_MEMBER
        public String title = "联系人选择器";// title bar
        public boolean multi = false;// select：true multi，false single
        public int minSelectNum = 1;// min member num for multi model
        public String minSelectedTip = null;// tip for min selected
        /**
         * Shown in the over-limit dialog and copied into sub-picker options.
         */
        public int maxTotalNum = 7;//包含本身的最大选择数
        /**
         * Bounds the list click guard and, minus the already picked ids, sets the sub-pickers'
         * quota.
         */
        public int maxSelectNum = 7;// max member num for multi model
        public String maxSelectedTip = null;// tip for max selected
        public boolean showContactSelectArea = true;// select contact list area
        /**
         * Marked as selected in the list and copied into the avatar strip by
         * initContactSelectArea.
         */
        public ArrayList<String> alreadySelectedAccounts = null;// 已经加入该群的人
        public ContactItemFilter itemFilter = null;// 可选过滤器
        public ContactItemFilter itemDisableFilter = null;// 可选过滤器
        public boolean searchVisible = true;// 是否显示搜索框
        public boolean allowSelectEmpty = false;// 是否允许空select
        public boolean maxSelectNumVisible = false;// 显示最大选择数
    }
}
