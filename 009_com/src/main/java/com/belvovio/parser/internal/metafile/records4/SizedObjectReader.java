/*
 * Reads a declared size, then a pen, and checks that the pen consumed exactly that many bytes.
 */
package com.belvovio.parser.internal.metafile.records4;

import com.belvovio.parser.internal.lib.core.imaging.internal.errors.ImageFormatException;
import com.belvovio.parser.internal.lib.core.imaging.internal.records.Pen;
import com.belvovio.parser.internal.lib.core.imaging.internal.records.Record;
import com.belvovio.parser.internal.lib.core.imaging.internal.records.SizedObject;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;

public class SizedObjectReader extends RecordReader
{
    public Record read(BinaryRecordReader reader)
    {
        SizedObject sizedObject = new SizedObject();
        sizedObject.setSize(reader.readInt32());
        // Recorded after the size field, so the size counts only the pen's bytes.
        long position = reader.getBaseStream().getPosition();
        sizedObject.setPen((Pen)new PenReader().read(reader));
        int readedBytes = (int)(reader.getBaseStream().getPosition() - position);
        // Any mismatch throws: with size 24, a pen that reads 24 bytes passes, while 20 or 28 both
        // fail.
        if (sizedObject.getSize() != readedBytes)
            throw new ImageFormatException("Readed more bytes than the object size.");

        return sizedObject;
    }
}
