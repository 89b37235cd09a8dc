/*
 * Wraps another stream and refuses to pass on any byte above 127, checking both the synchronous
 * and the asynchronous write paths. Each path validates its arguments and scans the whole range
 * before delegating, so a rejected buffer writes nothing.
 */
package com.aspose.email;

import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.io.Stream;

class SevenBitStream extends DelegatingStream {
	SevenBitStream(Stream stream) {
		super(stream);
	}

	@Override
	public IAsyncResult beginWrite(byte[] buffer, int offset, int count,
			AsyncCallback callback, Object state) {
		if (buffer == null)
			throw new ArgumentNullException("buffer");
		// beginWrite rejects an offset equal to the buffer length, even when count is 0. write
		// allows that offset.
		if (offset < 0 || offset >= buffer.length)
			throw new ArgumentOutOfRangeException("offset");
		if ((offset + count) > buffer.length)
			throw new ArgumentOutOfRangeException("count");
		checkSevenBit(buffer, offset, count);
		return super.beginWrite(buffer, offset, count, callback, state);
	}

	@Override
	public void write(byte[] buffer, int offset, int count) {
		if (buffer == null)
			throw new ArgumentNullException("buffer");
		if (offset < 0 || offset > buffer.length)
			throw new ArgumentOutOfRangeException("offset");
		if ((offset + count) > buffer.length)
			throw new ArgumentOutOfRangeException("count");
		checkSevenBit(buffer, offset, count);
		super.write(buffer, offset, count);
	}

	private static void checkSevenBit(byte[] buffer, int offset,
			int count) {
		for (int i = offset; i < offset + count; i++) {
			// Masking with 255 turns the signed byte into 0..255, so byte 0xC3 becomes 195 and
			// throws, while 0x7F (127) passes.
			if ((buffer[i] & 255) > 127)
				throw new FormatException(
						"An invalid character was found in the 7-bit stream.");
		}
	}

}
