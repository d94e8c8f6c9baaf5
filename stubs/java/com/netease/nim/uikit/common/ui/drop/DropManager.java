// Stand-in for NIM UIKit's DropManager (drag-to-clear unread bubbles): this kit draws no such bubble, so nothing is held to release.
package com.netease.nim.uikit.common.ui.drop;

public class DropManager {
    private static final DropManager instance = new DropManager();

    public static DropManager getInstance() {
        return instance;
    }

    public void destroy() {
    }
}
