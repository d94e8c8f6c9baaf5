/*
 * Holds the AboutsActivity passed to its constructor and has no other behaviour.
 */
package com.evdalia.wddgsocial.main.mine.controller;

import com.evdalia.wddgsocial.main.mine.view.activity.AboutsActivity;

public class AboutsController {

    private AboutsActivity mAboutsActivity;

    public AboutsController(AboutsActivity aboutsActivity) {
        mAboutsActivity = aboutsActivity;
    }
}
