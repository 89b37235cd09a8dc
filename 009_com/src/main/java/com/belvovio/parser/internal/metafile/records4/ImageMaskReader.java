/*
 * Reads two typed brushes in sequence and pairs them with a size given by the caller rather than
 * read from the stream.
 */
package com.belvovio.parser.internal.metafile.records4;

import com.belvovio.parser.internal.lib.core.imaging.internal.records.ImageMask;
import com.belvovio.parser.internal.lib.core.imaging.internal.records.Record;
import com.belvovio.parser.internal.lib.core.imaging.internal.records.TypedBrush;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;

public class ImageMaskReader extends RecordReader
{
    /**
     * TypedBrushReader supplies this, mapping brush types 1 to 5 onto sizes 0 to 4.
     */
    private final int size;

    public ImageMaskReader(int size)
    {
        this.size = size;
    }

    public Record read(BinaryRecordReader reader)
    {
        ImageMask imageMask = new ImageMask();
        // A nested brush of a mask type builds another ImageMaskReader, so masks can nest as deep
        // as the data goes.
        imageMask.setFirstBrush((TypedBrush)new TypedBrushReader().read(reader));
        imageMask.setSecondBrush((TypedBrush)new TypedBrushReader().read(reader));
        imageMask.setSize(size);
        return imageMask;
    }
}
