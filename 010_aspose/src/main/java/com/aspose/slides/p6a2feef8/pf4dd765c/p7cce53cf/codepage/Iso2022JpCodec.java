package com.aspose.slides.p6a2feef8.pf4dd765c.p7cce53cf.codepage;

import com.aspose.slides.ms.convert.text.Decoder;
import com.aspose.slides.ms.convert.text.Encoder;
import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;

/**
 * Encoding class for ISO-2022-JP.
 **/
public class Iso2022JpCodec extends CodePage
{
    /**
     * Initializes a new instance.
     **/
    public Iso2022JpCodec()
    {
        // Code page 50220. Its bounds match Iso2022JpCodec, which differs only in its decoder and
        // encoder.
        super(50220);
    }

    /**
     * Calculates the number of bytes produced by encoding the specified number of characters.
     *
     * @param charCount The number of characters to encode.
     */
    @Override
    public int getMaxByteCount(int charCount)
    {
        if (charCount < 0)
            throw new ArgumentOutOfRangeException("charCount    ");

        // Allows up to five bytes per character plus eight extra. For example, 10 characters give
        // 10 * 5 + 8 = 58 bytes.
        return charCount * 5 + 8;
    }

    /**
     * Calculates the number of decoded characters produced by decoding the specified number of bytes.
     *
     * @param byteCount The number of bytes to decode.
     */
    @Override
    public int getMaxCharCount(int byteCount)
    {
        if (byteCount < 0)
            throw new ArgumentOutOfRangeException("byteCount");

        // Allows one character per byte plus three. For example, 10 bytes give 13 characters.
        return byteCount + 3;
    }

    /**
     * Creates a decoder.
     */
    @Override
    public Decoder newDecoder()
    {
        return new Iso2022JpEscapeMatcher();
    }

    /**
     * Creates an encoder.
     */
    @Override
    public Encoder newEncoder()
    {
        return new Jis0208KanaEncoder();
    }
}
