package com.aspose.email.internal.common;

/** Object identity, equality and type tests: see {@link com.aspose.email.internal.types.TypeHelper}. */
public class ObjectEquality extends com.aspose.email.internal.types.TypeHelper {
}
