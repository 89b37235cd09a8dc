package com.aspose.email.internal.core;

/** Conversions under the name some callers use: see {@link com.aspose.email.internal.b.ConvertHelper}. */
public class ConvertUtils extends com.aspose.email.internal.b.ConvertHelper {

    protected ConvertUtils() {
    }
}
