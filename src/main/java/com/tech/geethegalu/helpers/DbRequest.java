package com.tech.geethegalu.helpers;

/**
 * AsyncDbCall runs exec on a worker thread, then passes its result to finish.
 */
public interface DbRequest<T> {
    T exec();
    void finish(T response);
}
