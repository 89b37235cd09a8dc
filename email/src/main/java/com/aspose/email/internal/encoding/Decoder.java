package com.aspose.email.internal.encoding;

/** Turns bytes into chars: see {@link com.aspose.email.internal.text.Decoder}. */
public abstract class Decoder extends com.aspose.email.internal.text.Decoder {
}
