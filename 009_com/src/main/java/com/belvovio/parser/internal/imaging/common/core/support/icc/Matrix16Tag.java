/*
 * Variant of MatrixTag for 'mft2' tags: curve entry counts are stored as 16-bit numbers, and
 * entries and the lookup table use two bytes per value.
 */
package com.belvovio.parser.internal.imaging.common.core.support.icc;

import com.belvovio.parser.internal.imaging.common.core.support.numeric.NumericConverter;

class Matrix16Tag extends MatrixTag
{
    /**
     * Reports empty regardless of the data read.
     */
    @Override
    public boolean isEmpty()
    {
        return true;
    }

    @Override
    protected void validateType()
    {
        if (this.tagType != 0x6D667432) // 'mft2'
        {
            throw new IccDataException();
        }
    }

    @Override
    protected int readEntryCount(DataReader info)
    {
        return info.readUInt16();
    }

    @Override
    protected float[] readEntries(DataReader info, int count)
    {
        return info.readU16Fixed16Array(NumericConverter.castToInt(Integer.valueOf(count), 8));
    }

    @Override
    protected byte getPrecision()
    {
        return 2;
    }
}
