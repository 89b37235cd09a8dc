/*
 * Recognizes the GIF graphic control extension and parses it into a GraphicsControlBlock.
 * matchesSignature checks the two leading bytes. readBlock reads all 8 bytes again from the
 * introducer and rejects any block whose fixed bytes differ from the expected values.
 */
package com.aspose.email.internal.gif;

import com.aspose.email.internal.imaging.ByteStreamWrapper;
import com.aspose.email.internal.imaging.ColorPalette;
import com.aspose.email.internal.helpers.ByteHelper;
import com.aspose.email.system.exceptions.ArgumentNullException;

class GraphicsControlParser extends GifBlockReaderBase {

    @Override
    public boolean matchesSignature(ByteStreamWrapper streamContainer) {
        if (streamContainer == null) {
            throw new ArgumentNullException("streamContainer");
        }
        boolean result = false;
        //Transparent color extension has values: 0x21, 0xf9
        final byte[] data = new byte[2];
        // Consumes two bytes, so the stream must be back on the introducer before readBlock, which
        // checks these bytes again.
        int loaded = streamContainer.read(data);
        if (loaded == data.length) {
            result = (data[0] == 0x21) && ((data[1] & 0xFF) == 0xf9);
        }
        return result;
    }

    @Override
    public GifBlock readBlock(ByteStreamWrapper streamContainer, ColorPalette palette) {
        final byte[] data = GifIo.readBlock(streamContainer, 8);
        
        final byte extensionIntroducer = data[0];
        if (extensionIntroducer != 0x21) {
            throw new IllegalArgumentException(
                    "Extension introducer is unexpected for graphics control block.");
        }
        final byte label = data[1];
        if (label != ((byte)0xf9)) {
            throw new IllegalArgumentException(
                    "Extension label is unexpected for graphics control block.");
        }
        // This extension's data size is fixed at 4 bytes: packed flags, delay time and transparent
        // index.
        final byte blockSize = data[2];
        if (blockSize != 0x04) {
            throw new IllegalArgumentException(
                    "Extension block size is unexpected for graphics control block.");
        }
        final byte blockTerminator = data[7];
        if (blockTerminator != 0x00) {
            throw new IllegalArgumentException(
                    "Extension block terminator value is unexpected for graphics control block.");
        }
        final byte packedFields = data[3];
        // Bytes 4 and 5 hold the delay time as a 16-bit value, and byte 6 is the transparent
        // colour index.
        int delayTime = ByteHelper.readUInt16(data, 4);
        byte transparentIndex = data[6];
        return new GraphicsControlBlock(packedFields, delayTime, transparentIndex);
    }
}
