/*
 * Builds the conversion pipeline for a StreamCopier2 copy. The input is decoded with codecA into a
 * Tokenizer, which is optionally wrapped in a BufferedTokenSource. The tokens then go to an
 * HtmlStreamWriter whose TextSink writes to an output writer encoded with codecA or codecB. The
 * codecs arrive through onEvent or setCodecA and must be set before createPipeline runs, because a
 * null codecA makes it throw.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.Stream;

class ConfigurableTextReader extends StreamCopier2
{
	private final boolean allowTrailing = true;
	private boolean strictEnd = true;
	private final boolean ignoreCase;
	private boolean skipBlanks;
	private ConversionContext context;
	private TextEncoding codecA;
	private boolean hasCodecB;
	private TextEncoding codecB;
	private boolean useCodecA = true;
	private Stream stream;
	private final int bufferSize3;
	private final int chunkSize3;
	private final int blockSize;
	private final int windowSize;
	private final int lineBuffer = 512;
	private boolean sinkOption;
	private boolean enabled = true;
	private boolean writerOption;
	private boolean sinkFlag;

	public ConfigurableTextReader()
	{
		ignoreCase = true;
		windowSize = 4096;
		blockSize = 64;
		chunkSize3 = 4096;
		bufferSize3 = 4096;
	}

	private ConversionStep createConverter(InputReader binary,
			OutputWriter writer)
	{
		super.leaveOpen = true;
		Tokenizer tokenizer;
		TokenSource source = tokenizer =
				new Tokenizer(binary, strictEnd, false, lineBuffer,
						blockSize);
		// hasCodecB decides whether tokens pass through a BufferedTokenSource of bufferSize3
		// (4096) before reaching the writer.
		if (hasCodecB)
		{
			source = new BufferedTokenSource(tokenizer, false,
					bufferSize3);
		}
		HtmlStreamWriter hub = new HtmlStreamWriter(
				source,
				new TextSink(writer, sinkFlag, sinkFlag, 72, 78, context,
						ignoreCase, skipBlanks, sinkOption, stream), null,
				false, false, writerOption);
		return hub;
	}

	@Override
	ConversionStep createPipeline(Stream stream,
			BufferedPipeStream bufferedPipeStream1)
	{
		// codecA is needed to decode the input, so the pipeline refuses to start without it.
		if (codecA == null)
		{
			throw new InvalidOperationException(
					StringDecoder.decode(new byte[]{}));
		}
		else
		{
			return createConverter(
					new StreamInputReader(stream, false,
							codecA, allowTrailing, windowSize, chunkSize3,
							super.getBufferSize(), this, bufferedPipeStream1),
					new StreamOutputWriter(bufferedPipeStream1, true,
							useCodecA ? codecA : codecB, useCodecA, this));
		}
	}

	@Override
	void onEvent(int i, Object obj)
	{
		// Event 0 supplies codecA and event 1 supplies codecB; every event, including these two,
		// is then passed on to the base class.
		switch (i)
		{
		case 0: // '\0'
			codecA = (TextEncoding) obj;
			break;

		case 1: // '\001'
			codecB = (TextEncoding) obj;
			break;
		}
		super.onEvent(i, obj);
	}

	final void setStrictEnd(boolean flag)
	{
		strictEnd = flag;
	}

	final void setCodecA(TextEncoding enc)
	{
		codecA = enc;
	}
}
