package com.aspose.email.internal.primitives;

/** Parsing, formatting and arithmetic of 32-bit integers: see {@link com.aspose.email.internal.b.IntHelper}. */
public class IntConverter extends com.aspose.email.internal.b.IntHelper {
}
