package com.aspose.email.internal.core;

/** String helpers under the name some callers use: see {@link com.aspose.ms.System.StringHelper}. */
public class Strings extends com.aspose.ms.System.StringHelper {

    protected Strings() {
    }
}
