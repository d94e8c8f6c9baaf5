/*
 * Declares an empty class with no fields, constructors or methods of its own.
 */
package com.evdalia.wddgsocial.main.trends.model.navigator;

public class TrendsNavi {
}
