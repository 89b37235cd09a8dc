package com.aspose.slides.binaryio;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.ms.convert.text.TextBuilder;

public class SymbolFontUtil
{
	public static boolean isSymbolFont(String name)
	{
		// Case-sensitive substring test, so any name merely containing one of these words counts
		// as a symbol font.
		return (0 <= StringHelper.indexOf(name, "Symbol") || 0 <= StringHelper.indexOf(name, "Webdings")
			|| 0 <= StringHelper.indexOf(name, "Wingdings") || 0 <= StringHelper.indexOf(name, "Dingbats"));
	}

	/**
	 * Returns standard name of legacy fonts that are ordinary TrueType fonts for modern computers 
	 */
	public static String mapLegacyFontName(String name)
	{
		// Exact, case-sensitive comparisons. Literal.equals tolerates null, so null and unknown
		// names are returned unchanged.
		if ("Helv".equals(name))
			return "Arial";
		if ("Tms Rmn".equals(name))
			return "Times New Roman";
		if ("MS Serif".equals(name))
			return "Times New Roman";
		if ("MS Sans Serif".equals(name))
			return "Microsoft Sans Serif";
		if ("Courier".equals(name))
			return "Courier New";
		return name;
	}

	/**
	 * Converts char in the \uF020-\uF0FF area to \u0020-\u00FF
	 */
	public static char fromSymbolChar(char value)
	{
		// For example, 0xF041 becomes 0x0041. 0xF000-0xF01F and all other chars are left as they
		// are.
		return isSymbolChar(value) ? (char)(value - 0xF000) : value;
	}

	/**
	 * Converts all chars f0nn to 00nn within the string
	 */
	public static String fromSymbolString(String s)
	{
		// s must not be null. Output has the same length as input because each char maps to
		// exactly one char.
		TextBuilder sb = new TextBuilder(s.length());
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			sb.append(SymbolFontUtil.fromSymbolChar(c));
		}
		return sb.toString();
	}

	public static boolean isSymbolChar(char value)
	{
		return value >= 0xF020 && value <= 0xF0FF;
	}
	
	/**
	 * Converts char in the \u0020-\u00FF area to \uF020-\uF0FF
	 */
	public static char toSymbolChar(char value)
	{
		// No range check. Only 0x20-0xFF round-trip through fromSymbolChar: 0x10 gives 0xF010,
		// which isSymbolChar rejects, and values of 0x1000 and above wrap past 0xFFFF.
		return (char)(value + 0xF000);
	}
}
