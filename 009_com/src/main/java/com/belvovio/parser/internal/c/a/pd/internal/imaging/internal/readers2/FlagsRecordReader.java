package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.readers2;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.reading.CcittReader;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.handlers.RecordHandler;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.handlers.RecordHandlerBase;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.data.DataReader;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.drawing3.Annotation;

public class FlagsRecordReader extends RecordHandlerBase implements RecordHandler<Annotation>
{
    /**
     * Reads the values and then the brush but no lock flag, so Locked stays true as set by
     * readValues.
     */
    @Override
    public final void read(CcittReader reader, Annotation record)
    {
        readValues(reader, record);

        // set brush
        record.setFill(reader.getReader().readBrush());
    }

    /// <summary>
    /// Reads next annotation's record from stream determined by <paramref name="attr"/> byte.
    /// </summary>
    /// <param name="reader">Source of the record data.</param>
    /// <param name="record">Annotation that receives the values.</param>
    /// <param name="attr">1 for the values, 2 for the brush, 5 for the lock flag; others are ignored.</param>
    /// <param name="length">Length of the attribute in the stream; not used here.</param>
    @Override
    public final void read(CcittReader reader, Annotation record, byte attr, int length)
    {
        // Attr 1 resets the lock to true, so attr 5 must come after attr 1 for its flag to take
        // effect.
        switch (attr)
        {
            case 1:

                // read annotation values
                readValues(reader, record);
                break;

            case 2:
                // read brush
                record.setFill(reader.getReader().readBrush());
                break;
            case 5:

                // read lock flag
                readFlag(reader, record);
                break;
            default:
                break;
        }
    }


    @Override
    public final void write(CcittReader reader, Annotation data, int length)
    {
        reader.getWriter().write(data);
    }


    /**
     * The stream order is row and column as 16-bit values, duration and offset as 32-bit values,
     * and then the label string.
     */
    private static void readValues(CcittReader reader, Annotation record)
    {
        DataReader dreader = reader.getReader();

        // row, column, duration, offset, label
        int row = dreader.readUShort();
        int column = dreader.readUShort();
        long duration = dreader.readUInt();
        long offset = dreader.readUInt();

        record.setRow(row);
        record.setColumn(column);

        record.setDuration(duration);
        record.setOffset(offset);

        // read and set label
        String label = dreader.readString();
        record.setLabel(label);

        // lock flag by default is true
        record.setLocked(true);
    }

    /**
     * The flag is a single byte. The mask maps it to 0..255, so 0x80 reads as 128 and counts as
     * locked, rather than -128 counting as unlocked.
     */
    private static void readFlag(CcittReader reader, Annotation record)
    {
        // flag                         1 byte
        int flag = reader.getReader().readByte() & 0xFF;
        boolean isLocked = flag > 0;
        record.setLocked(isLocked);
    }
}
