/*
 * Displays one lyric passed in through the intent and lets the user save it as a favourite.
 * onCreate stores the parcelable extra in lyricName, sets the title from it and loads the asset
 * text into an HtmlTextView. addFav later reuses that same field, so it depends on onCreate having
 * run first.
 */
package com.tech.geethegalu;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.tech.geethegalu.helpers.DatabaseHelper;
import com.tech.geethegalu.model.LyricName;
import com.tech.htmlparser.core.HtmlTextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Shows the lyric given as extra "lyric": its name as the title and the text of the asset file
 * that its link names. The add button stores it among the favourites.
 */
public class ContentActivity extends AppCompatActivity {

    private LyricName lyricName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        // getParcelableExtra returns null when there is no "lyric" extra, so every caller must put
        // one or the next line throws.
        lyricName = getIntent().getParcelableExtra("lyric");
        setTitle(lyricName.getName());
        HtmlTextView textView = (HtmlTextView) findViewById(R.id.tv_content);
        textView.loadHtml(readAsset(lyricName.getFile()));
    }

    private String readAsset(String file) {
        StringBuilder text = new StringBuilder();
        try {
            // The asset is decoded as UTF-8. On an IOException, such as a missing asset, the stack
            // trace is printed and whatever was read so far is returned, which may be empty.
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open(file), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops line terminators, so each line gets one '\n' back, including a
                // last line that had none.
                text.append(line).append('\n');
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return text.toString();
    }

    public void addFav(View view) {
        // The boolean from insertFav picks the toast: true shows fav_added, false shows
        // fav_exists, as on a second insert of the same file.
        boolean added = new DatabaseHelper(this).insertFav(lyricName);
        Toast.makeText(this, added ? R.string.fav_added : R.string.fav_exists, Toast.LENGTH_SHORT).show();
    }
}
