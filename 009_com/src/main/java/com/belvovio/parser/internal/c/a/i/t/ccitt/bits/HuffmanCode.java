/*
 * Holds one Huffman table entry: a code-kind byte, an extra byte, an int value and a private
 * RenderOptions instance. Entries come from fromArray, which reads one triple from a flat int
 * table, or from createDefault, which builds code 12 with zero extra and value. toString renders
 * the code through CodeKind and appends the value.
 */
package com.belvovio.parser.internal.c.a.i.t.ccitt.bits;

import com.belvovio.parser.internal.buffers.RenderOptions;
import com.belvovio.parser.internal.core.ported.lib.imaging.fax.CodeKind;
import com.belvovio.parser.internal.core.ported.lib.imaging.util.StringExtensions;
import com.belvovio.parser.internal.core.ported.lib.runtime.EnumExtensions;

/**
 * Huffman code.
 */
public class HuffmanCode
{
    private HuffmanCode(byte code, byte extra, int value, RenderOptions bits)
    {
        this.code = code;
        this.extra = extra;
        this.value = value;
        // The passed options are written into this entry's own final RenderOptions through copyTo,
        // not kept as a reference.
        bits.copyTo(this.bits);
    }

    public static HuffmanCode createDefault() {
        RenderOptions bits = new RenderOptions();
        bits.enabled = true;
        bits.name = null;
        return new HuffmanCode((byte)12, (byte)0, 0, bits.copy());
    }

    private final RenderOptions bits = new RenderOptions();

    private byte code;
    public byte getCode()
    {
        return code;
    }

    private byte extra;

    public byte getExtra()
    {
        return extra;
    }

    private int value;

    public int getValue()
    {
        return value;
    }

    /**
     * Index i reads values[3i], values[3i+1] and values[3i+2]; for example, index 2 reads offsets
     * 6, 7 and 8. Code and extra are narrowed to bytes, so table ints above 127 wrap to negative.
     */
    public static HuffmanCode fromArray(int[] values, int index)
    {
        int offset = 3 * index;
        byte code = (byte)values[offset];
        byte extra = (byte)values[offset + 1];
        int value = values[offset + 2];
        RenderOptions bits = new RenderOptions();
        bits.enabled = true;
        return new HuffmanCode(code, extra, value, bits.copy());
    }

    @Override
    public String toString()
    {
        return StringExtensions.concat(new Object[] {EnumExtensions.toString(CodeKind.class, code), Integer.valueOf(value)});
    }
}
