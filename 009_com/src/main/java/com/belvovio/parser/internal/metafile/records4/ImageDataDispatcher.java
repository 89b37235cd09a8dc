/*
 * Reads an image record header and a type value, then dispatches on the type to read the matching
 * image data. Type 1 is read as a bitmap body and type 2 as a bitmap. The result, which can be
 * null, is stored on the record and returned.
 */
package com.belvovio.parser.internal.metafile.records4;

import com.belvovio.parser.internal.lib.core.imaging.internal.diagnostics.DebugLog;
import com.belvovio.parser.internal.lib.core.imaging.internal.errors.ImageFormatException;
import com.belvovio.parser.internal.lib.core.imaging.internal.headers.HeaderReader;
import com.belvovio.parser.internal.lib.core.imaging.internal.records.Bitmap;
import com.belvovio.parser.internal.lib.core.imaging.internal.records.BitmapBody;
import com.belvovio.parser.internal.lib.core.imaging.internal.records.ImageData;
import com.belvovio.parser.internal.lib.core.imaging.internal.records.ImageRecord;
import com.belvovio.parser.internal.lib.core.imaging.internal.records.Record;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.lib.core.imaging.internal.types.ImageDataType;
import com.belvovio.parser.internal.lib.core.imaging.ms.System.ConstantValue;
import com.belvovio.parser.internal.lib.core.imaging.ms.System.Strings;

public class ImageDataDispatcher extends RecordReader
{
    public Record read(BinaryRecordReader reader)
    {
        ImageRecord dispatcher = new ImageRecord();
        dispatcher.setHeader(HeaderReader.read(reader));
        dispatcher.setType(reader.readUInt32() & 0xFFFFFFFFL);

        ImageData body = null;

        // Only the low 32 bits decide; any type outside 0 to 2 stops parsing with
        // ImageFormatException.
        switch ((int)dispatcher.getType())
        {
            case 0:
                // Type 0 only logs a warning and reads no body, so the stream stays just after the
                // type field and no exception is raised.
                DebugLog.warn(Strings.concat("Unknown image type: ",
                        ConstantValue.getName(ImageDataType.class, dispatcher.getType())));
                break;
            case 1:
                body = (BitmapBody)new BitmapBodyReader().read(reader);
                break;
            case 2:
                body = (Bitmap)new BitmapReader().read(reader);
                break;
            default:
                throw new ImageFormatException(Strings.concat("Unknown image type: ",
                        ConstantValue.getName(ImageDataType.class, dispatcher.getType())));
        }

        // Callers must allow null image data here, which happens for type 0.
        dispatcher.setImageData(body);
        return dispatcher;
    }
}
