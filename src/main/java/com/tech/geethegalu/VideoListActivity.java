/*
 * Builds a video list from three parallel string-array resources and shows it through
 * VideoAdapter. Play taps come back through onPlay, which hands the link to whichever app can view
 * it.
 */
package com.tech.geethegalu;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.tech.geethegalu.adapter.VideoAdapter;
import com.tech.geethegalu.model.VideoName;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the videos of the string arrays video_names, video_thumbs and video_links, which go
 * together by index. Play opens the video's link.
 */
public class VideoListActivity extends AppCompatActivity implements VideoPlayListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        String[] names = getResources().getStringArray(R.array.video_names);
        String[] thumbs = getResources().getStringArray(R.array.video_thumbs);
        String[] links = getResources().getStringArray(R.array.video_links);
        List<VideoName> videos = new ArrayList<>();
        // The loop runs to names.length, so thumbs and links need at least as many entries or an
        // ArrayIndexOutOfBoundsException is thrown. Extra entries are ignored.
        for (int i = 0; i < names.length; i++) {
            videos.add(new VideoName(names[i], thumbs[i], links[i]));
        }
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new VideoAdapter(this, videos, this));
    }

    @Override
    public void onPlay(VideoName videoName) {
        // ACTION_VIEW on the parsed link lets the system choose the handler. If no app can open
        // it, startActivity throws ActivityNotFoundException.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(videoName.getLink())));
    }
}
