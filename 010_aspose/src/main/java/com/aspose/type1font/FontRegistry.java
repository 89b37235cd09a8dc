/*
 * Process-wide singleton holding a level, 1 by default, that FontFileLoader reads to decide
 * whether a bad file is skipped, plus a shared encoding registry seeded with the Symbol and
 * ZapfDingbats built-in encodings.
 */
package com.aspose.type1font;

class FontRegistry
{
	private static FontRegistry instance;
	private static FontEncodingRegistry standardFonts;

	private int level;

	static
	{
		// Both fields must be assigned before the registrations below, which reach them through
		// getInstance.
		instance = new FontRegistry();
		standardFonts = new FontEncodingRegistry();

		FontRegistry.getInstance().getStandardFonts().register("Symbol", BuiltinEncoding.SYMBOL);
		FontRegistry.getInstance().getStandardFonts().register("ZapfDingbats", BuiltinEncoding.ZAPF_DINGBATS);
	}

	FontRegistry()
	{
		level = 1;
	}

	public static FontRegistry getInstance()
	{
		return instance;
	}

	public int getMaxLevel()
	{
		return 3;
	}

	public int getLevel()
	{
		return level;
	}

	public void setLevel(int value)
	{
		level = value;
	}

	public FontEncodingRegistry getStandardFonts()
	{
		return standardFonts;
	}
}
