/*
 * Mutable holder pairing a TextBuffer with an optional Encodings value and a name; toString
 * returns the buffer's text. The String constructor seeds the buffer, while the Encodings
 * constructor stores the encoding and leaves the buffer empty.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.text.TextBuffer;

class ValueBuffer
{
	private final TextBuffer buffer;

	public ValueBuffer()
	{
		buffer = new TextBuffer();
	}

	public ValueBuffer(String value)
	{
		buffer = new TextBuffer();
		buffer.append(value);
	}

	public ValueBuffer(Encodings stream)
	{
		buffer = new TextBuffer();
		this.stream = stream;
	}

	public final TextBuffer getBuffer()
	{
		return buffer;
	}

	private Encodings stream;

	public final Encodings getStream()
	{
		return stream;
	}

	public final void setStream(Encodings value)
	{
		stream = value;
	}

	private String name;

	public final String getName()
	{
		return name;
	}

	public final void setName(String value)
	{
		name = value;
	}

	public String toString()
	{
		return getBuffer().toString();
	}
}
