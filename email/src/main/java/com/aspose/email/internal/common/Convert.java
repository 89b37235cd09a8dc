package com.aspose.email.internal.common;

/** Conversions between base values, text and bytes: see {@link com.aspose.email.internal.b.ValueConverter}. */
public class Convert extends com.aspose.email.internal.b.ValueConverter {
}
