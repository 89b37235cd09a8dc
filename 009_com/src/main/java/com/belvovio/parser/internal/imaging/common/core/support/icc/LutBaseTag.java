/*
 * Reads a lookup-table transform tag whose sections are located by five offsets counted from the
 * start of the tag. Each non-zero offset is visited in turn to load a set of curves, a matrix of
 * twelve s15Fixed16 values, a colour lookup table, or another set of curves; a zero offset leaves
 * that section out. Curve sets are read as consecutive 'curv' or 'para' tags, each padded to four
 * bytes.
 */
package com.belvovio.parser.internal.imaging.common.core.support.icc;

import com.belvovio.parser.internal.imaging.common.core.support.numeric.NumericConverter;
import com.belvovio.parser.internal.exceptions.NotSupportedException2;

/**
 * Provides access to the \c lutAToBType and \c lutBToAType tags.
 */
class LutBaseTag extends AbstractColorTransform
{
    /**
     * Holds the 16-bit value stored after the two channel-count bytes.
     */
    private int inputChannels;

    @Override
    public void read(DataReader info)
    {
        // Captured before the type field, because every section offset is relative to the tag's
        // first byte.
        long pos = info.getPosition();
        this.tagType = NumericConverter.castToInt(Long.valueOf(info.readUInt32()), 10);
        this.validateType();
        this.offset = info.readUInt32();
        this.inputChannelCount = info.readByte();
        this.outputChannelCount = info.readByte();
        this.inputChannels = info.readUInt16();
        // Offsets in the order read: curves for tablesC, the matrix, curves for tablesB, the
        // lookup table, then curves for tablesA.
        long[] offsets = info.readUInt32Array(5);
        if (NumericConverter.castToLong(Long.valueOf(offsets[0]), 10) != 0)
        {
            info.setPosition(pos + NumericConverter.castToLongValue(Long.valueOf(offsets[0]), 10));
            readCurves(this.getTablesC(), info);
        }
        if (NumericConverter.castToLong(Long.valueOf(offsets[1]), 10) != 0)
        {
            info.setPosition(pos + NumericConverter.castToLongValue(Long.valueOf(offsets[1]), 10));
            this.setMatrix(info.readS15Fixed16Array(12));
        }
        if (NumericConverter.castToLong(Long.valueOf(offsets[2]), 10) != 0)
        {
            info.setPosition(pos + NumericConverter.castToLongValue(Long.valueOf(offsets[2]), 10));
            readCurves(this.getTablesB(), info);
        }
        if (NumericConverter.castToLong(Long.valueOf(offsets[3]), 10) != 0)
        {
            info.setPosition(pos + NumericConverter.castToLongValue(Long.valueOf(offsets[3]), 10));
            this.createClut((byte)0, (byte)0).read(info);
        }
        if (NumericConverter.castToLong(Long.valueOf(offsets[4]), 10) != 0)
        {
            info.setPosition(pos + NumericConverter.castToLongValue(Long.valueOf(offsets[4]), 10));
            readCurves(this.getTablesA(), info);
        }
    }

    @Override
    protected void validateType()
    {
        // Only 'mBA ' passes here; ColorantOrderTag overrides this check for 'mAB '.
        if (this.tagType != 0x6D424120) // 'mBA '
        {
            throw new IccDataException();
        }
    }

    private static void readCurves(TransferCurve[] curves, DataReader info)
    {
        long start = info.getPosition();
        for (byte i = 0; NumericConverter.castToInt(Byte.valueOf(i), 6) < curves.length; i++)
        {
            long pos = info.getPosition();
            // The type is peeked and the position restored, so the curve's own read method still
            // sees its type field.
            int type = NumericConverter.castToInt(Long.valueOf(info.readUInt32()), 10);
            info.setPosition(pos);
            // only 'curv' and 'para' curves are allowed here
            if (type != 0x63757276 && type != 0x70617261)
            {
                throw new NotSupportedException2("Only CurveType and ParametricCurveType tags can be here");
            }
            curves[NumericConverter.castToInt(Byte.valueOf(i), 6)] = (TransferCurve)TagBase.createTag(type);
            // After each read, the position is rounded up to a multiple of four counted from
            // start; a curve ending 14 bytes past start moves on to 16.
            curves[NumericConverter.castToInt(Byte.valueOf(i), 6)].read(info);
            // each curve is padded to a four-byte boundary
            info.setPosition(start + ((info.getPosition() - start + 3) & ~3L));
        }
    }
}
