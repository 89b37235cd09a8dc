package com.aspose.email;

import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.text.Encodings;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/**
 * Converts RTF to HTML: the HTML that a fromhtml document encapsulates is written as it stands, the text of another
 * document (or input that is not RTF) goes through the text to HTML converter. The 8-bit characters of the document
 * are read in the codec given, else in the document's code page; the output is written in the codec (UTF-8 when none
 * was given), which {@link #getCodec()} reports.
 */
class StreamDecoder
{
	private final EncodingProvider codec;
	private final boolean codecGiven;

	StreamDecoder()
	{
		this.codec = EncodingProvider.getUtf8();
		this.codecGiven = false;
	}

	StreamDecoder(EncodingProvider codec)
	{
		this.codec = codec;
		this.codecGiven = true;
	}

	final EncodingProvider getCodec()
	{
		return codec;
	}

	final void transcode(Stream source, Stream destination)
	{
		RtfContentReader reader = new RtfContentReader(codecGiven ? codec : null);
		String content = reader.read(source);
		if (reader.isHtml())
		{
			byte[] bytes = codec.getBytes(content);
			destination.write(bytes, 0, bytes.length);
			destination.flush();
			return;
		}

		MemoryStream text = new MemoryStream(codec.getBytes(content));
		try
		{
			StreamWriterAdapter converter = new StreamWriterAdapter();
			converter.setPrimaryCache(Encodings.getEncoding(codec.getCodePage()));
			converter.setSecondaryCache(Encodings.getEncoding(codec.getCodePage()));
			converter.transform(text, destination);
		}
		finally
		{
			text.dispose();
		}
	}
}
