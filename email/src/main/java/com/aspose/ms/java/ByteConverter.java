package com.aspose.ms.java;

/** Little-endian byte images and byte parsing: see {@link com.aspose.email.internal.core.ByteConverter}. */
public class ByteConverter extends com.aspose.email.internal.core.ByteConverter {
}
