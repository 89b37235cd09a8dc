/*
 * Parses and rebuilds a fixed binary chunk header: a length byte, that many id bytes and a version
 * byte that must be zero. After them come big-endian flags, CRC length, mode, original size and
 * decoded size, closed by a CRC-16 over all earlier bytes. The byte[] constructor checks layout
 * and checksum before storing the fields, and toBytes writes the same layout back with a freshly
 * computed checksum. Base64Decoder2 builds one from its decoded header bytes and reads the two
 * sizes to know how long each section is.
 */
package com.aspose.email;

import com.aspose.email.internal.common.ArrayHelper;
import com.aspose.email.internal.lang.TypeCaster;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;

class ChunkHeader implements Cloneable
{
	public ChunkHeader()
	{ 
	}

	/**
	 * chunk may be longer than the header, since only the first id + 22 bytes are read. With id 5,
	 * the fields start at offset 7 and the checksum sits at 25, so 27 bytes are needed.
	 */
	public ChunkHeader(byte[] chunk)
	{
		ArgumentGuard.checkNotNull(chunk, StringDecoder.decode(new byte[]{}));

		if (chunk.length < 23)
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));

		int id = (int)chunk[0] & 0xff;

		if (chunk.length - 22 < id)
			throw new DecodeException(StringDecoder.decode(new byte[]{}));
		if (63 < id || 1 > id)
			throw new DecodeException(StringDecoder.decode(new byte[]{}));

		int in = 2 + id;
		// The CRC covers every byte before the checksum field, is finished with two zero bytes and
		// must equal the stored big-endian value.
		int crc = CrcUtil.crc16Finish(chunk, in + 18);
		int cc = CrcUtil.readUInt16(chunk, in + 18);

		if (crc != cc)
			throw new DecodeException(StringDecoder.decode(new byte[]{}));
		// The byte after the id, later stored as version, must be 0.
		if ((int)chunk[id + 1] != 0)
			throw new DecodeException(StringDecoder.decode(new byte[]{}));

		idLength = id;
		this.id = new byte[id];

		ArrayHelper.copy(Array.boxing(chunk), 1, Array.boxing(this.id), 0, this.idLength);

		version = (int)chunk[this.idLength + 1] & 0xff;

		// Every multi-byte field is big-endian, and both sizes are read as signed 32-bit values
		// before being widened to long.
		flags = CrcUtil.readInt32(chunk, in);
		crcLength = CrcUtil.readInt32(chunk, in + 4);
		mode = CrcUtil.readUInt16(chunk, in + 8) & 0xffff;
		originalSize = CrcUtil.readInt32(chunk, in + 10);
		decodedSize = CrcUtil.readInt32(chunk, in + 14);
		checksum = cc;
	}

	/**
	 * Object.clone would share the id array, so the copy's id is replaced with a deepClone result.
	 */
	final public ChunkHeader copy()
	{
		ChunkHeader copy = (ChunkHeader)cloneSelf();

		copy.id = this.id == null ? null : TypeCaster.cast(Array.boxing(this.id).deepClone(), byte[].class);
		
		return copy;
	}

	/**
	 * Writes id length + 22 bytes in the layout the constructor parses. The checksum is computed
	 * over the bytes just written and is also stored in this.checksum.
	 */
	final public byte[] toBytes()
	{
		int outOff = 0;
		byte[] chunk = new byte[1 + this.getIdLength() + 1 + 4 + 4 + 2 + 4 + 4 + 2];
		chunk[outOff++] = (byte)(this.idLength & -1);
		ArrayHelper.copy(Array.boxing(this.id), 0, Array.boxing(chunk), outOff, this.idLength);

		outOff += this.getIdLength();
		chunk[outOff++] = (byte)(this.version & -1);
		outOff += CrcUtil.writeInt32(chunk, outOff, (long)(this.flags & -1));
		outOff += CrcUtil.writeInt32(chunk, outOff, (long)(this.crcLength & -1));
		outOff += CrcUtil.writeUInt16(chunk, outOff, this.mode & 0xffff);
		outOff += CrcUtil.writeInt32(chunk, outOff, this.originalSize);
		outOff += CrcUtil.writeInt32(chunk, outOff, this.decodedSize);

		this.checksum = CrcUtil.crc16Finish(chunk, outOff);

		CrcUtil.writeUInt16(chunk, outOff, this.checksum & -1);

		return chunk;
	}

	final public long getOriginalSize()
	{
		return originalSize;
	}

	final public int getIdLength()
	{
		return idLength;
	}

	final public long getDecodedSize()
	{
		return decodedSize;
	}

	private int flags;
	private int crcLength;
	private int idLength;
	private int version;
	private long originalSize;
	private int mode;
	private long decodedSize;
	private int checksum;
	private byte[] id;

	protected Object cloneSelf() {
		try {
			return this.clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}
	
}
