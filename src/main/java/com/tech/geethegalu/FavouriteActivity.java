/*
 * Shows the stored favourites in a RecyclerView. The list is read once from DatabaseHelper.getFavs
 * in onCreate and is both passed to the adapter and kept here for lookup by position. Taps come
 * back through the ItemClickListener callback and open ContentActivity. Swipes go through an
 * ItemTouchHelper that deletes the database row first and then the adapter row.
 */
package com.tech.geethegalu;

import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.tech.geethegalu.adapter.LyricAdapter;
import com.tech.geethegalu.helpers.DatabaseHelper;
import com.tech.geethegalu.model.LyricName;

import java.util.List;

/**
 * Lists the favourites. A tapped row opens ContentActivity; a row swiped left or right slides its
 * foreground off the Remove background and is removed from the list and the database.
 */
public class FavouriteActivity extends AppCompatActivity implements ItemClickListener {

    private List<LyricName> favourites;
    private LyricAdapter lyricAdapter;
    private DatabaseHelper databaseHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        databaseHelper = new DatabaseHelper(this);
        favourites = databaseHelper.getFavs();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // favourites is read by index in onSwiped, so its positions must match the adapter's
        // positions.
        lyricAdapter = new LyricAdapter(this, R.layout.list_item_fav, favourites, true, this);
        recyclerView.setAdapter(lyricAdapter);

        // Drag flags of 0 turn off moving; only left and right swipes are accepted.
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                  RecyclerView.ViewHolder target) {
                // Returning false refuses every reorder.
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                int position = viewHolder.getAdapterPosition();
                // The item is looked up and deleted from the database before removeItem runs,
                // while the position still points at it.
                databaseHelper.removeFav(favourites.get(position));
                lyricAdapter.removeItem(position);
            }

            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                    float dX, float dY, int actionState, boolean isCurrentlyActive) {
                // Only the row's foreground view is translated by dX, so the background under it
                // stays in place and shows through. The cast requires every holder in this list to
                // be a LyricViewHolder.
                getDefaultUIUtil().onDraw(c, recyclerView, ((LyricAdapter.LyricViewHolder) viewHolder).foregroundView,
                        dX, dY, actionState, isCurrentlyActive);
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Resets the foreground's drawing state when the swipe ends or is cancelled, so a
                // reused holder is not drawn offset.
                getDefaultUIUtil().clearView(((LyricAdapter.LyricViewHolder) viewHolder).foregroundView);
            }
        }).attachToRecyclerView(recyclerView);
    }

    @Override
    public void onClick(LyricName lyricName, int position) {
        // ContentActivity reads the "lyric" extra in onCreate and needs it to be present.
        Intent intent = new Intent(this, ContentActivity.class);
        intent.putExtra("lyric", lyricName);
        startActivity(intent);
    }
}
