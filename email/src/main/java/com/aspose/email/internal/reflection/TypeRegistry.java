package com.aspose.email.internal.reflection;

/** Type objects, type tests and factory registration: see {@link com.aspose.email.internal.types.TypeHelper}. */
public class TypeRegistry extends com.aspose.email.internal.types.TypeHelper {
}
