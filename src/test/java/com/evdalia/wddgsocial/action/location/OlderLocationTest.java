/*
 * Walks through picking a place. The map screen starts the search screen for a result, the typed
 * keyword returns matching places, and the chosen row is handed back by hand with receiveResult.
 * Submitting then stores the pick in LocationHelper.
 */
package com.evdalia.wddgsocial.action.location;

import static com.evdalia.wddgsocial.action.OlderUser.await;
import static com.evdalia.wddgsocial.action.OlderUser.signIn;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.evdalia.baselib.entity.MyLocationBean;
import com.evdalia.baselib.helper.LocationHelper;
import com.evdalia.wddgsocial.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The older version's place picking, over the Baidu stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OlderLocationTest {

    @Test
    public void aSearchListsMatchingPlacesAndThePickedOneIsKept() throws Exception {
        // Signing in sets the application context that the screens below read.
        signIn("13740000001");
        LocationNewMapActivity map = Robolectric.buildActivity(LocationNewMapActivity.class).setup().get();
        map.findViewById(R.id.tv_search).performClick();
        ShadowActivity.IntentForResult search = shadowOf(map).getNextStartedActivityForResult();
        LocationBDsearchActivity places = Robolectric.buildActivity(LocationBDsearchActivity.class, search.intent).setup().get();
        ((EditText) places.findViewById(R.id.et_search)).setText("寒山");
        RecyclerView list = places.findViewById(R.id.recycler);
        // Exactly one row is expected, so the keyword has to match a single place.
        await(() -> list.getChildCount() == 1);
        assertEquals("寒山寺", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        list.getChildAt(0).performClick();
        // The search screen's result code and intent are delivered to the map's original request,
        // which Robolectric does not do by itself.
        shadowOf(map).receiveResult(search.intent, shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());
        assertEquals("寒山寺", ((TextView) map.findViewById(R.id.tv_location)).getText().toString());
        map.findViewById(R.id.bt_submit).performClick();
        MyLocationBean picked = LocationHelper.getInstance(RuntimeEnvironment.getApplication()).getmLocation();
        assertEquals("寒山寺", picked.getName());
        // The latitude is a double, so it is compared within 1e-6.
        assertEquals(31.3193, picked.getLatitude(), 1e-6);
    }
}
