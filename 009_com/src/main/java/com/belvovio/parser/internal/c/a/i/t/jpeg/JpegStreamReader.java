/*
 * Reads a shared OffsetStream through a 4096-byte window. It tracks the stream offset of the
 * window so each refill seeks to the right place, even if other users moved the stream under the
 * same sync root. Byte, unsigned-short and bulk reads drain the window and refill it on demand.
 * readMarker scans forward for the next JPEG marker, and a marker byte already consumed elsewhere
 * can be handed back through pendingByte.
 */
package com.belvovio.parser.internal.c.a.i.t.jpeg;

import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.core.jpegutils.JpegMarker;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.graphics.core.sync.SyncRootProvider;
import com.belvovio.parser.internal.runtime.EnumHelper;

public class JpegStreamReader implements SyncRootProvider {
	protected byte[] buffer;
	protected int bufferPos;
	protected int bytesRemaining;
	private final OffsetStream stream;
	private int pendingByte;
	/**
	 * Stream offset of buffer[0]; getPosition adds bufferPos to it.
	 */
	private int streamBase;
	/**
	 * Bytes read by the last fill; the next fill starts that far past streamBase.
	 */
	private int chunkLength;
	private final Object lock = new Object();

	public OffsetStream getStream()
	{ return stream; }



	public JpegStreamReader(OffsetStream stream) {
		synchronized (stream.getSyncRoot()) {
			this.stream = stream;
			streamBase = (int) stream.getPosition();
			chunkLength = 0;
		}
		buffer = new byte[4096];
	}

	@Override
	public Object getSyncRoot() {
		return stream != null ? stream.getSyncRoot() : lock;
	}

	public int getPosition() {
		return streamBase + bufferPos;
	}

	public int getPendingByte() {
		return pendingByte;
	}

	public void setPendingByte(int pendingByte) {
		this.pendingByte = pendingByte;
	}

	public void skipBytes(int n) {
		if (n > 0) {
			// Crosses windows: with 3 bytes left, skipping 10 refills the buffer and leaves
			// bufferPos at 7. If the stream ends, the skip stops there.
			while (n > bytesRemaining) {
				n -= bytesRemaining;
				if (!fillBuffer())
					return;
			}
		}
		bufferPos += n;
		bytesRemaining -= n;
	}

	public boolean hasRemaining() {
		return bytesRemaining != 0 || fillBuffer();
	}

	public boolean fillBuffer() {
		synchronized (stream.getSyncRoot()) {
			streamBase += chunkLength;
			// The seek is needed because the shared stream's position may have been moved since
			// the last fill.
			stream.setPosition(streamBase);
			chunkLength = stream.read(buffer, 0, 4096);
		}

		if (chunkLength <= 0) {
			bytesRemaining = 0;
			return false;
		}
		bytesRemaining = chunkLength;
		bufferPos = 0;
		return true;
	}

	public boolean readUShort(int[] value) {
		if (!hasRemaining()) {
			value[0] = 0;
			return false;
		}
		bytesRemaining--;
		value[0] = (buffer[bufferPos++] & 255) << 8;
		// If the second byte is missing, false is returned and value holds only the high byte
		// shifted up.
		if (!hasRemaining())
			return false;
		bytesRemaining--;
		value[0] |= buffer[bufferPos++] & 255;
		return true;
	}

	public boolean readUByte(int[] value) {
		if (!hasRemaining()) {
			value[0] = 0;
			return false;
		}
		bytesRemaining--;
		value[0] = (buffer[bufferPos++] & 255);
		return true;
	}

	public int read(byte[] target, int offset, int count) {
		// Returns the number of bytes copied, which is less than count only when the stream runs
		// out.
		if (bytesRemaining == 0 && !fillBuffer())
			return 0;
		int remaining = count;
		while (remaining > bytesRemaining) {
			System.arraycopy(buffer, bufferPos, target, offset, bytesRemaining);
			offset += bytesRemaining;
			remaining -= bytesRemaining;
			if (!fillBuffer())
				return count - remaining;
		}
		System.arraycopy(buffer, bufferPos, target, offset, remaining);
		bufferPos += remaining;
		bytesRemaining -= remaining;
		return count;
	}

	public byte readMarker() {
		// A marker stored by setPendingByte is returned once, then cleared.
		if (pendingByte != 0) {
			byte marker = (byte) pendingByte;
			pendingByte = 0;
			return marker;
		}
		// End of data is reported as 0xD9, the end-of-image marker code.
		if (!hasRemaining())
			return (byte) 217;
		int v = 0;
		int[] value = { 0 };
		int failed = !readUByte(value) ? 1 : 0;
		int current = value[0];
		// 1 signals a read failure or an unrecognised marker code.
		if (failed != 0)
			return (byte) 1;
		// skip to the next 0xFF, then past any fill bytes
		while (current != 255) {
			failed = !readUByte(value) ? 1 : 0;
			current = value[0];
			if (failed != 0)
				return (byte) 1;
		}
		do {
			failed = !readUByte(value) ? 1 : 0;
			v = value[0];
			if (failed != 0)
				return (byte) 1;
		} while (v == 255);
		// Only codes defined in JpegMarker are returned.
		if (EnumHelper.isDefinedAny(TypeHelper.typeOf(JpegMarker.class), (byte) v))
			return (byte) v;
		return (byte) 1;
	}

	public void reset() {
		synchronized (stream.getSyncRoot()) {
			// After rewind, the next fill reads from stream position 0.
			stream.rewind();
			streamBase = 0;
			chunkLength = 0;
		}
		bytesRemaining = 0;
		bufferPos = 0;
	}
}
