package com.aspose.imaging.internal.gif;

import java.io.IOException;

/**
 * Reads and decodes an GIF Application extension Block.
 */
class GifApplicationExtensionReader extends GifBlockReader {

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
        if (streamContainer.read(buffer) == buffer.length) {
            // Extension introducer (0x21) followed by the application extension label (0xFF)
            result = buffer[0] == 33 && buffer[1] == -1;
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
        // The 14 bytes are the introducer, the label, the block size byte, an 8-byte signature and
        // a 3-byte authentication code (1 + 1 + 1 + 8 + 3).
        byte[] buffer = GifBlockIo.readBytes(streamContainer, 14);
        if (buffer[0] != 33) {
            throw new IllegalArgumentException("Extension introducer is unexpected for gif application extension block.");
        }
        if (buffer[1] != -1) {
            throw new IllegalArgumentException("Extension label is unexpected for gif application extension block.");
        }
        // The fixed header length must be exactly 11 (8 + 3); any other size is rejected, not
        // skipped.
        if (buffer[2] != 0xb) {
            throw new IllegalArgumentException("Block size is incorrect for gif application extension block.");
        }
        // The signature is bytes 3..10 decoded as ASCII; the authentication code is bytes 11..13,
        // copied as raw bytes.
        String applicationSignature = com.aspose.imaging.internal.text.Encoding.getAscii().getString(buffer, 3, 8);
        byte[] applicationAuthenticationCode = new byte[3];
        com.aspose.imaging.internal.ms.System.Array.copy(com.aspose.imaging.internal.ms.System.Array.wrap(buffer), 11,
                com.aspose.imaging.internal.ms.System.Array.wrap(applicationAuthenticationCode), 0, 3);
        // Whatever follows the fixed header is read as sub-blocks and kept as raw data.
        byte[] data = GifBlockIo.readSubBlocks(streamContainer);
        return new GifApplicationBlock(applicationSignature, applicationAuthenticationCode, data);
    }
}
