package com.aspose.email.internal.gif;

import com.aspose.email.internal.raster.Palette;
import com.aspose.email.internal.raster.StreamContainer;
import com.aspose.email.internal.util.BitConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
  Represents helper that provides ability to load graphics control block.
*/
class GraphicsControlReader implements ExtensionReader {
    /**
     * Determines if stream on current position has data block that can be read by this parser.
     * 
     * @param streamContainer
     *            Stream container to check for parseable data.
     * @return True if stream has data that can be read by this parser. Otherwise False.
     */
    @Override
    public boolean canRead(StreamContainer streamContainer) {
        if (streamContainer == null) {
            throw new ArgumentNullException("streamContainer");
        }

        // Consumes two bytes; if fewer are available, the result is false.
        boolean result = false;
        byte[] buf = new byte[2];
        if (streamContainer.read(buf) == Array.boxing(buf).getLength()) {
            result = ((buf[0] == 0x21) && (buf[1] & 0xff) == 0xf9);
        }
        return result;
    }

    /**
     * Deserializes extension data block from streamContainer.
     * 
     * @param streamContainer
     *            Stream to read extension data block from.
     * @param palette
     *            Current global palette for which this data block is parsed.
     * 
     * @return Data block details.
     */
    @Override
    public ExtensionWriter read(StreamContainer streamContainer, Palette palette) {
        // Eight bytes: introducer, label, size, packed flags, a 16-bit delay, the transparent
        // index and the terminator. Each is checked so that a different extension is not misparsed
        // as this one.
        byte[] headers = GifBlockIO.readBytes(streamContainer, 8);

        if (headers[0] != (byte) 0x21) {
            throw new IllegalArgumentException("Extension introducer is unexpected for graphics control block.");
        }

        if (headers[1] != (byte) 0xf9) {
            throw new IllegalArgumentException("Extension label is unexpected for graphics control block.");
        }

        if (headers[2] != (byte) 4) {
            throw new IllegalArgumentException("Extension block size is unexpected for graphics control block.");
        }

        // A nonzero terminator means the block carries extra data, and such a block is rejected.
        if (headers[7] != (byte) 0) {
            throw new IllegalArgumentException(
                    "Extension block terminator value is unexpected for graphics control block.");
        }

        byte packedFields = headers[3];
        // The delay is read as unsigned, giving a range of 0..65535.
        int delayTime = BitConverter.readUInt16(headers, 4);
        byte transparentIndex = headers[6];

        return new GraphicsControlExtension(packedFields, delayTime, transparentIndex);
    }

}
