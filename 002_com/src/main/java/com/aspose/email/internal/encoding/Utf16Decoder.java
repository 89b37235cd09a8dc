package com.aspose.email.internal.encoding;

final class Utf16Decoder extends com.aspose.email.internal.decoders.DecoderBase
{
    public Utf16Decoder(boolean bigEndian, DecoderSettings decoderFallback)
    {
        super(new com.aspose.email.internal.decoders.ByteDecoderUnicode(bigEndian, decoderFallback));
    }
}
