/*
 * Recognizes and parses a GIF application extension. canRead checks that the next two bytes are
 * 0x21 0xFF, and returns false when fewer than two can be read. readBlock reads the 14-byte fixed
 * header, validates the introducer, the label and a size of 11, and splits out an 8-character
 * ASCII identifier and a 3-byte authentication code. It then collects the data sub-blocks that
 * follow into an ApplicationExtension.
 */
package com.belvovio.parser.internal.common.port.ms.core.System.Drawing.imagecodecs.core.fileformats.gif.loaderdescriptors;

import com.belvovio.parser.exceptions.System.ArgumentNullException;
import com.belvovio.parser.exceptions.core.System.Drawing.imagecodecs.core.exceptions.imageformats.GifImageException;
import com.belvovio.parser.internal.common.port.ms.System.ArrayHelper;
import com.belvovio.parser.internal.common.port.ms.System.Text.Encoding;
import com.belvovio.parser.internal.common.port.ms.core.System.Drawing.imagecodecs.core.OffsetStream;
import com.belvovio.parser.internal.common.port.ms.core.System.Drawing.imagecodecs.core.fileformats.gif.GifBlock;
import com.belvovio.parser.internal.common.port.ms.core.System.Drawing.imagecodecs.core.fileformats.gif.GifStreamHelper;
import com.belvovio.parser.internal.common.port.ms.core.System.Drawing.imagecodecs.core.fileformats.gif.blocks.ApplicationExtension;
import com.belvovio.parser.internal.common.port.ms.core.System.Drawing.imagecodecs.core.interfaces.ColorPalette;
import com.belvovio.parser.internal.common.port.ms.lang.Operators;

public class ApplicationExtensionLoader extends BlockLoader {
    @Override
    public boolean canRead(OffsetStream streamContainer) {
        if (streamContainer == null) {
            throw new ArgumentNullException("streamContainer");
        }

        boolean result = false;
        byte[] signatureBytes = new byte[2];
        if (streamContainer.read(signatureBytes) == signatureBytes.length) {
            result = Operators.castToInt32(signatureBytes[0], 6) == Operators.castToInt32((byte) 0x21, 6) &&
                    Operators.castToInt32(signatureBytes[1], 6) == Operators.castToInt32((byte) 0xff, 6);
        }

        return result;
    }

    @Override
    public GifBlock readBlock(OffsetStream streamContainer, ColorPalette globalColorTable) {
        // Read the fixed part of the block
        byte[] bytes = GifStreamHelper.readBytes(streamContainer, 14);

        // Block Header

        // *Extension Introducer
        if (Operators.castToInt32((byte) bytes[0], 6) != Operators.castToInt32((byte) 0x21, 6)) {
            throw new GifImageException("Extension introducer is unexpected for gif application extension block.");
        }

        // *Extension Label
        if (Operators.castToInt32((byte) bytes[1], 6) != Operators.castToInt32((byte) 0xff, 6)) {
            throw new GifImageException("Extension label is unexpected for gif application extension block.");
        }

        // * Block Size
        if (Operators.castToInt32((byte) bytes[2], 6) != Operators.castToInt32((byte) 11, 6)) {
            throw new GifImageException("Block size is incorrect for gif application extension block.");
        }

        // Bytes 3 to 10 hold the identifier.
        String appIdentifier = Encoding.getASCII().getString(bytes, 3, 8);

        byte[] authCode = new byte[3];
        // Bytes 11 to 13 are copied out, so the extension gets its own array rather than the
        // header buffer.
        ArrayHelper.copy(ArrayHelper.wrap(bytes), 11, ArrayHelper.wrap(authCode), 0, 3);

        // Optional Data Sub-Blocks
        byte[] dataSubBlocks = GifStreamHelper.readDataBlocks(streamContainer);

        return new ApplicationExtension(appIdentifier, authCode, dataSubBlocks);
    }
}
