package com.aspose.email.system.io;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.exceptions.ObjectDisposedException;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Creates a stream whose backing store is memory.
 */
public class MemoryStream extends Stream {
	/// <summary>
	/// Creates an empty resizable MemoryStream
	/// </summary>

	public MemoryStream() {
		this(0);
	}

	/// <summary>
	/// Constructor that creates Stream in specified size
	/// </summary>
	/// <param name="size">Buffer size of stream</param>

	public MemoryStream(int size) {
		if (size < 0)
			throw new ArgumentOutOfRangeException(AesTables.decodeString(""));
		this.writable = true;
		this.capacity = size;
		this.buffer = new byte[size];
		this.resizable = true;
		this.bufferAccessible = true;
	}

	/// <summary>
	/// Constructor that takes byte array
	/// </summary>
	/// <param name="buffer">byte array</param>

	public MemoryStream(byte[] buffer) {
		if (buffer == null) {
			throw new ArgumentNullException(AesCipher.decryptString(""));
		}
		initialize(buffer, 0, buffer.length, true, false);
	}

	/// <summary>
	/// Constructor that takes byte array and sets writeable mode
	/// </summary>
	/// <param name="buffer">byte array</param>
	/// <param name="writable">writable value</param>

	public MemoryStream(byte[] buffer, boolean writable) {
		if (buffer == null) {
			throw new ArgumentNullException(AesTables.decodeString(""));
		}
		initialize(buffer, 0, buffer.length, writable, false);
	}

	/// <summary>
	/// Constructor that takes byte array and range
	/// </summary>
	/// <param name="buffer">byte array</param>
	/// <param name="index">start index for stream writing</param>
	/// <param name="count">number of bytes</param>

	public MemoryStream(byte[] buffer, int index, int count) {
		initialize(buffer, index, count, true, false);
	}

	/// <summary>
	/// Constructor that takes byte arraywith speified modes
	/// </summary>
	/// <param name="buffer">byte array</param>
	/// <param name="index">start index for stream writing</param>
	/// <param name="count">number of bytes</param>
	/// <param name="writable">writable value</param>

	public MemoryStream(byte[] buffer, int index, int count, boolean writable) {
		initialize(buffer, index, count, writable, false);
	}

	/// <summary>
	/// Constructor that takes byte arraywith speified modes
	/// </summary>
	/// <param name="buffer">byte array</param>
	/// <param name="index">start index for stream writing</param>
	/// <param name="count">number of bytes</param>
	/// <param name="writable">writable mode value</param>
	/// <param name="canGetBuffer">can get buffer value</param>

	public MemoryStream(byte[] buffer, int index, int count, boolean writable,
			boolean canGetBuffer) {
		initialize(buffer, index, count, writable, canGetBuffer);
	}

	/// <summary>
	/// Initialization of stream properties
	/// </summary>
	/// <param name="buffer">byte array</param>
	/// <param name="index">start index for stream writing</param>
	/// <param name="count">number of bytes</param>
	/// <param name="writable">writable mode value</param>
	/// <param name="canGetBuffer">can get buffer value</param>

	private void initialize(byte[] buffer, int index, int count,
			boolean writable, boolean canGetBuffer) {
		if (buffer == null) {
			throw new ArgumentNullException(AesTables.decodeString(""));
		}
		if ((index < 0) || (count < 0)) {
			throw new ArgumentOutOfRangeException(AesTables.decodeString(""));
		}
		if (buffer.length - index < count) {
			throw new ArgumentException(AesTables.decodeString(""), AesTables.decodeString(""));
		}
		this.writable = writable;
		this.buffer = buffer;
		this.capacity = index + count;
		this.length = this.capacity;
		this.position = index;
		this.origin = index;
		this.bufferAccessible = canGetBuffer;
		this.resizable = false;
	}

	/// <summary>
	/// If disposed throws excpetion
	/// </summary>

	private void ensureNotDisposed() {
		if (disposed) {
			throw new ObjectDisposedException(StringTable.get(""));
		}
	}

	/// <summary>
	/// Determines if stream can be read
	/// </summary>
	/// <returns>the value of not disposed</returns>

	@Override
	public boolean canRead() {
		return !(this.disposed);
	}

	/// <summary>
	/// Determines if stream can be seek
	/// </summary>
	/// <returns>the value of not disposed</returns>

	@Override
	public boolean canSeek() {
		return !(this.disposed);
	}

	/// <summary>
	/// Determines if stream can be written
	/// </summary>
	/// <returns>the value of not disposed and writable</returns>

	@Override
	public boolean canWrite() {
		return !(this.disposed) && this.writable;
	}

	/// <summary>
	/// Gets the capacity of MemoryStream object
	/// </summary>
	/// <returns>Capacity of stream</returns>

	public int getCapacity() {
		ensureNotDisposed();
		return this.capacity - this.origin;
	}

	/// <summary>
	/// Sets the capacity of Stream object
	/// </summary>
	/// <param name="value">new value of capacity</param>

	public void setCapacity(int value) {
		ensureNotDisposed();
		if (!this.resizable) {
			throw new NotSupportedException(AesTables.decodeString(""));
		}
		if ((value < 0) || (value < this.length)) {
			throw new ArgumentOutOfRangeException(AesTables.decodeString(""), AesTables.decodeString("") + value + AesTables.decodeString("") + this.capacity);
		}
		if (this.buffer != null) {
			if (value == this.buffer.length) {
				return;
			}
		}
		byte[] newBuffer = null;
		if (value != 0) {
			newBuffer = new byte[value];
			if (this.buffer != null) {
				System.arraycopy(this.buffer, 0, newBuffer, 0, this.length);
			}
		}
		this.pendingZeroCount = 0;
		this.buffer = newBuffer;
		this.capacity = value;
	}

	/// <summary>
	/// Gets length of Stream object
	/// </summary>
	/// <returns>Length </returns>

	@Override
	public long getLength() {
		ensureNotDisposed();
		return (long) (this.length - this.origin);
	}

	/// <summary>
	/// Gets the poition of strem pointer
	/// </summary>
	/// <returns>Position value</returns>

	@Override
	public long getPosition() {
		ensureNotDisposed();
		return (long) (this.position - this.origin);
	}

	/// <summary>
	/// Sets the position of strem pointer
	/// </summary>
	/// <param name="value">New value of position</param>

	@Override
	public void setPosition(long value) {
		ensureNotDisposed();
		if (value < 0L) {
			throw new ArgumentOutOfRangeException(StringTable.get(""), StringTable.get(""));
		}
		if (value > 2147483647L) {
			throw new ArgumentOutOfRangeException(StringTable.get(""), StringTable.get(""));
		}
		this.position = this.origin + (int) value;
	}

	/// <summary>
	/// Disposes MemoryStream object values
	/// </summary>

	@Override
	protected void dispose(boolean disposing) {
		this.disposed = true;
		this.resizable = false;
	}

	/// <summary>
	/// Does nothing; the data is always kept in memory.
	/// </summary>

	@Override
	public void flush() {
	}

	/// <summary>
	/// Gets internal buffer. 
	/// Throws IOException if the buffer is not accessible
	/// </summary>
	/// <returns>returns the array created internally or passed array</returns>

	public byte[] getBuffer() {
		if (!this.bufferAccessible) {
			throw new IOException();
		}
		return this.buffer;
	}

	/// <summary>
	/// Reads bytes from stream
	/// </summary>
	/// <param name="buffer">output buffer for reading</param>
	/// <param name="offset">offset for output buffer</param>
	/// <param name="count">number of bytes to read</param>
	/// <returns>number of bytes is read</returns>

	@Override
	public int read(byte[] buffer, int offset, int count) {
		if (buffer == null) {
			throw new ArgumentNullException(AesTables.decodeString(""));
		}
		if ((offset < 0) || (count < 0)) {
			throw new ArgumentOutOfRangeException(AesTables.decodeString(""));
		}
		if (buffer.length - offset < count) {
			throw new ArgumentException(AesTables.decodeString(""), AesTables.decodeString(""));
		}
		ensureNotDisposed();
		if ((this.position >= this.length) || (count == 0)) {
			return 0;
		}
		if (this.position > this.length - count) {
			count = this.length - this.position;
		}
		System.arraycopy(this.buffer, this.position, buffer, offset, count);
		this.position += count;
		return count;
	}

	/// <summary>
	/// Reads a single byte from Stream
	/// </summary>
	/// <returns>Read byte or -1</returns>

	@Override
	public int readByte() {
		ensureNotDisposed();
		if (this.position >= this.length) {
			return -1;
		}
		return (this.buffer[(this.position)++] & 255);
	}

	/// <summary>
	/// Seeks a strem
	/// </summary>
	/// <param name="offset">offset value</param>
	/// <param name="loc">option of seeking</param>
	/// <returns>position</returns>

	@Override
	public long seek(long offset, int loc) {
		ensureNotDisposed();
		if (offset > 2147483647L) {
			throw new ArgumentOutOfRangeException(StringTable.get("") + offset);
		}
		int num;
		switch (loc) {
		case 0: { // from the beginning
			if (offset < 0L) {
				throw new IOException(StringTable.get(""));
			}
			num = this.origin;
			break;
		}
		case 1: { // from the current position
			num = this.position;
			break;
		}

		case 2: { // from the end
			num = this.length;
			break;
		}

		default: {
			throw new ArgumentException(StringTable.get(""), StringTable.get(""));
		}
		}
		int newPosition = num + (int) offset;
		if (newPosition < this.origin) {
			throw new IOException(StringTable.get(""));
		}
		this.position = newPosition;
		return this.position - this.origin;
	}

	/// <summary>
	/// New capacity value: at least 256 and at least twice the current capacity
	/// </summary>
	/// <param name="value">Required capacity</param>

	private int newCapacity(int value) {
		int num = value;
		if (num < 256) {
			num = 256;
		}
		if (num < (this.capacity * 2)) {
			num = this.capacity * 2;
		}
		return num;
	}

	/// <summary>
	/// Makes sure that capacity is large enough.
	/// If the required capacity is bigger then call SetCapacity with new capacity
	/// if pendingZeroCount is greater then zero, then clear that many bytes after the current length
	/// </summary>
	/// <param name="value">new capacity value</param>

	private void ensureCapacity(int value) {
		if (value > this.capacity) {
			int num = newCapacity(value);
			setCapacity(num);
		} else if (this.pendingZeroCount > 0) {
			java.util.Arrays.fill(this.buffer, this.length, this.length + this.pendingZeroCount, (byte) 0);
			this.pendingZeroCount = 0;
		}
	}

	/// <summary>
	/// Sets length of stream
	/// </summary>
	/// <param name="value">new value of length</param>

	@Override
	public void setLength(long value) {
		if (!this.resizable && (value > this.capacity)) {
			throw new NotSupportedException(AesTables.decodeString(""));
		}
		ensureNotDisposed();
		if (!this.writable) {
			throw new NotSupportedException(AesTables.decodeString(""));
		}
		if ((value < 0L) || (value + this.origin) > 2147483647L) {
			throw new ArgumentOutOfRangeException();
		}
		int num = ((int) value) + this.origin;
		if (num > this.length) {
			ensureCapacity(num);
		} else if (num < this.length) {
			this.pendingZeroCount += this.length - num;
		}
		this.length = num;
		if (this.position > this.length) {
			this.position = this.length;
		}
	}

	/// <summary>
	/// Converts stream to array
	/// </summary>
	/// <returns>Byte array</returns>

	public byte[] toArray() {
		int len = this.length - this.origin;
		byte[] destinationArray = new byte[len];
		if (this.buffer != null) {
			System.arraycopy(this.buffer, this.origin, destinationArray, 0, len);
		}
		return destinationArray;
	}

	/// <summary>
	/// Writes bytes to stream from byte array
	/// </summary>
	/// <param name="buffer">output buffer</param>
	/// <param name="offset">offset for output buffer</param>
	/// <param name="count">number of bytes to write</param>

	@Override
	public void write(byte[] buffer, int offset, int count) {
		if (!this.writable) {
			throw new NotSupportedException(AesCipher.decryptString(""));
		}
		if (buffer == null) {
			throw new ArgumentNullException(AesCipher.decryptString(""));
		}
		if ((offset < 0) || (count < 0)) {
			throw new ArgumentOutOfRangeException();
		}
		if (buffer.length - offset < count) {
			throw new ArgumentException(AesCipher.decryptString(""), AesCipher.decryptString(""));
		}
		ensureNotDisposed();
		if (this.position > this.length - count) {
			ensureCapacity(this.position + count);
		}
		System.arraycopy(buffer, offset, this.buffer, this.position, count);
		this.position += count;
		if (this.position >= this.length) {
			this.length = this.position;
		}
	}

	/// <summary>
	/// Writes a byte to stream in current position
	/// </summary>
	/// <param name="val">Byte value</param>

	@Override
	public void writeByte(byte val) {
		ensureNotDisposed();
		if (!this.writable) {
			throw new NotSupportedException(AesCipher.decryptString(""));
		}
		if (this.position >= this.length) {
			ensureCapacity(this.position + 1);
			this.length = this.position + 1;
		}
		this.buffer[(this.position)++] = val;
	}

	/// <summary>
	/// Writes content of stream to some another output stream
	/// </summary>
	/// <param name="stream">output stream</param>

	public void writeTo(Stream stream) {
		ensureNotDisposed();
		if (stream == null) {
			throw new ArgumentNullException(StringTable.get(""));
		}
		stream.write(this.buffer, this.origin, this.length - this.origin);
	}

	/// <summary>
	/// Length of stream
	/// </summary>
	private int length;

	/// <summary>
	/// position of pointer
	/// </summary>
	private int position;

	/// <summary>
	/// Origin of stream
	/// </summary>
	private int origin;

	/// <summary>
	/// Capacity of stream
	/// </summary>
	private int capacity;

	/// <summary>
	/// Is Stream disposed
	/// </summary>
	private boolean disposed;

	/// <summary>
	/// underlying buffer
	/// </summary>
	private byte[] buffer;

	/// <summary>
	/// can get buffer
	/// </summary>
	private boolean bufferAccessible;

	/// <summary>
	/// Is writable
	/// </summary>
	private boolean writable;

	/// <summary>
	/// Number for pending zeros
	/// </summary>
	private int pendingZeroCount;

	/// <summary>
	/// Is Resizable
	/// </summary>
	private boolean resizable;

	public static MemoryStream fromInputStream(InputStream inputStream) throws java.io.IOException {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();

		int nRead;
		byte[] data = new byte[4096];

		while (-1 != (nRead = inputStream.read(data))) {
			buffer.write(data, 0, nRead);
		}

		return new MemoryStream(buffer.toByteArray());
	}
}
