/*
 * Single block of raw bytes kept in a ByteSliceContext under its header pointer. encodeEntry
 * overwrites the block in place and refreshes the stored header. encodeRecord instead writes the
 * new bytes as a second block and links both into a two-entry BlockChain. Both reject empty data
 * and data over 8176 bytes, so the 0xFFFF length mask never truncates. The block's count is its
 * byte length, and it exposes a single entry, index 0.
 */
package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;

class DataBlock extends AbstractCodec
{
	private byte[] data;

	public DataBlock(byte[] data, int version, ChunkDescriptor header)
	{
		this.data = data;
		this.setVersion(version);
		this.setHeader(header);
	}

	public final byte[] getData()
	{
		return data;
	}

	@Override
	public int getCount()
	{
		return this.getData().length;
	}

	@Override
	public int getSize()
	{
		return 0;
	}

	@Override
	BlockRecord encodeEntry(ChunkKey key, TaggedOffset d, byte[] bytes, ByteSliceContext v)
	{
		if (bytes == null || bytes.length == 0)
		{
			throw new ArgumentNullException(zbfa.a(new byte[]{}), zbfa.a(new byte[]{}));
		}
		if (bytes.length > 8176)
		{
			throw new InvalidOperationException("The data of block cannot be exceeds 8176 bytes in size");
		}
		// The new header reuses the length field of the header currently stored for this block's
		// pointer. With a key the entry is set; otherwise that old header is replaced.
		BlockRecord k = v.writeData(bytes, true);
		RecordHeader v2 = v.getRecordHeader(this.getHeader().getPointer());
		RecordHeader v3 = new RecordHeader(k, bytes.length & 0xFFFF, v2.getLength());
		if (key != null)
		{
			v.setEntry(key, v3);
		}
		else
		{
			v.replaceHeader(v2, v3);
		}
		// Keeps the in-memory bytes and descriptor in step with what was written: the key comes
		// from the new offset and header, and the checksum covers the new bytes.
		this.data = bytes;
		this.setHeader(new ChunkDescriptor(bytes.length & 0xFFFF,
			ByteArrayUtils.computeKey(k.getOffset(), k.getHeader()),
			ByteArrayUtils.computeChecksum(bytes),
			k.getHeader()
		));
		return k;
	}

	@Override
	BlockRecord encodeRecord(ChunkKey key, byte[] bytes, ByteSliceContext v)
	{
		if (bytes == null || bytes.length == 0)
		{
			throw new ArgumentNullException(zbfa.a(new byte[]{}), zbfa.a(new byte[]{}));
		}
		if (bytes.length > 8176)
		{
			throw new InvalidOperationException("The data of block cannot be exceeds 8176 bytes in size");
		}

		BlockRecord l = v.writeData(bytes, true);
		v.addHeader(new RecordHeader(l, bytes.length & 0xFFFF, 2));

		// Chain entry 0 is the existing block and entry 1 the new one. The size adds the current
		// descriptor's index value to the new length, so 100 and 50 give 150.
		BlockChain chain = new BlockChain();
		chain.setCount(2);
		chain.setSize((long)((this.getHeader().getIndex() & 0xFFFF) + bytes.length));
		chain.getEntries().addItem(this.getHeader().getPointer());
		chain.getEntries().addItem(l.getHeader());

		RecordHeader h = v.getRecordHeader(this.getHeader().getPointer());
		BlockRecord r = v.writeChain(chain);
		RecordHeader v3 = new RecordHeader(r, chain.getCount() & 0xFFFF, h.getLength());
		if (key != null)
		{
			v.addEntry(key, v3);
		}
		else
		{
			v.addHeader(v3);
		}
		return r;
	}

	@Override
	public void setFlags(ByteSliceContext v)
	{
		v.writeFlags(v.getRecordHeader(this.getHeader().getPointer()),
			this.getHeader().getIndex(),
			this.getFlags()
		);
	}

	@Override
	int measure(ByteSliceContext v)
	{
		// Always one unit, matching the single index entryAt accepts.
		return 1;
	}

	@Override
	public byte[] readContent(ByteSliceContext v)
	{
		return this.getData();
	}

	@Override
	public void applyParts(ChunkKey key, ByteSliceContext v, IGenericList h)
	{
		h.addItem(this.getHeader().getPointer());
	}

	@Override
	TaggedOffset entryAt(int index, ByteSliceContext v)
	{
		if (index != 0)
		{
			throw new ArgumentOutOfRangeException(com.aspose.email.internal.core.IntFormatter.format(index, com.aspose.email.internal.globalization.DateFormats.getFormatProvider()), zbfa.a(new byte[]{}));
		}
		return this.getHeader().getPointer();
	}

	final DataBlock copy()
	{
		byte[] dataCopy = new byte[this.data.length];
		// Copies the bytes so the returned block does not share this block's data array.
		Array.copy(Array.boxing(this.data), Array.boxing(dataCopy), this.data.length);
		return new DataBlock(dataCopy, this.getFlags(), this.getHeader());
	}
}
