package com.aspose.email.internal.conversion;

/** Casts, boxing and numeric conversions: see {@link com.aspose.email.internal.types.TypeHelper}. */
public class Converter extends com.aspose.email.internal.types.TypeHelper {
}
