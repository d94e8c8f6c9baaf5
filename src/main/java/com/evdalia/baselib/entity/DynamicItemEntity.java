package com.evdalia.baselib.entity;

/** One dynamic of a list, as shared between screens. */
public class DynamicItemEntity {
}
