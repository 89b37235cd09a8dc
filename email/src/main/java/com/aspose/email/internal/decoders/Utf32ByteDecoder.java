package com.aspose.email.internal.decoders;

import com.aspose.email.internal.text.DecoderFallback;

import java.nio.charset.Charset;

/** Turns UTF-32 bytes, big-endian or little-endian, into chars. */
public class Utf32ByteDecoder extends ByteDecoderCore
{
    public Utf32ByteDecoder(boolean bigEndian, DecoderFallback fallback)
    {
        super(Charset.forName(bigEndian ? "UTF-32BE" : "UTF-32LE"), fallback);
    }
}
