package com.evdalia.wddgsocial.demo.about;

import android.widget.Button;

public class CustomActions {

    /**
     * Hook for button styling, and as shown it leaves the button unchanged.
     */
    public static void customButton(Button button) {
        // do any custom view settings here
    }
}
