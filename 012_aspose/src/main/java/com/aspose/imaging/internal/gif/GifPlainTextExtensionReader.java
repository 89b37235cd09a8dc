package com.aspose.imaging.internal.gif;

import java.io.IOException;

/**
 * Reads and decodes an GIF Plain Text extension Block.
 */
class GifPlainTextExtensionReader extends GifBlockReader {

    /**
     * Returns a value indicating whether this instance can process provided stream next block or not.
     *
     * @param streamContainer
     *            A stream to test.
     * @return {@code true} if this instance can read next block; otherwise {@code false}.
     */
    @Override
    public boolean canRead(com.aspose.imaging.internal.core.StreamContainer streamContainer) {
        if (streamContainer == null) {
            throw new com.aspose.imaging.internal.Exceptions.ArgumentNullException("streamContainer");
        }
        boolean result = false;
        byte[] buffer = new byte[2];
        // Fewer than two bytes available yields false instead of an exception.
        if (streamContainer.read(buffer) == com.aspose.imaging.internal.ms.System.Array.wrap(buffer).getLength()) {
            // Extension introducer (0x21) followed by the plain text extension label (0x01)
            result = buffer[0] == 33 && buffer[1] == 1;
        }
        return result;
    }

    /**
     * Reads a GIF block from stream.
     *
     * @param streamContainer
     *            A stream to read.
     * @param colorPalette
     *            The color palette.
     * @return Result {@link GifBlock}.
     */
    @Override
    public GifBlock readBlock(com.aspose.imaging.internal.core.StreamContainer streamContainer, com.aspose.imaging.internal.core.ColorPalette colorPalette) throws IOException {
        // Introducer, label and size byte, then the 12-byte fixed header that the size byte must
        // declare.
        byte[] buffer = GifBlockIo.readBytes(streamContainer, 3 + 12);
        if (buffer[0] != 33) {
            throw new IllegalArgumentException("Extension introducer is unexpected for plain text extension block.");
        }
        if (buffer[1] != 1) {
            throw new IllegalArgumentException("Extension label is unexpected for plain text extension block.");
        }
        if (buffer[2] != 0xc) {
            throw new IllegalArgumentException("Extension block size is unexpected for plain text extension block.");
        }
        // Offsets 3, 5, 7 and 9 hold two-byte unsigned values; offsets 11 to 14 hold single bytes.
        int left = com.aspose.imaging.internal.ms.System.BitConverter.toUInt16(buffer, 3);
        int top = com.aspose.imaging.internal.ms.System.BitConverter.toUInt16(buffer, 5);
        int width = com.aspose.imaging.internal.ms.System.BitConverter.toUInt16(buffer, 7);
        int height = com.aspose.imaging.internal.ms.System.BitConverter.toUInt16(buffer, 9);
        byte charactersWidth = buffer[11];
        byte charactersHeight = buffer[12];
        byte textForegroundColorIndex = buffer[13];
        byte textBackgroundColorIndex = buffer[14];
        // The text follows as sub-blocks and is kept as raw bytes rather than decoded as the
        // comment reader does.
        byte[] plainTextData = GifBlockIo.readSubBlocks(streamContainer);
        return new GifPlainTextBlock(left, top, width, height, charactersWidth, charactersHeight, textForegroundColorIndex, textBackgroundColorIndex, plainTextData);
    }
}
