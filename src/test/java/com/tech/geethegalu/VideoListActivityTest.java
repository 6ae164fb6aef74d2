/*
 * Checks the video list built from the resource arrays. It expects three rows in array order, each
 * with its name and a thumbnail drawable. A play tap on the second row must send an ACTION_VIEW
 * intent for that row's link.
 */
package com.tech.geethegalu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoListActivityTest {

    @Test
    public void listsVideosAndPlaysTheChosenOne() {
        VideoListActivity activity = Robolectric.setupActivity(VideoListActivity.class);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.list);
        String[] names = {"Morning song", "River song", "Festival song"};
        // No wait is needed because the list is built synchronously in onCreate.
        assertEquals(names.length, list.getChildCount());
        for (int i = 0; i < names.length; i++) {
            View row = list.getChildAt(i);
            assertEquals(names[i], ((TextView) row.findViewById(R.id.text_video_name)).getText());
            // Every row must end up with a thumbnail drawable set.
            assertNotNull(((ImageView) row.findViewById(R.id.image_video)).getDrawable());
        }

        // Row 1 is River song, so the intent must carry the river link.
        list.getChildAt(1).findViewById(R.id.button_video_play).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://example.com/videos/river", started.getDataString());
    }
}
