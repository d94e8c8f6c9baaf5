package com.evdalia.wddgsocial.main.mine.model.navigator;

import java.io.Serializable;

/**
 * 经验明细 传参
 */

public class ExpDetailNavi implements Serializable {
}
