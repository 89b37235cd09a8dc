package com.aspose.email;

/**
 * A streaming byte encoder or decoder (Base64, BinHex, ...): process turns a slice of input into a
 * slice of output, keeping what does not fit for the next call, and reports the counts in a
 * CodecProgress; finish flushes what is held.
 */
abstract class ByteCodec
{
	private boolean lenient;

	abstract ByteCodec copy() throws CloneNotSupportedException;

	abstract void process(byte[] input, int inOffset, int inLength, byte[] output,
			int outOffset, int outLength, boolean finish, CodecProgress progress);

	abstract void reset();

	/** Whether malformed input is tolerated rather than rejected. */
	protected boolean isLenient()
	{
		return lenient;
	}

	protected void setLenient(boolean value)
	{
		lenient = value;
	}

	/** Checks that both arrays are given and both slices lie inside them. */
	static void validateArguments(byte[] input, int inOffset, int inLength, byte[] output, int outOffset, int outLength)
	{
		BaseDecoder.validateArguments(input, inOffset, inLength, output, outOffset, outLength);
	}

	/** The Base64 alphabet (RFC 4648): ENCODE_MAP[i] is the symbol of the 6-bit value i, DECODE_MAP[symbol] its value (0xFF where the byte is no symbol). */
	static final class Base64Alphabet
	{
		static final byte[] ENCODE_MAP = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".getBytes(java.nio.charset.StandardCharsets.US_ASCII);

		static final byte[] DECODE_MAP = new byte[128];

		static
		{
			java.util.Arrays.fill(DECODE_MAP, (byte) 0xFF);
			for (int i = 0; i < ENCODE_MAP.length; i++)
				DECODE_MAP[ENCODE_MAP[i]] = (byte) i;
		}

		private Base64Alphabet()
		{
		}
	}
}
