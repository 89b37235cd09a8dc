/*
 * Parses an object record into a Frame, builds the object with the reader chosen by the record's
 * object type, and stores it in the owner's record table under a key derived from the object id.
 * When the compressed flag is set, the payload is one chunk of a larger object. Chunks are
 * appended to a MemoryStream kept in the owner's object map under the low byte of the object id,
 * and the object is decoded only once the stored length reaches the declared total. Until then,
 * each call returns true with a Frame that has no content.
 */
package com.belvovio.parser.internal.c.a.i.t.records.handlers;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.lib.dotnet.system.diagnostics.DebugLog;
import com.belvovio.parser.internal.core.api.imaging.metafiles.exceptions.ParserException;
import com.belvovio.parser.internal.core.api.imaging.metafiles.objects.ObjectValue;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.emf.plus.parse.BitmapReader;
import com.belvovio.parser.internal.emf.plus.parse.BrushReader;
import com.belvovio.parser.internal.core.api.imaging.metafiles.readers.HeaderReader;
import com.belvovio.parser.internal.emf.plus.parse.ImageDataReader;
import com.belvovio.parser.internal.emf.plus.parse.ObjectDataReader;
import com.belvovio.parser.internal.emf.plus.parse.PathDataReader;
import com.belvovio.parser.internal.emf.plus.parse.PenDataReader;
import com.belvovio.parser.internal.emf.plus.parse.PenReader;
import com.belvovio.parser.internal.core.api.imaging.metafiles.readers.RgbReader;
import com.belvovio.parser.internal.c.a.i.t.records4.EmfPlusRecordHandler;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Frame;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Shape2;
import com.belvovio.parser.internal.c.a.i.t.util2.IntConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.io2.MemoryStream;
import com.belvovio.parser.internal.io2.Stream;

public class ObjectParser extends EmfPlusRecordHandler {
    @Override
    public boolean readRecord(Shape2[] recordRef, Stream stream) {
        Frame record = new Frame(recordRef[0]);
        BinaryReader reader = new BinaryReader(stream);
        int partialSize;
        int size;
        if (record.isCompressed()) {
            // Object split over several records: collect the chunks per object id until the whole object is there.
            record.setChunkSize(record.getDepth());
            // The first four bytes of the payload hold the total object size, so the chunk is the
            // record size minus 4. A record size of 104 gives a 100-byte chunk.
            int chunkSize = record.getSize() - 4;
            // The depth is saved as the chunk size on the line above because this line overwrites
            // it with the declared total size.
            record.setDepth(reader.readInt32());
            partialSize = record.getDepth();
            if (partialSize < 0)
                throw new ParserException("Object size is out of range.");
            // The chunk must fit in what remains of the stream, so a truncated record fails here
            // before any bytes reach the shared buffer.
            if (chunkSize < 0 || chunkSize > stream.getLength() - stream.getPosition())
                throw new ParserException("Object chunk size is out of range.");
            // The first chunk for an id creates the buffer, and later chunks whose id has the same
            // low byte find and extend it.
            if (!record.getOwner().getObjectMap().containsKey(record.getObjectId() & 0xff))
                record.getOwner().getObjectMap().set_Item(record.getObjectId() & 0xff, new MemoryStream());
            Stream objectStream = (Stream) record.getOwner().getObjectMap().get_Item(record.getObjectId() & 0xff);
            byte[] s_buffer = new byte[chunkSize];
            reader.read(s_buffer, 0, s_buffer.length);
            objectStream.write(s_buffer, 0, s_buffer.length);
            // Until the buffer holds the declared total, the record is returned without content
            // and the buffer stays in the map. For example, a 250-byte object sent in 100-byte
            // chunks completes on the third chunk.
            if (objectStream.getLength() < partialSize) {
                recordRef[0] = record;
                return true;
            }
            // Removing the entry lets the same id start a new object later.
            record.getOwner().getObjectMap().removeItemByKey(record.getObjectId() & 0xff);
            size = partialSize;
            // The writes left the position at the end, so the buffer is rewound, and the object is
            // then read from the assembled buffer rather than the record stream.
            objectStream.seek(0L, 0);
            reader = new BinaryReader(objectStream);
        } else {
            partialSize = record.getDepth();
            size = partialSize;
        }
        // The byte count checked after decoding is measured from the record stream's position
        // taken here.
        long pos = stream.getPosition();
        ObjectValue obj = null;
        // Type 0 and any type outside 1 to 9 throw a ParserException, and types 1 to 9 each map to
        // one reader.
        switch (record.getObjectType()) {
            default:
                throw new ParserException(StringHelper.concat(new String[]{"Unknown object type: ", IntConverter.toString(record.getObjectType())}));
            case 0:
                throw new ParserException("The object is not a valid object.");

            case 1:
                obj = new BrushReader(partialSize).readBrush(reader);
                break;

            case 2:
                obj = new RgbReader(partialSize).readRgb(reader);
                break;

            case 3:
                obj = HeaderReader.readHeaderRecord(reader);
                break;

            case 4:
                obj = PenDataReader.readPenData(reader);
                break;

            case 5:
                obj = new ImageDataReader(null, size, partialSize).readImageData(reader);
                break;

            case 6:
                obj = PenReader.readPen(reader);
                break;

            case 7:
                obj = BitmapReader.readBitmap(reader);
                break;

            case 8:
                obj = PathDataReader.readPathData(reader);
                break;

            case 9:
                obj = ObjectDataReader.readObjectData(reader);
                break;
        }

        record.setFrameContent(obj);
        // The object may not consume more than its declared size. More than four bytes left over
        // is only logged and is not treated as an error.
        int readedBytes = (int) (stream.getPosition() - pos);
        if (readedBytes > size)
            throw new ParserException("Stream position is out of object bounds.");

        {
            DebugLog.logIf(size - readedBytes > 4,
                    StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " Unparsed data remains in the stream. PartialSize = ", IntConverter.toString(size), ", ReadedBytes = ", IntConverter.toString(readedBytes)}));
        }

        // The decoded object is stored in the owner's record table, keyed by the object id passed
        // through TypeHelper.alignValue with 6.
        record.getOwner().getRecords().set_Item(TypeHelper.alignValue(record.getObjectId(), 6), obj);
        recordRef[0] = record;
        return true;
    }


}
