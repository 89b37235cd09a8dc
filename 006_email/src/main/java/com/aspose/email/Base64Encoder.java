package com.aspose.email;

import com.aspose.email.internal.core.IntMath;
import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.internal.types.TypeCast;
import com.aspose.email.system.Array;

/// <summary>
/// Converts binary data to uuencoded lines.
/// </summary>
class Base64Encoder extends StreamTransform implements Cloneable
{
	/// <summary>
	/// Bytes that start the header line.
	/// </summary>
	private static final byte[] beginningBytes;

	/// <summary>
	/// Bytes written after the last data line.
	/// </summary>
	private static final byte[] endingBytes;

	static
	{
		beginningBytes = EncodingHelper.getEncoding().getBytes(StringDecoder.decode(new byte[] {}));
		endingBytes = EncodingHelper.getEncoding().getBytes(StringDecoder.decode(new byte[] {}));
	}

	/// <summary>
	/// Initializes a new instance of the Base64Encoder class.
	/// </summary>
	public Base64Encoder()
	{

	}

	/// <summary>
	/// Internal buffer which contains encoded data.
	/// </summary>
	private byte[] lineBuffer = new byte[63];

	/// <summary>
	/// Internal buffer reading position.
	/// </summary>
	private int bufferPos;

	/// <summary>
	/// Buffered data length.
	/// </summary>
	private int bufferLength;

	/// <summary>
	/// Pending data storage.
	/// </summary>
	private byte[] pending = new byte[3];

	/// <summary>
	/// Number of bytes in the pending data storage.
	/// </summary>
	private int pendingCount;

	/// <summary>
	/// Bytes written on the header line after the beginning bytes.
	/// </summary>
	private byte[] boundaryBytes;

	/// <summary>
	/// Transform state.
	/// </summary>
	private int state;

	/// <summary>
	/// True while buffered data is being written out.
	/// </summary>
	private boolean flushing;

	/// <summary>
	/// Number of source bytes in the current line.
	/// </summary>
	private int lineLength;

	@Override
	final StreamTransform copy()
	{
		Base64Encoder copy = (Base64Encoder)cloneState();
		copy.lineBuffer = (byte[])TypeCast.cast(Array.boxing(lineBuffer).deepClone(), byte[].class);
		copy.pending = (byte[])TypeCast.cast(Array.boxing(pending).deepClone(), byte[].class);
		if (this.boundaryBytes != null)
		{
			copy.boundaryBytes = (byte[])TypeCast.cast(Array.boxing(this.boundaryBytes).deepClone(), byte[].class);
		}
		return copy;
	}

	@Override
	final void transform(byte[] sourceBytes, int sourceIndex, int sourceArea, byte[] destinationBytes,
			int destinationIndex, int destinationArea, boolean flush, TransformResult result)
	{
		validateArguments(sourceBytes, sourceIndex, sourceArea, destinationBytes, destinationIndex, destinationArea);

		if (state == 0)
		{
			flushing = false;
			bufferLength = 0;
			Array.clear(Array.boxing(pending), 0, pending.length);
			pendingCount = 0;
			if (this.boundaryBytes != null)
			{
				copyBytes(beginningBytes, 0, lineBuffer, 0, beginningBytes.length);
				bufferLength = beginningBytes.length;
				copyBytes(boundaryBytes, 0, lineBuffer, bufferLength, boundaryBytes.length);
				bufferLength += boundaryBytes.length;
				copyBytes(lineEnd, 0, lineBuffer, bufferLength, lineEnd.length);
				bufferLength += lineEnd.length;
				bufferPos = 0;
				flushing = true;
				state++;
			}
		}

		result.setBytesRead(sourceIndex);
		result.setBytesWritten(destinationIndex);
		for (;;)
		{
			if (flushing)
			{
				int bits = IntMath.min(bufferLength, destinationArea);
				copyBytes(lineBuffer, bufferPos, destinationBytes, destinationIndex, bits);
				destinationArea -= bits;
				destinationIndex += bits;
				bufferLength -= bits;
				bufferPos += bits;
				if (bufferLength == 0)
				{
					flushing = false;
					if (3 == bufferPos)
					{
						if (this.boundaryBytes == null)
						{
							break;
						}
						else
						{
							copyBytes(endingBytes, 0, lineBuffer, 0, endingBytes.length);
							bufferLength = endingBytes.length;
							bufferPos = 0;
							flushing = true;
							// This can't be last state of operations
							continue;
						}
					}
					else
					{
						if (5 == bufferPos && this.boundaryBytes != null && lineBuffer[0] == 'e')
						{
							break;
						}
					}
					bufferPos = 0;
				}
				else
				{
					break;
				}
			}
			if (bufferLength == 0)
			{
				lineBuffer[bufferLength++] = 0;
				bufferPos = 0;
				lineLength = 0;
				state++;
			}
			for (;;)
			{
				if (sourceArea != 0 || flush)
				{
					// Collect input bytes
					if (sourceArea != 0)
					{
						// Number of bytes to take
						int bits = IntMath.min(3 - pendingCount, sourceArea);
						if ((bits & 2) != 0)
						{
							pending[pendingCount++] = sourceBytes[sourceIndex++];
							pending[pendingCount++] = sourceBytes[sourceIndex++];
						}
						if ((bits & 1) != 0)
						{
							pending[pendingCount++] = sourceBytes[sourceIndex++];
						}
						sourceArea -= bits;

						if (pendingCount != 3)
						{
							// Wait for a full group
							continue;
						}
					}
					if (pendingCount != 0)
					{
						if (3 != pendingCount)
						{
							Array.clear(Array.boxing(pending), pendingCount, 3 - pendingCount);
						}
						// Work the 3 bytes to 4 6-bits octet data
						lineBuffer[bufferLength++] = toBase64Char((pending[0] & 0xff) >> 2);
						lineBuffer[bufferLength++] = toBase64Char(((pending[0] & 0xff) << 4)
								| ((pending[1] & 0xff) >> 4));
						lineBuffer[bufferLength++] = toBase64Char(((pending[1] & 0xff) << 2)
								| ((pending[2] & 0xff) >> 6));
						lineBuffer[bufferLength++] = toBase64Char(pending[2] & 0xff);
						lineLength += pendingCount;
						pendingCount = 0;
					}

					// A full line holds the length character and 60 encoded characters
					if (bufferLength == 61 || (flush && sourceArea == 0))
					{
						lineBuffer[0] = toBase64Char(lineLength);
						lineBuffer[bufferLength++] = 13; // CR
						lineBuffer[bufferLength++] = 10; // LF
						flushing = true;
						break;
					}
				}
				else
				{
					break;
				}
			}
			if (!flushing)
			{
				break;
			}
		}
		result.setBytesRead(sourceIndex - result.getBytesRead());
		result.setBytesWritten(destinationIndex - result.getBytesWritten());
		result.setCompleted((sourceArea == 0 && (!flush || bufferLength == 0)));
		if (flush && result.isCompleted())
		{
			state = 0;
		}
	}

	/// <summary>
	/// Reset transform state.
	/// </summary>
	@Override
	final void reset()
	{
		state = 0;
		bufferPos = 0;
		bufferLength = 0;
		lineLength = 0;
		pendingCount = 0;
	}

	/// <summary>
	/// Returns the encoded character for the low six bits of the given value.
	/// </summary>
	/// <param name="b">Value whose low six bits are encoded.</param>
	/// <returns>The encoded character.</returns>
	private static byte toBase64Char(int b)
	{
		return (b & 0x3f) != 0 ? (byte)((b & 0x3f) + 0x20) : (byte)0x60;
	}

	/**
	 Creates a shallow copy of this instance.
	*/
	protected Object cloneState()
	{
		try
		{
			return clone();
		}
		catch (CloneNotSupportedException e)
		{
			throw new IllegalStateException(e);
		}
	}
}
