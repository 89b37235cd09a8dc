package com.aspose.email;

/**
 * A sink that takes whole strings (part 006's name for the string slot of a char sink).
 */
interface StringSink
{
	/**
	 * Writes a string.
	 * @param s The string to write.
	 */
	void writeString(String s);
}
