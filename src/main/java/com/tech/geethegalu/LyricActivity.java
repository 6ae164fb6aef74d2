/*
 * Lists lyric names loaded asynchronously through the DbApi query layer. onCreate attaches an
 * adapter to an empty list, then a DbCall made by DbRequestBuilder fetches the rows. Its success
 * callback appends the rows and refreshes the adapter. The options menu ties the search view to
 * SearchActivity's searchable configuration, and taps open ContentActivity with the tapped
 * LyricName.
 */
package com.tech.geethegalu;

import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.Menu;

import com.tech.geethegalu.adapter.LyricAdapter;
import com.tech.geethegalu.helpers.DbApi;
import com.tech.geethegalu.helpers.DbCall;
import com.tech.geethegalu.helpers.DbRequestBuilder;
import com.tech.geethegalu.helpers.DbResponse;
import com.tech.geethegalu.model.LyricName;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists every lyric of the bundled database. A tapped row opens ContentActivity, and the search
 * action hands its query to SearchActivity.
 */
public class LyricActivity extends AppCompatActivity implements ItemClickListener {

    private List<LyricName> lyricNames;
    private LyricAdapter lyricAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        // The list starts empty so the adapter can be attached at once; the rows arrive later in
        // success.
        lyricNames = new ArrayList<>();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        lyricAdapter = new LyricAdapter(this, R.layout.list_item_lyric, lyricNames, this);
        recyclerView.setAdapter(lyricAdapter);

        // "%" matches every row's tags.
        DbCall<List<LyricName>> call = new DbRequestBuilder(this).create(DbApi.class).getLyricNames("%");
        // Names the class to build for each row of the result list.
        call.setReturnType(LyricName.class);
        call.query(new DbResponse<List<LyricName>>() {
            @Override
            public void success(List<LyricName> result) {
                // The list the adapter was given is grown in place, then notifyDataSetChanged
                // redraws every row.
                lyricNames.addAll(result);
                lyricAdapter.notifyDataSetChanged();
            }

            @Override
            public void fail(Throwable throwable) {
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        // Queries typed here are delivered to SearchActivity, whose component names the searchable
        // configuration.
        searchView.setSearchableInfo(
                searchManager.getSearchableInfo(new ComponentName(this, SearchActivity.class)));
        return true;
    }

    @Override
    public void onClick(LyricName lyricName, int position) {
        // ContentActivity needs the "lyric" extra to be present.
        Intent intent = new Intent(this, ContentActivity.class);
        intent.putExtra("lyric", lyricName);
        startActivity(intent);
    }
}
