/*
 * Declares conversions between char codes, int indices and text.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

interface CharConverter
{
	int toIndex(char charCode);
	String toText(char index, int index1);
	
	char fromText(String text);
}
