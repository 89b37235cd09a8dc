/*
 * Minimal writer contract: an int code, char array ranges, and closed state.
 */
package com.aspose.email;

interface ITextWriter
{
	void writeCode(int c);
	void write(char[] buf, int index, int count);
	boolean isClosed();
}
