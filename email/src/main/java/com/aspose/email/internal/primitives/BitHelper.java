package com.aspose.email.internal.primitives;

/** Casts, boxing and numeric conversions: see {@link com.aspose.email.internal.types.TypeHelper}. */
public class BitHelper extends com.aspose.email.internal.types.TypeHelper {
}
