/*
 * Builds the pipeline for a StreamCopier2 copy. It decodes the input stream with codec, tokenizes
 * it through a buffered token source and lets a ContentConverter write the result to an RtfWriter
 * on the pipe stream. The codec comes from setCodec or from event 0, which is recorded before the
 * event reaches the base class.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.Stream;

class TextReaderWriter extends StreamCopier2
{
	private final boolean checkCrc = true;
	private final boolean strictMode = true;
	private ConversionContext context;
	private TextEncoding codec;
	Stream inputStream;
	private final int bufferSize2 = 4096;
	private final int chunkSize2 = 4096;
	private final int blockSize = 64;
	private final int windowSize = 4096;
	private final int tempSize = 512;

	private ConversionStep createWriter(InputReader binary, FormatOutput richTextOutput)
	{
		super.leaveOpen = true;
		// The converter is built with reverseOrder false, so symbol cursors go through
		// writeSymbol.
		ContentConverter htmlStreamWriter = new ContentConverter(
				new BufferedTokenSource(
						new Tokenizer(binary, checkCrc, false, tempSize,
								blockSize), false, bufferSize2),
				richTextOutput, false);
		return htmlStreamWriter;
	}

	@Override
	ConversionStep createPipeline(Stream stream, BufferedPipeStream bufferedPipeStream)
	{
		return createWriter(
				new StreamInputReader(stream, false,
						codec, strictMode, windowSize, chunkSize2,
						super.getBufferSize(), this, bufferedPipeStream),
				new RtfWriter(null, bufferedPipeStream, true, this,
						null, context, inputStream));
	}

	@Override
	void onEvent(int i, Object obj)
	{
		if (i == 0)
		{
			codec = (TextEncoding) obj;
		}
		super.onEvent(i, obj);
	}

	final void setCodec(TextEncoding enc)
	{
		codec = enc;
	}
}
