/*
 * Parses one API method's @DbSelect and @QueryPath annotations into the table, column list and
 * where clause that DbClient passes to SQLiteDatabase.query, and binds call arguments to them.
 * build must run once before createRequest. Each createRequest writes its arguments into maps and
 * a selection string kept on the instance, so getSelectionArgs returns the values of the latest
 * call. DbRequestBuilder shares one instance per method, which is why DbClient binds and reads
 * arguments under a lock on it.
 */
package com.tech.geethegalu.helpers;

import android.content.ContentValues;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ServiceMethod<T> {
    /**
     * Matches a {%name%} placeholder; createRequest replaces the group with a literal key to
     * target one name.
     */
    private static final String REGEX_PARAM="\\{%([a-zA-Z0-9_]+)%\\}";
    private static final String REGEX_REPLACE="\\{([a-zA-Z0-9_]+)\\}";
    /**
     * Finds each placeholder with its column: in "tags LIKE {%tags%}", group 1 is tags, group 2 is
     * " LIKE " and group 4 is tags.
     */
    private static final String REGEX_NAME="([a-zA-Z_]+)=?(\\s[a-zA-Z]+\\s)?(\\{%?([a-zA-Z0-9_]+)%?\\})";
    private final static Pattern PATTERN_NAME =Pattern.compile(REGEX_NAME);
    private final static Pattern PATTERN_REPLACE=Pattern.compile(REGEX_REPLACE);
    private final static Pattern PATTERN_PARAM=Pattern.compile(REGEX_PARAM);

    private Method method;
    private Annotation [] methodAnnotations;
    private Type [] parameterTypes;
    private Annotation [][] parameterAnnotations;
    /**
     * Maps each placeholder name to its bound value in where-clause order, which sets the order of
     * the selection argument array.
     */
    private Map<String,String> selectionArg;
    /**
     * Maps each QueryPath name to the latest argument, in parameter order.
     */
    private Map<String,String> unResolvedSelectArgs;
    private String table;
    private String[] columns;
    private String selection;
    private ContentValues values;

    public String getSelection() {
        return selection;
    }

    public ServiceMethod(Method method){
        this.method=method;
        this.methodAnnotations=method.getAnnotations();
        this.parameterTypes=method.getParameterTypes();
        this.parameterAnnotations=method.getParameterAnnotations();
    }

    /**
     * Creates fresh maps, so calling build again drops any bound arguments; it returns this for
     * chaining.
     */
    public ServiceMethod build()
    {
        selectionArg=new LinkedHashMap<>();
        unResolvedSelectArgs=new LinkedHashMap<>();
        for (Annotation annotation:methodAnnotations)
        {
            parseMethodAnnotation(annotation);
        }

        for (Annotation[] annotations :parameterAnnotations)
        {
            parseParameterAnnotation(annotations);
        }
        return this;
    }

    // Binds each @QueryPath argument and swaps its {%name%} placeholder for a bind marker
    public void createRequest(Object...objects)
    {
        int i=0;
        // Arguments are assigned in parameter order, the order @QueryPath entries were added. Fewer
        // arguments than @QueryPath entries throws ArrayIndexOutOfBoundsException.
        for (Map.Entry<String,String> entry:unResolvedSelectArgs.entrySet())
        {
            entry.setValue(String.valueOf(objects[i++]));
            String value=entry.getValue();
            String key=entry.getKey();
            // Replacing an existing key keeps its position in the map; a name absent from the
            // where clause is appended at the end instead.
            selectionArg.put(key,value);
            // For key no the pattern becomes \{%no%\}, turning "no={%no%}" into "no=?"; later
            // calls find nothing left to replace.
            String param=REGEX_PARAM.replace("([a-zA-Z0-9_]+)",key);

            Pattern regexPattern=Pattern.compile(param);

            selection=regexPattern.matcher(selection).replaceAll("?");
        }
    }

    private void parseParameterAnnotation(Annotation[] parameterAnnotation) {
        for (Annotation annotation:parameterAnnotation)
        {
            parseParameterAnnotation(annotation);
        }
    }

    /**
     * Values come out in the order their placeholders appear in the where clause, the order of the
     * ? markers.
     */
    public String[] getSelectionArgs()
    {
        return selectionArg.values().toArray(new String[selectionArg.size()]);
    }

    private void parseParameterAnnotation(Annotation annotation) {
        if(annotation instanceof QueryPath)
        {
            QueryPath queryPath =(QueryPath) annotation;
            unResolvedSelectArgs.put(queryPath.value(),"");
        }
    }

    private void parseMethodAnnotation(Annotation annotation) {
        if(annotation instanceof DbSelect)
        {
            parseSelectAnnotation((DbSelect) annotation);
        }
    }

    private void parseSelectAnnotation(DbSelect annotation) {
        this.table=annotation.table();
        // Split on commas as written, so "rowid _id" stays one column expression and any space
        // after a comma is kept.
        this.columns=annotation.columns().split(",");
        String where=annotation.where();
        if(!where.isEmpty())
        {
            Matcher matcher=PATTERN_NAME.matcher(where);
            while (matcher.find()) {
                String replace=matcher.group(4);
                // Seeds each placeholder with its own name, so the map's order matches the where
                // clause before any value is bound.
                selectionArg.put(replace,replace);
            }
            // This only matches braces around a bare name such as {no}; {%no%} contains % and
            // stays until createRequest. An empty where leaves selection null, and the query then
            // returns every row.
            this.selection=PATTERN_REPLACE.matcher(where).replaceAll("?");
        }
    }

    public String getTable() {
        return table;
    }

    public String[] getColumns() {
        return columns;
    }
}
