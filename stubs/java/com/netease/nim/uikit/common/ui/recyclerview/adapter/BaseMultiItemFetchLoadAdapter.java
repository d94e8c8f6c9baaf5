// Stand-in for NIM UIKit's BaseMultiItemFetchLoadAdapter: the message list adapter type that message view holders belong to.
package com.netease.nim.uikit.common.ui.recyclerview.adapter;

public abstract class BaseMultiItemFetchLoadAdapter {
}
