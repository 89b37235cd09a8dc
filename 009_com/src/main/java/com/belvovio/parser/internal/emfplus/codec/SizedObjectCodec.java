/*
 * Reads and writes a pen object framed by a 32-bit byte size. On read it checks that
 * PenObjectCodec consumed exactly that many bytes. On write it first encodes the object into a
 * memory buffer, so the length is known before anything reaches the real writer.
 */
package com.belvovio.parser.internal.emfplus.codec;

import com.belvovio.parser.internal.core.lib.imaging.exceptions.imageformats.GifException;
import com.belvovio.parser.internal.core.shared.imaging.fileformats.emf.emfplus.objects.EmfPlusSizedObject;
import com.belvovio.parser.internal.io2.MemoryStream;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;

public final class SizedObjectCodec {

    public static EmfPlusSizedObject readSizedObject(final BinaryReader reader) {
        final EmfPlusSizedObject sizedObject = new EmfPlusSizedObject();

        final int size = reader.readInt32();
        // The position is taken after the size field has been read, so the measured span covers
        // only the pen object itself.
        final long beforeReadPos = reader.getBaseStream().getPosition();

        sizedObject.setObject(PenObjectCodec.readPenObject(reader));

        final long afterReadPos = reader.getBaseStream().getPosition();

        // For example, a declared size of 60 passes only if the stream moved exactly 60 bytes; 56
        // or 64 both throw.
        final int readed = (int) (afterReadPos - beforeReadPos);

        if (size != readed) {
            throw new GifException("Readed more bytes than the object size.");
        }
        return sizedObject;
    }

    public static void writeSizedObject(final EmfPlusSizedObject sizedObject, final BinaryWriter writer) {
        // Buffering is needed because the size prefix comes before the object, and its length is
        // only known once the object is encoded.
        final MemoryStream buffer = new MemoryStream();
        BinaryWriter bufferWriter = new BinaryWriter(buffer);
        try {
            PenObjectCodec.writePenObject(sizedObject.getObject(), bufferWriter);
        } finally {
            bufferWriter.dispose();
        }
        final byte[] buffBytes = buffer.toArray();

        // For example, a 60-byte encoding writes the integer 60 followed by those 60 bytes.
        writer.writeInt32(buffBytes.length);
        writer.writeBytes(buffBytes, 0, buffBytes.length);
    }
}
