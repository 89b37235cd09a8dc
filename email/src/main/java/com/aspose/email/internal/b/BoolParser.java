package com.aspose.email.internal.b;

/** Boolean text under the name some callers use: see {@link BooleanFormatter}. */
public class BoolParser extends BooleanFormatter {

    protected BoolParser() {
    }
}
