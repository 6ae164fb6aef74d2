/*
 * RecyclerView adapter for a list of videos. Each row shows the video's name and a thumbnail read
 * from the app's assets, plus a play button that hands the VideoName to a VideoPlayListener. The
 * holder is an inner class so it can use the adapter's AssetManager. Every row uses the same
 * list_item_video layout.
 */
package com.tech.geethegalu.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.tech.geethegalu.R;
import com.tech.geethegalu.VideoPlayListener;
import com.tech.geethegalu.model.VideoName;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {
    private List<VideoName> videoNames;
    private AssetManager assetManager;
    private LayoutInflater layoutInflater;
    private VideoPlayListener listener;


    public VideoAdapter(Context context, List<VideoName> videoNames, VideoPlayListener listener) {
        assetManager = context.getAssets();
        this.videoNames = videoNames;
        layoutInflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.list_item_video, parent, false);
        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        VideoName videoName = videoNames.get(position);
        holder.bind(videoName, listener);
    }

    @Override
    public int getItemCount() {
        return videoNames.size();
    }

    /**
     * Not static, so it can reach the enclosing adapter's assetManager.
     */
    class VideoViewHolder extends RecyclerView.ViewHolder {
        View view;
        TextView textView;
        ImageView imageView;
        ImageButton imageButton;

        public VideoViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            textView = (TextView) view.findViewById(R.id.text_video_name);
            imageView = (ImageView) view.findViewById(R.id.image_video);
            imageButton = (ImageButton) view.findViewById(R.id.button_video_play);
        }

        void bind(final VideoName videoName, final VideoPlayListener listener) {
            textView.setText(videoName.getName());
            try {
                // The asset path is "img/" plus the item's src, e.g. "song1.png" becomes
                // "img/song1.png". It is opened and decoded on every bind.
                InputStream stream = assetManager.open("img/" + videoName.getSrc());
                // A null source name is allowed. If the stream cannot be decoded, the result is
                // null and setImageDrawable clears the image.
                Drawable drawable = Drawable.createFromStream(stream, null);
                stream.close();
                imageView.setImageDrawable(drawable);
            } catch (IOException e) {
                // When opening or closing the asset fails, the trace is printed and the ImageView
                // keeps whatever drawable it already had.
                e.printStackTrace();
            }
            // The click listener is replaced on each bind, so a recycled row plays the video it
            // now shows.
            imageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onPlay(videoName);
                }
            });
        }
    }
}
