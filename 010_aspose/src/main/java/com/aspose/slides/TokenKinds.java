package com.aspose.slides;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

/**
 * Internal class. Objects of this type should not be instantiated in user code.
 */
final class TokenKinds extends EnumBase {

    public static final int KIND_NONE = 0;
    public static final int KIND_SINGLE = 1;
    public static final int KIND_PAIR = 2;
    public static final int KIND_TRIPLE = 3;
    public static final int KIND_QUAD = 4;

    static {
        // Registers these constants with EnumBase as an Integer-backed enum. The private
        // constructor prevents instances.
        EnumBase.register(new EnumRegistration(TokenKinds.class, Integer.class));
    }

    private TokenKinds(){}
}
