package com.aspose.email.internal.util;

/** Object identity, equality and type tests: see {@link com.aspose.email.internal.types.TypeHelper}. */
public class ObjectExtensions extends com.aspose.email.internal.types.TypeHelper {
}
