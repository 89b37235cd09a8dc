package com.aspose.email.internal.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a member as part of the public API.
 */
@Retention(RetentionPolicy.CLASS)
public @interface ApiMarker
{
}
