package com.aspose.email.internal.encoding;

class Utf16Encoder extends com.aspose.email.internal.encoders.Encoder
{

    Utf16Encoder(boolean bigEndian, DecoderFallback encoderFallback)
    {
        super(new com.aspose.email.internal.encoders.CharEncoderUnicode(bigEndian, encoderFallback));
    }
}
