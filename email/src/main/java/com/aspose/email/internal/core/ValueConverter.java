package com.aspose.email.internal.core;

/** Conversions between base values, text and bytes: see {@link com.aspose.email.internal.b.ValueConverter}. */
public class ValueConverter extends com.aspose.email.internal.b.ValueConverter {
}
