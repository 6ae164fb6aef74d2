/*
 * Checks that LyricActivity loads the four bundled rows through the asynchronous query, in table
 * order. It also checks that a SearchView sits in the toolbar menu and that the tapped row's full
 * LyricName reaches ContentActivity.
 */
package com.tech.geethegalu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.tech.geethegalu.model.LyricName;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LyricActivityTest {

    @Test
    public void listsEveryRowAndOpensTheTappedOne() {
        LyricActivity activity = Robolectric.setupActivity(LyricActivity.class);
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.list);
        // The rows arrive from a background query, so the test polls until all four are laid out.
        Wait.until(() -> list.getChildCount() == 4);
        String[] names = {"Amma Song", "Rama Bhajan", "Rain Song", "Krishna Bhajan"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) list.getChildAt(i).findViewById(R.id.tv_lyric_name)).getText());
        }

        // AppCompat puts its action bar in the toolbar with id action_bar, so the menu from
        // onCreateOptionsMenu is read there.
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.action_bar);
        assertTrue(toolbar.getMenu().findItem(R.id.menu_search).getActionView() instanceof SearchView);

        list.getChildAt(1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContentActivity.class.getName(), started.getComponent().getClassName());
        LyricName lyric = started.getParcelableExtra("lyric");
        assertEquals("Rama Bhajan", lyric.getName());
        assertEquals("lyrics/rama.txt", lyric.getFile());
        // Row 1 is Rama Bhajan, number 2, so name, file and number all survive the parcel.
        assertEquals(2, lyric.getNo());
    }
}
