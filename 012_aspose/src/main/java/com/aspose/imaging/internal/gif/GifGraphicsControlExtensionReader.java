package com.aspose.imaging.internal.gif;

/**
 * Reads and decodes an GIF Graphics control extension Block.
 */
class GifGraphicsControlExtensionReader extends GifBlockReader {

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
            // Extension introducer (0x21) followed by the graphics control extension label (0xF9)
            result = buffer[0] == 33 && (buffer[1] & 0xff) == 249;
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
    public GifBlock readBlock(com.aspose.imaging.internal.core.StreamContainer streamContainer, com.aspose.imaging.internal.core.ColorPalette colorPalette) {
        // The 8 bytes are the introducer, the label, the size byte (4), the packed field, a
        // two-byte delay, the transparent index and the terminator.
        byte[] buffer = GifBlockIo.readBytes(streamContainer, 8);
        if (buffer[0] != 33) {
            throw new IllegalArgumentException("Extension introducer is unexpected for graphics control block.");
        }
        // -7 is the signed form of 0xF9; canRead compares the same byte as unsigned 249.
        if (buffer[1] != -7) {
            throw new IllegalArgumentException("Extension label is unexpected for graphics control block.");
        }
        if (buffer[2] != 0x4) {
            throw new IllegalArgumentException("Extension block size is unexpected for graphics control block.");
        }
        // The terminator is read as part of the fixed block, so a non-zero value is rejected
        // rather than treated as the start of a sub-block.
        if (buffer[7] != 0) {
            throw new IllegalArgumentException("Extension block terminator value is unexpected for graphics control block.");
        }
        byte packedFields = buffer[3];
        // The delay is read as an unsigned 16-bit value, 0..65535.
        int delay = com.aspose.imaging.internal.ms.System.BitConverter.toUInt16(buffer, 4);
        byte transparentColorIndex = buffer[6];
        return new GifGraphicsControlBlock(packedFields, delay, transparentColorIndex);
    }
}
