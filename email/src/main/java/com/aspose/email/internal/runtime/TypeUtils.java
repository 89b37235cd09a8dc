package com.aspose.email.internal.runtime;

/** Casts and type objects: see {@link com.aspose.email.internal.types.TypeHelper}. */
public class TypeUtils extends com.aspose.email.internal.types.TypeHelper {
}
