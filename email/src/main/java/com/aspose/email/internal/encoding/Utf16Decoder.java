/*
 * Decodes UTF-16 bytes by giving DecoderBase a ByteDecoderUnicode built with the chosen byte order
 * and fallback.
 */
package com.aspose.email.internal.encoding;

final class Utf16Decoder extends com.aspose.email.internal.decoders.DecoderBase
{
    public Utf16Decoder(boolean bigEndian, com.aspose.email.internal.text.DecoderFallback decoderFallback)
    {
        super(new com.aspose.email.internal.decoders.ByteDecoderUnicode(bigEndian, decoderFallback));
    }
}
