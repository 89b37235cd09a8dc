package com.aspose.email.internal.ky;

/** Casts, boxing and numeric conversions: see {@link com.aspose.email.internal.types.TypeHelper}. */
public class TypeHelper extends com.aspose.email.internal.types.TypeHelper {
}
