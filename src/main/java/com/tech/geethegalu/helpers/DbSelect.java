/*
 * Describes one select on a DbApi method: the table, comma-separated columns, and an optional
 * where clause with {%name%} placeholders.
 */
package com.tech.geethegalu.helpers;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD,ElementType.FIELD})
public @interface DbSelect {
    String columns();
    String table();
    String where() default "";
}
