/*
 * Stand-in for the AutoBundle runtime (com.zalnevex.autobundle), which no registry serves: marks
 * a field that the generated <Target>AutoBundle class carries in a Bundle.
 */
package com.zalnevex.autobundle;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface AutoBundleField {
    boolean required() default true;

    Class<? extends AutoBundleConverter> converter() default AutoBundleConverter.class;
}
