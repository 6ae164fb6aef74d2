/*
 * Checks the home screen. Its root background must match a fresh BitmapBlur of the wallpaper pixel
 * for pixel, and each of three buttons must start its matching screen.
 */
package com.tech.geethegalu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;

import com.tech.geethegalu.helpers.BitmapBlur;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void homeShowsBlurredWallpaperAndButtonsOpenScreens() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        BitmapDrawable background = (BitmapDrawable) activity.findViewById(R.id.root).getBackground();
        // sameAs compares size, configuration and pixels, so this holds only while blur gives the
        // same output every run.
        assertTrue(background.getBitmap().sameAs(BitmapBlur.blur(activity, R.drawable.wallpaper)));

        int[] buttons = {R.id.btn_lyrics, R.id.btn_fav, R.id.btn_videos};
        Class<?>[] screens = {LyricActivity.class, FavouriteActivity.class, VideoListActivity.class};
        // buttons and screens pair by index. Each click's intent is taken off the queue before the
        // next click.
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
