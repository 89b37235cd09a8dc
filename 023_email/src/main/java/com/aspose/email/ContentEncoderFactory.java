/*
 * Creates a new content encoder for an integer encoding code, with one method for in-memory
 * encoders and one for stream encoders. Codes 0, 1, 5 and 6 are recognized, and any other code
 * returns null.
 */
package com.aspose.email;

import com.aspose.email.system.io.Stream;

class ContentEncoderFactory {
    private static final char[] emptyChars = {};

    /**
     * Returns null for an unsupported encoding.
     */
    static ContentEncoder
    createEncoder(int encoding) {
        // Stays null when no case matches, which is the documented result for an unsupported code.
        ContentEncoder encoder = null;

        switch (encoding) {
            case 0:
                encoder = new QuotedPrintableEncoder();
                break;

            // Code 6 gets an ExtendedBase64Encoder built with the flag true here, while the stream
            // method gives codes 6 and 1 the same Base64StreamEncoder.
            case 6:
                encoder = new ExtendedBase64Encoder(true);
                break;

            case 5:
                encoder = new RawEncoder();
                break;

            case 1:
                encoder = new Base64Encoder();
                break;
        }

        return encoder;
    }

    /**
     * Returns null for an unsupported encoding.
     */
    static ContentEncoder
    createStreamEncoder(Stream output, int encoding) {

        ContentEncoder encoder = null;
        switch (encoding) {
            case 0:
                encoder = new QuotedPrintableStreamEncoder();
                break;

            case 6:
                encoder = new Base64StreamEncoder();
                break;

            case 5:
                encoder = new RawStreamEncoder();
                break;

            case 1:
                encoder = new Base64StreamEncoder();
                break;
        }

        return encoder;
    }
}
