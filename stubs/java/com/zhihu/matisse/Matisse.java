// Stand-in for the app's Matisse fork's Matisse: from(activity).choose(...) fills SelectionSpec.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.ui.MatisseActivity;

import java.util.List;
import java.util.Set;

/**
 * The picker itself is the fork's MediaNewFragment, which the app shows, or MatisseActivity (forResult).
 */
public final class Matisse {
    private final Activity activity;

    private Matisse(Activity activity) { this.activity = activity; }

    public static Matisse from(Activity activity) { return new Matisse(activity); }

    /** The pictures picked, from MatisseActivity's result. */
    public static List<Uri> obtainResult(Intent data) {
        return data.getParcelableArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION);
    }

    public SelectionCreator choose(Set<MimeType> types, boolean mediaTypeExclusive) {
        SelectionSpec spec = SelectionSpec.getInstance();
        spec.mimeTypes = types;
        return new SelectionCreator(activity, spec);
    }
}
