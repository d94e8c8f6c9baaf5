/*
 * Empty class with no fields or methods, so an instance carries no values.
 */
package com.evdalia.wddgsocial.signin.model.params;

public class RecommendFriendsParams {
}
