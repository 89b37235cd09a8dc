package com.aspose.email.internal.streams2;

import com.aspose.email.internal.imagedata.ColorContext;
import com.aspose.email.system.io.Stream;

/**
 * Stream wrapper
 */
public final class StreamWrapper extends ColorContext
{
	private Stream stream;
	private final boolean ownsStream;
	/**
	 * Initializes a new instance of the {@see StreamWrapper} class.
	 * 
	 * @param stream
	 *            The stream.
	 */
	public StreamWrapper(Stream stream)
	{
		// The single-argument form never takes ownership of the stream.
		this(stream, false);
	}
	/**
	 * Initializes a new instance of the {@see StreamWrapper} class.
	 * 
	 * @param stream
	 *            The stream.
	 * @param ownsStream
	 *            if set to <code>true</code> [owning stream].
	 */
	public StreamWrapper(Stream stream, boolean ownsStream)
	{
		// The stream may be replaced later through setStream, but ownsStream is fixed at
		// construction.
		this.stream = stream;
		this.ownsStream = ownsStream;
	}

	/**
	 * Gets the stream.
	 * 
	 * @return The stream.
	 */
	public final Stream getStream()
	{
		return stream;
	}

	/**
	 * Sets the stream.
	 * 
	 * @param value
	 *            The stream.
	 */
	public final void setStream(Stream value)
	{
		stream = value;
	}

	
}
