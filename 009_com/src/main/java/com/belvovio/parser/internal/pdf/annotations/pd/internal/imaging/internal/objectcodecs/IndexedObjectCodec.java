/*
 * Reads and writes the payload of an indexed image object, which may arrive in pieces across
 * several object blocks. The first piece carries int32 flags and type. After that, a Buffer sized
 * for the rest of the object collects bytes. While the buffer is incomplete it is parked in the
 * decode context's object table under the current object id. Later calls fetch it from there until
 * the data is complete and set on the palette. Writing emits the flags, the type and the full data
 * in one go.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.objectcodecs;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.djvuchunks.IndexedPalette;
import com.belvovio.parser.internal.c.a.pd.internal.errors.RecordSizeException;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.buffers.Buffer;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.collections.ObjectTable;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.contexts.DecodeContext;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.contexts.EncodeContext;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.io.DataReader;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.io.DataWriter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.streams.ByteReader;

public final class IndexedObjectCodec {
    /// <summary>
    /// Loads indexed object data.
    /// </summary>
    /// <param name="existingObj">Already loaded object or null.</param>
    /// <param name="size">Object size remaining in the object block.</param>
    /// <param name="dataSize">Object size.</param>
    /// <returns>Loaded object.</returns>
    public static IndexedPalette read(IndexedPalette existingObj, int size, int dataSize, DataReader reader, DecodeContext decodeContext) {
        IndexedPalette obj = existingObj;
        final ObjectTable idTable = decodeContext.getObjectTable();
        Buffer tmpBuffer = null;
        if (obj == null) {
            // A first piece must hold at least the 8-byte header, counted against both the object
            // size and the block size.
            if (dataSize < 8 || size < 8) {
                throw new RecordSizeException("Invalid indexed object size.");
            }

            obj = new IndexedPalette();
            obj.setFlags(reader.readInt32());
            obj.setType(reader.readInt32());

            size -= 8;
            // Example: dataSize 40 gives a 32-byte buffer, and a block with size 20 leaves 12
            // bytes for it after the header.
            tmpBuffer = new Buffer(dataSize - 8);
        } else {
            tmpBuffer = (Buffer)idTable.get(decodeContext.getObjectId());
        }

        ByteReader dataReader = reader.getStream();
        // Records the position before the payload bytes so the check below can confirm that
        // exactly size bytes were consumed.
        long end = dataReader.getPosition();
        boolean finished = tmpBuffer.read(size, reader);
        // A finished buffer is removed from the table, so a later object with the same id starts
        // fresh. An unfinished buffer is stored for the next continuation call.
        if (finished) {
            setData(obj, tmpBuffer.getData());
            idTable.remove(decodeContext.getObjectId());
        } else {
            idTable.put(decodeContext.getObjectId(), tmpBuffer);
        }

        // Check the integrity of the data.
        if (end + size != dataReader.getPosition()) {
            throw new RecordSizeException("Read more bytes than the object size.");
        }

        return obj;
    }

    /// <summary>
    /// Writes an indexed palette.
    /// </summary>
    /// <param name="obj">Indexed palette.</param>
    public static void write(IndexedPalette obj, DataWriter writer, EncodeContext encodeContext) {
        writer.writeInt32(obj.getFlags());
        writer.writeInt32(obj.getType());
        byte[] dataToWrite = obj.getData();
        writer.write(dataToWrite, 0, dataToWrite.length);
    }

    private static void setData(IndexedPalette indexedPalette, byte[] data) {
        indexedPalette.setData(data);
    }
}
