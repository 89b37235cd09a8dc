package com.belvovio.parser.internal.blob;

import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.MemoryStream;
import com.belvovio.parser.internal.core.office.slides.internal.util.TypeHelper;
import com.belvovio.parser.internal.core.office.slides.ms.System.Delegate;

/**
 * Provides common functions for streams
 *
 */
public class StreamUtils
{
	/**
	 * Default chunk size of 4096 bytes, used by readAllBytes, readStream and BlobManagerOptions.
	 */
	public final static long DEFAULT_BUFFER_SIZE = TypeHelper.cast(4096, 9);

	/**
	 * Reads all bytes from stream
	 * 
	 * @param stream {@link BaseStream}
	 * @return Array of bytes
	 */
	public static byte[] readAllBytes(final BaseStream stream)
	{
		return readBytes(stream, DEFAULT_BUFFER_SIZE);
	}

	/**
	 * Reads all bytes from stream using a buffer of the given size
	 * 
	 * @param stream Instance of {@link BaseStream}
	 * @param bufferSize Buffer size
	 * @return Array of bytes
	 */
	public static byte[] readBytes(final BaseStream stream, final long bufferSize)
	{
		return readStream(stream, bufferSize).toArray();
	}

	/**
	 * Reads all bytes from stream and stores them in memory
	 * 
	 * @param stream Instance of {@link BaseStream}
	 * @return New {@link MemoryStream}
	 */
	public static MemoryStream readStream(final BaseStream stream)
	{
		return readStream(stream, DEFAULT_BUFFER_SIZE);
	}

	/**
	 * Reads all bytes from stream using a buffer of the given size and stores them in memory
	 * 
	 * @param stream Instance of {@link BaseStream}
	 * @param bufferSize Buffer size
	 * @return New {@link MemoryStream}
	 */
	public static MemoryStream readStream(final BaseStream stream, final long bufferSize)
	{
		// Starts with capacity 0 and grows with each chunk written.
		final MemoryStream[] memory = { new MemoryStream(0) };
		readChunks(stream, new ChunkHandler()
		{
			@Override
			public boolean onChunk(final byte[] chunk, final int len)
			{
				memory[0].write(chunk, 0, len);
				return true;
			}
		}, bufferSize);
		return memory[0];
	}

	/**
	 * Reads stream chunks
	 * 
	 * @param stream Instance of {@link BaseStream}
	 * @param handler Chunks handler
	 * @param chunkSize Chunk size
	 * @return True if stream was read till the end without a break
	 */
	public static boolean readChunks(final BaseStream stream, final ChunkHandler handler, final long chunkSize)
	{
		// chunkSize is narrowed to int, so it must be positive and fit in an int.
		final byte[] buffer = new byte[(int) chunkSize];
		for (;;)
		{
			// End of stream is a read of 0 bytes. The handler also receives that final empty
			// chunk, so it must accept len 0.
			final int len = stream.read(buffer, 0, buffer.length);
			// A false return stops reading at once, and readChunks then returns false.
			if (!handler.onChunk(buffer, len))
			{
				return false;
			}

			if (len == 0)
			{
				return true;
			}
		}
	}

	/**
	 * Copies stream data to destination stream
	 * @param src Source stream
	 * @param dst Destination stream
	 * @param bufferSize Buffer size
	 */
	public static void copyStream(final BaseStream src, final BaseStream dst, final long bufferSize)
	{
		byte[] buffer = new byte[(int) bufferSize];
		while (true)
		{
			int len = src.read(buffer, 0, buffer.length);
			// Stops on a 0-byte read as well, so the destination receives only non-empty chunks.
			if (len == 0)
			{
				break;
			}
			
			dst.write(buffer, 0, len);
		}
	}
	/**
	 * Return true to keep reading. The handler is called once more with len 0 at the end of the
	 * stream.
	 */
	public abstract static class ChunkHandler extends Delegate {
		public abstract boolean onChunk(byte[] chunk, int len);
	}
}
