/*
 * Builds an ImageDataRecord3 from a comment body that lists object definitions and then the bytes
 * they point to. It reads a rectangle, a count and that many definitions in stream order, then
 * seeks to each definition's offset, counted from the record start, and reads its length in bytes.
 * Definitions and byte chunks are stored as parallel arrays, chunk i belonging to definition i.
 */
package com.belvovio.parser.internal.emf.handlers;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import com.belvovio.parser.internal.ext.graphics.imaging.core.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.RectangleIo;
import com.belvovio.parser.internal.ext.graphics.imaging.core.objectio.ObjectDefinitionReader;
import com.belvovio.parser.internal.imaging.core.graphics.ff.emf.emf.objects.ObjectDefinition;
import com.belvovio.parser.internal.emf.records.EmfRecord;
import com.belvovio.parser.internal.emf.records.ImageDataRecord3;
import com.belvovio.parser.internal.io2.Stream;

public final class MultiObjectRecordFactory {
    public static ImageDataRecord3 readMultiObjectRecord(EmfRecord emfRecord, BinaryReader binaryReader, int type, long offset) {
        // The record start is taken as 8 bytes before the current position, so the code relies on
        // exactly 8 bytes having been consumed since then. Example: at position 108 the base is
        // 100, and an object with offset 40 is read from 140.
        long position = binaryReader.getBaseStream().getPosition() - 8;
        ImageDataRecord3 imageDataRecord3 = new ImageDataRecord3(emfRecord);
        imageDataRecord3.setType(type);
        imageDataRecord3.setOffset(offset);
        imageDataRecord3.copyBufferTo(RectangleIo.readRectangle(binaryReader));
        int count = binaryReader.readInt32();
        // A negative count is rejected; zero gives empty definition and chunk arrays.
        if (count < 0) {
            throw new ArgumentOutOfRangeException2("count");
        }
        List<ObjectDefinition> definitionList = new ArrayList<ObjectDefinition>();
        for (int i = 0; i < count; i++) {
            definitionList.add(ObjectDefinitionReader.read(binaryReader));
        }
        ObjectDefinition[] objectDefinitions = definitionList.toArray(new ObjectDefinition[0]);
        Stream baseStream = binaryReader.getBaseStream();
        byte[][] chunks = new byte[objectDefinitions.length][];
        // object offsets are relative to the start of the record
        for (int i = 0; i < objectDefinitions.length; i++) {
            // Each seek goes to base + offset, so definitions may point anywhere in the record in
            // any order; after the loop the stream sits at the end of the last chunk read.
            baseStream.seek(position + objectDefinitions[i].getOffset(), 0);
            chunks[i] = readBytes(binaryReader, objectDefinitions[i].getLength());
        }
        imageDataRecord3.setObjects(objectDefinitions);
        imageDataRecord3.setChunks(chunks);
        return imageDataRecord3;
    }

    private static byte[] readBytes(BinaryReader binaryReader, int length) {
        // Negative lengths from a definition are rejected; otherwise bytes come in chunks of at
        // most 8192 and the loop stops early on a null or empty chunk, so a chunk may be shorter
        // than its declared length.
        if (length < 0) {
            throw new ArgumentOutOfRangeException2("length");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(length, 8192));
        int remaining = length;
        while (remaining > 0) {
            byte[] chunk = binaryReader.readBytes(Math.min(remaining, 8192));
            if (chunk == null || chunk.length == 0) {
                break;
            }
            out.write(chunk, 0, chunk.length);
            remaining -= chunk.length;
        }
        return out.toByteArray();
    }
}
