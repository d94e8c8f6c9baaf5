// Stand-in for NIM UIKit's ToolBarOptions: whether the toolbar shows a navigation icon, and which.
package com.netease.nim.uikit.common.activity;

public class ToolBarOptions {
    public boolean isNeedNavigate = true;
    public int navigateId;
}
