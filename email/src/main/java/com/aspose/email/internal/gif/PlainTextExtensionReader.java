/*
 * Recognizes and parses a GIF plain text extension block. canRead checks for the introducer 0x21
 * followed by the label 0x01. read takes the fixed 15-byte header and checks those two bytes and
 * the block size 12. It then decodes the grid geometry, cell size and color indexes, and reads the
 * text from the following sub-blocks into a PlainTextExtension.
 */
package com.aspose.email.internal.gif;

import com.aspose.email.internal.conversion.BitConverter;
import com.aspose.email.internal.raster.Palette;
import com.aspose.email.internal.raster.StreamContainer;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.io.IOException;

class PlainTextExtensionReader implements ExtensionReader {
    /**
     * Determines whether the stream contains an instance of this block.
     *
     * @param streamContainer The stream to inspect.
     * @category Methods
     */
    @Override
    public boolean canRead(StreamContainer streamContainer) {
        if (streamContainer == null) {
            throw new ArgumentNullException("streamContainer");
        }

        boolean result = false;

        byte[] buffer = new byte[2];
        // A short read of fewer than two bytes leaves the result false rather than failing.
        if (streamContainer.read(buffer) == Array.boxing(buffer).getLength()) {
            result = buffer[0] == 0x21 && buffer[1] == 0x01;
        }

        return result;
    }

    /**
     * Reads the extension block from the specified stream.
     *
     * @param streamContainer The stream to read from.
     * @param palette         The palette.
     * @category Methods
     */
    @Override
    public ExtensionWriter read(StreamContainer streamContainer, Palette palette) throws IOException {

        // Three bytes of introducer, label and size, plus the twelve bytes that the size
        // announces.
        byte[] bytes = GifBlockIO.readBytes(streamContainer, 12 + 3);
        int index = 0;
        if (bytes[index] != 0x21) {
            throw new IllegalArgumentException("Extension introducer is unexpected for plain text extension block.");
        }

        if (bytes[++index] != 0x01) {
            throw new IllegalArgumentException("Extension label is unexpected for plain text extension block.");
        }

        if (bytes[++index] != 0x0C) {
            throw new IllegalArgumentException("Extension block size is unexpected for plain text extension block.");
        }

        // Offsets: left at 3, top at 5, width at 7 and height at 9, each two bytes wide; the four
        // single bytes then sit at 11 through 14, which ends exactly at the 15th byte.
        index++;
        int left = BitConverter.toInt32(bytes, index);
        index += 2;
        int top = BitConverter.toInt32(bytes, index);
        index += 2;
        int width = BitConverter.toInt32(bytes, index);
        index += 2;
        int height = BitConverter.toInt32(bytes, index);
        index += 2;
        byte cellWidth = bytes[index++];
        byte cellHeight = bytes[index++];
        byte foregroundColor = bytes[index++];
        byte backgroundColor = bytes[index++];

        // The text follows the fixed header as data sub-blocks.
        byte[] text = GifBlockIO.readApplicationData(streamContainer);

        return new PlainTextExtension(left, top, width, height, cellWidth, cellHeight, foregroundColor, backgroundColor, text);
    }
}
