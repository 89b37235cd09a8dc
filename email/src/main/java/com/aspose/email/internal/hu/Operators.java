package com.aspose.email.internal.hu;

/** Casts, boxing and numeric conversions: see {@link com.aspose.email.internal.types.TypeHelper}. */
public class Operators extends com.aspose.email.internal.types.TypeHelper {
}
