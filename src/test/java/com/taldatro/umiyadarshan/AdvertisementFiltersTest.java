/*
 * Checks the advertisement tab's two filter lists. Each starts with an "All" row followed by the
 * stored districts or categories, and only one list is open at a time. Picking a row hides the
 * list, updates the shown name and reloads the tab with district_id and category_id from the
 * choices so far.
 */
package com.taldatro.umiyadarshan;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.taldatro.umiyadarshan.Activity.MainActivity;
import com.taldatro.umiyadarshan.Fragments.Advertisementfragment;

import app.util.AppPrefs;

import java.util.Map;

import org.junit.Test;

public class AdvertisementFiltersTest extends AppTestSupport {

    Advertisementfragment tab;

    /**
     * Inflates the row afresh, with no recycled view or parent, and reads its name text.
     */
    static String name(ListAdapter adapter, int position) {
        View row = adapter.getView(position, null, null);
        return ((TextView) row.findViewById(R.id.txt_name_navigation)).getText().toString();
    }

    /** Picks a row of a filter list and waits for the reload it starts. */
    Map<String, String> choose(ListAdapter adapter, int position) throws Exception {
        // Counting requests first lets the wait spot exactly one new list_image call. The default
        // answer has two rows, so the size check also waits for the reload's data. Returns the
        // form that reload sent.
        int requests = listRequests.size();
        adapter.getView(position, null, null).performClick();
        waitUntil(() -> listRequests.size() == requests + 1 && tab.advertisementList.size() == 2);
        return listRequests.get(requests);
    }

    @Test
    public void filterListsOfferAllThenTheStoredOnesAndReloadWithTheChoice() throws Exception {
        MainActivity main = startMain();
        // The filters read the lookups from preferences, so both must be stored before the tab
        // opens.
        waitUntil(() -> AppPrefs.prefs.contains("districtdata") && AppPrefs.prefs.contains("categorydata"));
        tab = tab(main, R.id.tab_advertisement_list);
        waitUntil(() -> tab.advertisementList.size() == 2 && !loaderShowing());
        ListAdapter categories = tab.listviewFilterCategory.getAdapter();
        ListAdapter districts = tab.listviewFilterDistrict.getAdapter();
        // One "All" row plus the single category; for districts, one plus two, with Patan at
        // position 2.
        assertEquals(2, categories.getCount());
        assertEquals("All Category", name(categories, 0));
        assertEquals("Jewellery", name(categories, 1));
        assertEquals(3, districts.getCount());
        assertEquals("All District", name(districts, 0));
        assertEquals("Patan", name(districts, 2));

        // the two lists open one at a time
        main.findViewById(R.id.linear_category).performClick();
        assertEquals(View.VISIBLE, tab.listviewFilterCategory.getVisibility());
        idle();
        main.findViewById(R.id.linear_district).performClick();
        assertEquals(View.GONE, tab.listviewFilterCategory.getVisibility());
        assertEquals(View.VISIBLE, tab.listviewFilterDistrict.getVisibility());

        // Patan has id 8; with no category chosen yet, category_id goes as an empty string.
        Map<String, String> sent = choose(districts, 2);
        assertEquals("8", sent.get("district_id"));
        assertEquals("", sent.get("category_id"));
        assertEquals("Patan", tab.txtDistrictName.getText().toString());
        assertEquals(View.GONE, tab.listviewFilterDistrict.getVisibility());
        sent = choose(categories, 1);
        assertEquals("3", sent.get("category_id"));
        assertEquals("8", sent.get("district_id"));
        // The "All" row sends an empty district id while the category choice stays.
        sent = choose(districts, 0);
        assertEquals("", sent.get("district_id"));
        assertEquals("3", sent.get("category_id"));
        assertEquals("All District", tab.txtDistrictName.getText().toString());
    }
}
