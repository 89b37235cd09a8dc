package com.aspose.email.ms.System;

/** Parsing, formatting and arithmetic of 32-bit integers: see {@link com.aspose.email.internal.b.IntHelper}. */
public class IntegerHelper extends com.aspose.email.internal.b.IntHelper {
}
