package com.belvovio.parser.internal.blob;

import com.belvovio.parser.internal.core.office.slides.internal.streams.ByteArrayBlobStream;

/**
 * Allows to create blob streams
 */
public class StreamFactory
{
	/**
	 * Creates stream from array of bytes
	 * 
	 * @param bytes Array of bytes
	 * @return {@link BlobStream} instance
	 */
	public static BlobStream fromBytes(byte[] bytes)
	{
		// Wraps the array directly. The result is not registered with any BlobManager, so
		// releaseStream and dispose there ignore it.
		return new ByteArrayBlobStream(bytes);
	}
}
