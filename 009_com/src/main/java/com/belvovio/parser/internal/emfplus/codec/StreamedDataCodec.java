/*
 * Stores a path behind a 32-bit byte count. The writer serializes the path into memory first to
 * learn its length, and the reader checks that parsing the path did not run past that count.
 */
package com.belvovio.parser.internal.emfplus.codec;

import com.belvovio.parser.internal.core.lib.imaging.exceptions.imageformats.GifException;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.core.shared.imaging.fileformats.emf.emfplus.objects.EmfPlusStreamedObject;
import com.belvovio.parser.internal.io2.MemoryStream;

/**
 * Serialize and deserialize EmfPlusStreamedObject.
 */
public final class StreamedDataCodec {
    public static EmfPlusStreamedObject readStreamed(BinaryReader reader) {
        EmfPlusStreamedObject obj = new EmfPlusStreamedObject();
        int streamSize = reader.readInt32();
        // This is the position after the size int, so the check below measures only the path's own
        // bytes.
        long streamPos = reader.getBaseStream().getPosition();
        obj.setPath(EmfPlusPathCodec.readPath(reader, true));
        // Reading fewer bytes than streamSize passes without skipping the rest; only overrunning
        // the count throws.
        if ((int) (reader.getBaseStream().getPosition() - streamPos) > streamSize)
            throw new GifException("Stream position is out of object bounds.");

        return obj;
    }

    public static void writeStreamed(EmfPlusStreamedObject streamedObj, BinaryWriter writer) {
        // The path is buffered so that its length can precede it; for example, a 40-byte path
        // writes 40 and then those 40 bytes.
        MemoryStream ms = new MemoryStream();
        byte[] imgBytes;
        try {
            BinaryWriter imgWriter = new BinaryWriter(ms);
            try {
                EmfPlusPathCodec.writePath(streamedObj.getPath(), imgWriter, true);
            } finally {
                // The finally block disposes the inner writer even if writePath throws, before the
                // buffered bytes are taken.
                imgWriter.dispose();
            }
            imgBytes = ms.toArray();
        } finally {
            ms.dispose();
        }
        writer.writeInt32(imgBytes.length);
        writer.writeBytes(imgBytes, 0, imgBytes.length);
    }
}
