/*
 * Runs one DbRequest on a dispatcher worker thread, calling exec and then finish, with the thread
 * renamed to the call's name while it runs.
 */
package com.tech.geethegalu.helpers;

import android.support.annotation.UiThread;

@UiThread
public class AsyncDbCall<T> implements Runnable{
    private DbRequest<T> dbRequest;
    private DbClient client;
    private String name;

    public String getName() {
        return name;
    }

    public AsyncDbCall(DbRequest<T> dbRequest,DbClient client,String name)
    {
        this.dbRequest=dbRequest;
        this.client=client;
        this.name=name;
    }

    @Override
    public void run() {
        String oldName=Thread.currentThread().getName();
        Thread.currentThread().setName(name);
        try{
            T exec=dbRequest.exec();
            dbRequest.finish(exec);
        }
        finally {
            // This runs even when exec or finish throws, so the dispatcher always frees the slot
            // and starts queued calls; finish is skipped if exec throws.
            client.getDispatcher().finished(this);
            Thread.currentThread().setName(oldName);
        }
    }
}
