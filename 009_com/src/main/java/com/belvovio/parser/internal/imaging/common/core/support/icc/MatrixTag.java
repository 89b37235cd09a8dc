/*
 * Reads an 'mft1'-style lookup transform in stream order, with no seeking: header and channel
 * counts, a 3x3 matrix, two entry counts, input curves, the colour lookup table, then output
 * curves. setSpaces then either installs the matrix as a stage or, for other source spaces,
 * replaces it with a 1/65536 diagonal. Subclasses change only the entry count, entry width and
 * table precision.
 */
package com.belvovio.parser.internal.imaging.common.core.support.icc;

import com.belvovio.parser.internal.imaging.common.core.support.numeric.NumericConverter;

class MatrixTag extends AbstractColorTransform
{
    private byte channelCount;

    /**
     * 3x3 matrix array.
     */
    private float[] matrix2;


    @Override
    public void read(DataReader info)
    {
        this.tagType = NumericConverter.castToInt(Long.valueOf(info.readUInt32()), 10);
        this.validateType();
        this.offset = info.readUInt32();
        this.inputChannelCount = info.readByte();
        this.outputChannelCount = info.readByte();
        byte clutGridPoints = info.readByte();
        this.channelCount = info.readByte();
        this.matrix2 = info.readS15Fixed16Array(9);
        // The first count sizes the curves stored in tablesC and the second those in tablesA; here
        // both are a fixed 256 and no bytes are consumed.
        int tablesACount = this.readEntryCount(info);
        int tablesBCount = this.readEntryCount(info);
        this.readCurves(this.getTablesC(), info, tablesACount);
        this.createClut(clutGridPoints, this.getPrecision()).readClut(info);
        this.readCurves(this.getTablesA(), info, tablesBCount);
    }

    @Override
    protected void validateType()
    {
        if (this.tagType != 0x6D667431) // 'mft1'
        {
            throw new IccDataException();
        }
    }

    private void readCurves(TransferCurve[] curves, DataReader info, int count)
    {
        for (byte i = 0; NumericConverter.castToInt(Byte.valueOf(i), 6) < curves.length; i++)
        {
            // Curves are built directly from raw entry arrays rather than through CurveTag.read,
            // since these tables carry no type or count of their own.
            curves[NumericConverter.castToInt(Byte.valueOf(i), 6)] = (TransferCurve)TagBase.createTag(0x63757276); // 'curv'
            curves[NumericConverter.castToInt(Byte.valueOf(i), 6)].setTable(this.readEntries(info, count));
        }
    }

    @Override
    public void setSpaces(int spaceFrom, int spaceTo)
    {
        if (spaceFrom == 0x58595A20) // 'XYZ '
        {
            // The guard lets the swap happen once: afterwards tablesB is set, so a later call
            // leaves the curves and matrix as they are.
            if (this.tablesB == null && this.getCachedMatrix() == null)
            {
                this.tablesB = this.tablesC;
                this.tablesC = null;

                this.setMatrix(this.matrix2);
            }
        }
        else
        {
            /* diagonal matrix scaled by 1/65536 */
            final float xyz2Float = 1.0f / 65536.0f;
            // Only the stored array changes on this path; setMatrix is not called.
            this.matrix2[8] = xyz2Float;
            this.matrix2[4] = xyz2Float;
            this.matrix2[0] = xyz2Float;
            this.matrix2[7] = 0;
            this.matrix2[6] = 0;
            this.matrix2[5] = 0;
            this.matrix2[3] = 0;
            this.matrix2[2] = 0;
            this.matrix2[1] = 0;
        }

        super.setSpaces(spaceFrom, spaceTo);
    }

    protected int readEntryCount(DataReader info)
    {
        return 256;
    }


    protected float[] readEntries(DataReader info, int count)
    {
        return info.readU8Fixed8Array(NumericConverter.castToInt(Integer.valueOf(count), 8));
    }

    protected byte getPrecision()
    {
        return 1;
    }
}
