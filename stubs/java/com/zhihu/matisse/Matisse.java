// Stand-in for the app's Matisse fork's Matisse: from(activity).choose(...) fills SelectionSpec.
package com.zhihu.matisse;

import android.app.Activity;

import com.zhihu.matisse.internal.entity.SelectionSpec;

import java.util.Set;

/**
 * The picker itself is the fork's MediaNewFragment, which the app shows.
 */
public final class Matisse {
    private Matisse() { }

    public static Matisse from(Activity activity) { return new Matisse(); }

    public SelectionCreator choose(Set<MimeType> types, boolean mediaTypeExclusive) {
        SelectionSpec spec = SelectionSpec.getInstance();
        spec.mimeTypes = types;
        return new SelectionCreator(spec);
    }
}
