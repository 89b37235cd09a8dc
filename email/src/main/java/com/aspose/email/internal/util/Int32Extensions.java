package com.aspose.email.internal.util;

/** Parsing and formatting of 32-bit integers: see {@link com.aspose.email.internal.b.IntHelper}. */
public class Int32Extensions extends com.aspose.email.internal.b.IntHelper {
}
