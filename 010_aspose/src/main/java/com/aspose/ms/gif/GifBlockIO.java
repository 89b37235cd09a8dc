package com.aspose.ms.gif;

import com.aspose.ms.palette.ArrayAllocator;
import com.aspose.ms.palette.ColorUtils;
import com.aspose.ms.palette.Palette;
import com.aspose.ms.palette.PixelArray;
import com.aspose.ms.palette.SubStream;
import com.aspose.slides.runtime.convert.ArgumentNullException;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.NotOverriddenException;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;

/** The class responsible for the reading and writing of the different GIF blocks. */
public class GifBlockIO {
    private static final int RGB_SIZE = 3;

    /**
     * Reads color table block from GIF file.
     *
     * @param streamContainer Stream to read from
     * @param palSize Actual palette size.
     * @return Palette
     */
    public static Palette readColorTable(SubStream streamContainer, int palSize) {
        if (streamContainer == null) {
            throw new ArgumentNullException("stream");
        } else if (palSize <= 0) {
            throw new NotOverriddenException("palSize");
        }

        int buffSize = RGB_SIZE * palSize;
        int[] colorTable = ArrayAllocator.allocateInts(palSize);
        byte[] buffer = new byte[buffSize];
        if (buffSize != streamContainer.readBuffer(buffer)) {
            throw new GifException("Cannot load palette. Not enough bytes to read from the stream.");
        }

        for (int i = 0; i < palSize; i++) {
            colorTable[i] =
                    ColorUtils.toArgb(
                            ColorUtils.rgb(
                                    buffer[RGB_SIZE * i] & 0xFF,
                                    buffer[RGB_SIZE * i + 1] & 0xFF,
                                    buffer[RGB_SIZE * i + 2] & 0xFF));
        }

        return new PixelArray(colorTable);
    }

    /**
     * Writes color table to GIF file.
     *
     * @param stream Stream to write to.
     * @param palette Palette to store.
     */
    public static void writeColorTable(SubStream stream, Palette palette) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        } else if (palette == null) {
            throw new ArgumentNullException("palette");
        }

        int[] colorTable = palette.toArray();
        byte[] colorBuffer = new byte[colorTable.length * RGB_SIZE];
        int colorBufferIndex = 0;

        // Split each color into its RGB bytes.
        for (int i = 0; i < colorTable.length; i++) {
            int color = colorTable[i];
            byte r = (byte) ((color >> 16) & 0xFF); // Red
            byte g = (byte) ((color >> 8) & 0xFF); // Green
            byte b = (byte) (color & 0xFF); // Blue
            // Write data to buffer - we have (3 * palette size) to store.
            colorBuffer[colorBufferIndex++] = r;
            colorBuffer[colorBufferIndex++] = g;
            colorBuffer[colorBufferIndex++] = b;
        }

        // Write now all bytes to stream.
        stream.writeBytes(colorBuffer);
    }

    /**
     * Reads a portion of GIF file.
     *
     * @param streamContainer Stream to read from
     * @param bytesToRead Number of bytes to read.
     * @return byte[] buffer of given size.
     */
    public static byte[] readBytes(SubStream streamContainer, int bytesToRead) {
        if (streamContainer == null) {
            throw new ArgumentNullException("streamContainer");
        }

        byte[] buffer = new byte[bytesToRead];
        if (streamContainer.readBuffer(buffer) != bytesToRead) {
            throw new GifException("Cannot load data. There is not enough bytes to read from stream.");
        }

        return buffer;
    }

    /**
     * Writes data blocks portion of Gif file. The function either will save exact number of bytes
     * as it defined in bytes, or in case of null it'll write block terminator.
     *
     * @param bytes Buffer of bytes to store to stream. Could be null => to store block teminator.
     * @param stream Stream to write to.
     */
    public static void writeSubBlocks(byte[] bytes, SubStream stream) {
        writeSubBlocks(bytes, stream.getBaseStream());
    }

    /**
     * Writes data blocks portion of Gif file. The function either will save exact number of bytes
     * as it defined in bytes, or in case of null it'll write block terminator.
     *
     * @param bytes Buffer of bytes to store to stream. Could be null => to store block teminator.
     * @param stream Stream to write to.
     */
    public static void writeSubBlocks(byte[] bytes, SeekableStream stream) {
        if (bytes != null) {
            for (int offset = 0; offset < bytes.length; ) {
                int tileSize = MathHelper.min(0xFF, bytes.length - offset);
                stream.writeByte((byte) tileSize);

                // Write data to stream
                stream.write(bytes, offset, tileSize);
                offset += tileSize;
            }
        }

        // Appends block terminator to the stream.
        stream.writeByte((byte) 0);
    }

    /**
     * Reads the data blocks portion of Gif file.
     *
     * @param stream Stream to read from.
     * @return byte[] array of raw data.
     */
    public static byte[] readDataBlocks(SubStream stream) {
        return readDataBlocks(stream.getBaseStream());
    }

    /**
     * Reads the data blocks portion of Gif file.
     *
     * @param stream Stream to read from.
     * @return byte[] array of raw data.
     */
    public static byte[] readDataBlocks(SeekableStream stream) {
        long currentStreamPosition = stream.getPosition();

        int blockSize = stream.readByte();
        if (blockSize == -1) {
            return new byte[] {0};
        }
        int pLength = 0;
        while (blockSize != 0) {
            pLength += blockSize;
            stream.seek(blockSize, 1);
            blockSize = stream.readByte();

            if (blockSize == -1) // We are out of stream
            {
                return new byte[] {0};
            }
        }

        // blocks were processed, now time to load data
        byte[] pBlocks = new byte[pLength];
        stream.seek(currentStreamPosition, 0);
        int offset = 0;
        while (offset < pLength) {
            blockSize = stream.readByte();
            int read = stream.read(pBlocks, offset, blockSize);
            if (read != blockSize) {
                throw new GifException(
                        "Cannot load application data. There is not enough bytes to read from stream.");
            }

            offset += blockSize;
        }

        // skips blocks separator.
        stream.readByte();

        return pBlocks;
    }
}
