package com.aspose.email.internal.imaging2;

/**
 * The result of reading one chunk of a stream: code 0 when data was read, 1 when nothing is
 * left to read, 2 when the stream gave no data; message says why for codes 1 and 2; buffer holds
 * count bytes read.
 */
public class Codes
{
	public int code;
	public String message;
	public byte[] buffer;
	public int count;
}
