/*
 * Parses and builds a header record: a key-length byte, the key, a zero byte, then counter, mode,
 * code page, data size and extent, closed by a 16-bit checksum. The byte-array constructor checks
 * lengths, the checksum and the zero byte before reading fields; toBytes writes the same layout
 * back and recomputes the checksum. Kind, size, offset and owner are separate and are not part of
 * the record.
 */
package com.aspose.email;

import com.aspose.email.internal.types.TypeCaster;
import com.aspose.email.internal.util.ArrayCopy;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;

class BlockHeader implements Cloneable {
    private byte kind;
    private int size;
    private long offset;
    private BlockRef owner;

    public final BlockRef getOwner() {
        return this.owner;
    }

    public final void setOwner(BlockRef value) {
        this.owner = value;
    }

    public final long getOffset() {
        return this.offset;
    }

    public final void setOffset(long value) {
        this.offset = value;
    }

    public final int getSize() {
        return this.size;
    }

    public final void setSize(int value) {
        this.size = value;
    }

    /**
     * Kind is held as one byte: setKind keeps the low 8 bits and getKind returns them unsigned,
     * e.g. 300 reads back as 44.
     */
    public final int getKind() {
        return this.kind & 255;
    }

    public final void setKind(int value) {
        this.kind = (byte) value;
    }


	// -------------------------------------------------------------------
	// 2. Fields
	// -------------------------------------------------------------------

	private byte[] key;

private int mode;

private int codePage;

private long dataSize;

private int checksum;

private long extent;

private int keyLength;

private int reserved;

private int counter;

	public BlockHeader()
	{
	}

	// -------------------------------------------------------------------
	// 3. Parameterized Constructor
	// -------------------------------------------------------------------

	public BlockHeader(byte[] data)
	{
		ArgumentGuard.checkNotNull(data, ByteStringDecoder.decode(new byte[]{}));

		// The fixed part takes 22 bytes, so the shortest record has a one-byte key.
		if (data.length < 23)
		{
			throw new ArgumentException(ByteStringDecoder.decode(new byte[]{}));
		}

		int keyLength = data[0] & 0xFF;

		// The key must fit after the fixed part, e.g. a 30-byte array allows keys of up to 8
		// bytes.
		if (data.length - 22 < keyLength)
			throw new DecodeException(ByteStringDecoder.decode(new byte[]{}));

		// Key lengths outside 1 to 63 are rejected.
		if (63 < keyLength || 1 > keyLength)
		{
			throw new DecodeException(ByteStringDecoder.decode(new byte[]{}));
		}

		// The stored checksum sits at offset keyLength+20, where toBytes writes the value from the
		// same call; e.g. a 5-byte key puts it at offset 25.
		int crcValue = CrcUtils.crcWithTrailer(data, 18 + 2 + keyLength);
		int fileCrc = CrcUtils.readInt16(data, 18 + 2 + keyLength);
		if (crcValue != fileCrc)
		{
			throw new DecodeException(ByteStringDecoder.decode(new byte[]{}));
		}

		// The byte after the key must be zero; the next lines read that same byte as reserved, so
		// a parsed header has reserved 0.
		if ((byte)0 != data[1 + keyLength])
		{
			throw new DecodeException(ByteStringDecoder.decode(new byte[]{}));
		}

		this.keyLength = keyLength;
		this.key = new byte[keyLength];
		// The key gets its own array, so later changes to data do not reach the header.
		ArrayCopy.copy(Array.boxing(data), 1, Array.boxing(this.key), 0, this.keyLength);

		int offset = 1 + this.keyLength;
		this.reserved = data[offset++] & 0xFF;
		this.counter = CrcUtils.readInt32(data, offset);
		offset += 4;
		this.mode = CrcUtils.readInt32(data, offset);
		offset += 4;
		this.codePage = CrcUtils.readInt16(data, offset);
		offset += 2;
		this.dataSize = CrcUtils.readInt32(data, offset);
		offset += 4;
		this.extent = CrcUtils.readInt32(data, offset);
		// The checksum field keeps the value read from the record.
		this.checksum = fileCrc;
	}

	// -------------------------------------------------------------------
	// 4. Methods
	// -------------------------------------------------------------------

	public final BlockHeader copy()
	{
		// cloneObject copies every field, including kind, size, offset and owner; only key gets a
		// new array, so the copy's key can change on its own.
		BlockHeader copy = (BlockHeader) this.cloneObject();
		copy.key = (this.key == null) ? null
			: TypeCaster.safeCast(Array.boxing(this.key).deepClone(), byte[].class);
		return copy;
	}

	public final byte[] toBytes()
	{
		// Same layout the parser reads, e.g. a 5-byte key gives 27 bytes: 1 length byte, 5 key
		// bytes, 19 field bytes and 2 checksum bytes.
		int totalSize = 1 + this.getKeyLength()
						+ 1 + 4 + 4 + 2 + 4 + 4 + 2;

		byte[] data = new byte[totalSize];
		int offset = 0;
		data[offset++] = (byte)keyLength;

		ArrayCopy.copy(Array.boxing(key), 0, Array.boxing(data), offset, keyLength);
		offset += this.getKeyLength();

		data[offset++] = (byte)reserved;

		offset += CrcUtils.writeInt32(data, offset, counter);
		offset += CrcUtils.writeInt32(data, offset, mode);
		offset += CrcUtils.writeInt16(data, offset, codePage);
		offset += CrcUtils.writeInt32(data, offset, dataSize);
		offset += CrcUtils.writeInt32(data, offset, extent);

		// At this point offset is keyLength+20, the checksum position; the computed value is also
		// kept in the checksum field.
		checksum = CrcUtils.crcWithTrailer(data, offset);
		CrcUtils.writeInt16(data, offset, checksum);

		return data;
	}

	// -------------------------------------------------------------------
	// 5. Properties
	// -------------------------------------------------------------------

	public final long getDataSize()
	{
		return dataSize;
	}

	public final int getKeyLength()
	{
		return keyLength;
	}

	public final long getExtent()
	{
		return extent;
	}

	/**
	This method is not JDK clone method, use copy(). It returns copy of current object.
	*/
	protected Object cloneObject()
	{
		// The class implements Cloneable, so Object.clone does not throw here and the catch is not
		// expected to run.
		try
		{
			return super.clone();
		}
		catch (CloneNotSupportedException ex)
		{
			throw new IllegalStateException(ex);
		}
	}
}
