/*
 * Builds one conversion stage that turns a byte stream into RTF output. A StreamInputSource
 * decodes the stream with the stored input encoding, a TextTokenizer with a 512-char buffer splits
 * the text, and a FormatWriter hands the tokens to an RtfWriter2 that writes into the filter
 * stream. The input encoding can be set directly or through handleEvent with index 0, and it must
 * be set before createFilter to take effect.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.Stream;

class DefaultPipeline extends BufferedStreamProcessor
{
	private final boolean inputOption = true;
	private TextEncoding inputEncoding;
	private final int parserBufferSize = 512;
	private boolean outputOption = true;
	private boolean tokenizerSecondOption;
	private boolean tokenizerFirstOption;

	private ConverterStage createConverter(InputSource input, FormatOutput output)
	{
		// The shared noThrow flag is set every time a converter is built, before the tokenizer
		// exists.
		this.noThrow = true;
		boolean firstOption = this.tokenizerFirstOption;
		boolean secondOption = this.tokenizerSecondOption;
		TextTokenizer tokenizer = new TextTokenizer(input, firstOption, secondOption, 512);
		return new FormatWriter(tokenizer, output);
	}

	@Override
	ConverterStage createFilter(Stream stream, FilterStream filterStream)
	{
		TextEncoding encoding = this.inputEncoding;
		// No null check is made on the encoding here, so whatever inputEncoding holds at this
		// moment goes to the source.
		StreamInputSource input = new StreamInputSource(stream, false, encoding, true, 4096, 0, super.getBufferSize(), this, filterStream);
		RtfWriter2 output = new RtfWriter2(null, filterStream, false, this, null, null, null);
		return this.createConverter(input, output);
	}

	// Index 0 sets the input encoding.
	@Override
	void handleEvent(int index, Object value)
	{
		switch (index)
		{
			case 0:
				this.inputEncoding = (TextEncoding) value;
				break;
			default:
		}

		// The base class still receives every event, including index 0, after the local field is
		// updated.
		super.handleEvent(index, value);
	}

	final void setInputEncoding(TextEncoding encoding)
	{
		this.inputEncoding = encoding;
	}
}
