/*
 * Encodes chars as UTF-16 without a byte-order mark, in the byte order chosen at construction;
 * kept surrogates and the fallback come from CharEncoderCore.
 */
package com.aspose.email.internal.encoders;

import com.aspose.email.internal.text.EncoderFallback;

import java.nio.charset.StandardCharsets;

/** Turns chars into UTF-16 bytes, big-endian or little-endian. */
public class CharEncoderUnicode extends CharEncoderCore
{
    public CharEncoderUnicode(boolean bigEndian, EncoderFallback fallback)
    {
        super(bigEndian ? StandardCharsets.UTF_16BE : StandardCharsets.UTF_16LE, fallback);
    }
}
