/*
 * Keeps one byte sink, set once at construction, for subclasses to write into.
 */
package com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.writing;

import com.belvovio.parser.internal.pdf.annotations.internal.streams.ByteReader;

public abstract class WriterBase
{
	protected final ByteReader sink;

	public WriterBase(ByteReader sink)
	{
		this.sink = sink;
	}
}
