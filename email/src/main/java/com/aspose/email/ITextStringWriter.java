/*
 * Extends ITextWriter with a method that writes a whole String at once.
 */
package com.aspose.email;

interface ITextStringWriter extends ITextWriter
{
	void writeString(String s);
}
