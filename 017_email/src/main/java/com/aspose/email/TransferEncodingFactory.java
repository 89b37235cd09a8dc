/*
 * Maps integer transfer-encoding codes to encoder objects, with separate tables for plain and
 * stream use. Codes other than 0, 1, 5 and 6 return null, which callers must handle.
 */
package com.aspose.email;

import com.aspose.email.system.io.Stream;

class TransferEncodingFactory
{
    private static final char[] EMPTY_CHARS = {};

    static BaseEncoder createEncoder(int encoding)
    {
        switch (encoding)
        {
            case 1:
                return new BinaryBase64Decoder();
            case 6:
                return new BinHexDecoder(true);
            case 0:
                return new BinaryEncoder();
            case 5:
                return new NullEncoder();
            default:
                return null;
        }
    }

    /**
     * Here codes 1 and 6 both give a Base64Encoder.
     */
    static BaseEncoder createStreamEncoder(Stream stream, int encoding)
    {
        switch (encoding)
        {
            case 1:
                return new Base64Encoder();
            case 0:
                return new BinaryDecoder();
            case 6:
                return new Base64Encoder();
            case 5:
                return new QuotedPrintableEncoder();
            default:
                return null;
        }
    }
}
