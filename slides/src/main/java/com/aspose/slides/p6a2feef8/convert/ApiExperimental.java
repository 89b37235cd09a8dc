package com.aspose.slides.p6a2feef8.convert;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a class or member whose interface may still change.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface ApiExperimental {
}
