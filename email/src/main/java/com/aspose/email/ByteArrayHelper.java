package com.aspose.email;

/** Conversions between base values, text and bytes: see {@link com.aspose.email.internal.b.ValueConverter}. */
public class ByteArrayHelper extends com.aspose.email.internal.b.ValueConverter {
}
