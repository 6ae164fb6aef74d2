/*
 * Tests the annotation-driven query layer. DbRequestBuilder turns interfaces whose methods carry
 * @DbSelect into DbCall objects. ServiceMethod parses a method's annotation into table, columns,
 * selection and arguments. One test runs two cursor queries at once on the bundled data; the
 * others check how {%name%} placeholders become bound '?' arguments and what an absent where
 * clause gives.
 */
package com.tech.geethegalu.helpers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DbApiTest {

    /**
     * No where clause is given, to test the default.
     */
    interface AllRows {
        @DbSelect(table = "lyrics", columns = "name")
        DbCall<Cursor> all();
    }

    interface EitherSong {
        @DbSelect(table = "lyrics", columns = "name", where = "no={%lo%} OR no={%hi%}")
        DbCall<Cursor> either(@QueryPath("lo") int lo, @QueryPath("hi") int hi);
    }

    /**
     * Reads each row's _id, name and link into one string, closes the cursor, then counts down.
     * fail never counts down, so a failed query makes await time out.
     */
    private static void collect(DbCall<Cursor> call, final List<String> rows, final CountDownLatch done) {
        call.queryForCursor(new DbResponse<Cursor>() {
            @Override
            public void success(Cursor cursor) {
                while (cursor.moveToNext()) {
                    rows.add(cursor.getLong(cursor.getColumnIndex("_id")) + " "
                            + cursor.getString(cursor.getColumnIndex("name")) + " "
                            + cursor.getString(cursor.getColumnIndex("link")));
                }
                cursor.close();
                done.countDown();
            }

            @Override
            public void fail(Throwable throwable) {
            }
        });
    }

    @Test
    public void cursorHoldsTheMatchingRows() throws Exception {
        DbApi api = new DbRequestBuilder(RuntimeEnvironment.getApplication()).create(DbApi.class);
        DbCall<Cursor> songs = api.getCursor("%song%");
        DbCall<Cursor> bhajans = api.getCursor("%bhajan%");
        List<String> songRows = new ArrayList<>();
        List<String> bhajanRows = new ArrayList<>();
        // The latch lets the test block until both asynchronous callbacks have run, one count
        // each.
        CountDownLatch done = new CountDownLatch(2);
        collect(songs, songRows, done);
        collect(bhajans, bhajanRows, done);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // The arguments act as % wildcard patterns: %song% finds rows 1 and 3 and %bhajan% finds
        // rows 2 and 4, each in _id order.
        assertEquals("[1 Amma Song lyrics/amma.txt, 3 Rain Song lyrics/rain.txt]", songRows.toString());
        assertEquals("[2 Rama Bhajan lyrics/rama.txt, 4 Krishna Bhajan lyrics/krishna.txt]", bhajanRows.toString());
    }

    @Test
    public void placeholderBecomesABoundArgument() throws Exception {
        // build() parses the annotation once, after which createRequest can be called again and
        // again.
        ServiceMethod<?> byId = new ServiceMethod<>(DbApi.class.getMethod("getNameById", int.class)).build();
        byId.createRequest(7);
        assertEquals("no=?", byId.getSelection());
        assertArrayEquals(new String[]{"7"}, byId.getSelectionArgs());
        // A second call replaces the arguments rather than adding to them, and the selection stays
        // "no=?".
        byId.createRequest(8);
        assertEquals("no=?", byId.getSelection());
        assertArrayEquals(new String[]{"8"}, byId.getSelectionArgs());

        ServiceMethod<?> either = new ServiceMethod<>(EitherSong.class.getMethod("either", int.class, int.class)).build();
        // Values are turned into strings in placeholder order: 2 for lo, then 4 for hi.
        either.createRequest(2, 4);
        assertEquals("no=? OR no=?", either.getSelection());
        assertArrayEquals(new String[]{"2", "4"}, either.getSelectionArgs());
    }

    @Test
    public void emptyWhereSelectsEveryRow() throws Exception {
        ServiceMethod<?> all = new ServiceMethod<>(AllRows.class.getMethod("all")).build();
        all.createRequest();
        assertEquals("lyrics", all.getTable());
        assertArrayEquals(new String[]{"name"}, all.getColumns());
        // With no where clause the selection is null, which SQLite treats as every row, and the
        // argument array is empty but not null.
        assertNull(all.getSelection());
        assertEquals(0, all.getSelectionArgs().length);
    }
}
