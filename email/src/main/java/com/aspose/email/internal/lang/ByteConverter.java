package com.aspose.email.internal.lang;

/** Little-endian byte images and byte parsing: see {@link com.aspose.email.internal.core.ByteConverter}. */
public class ByteConverter extends com.aspose.email.internal.core.ByteConverter {
}
