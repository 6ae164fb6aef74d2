/*
 * RecyclerView adapter that shows lyric names from a list the caller owns, using a row layout the
 * caller chooses. A tap reports the row's LyricName and its current adapter position to an
 * ItemClickListener. When enableRemove is set, each holder also finds a background and a
 * foreground view and exposes them as public fields to code outside the adapter. removeItem and
 * addItem change the shared list and then notify the RecyclerView. Changes made to the list any
 * other way are not shown until the RecyclerView is notified.
 */
package com.tech.geethegalu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tech.geethegalu.ItemClickListener;
import com.tech.geethegalu.R;
import com.tech.geethegalu.model.LyricName;

import java.util.List;

public class LyricAdapter extends RecyclerView.Adapter<LyricAdapter.LyricViewHolder> {
    private LayoutInflater inflater;
    private List<LyricName> lyricNames;
    private int resource;
    private ItemClickListener listener;
    private boolean enableRemove;


    /**
     * Leaves enableRemove false, so holders skip the background and foreground lookup.
     */
    public LyricAdapter(Context context, int resource, List<LyricName> lyricNames, ItemClickListener listener) {
        inflater = LayoutInflater.from(context);
        this.resource = resource;
        this.lyricNames = lyricNames;
        this.listener = listener;

    }

    public LyricAdapter(Context context, int resource, List<LyricName> lyricNames, boolean enableRemove, ItemClickListener listener) {
        inflater = LayoutInflater.from(context);
        this.resource = resource;
        this.lyricNames = lyricNames;
        this.listener = listener;
        this.enableRemove = enableRemove;
    }

    @Override
    public LyricViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(resource, parent, false);
        // Passes the flag so the holder knows whether the layout has the background and foreground
        // views to look up.
        return new LyricViewHolder(view, enableRemove);
    }

    @Override
    public void onBindViewHolder(LyricViewHolder holder, int position) {
        LyricName lyricName = lyricNames.get(position);
        // Inserts and removals do not rebind other rows, so a click reports the row's current
        // adapter position, not this one.
        holder.bind(position, lyricName, listener);
    }

    @Override
    public int getItemCount() {
        return lyricNames.size();
    }

    /**
     * pos must be a valid index. An item can be put back where it was with addItem, e.g.
     * removeItem(3) followed by addItem(saved, 3).
     */
    public void removeItem(int pos) {
        lyricNames.remove(pos);
        notifyItemRemoved(pos);
    }

    public void addItem(LyricName lyricName, int pos) {
        lyricNames.add(pos, lyricName);
        notifyItemInserted(pos);
    }


    public class LyricViewHolder extends RecyclerView.ViewHolder {
        private View view;
        private TextView textView;
        /**
         * Both stay null unless the adapter was built with enableRemove true.
         */
        public View backgroundView;
        public View foregroundView;

        LyricViewHolder(View itemView, boolean enableRemove) {
            super(itemView);
            view = itemView;
            textView = (TextView) itemView.findViewById(R.id.tv_lyric_name);
            if (enableRemove) {
                backgroundView = itemView.findViewById(R.id.root_background);
                foregroundView = itemView.findViewById(R.id.root_foreground);
            }
        }

        void bind(final int position, final LyricName lyricName, final ItemClickListener listener) {
            // A new listener is set on every bind, so a recycled view always reports the item it
            // currently shows.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(lyricName, getAdapterPosition());
                }
            });
            textView.setText(lyricName.getName());
        }
    }
}
