package com.aspose.email;

/**
 * A char sink that scans what it is given for a match; its two write slots are named
 * matchChar/matchChars, so every CharSink write reaches them.
 */
interface CharMatcher extends CharSink
{
	/**
	 * Scans the next character.
	 * @param ch The character (code point) to scan.
	 */
	void matchChar(int ch);

	/**
	 * Scans the next characters.
	 * @param buf The characters to scan.
	 * @param index Index of the first character to scan.
	 * @param count Number of characters to scan.
	 */
	void matchChars(char[] buf, int index, int count);

	@Override
	default void writeByte(int c) { matchChar(c); }

	@Override
	default void write(char[] buffer, int start, int count) { matchChars(buffer, start, count); }
}
