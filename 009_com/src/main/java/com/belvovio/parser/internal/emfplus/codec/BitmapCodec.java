/*
 * Decodes and encodes EMF+ bitmap objects whose payload may be split across several records.
 * readBitmap reads the five-field header on the first record. It then feeds each record's bytes
 * into a ByteBufferFiller, which is parked in the ObjectTable's secondary list under
 * ctx.getIndex() until it reports completion. Only then is the buffer decoded as pixel data or raw
 * image bytes. writeBitmap writes the same five header fields and, for type 1, the raw bytes.
 */
package com.belvovio.parser.internal.emfplus.codec;

import com.belvovio.parser.internal.core.lib.imaging.exceptions.imageformats.GifException;
import com.belvovio.parser.internal.core.shared.imaging.toolkit.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.imaging.engine.core.common.buffers.ByteBufferFiller;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.core.shared.imaging.toolkit.lists.ObjectList;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.emf.emfplus.consts.BitmapDataTypeConstants;
import com.belvovio.parser.internal.emf.emfplus.objects.EmfPlusAbstractObject;
import com.belvovio.parser.internal.emf.emfplus.objects.EmfPlusBitmapData;
import com.belvovio.parser.internal.emf.emfplus.objects.EmfPlusImageBytes;
import com.belvovio.parser.internal.io2.MemoryStream;

/**
 * EmfPlusBitmapData codec.
 */
public final class BitmapCodec {
    /**
     * A null bitmap marks the first record of an object. A non-null bitmap continues an object
     * whose header was read earlier and whose partial buffer was stored under ctx.getIndex().
     * Either way, exactly recordDataSize bytes must be consumed, counted after the header.
     */
    public static EmfPlusBitmapData readBitmap(EmfPlusBitmapData bitmap, int recordDataSize, int datSize, BinaryReader reader, ObjectTable ctx) {
        boolean readingKnownObject = false;
        ObjectList partialsObjects = (ctx != null) ? ctx.getSecondaryObjects() : null;
        ByteBufferFiller partialObject;
        EmfPlusBitmapData bitmapData;
        if (bitmap == null) {
            bitmapData = new EmfPlusBitmapData();
            bitmapData.setWidth(reader.readInt32());
            bitmapData.setHeight(reader.readInt32());
            bitmapData.setStride(reader.readInt32());
            bitmapData.setPixelFormat(reader.readInt32());
            bitmapData.setType(reader.readInt32());
            // The five header ints take 20 bytes, so both the bytes left in this record and the
            // total payload size shrink by 20. For example, datSize 1020 gives a 1000-byte buffer.
            recordDataSize -= 20;
            partialObject = new ByteBufferFiller(datSize - 20);
        } else {
            bitmapData = bitmap;
            if (ctx == null) throw new ArgumentNullException2("context");
            if (partialsObjects == null) throw new ArgumentNullException2("partialsObjects");
            // Continuation relies on a buffer stored by an earlier call for the same index, and
            // the cast assumes that entry is a ByteBufferFiller.
            partialObject = (ByteBufferFiller) partialsObjects.get(ctx.getIndex());
            readingKnownObject = true;
        }

        long streamPos = reader.getBaseStream().getPosition();

        // bitmap data may span several records; an incomplete buffer is kept in the context
        if (partialObject.transfer(recordDataSize, reader)) {
            EmfPlusAbstractObject data;
            switch (bitmapData.getType()) {
                case 0:
                    data = new PixelDataReader(bitmapData).readPixels(new MemoryStream(partialObject.getData()));
                    break;
                case 1:
                    data = RawDataCodec.readRaw(partialObject.getData());
                    break;
                default:
                    throw new GifException(StringHelper.concatAll(new String[]{"Unknown bitmap data type: ", BitmapDataTypeConstants.getName(BitmapDataTypeConstants.class, bitmapData.getType())}));

            }

            bitmapData.setData(data);
            // A continued object is removed once it is complete, so its index no longer holds a
            // finished buffer.
            if (readingKnownObject)
                partialsObjects.remove(ctx.getIndex());

        } else if (partialsObjects != null) {
            // An incomplete buffer is stored for the next record. On a first record with a null
            // ctx the list is null and the buffer is not kept.
            partialsObjects.set(ctx.getIndex(), partialObject);
        }

        // Example: recordDataSize 100 on a first record becomes 80 after the header, so the stream
        // must sit 80 bytes past streamPos here, or this throws.
        if ((streamPos + recordDataSize) != reader.getBaseStream().getPosition())
            throw new GifException("Read more bytes than the object size.");

        return bitmapData;
    }

    public static void writeBitmap(EmfPlusBitmapData bitmap, BinaryWriter writer, Mode ctx) {
        writer.writeInt32(bitmap.getWidth());
        writer.writeInt32(bitmap.getHeight());
        writer.writeInt32(bitmap.getStride());
        writer.writeInt32(bitmap.getPixelFormat());
        writer.writeInt32(bitmap.getType());
        switch (bitmap.getType()) {
            case 0:
                // Type 0 writes no pixel bytes here; it sets the mode's value to 2 instead.
                ctx.value = 2;
                break;
            case 1:
                RawDataCodec.writeRaw((EmfPlusImageBytes) bitmap.getData(), writer);
                break;
            default:
                throw new GifException(StringHelper.concatAll(new String[]{"Unknown bitmap data type: ", BitmapDataTypeConstants.getName(BitmapDataTypeConstants.class, bitmap.getType())}));

        }
    }
}
