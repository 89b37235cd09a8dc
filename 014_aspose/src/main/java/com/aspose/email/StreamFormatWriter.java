/*
 * Builds the worker for a buffered transform: a StreamWriter2 decodes the input stream with the
 * source encoding, an EncodingWriter encodes into the buffer stream, and a FormatFilter joins a
 * TextFormatInput and a MarkupFormatOutput over them. Encodings come from the setters or from
 * onEvent and must be in place before createWorker runs.
 */
package com.aspose.email;

class StreamFormatWriter extends com.aspose.email.BufferedTransform
{
	
	private AbstractTask buildFormatter(TextEncoder encoder, CharWriterBase charWriter)
	{
		finished = true;
		return new com.aspose.email.FormatFilter(new com.aspose.email.TextFormatInput(encoder, this.writable, this.readable, this.bufferSize3), new com.aspose.email.MarkupFormatOutput(new com.aspose.email.MarkupWriter(charWriter, leaveOpen, false), verify, this.cache));
	}
	
	@Override
	AbstractTask createWorker(com.aspose.email.system.io.Stream stream, com.aspose.email.ByteBufferStream2 bufferStream)
	{
		// A missing source encoding stops worker creation with InvalidOperationException.
		if (this.source == null)
		{
			throw new com.aspose.email.system.exceptions.InvalidOperationException(com.aspose.email.ResourceStringReader.decodeString(new byte[]{}));
		}
		com.aspose.email.StreamWriter2 streamToText = new com.aspose.email.StreamWriter2(stream, false, this.source, true, 4096, 0, super.getBufferSize(), this, bufferStream);
		// Output uses the source encoding while useSource is true, which setTarget(null) restores;
		// a non-null target passed to setTarget switches output to it.
		com.aspose.email.EncodingWriter textToStream = new com.aspose.email.EncodingWriter(bufferStream, true, (useSource ? this.source : target), useSource, this);
		return buildFormatter(streamToText, textToStream);
	}
	
	
	private final boolean isEnabled = true;
	
	@Override
	void onEvent(int type, Object value)
	{
		switch(type)
		{
			case 0:
				source = (com.aspose.email.internal.text.Encoding)value;
				break;
			case 1:
				// Unlike setTarget, this event stores the target without changing useSource.
				target = (com.aspose.email.internal.text.Encoding)value;
				break;
		}
		super.onEvent(type, value);
	}
	
	private com.aspose.email.internal.text.Encoding source;
	
	final void setSource(com.aspose.email.internal.text.Encoding value)
	{
		source = value;
	}
	
	private com.aspose.email.internal.text.Encoding target;
	
	final com.aspose.email.internal.text.Encoding getTarget()
	{
		return target;
	}
	final void setTarget(com.aspose.email.internal.text.Encoding value)
	{
		target = value;
		useSource = (value == null);
	}
	
	
	// Options
	private boolean useSource = true;

	
	private boolean verify;
	
	private boolean leaveOpen;

	
	private final MarkupCache cache = null;
	
	
	private boolean readable;//false by default;
	private boolean writable;//false by default;
	
	private final int bufferSize3 = 512;

}
