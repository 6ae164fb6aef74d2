/*
 * Declares the lookups that DbRequestBuilder's proxy turns into DbClient calls; each where
 * clause's {%name%} placeholder is filled from the @QueryPath argument with that name.
 */
package com.tech.geethegalu.helpers;

import android.database.Cursor;

import com.tech.geethegalu.model.LyricName;

import java.util.List;

public interface DbApi {
    @DbSelect(table = "lyrics",columns = "name,link,no",where = "no={%no%}")
    DbCall<List<LyricName>> getNameById(@QueryPath("no") int no);

    @DbSelect(columns = "name,link,no",table = "lyrics",where = "tags LIKE {%tags%}")
    DbCall<List<LyricName>> getLyricNames(@QueryPath("tags")String tags);

    @DbSelect(columns = "rowid _id,name,link",table = "lyrics",where = "tags LIKE {%tags%}")
    DbCall<Cursor> getCursor(@QueryPath("tags")String tags);
}
