/*
 * Adds nothing to Property, so only its type distinguishes it.
 */
package com.common.app.base.db.table;

public class Id extends Property {

}
