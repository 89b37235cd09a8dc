package com.aspose.email.internal.conversion;

/** Little-endian byte images of primitive values: see {@link com.aspose.email.internal.util.BitConverter}. */
public class BitConverter extends com.aspose.email.internal.util.BitConverter {
}
