package com.aspose.slides.p6a2feef8.pf4dd765c.p7cce53cf.codepage;

import com.aspose.slides.ms.convert.text.Decoder;
import com.aspose.slides.ms.convert.text.Encoder;
import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;

/**
 * Class for ISO-2022-JP encoding.
 **/
public class Iso2022JpHalfWidthCodec extends CodePage
{
    /**
     * Initializes a new instance.
     **/
    public Iso2022JpHalfWidthCodec()
    {
        // Code page 50221. Its size bounds equal Iso2022JpCodec's. The decoder also accepts ESC &
        // @, and Jis0201Encoder is the encoder.
        super(50221);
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

        // Up to five bytes per character plus eight. For example, 4 characters give 4 * 5 + 8 = 28
        // bytes.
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

        // One character per byte plus three. For example, 4 bytes give 7 characters.
        return byteCount + 3;
    }

    /**
     * Creates a decoder.
     */
    @Override
    public Decoder newDecoder()
    {
        return new Iso2022JpHalfWidthEscapeMatcher();
    }

    /**
     * Creates an encoder.
     */
    @Override
    public Encoder newEncoder()
    {
        return new Jis0201Encoder();
    }
}
