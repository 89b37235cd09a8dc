package com.aspose.email.ms.System;

/** A globally unique identifier under the name some callers use: see {@link com.aspose.email.internal.util.Guid}. */
public class GkTableTagIndex extends com.aspose.email.internal.util.Guid {

    public GkTableTagIndex() {
        super();
    }

    public GkTableTagIndex(String s) {
        super(s);
    }
}
