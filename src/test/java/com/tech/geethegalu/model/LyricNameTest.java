/*
 * Writes a LyricName to an Android Parcel under Robolectric, reads it back through CREATOR, and
 * checks that the name, file, tags and number survive.
 */
package com.tech.geethegalu.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LyricNameTest {

    @Test
    public void survivesAParcel() {
        Parcel parcel = Parcel.obtain();
        new LyricName("Rama Bhajan", "lyrics/rama.txt", new String[]{"rama", "bhajan"}, 2).writeToParcel(parcel, 0);
        // Rewinds the parcel so createFromParcel reads from the start of the written data, not
        // from its end.
        parcel.setDataPosition(0);
        LyricName copy = LyricName.CREATOR.createFromParcel(parcel);
        assertEquals("Rama Bhajan", copy.getName());
        assertEquals("lyrics/rama.txt", copy.getFile());
        assertArrayEquals(new String[]{"rama", "bhajan"}, copy.getTags());
        assertEquals(2, copy.getNo());
        parcel.recycle();
    }
}
