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

    interface AllRows {
        @DbSelect(table = "lyrics", columns = "name")
        DbCall<Cursor> all();
    }

    @Test
    public void cursorHoldsTheMatchingRows() throws Exception {
        DbCall<Cursor> call = new DbRequestBuilder(RuntimeEnvironment.getApplication())
                .create(DbApi.class).getCursor("%song%");
        final List<String> rows = new ArrayList<>();
        final CountDownLatch done = new CountDownLatch(1);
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
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals("[1 Amma Song lyrics/amma.txt, 3 Rain Song lyrics/rain.txt]", rows.toString());
    }

    @Test
    public void placeholderBecomesABoundArgument() throws Exception {
        ServiceMethod<?> byId = new ServiceMethod<>(DbApi.class.getMethod("getNameById", int.class)).build();
        byId.createRequest(7);
        assertEquals("no=?", byId.getSelection());
        assertArrayEquals(new String[]{"7"}, byId.getSelectionArgs());
        byId.createRequest(8);
        assertEquals("no=?", byId.getSelection());
        assertArrayEquals(new String[]{"8"}, byId.getSelectionArgs());
    }

    @Test
    public void emptyWhereSelectsEveryRow() throws Exception {
        ServiceMethod<?> all = new ServiceMethod<>(AllRows.class.getMethod("all")).build();
        all.createRequest();
        assertEquals("lyrics", all.getTable());
        assertArrayEquals(new String[]{"name"}, all.getColumns());
        assertNull(all.getSelection());
        assertEquals(0, all.getSelectionArgs().length);
    }
}
