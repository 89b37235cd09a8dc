package com.aspose.email.internal.reflection;

/** Casts, boxing and numeric conversions: see {@link com.aspose.email.internal.types.TypeHelper}. */
public class TypeConverter extends com.aspose.email.internal.types.TypeHelper {
}
