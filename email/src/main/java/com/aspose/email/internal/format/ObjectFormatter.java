package com.aspose.email.internal.format;

/** Formatting of values: see {@link com.aspose.email.internal.types.TypeHelper}. */
public class ObjectFormatter extends com.aspose.email.internal.types.TypeHelper {
}
