/*
 * Runtime-retained field annotation with no members, so it carries no values beyond its presence.
 */
package com.brilalia.Annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface View {

}
