/*
 * Holds integer codes 0 to 16 for seventeen keywords, from do through class, in a class that
 * cannot be instantiated. Its static block registers a KeywordConverter over Keywords and Integer.
 */
package com.aspose.defaultstyles.core;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class Keywords extends EnumBase
{
	public static final int KEYWORD_DO			= 0;
	public static final int KEYWORD_IF			= 1;
	public static final int KEYWORD_FOR			= 2;
	public static final int KEYWORD_INT			= 3;
	public static final int KEYWORD_NEW			= 4;
	public static final int KEYWORD_TRY			= 5;
	public static final int KEYWORD_BYTE		= 6;
	public static final int KEYWORD_CASE		= 7;
	public static final int KEYWORD_CHAR		= 8;
	public static final int KEYWORD_ELSE		= 9;
	public static final int KEYWORD_GOTO		= 10;
	public static final int KEYWORD_LONG		= 11;
	public static final int KEYWORD_THIS		= 12;
	public static final int KEYWORD_VOID		= 13;
	public static final int KEYWORD_BREAK		= 14;
	public static final int KEYWORD_CATCH		= 15;
	public static final int KEYWORD_CLASS		= 16;
	
	/**
	 * A private constructor means the codes are used only as constants.
	 */
	private Keywords() 
	{
	}
	
	/**
	 * Registration runs once, when the class is initialized. Reading one of these compile-time int
	 * constants is inlined by Java and does not by itself trigger it.
	 */
	static
	{
		EnumBase.register(new KeywordConverter(Keywords.class, Integer.class));
	}
}
