/*
 * Maps a known color id to its name and to a Color2 built from a packed ARGB value. NAMES and ARGB
 * are parallel arrays, both indexed by id minus one, so an entry added or moved in one must be
 * added or moved at the same place in the other. index is the single range check, and nameOf,
 * lookupName and colorOf all go through it. colorOf splits the packed value into its four channels
 * and picks the system or the known factory of Color2 by the id's range.
 */
package com.aspose.email.internal.drawing;

/**
 * The table of known colors, indexed by the known color id (1 = ActiveBorder ... 27 = Transparent,
 * 28 = AliceBlue ... 167 = YellowGreen, 168 = ButtonFace ... 174 = MenuHighlight).
 * Ids 1..26 and 168..174 are system colors; their values are the usual desktop defaults.
 */
final class KnownColors {
	/**
	 * Entry i is the name of id i + 1; the length of this array is the highest id that index
	 * accepts.
	 */
	private static final String[] NAMES = {
		"ActiveBorder",
		"ActiveCaption",
		"ActiveCaptionText",
		"AppWorkspace",
		"Control",
		"ControlDark",
		"ControlDarkDark",
		"ControlLight",
		"ControlLightLight",
		"ControlText",
		"Desktop",
		"GrayText",
		"Highlight",
		"HighlightText",
		"HotTrack",
		"InactiveBorder",
		"InactiveCaption",
		"InactiveCaptionText",
		"Info",
		"InfoText",
		"Menu",
		"MenuText",
		"ScrollBar",
		"Window",
		"WindowFrame",
		"WindowText",
		"Transparent",
		"AliceBlue",
		"AntiqueWhite",
		"Aqua",
		"Aquamarine",
		"Azure",
		"Beige",
		"Bisque",
		"Black",
		"BlanchedAlmond",
		"Blue",
		"BlueViolet",
		"Brown",
		"BurlyWood",
		"CadetBlue",
		"Chartreuse",
		"Chocolate",
		"Coral",
		"CornflowerBlue",
		"Cornsilk",
		"Crimson",
		"Cyan",
		"DarkBlue",
		"DarkCyan",
		"DarkGoldenrod",
		"DarkGray",
		"DarkGreen",
		"DarkKhaki",
		"DarkMagenta",
		"DarkOliveGreen",
		"DarkOrange",
		"DarkOrchid",
		"DarkRed",
		"DarkSalmon",
		"DarkSeaGreen",
		"DarkSlateBlue",
		"DarkSlateGray",
		"DarkTurquoise",
		"DarkViolet",
		"DeepPink",
		"DeepSkyBlue",
		"DimGray",
		"DodgerBlue",
		"Firebrick",
		"FloralWhite",
		"ForestGreen",
		"Fuchsia",
		"Gainsboro",
		"GhostWhite",
		"Gold",
		"Goldenrod",
		"Gray",
		"Green",
		"GreenYellow",
		"Honeydew",
		"HotPink",
		"IndianRed",
		"Indigo",
		"Ivory",
		"Khaki",
		"Lavender",
		"LavenderBlush",
		"LawnGreen",
		"LemonChiffon",
		"LightBlue",
		"LightCoral",
		"LightCyan",
		"LightGoldenrodYellow",
		"LightGray",
		"LightGreen",
		"LightPink",
		"LightSalmon",
		"LightSeaGreen",
		"LightSkyBlue",
		"LightSlateGray",
		"LightSteelBlue",
		"LightYellow",
		"Lime",
		"LimeGreen",
		"Linen",
		"Magenta",
		"Maroon",
		"MediumAquamarine",
		"MediumBlue",
		"MediumOrchid",
		"MediumPurple",
		"MediumSeaGreen",
		"MediumSlateBlue",
		"MediumSpringGreen",
		"MediumTurquoise",
		"MediumVioletRed",
		"MidnightBlue",
		"MintCream",
		"MistyRose",
		"Moccasin",
		"NavajoWhite",
		"Navy",
		"OldLace",
		"Olive",
		"OliveDrab",
		"Orange",
		"OrangeRed",
		"Orchid",
		"PaleGoldenrod",
		"PaleGreen",
		"PaleTurquoise",
		"PaleVioletRed",
		"PapayaWhip",
		"PeachPuff",
		"Peru",
		"Pink",
		"Plum",
		"PowderBlue",
		"Purple",
		"Red",
		"RosyBrown",
		"RoyalBlue",
		"SaddleBrown",
		"Salmon",
		"SandyBrown",
		"SeaGreen",
		"SeaShell",
		"Sienna",
		"Silver",
		"SkyBlue",
		"SlateBlue",
		"SlateGray",
		"Snow",
		"SpringGreen",
		"SteelBlue",
		"Tan",
		"Teal",
		"Thistle",
		"Tomato",
		"Turquoise",
		"Violet",
		"Wheat",
		"White",
		"WhiteSmoke",
		"Yellow",
		"YellowGreen",
		"ButtonFace",
		"ButtonHighlight",
		"ButtonShadow",
		"GradientActiveCaption",
		"GradientInactiveCaption",
		"MenuBar",
		"MenuHighlight"
	};

	/**
	 * Entry i is the color of id i + 1, packed as 0xAARRGGBB with alpha in the top byte; it needs
	 * an entry for every name, since colorOf reads it at the position index gives for NAMES.
	 */
	private static final int[] ARGB = {
		0xFFB4B4B4, 0xFF99B4D1, 0xFF000000, 0xFFABABAB, 0xFFF0F0F0, 0xFFA0A0A0,
		0xFF696969, 0xFFE3E3E3, 0xFFFFFFFF, 0xFF000000, 0xFF000000, 0xFF6D6D6D,
		0xFF0078D7, 0xFFFFFFFF, 0xFF0066CC, 0xFFF4F7FC, 0xFFBFCDDB, 0xFF000000,
		0xFFFFFFE1, 0xFF000000, 0xFFF0F0F0, 0xFF000000, 0xFFC8C8C8, 0xFFFFFFFF,
		0xFF646464, 0xFF000000, 0x00FFFFFF, 0xFFF0F8FF, 0xFFFAEBD7, 0xFF00FFFF,
		0xFF7FFFD4, 0xFFF0FFFF, 0xFFF5F5DC, 0xFFFFE4C4, 0xFF000000, 0xFFFFEBCD,
		0xFF0000FF, 0xFF8A2BE2, 0xFFA52A2A, 0xFFDEB887, 0xFF5F9EA0, 0xFF7FFF00,
		0xFFD2691E, 0xFFFF7F50, 0xFF6495ED, 0xFFFFF8DC, 0xFFDC143C, 0xFF00FFFF,
		0xFF00008B, 0xFF008B8B, 0xFFB8860B, 0xFFA9A9A9, 0xFF006400, 0xFFBDB76B,
		0xFF8B008B, 0xFF556B2F, 0xFFFF8C00, 0xFF9932CC, 0xFF8B0000, 0xFFE9967A,
		0xFF8FBC8B, 0xFF483D8B, 0xFF2F4F4F, 0xFF00CED1, 0xFF9400D3, 0xFFFF1493,
		0xFF00BFFF, 0xFF696969, 0xFF1E90FF, 0xFFB22222, 0xFFFFFAF0, 0xFF228B22,
		0xFFFF00FF, 0xFFDCDCDC, 0xFFF8F8FF, 0xFFFFD700, 0xFFDAA520, 0xFF808080,
		0xFF008000, 0xFFADFF2F, 0xFFF0FFF0, 0xFFFF69B4, 0xFFCD5C5C, 0xFF4B0082,
		0xFFFFFFF0, 0xFFF0E68C, 0xFFE6E6FA, 0xFFFFF0F5, 0xFF7CFC00, 0xFFFFFACD,
		0xFFADD8E6, 0xFFF08080, 0xFFE0FFFF, 0xFFFAFAD2, 0xFFD3D3D3, 0xFF90EE90,
		0xFFFFB6C1, 0xFFFFA07A, 0xFF20B2AA, 0xFF87CEFA, 0xFF778899, 0xFFB0C4DE,
		0xFFFFFFE0, 0xFF00FF00, 0xFF32CD32, 0xFFFAF0E6, 0xFFFF00FF, 0xFF800000,
		0xFF66CDAA, 0xFF0000CD, 0xFFBA55D3, 0xFF9370DB, 0xFF3CB371, 0xFF7B68EE,
		0xFF00FA9A, 0xFF48D1CC, 0xFFC71585, 0xFF191970, 0xFFF5FFFA, 0xFFFFE4E1,
		0xFFFFE4B5, 0xFFFFDEAD, 0xFF000080, 0xFFFDF5E6, 0xFF808000, 0xFF6B8E23,
		0xFFFFA500, 0xFFFF4500, 0xFFDA70D6, 0xFFEEE8AA, 0xFF98FB98, 0xFFAFEEEE,
		0xFFDB7093, 0xFFFFEFD5, 0xFFFFDAB9, 0xFFCD853F, 0xFFFFC0CB, 0xFFDDA0DD,
		0xFFB0E0E6, 0xFF800080, 0xFFFF0000, 0xFFBC8F8F, 0xFF4169E1, 0xFF8B4513,
		0xFFFA8072, 0xFFF4A460, 0xFF2E8B57, 0xFFFFF5EE, 0xFFA0522D, 0xFFC0C0C0,
		0xFF87CEEB, 0xFF6A5ACD, 0xFF708090, 0xFFFFFAFA, 0xFF00FF7F, 0xFF4682B4,
		0xFFD2B48C, 0xFF008080, 0xFFD8BFD8, 0xFFFF6347, 0xFF40E0D0, 0xFFEE82EE,
		0xFFF5DEB3, 0xFFFFFFFF, 0xFFF5F5F5, 0xFFFFFF00, 0xFF9ACD32, 0xFFF0F0F0,
		0xFFFFFFFF, 0xFFA0A0A0, 0xFFB9D1EA, 0xFFD7E4F2, 0xFFF0F0F0, 0xFF3399FF
	};

	private KnownColors() {
	}

	/**
	 * Turns a 1-based id into an array position, e.g. id 1 gives 0; zero, negative ids and ids
	 * past the last name throw IllegalArgumentException instead of reaching the arrays.
	 */
	private static int index(int knownColor) {
		if (knownColor < 1 || knownColor > NAMES.length) {
			throw new IllegalArgumentException("Unknown color id: " + knownColor);
		}
		return knownColor - 1;
	}

	/**
	 * Checks no upper bound, so any id of 168 or more counts as system; colorOf calls it only
	 * after index has accepted the id.
	 */
	static boolean isSystemColor(int knownColor) {
		return (knownColor >= 1 && knownColor <= 26) || knownColor >= 168;
	}

	static String nameOf(int knownColor) {
		return NAMES[index(knownColor)];
	}

	/**
	 * Gives the same result as nameOf, including the exception for an unknown id.
	 */
	static String lookupName(int knownColor) {
		return nameOf(knownColor);
	}

	/**
	 * Throws IllegalArgumentException for an unknown id before anything is built.
	 */
	static Color2 colorOf(int knownColor) {
		int argb = ARGB[index(knownColor)];
		// The unsigned shift and the mask keep each channel in 0..255 even when the packed int is
		// negative, e.g. 0x80123456 gives a = 128, r = 0x12, g = 0x34, b = 0x56.
		int a = argb >>> 24 & 0xFF;
		int r = argb >>> 16 & 0xFF;
		int g = argb >>> 8 & 0xFF;
		int b = argb & 0xFF;
		// Needs no range check of its own: index has already run for this id and thrown if it was
		// out of range.
		String name = NAMES[knownColor - 1];
		// Ids 1..26 and 168 upward go to fromSystemColor; every other id, 27 included, goes to
		// fromKnownColor.
		if (isSystemColor(knownColor)) {
			return Color2.fromSystemColor(a, r, g, b, name, knownColor);
		}
		return Color2.fromKnownColor(a, r, g, b, name, knownColor);
	}
}
