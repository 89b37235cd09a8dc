package com.aspose.email.ms.System;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a type as left out of the public API.
 */
@Retention(RetentionPolicy.CLASS)
public @interface ExcludedType
{
}
