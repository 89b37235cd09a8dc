/*
 * Settings for building a reader over a message stream. createReader wraps the stream in a
 * RecordDecoder that uses the inherited code page. An encoder picks the text encoding from the
 * lenient flag or from the charset stored by onValueSet.
 */
package com.aspose.email;

import com.aspose.email.private_.encoding.TextEncoding;
import com.aspose.email.private_.lang.ObjectCaster;
import com.aspose.email.system.io.Stream;

final class MessageReaderFactory extends StreamSettings
{


	private TextEncoding charset;

	int bufferSize = 32768;

	boolean fragmentOnly;

	int maxLength = -1;

	int chunkSize = 4096;

	int minSpaceRun = 64;

	private boolean checkHeaderFraming = true;

	private boolean isLenient = true;

	private boolean strict = true;

	int boundaryGuideSize = 512;

	boolean slideOnBoundary = true;


	private ContentReader createReader(Stream stream, boolean leaveOpen, AbstractTextWriter writer, TransformBase transform)
	{
		// With header framing checked, the initial setting, the decoder feeds an AccessRunScanner;
		// otherwise it goes through an HtmlWriter and a MarkupSanitizer into a MessageParser.
		if (this.checkHeaderFraming)
		{
			ObjectCaster.cast(stream, SubStreamWrapper.class);
			return new AccessRunScanner(new RecordDecoder(stream, leaveOpen, super.getCodePage(), transform), writer, this);
		}

		RecordDecoder decoder = new RecordDecoder(stream, leaveOpen, super.getCodePage(), transform);
		HtmlWriter htmlWriter = new HtmlWriter(writer, false, true);
		EncodingStream encodingStream = (EncodingStream)ObjectCaster.cast(null, EncodingStream.class);
		return new MessageParser(decoder, new MarkupSanitizer(htmlWriter, encodingStream, false, false, null), null, false);
	}

	final ContentReader createReader(Stream stream, TransformStream transform)
	{
		// Lenient mode always encodes with code page 1252 and ignores charset.
		return this.createReader(stream, false, new StreamEncoder(transform, false, false, this.isLenient ? TextEncoding.forCodePage(1252) : this.charset, this.isLenient, this, null), transform);
	}

	final void onValueSet(int key, Object value)
	{

		switch (key)
		{
			case 1:
				this.charset = (TextEncoding)value;
				break;
			case 3:
				((Integer)value).intValue();
				break;
		}

		// The base class sees every key, including the ones handled above.
		super.onValueSet(key, value);
	}

	final TextEncoding getCharset()
	{
		return this.charset;
	}
}
