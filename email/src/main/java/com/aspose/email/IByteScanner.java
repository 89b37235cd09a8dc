/*
 * Contract for scanning into buffer, start and count arrays, and skipping ahead.
 */
package com.aspose.email;

interface IByteScanner
{
	boolean scan(byte[][] buffer, int[] start, int[] count);
	void skip(int n);
}
