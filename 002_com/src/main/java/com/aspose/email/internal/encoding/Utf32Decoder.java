package com.aspose.email.internal.encoding;

final class Utf32Decoder extends com.aspose.email.internal.decoders.Decoder
{
    public Utf32Decoder(final boolean bigEndian, final DecoderSettings fallback) {
        super(new com.aspose.email.internal.decoders.Utf32ByteDecoder(bigEndian, fallback));
    }
}
