package com.aspose.email.internal.encoding;

/** Turns chars into bytes: see {@link com.aspose.email.internal.text.Decoder2}. */
public abstract class Decoder2 extends com.aspose.email.internal.text.Decoder2 {
}
