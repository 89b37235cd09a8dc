/*
 * Wraps a Stream so that its position at construction reads as zero: position, length and
 * start-relative seeks are shifted by that origin, while reads and writes pass straight through.
 * The stream accessors and I/O methods call getStreamChecked before touching the wrapped stream.
 * Disposal closes the wrapped stream only when ownership was passed in.
 */
package com.aspose.email.internal.imaging;

import com.aspose.email.internal.convert.FormatHelper;
import com.aspose.email.internal.convert.MathHelper;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.Stream;

public class OffsetStream extends ManagedResource {
	private final Stream stream;
	private final boolean closeOnDispose;
	private final long origin;

	public OffsetStream(Stream stream){
		this(stream, false);
	}

	public OffsetStream(Stream stream, boolean ownsStream) {
		if (stream == null) {
			throw new ArgumentNullException(EncodedText.decode(""));
		}

		this.stream = stream;
		closeOnDispose = ownsStream;
		// Captured once: wrapping a stream at position 100 makes getPosition return 0 there, and
		// setPosition(20) moves the wrapped stream to 120.
		origin = this.stream.getPosition();
	}

	public long getPosition() {
		getStreamChecked();
		return stream.getPosition() - origin;
	}

	public void setPosition(long value) {
		getStreamChecked();
		stream.setPosition(value + origin);
	}

	public Stream getStream() {
		getStreamChecked();
		return stream;
	}

	public long getLength() {
		getStreamChecked();
		// Measured from origin, so a 500-byte stream wrapped at 100 reports 400.
		return stream.getLength() - origin;
	}

	public void setLength(long value) {
		getStreamChecked();
		stream.setLength(value + origin);
	}

	/**
	 * Returns null for a null wrapper and skips the checked access.
	 */
	public static Stream unwrap(OffsetStream stream) {
		Stream result = null;
		if (stream != null) {
			result = stream.stream;
		}

		return result;
	}

	public void writeAll(byte[] data) {
		getStreamChecked();
		if (data == null) {
			throw new ArgumentNullException(EncodedStrings.decode(""));
		}

		stream.write(data, 0, data.length);
	}

	public void writeByte(byte b) {
		getStreamChecked();
		stream.writeByte(b);
	}

	public int readInto(byte[] buffer) {
		getStreamChecked();
		if (buffer == null) {
			throw new ArgumentNullException(EncodedStrings.decode(""));
		}

		return stream.read(buffer, 0, buffer.length);
	}

	public byte[] readAll() {
		getStreamChecked();
		// An empty stream is handled here because readRange would reject offset 0 when the length
		// is 0.
		if (getLength() == 0)
			return new byte[0];
		return readRange(0, getLength());
	}

	public byte[] readRange(long offset, long count) {
		getStreamChecked();
		// With length 400, offset 350 passes this check, but count 100 then fails the later sum
		// check (450 > 400); count alone may not exceed length.
		if (offset >= getLength() || offset < 0) {
			throw new ArgumentOutOfRangeException(EncodedMessages.decode(""), EncodedMessages.decode(""));
		}

		if (count > getLength()) {
			throw new ArgumentOutOfRangeException(EncodedMessages.decode(""), EncodedMessages.decode(""));
		}

		if (count + offset > getLength() && count > 0) {
			throw new ArgumentException(EncodedMessages.decode(""));
		}

		// A seekable stream is moved to the offset; a non-seekable one must already be there.
		if (stream.canSeek()) {
			setPosition(offset);
		} else if (getPosition() != offset) {
			throw new IllegalStateException(EncodedMessages.decode(""));
		}

		byte[] result = new byte[(int) count];

		final int l = 4096;
		byte[] buffer = new byte[l];

		long index = 0;
		// Reads in 4096-byte chunks, so count 10000 takes 4096, 4096 and then 1808; any short read
		// throws instead of retrying.
		while (count > 0) {
			long dataSize = l;
			int read = (int) MathHelper.min(dataSize, count);
			int readBytes = stream.read(buffer, 0, read);
			if (readBytes != read) {
				throw new IllegalStateException(StringUtil.concat(new String[]{EncodedMessages.decode(""),
						FormatHelper.toString(read), EncodedMessages.decode("")}));
			}

			Array.copy(Array.boxing(buffer), 0, Array.boxing(result), index, read);
			index += read;
			count -= read;
		}

		return result;
	}

	protected void onDisposing() {

	}

	protected void onDisposed() {

	}

	@Override
	public void dispose() {
		// The try ensures super.dispose runs even if closing the wrapped stream throws.
		try {
			disposeStream();
		} finally {
			super.dispose();
		}
	}
	
	public int read(byte[] buffer, int offset, int count)
	{
		getStreamChecked();
		return stream.read(buffer, offset, count);		
	}
	
	public int readByte()
	{
		getStreamChecked();
		return stream.readByte();		
	}

	public long seek(long offset, int origin) {
		getStreamChecked();
		// an origin of 0 seeks from the start, which is shifted by the wrapped offset
		if (origin == 0) {
			stream.seek(offset + this.origin, origin);
		} else {
			stream.seek(offset, origin);
		}

		return getPosition();
	}

	public void rewind()
	{
		getStreamChecked();
		stream.seek(origin, 0);
	}

	public void write(byte[] buffer, int offset, int count)
	{
		getStreamChecked();
		stream.write(buffer, offset, count);
        
	}

	
	private void disposeStream() {
		// The hooks bracket the close, and onDisposed runs even if dispose throws.
		if (closeOnDispose) {
			onDisposing();
			try {
				stream.dispose();
			} finally {
				onDisposed();
			}
		}
	}
}
