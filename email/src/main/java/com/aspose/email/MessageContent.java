/*
 * Abstract base for message content: subclasses provide reset, a readable stream and header
 * handling, while this class stores a ByteEncoding buffer, null until set, and an error value;
 * getLogger returns null unless a subclass overrides it.
 */
package com.aspose.email;

import com.aspose.email.internal.text.ByteEncoding;
import com.aspose.email.system.io.Stream;

abstract class MessageContent
{

	protected MessageContent()
	{
	}

	abstract void reset();

	abstract Stream openStream();

	abstract void addHeader(String name, String value);

	abstract void setHeaders(HeaderCollection value);

	Logger getLogger()
	{
		return null;
	}

	ByteEncoding getBuffer()
	{
		return this.buffer;
	}
	
	void setBuffer(ByteEncoding value)
	{
		this.buffer = value;
	}
	
	private ByteEncoding buffer = null;

	void setError(com.aspose.email.system.exceptions.Exception value)
	{
		this.error = value;
	}
	
	private com.aspose.email.system.exceptions.Exception error;
}
