// Stand-in for NIM UIKit's ContactSelectActivity: a plain multi-select friend picker returning the accounts under RESULT_DATA.
package com.netease.nim.uikit.business.contact.selector.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nim.uikit.business.contact.core.model.ContactGroupStrategy;
import com.netease.nim.uikit.business.contact.core.provider.ContactDataProvider;
import com.netease.nim.uikit.business.contact.selector.adapter.ContactSelectAdapter;
import com.netease.nim.uikit.business.contact.selector.viewholder.ContactsMultiSelectHolder;

import java.io.Serializable;
import java.util.ArrayList;

public class ContactSelectActivity extends Activity {
    public static final String EXTRA_DATA = "EXTRA_DATA";
    public static final String RESULT_DATA = "RESULT_DATA";

    public static class Option implements Serializable {
        public String title = "联系人选择器";
        public int maxSelectNum = Integer.MAX_VALUE;
        public ArrayList<String> alreadySelectedAccounts;
    }

    public static void startActivityForResult(Context context, Option option, int requestCode) {
        Intent intent = new Intent(context, ContactSelectActivity.class).putExtra(EXTRA_DATA, option);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Option option = (Option) getIntent().getSerializableExtra(EXTRA_DATA);
        setTitle(option.title);
        // Only friends are listed and there is no search field; the kit's picker chooses its data
        // by the option's type and can search.
        final ContactSelectAdapter adapter = new ContactSelectAdapter(this, new ContactGroupStrategy(), new ContactDataProvider(1));
        adapter.addViewHolder(1, ContactsMultiSelectHolder.class);
        if (option.alreadySelectedAccounts != null) adapter.setAlreadySelectedAccounts(option.alreadySelectedAccounts);
        ListView list = new ListView(this);
        list.setAdapter(adapter);
        adapter.load(true);
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (adapter.isSelected(position)) {
                adapter.cancelItem(position);
            } else if (adapter.getSelectedItem().size() < option.maxSelectNum) {
                adapter.selectItem(position);
            }
        });
        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> done(adapter));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(list, new LinearLayout.LayoutParams(-1, 0, 1));
        root.addView(ok);
        setContentView(root);
    }

    private void done(ContactSelectAdapter adapter) {
        ArrayList<String> accounts = new ArrayList<>();
        for (ContactItem item : adapter.getSelectedItem()) accounts.add(item.getContact().getContactId());
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(RESULT_DATA, accounts));
        finish();
    }
}
