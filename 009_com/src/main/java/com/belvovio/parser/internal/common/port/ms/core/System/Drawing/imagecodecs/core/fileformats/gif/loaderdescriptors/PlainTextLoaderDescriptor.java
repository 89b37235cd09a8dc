/*
 * Recognizes and parses a GIF plain text extension. canRead checks the two leading bytes and does
 * not seek back afterwards. readBlock reads the fixed-size header, validates its three marker
 * bytes, decodes the text grid position, size, cell size and colors, and then gathers the text
 * from the following data sub-blocks into a PlainTextBlock.
 */
package com.belvovio.parser.internal.common.port.ms.core.System.Drawing.imagecodecs.core.fileformats.gif.loaderdescriptors;

import com.belvovio.parser.exceptions.System.ArgumentNullException;
import com.belvovio.parser.exceptions.core.System.Drawing.imagecodecs.core.exceptions.imageformats.GifImageException;
import com.belvovio.parser.internal.c.a.ms.System.BitConverter;
import com.belvovio.parser.internal.runtime.core.System.Drawing.imagecodecs.core.OffsetStream;
import com.belvovio.parser.internal.runtime.core.System.Drawing.imagecodecs.core.fileformats.gif.GifBlock;
import com.belvovio.parser.internal.runtime.core.System.Drawing.imagecodecs.core.fileformats.gif.GifStreamHelper;
import com.belvovio.parser.internal.runtime.core.System.Drawing.imagecodecs.core.fileformats.gif.blocks.PlainTextBlock;
import com.belvovio.parser.internal.runtime.core.System.Drawing.imagecodecs.core.interfaces.ColorPalette;

/**
 * Handles blocks that begin with the extension introducer 0x21 followed by the plain text label
 * 0x01.
 */
public class PlainTextLoaderDescriptor extends BlockLoader {
    @Override
    public boolean canRead(OffsetStream streamContainer) {
        if (streamContainer == null) {
            throw new ArgumentNullException("streamContainer");
        }

        boolean result = false;

        final byte[] headerBytes = new byte[2];
        // A stream with fewer than two bytes left yields false rather than an error.
        if (streamContainer.read(headerBytes) == headerBytes.length) {
            result = ((headerBytes[0]) == 0x21) && ((headerBytes[1]) == 0x01);
        }

        return result;
    }

    @Override
    public GifBlock readBlock(OffsetStream streamContainer, ColorPalette palette) {
        // Indexes up to 14 are used below: introducer, label, size byte and the twelve header
        // bytes that follow it.
        byte[] readBuffer = GifStreamHelper.readBytes(streamContainer, (PlainTextBlock.blockSize));
        if ((readBuffer[0]) != 0x21) {
            throw new GifImageException("Extension introducer is unexpected for plain text extension block.");
        }

        if ((readBuffer[1]) != 0x01) {
            throw new GifImageException("Extension label is unexpected for plain text extension block.");
        }

        // 0x0C is the number of header bytes after the size byte, offsets 3 through 14.
        if ((readBuffer[2]) != 0x0C) {
            throw new GifImageException("Extension block size is unexpected for plain text extension block.");
        }

        // Four 16-bit values in consecutive pairs: left at 3, top at 5, width at 7, height at 9,
        // each held in an int.
        int left = BitConverter.toUInt16(readBuffer, 3);
        int top = BitConverter.toUInt16(readBuffer, 5);
        int width = BitConverter.toUInt16(readBuffer, 7);
        int height = BitConverter.toUInt16(readBuffer, 9);
        // Java bytes are signed, so cell sizes and color indexes above 127 are held as negative
        // values.
        byte charWidth = readBuffer[11];
        byte charHeight = readBuffer[12];
        byte foregroundColor = readBuffer[13];
        byte backgroundColor = readBuffer[14];

        // The text follows the fixed header as data sub-blocks, which readDataBlocks joins into
        // one array.
        byte[] text = GifStreamHelper.readDataBlocks(streamContainer);

        return new PlainTextBlock(left, top, width, height, charWidth, charHeight, foregroundColor, backgroundColor,
                text);
    }
}
