/*
 * Maps a numeric transfer type to a codec: createByType returns a decoder, createFallback an
 * encoder, and both return null for any code other than 0, 1, 5 and 6.
 */
package com.aspose.email;

final class ObjectFactory
{
    static Base64Codec createByType(int type)
    {
        switch (type)
        {
            case 0:
                return new Base64Decoder2();
            case 1:
                return new Base64Decoder();
            case 5:
                return new UuDecoder();
            case 6:
                // BinHex decoding is created in raw mode.
                return new BinHexDecoder(true);
            default:
                return null;
        }
    }

    static Base64Codec createFallback(int type)
    {
        switch (type)
        {
            case 0:
                return new DefaultEncoder();
            case 1:
                return new Base64Encoder2();
            case 5:
                return new UuEncoder();
            // Code 6 falls back to the same encoder as code 1.
            case 6:
                return new Base64Encoder2();
            default:
                return null;
        }
    }

}
