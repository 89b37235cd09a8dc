/*
 * Static helpers for IMAP text. Some return fixed strings decoded on every call, with nothing
 * cached. Others insert numbers into a decoded pattern through StringHelper.format.
 */
package com.aspose.email;

class ImapLiterals
{
	 public static String initialLiteral()
	{
		return beg.a(new byte[]{});
	}

	 public static String firstLiteral()
	{
		return beg.a(new byte[]{});
	}

	public static String secondLiteral()
	{
		return beg.a(new byte[]{});
		
	}

	public static String thirdLiteral()
	{
		return beg.a(new byte[]{});
		
	}

	 public static String formatLong(long value)
	{
		return com.aspose.ms.System.StringHelper.format(beg.a(new byte[]{}), new Object[]{Long.valueOf(value)});
	}

	 /**
	  * The value is passed before the index in the argument array, so the pattern refers to them
	  * by those two positions.
	  */
	 public static String formatLongWithIndex(long value, int index)
	{
		return com.aspose.ms.System.StringHelper.format(beg.a(new byte[]{}),
				new Object[]{Long.valueOf(value), Integer.valueOf(index)});
	}

	 public static String formatInt(int value)
	{
		return com.aspose.ms.System.StringHelper.format(beg.a(new byte[]{}), new Object[]{Integer.valueOf(value)});
	}

	 /**
	  * Boxes the int index, the same way formatInt boxes its value, before formatting.
	  */
	 public static String formatIndex(int index)
	{
		return com.aspose.ms.System.StringHelper.format(beg.a(new byte[]{}), new Object[]{Integer.valueOf(index)});
	}

	 public static String fifthLiteral()
	{
		return beg.a(new byte[]{});
	}

	 public static String sixthLiteral()
	{
		return beg.a(new byte[]{});
	}
}
