package com.aspose.email.internal.common;

/** Arithmetic helpers under the name some callers use: see {@link com.aspose.email.internal.b.ArrayOps}. */
public class ColorMath extends com.aspose.email.internal.b.ArrayOps {

    protected ColorMath() {
    }
}
