/*
 * Declares the integer color constants for Outlook categories, from None at -1 through
 * DarkCranberry at 24, and registers each value under a name with the Enum base class through
 * SimpleEnum. The 0 to 24 range and the -1 for None are the same values OutlookCategory.getPreset
 * can return.
 */
package com.aspose.email;

public final class OutlookCategoryColor extends com.aspose.email.system.Enum
{
	/**
	 * Sits outside the 0 to 24 range of real colors, the same value getPreset returns for an
	 * unrecognized color.
	 */
	public final static int None = -1;
	/**
	 * Values from here on are consecutive with no gaps, so a color can be used directly as an
	 * index from 0 to 24.
	 */
	public final static int Red = 0;
	public final static int Orange = 1;
	public final static int Brown = 2;
	public final static int Yellow = 3;
	public final static int Green = 4;
	public final static int Teal = 5;
	public final static int Olive = 6;
	public final static int Blue = 7;
	public final static int Purple = 8;
	public final static int Cranberry = 9;
	public final static int Steel = 10;
	public final static int DarkSteel = 11;
	public final static int Gray = 12;
	public final static int DarkGray = 13;
	public final static int Black = 14;
	public final static int DarkRed = 15;
	public final static int DarkOrange = 16;
	public final static int DarkBrown = 17;
	public final static int DarkYellow = 18;
	public final static int DarkGreen = 19;
	public final static int DarkTeal = 20;
	public final static int DarkOlive = 21;
	public final static int DarkBlue = 22;
	public final static int DarkPurple = 23;
	public final static int DarkCranberry = 24;

	static
	{
		// Runs once at class load; each addConstant pairs a decoded name with one of the constants
		// above, so a new constant needs its own addConstant call here to be registered.
		register(new SimpleEnum(OutlookCategoryColor.class, Integer.class)
				{
					{
						 addConstant(ResourceStringDecoder.decode(new byte[]{}), None);
						 addConstant(ResourceStringDecoder.decode(new byte[]{}), Red);
						 addConstant(ResourceStringDecoder.decode(new byte[]{}), Orange);
						 addConstant(ResourceStringDecoder.decode(new byte[]{}), Brown);
						 addConstant(ResourceStringDecoder.decode(new byte[]{}), Yellow);
						 addConstant(ResourceStringDecoder.decode(new byte[]{}), Green);
						 addConstant(ResourceStringDecoder.decode(new byte[]{}), Teal);
						 addConstant(ResourceStringDecoder.decode(new byte[]{}), Olive);
						 addConstant(ResourceStringDecoder.decode(new byte[]{}), Blue);
						 addConstant(ResourceStringDecoder.decode(new byte[]{}), Purple);
						 addConstant(ResourceStringDecoder.decode(new byte[]{}), Cranberry);
						 addConstant(ResourceStringDecoder.decode(new byte[]{}), Steel);
						 addConstant(ResourceStringDecoder.decode(new byte[]{}), DarkSteel);
						 addConstant(ResourceStringDecoder.decode(new byte[]{}), Gray);
						 addConstant(ResourceStringDecoder.decode(new byte[]{}), DarkGray);
						 addConstant(ResourceStringDecoder.decode(new byte[]{}), Black);
						 addConstant(ResourceStringDecoder.decode(new byte[]{}), DarkRed);
						 addConstant(ResourceStringDecoder.decode(new byte[]{}), DarkOrange);
						 addConstant(ResourceStringDecoder.decode(new byte[]{}), DarkBrown);
						 addConstant(ResourceStringDecoder.decode(new byte[]{}), DarkYellow);
						 addConstant(ResourceStringDecoder.decode(new byte[]{}), DarkGreen);
						 addConstant(ResourceStringDecoder.decode(new byte[]{}), DarkTeal);
						 addConstant(ResourceStringDecoder.decode(new byte[]{}), DarkOlive);
						 addConstant(ResourceStringDecoder.decode(new byte[]{}), DarkBlue);
						 addConstant(ResourceStringDecoder.decode(new byte[]{}), DarkPurple);
						 addConstant(ResourceStringDecoder.decode(new byte[]{}), DarkCranberry);
					}
				});
	}

	/**
	 * Private so the class only serves as a holder of constants and is never instantiated from
	 * outside.
	 */
	private OutlookCategoryColor()
	{
	}
}
