package com.tech.geethegalu.helpers;

/**
 * One prepared query, started through query or queryForCursor.
 */
public interface DbCall<T> extends Cloneable {
    void query(DbResponse<T> dbResult);
    void queryForCursor(DbResponse<T> dbResult);
    void setReturnType(Class<?> tClass);
}
