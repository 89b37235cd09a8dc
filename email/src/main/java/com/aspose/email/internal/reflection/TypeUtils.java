package com.aspose.email.internal.reflection;

/** Casts and type objects: see {@link com.aspose.email.internal.types.TypeHelper}. */
public class TypeUtils extends com.aspose.email.internal.types.TypeHelper {

    /** The type itself when it is a value type (a subclass of ValueType), else null. */
    public static Class<?> getValueTypeInfo(Class<?> type) {
        return type != null && com.aspose.email.system.ValueType.class.isAssignableFrom(type) ? type : null;
    }
}
