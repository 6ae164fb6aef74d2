/*
 * ArrayAdapter for a ListView that shows each LyricName's name in one TextView per row, reading
 * from the same list object given to the superclass. addItems and replaceItems change that list
 * and then call notifyDataSetChanged so the list redraws. Rows are inflated from the given layout
 * only when there is no recycled view to reuse.
 */
package com.tech.geethegalu.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tech.geethegalu.R;
import com.tech.geethegalu.model.LyricName;

import java.util.List;

public class SearchAdaptor extends ArrayAdapter<LyricName> {

    /**
     * The same list the caller and the superclass hold, so ArrayAdapter.clear also empties it.
     */
    private List<LyricName> names;
    private int resource;
    private LayoutInflater inflater;

    public SearchAdaptor(@NonNull Context context, int resource, @NonNull List<LyricName> objects) {
        super(context, resource, objects);
        names = objects;
        this.resource = resource;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public LyricName getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    public void addItems(List<LyricName> lyricNames) {
        names.addAll(lyricNames);
        notifyDataSetChanged();
    }

    public void replaceItems(List<LyricName> lyricNames) {
        names.clear();
        names.addAll(lyricNames);
        notifyDataSetChanged();
    }

    @Override
    public
    @NonNull
    View getView(int position, View convertView, @NonNull ViewGroup parent) {
        LyricName name = getItem(position);
        // Inflates only when no recycled row is offered, then sets the name text on it.
        if (null == convertView) {
            convertView = inflater.inflate(resource, parent, false);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.tv_search_name);
        textView.setText(name.getName());
        return convertView;
    }
}
