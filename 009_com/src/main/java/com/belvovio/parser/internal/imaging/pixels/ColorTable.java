/*
 * Maps integer color indices 27 through 167 to a 32-bit color value, with alpha in the top byte,
 * and to a color name. Both tables are static and are filled once when the class initializes.
 * getColorValue and getColorName each look up their own table through a one-element out-array, and
 * fall back to 0 or null for an index that is not present. The two tables use the same keys, so an
 * index found in one is also found in the other. After static initialization the tables are only
 * read.
 */
package com.belvovio.parser.internal.imaging.pixels;

import com.belvovio.parser.internal.core.graphics.imaging.toolkit.collections.IntDictionary;
import com.belvovio.parser.internal.core.graphics.imaging.toolkit.collections.ObjectList;

/**
 * Final and entirely static; every member is reached through the class, and all callers share the
 * same two tables.
 */
public final class ColorTable {
	/**
	 * Color names keyed by index from 27 to 167, filled by initColorNames.
	 */
	private static final ObjectList<String> colorNames = new ObjectList<String>();
    /**
     * Color values keyed by the same indices as colorNames, filled by initColorValues.
     */
    private static final IntDictionary colorValues = new IntDictionary();
    
    static{
    	// Java runs static initializers in source order, so both fields above already hold empty
    	// collections here; moving this block above their declarations would call add on null. The
    	// two init calls do not depend on each other, so their order does not matter.
    	initColorValues();
    	initColorNames();
    }
    
    /**
     * Returns the stored color for colorIndex, or 0 when the index is absent. No stored value
     * equals 0, because even Transparent keeps white in its lower bytes, so a miss can be told
     * apart from a hit: getColorValue(35) gives 0xFF000000 and getColorValue(26) gives 0.
     */
    public static int getColorValue(int colorIndex) 
    {
        // One-element array that acts as an out parameter.
        int[] outValue = new int[]{0};
        // tryGetValue reports whether colorIndex was found and, on success, writes the value into
        // outValue[0].
        boolean result = colorValues.tryGetValue(colorIndex, outValue);
        int colorValue = outValue[0];
        // The result flag, not the array, decides the return, so whatever the array holds after a
        // miss is ignored.
        return result ? colorValue : 0;
    }
    
    /**
     * Returns the name for colorIndex, or null for an index outside 27 to 167; for example, 37
     * gives Blue and 168 gives null.
     */
    public static String getColorName(int colorIndex) 
    {
        String[] outValue = new String[] {null};
        // outValue[0] is read only when the lookup succeeds.
        if (colorNames.tryGetValue(colorIndex, outValue))
        {
            return outValue[0];
        }

        return null;
    }
    
    /**
     * Indices run without gaps from 27 to 167, 141 entries in all. After Transparent at 27, the
     * remaining names follow in alphabetical order, so a name's index is 27 plus its position:
     * Black is eighth after Transparent, which gives 35.
     */
    private static void initColorNames() {
		// Both getters share this index space, so any index changed here must be changed the same
		// way in initColorValues.
		colorNames.add(27, "Transparent");
		colorNames.add(28, "AliceBlue");
		colorNames.add(29, "AntiqueWhite");
		// Aqua and Cyan at 48 are separate names with the same value 0xFF00FFFF, so a value does
		// not identify a single name.
		colorNames.add(30, "Aqua");
		colorNames.add(31, "Aquamarine");
		colorNames.add(32, "Azure");
		colorNames.add(33, "Beige");
		colorNames.add(34, "Bisque");
		colorNames.add(35, "Black");
		colorNames.add(36, "BlanchedAlmond");
		colorNames.add(37, "Blue");
		colorNames.add(38, "BlueViolet");
		colorNames.add(39, "Brown");
		colorNames.add(40, "BurlyWood");
		colorNames.add(41, "CadetBlue");
		colorNames.add(42, "Chartreuse");
		colorNames.add(43, "Chocolate");
		colorNames.add(44, "Coral");
		colorNames.add(45, "CornflowerBlue");
		colorNames.add(46, "Cornsilk");
		colorNames.add(47, "Crimson");
		colorNames.add(48, "Cyan");
		colorNames.add(49, "DarkBlue");
		colorNames.add(50, "DarkCyan");
		colorNames.add(51, "DarkGoldenrod");
		colorNames.add(52, "DarkGray");
		colorNames.add(53, "DarkGreen");
		colorNames.add(54, "DarkKhaki");
		colorNames.add(55, "DarkMagenta");
		colorNames.add(56, "DarkOliveGreen");
		colorNames.add(57, "DarkOrange");
		colorNames.add(58, "DarkOrchid");
		colorNames.add(59, "DarkRed");
		colorNames.add(60, "DarkSalmon");
		colorNames.add(61, "DarkSeaGreen");
		colorNames.add(62, "DarkSlateBlue");
		colorNames.add(63, "DarkSlateGray");
		colorNames.add(64, "DarkTurquoise");
		colorNames.add(65, "DarkViolet");
		colorNames.add(66, "DeepPink");
		colorNames.add(67, "DeepSkyBlue");
		colorNames.add(68, "DimGray");
		colorNames.add(69, "DodgerBlue");
		colorNames.add(70, "Firebrick");
		colorNames.add(71, "FloralWhite");
		colorNames.add(72, "ForestGreen");
		// Fuchsia and Magenta at 107 also share one value, 0xFFFF00FF.
		colorNames.add(73, "Fuchsia");
		colorNames.add(74, "Gainsboro");
		colorNames.add(75, "GhostWhite");
		colorNames.add(76, "Gold");
		colorNames.add(77, "Goldenrod");
		colorNames.add(78, "Gray");
		// Gray is 0xFF808080 while DarkGray at 52 is 0xFFA9A9A9, so the Dark prefix does not mean
		// a smaller value in this table.
		colorNames.add(79, "Green");
		colorNames.add(80, "GreenYellow");
		colorNames.add(81, "Honeydew");
		colorNames.add(82, "HotPink");
		colorNames.add(83, "IndianRed");
		colorNames.add(84, "Indigo");
		colorNames.add(85, "Ivory");
		colorNames.add(86, "Khaki");
		colorNames.add(87, "Lavender");
		colorNames.add(88, "LavenderBlush");
		colorNames.add(89, "LawnGreen");
		colorNames.add(90, "LemonChiffon");
		colorNames.add(91, "LightBlue");
		colorNames.add(92, "LightCoral");
		colorNames.add(93, "LightCyan");
		colorNames.add(94, "LightGoldenrodYellow");
		colorNames.add(95, "LightGray");
		colorNames.add(96, "LightGreen");
		colorNames.add(97, "LightPink");
		colorNames.add(98, "LightSalmon");
		colorNames.add(99, "LightSeaGreen");
		colorNames.add(100, "LightSkyBlue");
		colorNames.add(101, "LightSlateGray");
		colorNames.add(102, "LightSteelBlue");
		colorNames.add(103, "LightYellow");
		colorNames.add(104, "Lime");
		colorNames.add(105, "LimeGreen");
		colorNames.add(106, "Linen");
		colorNames.add(107, "Magenta");
		colorNames.add(108, "Maroon");
		colorNames.add(109, "MediumAquamarine");
		colorNames.add(110, "MediumBlue");
		colorNames.add(111, "MediumOrchid");
		colorNames.add(112, "MediumPurple");
		colorNames.add(113, "MediumSeaGreen");
		colorNames.add(114, "MediumSlateBlue");
		colorNames.add(115, "MediumSpringGreen");
		colorNames.add(116, "MediumTurquoise");
		colorNames.add(117, "MediumVioletRed");
		colorNames.add(118, "MidnightBlue");
		colorNames.add(119, "MintCream");
		colorNames.add(120, "MistyRose");
		colorNames.add(121, "Moccasin");
		colorNames.add(122, "NavajoWhite");
		colorNames.add(123, "Navy");
		colorNames.add(124, "OldLace");
		colorNames.add(125, "Olive");
		colorNames.add(126, "OliveDrab");
		colorNames.add(127, "Orange");
		colorNames.add(128, "OrangeRed");
		colorNames.add(129, "Orchid");
		colorNames.add(130, "PaleGoldenrod");
		colorNames.add(131, "PaleGreen");
		colorNames.add(132, "PaleTurquoise");
		colorNames.add(133, "PaleVioletRed");
		colorNames.add(134, "PapayaWhip");
		colorNames.add(135, "PeachPuff");
		colorNames.add(136, "Peru");
		colorNames.add(137, "Pink");
		colorNames.add(138, "Plum");
		colorNames.add(139, "PowderBlue");
		colorNames.add(140, "Purple");
		colorNames.add(141, "Red");
		colorNames.add(142, "RosyBrown");
		colorNames.add(143, "RoyalBlue");
		colorNames.add(144, "SaddleBrown");
		colorNames.add(145, "Salmon");
		colorNames.add(146, "SandyBrown");
		colorNames.add(147, "SeaGreen");
		colorNames.add(148, "SeaShell");
		colorNames.add(149, "Sienna");
		colorNames.add(150, "Silver");
		colorNames.add(151, "SkyBlue");
		colorNames.add(152, "SlateBlue");
		colorNames.add(153, "SlateGray");
		colorNames.add(154, "Snow");
		colorNames.add(155, "SpringGreen");
		colorNames.add(156, "SteelBlue");
		colorNames.add(157, "Tan");
		colorNames.add(158, "Teal");
		colorNames.add(159, "Thistle");
		colorNames.add(160, "Tomato");
		colorNames.add(161, "Turquoise");
		colorNames.add(162, "Violet");
		colorNames.add(163, "Wheat");
		colorNames.add(164, "White");
		colorNames.add(165, "WhiteSmoke");
		colorNames.add(166, "Yellow");
		// 167 is the highest index used by either table.
		colorNames.add(167, "YellowGreen");
	}

	/**
	 * Each value is laid out as 0xAARRGGBB. Hex literals above 0x7FFFFFFF, which covers every
	 * opaque entry, are negative ints in Java; this makes no difference to the lookup.
	 */
	private static void initColorValues() {
		// Alpha 00 makes this the only entry that is not fully opaque; every other value starts
		// with FF.
		colorValues.add(27, 0x00FFFFFF); //Transparent white
		colorValues.add(28, 0xFFF0F8FF); //AliceBlue 
		colorValues.add(29, 0xFFFAEBD7); //AntiqueWhite 
		colorValues.add(30, 0xFF00FFFF); //Aqua 
		colorValues.add(31, 0xFF7FFFD4); //Aquamarine 
		colorValues.add(32, 0xFFF0FFFF); //Azure 
		colorValues.add(33, 0xFFF5F5DC); //Beige 
		colorValues.add(34, 0xFFFFE4C4); //Bisque 
		// Black still carries alpha FF, so it is 0xFF000000 and never equals the 0 that
		// getColorValue returns for a miss.
		colorValues.add(35, 0xFF000000); //Black 
		colorValues.add(36, 0xFFFFEBCD); //BlanchedAlmond 
		colorValues.add(37, 0xFF0000FF); //Blue 
		colorValues.add(38, 0xFF8A2BE2); //BlueViolet 
		colorValues.add(39, 0xFFA52A2A); //Brown 
		colorValues.add(40, 0xFFDEB887); //BurlyWood 
		colorValues.add(41, 0xFF5F9EA0); //CadetBlue 
		colorValues.add(42, 0xFF7FFF00); //Chartreuse 
		colorValues.add(43, 0xFFD2691E); //Chocolate 
		colorValues.add(44, 0xFFFF7F50); //Coral 
		colorValues.add(45, 0xFF6495ED); //CornflowerBlue 
		colorValues.add(46, 0xFFFFF8DC); //Cornsilk 
		colorValues.add(47, 0xFFDC143C); //Crimson 
		// Same value as Aqua at 30.
		colorValues.add(48, 0xFF00FFFF); //Cyan 
		colorValues.add(49, 0xFF00008B); //DarkBlue 
		colorValues.add(50, 0xFF008B8B); //DarkCyan 
		colorValues.add(51, 0xFFB8860B); //DarkGoldenrod 
		colorValues.add(52, 0xFFA9A9A9); //DarkGray 
		colorValues.add(53, 0xFF006400); //DarkGreen 
		colorValues.add(54, 0xFFBDB76B); //DarkKhaki 
		colorValues.add(55, 0xFF8B008B); //DarkMagenta 
		colorValues.add(56, 0xFF556B2F); //DarkOliveGreen 
		colorValues.add(57, 0xFFFF8C00); //DarkOrange 
		colorValues.add(58, 0xFF9932CC); //DarkOrchid 
		colorValues.add(59, 0xFF8B0000); //DarkRed 
		colorValues.add(60, 0xFFE9967A); //DarkSalmon 
		colorValues.add(61, 0xFF8FBC8B); //DarkSeaGreen 
		colorValues.add(62, 0xFF483D8B); //DarkSlateBlue 
		colorValues.add(63, 0xFF2F4F4F); //DarkSlateGray 
		colorValues.add(64, 0xFF00CED1); //DarkTurquoise 
		colorValues.add(65, 0xFF9400D3); //DarkViolet 
		colorValues.add(66, 0xFFFF1493); //DeepPink 
		colorValues.add(67, 0xFF00BFFF); //DeepSkyBlue 
		colorValues.add(68, 0xFF696969); //DimGray 
		colorValues.add(69, 0xFF1E90FF); //DodgerBlue 
		colorValues.add(70, 0xFFB22222); //Firebrick 
		colorValues.add(71, 0xFFFFFAF0); //FloralWhite 
		colorValues.add(72, 0xFF228B22); //ForestGreen 
		colorValues.add(73, 0xFFFF00FF); //Fuchsia 
		colorValues.add(74, 0xFFDCDCDC); //Gainsboro 
		colorValues.add(75, 0xFFF8F8FF); //GhostWhite 
		colorValues.add(76, 0xFFFFD700); //Gold 
		colorValues.add(77, 0xFFDAA520); //Goldenrod 
		colorValues.add(78, 0xFF808080); //Gray 
		colorValues.add(79, 0xFF008000); //Green 
		colorValues.add(80, 0xFFADFF2F); //GreenYellow 
		colorValues.add(81, 0xFFF0FFF0); //Honeydew 
		colorValues.add(82, 0xFFFF69B4); //HotPink 
		colorValues.add(83, 0xFFCD5C5C); //IndianRed 
		colorValues.add(84, 0xFF4B0082); //Indigo 
		colorValues.add(85, 0xFFFFFFF0); //Ivory 
		colorValues.add(86, 0xFFF0E68C); //Khaki 
		colorValues.add(87, 0xFFE6E6FA); //Lavender 
		colorValues.add(88, 0xFFFFF0F5); //LavenderBlush 
		colorValues.add(89, 0xFF7CFC00); //LawnGreen 
		colorValues.add(90, 0xFFFFFACD); //LemonChiffon 
		colorValues.add(91, 0xFFADD8E6); //LightBlue 
		colorValues.add(92, 0xFFF08080); //LightCoral 
		colorValues.add(93, 0xFFE0FFFF); //LightCyan 
		colorValues.add(94, 0xFFFAFAD2); //LightGoldenrodYellow 
		colorValues.add(95, 0xFFD3D3D3); //LightGray 
		colorValues.add(96, 0xFF90EE90); //LightGreen 
		colorValues.add(97, 0xFFFFB6C1); //LightPink 
		colorValues.add(98, 0xFFFFA07A); //LightSalmon 
		colorValues.add(99, 0xFF20B2AA); //LightSeaGreen 
		colorValues.add(100, 0xFF87CEFA); //LightSkyBlue 
		colorValues.add(101, 0xFF778899); //LightSlateGray 
		colorValues.add(102, 0xFFB0C4DE); //LightSteelBlue 
		colorValues.add(103, 0xFFFFFFE0); //LightYellow 
		colorValues.add(104, 0xFF00FF00); //Lime 
		colorValues.add(105, 0xFF32CD32); //LimeGreen 
		colorValues.add(106, 0xFFFAF0E6); //Linen 
		// Same value as Fuchsia at 73.
		colorValues.add(107, 0xFFFF00FF); //Magenta 
		colorValues.add(108, 0xFF800000); //Maroon 
		colorValues.add(109, 0xFF66CDAA); //MediumAquamarine 
		colorValues.add(110, 0xFF0000CD); //MediumBlue 
		colorValues.add(111, 0xFFBA55D3); //MediumOrchid 
		colorValues.add(112, 0xFF9370DB); //MediumPurple 
		colorValues.add(113, 0xFF3CB371); //MediumSeaGreen 
		colorValues.add(114, 0xFF7B68EE); //MediumSlateBlue 
		colorValues.add(115, 0xFF00FA9A); //MediumSpringGreen 
		colorValues.add(116, 0xFF48D1CC); //MediumTurquoise 
		colorValues.add(117, 0xFFC71585); //MediumVioletRed 
		colorValues.add(118, 0xFF191970); //MidnightBlue 
		colorValues.add(119, 0xFFF5FFFA); //MintCream 
		colorValues.add(120, 0xFFFFE4E1); //MistyRose 
		colorValues.add(121, 0xFFFFE4B5); //Moccasin 
		colorValues.add(122, 0xFFFFDEAD); //NavajoWhite 
		colorValues.add(123, 0xFF000080); //Navy 
		colorValues.add(124, 0xFFFDF5E6); //OldLace 
		colorValues.add(125, 0xFF808000); //Olive 
		colorValues.add(126, 0xFF6B8E23); //OliveDrab 
		colorValues.add(127, 0xFFFFA500); //Orange 
		colorValues.add(128, 0xFFFF4500); //OrangeRed 
		colorValues.add(129, 0xFFDA70D6); //Orchid 
		colorValues.add(130, 0xFFEEE8AA); //PaleGoldenrod 
		colorValues.add(131, 0xFF98FB98); //PaleGreen 
		colorValues.add(132, 0xFFAFEEEE); //PaleTurquoise 
		colorValues.add(133, 0xFFDB7093); //PaleVioletRed 
		colorValues.add(134, 0xFFFFEFD5); //PapayaWhip 
		colorValues.add(135, 0xFFFFDAB9); //PeachPuff 
		colorValues.add(136, 0xFFCD853F); //Peru 
		colorValues.add(137, 0xFFFFC0CB); //Pink 
		colorValues.add(138, 0xFFDDA0DD); //Plum 
		colorValues.add(139, 0xFFB0E0E6); //PowderBlue 
		colorValues.add(140, 0xFF800080); //Purple 
		colorValues.add(141, 0xFFFF0000); //Red 
		colorValues.add(142, 0xFFBC8F8F); //RosyBrown 
		colorValues.add(143, 0xFF4169E1); //RoyalBlue 
		colorValues.add(144, 0xFF8B4513); //SaddleBrown 
		colorValues.add(145, 0xFFFA8072); //Salmon 
		colorValues.add(146, 0xFFF4A460); //SandyBrown 
		colorValues.add(147, 0xFF2E8B57); //SeaGreen 
		colorValues.add(148, 0xFFFFF5EE); //SeaShell 
		colorValues.add(149, 0xFFA0522D); //Sienna 
		colorValues.add(150, 0xFFC0C0C0); //Silver 
		colorValues.add(151, 0xFF87CEEB); //SkyBlue 
		colorValues.add(152, 0xFF6A5ACD); //SlateBlue 
		colorValues.add(153, 0xFF708090); //SlateGray 
		colorValues.add(154, 0xFFFFFAFA); //Snow 
		colorValues.add(155, 0xFF00FF7F); //SpringGreen 
		colorValues.add(156, 0xFF4682B4); //SteelBlue 
		colorValues.add(157, 0xFFD2B48C); //Tan 
		colorValues.add(158, 0xFF008080); //Teal 
		colorValues.add(159, 0xFFD8BFD8); //Thistle 
		colorValues.add(160, 0xFFFF6347); //Tomato 
		colorValues.add(161, 0xFF40E0D0); //Turquoise 
		colorValues.add(162, 0xFFEE82EE); //Violet 
		colorValues.add(163, 0xFFF5DEB3); //Wheat 
		// White differs from Transparent at 27 only in the alpha byte.
		colorValues.add(164, 0xFFFFFFFF); //White 
		colorValues.add(165, 0xFFF5F5F5); //WhiteSmoke 
		colorValues.add(166, 0xFFFFFF00); //Yellow 
		colorValues.add(167, 0xFF9ACD32); //YellowGreen
	}
}
