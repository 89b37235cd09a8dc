/*
 * Holds five shared string constants, each decoded once from its bytes when the class is
 * initialized and then reused by callers.
 */
package com.aspose.email;

class ProtocolLiterals {

    public static final String FIRST_LITERAL = EncodedStrings.decode(new byte[]{});

    public static final String SECOND_LITERAL = EncodedStrings.decode(new byte[]{});

    public static final String THIRD_LITERAL = EncodedStrings.decode(new byte[]{});

    public static final String FOURTH_LITERAL = EncodedStrings.decode(new byte[]{});

    public static final String FIFTH_LITERAL = EncodedStrings.decode(new byte[]{});
}
