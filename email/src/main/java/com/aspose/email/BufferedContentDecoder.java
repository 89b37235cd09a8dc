package com.aspose.email;

/**
 * A transfer decoder that takes the whole content before it decodes it (base64, quoted-printable and plain content
 * need no state across blocks that way): input blocks are collected, and once no more input follows the decoded
 * bytes are handed out block by block.
 */
abstract class BufferedContentDecoder extends BaseDecoder implements Cloneable
{
	private byte[] data = new byte[1024];
	private int length;
	private int decodedLength = -1;
	private int handedOut;

	/**
	 * Decodes data[0 .. count) in place and returns the decoded length.
	 */
	abstract int decodeInPlace(byte[] data, int count);

	@Override
	final void decodeBuffer(byte[] input, int inputOffset, int inputCount, byte[] output, int outputOffset, int outputCount, boolean flush, Range2 range)
	{
		validateArguments(input, inputOffset, inputCount, output, outputOffset, outputCount);
		if (length + inputCount > data.length)
		{
			byte[] grown = new byte[Math.max(data.length * 2, length + inputCount)];
			System.arraycopy(data, 0, grown, 0, length);
			data = grown;
		}
		System.arraycopy(input, inputOffset, data, length, inputCount);
		length += inputCount;
		int written = 0;
		if (flush)
		{
			if (decodedLength < 0)
				decodedLength = decodeInPlace(data, length);
			written = Math.min(outputCount, decodedLength - handedOut);
			System.arraycopy(data, handedOut, output, outputOffset, written);
			handedOut += written;
		}
		range.setOffset(inputCount);
		range.setLength(written);
		range.setClosed(!flush || handedOut == decodedLength);
	}

	@Override
	final BaseDecoder copy()
	{
		try
		{
			BufferedContentDecoder copy = (BufferedContentDecoder)clone();
			copy.data = data.clone();
			return copy;
		}
		catch (CloneNotSupportedException e)
		{
			throw new IllegalStateException(e);
		}
	}

	@Override
	final void reset()
	{
		length = 0;
		decodedLength = -1;
		handedOut = 0;
	}
}
