/*
 * Limits how many AsyncDbCall runs are in flight. create starts a call on the pool when fewer than
 * 30 are running and fewer than 3 of them share its name; otherwise it queues the call. Each call
 * reports back through finished when it ends, which removes it and starts queued calls that now
 * fit, in queue order. create and finished are synchronized on the dispatcher, which guards both
 * deques.
 */
package com.tech.geethegalu.helpers;

import android.support.annotation.NonNull;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DbDispatcher {
    private ExecutorService executorService;
    private final int maxQuery=30;
    /**
     * A cap per call name; both DbClient query paths name their calls "DbQuery".
     */
    private final int maxDbQuery=3;

    private final Deque<AsyncDbCall> runningDbCalls;
    private final Deque<AsyncDbCall> readyDbCalls;

    public DbDispatcher()
    {
        runningDbCalls=new ArrayDeque<>();
        readyDbCalls=new ArrayDeque<>();
    }

    public synchronized void create(AsyncDbCall dbCall)
    {
        if(runningDbCalls.size()<maxQuery&&runningQuery(dbCall)<maxDbQuery)
        {
            runningDbCalls.add(dbCall);
            executorService().execute(dbCall);
        }
        else
        {
            readyDbCalls.add(dbCall);
        }
    }

    /**
     * Called from the worker's finally block; a call missing from the running deque throws
     * AssertionError.
     */
    public synchronized void finished(AsyncDbCall dbCall) {
        if(!runningDbCalls.remove(dbCall))
        {
            throw new AssertionError("Unable to Remove call");
        }
        runReadyCalls();
    }

    private void runReadyCalls() {
        if(runningDbCalls.size()>=maxQuery||readyDbCalls.isEmpty())
        {
            return;
        }
        // Walks queued calls oldest first; a call still over its name limit stays queued while
        // later ones may start ahead of it.
        for(Iterator<AsyncDbCall> i=readyDbCalls.iterator();i.hasNext();)
        {
            AsyncDbCall dbCall=i.next();
            if(runningQuery(dbCall)<maxDbQuery)
            {
                i.remove();
                runningDbCalls.add(dbCall);
                executorService().execute(dbCall);
            }
            if(runningDbCalls.size()>=maxQuery) return;
        }
    }

    /**
     * Counts running calls with an equal name; with two "DbQuery" calls running it returns 2,
     * which is still under the limit of 3.
     */
    private int runningQuery(AsyncDbCall dbCall) {
        int result=0;
        for (AsyncDbCall asyncDbCall:runningDbCalls)
        {
            if(asyncDbCall.getName().equals(dbCall.getName()))
            {
                result++;
            }
        }
        return result;
    }

    private synchronized ExecutorService executorService() {
        if (executorService == null) {
            // No core threads, no upper bound, and idle threads end after 60 seconds; the
            // SynchronousQueue hands each task to a free thread or a new one, so the deque caps
            // are the only limits.
            executorService = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS,
                    new SynchronousQueue<Runnable>(), threadFactory("Db thread",false));
        }
        return executorService;
    }

    /**
     * Every thread gets the given name until an AsyncDbCall renames it while running.
     */
    public static ThreadFactory threadFactory(final String name,final boolean daemon) {
        return new ThreadFactory() {
            @Override public Thread newThread(@NonNull Runnable runnable) {
                Thread result = new Thread(runnable, name);
                result.setDaemon(daemon);
                return result;
            }
        };
    }
}
