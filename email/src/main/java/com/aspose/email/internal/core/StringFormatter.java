package com.aspose.email.internal.core;

/** Parsing and formatting of 32-bit integers: see {@link com.aspose.email.internal.b.IntHelper}. */
public class StringFormatter extends com.aspose.email.internal.b.IntHelper {
}
