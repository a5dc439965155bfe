/*
 * Runtime-retained annotation describing a foreign key; references, key and fields have no
 * defaults and must be given, while name and table default to "unset". The string constants are
 * SQL ON DELETE clauses meant for behavior(), which defaults to UNSET.
 */
package com.brilalia.Annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface ForeignKey {
    String name() default "unset";
    String references();
    String table() default "unset";
    String[] key();
    String[] fields();
    // SQL ON DELETE clauses for behavior()
    String ON_DELETE_SET_DEFAULT = "ON DELETE SET DEFAULT";
    String ON_DELETE_SET_NULL = "ON DELETE SET NULL";
    String ON_DELETE_CASCADE = "ON DELETE CASCADE";
    String ON_DELETE_BLOCK = "ON DELETE RESTRICT";
    String ON_DELETE_IGNORE = "ON DELETE NO ACTION";
    String UNSET = "";
    String behavior() default UNSET;
}
