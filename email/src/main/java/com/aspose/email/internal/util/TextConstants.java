package com.aspose.email.internal.util;

/**
 * Text pieces shared by the text dumps: SEPARATOR is the line break of the running system, which
 * internal.mime.MimeHeader writes after each element of its tree dump.
 */
public final class TextConstants
{
	public static final String SEPARATOR = Environment.newLine;

	private TextConstants()
	{
	}
}
