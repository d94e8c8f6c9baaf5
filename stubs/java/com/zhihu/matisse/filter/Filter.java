// Stand-in for Matisse's Filter: the base of the app's media filters (the app's GifSizeFilter extends it).
package com.zhihu.matisse.filter;

public abstract class Filter { }
