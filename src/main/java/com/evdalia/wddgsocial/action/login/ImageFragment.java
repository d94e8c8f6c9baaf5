package com.evdalia.wddgsocial.action.login;

import android.support.v4.app.Fragment;

/** A page of the splash screen's image pager. */
public class ImageFragment extends Fragment {
}
