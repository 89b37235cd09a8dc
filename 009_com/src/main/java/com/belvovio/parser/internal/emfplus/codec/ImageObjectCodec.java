package com.belvovio.parser.internal.emfplus.codec;

import com.belvovio.parser.internal.core.lib.imaging.exceptions.imageformats.GifException;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.imaging.engine.core.common.buffers.ByteBufferFiller;
import com.belvovio.parser.internal.core.drawing.imaging.tools.collections.ObjectList;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.emf.emfplus.objects.EmfPlusByteObject;
import com.belvovio.parser.internal.io2.Stream;

/**
 * Specifies how to read/write the ImageObject record.
 * <p>
 * This class is immutable and thread-safe.
 */
public final class ImageObjectCodec {

    /**
     * Reads a ImageObject record.
     * <p>
     * A partially read object keeps its buffer in the object table until all of its data has arrived.
     *
     * @param imageObject       The image object if it is not the first ImageObject record.
     * @param recordStart       The record start.
     * @param recordSize        The record size.
     * @param imageRecordReader The image record reader.
     * @param objectTable       The object table.
     * @return EmfPlusByteObject structure that represents the ImageObject record.
     */
    public static EmfPlusByteObject readImageObject(EmfPlusByteObject imageObject, int recordStart, int recordSize,
                                                    BinaryReader imageRecordReader,
                                                    ObjectTable objectTable) {
        ByteBufferFiller filler;
        ObjectList secondary = objectTable.getSecondaryObjects();
        int dataStart;
        if (imageObject == null) {
            imageObject = new EmfPlusByteObject();
            imageObject.setType(imageRecordReader.readInt32());
            imageObject.setSize(imageRecordReader.readInt32());

            filler = new ByteBufferFiller(recordSize - 8);
            dataStart = recordStart - 8;
        } else {
            filler = (ByteBufferFiller) secondary.get(objectTable.getIndex());
            dataStart = recordStart;
        }

        Stream dataStream = imageRecordReader.getStream();
        long read = dataStream.getPosition();
        boolean isCompleted = filler.transfer(dataStart, imageRecordReader);
        if (isCompleted) {
            setObjectData(imageObject, filler.getData());
            secondary.remove(objectTable.getIndex());
        } else {
            secondary.set(objectTable.getIndex(), filler);
        }

        if (read + dataStart != dataStream.getPosition()) {
            throw new GifException("Read more bytes than the object size.");
        }

        return imageObject;
    }

    /**
     * Writes a ImageObject record.
     *
     * @param data   The data to write.
     * @param writer The writer.
     * @param mode   The write mode.
     */
    public static void writeImageObject(EmfPlusByteObject data, BinaryWriter writer, Mode mode) {
        writer.writeInt32(data.getType());
        writer.writeInt32(data.getSize());

        byte[] dataBytes = data.getData();
        writer.writeBytes(dataBytes, 0, dataBytes.length);
    }

    private static void setObjectData(EmfPlusByteObject imageObject, byte[] data) {
        imageObject.setData(data);
    }
}
