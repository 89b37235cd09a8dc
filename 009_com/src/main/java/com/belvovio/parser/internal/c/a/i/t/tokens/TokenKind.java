/*
 * Registers a value enum with five constants, String 0 through Name 4, matching the codes
 * TokenClassifier.classify returns. The static block registers them on class load, and the private
 * constructor prevents instances.
 */
package com.belvovio.parser.internal.c.a.i.t.tokens;

import com.belvovio.parser.internal.runtime.EnumHelper;

public final class TokenKind extends EnumHelper
{
    static
    {
        register(new TokenKindTable());
    }
    private static final class TokenKindTable extends ValueEnumInfo
    {
        public TokenKindTable()
        {
            super(TokenKind.class, Integer.class);
            addConstant("String", 0 & 0xFFFFFFFFL);
            addConstant("Number", 1 & 0xFFFFFFFFL);
            addConstant("RadixNumber", 2 & 0xFFFFFFFFL);
            addConstant("Procedure", 3 & 0xFFFFFFFFL);
            addConstant("Name", 4 & 0xFFFFFFFFL);
        }
    }
    private TokenKind()
    {
    }
}
