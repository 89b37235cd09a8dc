package com.aspose.email;

import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/** Contains functions for working with streams. */
abstract class StreamCopier extends Stream {
	/**
	 * Copies the stream preserving its position. The returned stream has a position 0 (in contrast to input one).
	 * 
	 * @param stream
	 *        The stream whose data should be copied.
	 */
	static MemoryStream copyPreservingPosition(Stream stream) {
		if (stream == null) {
			return null;
		}

		// save position
		long oldPosition = stream.getPosition();
		stream.seek(0, 0);

		// copy to memory stream
		MemoryStream res = new MemoryStream();
		copy(stream, res);
		res.seek(0, 0);

		// restore position
		stream.seek(oldPosition, 0);
		return res;
	}

	/**
	 * Copies one stream into another.
	 * 
	 * @param fileInputStream
	 *        The stream whose data should be copied.
	 * @param targetStream
	 *        The stream to copy data into.
	 */
	static void copy(Stream fileInputStream, Stream targetStream) {
		copyWithLength(fileInputStream, targetStream, 8192);
	}

	/**
	 * Does optimized copy to the stream. Doesn't support stream position
	 * 
	 * @param istream
	 *        Stream to copy data from.
	 * @param ostream
	 *        Stream to copy data int.
	 * @param bufferSize
	 *        Size of the buffer to use for copying.
	 */
	static void copyBuffered(Stream istream, Stream ostream, int bufferSize) {
		Preconditions.requireNonNull(istream, com.aspose.email.ResourceStringReader.decodeString(new byte[] {}));
		Preconditions.requireNonNull(ostream, com.aspose.email.ResourceStringReader.decodeString(new byte[] {}));

		int bSize = bufferSize;
		if (bSize < 1 || bSize > 81920) {
			bSize = 81920;
		}

		byte[] buffer = new byte[bSize];
		int n;
		while ((n = istream.read(buffer, 0, bSize)) > 0) {
			ostream.write(buffer, 0, n);
		}
	}

	/**
	 * Does optimized copy to the stream. Doesn't support stream position
	 * 
	 * @param istream
	 *        Stream to copy data from.
	 * @param ostream
	 *        Stream to copy data int.
	 */
	static void copyLarge(Stream istream, Stream ostream) {
		copyBuffered(istream, ostream, 81920);
	}

	/**
	 * Does optimized copy to the stream. Doesn't support stream position
	 * 
	 * @param istream
	 *        Stream to copy data from.
	 * @param ostream
	 *        Stream to copy data int.
	 * @param bufferSize
	 *        Size of the buffer to use for copying.
	 */
	static void copyWithLength(Stream istream, Stream ostream, int bufferSize) {
		Preconditions.requireNonNull(istream, com.aspose.email.ResourceStringReader.decodeString(new byte[] {}));
		Preconditions.requireNonNull(ostream, com.aspose.email.ResourceStringReader.decodeString(new byte[] {}));

		int bSize = bufferSize;

		MemoryStream asMemoryStream = TypeHelper.asType(istream, MemoryStream.class);
		if (asMemoryStream != null) {
			bSize = (int) asMemoryStream.getLength();
		}

		byte[] buffer = new byte[bSize];
		int n;
		while ((n = istream.read(buffer, 0, bSize)) > 0) {
			ostream.write(buffer, 0, n);
		}
	}
}
