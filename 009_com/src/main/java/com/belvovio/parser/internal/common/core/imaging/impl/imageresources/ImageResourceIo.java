/*
 * Each read method consumes one field from a BinaryReader, and the matching write method appends
 * the same field to a BinaryWriter. ImageResourceCodec must therefore call them in the same order
 * on both sides. Padding depends on the absolute position of the underlying stream, not on the
 * field's own length. Every public method checks its reader or writer for null before touching the
 * stream.
 */
package com.belvovio.parser.internal.common.core.imaging.impl.imageresources;

import com.belvovio.parser.internal.common.core.imaging.impl.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.common.core.imaging.impl.Exceptions.BaseException;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.encoding.EncodingProvider;
import com.belvovio.parser.internal.common.core.imaging.impl.tiffpath.ByteConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.io2.Stream;

/**
 * Reads and writes the parts of an 8BIM image resource block: signature, id, name and data.
 * Name and data are followed by a padding byte when the stream position is odd.
 */
public final class ImageResourceIo {
    public static void readSignature(BinaryReader reader) {
        if (reader == null) {
            throw new ArgumentNullException2("reader");
        }

        // Reads as many bytes as the signature has characters, decodes them with the provider's
        // encoding and compares the result. A mismatch throws BaseException with the decoded text.
        final byte[] bytes = reader.readBytes("8BIM".length());
        final String signature = EncodingProvider.getInstance().getString(bytes, 0, bytes.length);
        if (!"8BIM".equals(signature)) {
            throw new BaseException(StringHelper.formatWithArgs(
                    "Invalid Image Resource header. Expected: '{0}'. Actual: '{1}'", new Object[]{"8BIM", signature}));
        }
    }

    public static short readId(BinaryReader reader) {
        if (reader == null) {
            throw new ArgumentNullException2("reader");
        }

        return readShortValue(reader);
    }

    public static String readName(BinaryReader reader) {
        if (reader == null) {
            throw new ArgumentNullException2("reader");
        }

        final byte length = reader.readByte();

        // The mask makes the length unsigned, so a length byte of 0xC8 reads 200 bytes rather than
        // a negative count.
        final byte[] bytes = reader.readBytes(length & 0xFF);

        // A zero length gives the empty string without decoding, but padding is still skipped
        // below.
        final String name =
                ((length & 0xFF) > 0) ? EncodingProvider.getInstance().getString(bytes, 0, bytes.length) : StringHelper.empty;

        skipPadding(reader);

        return name;
    }

    public static byte[] readData(BinaryReader reader) {
        if (reader == null) {
            throw new ArgumentNullException2("reader");
        }

        // The length prefix comes first, then exactly that many bytes are read.
        final byte[] bytes = reader.readBytes(readDataLength(reader));

        skipPadding(reader);

        return bytes;
    }

    public static void writeSignature(BinaryWriter writer) {
        if (writer == null)
            throw new ArgumentNullException2("writer");

        writer.writeBytes(EncodingProvider.getInstance().getBytes("8BIM"));
    }

    public static void writeId(BinaryWriter writer, short id) {
        if (writer == null)
            throw new ArgumentNullException2("writer");

        // readShortValue decodes this with ByteConverter.toShort, so both sides share
        // ByteConverter's byte order.
        writer.writeBytes(ByteConverter.shortToBytes(id));
    }

    public static void writeName(BinaryWriter writer, String name) {
        if (writer == null)
            throw new ArgumentNullException2("writer");

        if (name == null)
            throw new ArgumentNullException2("name");

        // readName reads this byte back as an unsigned count from 0 to 255 and uses it as the
        // number of name bytes that follow.
        writer.writeByte((byte) name.length());
        writer.writeBytes(EncodingProvider.getInstance().getBytes(name));
        writePadding(writer);
    }

    public static void writeData(BinaryWriter writer, final byte[] data) {
        if (writer == null)
            throw new ArgumentNullException2("writer");

        if (data == null)
            throw new ArgumentNullException2("data");

        // The length is written before the bytes so that readDataLength can size the read.
        writer.writeBytes(ByteConverter.intToBytes(data.length));
        writer.writeBytes(data);
        writePadding(writer);
    }

    private static short readShortValue(BinaryReader reader) {
        // Reads TypeHelper.sizeOf(7) bytes and decodes them from offset 0.
        return ByteConverter.toShort(
                reader.readBytes(TypeHelper.sizeOf(7)), 0);
    }

    private static int readDataLength(BinaryReader reader) {
        // Reads TypeHelper.sizeOf(9) bytes and decodes them with ByteConverter.toInt, the
        // counterpart of intToBytes in writeData.
        return ByteConverter.toInt(reader.readBytes(TypeHelper.sizeOf(9)), 0);
    }

    private static void skipPadding(BinaryReader reader) {
        // For example, a name ending at position 11 causes one byte to be skipped, so the next
        // field starts at 12.
        if (hasPadding(reader.getBaseStream())) {
            reader.readByte();
        }
    }

    private static void writePadding(BinaryWriter writer) {
        if (hasPadding(writer.getBaseStream())) {
            // The pad value is TypeHelper's default for byte; the reader skips it without checking
            // it.
            writer.writeByte(((Byte) TypeHelper.defaultValue(byte.class)).byteValue());
        }
    }

    private static boolean hasPadding(Stream stream) {
        // Positions are never negative, so a remainder above zero means the position is odd.
        return (stream.getPosition() % 2) > 0;
    }
}
