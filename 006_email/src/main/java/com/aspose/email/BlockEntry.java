package com.aspose.email;

import com.aspose.email.system.BitConverter;

/** 
 Block entry internal class.
*/
class BlockEntry implements SeekableCounter
{
    private long address;
    private BlockRecord block;

    /** 
     Initializes a new instance of the block entry class.
     
     @param data The entry data.
     @param mode The size type format.
    */
    public BlockEntry(byte[] data, int mode)
    {
        if (mode == 0)
        {
            address = BitConverter.toUInt64(data, 0);
            block = new BlockRecord(BitConverter.toUInt64(data, 8), BitConverter.toInt64(data, 16), mode);
        }
        else
        {
            address = BitConverter.toUInt32(data, 0) & 0xffffffffL;
            block = new BlockRecord(BitConverter.toUInt32(data, 4), BitConverter.toUInt32(data, 8) & 0xffffffffL, mode);
        }
    }

    /** 
     Initializes a new instance of the block entry class.
     
     @param offset The entry offset.
     @param record The block package descriptor record.
    */
    public BlockEntry(long offset, BlockRecord record)
    {
        address = offset;
        block = record;
    }

    /** 
     Gets block descriptor.
    */
    public final BlockRecord getBlock()
    {
        return block;
    }

    public final void setBlock(BlockRecord value)
    {
        block = value;
    }

    /** 
     Gets entry address.
    */
    public final long getAddress()
    {
        return address;
    }

    @Override
    public final int getCount()
    {
        return 0;
    }

    @Override
    public final long getOffset()
    {
        return address;
    }

    @Override
    public final void setOffset(long value)
    {
        address = value;
    }

    @Override
    public final SeekableCounter copy()
    {
        return new BlockEntry(address, block);
    }
}
