package com.aspose.email;

/** 
 Helper class for CRC16.
*/
class Crc16
{
	/** 
	 Computes partial CRC16 for two bytes set to zero (2* 8 zero bit iterations).

	 @param current The current partial CRC.
	 @return Returns the updated partial CRC (over two zero bytes).
	*/
	static int updateWithZeroWord(int current/*uint*/)
	{
		byte[] zero = new byte[2];
		return updateRange(zero, 0, zero.length, current);
	}

	/** 
	 Computes partial CRC16 for given number of bytes, set to specific value.

	 @param value The value to update with.
	 @param count The value occurence count.
	 @param current The current partial CRC.
	 @return Returns the updated partial CRC (over given bytes).
	*/
	static int updateRepeatedByte(byte value, int count/*uint*/, int current/*uint*/)
	{
		for (int i = 0; i < count; i++)
		{
			byte mask = value;
			for (int j = 0; j < 8; j++)
			{
				int mask2 = 0x8000 & current & 0xFFFF;
				current = (0xFFFF & current) << 1;
				current |= 0xFFFF & (mask & 0xFF) >> 0x07;
				if ((0xFFFF & mask2) != 0)
				{
					current = 0xFFFF & current ^ 0x1021;
				}
				mask = (byte)(0xFF & mask << 0x01);
			}
		}
		return current;
	}

	/** 
	 Computes CRC16 for partial range of values.

	 @param data The data (encoded, with header).
	 @param ofs The offset of the range.
	 @param count Length of the range.
	 @param current The current partial CRC (may be zero).
	 @return Returns computed CRC.
	*/
	static int updateRange(byte[] data, int ofs/*uint*/, int count/*uint*/, int current/*uint*/)
	{
		ArgumentGuard.requireNonNull(data, StringDecoder.decode(new byte[] { }));
		for (int i = ofs; i < ofs + count; i++)
		{
			byte mask = data[i];
			for (int j = 0; j < 8; j++)
			{
				int mask2 = 0x8000 & current & 0xFFFF;
				current = (0xFFFF & current) << 1;
				current |= 0xFFFF & (mask & 0xFF) >> 0x07;
				if ((0xFFFF & mask2) != 0)
				{
					current = 0xFFFF & current ^ 0x1021;
				}
				mask = (byte)(0xFF & mask << 0x01);
			}
		}
		return current;
	}

	/** 
	 Computes CRC16 value for given data.

	 @param data The data.
	 @param count Length of the range.
	 @return Returns the computed CRC16.
	*/
	static int computeCrc(byte[] data, int count/*uint*/)
	{
		int crc = 0;
		for (int i = 0; i < count; i++)
		{
			byte mask = data[i];
			for (int j = 0; j < 8; j++)
			{
				int mask2 = 0x8000 & crc & 0xFFFF;
				crc = (0xFFFF & crc) << 1;
				crc |= 0xFFFF & (mask & 0xFF) >> 0x07;
				if ((0xFFFF & mask2) != 0)
				{
					crc = 0xFFFF & crc ^ 0x1021;
				}
				mask = (byte)(0xFF & mask << 0x01);
			}
		}
		for (int i = 0; i < 2; i++)
		{
			for (int j = 0; j < 8; j++)
			{
				int mask2 = 0x8000 & crc & 0xFFFF;
				crc = (0xFFFF & crc) << 1;
				if ((0xFFFF & mask2) != 0)
				{
					crc = 0xFFFF & crc ^ 0x1021;
				}
			}
		}
		return crc;
	}

	/** 
	 Encodes the given value into the given data (as 4 byte integer in big-endian format).

	 @param data The data (encoded).
	 @param ofs The destination offset.
	 @param value The value to encode.
	 @return Returns number of bytes written.
	*/
	static int writeUint32(byte[] data, int ofs/*uint*/, long value/*ulong*/)
	{
		data[0 + ofs] = (byte)(((value & 0xFF000000) >> 24) & 0xFF);
		data[1 + ofs] = (byte)(((value & 0xFF0000) >> 16) & 0xFF);
		data[2 + ofs] = (byte)(((value & 0xFF00) >> 8) & 0xFF);
		data[3 + ofs] = (byte)(value & 0xFF);
		return 4;
	}

	/** 
	 Encodes the given value into the given data (as 2-byte integer in big-endian format).

	 @param data The data (encoded).
	 @param ofs The destination offset.
	 @param value The value to encode.
	 @return Returns number of bytes written.
	*/
	static int writeUint16(byte[] data, int ofs/*uint*/, int value/*uint*/)
	{
		data[0 + ofs] = (byte)((0xFFFF & value & 0xFF00) >> 8);
		data[1 + ofs] = (byte)(0xFFFF & value & 0xFF);
		return 2;
	}

	/** 
	 Decodes big-endian uint32 from the given data.

	 @param data The data (encoded).
	 @param ofs The offset to decode from.
	 @return Returns decoded value (ulong).
	*/
	static int readUint32(byte[] data, int ofs/*uint*/)
	{
		return (int)(((((long)(data[0 + ofs] & 0xFF) << 8 & 0xFFFFFFFFL | data[1 + ofs] & 0xFF) << 8 & 0xFFFFFFFFL | data[2 + ofs] & 0xFF) << 8 & 0xFFFFFFFFL | data[3 + ofs] & 0xFF) & 0xFFFFFFFFL);
	}

	/** 
	 Decodes big-endian uint16 from the given data.

	 @param data The data (encoded).
	 @param ofs The offset to decode from
	 @return Returns decoded value (uint).
	*/
	static int readUint16(byte[] data, int ofs/*uint*/)
	{
		return (int)(0xFFFFFFFFL & (0xFFL & data[0 + ofs]) << 0x08 & 0xFFFFFFFFL | 0xFF & data[1 + ofs] & 0xFFFFFFFFL);
	}
}
