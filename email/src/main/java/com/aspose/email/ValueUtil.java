package com.aspose.email;

/**
 * A text output that takes whole strings as well as single code points (the sinks of the
 * markup writers).
 */
interface ValueUtil
{
	/**
	* Writes a single code point.
	* @param c The code point to write.
	*/
	void writeByte(int c);

	/**
	* Writes a string.
	* @param s The string to write.
	*/
	void writeString(String s);
}
