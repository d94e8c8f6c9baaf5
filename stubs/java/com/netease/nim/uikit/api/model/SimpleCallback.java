// Stand-in for NIM UIKit's SimpleCallback: one result callback for the kit's cache lookups.
package com.netease.nim.uikit.api.model;

public interface SimpleCallback<T> {
    void onResult(boolean success, T result, int code);
}
