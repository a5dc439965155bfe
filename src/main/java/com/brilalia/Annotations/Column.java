/*
 * Runtime-retained field annotation holding column metadata: a name, referenced columns,
 * primary-key, read-only and ignore flags, and a table; its string members default to the literal
 * "unset".
 */
package com.brilalia.Annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Column for tables and views.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {
    String value() default "unset";
    String[] references() default "unset";
    boolean primary() default false;
    boolean readOnly() default false;
    String table() default "unset";
    boolean ignore() default false;

}
