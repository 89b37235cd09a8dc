/*
 * Recognizes and parses a GIF comment extension. canRead tests whether the next two bytes are 0x21
 * 0xFE, returning false when fewer than two are available. readBlock reads that two-byte header
 * from the block start and rejects a wrong introducer or label with GifImageException. It then
 * joins the data sub-blocks and decodes them as ASCII into a CommentExtension.
 */
package com.belvovio.parser.internal.common.port.ms.core.System.Drawing.imagecodecs.core.fileformats.gif.loaderdescriptors;

import com.belvovio.parser.exceptions.System.ArgumentNullException;
import com.belvovio.parser.exceptions.core.System.Drawing.imagecodecs.core.exceptions.imageformats.GifImageException;
import com.belvovio.parser.internal.common.port.ms.System.Text.Encoding;
import com.belvovio.parser.internal.common.port.ms.core.System.Drawing.imagecodecs.core.OffsetStream;
import com.belvovio.parser.internal.common.port.ms.core.System.Drawing.imagecodecs.core.fileformats.gif.GifBlock;
import com.belvovio.parser.internal.common.port.ms.core.System.Drawing.imagecodecs.core.fileformats.gif.GifStreamHelper;
import com.belvovio.parser.internal.common.port.ms.core.System.Drawing.imagecodecs.core.fileformats.gif.blocks.CommentExtension;
import com.belvovio.parser.internal.common.port.ms.core.System.Drawing.imagecodecs.core.interfaces.ColorPalette;
import com.belvovio.parser.internal.common.port.ms.lang.Operators;

public class CommentBlockLoader extends BlockLoader {
    @Override
    public boolean canRead(OffsetStream streamContainer) {
        if (streamContainer == null) {
            throw new ArgumentNullException("streamContainer");
        }

        // result stays false when the read returns fewer than two bytes, for example at the end of
        // the stream.
        boolean result = false;
        byte[] signatureBytes = new byte[2];
        if (streamContainer.read(signatureBytes) == signatureBytes.length) {
            result = Operators.castToInt32(signatureBytes[0], 6) == Operators.castToInt32((byte) 0x21, 6) &&
                    Operators.castToInt32(signatureBytes[1], 6) == Operators.castToInt32((byte) 0xfe, 6);
        }

        return result;
    }

    @Override
    public GifBlock readBlock(OffsetStream streamContainer, ColorPalette globalColorTable) {
        // Read the block header
        byte[] bytes = GifStreamHelper.readBytes(streamContainer, 2);

        // Block Header

        // *Extension Introducer
        if (Operators.castToInt32((byte) bytes[0], 6) != Operators.castToInt32((byte) 0x21, 6)) {
            throw new GifImageException("Extension introducer is unexpected for gif comment block.");
        }

        // *Extension Label
        if (Operators.castToInt32((byte) bytes[1], 6) != Operators.castToInt32((byte) 0xfe, 6)) {
            throw new GifImageException("Extension label is unexpected for gif comment block.");
        }

        byte[] dataSubBlocks = GifStreamHelper.readDataBlocks(streamContainer);

        // The joined payload is decoded in one piece into a single string.
        String commentText = Encoding.getASCII().getString(dataSubBlocks, 0, dataSubBlocks.length);

        return new CommentExtension(commentText);
    }
}
