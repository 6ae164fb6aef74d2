/*
 * Opens a lyrics database file copied from the app's assets and runs the single query that its
 * ServiceMethod and arguments describe on a background thread. query turns each row into a new
 * instance of the class given to setReturnType and delivers the list on the UI thread of the
 * Activity context. queryForCursor hands back the open Cursor on the worker thread.
 * DbRequestBuilder creates one instance per interface-method call, so each client carries one set
 * of arguments.
 */
package com.tech.geethegalu.helpers;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class DbClient<T> extends SQLiteOpenHelper implements DbCall<T>{
    /**
     * The same name is used for the asset and for the copied file in the data directory.
     */
    private static final String dbName="lyrics_db.db";
    private static final int dbVersion =1;
    /**
     * The app's data directory with a trailing slash; the database file sits directly in it rather
     * than in SQLiteOpenHelper's usual databases folder.
     */
    private final String DB_PATH;
    private Context context;
    private final ServiceMethod<T> serviceMethod;
    private final Object[] args;
    private final SQLiteDatabase database;
    private DbDispatcher dispatcher;
    /**
     * getBody instantiates this class once per row, so it needs a public no-argument constructor
     * and must implement DbBody.
     */
    private Class tClass;

    /**
     * Copies the asset only when the file is missing, then opens one read-write handle that every
     * query from this client uses.
     */
    public DbClient(Context context,ServiceMethod<T> serviceMethod,Object[] args) {
        super(context, dbName, null, dbVersion);
        this.context=context;
        DB_PATH=context.getApplicationInfo().dataDir+ "/";
        this.serviceMethod=serviceMethod;
        this.args=args;
        dispatcher=new DbDispatcher();

        // Only the file's presence is checked, so an existing copy is never replaced, whatever its
        // contents.
        boolean dbExist=checkDbExist();
        if(!dbExist)
        {
            createDataBase(context);
        }
        // This calls the overridden getter, which opens the file directly instead of going through
        // SQLiteOpenHelper's create and upgrade path.
        database=getWritableDatabase();
    }

    @Override
    public SQLiteDatabase getReadableDatabase() {
        // Opens a new read-only handle on every call, and the caller must close it.
        return SQLiteDatabase.openDatabase(DB_PATH+ dbName, null,SQLiteDatabase.OPEN_READONLY);
    }

    // Copies the bundled database from assets into the app data directory
    private void createDataBase(Context context) {
        String outputFileName=DB_PATH+ dbName;
        try {
            InputStream inputStream = context.getAssets().open(dbName);
            OutputStream outputStream=new FileOutputStream(outputFileName);

            // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
            byte[] buffer=new byte[1024];
            int length;
            while ((length=inputStream.read(buffer))>0)
            {
                outputStream.write(buffer,0,length);
            }
            outputStream.flush();
            outputStream.close();
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            // A partial copy is removed so the next start copies the database again.
            new File(outputFileName).delete();
        }

    }

    /**
     * The schema comes from the bundled file, so nothing is created here.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }

    /**
     * Each client has its own dispatcher, so the limits on concurrent calls count only calls
     * started by this instance.
     */
    public DbDispatcher getDispatcher()
    {
        return dispatcher;
    }

    private boolean checkDbExist() {
        String path=DB_PATH + dbName;
        File dbFile=new File(path);
        return dbFile.exists();
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        return SQLiteDatabase.openDatabase(DB_PATH+ dbName, null,SQLiteDatabase.OPEN_READWRITE);
    }

    /**
     * The handle opened in the constructor, which the query workers share.
     */
    public SQLiteDatabase getDatabase()
    {
        return database;
    }

    @Override
    public void query(final DbResponse<T> dbResult) {
        // Holds the ServiceMethod's lock so binding and reading this call's arguments happen
        // together for every client of the same method.
        synchronized (serviceMethod)
        {
            // Binds this call's arguments into the ServiceMethod shared by every call of the same
            // method, and keeps them for this call's worker.
            serviceMethod.createRequest(args);
            final String[] selectionArgs=serviceMethod.getSelectionArgs();
            dispatcher.create(new AsyncDbCall<T>(new DbRequest<T>() {
                @Override
                public void finish(final T response) {
                    ((Activity)context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dbResult.success(response);
                        }
                    });
                }

                @Override
                public T exec() {
                    // A List of DbBody rows is returned cast to T, so T must be a List type such
                    // as List<LyricName>.
                    List<DbBody> rows = new ArrayList<>();
                    // Table, columns and selection are read here on the worker, after the lock is
                    // released; only the selection arguments were captured for this call.
                    Cursor cursor = database.query(serviceMethod.getTable(), serviceMethod.getColumns(), serviceMethod.getSelection(), selectionArgs, null, null, null);
                    if(cursor.moveToFirst())
                    {
                        do {
                            // Each row gets a new object; if instantiation fails, getBody returns
                            // null and that row is skipped, so the list can be shorter than the
                            // cursor.
                            DbBody<Object> body =getBody();
                            if(body!=null)
                            {
                                int count=cursor.getColumnCount();
                                Object [] values=new Object[count];
                                for(int i=0;i<count;i++)
                                {
                                    // Every column is read as a string, numeric ones included; for
                                    // getLyricNames, values holds name, link and no in that order.
                                    values[i]=cursor.getString(i);
                                }
                                body.setValues(values);
                                rows.add(body);
                            }
                        }while (cursor.moveToNext());
                    }
                    cursor.close();
                    // An empty result gives an empty list, not null.
                    return (T)rows;
                }
            },this,"DbQuery"));
        }
    }

    @Override
    public void queryForCursor(final DbResponse<T> dbResponse) {
        synchronized (serviceMethod)
        {
            serviceMethod.createRequest(args);
            final String[] selectionArgs=serviceMethod.getSelectionArgs();
            dispatcher.create(new AsyncDbCall<T>(new DbRequest<T>() {
                @Override
                public void finish(T response) {
                    dbResponse.success(response);
                }

                @Override
                public T exec() {
                    Cursor cursor = database.query(serviceMethod.getTable(), serviceMethod.getColumns(), serviceMethod.getSelection(), selectionArgs, null, null, null);
                    int count=cursor.getColumnCount();
                    System.out.println(count);
                    return (T)cursor;
                }
            },this,"DbQuery"));
        }
    }

    @Override
    public void setReturnType(Class<?> returnType) {
        this.tClass=returnType;
    }

    /**
     * Builds the row object by reflection; it prints the stack trace and returns null when the
     * class cannot be instantiated.
     */
    private DbBody<Object> getBody() {
        DbBody<Object> body=null;
        try {
            body=(DbBody<Object>) tClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
        }
        return body;
    }
}
