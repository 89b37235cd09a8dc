package com.aspose.email.internal.gif;

import com.aspose.email.internal.raster.ArrayCopier;
import com.aspose.email.internal.raster.ArrayPalette;
import com.aspose.email.internal.raster.ColorUtils;
import com.aspose.email.internal.raster.Palette;
import com.aspose.email.internal.raster.StreamContainer;
import com.aspose.email.internal.util.MathUtil;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

/**
 * Provides utility methods for reading and writing blocks of data in GIF files.
 */
public class GifBlockIO {

    /**
     * Reads palette data of a given size from the specified stream.
     * 
     * @param streamContainer
     *            The stream to read the palette data from.
     * @param entryCount
     *            Size of palette to read.
     * @return A palette that consists of the specified number of colors.
     */
    public static Palette readPalette(StreamContainer streamContainer, int entryCount) {
        if (streamContainer == null) {
            throw new ArgumentNullException("stream");
        }

        // The entry count must be positive.
        if (entryCount <= 0) {
            throw new NotSupportedException("palSize");
        }

        int byteCountToRead = entryCount * 3; // Each color represented with 3 bytes: Red, Green, Blue
        int[] pixels = ArrayCopier.allocate(entryCount);

        byte[] buffer = new byte[byteCountToRead];

        // A single read must return every byte; a short read raises an exception.
        if (byteCountToRead != streamContainer.read(buffer)) {
            throw new ExtensionException("Cannot load palette. Not enough bytes to read from the stream.");
        }

        for (int i = 0; i < entryCount; i++) {
            pixels[i] = ColorUtils.packColor(ColorUtils.makeRgbColor((buffer[i * 3] & 0xff), (buffer[i * 3 + 1] & 0xff), (buffer[i * 3 + 2] & 0xff)));
        }

        return new ArrayPalette(pixels);
    }

    /**
     * Writes palette data to the specified stream.
     * 
     * @param streamContainer
     *            The stream to write the palette data to.
     * @param palette
     *            The color palette.
     */
    public static void writePalette(StreamContainer streamContainer, Palette palette) {
        if (streamContainer == null) {
            throw new ArgumentNullException("stream");
        }
        if (palette == null) {
            throw new ArgumentNullException("palette");
        }

        int[] pixels = palette.copyEntries();
        byte[] buffer = new byte[pixels.length * 3];
        int bufferPos = 0;
        for (int i = 0; i < pixels.length; i++) {
            // Red color component
            byte byteOfPixel = (byte)((pixels[i] >> 16) & 0xff);
            buffer[bufferPos++] = byteOfPixel;

            // Green color component
            byteOfPixel = (byte)((pixels[i] >> 8) & 0xff);
            buffer[bufferPos++] = byteOfPixel;

            // Blue color component
            byteOfPixel = (byte)(pixels[i] & 0xff);
            buffer[bufferPos++] = byteOfPixel;
        }

        streamContainer.write(buffer);
    }

    /**
     * Reads a series of bytes from the specified stream.
     * 
     * @param streamContainer
     *            The stream to read the data from.
     * @param count
     *            The number of bytes to read.
     * @return Buffer with read bytes.
     */
    public static byte[] readBytes(StreamContainer streamContainer, int count) {
        if (streamContainer == null) {
            throw new ArgumentNullException("streamContainer");
        }

        byte[] buffer = new byte[count];

        // A single read must fill the buffer completely; a short read raises an exception.
        if (streamContainer.read(buffer) != count) {
            throw new ExtensionException("Cannot load data. There is not enough bytes to read from stream.");
        }

        return buffer;
    }

    /**
     * Writes provided data as series of subblocks.
     * 
     * @param data
     *            Data to write.
     * @param stream
     *            Stream to write data into.
     */
    public static void writeSubBlocks(byte[] data, Stream stream) {
        // Sub-blocks hold at most 255 bytes because the length is a single byte. For example, 600
        // bytes become blocks of 255, 255 and 90, then a zero. Null or empty data writes only the
        // terminator.
        if (data != null) {
            int index = 0;
            while (index < Array.boxing(data).getLength()) {
                int count = MathUtil.min(0xff, (Array.boxing(data).getLength() - index));
                stream.writeByte((byte) count);
                stream.write(data, index, count);
                index += count;
            }
        }

        // Block terminator
        stream.writeByte((byte) 0);
    }

    /**
     * Reads application data.
     * 
     * @param stream The Stream to read the application data from.
     * @return Application data.
     */
    public static byte[] readApplicationData(StreamContainer stream) {
        return readApplicationData(stream.getStream());
    }

    /**
     * Works in two passes: the first sums the sub-block sizes, then the stream seeks back and
     * copies the data.
     */
    public static byte[] readApplicationData(Stream stream) {
        // Application data resides in a series of sub-blocks. We need to read them all into a byte array.
        long position = stream.getPosition();
        int blockSize = stream.readByte();
        if (blockSize == -1) {
            return new byte[] { 0 };
        }

        // Work out the total size of the application data by enumerating the sub-blocks.
        int totalSize = 0;
        while (blockSize != 0) {
            totalSize += blockSize;
            // Skip the sub-block relative to the current position
            stream.seek(blockSize, 1);
            blockSize = stream.readByte();

            // If the stream ends before the zero size terminator block, return a single zero byte.
            if (blockSize == -1) {
                return new byte[] { 0 };
            }
        }

        // The total excludes the length bytes; for example, blocks of 3 and 2 bytes followed by
        // the terminator give 5.
        byte[] data = new byte[totalSize];
        // Return to the start of the application data
        stream.seek(position, 0);

        int sourceOffset = 0;

        // Read all application data.
        while (sourceOffset < totalSize) {
            blockSize = stream.readByte();

            int bytesRead = stream.read(data, sourceOffset, blockSize);

            // Every sub-block must be read in full; a short read raises an exception.
            if (bytesRead != blockSize) {
                throw new ExtensionException("Cannot load application data. There is not enough bytes to read from stream.");
            }

            sourceOffset += blockSize;
        }

        // Read zero size block.
        stream.readByte();
        return data;
    }
}
