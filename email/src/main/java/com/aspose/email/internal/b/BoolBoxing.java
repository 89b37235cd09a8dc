package com.aspose.email.internal.b;

/** Boolean text under the name some callers use: see {@link BooleanFormatter}. */
public class BoolBoxing extends BooleanFormatter {

    protected BoolBoxing() {
    }
}
