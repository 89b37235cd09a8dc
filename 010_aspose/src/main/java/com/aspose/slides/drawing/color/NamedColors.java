/*
 * NamedColors lists named colours as raw packed ints in the layout Color2 reads: alpha in bits 24
 * to 31, then red, green and blue in the lower bytes. Color2 wraps each one through its single-int
 * constructor without masking, so these ints are exactly the values its equals, hashCode, isEmpty
 * and getters see. Changing a value here changes what the matching Color2 constant compares equal
 * to.
 */
package com.aspose.slides.drawing.color;

/**
 * The class holds only static int constants. Being compile-time constants, they are inlined into
 * the code that reads them and can serve as switch labels.
 */
public class NamedColors
{
	/**
	 * Zero is the value Color2.isEmpty tests for, so a colour reports empty only when its packed
	 * int equals this one.
	 */
	public final static int EMPTY = 0;
	/**
	 * Most values are negative because the high bit of the alpha byte is the int's sign bit. Any
	 * non-negative value in this list therefore has an alpha below 128.
	 */
	public final static int ALICE_BLUE = -984833;
	public final static int ANTIQUE_WHITE = -332841;
	/**
	 * AQUA and CYAN share one value, so Color2.AQUA.equals(Color2.CYAN) is true and both give the
	 * same hashCode.
	 */
	public final static int AQUA = -16711681;
	public final static int AQUAMARINE = -8388652;
	public final static int AZURE = -983041;
	public final static int BEIGE = -657956;
	public final static int BISQUE = -6972;
	public final static int BLACK = -16777216;
	public final static int BLANCHED_ALMOND = -5171;
	public final static int BLUE = -16776961;
	public final static int BLUE_VIOLET = -7722014;
	public final static int BROWN = -5952982;
	public final static int BURLY_WOOD = -2180985;
	public final static int CADET_BLUE = -10510688;
	public final static int CHARTREUSE = -8388864;
	public final static int CHOCOLATE = -2987746;
	public final static int CORAL = -32944;
	public final static int CORNFLOWER_BLUE = -10185235;
	public final static int CORNSILK = -1828;
	public final static int CRIMSON = -2354116;
	/**
	 * CYAN has the same value as AQUA above; editing one without the other makes the two Color2
	 * constants stop comparing equal.
	 */
	public final static int CYAN = -16711681;
	public final static int DARK_BLUE = -16777077;
	public final static int DARK_CYAN = -16741493;
	public final static int DARK_GOLDENROD = -4684277;
	public final static int DARK_GRAY = -5658199;
	public final static int DARK_GREEN = -16751616;
	public final static int DARK_KHAKI = -4343957;
	public final static int DARK_MAGENTA = -7667573;
	public final static int DARK_OLIVE_GREEN = -11179217;
	public final static int DARK_ORANGE = -29696;
	public final static int DARK_ORCHID = -6737204;
	public final static int DARK_RED = -7667712;
	public final static int DARK_SALMON = -1468806;
	public final static int DARK_SEA_GREEN = -7357301;
	public final static int DARK_SLATE_BLUE = -12042869;
	public final static int DARK_SLATE_GRAY = -13676721;
	public final static int DARK_TURQUOISE = -16724271;
	public final static int DARK_VIOLET = -7077677;
	public final static int DEEP_PINK = -60269;
	public final static int DEEP_SKY_BLUE = -16728065;
	public final static int DIM_GRAY = -9868951;
	public final static int DODGER_BLUE = -14774017;
	public final static int FIREBRICK = -5103070;
	public final static int FLORAL_WHITE = -1296;
	public final static int FOREST_GREEN = -14513374;
	/**
	 * FUCHSIA and MAGENTA also share a value, with the same equality effect as AQUA and CYAN.
	 */
	public final static int FUCHSIA = -65281;
	public final static int GAINSBORO = -2302756;
	public final static int GHOST_WHITE = -460545;
	public final static int GOLD = -10496;
	public final static int GOLDENROD = -2448096;
	public final static int GRAY = -8355712;
	public final static int GREEN = -16744448;
	public final static int GREEN_YELLOW = -5374161;
	public final static int HONEYDEW = -983056;
	public final static int HOT_PINK = -38476;
	public final static int INDIAN_RED = -3318692;
	public final static int INDIGO = -11861886;
	public final static int IVORY = -16;
	public final static int KHAKI = -989556;
	public final static int LAVENDER = -1644806;
	public final static int LAVENDER_BLUSH = -3851;
	public final static int LAWN_GREEN = -8586240;
	public final static int LEMON_CHIFFON = -1331;
	public final static int LIGHT_BLUE = -5383962;
	public final static int LIGHT_CORAL = -1015680;
	public final static int LIGHT_CYAN = -2031617;
	public final static int LIGHT_GOLDENROD_YELLOW = -329006;
	public final static int LIGHT_GRAY = -2894893;
	public final static int LIGHT_GREEN = -7278960;
	public final static int LIGHT_PINK = -18751;
	public final static int LIGHT_SALMON = -24454;
	public final static int LIGHT_SEA_GREEN = -14634326;
	public final static int LIGHT_SKY_BLUE = -7876870;
	public final static int LIGHT_SLATE_GRAY = -8943463;
	public final static int LIGHT_STEEL_BLUE = -5192482;
	public final static int LIGHT_YELLOW = -32;
	public final static int LIME = -16711936;
	public final static int LIME_GREEN = -13447886;
	public final static int LINEN = -331546;
	/**
	 * MAGENTA is identical to FUCHSIA, so a lookup keyed by these ints cannot tell them apart.
	 */
	public final static int MAGENTA = -65281;
	public final static int MAROON = -8388608;
	public final static int MEDIUM_AQUAMARINE = -10039894;
	public final static int MEDIUM_BLUE = -16777011;
	public final static int MEDIUM_ORCHID = -4565549;
	public final static int MEDIUM_PURPLE = -7114533;
	public final static int MEDIUM_SEA_GREEN = -12799119;
	public final static int MEDIUM_SLATE_BLUE = -8689426;
	public final static int MEDIUM_SPRING_GREEN = -16713062;
	public final static int MEDIUM_TURQUOISE = -12004916;
	public final static int MEDIUM_VIOLET_RED = -3730043;
	public final static int MIDNIGHT_BLUE = -15132304;
	public final static int MINT_CREAM = -655366;
	public final static int MISTY_ROSE = -6943;
	public final static int MOCCASIN = -6987;
	public final static int NAVAJO_WHITE = -8531;
	public final static int NAVY = -16777088;
	public final static int OLD_LACE = -133658;
	public final static int OLIVE = -8355840;
	public final static int OLIVE_DRAB = -9728477;
	public final static int ORANGE = -23296;
	public final static int ORANGE_RED = -47872;
	public final static int ORCHID = -2461482;
	public final static int PALE_GOLDENROD = -1120086;
	public final static int PALE_GREEN = -6751336;
	public final static int PALE_TURQUOISE = -5247250;
	public final static int PALE_VIOLET_RED = -2396013;
	public final static int PAPAYA_WHIP = -4139;
	public final static int PEACH_PUFF = -9543;
	public final static int PERU = -3308225;
	public final static int PINK = -16181;
	public final static int PLUM = -2252579;
	public final static int POWDER_BLUE = -5185306;
	public final static int PURPLE = -8388480;
	public final static int RED = -65536;
	public final static int ROSY_BROWN = -4419697;
	public final static int ROYAL_BLUE = -12490271;
	public final static int SADDLE_BROWN = -7650029;
	public final static int SALMON = -360334;
	public final static int SANDY_BROWN = -744352;
	public final static int SEA_GREEN = -13726889;
	public final static int SEA_SHELL = -2578;
	public final static int SIENNA = -6270419;
	public final static int SILVER = -4144960;
	public final static int SKY_BLUE = -7876885;
	public final static int SLATE_BLUE = -9807155;
	public final static int SLATE_GRAY = -9404272;
	public final static int SNOW = -1286;
	public final static int SPRING_GREEN = -16711809;
	public final static int STEEL_BLUE = -12156236;
	public final static int TAN = -2968436;
	public final static int TEAL = -16744320;
	public final static int THISTLE = -2572328;
	public final static int TOMATO = -40121;
	/**
	 * Unlike the rest, this value is written in hex. Its top byte is zero, so Color2 reads alpha 0
	 * with red, green and blue 255; being non-zero, it is not EMPTY and isEmpty is false for it.
	 */
	public final static int TRANSPARENT = 0xFFFFFF;
	public final static int TURQUOISE = -12525360;
	public final static int VIOLET = -1146130;
	public final static int WHEAT = -663885;
	/**
	 * Minus one has every bit set, so Color2 reads alpha, red, green and blue all as 255.
	 */
	public final static int WHITE = -1;
	public final static int WHITE_SMOKE = -657931;
	public final static int YELLOW = -256;
	public final static int YELLOW_GREEN = -6632142;
}
