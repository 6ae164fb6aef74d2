/*
 * Shows a home screen with a blurred wallpaper behind a scroll view and a banner ad, and offers
 * three click handlers that each open another screen. Each handler builds an explicit intent and
 * wraps it in a PendingIntent that carries the parent back stack. It attaches that PendingIntent
 * to a NotificationCompat builder on its own channel id, then starts the activity directly with
 * the same intent.
 */
package com.tech.geethegalu;

import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ScrollView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.tech.geethegalu.helpers.BitmapBlur;

public class MainActivity extends AppCompatActivity {

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ScrollView rootLayout = (ScrollView) findViewById(R.id.root);
        // The wallpaper is blurred each time the activity is created, then wrapped in a
        // BitmapDrawable so it can serve as the scroll view's background.
        Bitmap blurredBitmap = BitmapBlur.blur(this, R.drawable.wallpaper);
        rootLayout.setBackground(new BitmapDrawable(getResources(), blurredBitmap));

        mAdView = (AdView) findViewById(R.id.adView);
        // A default request with no extra targeting; the AdView loads and shows the banner itself.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }
        });
    }

    /**
     * Takes a View so its signature fits a click handler, even though the view is not read.
     */
    public void loadLyrics(View view) {
        Intent intent = new Intent(this, LyricActivity.class);
        // addNextIntentWithParentStack puts the declared parent activities ahead of the target, so
        // Back from a launch through this PendingIntent leads to them. With FLAG_UPDATE_CURRENT,
        // an existing matching PendingIntent is updated rather than a second one being made.
        PendingIntent pendingIntent = TaskStackBuilder.create(this)
                .addNextIntentWithParentStack(intent)
                .getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        // The channel id differs per handler: "lyric" here, "fav" and "videos" in the other two.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "lyric");
        builder.setContentIntent(pendingIntent);
        startActivity(intent);
    }

    public void loadFav(View view) {
        Intent intent = new Intent(this, FavouriteActivity.class);
        PendingIntent pendingIntent = TaskStackBuilder.create(this)
                .addNextIntentWithParentStack(intent)
                .getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "fav");
        builder.setContentIntent(pendingIntent);
        startActivity(intent);
    }

    public void loadVideos(View view) {
        Intent intent = new Intent(this, VideoListActivity.class);
        PendingIntent pendingIntent = TaskStackBuilder.create(this)
                .addNextIntentWithParentStack(intent)
                .getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "videos");
        builder.setContentIntent(pendingIntent);
        startActivity(intent);
    }
}
