package com.aspose.email;

import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.io.MemoryStream;

/**
 * Header record holding a count, reserved words, an offset, packed flags and a table of entries.
 * @see PackedFlags
 */

class ArchiveHeader
{
    private final byte count;
    private final int[] reserved = new int[4];
    private final long offset;
    private final TableEntry[] entries;
    private PackedFlags block;

    /**
     * Creates archive header
     * @param count Entry Count
     * @param offset Offset
     * @param block Value for the packed flags
     */
    public ArchiveHeader(byte count, long offset, long block)
    {
        this.count = count;
        this.offset = offset;

        this.block = new PackedFlags(block);
        this.entries = new TableEntry[this.count & 0xFF];
    }

    /**
     * Returns Table Entries
     */
    public final TableEntry[] getEntries()
    {
        return entries;
    }

    /**
     * Returns the packed flags
     */
    public final PackedFlags getBlock()
    {
        return block;
    }

    /**
     * Returns the offset
     */
    public final long getOffset()
    {
        return offset;
    }

    /**
     * Returns Reserved Words
     */
    public final int[] getReserved()
    {
        return reserved;
    }

    /**
     * Returns Entry Count
     */
    public final byte getCount()
    {
        return count;
    }

    /**
     * Returns Byte Array
     */
    public final byte[] toBytes()
    {
        byte[] data = null;

        final MemoryStream stream = new MemoryStream();
        try
        {
            final BinaryWriter writer = new BinaryWriter(stream);

            writer.write((byte)0x7C);
            writer.write(this.getCount());

            final int[] reserved = getReserved();

            for (int bits : reserved)
            {
                writer.write(bits);
            }

            writer.write(offset);
            writer.write(block.getValue());

            writer.write(0L);

            for (final TableEntry entry : this.getEntries())
            {
                writer.write(entry.getHash());
                writer.write(entry.getIndex());
                writer.write(entry.getFlags());
                writer.write(entry.getKind());
            }

            writer.flush();

            data = stream.toArray();
        }
        finally
        {
            if (stream != null)
            {
                stream.dispose();
            }
        }
        return data;
    }

    /**
     * Sets the packed flags from a value
     */
    public final void setBlock(long value)
    {
        block = new PackedFlags(value);
    }
}
