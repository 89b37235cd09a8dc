package com.aspose.email.internal.system;

import com.aspose.email.internal.core.TypeInfo;

/** The run-time type of a value under the name some callers use: see {@link TypeInfo}. */
public class EnumType extends TypeInfo {

    public EnumType(Class<?> javaClass) {
        super(javaClass);
    }
}
