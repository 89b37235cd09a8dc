/*
 * Holds the string constants for application media types that MediaTypeNames.parseName returns;
 * the private constructor prevents instances.
 */
package com.aspose.email;

/**
 * Specifies the MIME type of application/* files.
 */
public final class MediaTypeNames$Application
{
	/**
	 * parseName returns this for a null or empty file name and for any extension not in its
	 * lookup.
	 */
	public static final String OCTET = zbfa.a(new byte[]{});
	public static final String PDF = zbfa.a(new byte[]{});
	public static final String RTF = zbfa.a(new byte[]{});
	public static final String SOAP = zbfa.a(new byte[]{});
	public static final String ZIP = zbfa.a(new byte[]{});
	
	private MediaTypeNames$Application()
	{}
}
