package com.aspose.email;

import com.aspose.email.internal.text.Encodings;

/**
 * The output of an {@link HtmlWriter}: hands markup and (through the given escaping filters) text on to the text
 * writer, and reports the state of the encoding writer beneath where there is one.
 */
class HtmlCharOutput
{
	private final BaseTextWriter writer;

	HtmlCharOutput(BaseTextWriter writer)
	{
		this.writer = writer;
	}

	final void writeChar(char c)
	{
		writer.writeChar(c);
	}

	final void writeChar(char c, CharDecoder filter)
	{
		writer.writeCharFiltered(c, filter);
	}

	final void writeValue(int codePoint, CharDecoder filter)
	{
		writer.writeCodePointFiltered(codePoint, filter);
	}

	final void writeString(String text, CharDecoder filter)
	{
		writer.writeStringFiltered(text, filter);
	}

	/**
	 * Writes markup as it is.
	 */
	final void writeRaw(String text)
	{
		writer.writeString(text);
	}

	final void writeChars(char[] buffer, int offset, int count, CharDecoder filter)
	{
		writer.writeCharsFiltered(buffer, offset, count, filter);
	}

	/**
	 * Writes text that is escaped already as it is, other text through the filter.
	 */
	final void writeChars(char[] buffer, int offset, int count, CharDecoder filter, boolean escaped)
	{
		writer.writeCharsFiltered(buffer, offset, count, escaped ? null : filter);
	}

	final void flush()
	{
		writer.finish();
	}

	/**
	 * True while the writer can take more output.
	 */
	final boolean isWriterReady()
	{
		return writer.canAccept();
	}

	/**
	 * True when the writer beneath encodes into a byte stream, so that its encoding can be read and changed.
	 */
	final boolean isBuffered()
	{
		return writer instanceof EncodingStreamWriter;
	}

	/**
	 * True when the encoding writer beneath writes in the encoding of the input (no encoding of its own was given).
	 */
	final boolean hasBuffer()
	{
		return writer instanceof EncodingStreamWriter && ((EncodingStreamWriter) writer).getFallback();
	}

	final Encodings getSourceEncoding()
	{
		return writer instanceof EncodingStreamWriter ? ((EncodingStreamWriter) writer).getCharset() : null;
	}

	final void setSourceEncoding(Encodings value)
	{
		if (writer instanceof EncodingStreamWriter)
		{
			((EncodingStreamWriter) writer).changeCharset(value);
		}
	}
}
