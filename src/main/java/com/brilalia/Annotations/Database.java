/*
 * Runtime-retained class annotation carrying a database name, defaulting to "unset", and an
 * integer version, defaulting to 1.
 */
package com.brilalia.Annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Database {
    String name() default "unset";
    int version() default 1;
}
