/*
 * Parses a GIF image descriptor block. matches looks for the 0x2C separator. read decodes the
 * ten-byte descriptor, an optional local color table and the LZW code size, records where the
 * compressed data starts and skips its sub-blocks. It then wraps all of this in a GifFrame whose
 * content is read next from the stream.
 */
package com.aspose.ms.gif;

import com.aspose.ms.palette.Palette;
import com.aspose.ms.palette.PixelArray;
import com.aspose.ms.palette.SubStream;
import com.aspose.slides.runtime.convert.ArgumentNullException;
import com.aspose.slides.p6a2feef8.convert.ByteConverter;

class GifImageDescriptorReader extends ExtensionOpenerBase {
    @Override
    public boolean matches(SubStream streamContainer) {
        if (streamContainer == null) {
            throw new ArgumentNullException("streamContainer");
        }

        return streamContainer.readByte3() == 0x2C;
    }

    @Override
    public GifBlock read(SubStream streamContainer, Palette effectivePalette) {
        // Layout: the separator, then left, top, width and height as two bytes each from offsets
        // 1, 3, 5 and 7, then the packed flags at offset 9.
        byte[] headerBytes = GifBlockIO.readBytes(streamContainer, 10);
        if ((headerBytes[0] & 0xFF) != 0x2C) {
            throw new IllegalArgumentException(
                    "Extension label is unexpected for image descriptor block.");
        }

        int imageLeft = ByteConverter.readUInt16(headerBytes, 1);
        int imageTop = ByteConverter.readUInt16(headerBytes, 3);
        int imageWidth = ByteConverter.readUInt16(headerBytes, 5);
        int imageHeight = ByteConverter.readUInt16(headerBytes, 7);
        byte packedFlags = headerBytes[9];

        Palette localPalette = null;
        if ((packedFlags & 0xFF & 0x80) != 0)
        // Local color table flag: 1000 0000
        {
            // A local table of 2 << n entries follows, n being the low three flag bits; n = 3
            // reads 16 colors, or 48 bytes.
            localPalette = GifBlockIO.readColorTable(streamContainer, 2 << (packedFlags & 0xFF & 0x07));
        }

        // Read LZW minimum code size
        byte lzwCodeSize = (byte) streamContainer.readByte3();
        long lzwChunkStartIndex = streamContainer.getPosition();
        long lzwChunkSize = 0;

        // Starting b at 1 forces at least one pass. Each pass reads a sub-block length and seeks
        // past that many bytes, stopping after the zero-length terminator. For example, lengths 3
        // then 0 leave the stream just past the terminator. The end of the stream throws rather
        // than looping.
        byte b = 1;
        while (b != 0) {
            int value = streamContainer.readByte3();
            if (value == -1) {
                throw new GifException(
                        "Cannot load image data. There is not enough bytes to read from stream.");
            }
            b = (byte) value;
            lzwChunkSize++;
            streamContainer.seek(b & 0xFF, 1);
            lzwChunkSize += b & 0xFF;
        }

        // The frame source receives the stream and the position of the first sub-block length
        // rather than the bytes themselves. Its palette is whichever one chooseEffectivePalette
        // picks, copied into a new PixelArray.
        GifFrameSource imageData =
                new GifFrameSource(
                        streamContainer,
                        lzwChunkStartIndex,
                        (packedFlags & 0xFF & 0x40) != 0,
                        new PixelArray(
                                GifFrame.chooseEffectivePalette(localPalette, effectivePalette).toArray()),
                        imageWidth,
                        imageHeight,
                        lzwCodeSize & 0xFF);

        // Flag bits 0x20 and 0x40 are passed as two separate booleans; 0x40 also goes to the frame
        // source above.
        GifFrame imageDescriptor =
                new GifFrame(
                        imageData,
                        imageLeft,
                        imageTop,
                        imageWidth,
                        imageHeight,
                        localPalette,
                        (packedFlags & 0xFF & 0x20) > 0,
                        (packedFlags & 0xFF & 0x40) > 0,
                        lzwCodeSize);
        imageDescriptor.readContent(streamContainer);
        return imageDescriptor;
    }
}
