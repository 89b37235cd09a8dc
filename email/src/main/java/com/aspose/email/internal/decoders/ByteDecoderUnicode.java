/*
 * Decodes UTF-16 in one fixed byte order through the base class's buffering and fallback.
 */
package com.aspose.email.internal.decoders;

import com.aspose.email.internal.text.DecoderFallback;

import java.nio.charset.StandardCharsets;

/** Turns UTF-16 bytes, big-endian or little-endian, into chars. */
public class ByteDecoderUnicode extends ByteDecoderCore
{
    public ByteDecoderUnicode(boolean bigEndian, DecoderFallback fallback)
    {
        // A leading byte order mark is decoded as U+FEFF, not skipped.
        super(bigEndian ? StandardCharsets.UTF_16BE : StandardCharsets.UTF_16LE, fallback);
    }
}
