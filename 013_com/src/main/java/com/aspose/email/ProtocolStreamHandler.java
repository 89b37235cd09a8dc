/*
 * Builds a text pipeline over a byte stream. createReader decodes the stream with the reader
 * encoding, pairs it with a sink that writes into the pipe, and createHandler wraps both ends into
 * a ThreadStreamPair. Encodings arrive either through setSlot (index 0 for the reader, 1 for the
 * writer) or through the setters. The reader encoding must be set before createReader is called.
 */
package com.aspose.email;

import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.Stream;

class ProtocolStreamHandler extends BaseReaderFactory
{
	private final boolean closeOnEnd = true;
	private boolean endOfStream;
	private final OutputSettings extraInfo = null;
	private EncodingProvider readerCodec;
	private EncodingProvider writerCodec;
	private boolean useWriterCodec = true;
	private boolean headerSent;
	private final int bufferSize = 512;
	private boolean reading;
	private boolean writing;

	private StreamPipeline createHandler(CharSource source, MarkupWriter writer)
	{
		handlerCreated = true;

		CharSourceReader sourceWrapper = new CharSourceReader(source,
			this.writing, this.reading, this.bufferSize);

		HtmlEscaper newEscaper = new HtmlEscaper(writer,
			this.endOfStream, false);

		MarkupOutput innerOutput = new MarkupOutput(newEscaper,
			this.headerSent, this.extraInfo);

		ThreadStreamPair pair = new ThreadStreamPair(sourceWrapper, innerOutput);

		return pair;
	}

	@Override
	StreamPipeline createReader(Stream stream, PipeStream pipe)
	{
		// Without a reader encoding the stream cannot be decoded, so the call fails before any
		// reader or sink is built.
		if (this.readerCodec == null)
		{
			throw new InvalidOperationException(
				StringDecoder.decode(new byte[]{}));
		}

		final int BUFFER_SIZE = 4096;
		TextStreamReader reader = new TextStreamReader(
			stream,
			false,
			this.readerCodec,
			true,
			BUFFER_SIZE,
			0,
			getSettings(),
			this,
			pipe);

		// While useWriterCodec is true (the default, or after setWriter(null)), the sink reuses
		// the reader encoding; otherwise it uses the writer encoding.
		TrackingSink trackingSink = new TrackingSink(
			pipe,
			true,
			this.useWriterCodec ? this.readerCodec : this.writerCodec,
			this.useWriterCodec,
			this);

		return createHandler(reader, trackingSink);
	}

	@Override
	void setSlot(int index, Object value)
	{
		// Handle reader/writer encoding slots
		switch (index)
		{
			case 0:
				this.readerCodec = (EncodingProvider)value;
				break;
			case 1:
				this.writerCodec = (EncodingProvider)value;
				break;
			default:
				break;
		}

		// The base class still receives every slot, including 0 and 1.
		super.setSlot(index, value);
	}

	final void setReader(EncodingProvider encoding)
	{
		this.readerCodec = encoding;
	}

	final EncodingProvider getWriter()
	{
		return this.writerCodec;
	}

	final void setWriter(EncodingProvider encoding)
	{
		this.writerCodec = encoding;
		// Only this setter clears the flag, so a writer encoding given through setSlot leaves the
		// sink on the reader encoding.
		this.useWriterCodec = encoding == null;
	}
}
