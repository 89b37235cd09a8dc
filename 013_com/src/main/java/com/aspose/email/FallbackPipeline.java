/*
 * Builds one conversion stage that reads a byte stream and writes it back as markup to a stream. A
 * StreamInputSource decodes with the input encoding, a TextTokenizer with a 512-char buffer splits
 * the text, and a FormatWriter passes the tokens through MarkupFormatOutput and MarkupWriter into
 * a StreamOutputSink on the filter stream. The input encoding must be set, directly or by event 0,
 * before createFilter is called. The output encoding follows the input encoding until
 * setOutputEncoding receives a non-null value.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.Stream;

class FallbackPipeline extends BufferedStreamProcessor
{
	private final boolean inputOption = true;
	private boolean writerOption;
	private final FormatSettings formatSettings = null;
	private TextEncoding inputEncoding;
	private TextEncoding outputEncoding;
	/**
	 * True until a non-null output encoding is set; setOutputEncoding(null) turns it back on.
	 */
	private boolean outputSameAsInput = true;
	private boolean formatOption;
	private final int parserBufferSize = 512;
	private boolean tokenizerSecondOption;
	private boolean tokenizerFirstOption;

	private ConverterStage createConverter(InputSource input, OutputSink output)
	{
		this.noThrow = true;
		boolean firstOption = this.tokenizerFirstOption;
		boolean secondOption = this.tokenizerSecondOption;
		TextTokenizer tokenizer = new TextTokenizer(input, firstOption, secondOption, 512);
		MarkupWriter writer = new MarkupWriter(output, this.writerOption, false);
		return new FormatWriter(tokenizer, new MarkupFormatOutput(writer, this.formatOption, this.formatSettings));
	}

	@Override
	ConverterStage createFilter(Stream stream, FilterStream filterStream)
	{
		// A missing input encoding is rejected before any source or sink is created.
		if (this.inputEncoding == null)
		{
			throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
		}
		else
		{
			TextEncoding encoding = this.inputEncoding;
			StreamInputSource input = new StreamInputSource(stream, false, encoding, true, 4096, 0, super.getBufferSize(), this, filterStream);
			// The output uses the input encoding unless a separate output encoding was set.
			StreamOutputSink output = new StreamOutputSink(filterStream, true, this.outputSameAsInput ? this.inputEncoding : this.outputEncoding, this.outputSameAsInput, this);
			return this.createConverter(input, output);
		}
	}

	// Index 0 sets the input encoding, index 1 the output encoding.
	@Override
	void handleEvent(int index, Object value)
	{
		switch (index)
		{
			case 0:
				this.inputEncoding = (TextEncoding) value;
				break;
			// Event 1 stores the output encoding but leaves outputSameAsInput unchanged, so that
			// encoding is only used once setOutputEncoding has cleared the flag.
			case 1:
				this.outputEncoding = (TextEncoding) value;
				break;
		}

		super.handleEvent(index, value);
	}

	final void setInputEncoding(TextEncoding encoding)
	{
		this.inputEncoding = encoding;
	}

	final TextEncoding getOutputEncoding()
	{
		return this.outputEncoding;
	}

	final void setOutputEncoding(TextEncoding encoding)
	{
		this.outputEncoding = encoding;
		// For example, passing a TextEncoding clears the flag and the sink uses it; passing null
		// makes the sink use the input encoding again.
		this.outputSameAsInput = encoding == null;
	}
}
