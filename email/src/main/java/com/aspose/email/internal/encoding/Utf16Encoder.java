/*
 * Encodes chars as UTF-16 by giving Encoder a CharEncoderUnicode built with the chosen byte order
 * and fallback.
 */
package com.aspose.email.internal.encoding;

class Utf16Encoder extends com.aspose.email.internal.encoders.Encoder
{

    Utf16Encoder(boolean bigEndian, com.aspose.email.internal.text.EncoderFallback encoderFallback)
    {
        super(new com.aspose.email.internal.encoders.CharEncoderUnicode(bigEndian, encoderFallback));
    }
}
