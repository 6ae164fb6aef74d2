package com.tech.geethegalu.helpers;

/**
 * Row object that DbClient creates per result row and fills with column strings.
 */
public interface DbBody<T> {
    void setValues(T[] value);
}
