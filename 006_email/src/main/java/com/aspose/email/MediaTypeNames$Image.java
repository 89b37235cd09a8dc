/*
 * Holds the string constants for image media types that MediaTypeNames.parseName picks by file
 * extension; the private constructor prevents instances.
 */
package com.aspose.email;

/**
 * Specifies the MIME type of image/* files.
 */
public final class MediaTypeNames$Image
{
	public static final String GIF = zbfa.a(new byte[]{});
	/**
	 * parseName returns JPEG for two separate slots of its extension lookup, 2 and 3.
	 */
	public static final String JPEG = zbfa.a(new byte[]{});
	public static final String TIFF = zbfa.a(new byte[]{});
	public static final String PNG = zbfa.a(new byte[]{});
	public static final String BMP = zbfa.a(new byte[]{});
	public static final String WMF = zbfa.a(new byte[]{});
	
	private MediaTypeNames$Image()
	{}
}
