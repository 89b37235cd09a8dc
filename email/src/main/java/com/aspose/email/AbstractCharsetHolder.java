/*
 * Abstract base that requires subclasses to get and set a ByteEncoding charset.
 */
package com.aspose.email;

import com.aspose.email.internal.text.ByteEncoding;

abstract class AbstractCharsetHolder
{
	abstract ByteEncoding getCharset();
	abstract void setCharset(ByteEncoding charset);
}
