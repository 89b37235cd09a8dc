package com.aspose.email;

/**
 * UTF-16 surrogate pairs of supplementary code points (above U+FFFF), as the text writers
 * (BaseTextWriter) write them.
 */
class UnicodeHelper
{
	/** The leading (high) surrogate of a supplementary code point. */
	static char getHighSurrogate(int codePoint)
	{
		return Character.highSurrogate(codePoint);
	}

	/** The trailing (low) surrogate of a supplementary code point. */
	static char getLowSurrogate(int codePoint)
	{
		return Character.lowSurrogate(codePoint);
	}
}
