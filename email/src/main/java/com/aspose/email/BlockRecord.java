/*
 * Holds a block record's two packed keys and its start and end block ids, either read from raw
 * bytes or supplied directly. It exposes the record as a SeekableRegion whose position is the
 * packed value of the first key. seek replaces the first key, and slice builds a new record from
 * the current fields.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;

class BlockRecord implements SeekableRegion
{
	private int version;

	private final PackedKey lastRef;

	private PackedKey firstRef;

	private BlockId startValue;

	private BlockId endValue;

	private long position;

	public BlockRecord(byte[] bytes, int version)
	{
		this.version = version;
		this.firstRef = new PackedKey(BitConverter.toUInt32(bytes, 0));
		// The byte layout depends on the version. Version 0 reads 64-bit ids at offsets 8 and 16
		// and the last key at 24. Any other version reads 32-bit ids at offsets 4 and 8 and the
		// last key at 12. The first key is always a 32-bit value at offset 0.
		if (version == 0)
		{
			this.startValue = new BlockId(BitConverter.toUInt64(bytes, 8));
			this.endValue = new BlockId(BitConverter.toUInt64(bytes, 16));
			this.lastRef = new PackedKey(BitConverter.toUInt32(bytes, 24));
		}
		else
		{
			this.startValue = new BlockId(BitConverter.toUInt32(bytes, 4));
			this.endValue = new BlockId(BitConverter.toUInt32(bytes, 8));
			this.lastRef = new PackedKey(BitConverter.toUInt32(bytes, 12));
		}
	}

	public BlockRecord(PackedKey firstRef, BlockId startValue, long endValue, PackedKey lastRef, int version)
	{
		this.firstRef = firstRef;
		this.startValue = startValue;
		this.endValue = BlockId.of(endValue,version);
		this.lastRef = lastRef;
	}

	public BlockRecord(long firstRef, long startValue, long endValue, long lastRef, int version)
	{
		this.firstRef = new PackedKey(firstRef);
		// A zero value becomes a default BlockId instead of going through BlockId.of.
		this.startValue = startValue == 0 ? new BlockId() : BlockId.of(startValue,version);
		this.endValue = endValue == 0 ? new BlockId() : BlockId.of(endValue,version);
		this.lastRef = new PackedKey(lastRef);
	}

	public final PackedKey getLastRef()
	{
		return lastRef;
	}

	public final BlockId getEndValue()
	{
		return this.endValue;
	}

	public final void setEndValue(BlockId endValue)
	{
		this.endValue = endValue;
	}

	public final BlockId getStartValue()
	{
		return this.startValue;
	}

	public final void setStartValue(BlockId startValue)
	{
		this.startValue = startValue;
	}

	public final PackedKey getFirstRef()
	{
		return this.firstRef;
	}

	@Override
	public final int getSize()
	{
		return 0x01;
	}

	@Override
	public final long getPosition()
	{
		return getFirstRef().getPacked();
	}

	@Override
	public final void seek(long value)
	{
		this.firstRef = new PackedKey(value);
	}

	@Override
	public final SeekableRegion slice()
	{
		// Passes the raw end value so that BlockId.of rebuilds the id for this record's version.
		return new BlockRecord(this.firstRef, this.startValue, this.endValue.getRawValue(), this.lastRef,this.version);
	}

	public final void setPosition(long value)
	{
		this.position = value;
	}
}
