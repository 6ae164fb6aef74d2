/*
 * Exercises the favourites screen end to end. It seeds two rows, checks their order and taps one,
 * then drives a real swipe with touch events. Finally it checks the row's drawing and its deletion
 * from the database. A second test covers an empty table.
 */
package com.tech.geethegalu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.tech.geethegalu.helpers.DatabaseHelper;
import com.tech.geethegalu.model.LyricName;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FavouriteActivityTest {

    @Test
    public void listsOpensAndSwipesAwayFavourites() {
        DatabaseHelper favourites = new DatabaseHelper(RuntimeEnvironment.getApplication());
        favourites.insertFav(new LyricName("Amma Song", "lyrics/amma.txt"));
        favourites.insertFav(new LyricName("Rain Song", "lyrics/rain.txt"));
        FavouriteActivity activity = Robolectric.setupActivity(FavouriteActivity.class);
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.list);
        // Rows are listed in insertion order, with Amma Song first.
        Wait.until(() -> list.getChildCount() == 2);
        assertEquals("Amma Song", ((TextView) list.getChildAt(0).findViewById(R.id.tv_lyric_name)).getText());
        assertEquals("Rain Song", ((TextView) list.getChildAt(1).findViewById(R.id.tv_lyric_name)).getText());

        list.getChildAt(1).performClick();
        // Robolectric records the started intent instead of launching the activity.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContentActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Rain Song", ((LyricName) started.getParcelableExtra("lyric")).getName());

        // Touches at half of the first row's height land on row 0.
        int y = list.getChildAt(0).getHeight() / 2;
        long time = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, y, 0));
        // The moves go to x 30, 50 and so on up to 290, 10 ms apart, carrying the finger well past
        // the swipe threshold.
        for (int x = 30; x <= 290; x += 20) {
            time += 10;
            list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        final View row = list.getChildAt(0);
        // Drawing the list runs onChildDraw, which applies the translation checked next.
        list.draw(new Canvas(Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888)));
        // The foreground moved the full 280 px, which is 290 minus the starting x of 10. The
        // background stays at 0.
        assertEquals(280, row.findViewById(R.id.root_foreground).getTranslationX(), 0);
        assertEquals(0, row.findViewById(R.id.root_background).getTranslationX(), 0);
        // After release, ItemTouchHelper animates the row out and only then calls onSwiped, which
        // is why the test waits.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, 290, y, 0));
        Wait.until(() -> list.getAdapter().getItemCount() == 1);
        // Removing row 0 leaves only Rain Song in the database.
        assertEquals("Rain Song", favourites.getFavs().get(0).getName());
        assertEquals(1, favourites.getFavs().size());
    }

    @Test
    public void noFavouritesGiveAnEmptyList() {
        FavouriteActivity activity = Robolectric.setupActivity(FavouriteActivity.class);
        // With no stored favourites the adapter starts with zero items.
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.list)).getAdapter().getItemCount());
    }
}
