/*
 * Recognizes and parses a GIF graphic control extension. canRead checks for the 0x21 0xF9 pair.
 * readBlock reads the whole block as eight bytes and checks the introducer, the label, the block
 * size of 4 and the zero terminator. It then hands the packed flags, the delay and the transparent
 * index unchanged to GraphicControlBlock, whose writeTo produces the same eight-byte layout.
 */
package com.belvovio.parser.internal.common.port.ms.core.System.Drawing.imagecodecs.core.fileformats.gif.loaderdescriptors;

import com.belvovio.parser.exceptions.System.ArgumentNullException;
import com.belvovio.parser.exceptions.core.System.Drawing.imagecodecs.core.exceptions.imageformats.GifImageException;
import com.belvovio.parser.internal.common.port.ms.System.BitConverter;
import com.belvovio.parser.internal.common.port.ms.core.System.Drawing.imagecodecs.core.OffsetStream;
import com.belvovio.parser.internal.common.port.ms.core.System.Drawing.imagecodecs.core.fileformats.gif.GifBlock;
import com.belvovio.parser.internal.common.port.ms.core.System.Drawing.imagecodecs.core.fileformats.gif.GifStreamHelper;
import com.belvovio.parser.internal.common.port.ms.core.System.Drawing.imagecodecs.core.fileformats.gif.blocks.GraphicControlBlock;
import com.belvovio.parser.internal.common.port.ms.core.System.Drawing.imagecodecs.core.interfaces.ColorPalette;
import com.belvovio.parser.internal.common.port.ms.lang.Operators;

public class GraphicControlLoader extends BlockLoader {
    @Override
    public boolean canRead(OffsetStream streamContainer) {
        if (streamContainer == null) {
            throw new ArgumentNullException("streamContainer");
        }

        boolean result = false;
        byte[] signatureBytes = new byte[2];
        if (streamContainer.read(signatureBytes) == signatureBytes.length) {
            result = Operators.castToInt32(signatureBytes[0], 6) == 0x21 && Operators.castToInt32(signatureBytes[1], 6) == 0xf9;
        }

        return result;
    }

    @Override
    public GifBlock readBlock(OffsetStream streamContainer, ColorPalette globalColorTable) {
        // Read the whole fixed-size block
        byte[] dataSubBlocks = GifStreamHelper.readBytes(streamContainer, 8);

        // Block Header

        // *Extension Introducer
        if (Operators.castToInt32((byte) dataSubBlocks[0], 6) != Operators.castToInt32((byte) 0x21, 6)) {
            throw new GifImageException("Extension introducer is unexpected for graphics control block.");
        }

        // *Extension Label
        if (Operators.castToInt32((byte) dataSubBlocks[1], 6) != Operators.castToInt32((byte) 0xf9, 6)) {
            throw new GifImageException("Extension label is unexpected for graphics control block.");
        }

        // *Block Size
        if (Operators.castToInt32((byte) dataSubBlocks[2], 6) != Operators.castToInt32((byte) 4, 6)) {
            throw new GifImageException("Extension block size is unexpected for graphics control block.");
        }

        // *Block Terminator
        if (Operators.castToInt32((byte) dataSubBlocks[7], 6) != 0) {
            throw new GifImageException("Extension block terminator value is unexpected for graphics control block.");
        }


        // The packed byte is kept raw, so its reserved bits survive a read followed by a write.
        byte packedFields = dataSubBlocks[3];

        // Delay time
        int delayTime = BitConverter.toUInt16(dataSubBlocks, 4);
        // Transparent Color Index
        byte transparentColorIndex = dataSubBlocks[6];
        return new GraphicControlBlock(packedFields, delayTime, transparentColorIndex);
    }
}
