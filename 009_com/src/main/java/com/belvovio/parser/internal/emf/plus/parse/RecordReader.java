/*
 * Reads a record type code, then a body chosen by that code. Codes 1 to 5 go to a LengthResolver,
 * and two large codes go to frame or image object readers. Any other code leaves the body null,
 * and only the type field is consumed.
 */
package com.belvovio.parser.internal.emf.plus.parse;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.engine.imaging.metafile.objects.FrameBody;
import com.belvovio.parser.internal.core.engine.imaging.metafile.objects.MetaRecord;
import com.belvovio.parser.internal.core.engine.imaging.metafile.objects.RecordBody;

class RecordReader {
    public static MetaRecord readRecord(BinaryReader reader) {
        MetaRecord record = new MetaRecord();
        record.setType(reader.readInt32());

        RecordBody body = null;

        switch (record.getType()) {
            // Each code from 1 to 5 builds a LengthResolver with the code minus one; for example,
            // code 3 uses 2.
            case 1:
                body = new LengthResolver(0).read(reader);
                break;
            case 2:
                body = new LengthResolver(1).read(reader);
                break;
            case 3:
                body = new LengthResolver(2).read(reader);
                break;
            case 4:
                body = new LengthResolver(3).read(reader);
                break;
            case 5:
                body = new LengthResolver(4).read(reader);
                break;
            // 268435456 is 0x10000000, and the next case is 0x10000001; this case wraps the frame
            // in a FrameBody.
            case 268435456:
                FrameBody frame = new FrameBody();
                frame.setFrame(TiffEmptyFrame.readFrame(reader));
                body = frame;
                break;
            case 268435457:
                body = ImageObjectReader.readImageObject(reader);
                break;
        }

        record.setBody(body);

        return record;
    }
}
