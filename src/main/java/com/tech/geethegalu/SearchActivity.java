/*
 * Lists lyric names that match a query. The query can come from the action bar search view, from a
 * search intent, or from intent extras carrying a song name or a numeric id. Both lookup paths
 * lazily create one DbRequestBuilder and DbApi and obtain a DbCall. They run it with a callback
 * that refills the list behind the SearchAdaptor and rewrites the heading TextView. onCreate must
 * set up the view and adapter before handle runs, because results write into both. Tapping a row
 * opens ContentActivity with the chosen LyricName.
 */
package com.tech.geethegalu;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.tech.geethegalu.adapter.SearchAdaptor;
import com.tech.geethegalu.helpers.DbApi;
import com.tech.geethegalu.helpers.DbCall;
import com.tech.geethegalu.helpers.DbRequestBuilder;
import com.tech.geethegalu.helpers.DbResponse;
import com.tech.geethegalu.model.LyricName;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SearchActivity extends AppCompatActivity implements AdapterView.OnItemClickListener,
        SearchView.OnQueryTextListener {

    private SearchAdaptor searchAdaptor;
    /**
     * Created on the first lookup and reused, as is dbApi, by both search paths.
     */
    private DbRequestBuilder builder;
    /**
     * Backing list handed to the adapter, which clears and refills this same object, so the field
     * must not be reassigned after onCreate.
     */
    private List<LyricName> lyricNames;
    private DbApi dbApi;
    private TextView textView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lyricNames = new ArrayList<>();
        setContentView(R.layout.activity_search);
        textView = (TextView) findViewById(R.id.tv_search_result);
        ListView listView = (ListView) findViewById(R.id.lv_search);
        searchAdaptor = new SearchAdaptor(this, R.layout.list_item_search, lyricNames);
        listView.setAdapter(searchAdaptor);
        listView.setOnItemClickListener(this);

        // Handles the launching intent; intents that arrive later go through onNewIntent.
        handle(getIntent());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView)
                menu.findItem(R.id.menu_search).getActionView();
        // Without the search service the search view is still shown, but no searchable info or
        // text listener is attached, so typing does nothing here.
        if (null != searchManager) {
            searchView.setSearchableInfo(
                    searchManager.getSearchableInfo(getComponentName()));
            searchView.setOnQueryTextListener(this);
        }
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Handles later intents without calling setIntent, so getIntent still returns the one that
        // launched the activity.
        handle(intent);
    }

    private void handle(Intent intent) {
        // A system search intent carries its text in SearchManager.QUERY. Any other intent is
        // ignored when "multi" is true. Otherwise it uses "songName" when "hasSong" is true, or
        // else the "queryIds" int, which defaults to -1.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            searchForQuery(query);
        } else {
            boolean hasMultiSpeechQuery = intent.getBooleanExtra("multi", false);
            if (!hasMultiSpeechQuery) {
                int queryId = intent.getIntExtra("queryIds", -1);
                boolean hasSong = intent.getBooleanExtra("hasSong", false);
                if (hasSong) {
                    String query = intent.getStringExtra("songName");
                    searchForQuery(query);
                } else {
                    searchByQueryId(queryId);
                }
            }
        }
    }

    private void searchByQueryId(final int queryId) {
        // -1 is the default when no id was passed: it shows "no results" and empties the list
        // without querying.
        if (queryId == -1) {
            textView.setText(getString(R.string.no_results));
            searchAdaptor.clear();
            return;
        }
        if (null == builder) {
            builder = new DbRequestBuilder(this);
        }

        if (null == dbApi) {
            dbApi = builder.create(DbApi.class);
        }
        DbCall<List<LyricName>> call = dbApi.getNameById(queryId);
        // The element class is passed explicitly, because the generic type on DbCall carries no
        // class at runtime.
        call.setReturnType(LyricName.class);
        call.query(new DbResponse<List<LyricName>>() {
            @Override
            public void success(List<LyricName> result) {
                // The heading includes the id, e.g. id 12 with an empty result reads "<no_results
                // text> for song 12".
                if (result.isEmpty()) {
                    textView.setText(String.format(Locale.ENGLISH, "%s for song %d", getString(R.string.no_results),
                            queryId));
                    searchAdaptor.clear();
                } else {
                    textView.setText(String.format(Locale.ENGLISH, "%s for song %d",
                                    getString(R.string.search_result), queryId)
                    );
                    searchAdaptor.replaceItems(result);
                }
            }

            @Override
            public void fail(Throwable t) {

            }
        });
    }

    private void searchForQuery(String query) {
        // The heading becomes "results for " plus the query in blue, with the span covering
        // characters 0 to the query length. On success a count is appended, e.g. "results for love
        // found 3 results".
        textView.setText("results for ");
        Spannable wordToSpan = new SpannableString(query);
        wordToSpan.setSpan(new ForegroundColorSpan(Color.BLUE), 0, query.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.append(wordToSpan);


        // Wraps the text in % wildcards as used in SQL LIKE patterns, e.g. "love" becomes
        // "%love%", so it can match anywhere inside a name.
        String searchQuery = "%" + query + "%";
        if (null == builder) {
            builder = new DbRequestBuilder(this);
        }

        if (null == dbApi) {
            dbApi = builder.create(DbApi.class);
        }

        DbCall<List<LyricName>> call = dbApi.getLyricNames(searchQuery);
        call.setReturnType(LyricName.class);
        call.query(new DbResponse<List<LyricName>>() {
            @Override
            public void success(List<LyricName> result) {
                // Replaces rather than appends, so each search shows only its own results.
                searchAdaptor.replaceItems(result);
                textView.append(" found " + result.size() + " results");
            }

            @Override
            public void fail(Throwable t) {
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Goes through the adapter's getItem, which returns the LyricName at that row.
        LyricName lyricName = (LyricName) parent.getItemAtPosition(position);
        Intent intent = new Intent(this, ContentActivity.class);
        intent.putExtra("lyric", lyricName);
        // Marks the launch with searched=true for ContentActivity.
        intent.putExtra("searched", true);
        startActivity(intent);
    }


    @Override
    public boolean onQueryTextSubmit(String query) {
        // Empty text clears the heading and list and returns false, leaving the SearchView to its
        // default handling. Non-empty text is searched here and returns true to mark it handled.
        if (query.isEmpty()) {
            textView.setText("");
            searchAdaptor.clear();
        } else {
            searchForQuery(query);
            return true;
        }
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Every text change starts a fresh lookup, so results follow the user's typing; clearing
        // the box empties the list.
        if (newText.isEmpty()) {
            textView.setText("");
            searchAdaptor.clear();
        } else {
            searchForQuery(newText);
            return true;
        }
        return false;
    }
}
