/*
 * Checks BitmapBlur against the wallpaper drawable. The output keeps the source size and mixes
 * colours at the shape's edge. Pixels whose neighbours are all one colour keep that colour.
 */
package com.tech.geethegalu.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.tech.geethegalu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BitmapBlurTest {

    /** The wallpaper is one solid shape, from x 40 to 139, on a plain background. */
    @Test
    public void twoColoursMixAtTheirBorderOnly() {
        Bitmap source = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(),
                R.drawable.wallpaper);
        Bitmap blurred = BitmapBlur.blur(RuntimeEnvironment.getApplication(), R.drawable.wallpaper);
        assertEquals(source.getWidth(), blurred.getWidth());
        assertEquals(source.getHeight(), blurred.getHeight());

        // x 39 is the last background column and x 40 the first shape column.
        int background = source.getPixel(39, 160);
        int shape = source.getPixel(40, 160);
        // At x 40 the row average spans x 32 to 48, which is 8 background and 9 shape pixels. Red
        // and blue must therefore fall strictly between the two colours.
        int border = blurred.getPixel(40, 160);
        assertTrue(between(Color.red(border), Color.red(background), Color.red(shape)));
        assertTrue(between(Color.blue(border), Color.blue(background), Color.blue(shape)));
        // Column 5 is far left of the shape at x 40, so every neighbour in both passes is
        // background and the colour is unchanged.
        assertEquals(background, blurred.getPixel(5, 5));
        // x 90 is 50 columns inside the shape, so the row pass sees only shape. Equality also
        // needs every row within 8 of row 160 to be shape at those columns.
        assertEquals(shape, blurred.getPixel(90, 160));
    }

    private static boolean between(int value, int a, int b) {
        // The bounds are strict, so a value equal to either colour fails.
        return value > Math.min(a, b) && value < Math.max(a, b);
    }
}
