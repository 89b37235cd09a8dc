package com.aspose.ms.palette;

import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;

/**
 Stream source for a stream that has already been created.
*/
public class ExistingStreamSource extends StreamSource
{
	private final SeekableStream stream;
	private final boolean ownsStream;

	public ExistingStreamSource(SeekableStream stream)
	{
		this(stream, false);
	}

	public ExistingStreamSource(SeekableStream stream, boolean ownsStream)
	{
		// A null stream is accepted here but fails later in createStream, where SubStream rejects
		// it.
		this.stream = stream;
		this.ownsStream = ownsStream;
	}

	public SeekableStream getStream()
	{
		return stream;
	}

/**
 Whether created <code>SubStream</code> takes ownership of its base <code>Stream</code>.
*/
	public boolean isOwnsStream()
	{
		return ownsStream;
	}

	@Override
	public SubStream createStream()
	{
		// Every call wraps the same stream. Each SubStream takes its origin from the stream
		// position at the time of the call, and with ownsStream set, each one disposes the stream.
		return new SubStream(this.stream, this.ownsStream);
	}
}
