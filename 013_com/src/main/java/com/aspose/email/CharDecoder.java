/*
 * Declares a character decoder that accepts characters, decodes them into buffers and reports when
 * it is done.
 */
package com.aspose.email;

interface CharDecoder {
	byte[] decode(byte[] charBuffer);

	boolean isDone();

	boolean decodeChar(char c, char[] result, int[] index, int maxLength);

	boolean accepts(char data);
}
