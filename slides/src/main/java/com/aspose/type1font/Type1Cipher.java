/*
 * Byte cipher with a 16-bit running state seeded by key type 0 or 1, any other type leaving it 0;
 * each byte is XORed with the state's high byte, and encrypt2 advances the state from the input
 * byte, decrypt2 from the output byte.
 */
package com.aspose.type1font;

class Type1Cipher
{
	private int state;

	private static final int MULTIPLIER = 52845;
	private static final int INCREMENT = 22719;

	public Type1Cipher(int keyType)
	{
		switch (keyType)
		{
			case 0: state = 55665;
				break;
			case 1: state = 4330;
				break;
		}
	}

	public byte encrypt2(byte value)
	{
		byte temp = (byte)((value & 0xff) ^ (((byte) (state >> 8)) & 0xff));
		state = ((((value & 0xff) + state) * MULTIPLIER) + INCREMENT) & 0xffff;
		return temp;
	}

	public byte decrypt2(byte value)
	{
		byte temp = (byte)((value & 0xff) ^ (((byte) (state >> 8)) & 0xff));
		state = ((((temp & 0xff) + state) * MULTIPLIER) + INCREMENT) & 0xffff;
		return temp;
	}
}
