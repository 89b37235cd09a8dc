/*
 * Recognises and parses a GIF graphics control extension. matches checks the first two bytes for
 * introducer 0x21 and label 249, and read turns the fixed eight-byte block into a
 * GifGraphicsControlExtension.
 */
package com.aspose.ms.gif;

import com.aspose.ms.palette.Palette;
import com.aspose.ms.palette.SubStream;
import com.aspose.slides.runtime.convert.ArgumentNullException;
import com.aspose.slides.p6a2feef8.convert.ByteConverter;

class GifGraphicsControlReader extends ExtensionOpenerBase {
    @Override
    public boolean matches(SubStream streamContainer) {
        if (streamContainer == null) {
            throw new ArgumentNullException("streamContainer");
        }

        boolean success = false;
        byte[] buffer = new byte[2];
        // A short read, such as at the end of the stream, yields false instead of throwing.
        int readBytesCount = streamContainer.readBuffer(buffer);
        if (readBytesCount == buffer.length) {
            success = buffer[0] == 0x21 /*Introducer*/ && (buffer[1] & 0xFF) == 249 /*Label*/;
        }

        return success;
    }

    @Override
    public GifBlock read(SubStream streamContainer, Palette storedPalette) {
        // The block has a fixed length: introducer, label, size 4, packed fields, two delay bytes,
        // transparent index, then a 0 terminator. Any mismatch in the framing bytes throws before
        // the fields are read.
        byte[] bytes = GifBlockIO.readBytes(streamContainer, GifGraphicsControlExtension.BLOCK_LENGTH);
        if (bytes[0] != 0x21) {
            throw new IllegalArgumentException(
                    "Extension introducer is unexpected for graphics control block.");
        } else if (bytes[1] != GifGraphicsControlExtension.EXTENSION_LABEL) {
            throw new IllegalArgumentException(
                    "Extension label is unexpected for graphics control block.");
        } else if (bytes[2] != GifGraphicsControlExtension.DATA_LENGTH) {
            throw new IllegalArgumentException(
                    "Extension block size is unexpected for graphics control block.");
        } else if (bytes[7] != 0) {
            throw new IllegalArgumentException(
                    "Extension block terminator value is unexpected for graphics control block.");
        }

        byte packedFields = bytes[3];
        int delayTime = ByteConverter.readUInt16(bytes, 4);
        byte transparentColorIndex = bytes[6];

        return new GifGraphicsControlExtension(packedFields, delayTime, transparentColorIndex);
    }
}
