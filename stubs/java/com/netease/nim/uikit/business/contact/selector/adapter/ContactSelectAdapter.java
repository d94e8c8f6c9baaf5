// Stand-in for NIM UIKit's ContactSelectAdapter: loads, filters, groups and sorts contact items and keeps the selection.
package com.netease.nim.uikit.business.contact.selector.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nim.uikit.business.contact.core.item.ContactItemFilter;
import com.netease.nim.uikit.business.contact.core.model.ContactGroupStrategy;
import com.netease.nim.uikit.business.contact.core.model.IContact;
import com.netease.nim.uikit.business.contact.core.query.IContactDataProvider;
import com.netease.nim.uikit.business.contact.core.query.TextQuery;
import com.netease.nim.uikit.business.contact.core.viewholder.AbsContactViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ContactSelectAdapter extends BaseAdapter {
    protected final Context context;
    private final ContactGroupStrategy groupStrategy;
    private final IContactDataProvider dataProvider;
    private final SparseArray<Class<? extends AbsContactViewHolder>> holders = new SparseArray<>();
    private final Set<String> selected = new LinkedHashSet<>();
    private List<AbsContactItem> items = new ArrayList<>();
    private ContactItemFilter filter, disableFilter;
    private boolean loaded;

    public ContactSelectAdapter(Context context, ContactGroupStrategy groupStrategy, IContactDataProvider dataProvider) {
        this.context = context;
        this.groupStrategy = groupStrategy;
        this.dataProvider = dataProvider;
    }

    public void addViewHolder(int itemType, Class<? extends AbsContactViewHolder> holder) {
        holders.put(itemType, holder);
    }

    public void removeViewHolder() {
        holders.clear();
    }

    public void setFilter(ContactItemFilter filter) {
        this.filter = filter;
    }

    public void setDisableFilter(ContactItemFilter disableFilter) {
        this.disableFilter = disableFilter;
    }

    /** Single or multi rows come from the holder class registered by the caller; selection works the same. */
    public void setMulti(boolean multi) {
    }

    public void load(boolean reload) {
        if (reload || !loaded) update(null);
    }

    public void query(String text) {
        update(new TextQuery(text));
    }

    /**
     * Provides, filters and sorts on the calling thread and calls onPostLoad before returning,
     * unlike the kit's adapter, which loads in a background task and reports when that finishes.
     */
    private void update(TextQuery query) {
        loaded = true;
        List<ContactItem> contacts = new ArrayList<>();
        for (AbsContactItem item : dataProvider.provide(query))
            if (item instanceof ContactItem && (filter == null || !filter.filter(item))) contacts.add((ContactItem) item);
        contacts.sort(Comparator.comparingInt((ContactItem c) -> groupStrategy.order(group(c)))
                .thenComparing(c -> String.valueOf(group(c)))
                .thenComparing(c -> String.valueOf(c.getContact().getDisplayName())));
        List<AbsContactItem> list = new ArrayList<>();
        List<AbsContactItem> extra = onNonDataItems();
        if (extra != null) list.addAll(extra);
        String last = null;
        for (ContactItem c : contacts) {
            String g = group(c), title = groupStrategy.title(g);
            if (g != null && !g.equals(last) && title != null && !title.isEmpty()) list.add(label(title));
            last = g;
            list.add(c);
        }
        items = list;
        notifyDataSetChanged();
        onPostLoad(contacts.isEmpty(), query == null ? null : query.text, true);
    }

    /** A group label row: item type -1, its text as group key. */
    private static AbsContactItem label(final String title) {
        return new AbsContactItem() {
            @Override
            public int getItemType() {
                return -1;
            }

            @Override
            public String belongsGroup() {
                return title;
            }
        };
    }

    private String group(ContactItem c) {
        return groupStrategy.belongs(c.belongsGroup());
    }

    protected List<AbsContactItem> onNonDataItems() {
        return null;
    }

    protected void onPostLoad(boolean empty, String queryText, boolean all) {
    }

    private String idAt(int position) {
        Object item = getItem(position);
        return item instanceof ContactItem ? ((ContactItem) item).getContact().getContactId() : null;
    }

    public boolean isSelected(int position) {
        return selected.contains(idAt(position));
    }

    public void selectItem(int position) {
        String id = idAt(position);
        if (id != null) selected.add(id);
        notifyDataSetChanged();
    }

    public void cancelItem(int position) {
        selected.remove(idAt(position));
        notifyDataSetChanged();
    }

    public void cancelItem(IContact contact) {
        selected.remove(contact.getContactId());
        notifyDataSetChanged();
    }

    public void setAlreadySelectedAccounts(Collection<String> accounts) {
        selected.addAll(accounts);
    }

    /** The selected items among those listed; loads the list first if it never was. */
    public List<ContactItem> getSelectedItem() {
        load(false);
        List<ContactItem> list = new ArrayList<>();
        for (AbsContactItem item : items)
            if (item instanceof ContactItem && selected.contains(((ContactItem) item).getContact().getContactId()))
                list.add((ContactItem) item);
        return list;
    }

    public int getPositionWithContactId(String contactId) {
        for (int i = 0; i < items.size(); i++) if (contactId.equals(idAt(i))) return i;
        return -1;
    }

    @Override
    public boolean isEnabled(int position) {
        Object item = getItem(position);
        return item instanceof ContactItem && (disableFilter == null || !disableFilter.filter((ContactItem) item));
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AbsContactItem item = items.get(position);
        Class<? extends AbsContactViewHolder> type = holders.get(item.getItemType());
        if (type == null) return new View(context);
        AbsContactViewHolder holder = convertView != null && convertView.getTag() != null
                && convertView.getTag().getClass() == type ? (AbsContactViewHolder) convertView.getTag() : null;
        if (holder == null) {
            try {
                holder = type.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            convertView = holder.create(context);
            convertView.setTag(holder);
        }
        holder.refresh(this, position, item);
        return convertView;
    }
}
