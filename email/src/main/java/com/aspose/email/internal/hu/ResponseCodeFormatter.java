package com.aspose.email.internal.hu;

/** Casts, boxing and numeric conversions under the name some callers use: see {@link com.aspose.email.internal.types.TypeHelper}. */
public class ResponseCodeFormatter extends com.aspose.email.internal.types.TypeHelper {
}
