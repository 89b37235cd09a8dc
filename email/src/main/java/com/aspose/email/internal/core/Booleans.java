package com.aspose.email.internal.core;

/** Boolean text under the name some callers use: see {@link com.aspose.email.internal.b.BooleanFormatter}. */
public class Booleans extends com.aspose.email.internal.b.BooleanFormatter {

    protected Booleans() {
    }
}
