/*
 * Reads fixed-count arrays of shorts and floats from a DataReader, one value per call in order,
 * and converts between short arrays and text through the Unicode encoding.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.readers;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.io.DataReader;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.text.Encodings;

public class ArrayIo {
    public static short[] readShorts(int count, DataReader byteStreamReader) {
        short[] data = new short[count];
        for (int i = 0; i < data.length; i++) {
            data[i] = byteStreamReader.readShort();
        }
        return data;
    }

    public static float[] readFloats(int count, DataReader byteStreamReader) {
        float[] data = new float[count];
        for (int i = 0; i < data.length; i++) {
            data[i] = byteStreamReader.readFloat();
        }
        return data;
    }

    public static String readString(int count, DataReader byteStreamReader) {
        // Each character takes two bytes, so count characters need count << 1 bytes; a count of 5
        // reads 10 bytes.
        byte[] data = byteStreamReader.readBytes(count << 1);
        return Encodings.getUnicode().getString(data);
    }

    public static String encodeShorts(short[] arr) {
        byte[] data = new byte[arr.length << 1];
        for (int i = 0; i < arr.length; i++) {
            // Splits each short into its low byte followed by its high byte: 0x1234 becomes 0x34
            // then 0x12.
            data[i << 1] = (byte)arr[i];
            data[(i << 1) + 1] = (byte)(arr[i] >> 8);
        }

        return Encodings.getUnicode().getString(data);
    }
}
