package com.tech.geethegalu.helpers;

/**
 * Callbacks for a query result; the shown DbClient only ever calls success.
 */
public interface DbResponse<T> {
    void success(T t);
    void fail(Throwable throwable);
}
