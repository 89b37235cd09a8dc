package com.aspose.email.internal.core;

/** Arithmetic helpers under the name some callers use: see {@link com.aspose.email.internal.b.ArrayOps}. */
public class MathExtensions extends com.aspose.email.internal.b.ArrayOps {

    protected MathExtensions() {
    }
}
