/*
 * Reads a section of known total size: a common header, flags and a contour, then a brush that is
 * given the byte count left in the section.
 */
package com.belvovio.parser.internal.metafile.records4;

import com.belvovio.parser.internal.lib.core.imaging.internal.headers.HeaderReader;
import com.belvovio.parser.internal.lib.core.imaging.internal.records.Brush;
import com.belvovio.parser.internal.lib.core.imaging.internal.records.Contour;
import com.belvovio.parser.internal.lib.core.imaging.internal.records.Record;
import com.belvovio.parser.internal.lib.core.imaging.internal.records.SizedSection;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;

public class SizedSectionReader extends RecordReader
{
    private final int size;

    public SizedSectionReader(int size)
    {
        this.size = size;
    }

    public Record read(BinaryRecordReader reader)
    {
        SizedSection sizedSection = new SizedSection();
        // Taken before the header so the header, flags and contour all count against the section
        // size.
        long start = reader.getBaseStream().getPosition();
        sizedSection.setHeader(HeaderReader.read(reader));
        sizedSection.setFlags(reader.readInt32());

        Contour contour = (Contour)new ContourReader().read(reader);
        sizedSection.setContour(contour);

        // The brush takes the bytes of the section that are left.
        int len = size - (int)(reader.getBaseStream().getPosition() - start);
        // For example, size 120 with 40 bytes already read gives the brush reader a length of 80.
        Brush brush = (Brush)new BrushReader(len).read(reader);
        sizedSection.setBrush(brush);
        return sizedSection;
    }
}
