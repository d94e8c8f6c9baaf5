/*
 * Carries a list of mobile number strings as one serializable parameter object.
 */
package com.evdalia.wddgsocial.main.sessions.model.params;

import java.io.Serializable;
import java.util.List;

public class PersonStateParams implements Serializable {
    public List<String> Mobiles;
}
