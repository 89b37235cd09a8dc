package com.aspose.email;

import com.aspose.email.system.BitConverter;

class PropertyEntry
{
	private final byte kind;
	private final byte flag;
	private final int index;
	private final long id;

	public PropertyEntry(long id, int index, byte kind, byte flag)
	{
		this.id = id;
		this.index = index;
		this.kind = kind;
		this.flag = flag;
	}

	public PropertyEntry(long key)
	{
		// With the byte order BitConverter produces, bytes 0-3 give the id, bytes 4-5 the index,
		// byte 6 the kind and byte 7 the flag.
		byte[] bytes = BitConverter.getBytesUInt64(key);
		this.id = BitConverter.toUInt32(bytes, 0);
		this.index = BitConverter.toUInt16(bytes, 4);
		this.kind = bytes[6];
		this.flag = bytes[7];
	}

	public final byte getFlag()
	{
		return flag;
	}

	public final byte getKind()
	{
		return kind;
	}

	public final int getIndex()
	{
		return index;
	}

	public final long getId()
	{
		return id;
	}

	public final int getShortId()
	{
		// Keeps the low 16 bits of the id; for example, 0x12345678 gives 0x5678.
		return (int) (0xFFFF & (0xFFFFFFFFL & id));
	}
}
