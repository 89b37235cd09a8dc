package com.aspose.email.internal.tracking;

import com.aspose.email.internal.codec.Result;
import com.aspose.email.internal.imagedata.RefCountedStream;
import com.aspose.email.internal.lang.TypeCaster;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * Forwards every stream operation to the inner stream. Read operations are tagged with access code
 * 1 and write operations with code 2 before they are forwarded.
 */
public class TrackedStream extends Stream implements Result {

	public static boolean validateAccess = true;
	private final Stream inner;
	private int accessMode;

	private boolean disposed = false;
	private final Object lock = new Object();

	/**
	 * Initializes a new instance of the <see cref="TrackedStream" /> class.
	 * 
	 * @param inner
	 *            The inner stream.
	 * @param accessMode
	 *            The access mode.
	 */
	public TrackedStream(Stream inner, int accessMode) {
		this.inner = inner;
		this.accessMode = accessMode;
	}

	/**
	 * Initializes a new instance of the <see cref="TrackedStream" /> class.
	 */
	public TrackedStream() {
		// Default instance wraps a fresh in-memory stream with access mode 2.
		this(new MemoryStream(), 2);
	}

	@Override
	public final Object getValue() {
		// Hands the inner stream to RefCountedStream together with this wrapper's private lock
		// object, so every caller gets its sync value from the same pair.
		return RefCountedStream.syncRootOrDefault(getInner(), lock);
	}

	/**
	 * Gets the inner stream.
	 * 
	 * @return The inner stream.
	 */
	public final Stream getInner() {
		return inner;
	}

	/**
	 * When overridden in a derived class, gets a value indicating whether the
	 * current stream supports reading.
	 * 
	 * @return <c>true</c> if it read can be performed; otherwise,
	 *         <code>false</code>.
	 */
	@Override
	public boolean canRead() {
		// Passes false, unlike read/write, so a capability query runs the hook in its
		// non-enforcing form.
		checkAccess(1, false);
		return inner.canRead();
	}

	/**
	 * When overridden in a derived class, gets a value indicating whether the
	 * current stream supports seeking.
	 * 
	 * @return <c>true</c> if the stream supports seeking; otherwise,
	 *         <code>false</code>.
	 */
	@Override
	public boolean canSeek() {
		// Seeking, length and position calls skip the access hook entirely and go straight to the
		// inner stream.
		return inner.canSeek();
	}

	/**
	 * When overridden in a derived class, gets a value indicating whether the
	 * current stream supports writing.
	 * 
	 * @return <c>true</c> if the stream supports writing; otherwise,
	 *         <code>false</code>.
	 */
	@Override
	public boolean canWrite() {
		checkAccess(2, false);
		return inner.canWrite();
	}

	@Override
	public void flush() {
		checkAccess(2);
		inner.flush();
	}

	/**
	 * When overridden in a derived class, gets the length in bytes of the
	 * stream.
	 * 
	 * @return A long value representing the length of the stream in bytes.
	 */
	@Override
	public long getLength() {
		return inner.getLength();
	}

	/**
	 * When overridden in a derived class, gets or sets the position within the
	 * current stream.
	 * 
	 * @return The position within the current stream.
	 */
	@Override
	public long getPosition() {
		return inner.getPosition();
	}

	/**
	 * When overridden in a derived class, gets or sets the position within the
	 * current stream.
	 * 
	 * @param value
	 *            The position within the current stream.
	 */
	@Override
	public void setPosition(long value) {
		inner.setPosition(value);
	}

	/**
	 * Wraps the specified stream into a instance of the {@see TrackedStream}
	 * class.
	 * 
	 * @param stream
	 *            The stream to wrap.
	 * @return The {@see TrackedStream} class.
	 */
	public static TrackedStream wrap(Stream stream) {
		// An existing TrackedStream is returned as is, so wrapping twice never nests two trackers
		// around one stream.
		if (TypeCaster.isInstance(stream, com.aspose.email.internal.tracking.TrackedStream.class)) {
			return TypeCaster.cast(stream, com.aspose.email.internal.tracking.TrackedStream.class);
		}

		// New wrappers made here get access mode 0, unlike the mode 2 of the default constructor.
		return new com.aspose.email.internal.tracking.TrackedStream(stream, 0);
	}

	/**
	 * Convert to input stream.
	 * 
	 * @return The Input stream.
	 */
	@Override
	public final InputStream toInputStream() {
		// The bytes come from toByteArray, which reads the whole inner stream and restores its
		// position, so building this input stream does not move the caller's read point.
		checkAccess(2);
		byte[] bytes = toByteArray();
		return new ByteArrayInputStream(bytes);
	}

	/**
	 * When overridden in a derived class, reads a sequence of bytes from the
	 * current stream and advances the position within the stream by the number
	 * of bytes read.
	 * 
	 * @param buffer
	 *            An array of bytes. When this method returns, the buffer
	 *            contains the specified byte array with the values between
	 *            <paramref name="offset" /> and (<paramref name="offset" /> +
	 *            <paramref name="count" />
	 *            - 1) replaced by the bytes read from the current source.
	 * @param offset
	 *            The zero-based byte offset in <paramref name="buffer" /> at
	 *            which to begin storing the data read from the current stream.
	 * @param count
	 *            The maximum number of bytes to be read from the current
	 *            stream.
	 * @return The total number of bytes read into the buffer. This can be less
	 *         than the number of bytes requested if that many bytes are not
	 *         currently available, or zero (0) if the end of the stream has
	 *         been reached.
	 */
	@Override
	public int read(byte[] buffer, int offset, int count) {
		checkAccess(1);
		return inner.read(buffer, offset, count);
	}

	/**
	 * When overridden in a derived class, writes a sequence of bytes to the
	 * current stream and advances the current position within this stream by
	 * the number of bytes written.
	 * 
	 * @param buffer
	 *            An array of bytes. This method copies <paramref name="count" />
	 *            bytes from <paramref name="buffer" /> to the current stream.
	 * @param offset
	 *            The zero-based byte offset in <paramref name="buffer" /> at
	 *            which to begin copying bytes to the current stream.
	 * @param count
	 *            The number of bytes to be written to the current stream.
	 */
	@Override
	public void write(byte[] buffer, int offset, int count) {
		checkAccess(2);
		inner.write(buffer, offset, count);
	}

	/**
	 * Reads the byte from the current stream.
	 * 
	 * @return The byte, cast to an <see cref="Integer" />, or -1 if the end of
	 *         the stream has been reached.
	 */
	@Override
	public int readByte() {
		checkAccess(1);
		return inner.readByte();
	}

	/**
	 * Writes a byte to the current position in the stream and advances the
	 * position within the stream by one byte.
	 * 
	 * @param value
	 *            The byte to write to the stream.
	 */
	@Override
	public void writeByte(byte value) {
		checkAccess(2);
		inner.writeByte(value);
	}

	/**
	 * When overridden in a derived class, sets the position within the current
	 * stream.
	 * 
	 * @param offset
	 *            A byte offset relative to the <paramref name="origin" />
	 *            parameter.
	 * @param origin
	 *            A value indicating the reference point used to obtain the new
	 *            position.
	 * @return The new position within the current stream.
	 */
	@Override
	public long seek(long offset, int origin) {
		return inner.seek(offset, origin);
	}

	/**
	 * When overridden in a derived class, sets the length of the current
	 * stream.
	 * 
	 * @param value
	 *            The desired length of the current stream in bytes.
	 */
	@Override
	public void setLength(long value) {
		inner.setLength(value);
	}

	/**
	 * Gets a copy of the underlying stream data in the form of a byte array.
	 * 
	 * @return The byte array.
	 */
	public final byte[] toByteArray() {
		// The position is saved here and restored after the copy, so the caller's position is
		// unchanged.
		long pos = inner.getPosition();
		// The array is sized from the current length cast to int, so the copy assumes the stream
		// fits in an int-sized array.
		byte[] array = new byte[(int) inner.getLength()];
		byte[] buffer = new byte[4096];

		// Copies in 4096-byte chunks, seeking to each chunk start first because the loop's reads
		// move the position. For example, length 10000 takes reads of 4096, 4096 and 1808 bytes.
		for (long irpos = 0; irpos != inner.getLength();) {
			inner.seek(irpos, 0);
			int eir = inner.read(buffer, 0, buffer.length);
			System.arraycopy(buffer, 0, array, (int) irpos, eir);
			irpos += eir;
		}

		inner.seek(pos, 0);
		return array;
	}

	/**
	 * Releases the unmanaged resources used by the <see cref="Stream" /> and
	 * optionally releases the managed resources.
	 * 
	 * @param disposing
	 *            <c>true</c> to release both managed and unmanaged resources;
	 *            <c>false</c> to release only unmanaged resources.
	 */
	@Override
	protected void dispose(boolean disposing) {
		// The disposed flag makes repeated dispose calls no-ops after the first.
		if (!disposed) {
			// The inner stream is disposed only on the managed path, and then always, regardless
			// of who created it.
			if (disposing && inner != null) {
				inner.dispose();
			}

			disposed = true;
			super.dispose(disposing);
		}
	}

	/**
	 * Access check hook.
	 * 
	 * @param access
	 *            The access.
	 */
	private void checkAccess(int access) {
		// Read and write operations go through here with enforcement on.
		checkAccess(access, true);
	}

	/**
	 * Access check hook; performs no check.
	 * 
	 * @param access
	 *            The access.
	 * @param enable
	 *            if set to <code>true</code> [enable].
	 */
	private void checkAccess(int access, boolean enable) {
	}
}
