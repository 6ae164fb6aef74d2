/*
 * Covers the three ways SearchActivity is started: an ACTION_SEARCH text query, a "queryIds" song
 * number, and a "hasSong" flag with a "songName". Each test builds the activity from an intent and
 * waits for the background query to post its results. It then reads the result label and the
 * ListView items; the last test also taps a result.
 */
package com.tech.geethegalu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Intent;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;
import android.widget.TextView;

import com.tech.geethegalu.model.LyricName;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private static SearchActivity start(Intent intent) {
        // setClass keeps the intent's action and extras and only points it at SearchActivity.
        intent.setClass(RuntimeEnvironment.getApplication(), SearchActivity.class);
        // setup() takes the activity through create, start, resume and visible before it is
        // returned.
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    private static List<String> names(SearchActivity activity) {
        ListView list = (ListView) activity.findViewById(R.id.lv_search);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // Every list item is read as a LyricName, so the adapter must hold that type.
            names.add(((LyricName) list.getItemAtPosition(i)).getName());
        }
        return names;
    }

    private static String label(SearchActivity activity) {
        return ((TextView) activity.findViewById(R.id.tv_search_result)).getText().toString();
    }

    @Test
    public void searchByText() {
        final SearchActivity activity = start(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "bhajan"));
        // A label ending in "results" marks a finished text search.
        Wait.until(() -> label(activity).endsWith("results"));
        assertEquals("results for bhajan found 2 results", label(activity));
        // Only the two Bhajan rows match, in table order. The lower-case query still finds
        // "Bhajan".
        assertEquals(Arrays.asList("Rama Bhajan", "Krishna Bhajan"), names(activity));

        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.action_bar);
        SearchView searchView = (SearchView) toolbar.getMenu().findItem(R.id.menu_search).getActionView();
        // An empty query clears the label and the list at once, with no wait.
        searchView.setQuery("", false);
        assertEquals("", label(activity));
        assertTrue(names(activity).isEmpty());
        searchView.setQuery("zzz", false);
        Wait.until(() -> label(activity).endsWith("results"));
        // A query with no matches still reports, with a count of 0.
        assertEquals("results for zzz found 0 results", label(activity));
        assertTrue(names(activity).isEmpty());
    }

    @Test
    public void searchBySongNumber() {
        // With no action, the song number alone selects a lookup by number.
        final SearchActivity activity = start(new Intent().putExtra("queryIds", 3));
        Wait.until(() -> !names(activity).isEmpty());
        assertEquals("Search result for song 3", label(activity));
        assertEquals(Arrays.asList("Rain Song"), names(activity));

        // onNewIntent reuses the same activity for a second lookup; number 99 matches no row.
        activity.onNewIntent(new Intent().putExtra("queryIds", 99));
        Wait.until(() -> label(activity).endsWith("99"));
        // A miss on a number gets its own label rather than an empty list.
        assertEquals("No results for song 99", label(activity));
        assertTrue(names(activity).isEmpty());
    }

    @Test
    public void searchBySongNameAndOpenAResult() {
        // The lower-case songName still matches Rain Song.
        final SearchActivity activity = start(new Intent().putExtra("hasSong", true).putExtra("songName", "rain song"));
        Wait.until(() -> label(activity).endsWith("results"));
        assertEquals(Arrays.asList("Rain Song"), names(activity));

        shadowOf((ListView) activity.findViewById(R.id.lv_search)).performItemClick(0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContentActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("lyrics/rain.txt", ((LyricName) started.getParcelableExtra("lyric")).getFile());
        // Opening a search result adds an extra "searched" set to true.
        assertTrue(started.getBooleanExtra("searched", false));
    }
}
