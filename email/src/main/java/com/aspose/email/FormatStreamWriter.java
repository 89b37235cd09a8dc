package com.aspose.email;

import com.aspose.email.internal.text.Encodings;
import com.aspose.email.system.io.Stream;

class FormatStreamWriter extends StreamTransformBase
{
	private final boolean useFlag = true;
	/** @category Allocated The encoding. */
	private Encodings cache;
	/** @category Allocated Size of buffer for output. */
	private final int bufferSize4 = 512;
	private boolean useCache = true;
	/** @category Allocated The flag indicating that stream is compressed. */
	private boolean compressed;
	/** @category Allocated The flag indicating that stream is encrypted. */
	private boolean encrypted;

	/**
	 * Creates writer for format.
	 * 
	 * @param encoder The output encoder.
	 * @param formatOutput The text content writer.
	 * @return The combined writer.
	 */

	private ThreadTask createWriter(Encoder encoder, FormatOutput formatOutput)
	{
		this.leaveOpen = true;
		/**
		 * * Create combined writer. */
		return new FormatWriter(new Output(encoder, this.encrypted, this.compressed, this.bufferSize4), formatOutput);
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
		 * * Get writer instance. */
		return createWriter(new EncodingStreamReader(baseStream, false, this.cache, true, 4096, 0, super.getBufferSize(), this, sectionStream), new RtfBodyWriter(null, sectionStream, false, this, null, null, null));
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
		if (key == 0)
		{
			this.cache = (Encodings)value;
		}

		super.onEvent(key, value);
	}
	
	/**
	 * Sets the encoding.
	 * 
	 * @param value The encoding.
	 */

	final void setCache(Encodings value)
	{
		this.cache = value;
	}
}
