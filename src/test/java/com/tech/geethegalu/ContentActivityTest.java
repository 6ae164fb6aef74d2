/*
 * Starts ContentActivity with a lyric whose file is the rain asset and checks the title and the
 * rendered text. It then presses the add button twice to see both toasts and confirm that only one
 * favourite is stored.
 */
package com.tech.geethegalu;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.tech.geethegalu.helpers.DatabaseHelper;
import com.tech.geethegalu.model.LyricName;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContentActivityTest {

    @Test
    public void showsTheLyricAndAddsItToFavouritesOnce() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class)
                .putExtra("lyric", new LyricName("Rain Song", "lyrics/rain.txt", null, 3));
        ContentActivity activity = Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
        assertEquals("Rain Song", activity.getTitle());
        final TextView content = (TextView) activity.findViewById(R.id.tv_content);
        // The HtmlTextView may fill in after loadHtml returns, so the test idles the main looper
        // until text appears.
        Wait.until(() -> content.getText().length() > 0);
        // Each asset line comes back ending in '\n' because readAsset appends one per line.
        assertEquals("Clouds come over the hills,\nthe first rain sings on the roof.\n",
                content.getText().toString());

        activity.findViewById(R.id.btn_add_fav).performClick();
        assertEquals("Added to favourites", ShadowToast.getTextOfLatestToast());
        // The second press inserts the same file, so insertFav returns false and no second row is
        // added.
        activity.findViewById(R.id.btn_add_fav).performClick();
        assertEquals("Already in favourites", ShadowToast.getTextOfLatestToast());
        assertEquals(1, new DatabaseHelper(activity).getFavs().size());
        // The stored row keeps the file link it was given.
        assertEquals("lyrics/rain.txt", new DatabaseHelper(activity).getFavs().get(0).getFile());
    }
}
