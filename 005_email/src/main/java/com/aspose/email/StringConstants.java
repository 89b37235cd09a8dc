/*
 * Holds eight shared string constants, each decoded once from EncodedStrings when the class is
 * first initialized, so callers read fields instead of decoding every time.
 */
package com.aspose.email;

class StringConstants {
    static final String token1 = EncodedStrings.decode(new byte[] {});
    static final String token2 = EncodedStrings.decode(new byte[] {});
    static final String token3 = EncodedStrings.decode(new byte[] {});
    static final String token4 = EncodedStrings.decode(new byte[] {});
    static final String token5 = EncodedStrings.decode(new byte[] {});
    static final String token6 = EncodedStrings.decode(new byte[] {});
    static final String token7 = EncodedStrings.decode(new byte[] {});
    static final String token8 = EncodedStrings.decode(new byte[] {});
}
