/*
 * Integer codes for token kinds, numbered from 0 to 23 without gaps, with tokenEnd as 0. The
 * static initializer registers the class with EnumBase, paired with Integer.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class TokenKind
{
	public static final int tokenEnd = 0;
	public static final int tokenName = 1;
	public static final int tokenNumber = 2;
	public static final int tokenString = 3;
	public static final int tokenNew = 4;
	public static final int tokenTry = 5;
	public static final int tokenByte = 6;
	public static final int tokenCase = 7;
	public static final int tokenChar = 8;
	public static final int tokenElse = 9;
	public static final int tokenGoto = 10;
	public static final int tokenLong = 11;
	public static final int tokenThis = 12;
	public static final int tokenVoid = 13;
	public static final int tokenBreak = 14;
	public static final int tokenCatch = 15;
	public static final int tokenClass = 16;
	public static final int tokenConst = 17;
	public static final int tokenFinal = 18;
	public static final int tokenFloat = 19;
	public static final int tokenShort = 20;
	public static final int tokenSuper = 21;
	public static final int tokenThrow = 22;
	public static final int tokenWhile = 23;

	static
	{
		// The fields are compile-time constants, so reading one does not initialize the class or
		// run this registration.
		EnumBase.register(new TokenKindEnum(TokenKind.class, Integer.class));
	}
}
