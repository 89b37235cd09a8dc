package com.aspose.slides.p6a2feef8.pf4dd765c.p7cce53cf.codepage;

import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.ms.convert.text.Decoder;
import com.aspose.slides.ms.convert.text.Encoder;

/*
 * Codec for ISO-2022-KR encoding.
 * 
 *
 */
public class Iso2022KrCodec extends CodePage
{
    public Iso2022KrCodec()
    {
        // Code page identifier passed to the CodePage base.
        super(50225);
    }

    @Override
    public int getMaxByteCount(int charCount)
    {
        // Negative counts are rejected. For example, 10 chars allow 38 bytes and 0 chars allow 8.
        if (charCount < 0)
            throw new ArgumentOutOfRangeException("charCount");
        
        // upper bound on the encoded size
        return charCount * 3 + 8;
    }

    @Override
    public int getMaxCharCount(int byteCount)
    {
        // For example, 10 bytes allow 13 chars.
        if (byteCount < 0)
            throw new ArgumentOutOfRangeException("byteCount");
        
        return byteCount + 3;
    }

    @Override
    public Encoder createEncoder()
    {
        return (new Iso2022KrDecoder());
    }
    
    @Override
    public Decoder createDecoder()
    {
        // As in Cp50227Codec, the Decoder type does the encoding in this package.
        return (new MixedEncoder());
    }
}
