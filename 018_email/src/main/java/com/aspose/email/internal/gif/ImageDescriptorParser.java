/*
 * Parses a GIF image descriptor, its optional local colour table and the position of its LZW data.
 * It then builds a GifFrame linked to an ImageDataBlock that decodes the pixels later. The pixel
 * sub-blocks are skipped rather than read, which leaves the stream just after the data terminator.
 */
package com.aspose.email.internal.gif;

import com.aspose.email.internal.imaging.ByteStreamWrapper;
import com.aspose.email.internal.imaging.ColorPalette;
import com.aspose.email.internal.imaging.ColorPaletteImpl;
import com.aspose.email.internal.helpers.ByteHelper;
import com.aspose.email.system.exceptions.ArgumentNullException;

class ImageDescriptorParser extends GifBlockReaderBase {

    @Override
    public boolean matchesSignature(ByteStreamWrapper streamContainer) {
        if (streamContainer == null) {
            throw new ArgumentNullException("streamContainer");
        }
        // Consumes one byte. readBlock re-reads this 0x2C separator as its first byte, so the
        // stream must be back on it before readBlock is called.
        return (streamContainer.readByte() == 0x2C);
    }

    @Override
    public GifBlock readBlock(ByteStreamWrapper streamContainer, ColorPalette palette) {
        final byte[] data = GifIo.readBlock(streamContainer, 10);
        final int extensionLabel = (int)(data[0] & 0xff);
        if (extensionLabel != 0x2C) {
            throw new IllegalArgumentException(
                    "Extension label is unexpected for image descriptor block.");
        }
        // 10-byte layout: the separator, then left, top, width and height as 16-bit values, then
        // the packed flags byte.
        int left = (int)ByteHelper.readUInt16(data, 1);
        int top = (int)ByteHelper.readUInt16(data, 3);
        int width = (int)ByteHelper.readUInt16(data, 5);
        int height = (int)ByteHelper.readUInt16(data, 7);
        byte packed = data[9];
        int palSize = 0;
        ColorPalette localPalette = null;
        // Bit 0x80 marks a local colour table of 2 << n entries, where n is the low three bits;
        // the table is read straight after the descriptor.
        if ((packed & 0xff & 0x80) != 0) {
            palSize = 2 << (packed & 0xff & 0x07);
            localPalette = GifIo.readPalette(streamContainer, palSize);
        }

        final byte lzwMinCodeSize = (byte)streamContainer.readByte();
        final long dataOffset = streamContainer.getPosition();

        long dataLength = 0;
        // Walks the length-prefixed sub-blocks up to the zero-length terminator. For example,
        // lengths 255, 10, 0 skip 255 bytes, then 10 bytes, and stop.
        for(byte subBlockLen = 1; subBlockLen != 0;) {
            subBlockLen = (byte)streamContainer.readByte();
            dataLength++;
            streamContainer.seek(subBlockLen & 0xff, 1);
            dataLength += (subBlockLen & 0xff);
        }
        
        // Bit 0x40 is the interlace flag. The palette is whichever one GifFrame.resolvePalette
        // picks from the local and passed-in palettes.
        final ImageDataBlock imageBlock = new ImageDataBlock(streamContainer, dataOffset, (packed & 0xff & 0x40) != 0, 
            new ColorPaletteImpl(GifFrame.resolvePalette(localPalette, palette).getEntries()), width, height, lzwMinCodeSize & 0xff);
        GifFrame frame = new GifFrame(imageBlock, left, top, width, height, localPalette, 
            (packed & 0xff & 0x20) > 0, (packed & 0xff & 0x40) > 0, lzwMinCodeSize);
        // The block needs its frame before any decode, since the frame carries the dither
        // parameters and the graphics control block.
        imageBlock.setFrame(frame);
        frame.attachStream(streamContainer);
        return frame;
    }
}
