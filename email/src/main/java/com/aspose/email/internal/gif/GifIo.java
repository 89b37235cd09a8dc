/*
 * Static helpers for GIF byte layouts: RGB colour tables, fixed-size blocks, and data split into
 * length-prefixed sub-blocks ended by a zero byte. The read methods throw GifException when the
 * stream holds fewer bytes than the layout requires.
 */
package com.aspose.email.internal.gif;

import com.aspose.email.internal.imaging.ByteStreamWrapper;
import com.aspose.email.internal.imaging.ColorPalette;
import com.aspose.email.internal.imaging.ColorPaletteImpl;
import com.aspose.email.internal.imaging.ColorConverter;
import com.aspose.email.internal.imaging.PixelBuffers;
import com.aspose.email.internal.util.BitUtils;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

public class GifIo {

    /**
     * Reads size entries of three bytes each (red, green, blue) and turns them into ARGB colours;
     * a 256-entry table takes 768 bytes.
     */
    public static ColorPalette readPalette(ByteStreamWrapper stream, int size) {
        if(stream == null) {
            throw new ArgumentNullException("stream");
        }
        if(size <= 0) {
            throw new NotSupportedException("palSize");
        }
        
        int arraySize = size * 3;

        final int[] rgb = PixelBuffers.allocate(size);
        final byte[] palBytes = new byte[arraySize];

        int loaded = stream.read(palBytes);

        if(arraySize != loaded) {
            throw new GifException("Cannot load palette. Not enough bytes to read from the stream.");
        }

        for(int i = 0; i < size; i++) {
            rgb[i] = ColorConverter.toArgb(ColorConverter.fromRgb(
                (palBytes[3*i] & 0xff),
                (palBytes[3*i + 1] & 0xff),
                (palBytes[3*i + 2] & 0xff)
                ));
        }
        return new ColorPaletteImpl(rgb);
    }

    public static void writePalette(ByteStreamWrapper stream, ColorPalette pal) {
        if(stream == null) {
            throw new ArgumentNullException("stream");
        }

        if(pal == null) {
            throw new ArgumentNullException("palette");
        }

        // Writes three bytes per entry: red from bits 16-23, green from bits 8-15 and blue from
        // bits 0-7. The alpha byte is dropped, and the entry count is written as it is.
        final int[] rgb = pal.getEntries();

        final byte[] palette = new byte[rgb.length * 3];

        //Serialize palette data.
        byte red = 0;
        byte green = 0;
        byte blue = 0;
        int index = 0;
        for(int i = 0; i < Array.boxing(rgb).getLength(); i++) {
            int col = rgb[i];
            red = (byte)(((col) >> 16) & 0xFF);
            green = (byte)((col >> 8) & 0xFF);
            blue = (byte)((col & 0xFF));

            palette[index++] = red;
            palette[index++] = green;
            palette[index++] = blue;
        }

        stream.write(palette);
    }

    public static byte[] readBlock(ByteStreamWrapper stream, int count) {
        if(stream == null) {
            throw new ArgumentNullException("streamContainer");
        }

        final byte[] data = new byte[count];
        int loaded = stream.read(data);
        if(loaded != count) {
            throw new GifException("Cannot load data. There is not enough bytes to read from stream.");
        }

        return data;
    }

    /**
     * Splits data into chunks of at most 255 bytes, each preceded by its length, then writes the
     * zero terminator. For example, 600 bytes give chunks of 255, 255 and 90. Null data writes
     * only the terminator.
     */
    public static void writeSubBlocks(byte[] data, Stream stream) {
        if(data != null) {
            int offset = 0;
            int blockLength = 0;
            while(offset < Array.boxing(data).getLength()) {
                blockLength = BitUtils.min(255, Array.boxing(data).getLength() - offset);
                stream.writeByte((byte)blockLength);
                stream.write(data, offset, blockLength);
                offset += blockLength;
            }
        }

        // data terminator
        stream.writeByte((byte)0x00);
    }

    public static byte[] readSubBlocks(ByteStreamWrapper stream) {
        return readSubBlockData(stream.getStream());
    }

    /**
     * Makes two passes. The first skips the sub-blocks to sum their lengths; the second seeks back
     * to the start and copies them into one array of that size. A stream that ends before the
     * terminator yields the one-byte array {0}, and a leading terminator yields an empty array.
     */
    public static byte[] readSubBlockData(Stream stream) {
        long initialPosition = stream.getPosition();
        int length = 0;
        int blkSize = stream.readByte();
        if(blkSize == -1) {
            return new byte[] { 0 };
        }

        while(blkSize != 0) {
            length += blkSize;
            stream.seek(blkSize, 1);
            blkSize = stream.readByte();
            //The end of data reached.
            if(blkSize == -1) {
                return new byte[] { 0 };
            }
        }

        byte[] data = new byte[length];
        stream.seek(initialPosition, 0);
        int offset = 0;
        int loaded = 0;
        while(offset < length) {
            int subBlockLength = stream.readByte();
            // Each sub-block's length byte is read again here. The loop ends when offset reaches
            // the total from the first pass.
            loaded = stream.read(data, offset, subBlockLength);
            if(loaded != subBlockLength) {
                throw new GifException(
                        "Cannot load application data. There is not enough bytes to read from stream.");
            }
            offset += subBlockLength;
        }
        //Skip data block terminator.
        stream.readByte();
        return data;
    }
}
