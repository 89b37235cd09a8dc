package com.aspose.email;

/**
 * Specifies the Category colors for outlook items.
 */
public final class OutlookCategoryColor extends com.aspose.email.system.Enum {
	/**
	 * No preset color
	 */
	public static final int None = -1;
	/**
	 * The red
	 */
	public static final int Red = 0;
	/**
	 * The orange
	 */
	public static final int Orange = 1;
	/**
	 * The brown
	 */
	public static final int Brown = 2;
	/**
	 * The yellow
	 */
	public static final int Yellow = 3;
	/**
	 * The green
	 */
	public static final int Green = 4;
	/**
	 * The teal
	 */
	public static final int Teal = 5;
	/**
	 * The olive
	 */
	public static final int Olive = 6;
	/**
	 * The blue
	 */
	public static final int Blue = 7;
	/**
	 * The purple
	 */
	public static final int Purple = 8;
	/**
	 * The cranberry
	 */
	public static final int Cranberry = 9;
	/**
	 * The steel
	 */
	public static final int Steel = 10;
	/**
	 * The dark steel
	 */
	public static final int DarkSteel = 11;
	/**
	 * The gray
	 */
	public static final int Gray = 12;
	/**
	 * The dark gray
	 */
	public static final int DarkGray = 13;
	/**
	 * The black
	 */
	public static final int Black = 14;
	/**
	 * The dark red
	 */
	public static final int DarkRed = 15;
	/**
	 * The dark orange
	 */
	public static final int DarkOrange = 16;
	/**
	 * The dark brown
	 */
	public static final int DarkBrown = 17;
	/**
	 * The dark yellow
	 */
	public static final int DarkYellow = 18;
	/**
	 * The dark green
	 */
	public static final int DarkGreen = 19;
	/**
	 * The dark teal
	 */
	public static final int DarkTeal = 20;
	/**
	 * The dark olive
	 */
	public static final int DarkOlive = 21;
	/**
	 * The dark blue
	 */
	public static final int DarkBlue = 22;
	/**
	 * The dark purple
	 */
	public static final int DarkPurple = 23;
	/**
	 * The dark cranberry
	 */
	public static final int DarkCranberry = 24;

	static {
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(OutlookCategoryColor.class, Integer.class) {
			{
				addConstant(XorStringDecoder.decode(new byte[]{}), -1L);
				addConstant(XorStringDecoder.decode(new byte[]{}), 0L);
				addConstant(XorStringDecoder.decode(new byte[]{}), 1L);
				addConstant(XorStringDecoder.decode(new byte[]{}), 2L);
				addConstant(XorStringDecoder.decode(new byte[]{}), 3L);
				addConstant(XorStringDecoder.decode(new byte[]{}), 4L);
				addConstant(XorStringDecoder.decode(new byte[]{}), 5L);
				addConstant(XorStringDecoder.decode(new byte[]{}), 6L);
				addConstant(XorStringDecoder.decode(new byte[]{}), 7L);
				addConstant(XorStringDecoder.decode(new byte[]{}), 8L);
				addConstant(XorStringDecoder.decode(new byte[]{}), 9L);
				addConstant(XorStringDecoder.decode(new byte[]{}), 10L);
				addConstant(XorStringDecoder.decode(new byte[]{}), 11L);
				addConstant(XorStringDecoder.decode(new byte[]{}), 12L);
				addConstant(XorStringDecoder.decode(new byte[]{}), 13L);
				addConstant(XorStringDecoder.decode(new byte[]{}), 14L);
				addConstant(XorStringDecoder.decode(new byte[]{}), 15L);
				addConstant(XorStringDecoder.decode(new byte[]{}), 16L);
				addConstant(XorStringDecoder.decode(new byte[]{}), 17L);
				addConstant(XorStringDecoder.decode(new byte[]{}), 18L);
				addConstant(XorStringDecoder.decode(new byte[]{}), 19L);
				addConstant(XorStringDecoder.decode(new byte[]{}), 20L);
				addConstant(XorStringDecoder.decode(new byte[]{}), 21L);
				addConstant(XorStringDecoder.decode(new byte[]{}), 22L);
				addConstant(XorStringDecoder.decode(new byte[]{}), 23L);
				addConstant(XorStringDecoder.decode(new byte[]{}), 24L);
			}
		});
	}

	private OutlookCategoryColor() {
	}
}
