package com.aspose.imaging.internal.gif;

import java.io.IOException;

/**
 * Reads and decodes an GIF Comment extension Block.
 */
class GifCommentExtensionReader extends GifBlockReader {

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
            // Extension introducer (0x21) followed by the comment extension label (0xFE)
            result = buffer[0] == 33 && buffer[1] == -2;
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
        // A comment extension has no fixed header after the label, so only two bytes are checked
        // before the text.
        byte[] buffer = GifBlockIo.readBytes(streamContainer, 2);
        if (buffer[0] != 33) {
            throw new IllegalArgumentException("Extension introducer is unexpected for gif comment block.");
        }
        if (buffer[1] != -2) {
            throw new IllegalArgumentException("Extension label is unexpected for gif comment block.");
        }
        byte[] data = GifBlockIo.readSubBlocks(streamContainer);
        // All sub-block data is decoded as ASCII; an empty payload gives an empty comment.
        String comment = com.aspose.imaging.internal.text.Encoding.getAscii().getString(data, 0, com.aspose.imaging.internal.ms.System.Array.wrap(data).getLength());
        return new GifCommentBlock(comment);
    }
}
