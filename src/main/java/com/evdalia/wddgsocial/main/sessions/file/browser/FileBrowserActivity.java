/*
 * Lets the user walk the external storage tree and pick one file, returning its path as the
 * activity result under EXTRA_DATA_PATH. show() is the single place that changes the current
 * folder: it records dir, retitles the bar, and refills both the files list and the adapter in the
 * same order, so a row's position indexes the matching File. Back climbs to the parent until dir
 * equals root, then leaves without setting a result.
 */
package com.evdalia.wddgsocial.main.sessions.file.browser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.uikit.common.activity.UI;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Picks a file for the chat's file action: lists a folder (from the external storage root), opens a folder tapped,
 * hands back the path of a file tapped; back goes up a folder.
 */
public class FileBrowserActivity extends UI {

    public static final String EXTRA_DATA_PATH = "EXTRA_DATA_PATH";

    /**
     * Kept parallel to the adapter's rows; the click handler relies on index i of both naming the
     * same entry.
     */
    private final List<File> files = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private File root;
    private File dir;

    public static void startActivityForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, FileBrowserActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.file_browser_activity);
        findView(R.id.iv_action_bar).setOnClickListener(v -> finish());
        ListView list = findView(R.id.lv_file_browser);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            File file = files.get(position);
            if (file.isDirectory()) {
                show(file);
            } else {
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_DATA_PATH, file.getPath()));
                finish();
            }
        });
        root = Environment.getExternalStorageDirectory();
        show(root);
    }

    private void show(File folder) {
        dir = folder;
        ((TextView) findView(R.id.tv_action_bar_title)).setText(folder.getPath());
        // listFiles returns null for a folder that cannot be read; that case shows as an empty
        // list rather than failing.
        File[] listed = folder.listFiles();
        files.clear();
        if (listed != null) {
            files.addAll(Arrays.asList(listed));
        }
        // Folders come first because false sorts before true, then entries are ordered by name.
        // For example, b.txt, folder music and folder apps become apps/, music/, b.txt.
        files.sort(Comparator.comparing((File f) -> !f.isDirectory()).thenComparing(File::getName));
        adapter.clear();
        for (File file : files) {
            adapter.add(file.isDirectory() ? file.getName() + "/" : file.getName());
        }
    }

    @Override
    public void onBackPressed() {
        if (dir.equals(root)) {
            super.onBackPressed();
        } else {
            show(dir.getParentFile());
        }
    }
}
