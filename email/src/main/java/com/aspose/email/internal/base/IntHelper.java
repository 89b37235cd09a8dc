package com.aspose.email.internal.base;

/** Parsing, formatting and arithmetic of 32-bit integers: see {@link com.aspose.email.internal.b.IntHelper}. */
public class IntHelper extends com.aspose.email.internal.b.IntHelper {
}
