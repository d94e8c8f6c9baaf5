package com.common.app.base.db.table;

/**
 * A column of a table, as the field annotation db.annotation.Property describes it; Id is the
 * key column.
 */
public class Property {
}
