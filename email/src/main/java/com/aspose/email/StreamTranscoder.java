package com.aspose.email;

import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/**
 * Converts RTF to text: the HTML that a fromhtml document encapsulates goes through the HTML to text converter, the
 * text of another document (or input that is not RTF) is written as it stands. The output is written in the codec
 * (UTF-8 unless one is set), which also reads the 8-bit characters of the document when it is a byte code page.
 */
class StreamTranscoder
{
	private EncodingProvider codec = EncodingProvider.getUtf8();
	private boolean codecGiven;

	final EncodingProvider getCodec()
	{
		return codec;
	}

	final void setCodec(EncodingProvider value)
	{
		this.codec = value;
		this.codecGiven = true;
	}

	final void transcode(Stream source, Stream destination)
	{
		RtfContentReader reader = new RtfContentReader(codecGiven ? codec : null);
		String content = reader.read(source);
		if (reader.isHtml())
		{
			MemoryStream html = new MemoryStream(codec.getBytes(content));
			try
			{
				StreamReaderFactory converter = new StreamReaderFactory();
				converter.setEnabled(false);
				converter.setOutput(codec);
				converter.transform(html, destination);
			}
			finally
			{
				html.dispose();
			}
			return;
		}

		byte[] bytes = codec.getBytes(content);
		destination.write(bytes, 0, bytes.length);
		destination.flush();
	}
}
