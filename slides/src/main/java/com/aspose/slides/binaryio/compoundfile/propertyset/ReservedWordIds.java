/*
 * Holds named integer constants numbered 1 to 19 with no gaps, in a class that cannot be
 * instantiated.
 */
package com.aspose.slides.binaryio.compoundfile.propertyset;

public class ReservedWordIds
{
	public static final int KEYWORD_DO = 1;
	public static final int KEYWORD_IF = 2;
	public static final int KEYWORD_FOR = 3;
	public static final int KEYWORD_INT = 4;
	public static final int KEYWORD_NEW = 5;
	public static final int KEYWORD_TRY = 6;
	public static final int KEYWORD_BYTE = 7;
	public static final int KEYWORD_CASE = 8;
	public static final int KEYWORD_CHAR = 9;
	public static final int KEYWORD_ELSE = 10;
	public static final int KEYWORD_GOTO = 11;
	public static final int KEYWORD_LONG = 12;
	public static final int KEYWORD_THIS = 13;
	public static final int KEYWORD_VOID = 14;
	public static final int KEYWORD_BREAK = 15;
	public static final int KEYWORD_CATCH = 16;
	public static final int KEYWORD_CLASS = 17;
	/**
	 * The first seventeen names share their values with KeywordIds; from this point the two
	 * classes differ.
	 */
	public static final int KEYWORD_CONST = 18;
	public static final int KEYWORD_FINAL = 19;

	private ReservedWordIds()
	{
	}
}
