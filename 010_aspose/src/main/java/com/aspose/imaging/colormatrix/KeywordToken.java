/*
 * Declares int codes 0 to 18 for keywords, grouped by name length. The class registers itself with
 * EnumBase through KeywordTokenInfo when it is initialised. TokenId uses the same names with
 * different values, so codes from the two classes must not be mixed.
 */
package com.aspose.imaging.colormatrix;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class KeywordToken extends EnumBase
{
	public final static int DO = 0;
	public final static int IF = 1;
	public final static int FOR = 2;
	public final static int INT = 3;
	public final static int NEW = 4;
	public final static int TRY = 5;

	public final static int BYTE = 6;
	public final static int CASE = 7;
	public final static int CHAR = 8;
	public final static int ELSE = 9;
	public final static int GOTO = 10;
	public final static int LONG = 11;
	public final static int THIS = 12;
	public final static int VOID = 13;

	public final static int BREAK = 14;
	public final static int CATCH = 15;
	public final static int CLASS = 16;
	public final static int CONST = 17;
	public final static int FINAL = 18;

	static
	{
		EnumBase.register(new KeywordTokenInfo(KeywordToken.class, Integer.class));
	}

	/**
	 * Private, so the type is used only through its int constants.
	 */
	private KeywordToken()
	{
	}
}
