package com.aspose.email;

/**
 * A sink that takes whole strings (the string slot of a char sink).
 */
interface StringSink
{
	/**
	 * Writes a string.
	 * @param s The string to write.
	 */
	void writeString(String s);
}
