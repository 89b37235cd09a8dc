/*
 * Decodes and encodes a record that carries one graphics object, dispatching on the object type to
 * one codec per kind, 1 to 9. Type 0 and any other value throw GifException. read measures the
 * bytes the codec consumed, checks them against the object size and skips to a 4-byte boundary;
 * write pads its own output with zero bytes. When the record has an object id, read also uses the
 * shared ObjectTable: the low flag byte selects a primary-object entry, the context index and the
 * secondary map decide what happens to it afterwards.
 */
package com.belvovio.parser.internal.emfplus.handlers;

import com.belvovio.parser.internal.core.lib.imaging.exceptions.imageformats.GifException;
import com.belvovio.parser.internal.core.graphics.imaging.formats.emf.emfplus.objects.Document2;
import com.belvovio.parser.internal.core.graphics.imaging.formats.emf.emfplus.objects.EmfPlusBrush;
import com.belvovio.parser.internal.core.graphics.imaging.formats.emf.emfplus.objects.EmfPlusBrushExt;
import com.belvovio.parser.internal.emf.emfplus.objects.EmfPlusBufferInfo;
import com.belvovio.parser.internal.emf.emfplus.objects.EmfPlusDataBlock;
import com.belvovio.parser.internal.emf.emfplus.objects.EmfPlusFont;
import com.belvovio.parser.internal.emf.emfplus.objects.EmfPlusImageObject;
import com.belvovio.parser.internal.core.graphics.imaging.formats.emf.emfplus.objects.EmfPlusObjectArray;
import com.belvovio.parser.internal.core.graphics.imaging.formats.emf.emfplus.objects.EmfPlusPathObject;
import com.belvovio.parser.internal.emf.emfplus.objects.EmfPlusTypedObject;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusDrawImageRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.imaging.engine.core.common.emfplus.EmfPlusRecordBase;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.emfplus.codec.BrushCodec;
import com.belvovio.parser.internal.emfplus.codec.BrushCodec3;
import com.belvovio.parser.internal.emfplus.codec.EmfPlusPathCodec;
import com.belvovio.parser.internal.emfplus.codec.FontCodec;
import com.belvovio.parser.internal.emfplus.codec.ImageCodec;
import com.belvovio.parser.internal.emfplus.codec.ImageDataCodec;
import com.belvovio.parser.internal.emfplus.codec.ImageInfoCodec;
import com.belvovio.parser.internal.emfplus.codec.ObjectArrayCodec;
import com.belvovio.parser.internal.emfplus.codec.PenObjectCodec;
import com.belvovio.parser.internal.core.lib.dotnet.system.diagnostics.DebugLog;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.IntConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

public class ObjectRecordHandler extends EmfPlusRecordBase {
    @Override
    public boolean read(EmfPlusRecord[] value, BinaryReader reader, ObjectTable context) {
        // value[0] is only overwritten after decoding and the bounds check pass, so a thrown
        // GifException leaves the caller's element unchanged.
        EmfPlusDrawImageRecord record = new EmfPlusDrawImageRecord(value[0]);

        int dataSize = 0;
        int totalSize = 0;
        EmfPlusTypedObject secondary = null;

        // With an object id, the payload starts with a 4-byte object size, so totalSize becomes
        // the data size minus 4; a data size of 100 gives 96. dataSize is read back from the
        // record after the object size is stored. Without an id, both sizes equal the record's
        // data size.
        if (record.hasObjectId()) {
            record.setTotalSize(record.getDataSize());
            totalSize = record.getTotalSize();

            totalSize -= 4;
            record.setObjectSize(reader.readInt32());
            dataSize = record.getDataSize();

            // The low 8 bits of the flags index the object table; flags of 773 give 773 & 255 = 5.
            // An existing primary entry at that index becomes secondary, and if there is none, the
            // index is kept in the context for the check after decoding.
            int index = record.getFlags() & 255;
            if (context.getPrimaryObjects().containsKey(index)) {
                secondary = (EmfPlusTypedObject) context.getPrimaryObjects().get(index);

            } else {
                context.setIndex((short) index);
            }
        } else {
            totalSize = record.getDataSize();
            dataSize = totalSize;
        }

        Stream stream = reader.getBaseStream();
        long startOffset = stream.getPosition();

        EmfPlusTypedObject data = null;

        switch (record.getObjectType()) {
            case 0:
                throw new GifException("The object is not a valid object.");

            case 1:
                data = BrushCodec.readBrush(dataSize, reader);
                break;

            case 2:
                data = BrushCodec3.readBrush(dataSize, reader);
                break;

            case 3:
                data = EmfPlusPathCodec.readPath(reader, false);
                break;

            case 4:
                data = ObjectArrayCodec.readObjectArray(reader, totalSize);
                break;

            case 5:
                // Only this branch gets secondary, plus both sizes and the context; secondary is
                // null when there was no object id or no earlier entry.
                data = ImageDataCodec.readImageData((EmfPlusImageObject) secondary, totalSize, dataSize, reader, context);
                break;

            case 6:
                data = FontCodec.readFont(reader);
                break;

            case 7:
                data = ImageInfoCodec.readRecord(reader);
                break;

            case 8:
                data = ImageCodec.readImage(reader);
                break;

            case 9:
                data = PenObjectCodec.readPenObject(reader);
                break;

            default:
                throw new GifException(StringHelper.concatAll(new String[]{"Unknown object type: ", IntConverter.toString(record.getObjectType())}));
        }

        int bytes = (int) (stream.getPosition() - startOffset);

        // Consuming more than totalSize bytes throws GifException; consuming fewer passes this
        // check.
        if (bytes > totalSize) {
            throw new GifException("Stream position is out of object bounds.");
        }

        // Skip padding up to the next 4-byte boundary
        int align = (int) (stream.getPosition() % 4);

        // The alignment comes from the absolute stream position. A position of 4102 gives align 2
        // and a seek by 2 with origin 1, while a position divisible by 4 seeks nothing.
        if (align > 0) {
            stream.seek(4 - align, 1);
        }

        record.setObjectData(data);
        value[0] = record;

        // If the index kept in the context is a key of the secondary map, the decoded object is
        // stored in the primary map under this record's index and read returns false. Otherwise
        // the primary entry is removed and logged, and the index is reset.
        if (record.hasObjectId()) {
            if (context.getSecondaryObjects().containsKey(context.getIndex())) {
                context.getPrimaryObjects().put(record.getFlags() & 255, data);
                return false;
            }

            DebugLog.logObject(context.getPrimaryObjects().remove(record.getFlags() & 255));
            // The cast stores -1, since 65535 does not fit in a short.
            context.setIndex((short) 65535);
        }

        return true;
    }

    @Override
    public void write(EmfPlusRecord value, BinaryWriter writer, Mode mode) {
        // The offset is taken before anything is written, so the padding below counts only this
        // object's bytes.
        long startOffset = writer.getBaseStream().getPosition();

        EmfPlusDrawImageRecord record = TypeHelper.as(value, EmfPlusDrawImageRecord.class);
        // The record is marked as having no object id, and unlike read, no object-size integer is
        // written here.
        record.setHasObjectId(false);

        // Each case casts the stored object data to the class its codec writes, using the same
        // type numbers as the read switch.
        switch (record.getObjectType()) {
            case 0:
                throw new GifException("The object is not a valid object.");

            case 1: {
                EmfPlusBrush data = TypeHelper.as(record.getObjectData(), EmfPlusBrush.class);
                BrushCodec.writeBrush(data, writer, mode);
                break;
            }

            case 2: {
                EmfPlusBrushExt data = TypeHelper.as(record.getObjectData(), EmfPlusBrushExt.class);
                BrushCodec3.writeBrush(data, writer, mode);
                break;
            }

            case 3: {
                EmfPlusPathObject data = TypeHelper.as(record.getObjectData(), EmfPlusPathObject.class);
                EmfPlusPathCodec.writePath(data, writer, false);
                break;
            }

            case 4: {
                EmfPlusObjectArray data = TypeHelper.as(record.getObjectData(), EmfPlusObjectArray.class);
                ObjectArrayCodec.writeObjectArray(data, writer);
                break;
            }

            case 5: {
                EmfPlusImageObject data = TypeHelper.as(record.getObjectData(), EmfPlusImageObject.class);
                ImageDataCodec.writeImageData(data, writer, mode);
                break;
            }

            case 6: {
                EmfPlusFont data = TypeHelper.as(record.getObjectData(), EmfPlusFont.class);
                FontCodec.writeFont(data, writer);
                break;
            }

            case 7: {
                Document2 data = TypeHelper.as(record.getObjectData(), Document2.class);
                ImageInfoCodec.writeRecord(data, writer);
                break;
            }

            case 8: {
                EmfPlusBufferInfo data = TypeHelper.as(record.getObjectData(), EmfPlusBufferInfo.class);
                ImageCodec.writeImage(data, writer);
                break;
            }

            case 9: {
                EmfPlusDataBlock data = TypeHelper.as(record.getObjectData(), EmfPlusDataBlock.class);
                PenObjectCodec.writePenObject(data, writer);
                break;
            }

            default:
                throw new GifException(StringHelper.concatAll(new String[]{"Unknown object type: ", IntConverter.toString(record.getObjectType())}));
        }

        // Pad the written object to a 4-byte boundary
        int bytes = (int) (writer.getBaseStream().getPosition() - startOffset);
        // Writing 10 bytes gives align 2 and two zero bytes, reaching 12; this depends on the
        // bytes written, not on the absolute stream position.
        int align = bytes % 4;

        if (align != 0) {
            byte[] ZERO = new byte[4 - align];
            writer.writeBytes(ZERO);
        }
    }
}
