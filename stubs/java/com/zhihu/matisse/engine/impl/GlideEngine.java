// Stand-in for Matisse's GlideEngine: the image loader the picker is told to use.
package com.zhihu.matisse.engine.impl;

public class GlideEngine { }
