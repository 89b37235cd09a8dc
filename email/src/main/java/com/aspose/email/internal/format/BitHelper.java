package com.aspose.email.internal.format;

/** Casts, boxing and numeric conversions: see {@link com.aspose.email.internal.types.TypeHelper}. */
public class BitHelper extends com.aspose.email.internal.types.TypeHelper {
}
