/*
 * Runtime-retained class annotation for a table: names and a column prefix defaulting to "unset",
 * plus nested foreign keys, empty by default.
 */
package com.brilalia.Annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Table {
    String value() default "unset";
    String[] name() default "unset";
    String column_prefix() default "unset";
    ForeignKey[] foreign_keys() default {};

}
