/*
 * Holds eight package-level string constants, decoded once when the class is initialised. VALUE_F
 * concatenates VALUE_D, one more decoded piece and VALUE_E, so it relies on those two being
 * declared above it.
 */
package com.aspose.email;

class StringConstants4 {

    static final String VALUE_A = StringDecoder.decodeString(new byte[]{});
    static final String VALUE_B = StringDecoder.decodeString(new byte[]{});
    static final String VALUE_C = StringDecoder.decodeString(new byte[]{});
    static final String VALUE_D = StringDecoder.decodeString(new byte[]{});
    static final String VALUE_E = StringDecoder.decodeString(new byte[]{});
    static final String VALUE_F = VALUE_D + StringDecoder.decodeString(new byte[]{}) + VALUE_E;
    static final String VALUE_G = StringDecoder.decodeString(new byte[]{});
    static final String VALUE_H = StringDecoder.decodeString(new byte[]{});
}
