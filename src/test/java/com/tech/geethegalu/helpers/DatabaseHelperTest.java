/*
 * Checks that favourites are keyed by their file link. A second insert with the same link and a
 * new name is refused, and removal by link deletes the row whatever name is passed.
 */
package com.tech.geethegalu.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tech.geethegalu.model.LyricName;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    @Test
    public void aLinkIsStoredOnceAndRemovedByLink() {
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        assertTrue(helper.insertFav(new LyricName("Rama Bhajan", "lyrics/rama.txt")));
        // Same link with a different name makes insertFav return false.
        assertFalse(helper.insertFav(new LyricName("Another name", "lyrics/rama.txt")));
        assertTrue(helper.insertFav(new LyricName("Rain Song", "lyrics/rain.txt")));
        assertEquals(2, helper.getFavs().size());

        // The name differs from the stored Rama Bhajan, yet the row with that link is still
        // removed.
        helper.removeFav(new LyricName("Another name", "lyrics/rama.txt"));
        assertEquals(1, helper.getFavs().size());
        assertEquals("lyrics/rain.txt", helper.getFavs().get(0).getFile());
    }
}
