package com.aspose.email.internal.encoding;

import com.aspose.email.internal.text.Decoder;
import com.aspose.email.internal.text.Encoder;

public class Iso2022JpEncoding extends BaseCodec
{
    //*
    // Constructor
    // *
    public Iso2022JpEncoding()
        
    {
        super(50220); // Code page 50220 is ISO-2022-JP
    }

    //*
    // Get the max number of bytes used to encode
    // *
    // <param name="charCount">Character to encode</param>
    // <returns>Maximum number of bytes used to encode</returns>
    @Override
    public int getMaxByteCount(int charCount)
    {
        // Validate
        if (charCount < 0)
            throw new com.aspose.email.system.exceptions.ArgumentOutOfRangeException(MessageCipher.decrypt(""));

        // Worst case: five bytes per character plus eight extra bytes
        return (charCount * 5) + 8;
    }

    //*
    // Get the max number of chars required to encode these bytes
    // *
    // <param name="byteCount"></param>
    // <returns>The max char count required to encode these bytes</returns>
    @Override
    public int getMaxCharCount(int byteCount)
    {
        // Validate
        if (byteCount < 0)
            throw new com.aspose.email.system.exceptions.ArgumentOutOfRangeException(ErrorMessageCatalog.decrypt(""));

        // One character per byte, plus three extra
        return byteCount + 3;
    }

    //*
    // Get the encoder that goes with this encoding
    // *
    // <returns>The ISO-2022-JP encoder</returns>
    @Override
    public Encoder getEncoder()
    {
        return new Iso2022JpEncoder();
    }

    //*
    // Get the decoder that goes with this encoding
    // *
    // <returns>The ISO-2022-JP decoder</returns>
    @Override
    public Decoder getDecoder()
    {
        return new Iso2022JpDecoder();
    }

}
