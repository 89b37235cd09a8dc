/*
 * Splits a packed integer into flags and type whenever setPacked runs.
 */
package com.belvovio.parser.internal.emf.emfplus.objects;

public final class EmfPlusPackedHeader extends EmfPlusFlaggedBase
{
    private int packed;
    private int flags;
    private int type;

    public EmfPlusPackedHeader()
    {
    }

    public int getPacked()
    {
        return packed;
    }

    public void setPacked(int value)
    {
        // For example, 0x15A is stored whole but yields flags 5 and type 10; the shift binds
        // before the mask, and bits above 7 reach neither value.
        packed = value;
        // bits 4-7 hold the flags, bits 0-3 the type
        flags = packed >> 4 & 0xF;
        type = packed & 0xF;
    }

    public int getType()
    {
        return type;
    }

    public int getFlags()
    {
        return flags;
    }
}
