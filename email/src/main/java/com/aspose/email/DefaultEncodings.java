package com.aspose.email;

import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.text.TextEncoding;

/**
 * The encodings MIME text is read and written in when nothing names one (header bytes, unknown charsets).
 */
final class DefaultEncodings
{
	static final Encodings defaultEncoding = Encodings.getDefault();

	static final TextEncoding defaultCharset = TextEncoding.getDefault();

	private DefaultEncodings()
	{
	}
}
