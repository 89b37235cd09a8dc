/*
 * Declares a char receiver with a settable length and a fullness check.
 */
package com.aspose.email;

interface CharSink
{
	void setLength(int value);
	void writeChars(char[] buffer, int offset, int count);
	boolean isFull();
}
