/*
 * Adapts a Utf32ByteDecoder with the given byte order and fallback to DecoderBase.
 */
package com.aspose.email.internal.encoding;

final class Utf32Decoder extends com.aspose.email.internal.decoders.DecoderBase
{
    public Utf32Decoder(final boolean bigEndian, final com.aspose.email.internal.text.DecoderFallback fallback) {
        super(new com.aspose.email.internal.decoders.Utf32ByteDecoder(bigEndian, fallback));
    }
}
