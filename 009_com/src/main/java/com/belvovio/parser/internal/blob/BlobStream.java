package com.belvovio.parser.internal.blob;

import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.runtime.Disposable;

/**
 * Manages stream data.
 */
public interface BlobStream extends Disposable
{
	/**
	 * Gets the stream data as an array of bytes.
	 * 
	 * @return the stream data.
	 */
	byte[] toBytes();

	/**
	 * Gets the underlying stream.
	 *
	 * @return the underlying stream.
	 */
	BaseStream getUnderlyingStream();

	/**
	 * Gets the stream's length when fully loaded.
	 *
	 * @return the stream's length when fully loaded.
	 */
	long getSize();
}
