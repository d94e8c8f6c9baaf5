// Stand-in for Matisse's MimeType: the kinds of media the picker may offer.
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

public enum MimeType {
    IMAGE, VIDEO;

    public static Set<MimeType> ofAll() { return EnumSet.allOf(MimeType.class); }

    public static Set<MimeType> ofImage() { return EnumSet.of(IMAGE); }
}
