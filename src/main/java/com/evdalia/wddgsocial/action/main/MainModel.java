/*
 * Concrete main-screen model that adds nothing to the contract's abstract MainModel.
 */
package com.evdalia.wddgsocial.action.main;

public class MainModel extends MainContract.MainModel {

}
