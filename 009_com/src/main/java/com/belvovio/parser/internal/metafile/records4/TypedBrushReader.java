/*
 * Reads a brush type and dispatches on it to read the matching body. Types 1 to 5 become image
 * masks with sizes 0 to 4, and two larger type values select the extended and alternate body
 * readers. An unmatched type reads nothing more and leaves the body null.
 */
package com.belvovio.parser.internal.metafile.records4;

import com.belvovio.parser.internal.lib.core.imaging.internal.records.AlternateBrushBody;
import com.belvovio.parser.internal.lib.core.imaging.internal.records.ExtendedBrushBody;
import com.belvovio.parser.internal.lib.core.imaging.internal.records.ImageMask;
import com.belvovio.parser.internal.lib.core.imaging.internal.records.Record;
import com.belvovio.parser.internal.lib.core.imaging.internal.records.TypedBrush;
import com.belvovio.parser.internal.lib.core.imaging.internal.records.TypedBrushBody;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;

public class TypedBrushReader extends RecordReader
{
    public Record read(BinaryRecordReader reader)
    {
        TypedBrush typedBrush = new TypedBrush();
        typedBrush.setType(reader.readUInt32() & 0xFFFFFFFFL);

        TypedBrushBody body = null;
        // The int cast works on the low 32 bits, so the masked long compares cleanly against these
        // constants.
        switch ((int)typedBrush.getType())
        {
            case 0x00000001:
                // The mask size is one less than the type: type 3 builds a mask of size 2.
                body = (ImageMask)new ImageMaskReader(0).read(reader);
                break;
            case 0x00000002:
                body = (ImageMask)new ImageMaskReader(1).read(reader);
                break;
            case 0x00000003:
                body = (ImageMask)new ImageMaskReader(2).read(reader);
                break;
            case 0x00000004:
                body = (ImageMask)new ImageMaskReader(3).read(reader);
                break;
            case 0x00000005:
                body = (ImageMask)new ImageMaskReader(4).read(reader);
                break;
            case 0x10000000:
                body = (ExtendedBrushBody)new ExtendedBrushBodyReader().read(reader);
                break;
            case 0x10000001:
                body = (AlternateBrushBody)new AlternateBrushBodyReader().read(reader);
                break;
        }

        // Callers must allow a null body, which occurs for any type not listed above.
        typedBrush.setBody(body);
        return typedBrush;
    }
}
