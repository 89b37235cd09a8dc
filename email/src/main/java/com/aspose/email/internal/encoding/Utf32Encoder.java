/*
 * Adapts a Utf32CharEncoder with the given byte order and fallback to Encoder.
 */
package com.aspose.email.internal.encoding;

class Utf32Encoder extends com.aspose.email.internal.encoders.Encoder
{
    Utf32Encoder(final boolean bigEndian, final com.aspose.email.internal.text.EncoderFallback fallback) {
        super(new com.aspose.email.internal.encoders.Utf32CharEncoder(bigEndian, fallback));
    }
}
