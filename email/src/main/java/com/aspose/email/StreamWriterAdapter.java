package com.aspose.email;

import com.aspose.email.internal.text.Encodings;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.Stream;

class StreamWriterAdapter extends StreamTransformBase
{
	private final boolean useFlag = true;
	/** @category Allocated The flag passed to the html writer. */
	private boolean leaveOpen3;
	/** @category Allocated The codec passed to the html output. */
	private final EventHandler2 codec = null;
	/** @category Allocated The encoding for following content. */
	private Encodings primaryCache;
	/** @category Allocated The encoding for following preamble. */
	private Encodings secondaryCache;
	/** @category Allocated The flag indicating to use the content encoding for the preamble. */
	private boolean useSecondaryCache = true;
	/** @category Allocated The flag passed to the html output. */
	private boolean flushOnWrite;
	/** @category Allocated Size of buffer for output. */
	private final int bufferSize3 = 512;
	/** @category Allocated The flag indicating that stream is compressed. */
	private boolean compressed;
	/** @category Allocated The flag indicating that stream is encrypted. */
	private boolean encrypted;

	/**
	 * Creates writer for format.
	 * 
	 * @param encoder The output encoder.
	 * @param textWriter The text content writer.
	 * @return The combined writer.
	 */

	private ThreadTask createWriter(Encoder encoder, BaseTextWriter textWriter)
	{
		this.leaveOpen = true;
		/**
		 * * Prepare input. */
		Output output = new Output(encoder, this.encrypted, this.compressed, this.bufferSize3);
		/**
		 * * Create html writer. */
		HtmlWriter htmlWriter = new HtmlWriter(textWriter, this.leaveOpen3, false);
		/**
		 * * Create combined writer. */
		return new FormatWriter(output, new HtmlFormatOutput(htmlWriter, this.flushOnWrite, this.codec));
	}
	
	/**
	 * Creates stream list transformer for stream.
	 * 
	 * @param baseStream The base stream.
	 * @param sectionStream The section stream.
	 * @return The transformer.
	 */

	@Override
	ThreadTask createTransformer(Stream baseStream, BufferedByteStream sectionStream)
	{
		/**
		 * * Check primary encoding. */
		if (this.primaryCache == null)
		{
			throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
		}
		/**
		 * * Get writer instance. */
		return createWriter(new EncodingStreamReader(baseStream, false, this.primaryCache, true, 4096, 0, super.getBufferSize(), this, sectionStream), new EncodingStreamWriter(sectionStream, true, this.useSecondaryCache ? this.primaryCache : this.secondaryCache, this.useSecondaryCache, this));
	}
	
	/**
	 * Handles the key-value event.
	 * 
	 * @param key The event key.
	 * @param value The event value.
	 */

	@Override
	void onEvent(int key, Object value)
	{
		switch ((key))
		{
			case 0:
				this.primaryCache = (Encodings)value;
				break;
			case 1:
				this.secondaryCache = (Encodings)value;
				break;
		}

		super.onEvent(key, value);
	}
	
	/**
	 * Sets the content encoding.
	 * 
	 * @param value The content encoding.
	 */

	final void setPrimaryCache(Encodings value)
	{
		this.primaryCache = value;
	}
	
	/**
	 * Gets the preamble writer encoding.
	 * 
	 * @return The preamble writer encoding.
	 */

	final Encodings getSecondaryCache()
	{
		return this.secondaryCache;
	}
	
	/**
	 * Sets the preamble writer encoding.
	 * 
	 * @param value The preamble writer encoding.
	 */

	final void setSecondaryCache(Encodings value)
	{
		this.secondaryCache = value;
		this.useSecondaryCache = value == null;
	}
}
