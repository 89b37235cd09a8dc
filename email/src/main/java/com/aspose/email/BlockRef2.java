/*
 * Pairs an offset with a BlockRef and exposes that offset as the position of a SeekableRegion. An
 * instance is built either from raw bytes, whose layout depends on the version, or from an
 * existing offset and BlockRef. slice copies the offset into a new instance that shares the same
 * BlockRef.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;

class BlockRef2 implements SeekableRegion 
{
	private long offset;
	private BlockRef header;

	public BlockRef2(byte[] data, int version) 
	{
		// Version 0 reads three 8-byte fields at offsets 0, 8 and 16. Any other version reads
		// three 4-byte fields at offsets 0, 4 and 8 and passes that version to the BlockRef.
		if (version == 0)
		{
			offset = BitConverter.toUInt64(data, 0);
			header = new BlockRef(BitConverter.toUInt64(data, 8), BitConverter.toInt64(data, 16), 0);
		}
		else
		{
			// Masking with 0xFFFFFFFFL keeps only the low 32 bits, so a value seen as int -1
			// becomes 4294967295 instead of staying negative.
			offset = BitConverter.toUInt32(data, 0) & 0xFFFFFFFFL;
			header = new BlockRef(BitConverter.toUInt32(data, 4), BitConverter.toUInt32(data, 8) & 0xFFFFFFFFL, version);				
		}
    }

	public BlockRef2(long off, BlockRef entry) 
	{
		offset = off;
		header = entry;
	}
		
	public BlockRef getHeader()
	{
		return header;
	}
	
	public void setHeader(BlockRef value)
	{
		this.header = value;
	}

	public long getOffset() 
	{
        return offset;
    }
		
	@Override
	public int getSize() 
	{
        return 0;
    }
		
	@Override
	public long getPosition()
	{
		return offset;
	}
	
	@Override
	public void seek(long value)
	{
		// Seeking moves the single offset field, so getOffset and getPosition both report the new
		// value.
		this.offset = value;
	}

	@Override
	public SeekableRegion slice()
	{
        return new BlockRef2(this.offset, this.header);
	}
}
