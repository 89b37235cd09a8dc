package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;

/**
 * Base of the MIME entities (MimeEntity): an element that carries the charset of its text.
 */
abstract class MimeElement
{
	abstract TextEncoding getCharset();

	abstract void setCharset(TextEncoding value);
}
