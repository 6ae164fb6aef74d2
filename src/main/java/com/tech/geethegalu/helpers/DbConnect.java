/*
 * Implements DbCall with empty methods, so no query runs and no callback is ever invoked.
 */
package com.tech.geethegalu.helpers;

public class DbConnect<T> implements DbCall<T> {

    @Override
    public void query(DbResponse dbResult) {

    }

    @Override
    public void queryForCursor(DbResponse<T> dbResponse) {

    }

    @Override
    public void setReturnType(Class tClass) {

    }
}
