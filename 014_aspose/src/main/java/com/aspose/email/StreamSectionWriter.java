/*
 * Builds the worker for a buffered transform: a StreamWriter2 decodes the input stream with the
 * encoding held in sink, and a FormatFilter joins a TextFormatInput over it to a WriterOptions
 * output aimed at the buffer stream.
 */
package com.aspose.email;

class StreamSectionWriter extends BufferedTransform
{
	
	private com.aspose.email.internal.text.Encoding sink;
	final void setSource(com.aspose.email.internal.text.Encoding value)
	{
		sink = value;
	}
	
	private boolean flagF;
	private boolean flagE;
	private boolean flagD = true;
	
	private final int blockSize = 512;
	
	private final boolean isEnabled = true;
	
	private AbstractTask buildSectionWriter(TextEncoder encoder, FormatOutput output)
	{
		finished = true;
		return new FormatFilter(new TextFormatInput(encoder, this.flagF, this.flagE, this.blockSize), output);
	}
	
	@Override
	AbstractTask createWorker(com.aspose.email.system.io.Stream stream, com.aspose.email.ByteBufferStream2 bufferStream)
	{
		StreamWriter2 encoder = new StreamWriter2(stream, false, sink, true, 4096, 0, super.getBufferSize(), this, bufferStream);
		WriterOptions options2 = new WriterOptions(null, bufferStream, false, this, null, null, null);
		return buildSectionWriter(encoder, options2);
	}
	
	@Override
	void onEvent(int type, Object value)
	{
		switch(type)
		{
			case 0:
				// Event 0 goes through setSource, so it lands in the same sink field the worker
				// reads.
				setSource((com.aspose.email.internal.text.Encoding)value);
				break;
		}
		super.onEvent(type, value);
	}
}
