/*
 * Holds two independent sets of state: an address with a BlockRecord descriptor that is read from
 * raw bytes or given directly, and an opcode/flags/kind/node record with input and output flag
 * sets and a handle array. The address and descriptor are exposed through SeekableCounter, where
 * the offset is the address. The opcode record has value semantics through copyTo, duplicate, the
 * clone methods, equals and hashCode, and these never touch the address or descriptor. Loading the
 * class registers a BlockEntryFactory with TypeCast.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;
import com.aspose.email.internal.b.ReferenceComparer;
import com.aspose.email.internal.hu.TypeCast;
import java.util.Arrays;
import com.aspose.email.system.Struct;

/** 
 Block entry internal class.
*/
class BlockEntry extends Struct implements SeekableCounter
{
    /**
     * Serves as both the entry address and the SeekableCounter offset, so setOffset moves the
     * entry.
     */
    private long address;
    private BlockRecord block;

    /** 
     Initializes a new instance of the block entry class.
     
     @param data The entry data.
     @param mode The size type format.
    */
    public BlockEntry(byte[] data, int mode)
    {
        // Mode 0 reads three 8-byte fields at 0, 8 and 16. Any other mode reads three 4-byte
        // fields at 0, 4 and 8, masking the address and offset to 0..4294967295.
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
        // The entry reports no counted items.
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
        // Only the address is independent in the copy; the BlockRecord instance is shared, so
        // changing its header through one entry shows in the other.
        return new BlockEntry(address, block);
    }


    /**
     * isMarker tests this for 30, and isTerminal tests it for 31 or 0.
     */
    byte opcode;

short flags;

byte kind;

int node;

    TwoBitFlags inputs;

FlagSet outputs;

    AttributeSpec[] handles;

    /**
     * Creates the flag sets so copyTo can fill them; the address stays 0 and the block stays null.
     */
    public BlockEntry()
    {
        this.inputs = new TwoBitFlags();
        this.outputs = new FlagSet();
    }

    final boolean isMarker()
    {
        if (this.opcode == 30)
        {
            return true;
        }
        return false;
    }

    final boolean isTerminal()
    {
        if (this.opcode == 31)
        {
            return true;
        }
        // The default opcode 0 counts as terminal, so an entry from the no-argument constructor is
        // terminal.
        if (this.opcode == 0)
        {
            return true;
        }
        return false;
    }

    public void copyTo(BlockEntry dst)
    {
        dst.opcode = this.opcode;
        dst.flags = this.flags;
        dst.kind = this.kind;
        dst.node = this.node;
        // The flag sets are copied into the target's own objects, but the handles array is shared
        // by reference, so element changes show in both entries.
        this.inputs.copyTo(dst.inputs);
        this.outputs.copyTo(dst.outputs);
        dst.handles = this.handles;
    }

    public BlockEntry duplicate()
    {
        BlockEntry copy = new BlockEntry();
        copyTo(copy);
        return copy;
    }

    @Override
    public Object clone()
    {
        return duplicate();
    }

    private boolean sameAs(BlockEntry obj2)
    {
        // Compares the seven opcode-record fields; address and block are ignored, so entries at
        // different addresses can be equal.
        if ((obj2.opcode == this.opcode) && (obj2.flags == this.flags) && (obj2.kind == this.kind) && (obj2.node == this.node) && (ReferenceComparer.areEqual(obj2.inputs, this.inputs)) && (ReferenceComparer.areEqual(obj2.outputs, this.outputs)) && (ReferenceComparer.areEqual(obj2.handles, this.handles)))
        {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        int result = 31 + (this.inputs == null ? 0 : this.inputs.hashCode());
        result = result * 31 + this.node;
        // Arrays.hashCode hashes handles by element contents and gives 0 for a null array.
        result = result * 31 + Arrays.hashCode(this.handles);
        result = result * 31 + (this.outputs == null ? 0 : this.outputs.hashCode());
        result = result * 31 + this.kind;
        result = result * 31 + this.flags;
        result = result * 31 + this.opcode;
        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        assert (null != obj);
        // A null argument gives false, the same reference gives true, and any non-BlockEntry gives
        // false before the fields are compared.
        if (ReferenceComparer.referenceEquals(null, obj))
        {
            return false;
        }
        if (ReferenceComparer.referenceEquals(this, obj))
        {
            return true;
        }
        if (!(obj instanceof BlockEntry))
        {
            return false;
        }
        return sameAs(((BlockEntry) obj));
    }

    @Override
    public Object Clone()
    {
        return duplicate();
    }

    @Override
    public void CloneTo(Object target)
    {
        copyTo(((BlockEntry) target));
    }
    static
    {
        TypeCast.register(BlockEntry.class, new BlockEntryFactory());
    }
}
