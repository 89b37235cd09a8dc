/*
 * Holds one transfer curve as a table of 16-bit entries scaled to 0..1 and maps a 0..1 input
 * through it. An empty table means identity, a single entry is a gamma exponent, and longer tables
 * are sampled with linear interpolation.
 */
package com.belvovio.parser.internal.imaging.common.core.support.icc;

import com.belvovio.parser.internal.conversion.MathHelper;
import com.belvovio.parser.internal.imaging.common.core.support.numeric.NumericConverter;

/**
 * Provides access to the \c curveType tag.
 */
class CurveTag extends TransferCurve
{

    /**
     * Creates an empty \c curveType tag.
     */
    public CurveTag()
    {
    }

    @Override
    public void read(DataReader info)
    {
        this.tagType = NumericConverter.castToInt(Long.valueOf(info.readUInt32()), 10);
        this.validateType();
        this.offset = info.readUInt32();
        // The entry count is read as an unsigned 32-bit number and cast to int;
        // readU16Fixed16Array rejects a negative count with IccDataException.
        this.table = info.readU16Fixed16Array(NumericConverter.castToInt(Long.valueOf(info.readUInt32()), 10));
    }

    @Override
    protected void validateType()
    {
        if (this.tagType != 0x63757276) // 'curv'
        {
            throw new IccDataException();
        }
    }

    @Override
    public boolean isInverted()
    {
        if (this.getTable().length == 0)
        {
            return true;
        }
        if (this.getTable().length == 1)
        {
            // The single entry was divided by 65535 on read, so multiplying back and dividing by
            // 256 gives the exponent as an 8.8 fixed value; a raw 256 gives exactly 1.0.
            return ColorUtil.isNearOne(this.table[0] * 65535 / 256);
        }
        int maxIndex = this.table.length - 1;
        for (int i = 0; i < this.table.length; i++)
        {
            if (MathHelper.abs(this.table[i] - ((float)i / (float)maxIndex)) > 0.0000001f)
            {
                return false;
            }
        }

        return true;
    }


    @Override
    public float evaluate(float value)
    {
        if (value < 0)
        {
            value = 0;
        }
        if (value > 1)
        {
            value = 1;
        }
        if (this.table.length == 0)
        {
            return value;
        }
        if (this.table.length == 1)
        {
            return (float)MathHelper.pow(value, (float)(this.table[0] * 65535.0 / 256.0));
        }

        int lastIndex = this.table.length - 1;

        // For a five-entry table and value 0.6, value*lastIndex is 2.4; if the cast yields 2,
        // entries 2 and 3 are blended with weight 0.4. Value 1.0 yields lastIndex and is handled
        // separately, so prevIndex + 1 never passes the end.
        int prevIndex = NumericConverter.castToInt(Float.valueOf(value * lastIndex), 13);
        if (prevIndex != lastIndex)
        {
            float delta = value * lastIndex - prevIndex;
            float result = this.table[prevIndex] + (this.table[prevIndex + 1] - this.table[prevIndex]) * delta;
            if (result > 1.0f)
            {
                result = 1.0f;
            }
            return result;
        }
        else
        {
            return this.table[prevIndex];
        }
    }
}
