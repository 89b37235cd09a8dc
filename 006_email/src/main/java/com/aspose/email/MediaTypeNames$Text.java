/*
 * Holds the string constants for text media types that MediaTypeNames.parseName returns; the
 * private constructor prevents instances.
 */
package com.aspose.email;

/**
 * Specifies the MIME type of text/* files.
 */
public final class MediaTypeNames$Text
{
	public static final String HTML = zbfa.a(new byte[]{});
	/**
	 * parseName maps three lookup slots, 13 to 15, to PLAIN.
	 */
	public static final String PLAIN = zbfa.a(new byte[]{});
	public static final String RICH_TEXT = zbfa.a(new byte[]{});
	public static final String XML = zbfa.a(new byte[]{});
	
	private MediaTypeNames$Text()
	{}
}
