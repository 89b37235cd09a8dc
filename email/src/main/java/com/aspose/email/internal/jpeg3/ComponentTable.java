/*
 * Holds one Huffman table of a JPEG DHT segment and derives its encoding and decoding arrays. The
 * inputs are the number of codes for each bit length from 1 to 16 and the symbol list. build
 * derives, in order, each position's code length, the canonical codes, per-length limits,
 * symbol-to-code maps and an 8-bit lookup table, each step reading arrays made by earlier ones.
 * readTables parses every table of one DHT segment and builds each; writeTables serialises tables
 * back into one segment.
 */
package com.aspose.email.internal.jpeg3;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

public class ComponentTable
{

    /**
     * Table class in the high four bits and id in the low four; 0x11 is class 1, id 1.
     */
    public byte typeAndId;
    /**
     * Index 1 to 16 holds how many codes have that bit length; index 0 is unused.
     */
    private byte[] bitCounts;

    private int[] codeBySymbol = new int[256];
    private int[] lengthBySymbol = new int[256];
    private int[] codes;
    private byte[] sizes;
    private byte[] symbols = new byte[256];
    private byte lastIndex;
    /**
     * For each 8-bit prefix, the length of the code it begins with, or 0 when no code of 8 bits or
     * fewer matches; lookupValues holds the matching symbol.
     */
    private int[] lookupBits = new int[256];
    private int[] lookupValues = new int[256];
    /**
     * Largest code of each length, or -1 for lengths with no codes.
     */
    private int[] maxCodes;
    private short[] valPtr;
    /**
     * Per length, position of its first code minus that code, so a code's symbol position is code
     * + valOffset[length].
     */
    private int[] valOffset;

    private boolean needsRebuild;

    public ComponentTable()
    {
        this.bitCounts = new byte[17];
    }

    public ComponentTable(byte tableClass, byte id, byte[] bitCounts, byte[] symbols)
    {
        setId(id);
        setTableClass(tableClass);
        this.bitCounts = bitCounts;
        this.symbols = symbols;
        build();
    }

    public byte[] getBitCounts()
    {
        return bitCounts;
    }

    public byte getId()
    {
        return (byte) (typeAndId & 0xff & 0x0F);
    }

    public void setId(byte value)
    {
        // Keeps the class bits and ORs in value, so value must fit in four bits.
        typeAndId = (byte) ((byte) (typeAndId & 0xff & 0xF0) | (byte) (value & 0xff));
    }

    public int[] getCodeBySymbol()
    {
        return codeBySymbol;
    }

    public int[] getLengthBySymbol()
    {
        return lengthBySymbol;
    }

    public byte[] getSymbols()
    {
        return symbols;
    }

    public int[] getLookupBits()
    {
        return lookupBits;
    }

    public int[] getMaxCodes()
    {
        return maxCodes;
    }

    public boolean isNeedsRebuild()
    {
        return needsRebuild;
    }

    public byte getTableClass()
    {
        return (byte) ((typeAndId & 0xFF) >> 4);
    }

    public void setTableClass(byte value)
    {
        // ORs the class into the high nibble without clearing it, so those bits are expected to be
        // zero, as on a fresh table.
        typeAndId = (byte) ((typeAndId & 0xFF) | ((value & 0xFF) << 4));
    }

    public int[] getValOffset()
    {
        return valOffset;
    }

    public void build()
    {
        // Order matters: sizes feed the codes, and the codes feed the limits, symbol maps and
        // lookup.
        buildSizes();
        buildCodes();
        buildLimits();
        buildSymbolTables();
        buildLookup();
    }

    /// <summary>
    /// Read all DHT segments.
    /// </summary>
    public static ComponentTable[] readTables(ByteSink reader)
    {
        int count;
        int i;

        List<ComponentTable> list = new List<ComponentTable>();
        byte marker = (byte) reader.readByte();
        byte id = (byte) reader.readByte();
        if ((marker & 0xFF) != 255 || id != -60)
            throw new com.aspose.email.system.exceptions.Exception("Corrupt DHT table segment.");

        int length = reader.readUInt16();

        // we have at least one table, so loop through the segment
        int bytesRead = 2;
        // bytesRead starts at 2 because the length counts its own two bytes; each table adds 1 +
        // 16 + count, so a segment with one 12-symbol table has length 31.
        while (bytesRead < (length & 0xFFFF))
        {
            ComponentTable table = new ComponentTable();
            table.typeAndId = (byte) reader.readByte();
            bytesRead += 1;
            count = 0;
            for (i = 1; i <= 16; i++)
            {
                table.bitCounts[i] = (byte) reader.readByte();
                count += table.bitCounts[i] & 0xFF;
            }
            bytesRead += 16;
            // More than 256 codes would overrun the 256-entry symbols array.
            if (count > 256)
                throw new com.aspose.email.system.exceptions.Exception("Corrupt DHT table segment.");
            for (i = 0; i < count; i++)
            {
                table.symbols[i] = (byte) reader.readByte();
            }
            bytesRead += count;
            table.build();

            list.addItem(table);
        }

        return list.toArray(new ComponentTable[0]);
    }

    public static void writeTables(ByteSink writer, ComponentTable[] tables)
    {
        // Tables are buffered first because the segment length must be written before them.
        MemoryStream memStream = new MemoryStream();
        writer.writeByte((byte) 0xFF);
        writer.writeByte((byte) -60);

        for (ComponentTable table : tables)
        {
            memStream.writeByte(table.typeAndId);
            int numCodes = 0;
            for (int i = 1; i <= 16; i++)
            {
                memStream.writeByte(table.bitCounts[i]);
                numCodes += table.bitCounts[i] & 0xFF;
            }

            for (int i = 0; i < numCodes; i++)
            {
                memStream.writeByte(table.symbols[i]);
            }

            table.needsRebuild = true;
        }

        // the segment length includes its own two bytes
        writer.writeUInt16((int) (memStream.getLength() + 2));
        writer.writeBytes(memStream.toArray());
    }

    /// <summary>
    /// Generate encoding tables.
    /// </summary>
    private void buildCodes()
    {
        codes = new int[257];
        int code = 0;
        int size = sizes[0] & 0xFF;
        int index = 0;
        // Canonical codes: codes of one length are consecutive, and each step to the next length
        // doubles the next code, so lengths [2, 2, 3] get codes 0, 1 and 4.
        while (sizes[index] != 0)
        {
            while ((sizes[index] & 0xFF) == size)
            {
                codes[index++] = code;
                code++;
            }
            code <<= 1;
            size++;
        }
    }

    /// <summary>
    /// Generate decoding tables.
    /// </summary>
    private void buildLookup()
    {
        Array.clear(Array.boxing(getLookupBits()), 0, Array.boxing(getLookupBits()).getLength());
        int code = 0;
        for (int bits = 1; bits <= 8; bits++)
        {
            for (int n = 1; n <= (bitCounts[bits] & 0xFF); n++, code++)
            {
                // A code of length bits fills all 2^(8 - bits) prefixes that begin with it; code 4
                // of length 3 fills entries 128 to 159.
                int index = codes[code] << (8 - bits);
                // Codes that would need more than 256 prefixes are rejected as corrupt.
                if (index + (1 << (8 - bits)) > 256)
                    throw new com.aspose.email.system.exceptions.Exception("Corrupt DHT table segment.");
                for (int k = 1 << (8 - bits); k > 0; k--)
                {
                    lookupBits[index] = (short) bits;
                    lookupValues[index] = symbols[code] & 0xFF;
                    index++;
                }
            }
        }
    }

    /// <summary>
    /// Generate size table.
    /// </summary>
    private void buildSizes()
    {
        sizes = new byte[257];
        // Lists each position's code length in order and ends the list with 0; lastIndex keeps the
        // symbol count.
        byte index = 0;
        for (byte i = 1; (i & 0xFF) <= 16; i++)
            for (int j = 1; j <= (bitCounts[i & 0xFF] & 0xFF); j++)
                sizes[index++ & 0xFF] = i;
        sizes[index & 0xFF] = 0;
        lastIndex = index;
    }

    /// <summary>
    /// Builds the max code and value offset arrays.
    /// </summary>
    private void buildLimits()
    {
        valPtr = new short[18];
        maxCodes = new int[18];
        valOffset = new int[18];

        int index = 0;
        for (int i = 1; i <= 16; i++)
        {
            if (bitCounts[i] != 0)
            {
                // For lengths [2, 2, 3]: length 2 gets offset 0 and max code 1, length 3 gets
                // offset 2 - 4 = -2 and max code 4, so code 4 maps to position 2.
                valOffset[i] = index - codes[index];
                index += bitCounts[i] & 0xFF;
                maxCodes[i] = codes[index - 1];
            }
            else
                maxCodes[i] = -1;
        }
        // Ensures huff decode terminates.
        maxCodes[17] = Integer.MAX_VALUE;
    }

    private void buildSymbolTables()
    {
        codeBySymbol = new int[257];
        lengthBySymbol = new int[257];

        // Inverts the table for encoding; symbols absent from the table keep code 0 and length 0.
        for (int i = 0; i < (lastIndex & 0xFF); i++)
        {
            int symbol = symbols[i] & 0xFF;
            codeBySymbol[symbol] = codes[i];
            lengthBySymbol[symbol] = sizes[i] & 0xFF;
        }
    }
}
