/*
 * Describes code page 50222 to the CodePage base. It gives worst-case buffer sizes for encoding
 * and decoding, and each call hands out a fresh ShiftJisEncoder as the encoder and a fresh
 * Iso2022JpEscapeChecker as the decoder, so every caller gets its own converter instance.
 */
package com.aspose.slides.p6a2feef8.pf4dd765c.p7cce53cf.codepage;

import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.ms.convert.text.Decoder;
import com.aspose.slides.ms.convert.text.Encoder;

/*
 * ISO-2022-JP codec.
 *
 */
public class Iso2022JpCodec2 extends CodePage
{
    public Iso2022JpCodec2()
    {
        super(50222);
    }

    @Override
    public int getMaxByteCount(int charCount)
    {
        // Negative counts are rejected before the bound is computed; for 10 chars the bound is 10
        // * 5 + 9 = 59 bytes.
        if (charCount < 0)
            throw new ArgumentOutOfRangeException("charCount    ");
        
        // upper bound on the encoded size
        return charCount * 5 + 9;
    }

    @Override
    public int getMaxCharCount(int byteCount)
    {
        // For 10 bytes the bound is 10 + 3 = 13 chars.
        if (byteCount < 0)
            throw new ArgumentOutOfRangeException("byteCount");
        
        // upper bound on the decoded size
        return byteCount + 3;
    }

    @Override
    public Encoder createEncoder()
    {
        return (new ShiftJisEncoder());
    }
    
    @Override
    public Decoder createDecoder()
    {
        return (new Iso2022JpEscapeChecker());
    }
}
