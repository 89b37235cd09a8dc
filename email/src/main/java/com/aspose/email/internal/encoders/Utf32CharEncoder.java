package com.aspose.email.internal.encoders;

import com.aspose.email.internal.text.EncoderFallback;

import java.nio.charset.Charset;

/** Turns chars into UTF-32 bytes, big-endian or little-endian. */
public class Utf32CharEncoder extends CharEncoderCore
{
    public Utf32CharEncoder(boolean bigEndian, EncoderFallback fallback)
    {
        super(Charset.forName(bigEndian ? "UTF-32BE" : "UTF-32LE"), fallback);
    }
}
