/*
 * Declares the reading side of a content stream. It covers single and bulk byte and char reads,
 * peeks, marker-delimited and bracketed reads, name and identifier reads, and blank and
 * end-of-line skipping. It also covers objects read through a tokenizer and a caller-held mark, on
 * top of SeekableStream positioning and Disposable.
 */
package com.belvovio.parser.internal.c.a.pd.internal.streams;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.Stream;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObject;

public interface ContentScanner extends SeekableStream, Disposable
{
	char readChar();
	int readChars(char[] buffer, int offset, int numberOfCharacters);
	int readBytes(byte[] buffer, int offset, int numberOfCharacters);
	byte readByte();
	String readBetweenMarkers(String[] startConditions, String[] endConditions, boolean includeDelimiters);
	String readBracketed();
	String readName();
	
	String peekString(int characters);
	byte[] peekBytes(int characters);
	char peekChar();
	byte peekByte();
	boolean matches(String text);
	void skipBlanks();
	void skipWhitespace();
	void skipNonWhitespace();
	void skipEndOfLine();
	
	Stream getStream();
	
	PdfObject getToken();
	String readIdentifier();
	
	long getMark();
	void setMark(long value);
	
	void clearTokenizer();
}
