package com.aspose.email.internal.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a field that is kept as it is.
 */
@Retention(RetentionPolicy.CLASS)
public @interface FieldMarker
{
}
