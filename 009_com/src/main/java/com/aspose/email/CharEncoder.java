/*
 * Declares per-character encoding into a char buffer, byte-array encoding, and capability checks.
 */
package com.aspose.email;

interface CharEncoder
{
	boolean tryEncodeChar(char ch, char[] chars, int[] charCount, int charsUsed);
	byte[] encodeBytes(byte[] bytes);
	boolean isDone();

	boolean canEncode(char c);
}
