package com.belvovio.parser.internal.chart.render.shared.internal.records;

import com.belvovio.parser.internal.chart.render.core.Collections.Generic.GenericList;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.chart.render.core.internal.text.TextEncoding;
import com.belvovio.parser.internal.chart.render.core.internal.types.TypeHelper;
import com.belvovio.parser.internal.chart.render.core.internal.workbook.ByteArrays;

/**
 * Represents helper methods for reader.
 */
class ReaderUtils {
    /**
     * Peeks the {@link Integer} from the stream without a removing.
     *
     * @param reader The stream reader.
     * @return the {@link Integer} value.
     */
    public static int peekUInt16(BinaryRecordReader reader) {
        if (reader == null) {
            throw new ArgumentNullException("reader");
        }

        int value = reader.readUInt16();
        // origin 1: relative to the current position
        reader.getStream().seek(-2L, 1);
        return value;
    }

    /**
     * Peeks the {@link Byte} from the stream without a removing.
     *
     * @param reader The stream reader.
     * @return The {@link Byte} value
     */
    public static byte peekByte(BinaryRecordReader reader) {
        if (reader == null) {
            throw new ArgumentNullException("reader");
        }

        byte value = reader.readByte();
        reader.getStream().seek(-1L, 1);
        return value;
    }

    /**
     * Reads the string from stream.
     *
     * @param reader The stream reader.
     * @param length Length of the string.
     * @param codePage The codepage to use.
     * @return The {@link String}.
     */
    public static String readString(BinaryRecordReader reader, int length, int codePage) {
        if (reader == null) {
            throw new ArgumentNullException("reader");
        }

        return StringDecoder.decodeString(reader.readBytes(length), codePage);
    }

    /**
     * Reads the encoded string from stream.
     *
     * @param reader The reader
     * @param length Length of the string.
     * @param encoding The encoding.
     * @return The {@link String}.
     */
    public static String readEncodedString(BinaryRecordReader reader, int length, TextEncoding encoding) {
        if (reader == null) {
            throw new ArgumentNullException("reader");
        }

        if (encoding == null) {
            throw new ArgumentNullException("encoding");
        }

        return StringDecoder.decodeBytes(reader.readBytes(length), encoding);
    }

    /**
     * Reads the bytes until terminator.
     *
     * @param reader The reader.
     * @param terminator The terminator.
     * @return array of bytes.
     */
    @SuppressWarnings("boxing")
    public static byte[] readBytesUntil(BinaryRecordReader reader, byte terminator) {
        GenericList<Byte> bytes = new GenericList<Byte>();
        byte current = reader.readByte();
        while (TypeHelper.convertValue(Byte.valueOf(current), 6) != TypeHelper.convertValue(Byte.valueOf(terminator), 6)) {
            bytes.addItem(current);
            current = reader.readByte();
        }

        return ByteArrays.toArray(bytes);
    }
}
