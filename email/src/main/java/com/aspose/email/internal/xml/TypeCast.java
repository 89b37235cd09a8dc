package com.aspose.email.internal.xml;

/** Casts, boxing and numeric conversions: see {@link com.aspose.email.internal.types.TypeHelper}. */
public class TypeCast extends com.aspose.email.internal.types.TypeHelper {
}
