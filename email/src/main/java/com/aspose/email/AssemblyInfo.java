/*
 * Holds eight string constants decoded once when the class initializes. CONSTANT_F joins
 * CONSTANT_D and CONSTANT_E around another decoded piece, which relies on those two being
 * declared, and so initialized, before it.
 */
package com.aspose.email;

class AssemblyInfo {
    static final String CONSTANT_A = StringDecoder.decode(new byte[]{});

    static final String CONSTANT_B = StringDecoder.decode(new byte[]{});

    static final String CONSTANT_C = StringDecoder.decode(new byte[]{});

    static final String CONSTANT_D = StringDecoder.decode(new byte[]{});

    static final String CONSTANT_E = StringDecoder.decode(new byte[]{});

    static final String CONSTANT_F = CONSTANT_D + StringDecoder.decode(new byte[]{}) + CONSTANT_E;

    static final String CONSTANT_G = StringDecoder.decode(new byte[]{});

    static final String CONSTANT_H = StringDecoder.decode(new byte[]{});
}
