/*
 * A layer-info record that reports a fixed numeric identifier and passes its 64-bit flag to
 * FlagBlock; the no-argument form uses false.
 */
package com.belvovio.parser.internal.psd.layerinfo;

public class TypedRecord extends FlagBlock
{

    public TypedRecord(boolean is64bit)
    {
        super(is64bit);
    }

    public TypedRecord()
    {
        this(false);
    }

    @Override
    public int getId()
    {
        // 'clbl'
        return 1668047468;
    }
}
