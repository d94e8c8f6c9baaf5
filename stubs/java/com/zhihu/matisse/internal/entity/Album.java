// Stand-in for Matisse's Album: a media album the picker shows (the stand-in picker shows none).
package com.zhihu.matisse.internal.entity;

import java.io.Serializable;

public class Album implements Serializable { }
