/*
 * Parses a GIF image descriptor and locates the frame's compressed data without decoding it.
 * readBlock reads the 10-byte descriptor, an optional local color table and the LZW minimum code
 * size. It records where the data sub-blocks start, then skips past them. That start position, the
 * stream and the selected palette go into a GifFrameWriter, which a FrameBlock wraps together with
 * the descriptor values.
 */
package com.belvovio.parser.internal.common.port.ms.core.System.Drawing.imagecodecs.core.fileformats.gif.loaderdescriptors;

import com.belvovio.parser.exceptions.System.ArgumentNullException;
import com.belvovio.parser.exceptions.core.System.Drawing.imagecodecs.core.exceptions.imageformats.GifImageException;
import com.belvovio.parser.internal.common.port.ms.System.BitConverter;
import com.belvovio.parser.internal.common.port.ms.System.MathHelper;
import com.belvovio.parser.internal.common.port.ms.core.System.Drawing.imagecodecs.core.FramePalette;
import com.belvovio.parser.internal.common.port.ms.core.System.Drawing.imagecodecs.core.OffsetStream;
import com.belvovio.parser.internal.common.port.ms.core.System.Drawing.imagecodecs.core.fileformats.gif.GifBlock;
import com.belvovio.parser.internal.common.port.ms.core.System.Drawing.imagecodecs.core.fileformats.gif.GifFrameWriter;
import com.belvovio.parser.internal.common.port.ms.core.System.Drawing.imagecodecs.core.fileformats.gif.GifStreamHelper;
import com.belvovio.parser.internal.common.port.ms.core.System.Drawing.imagecodecs.core.fileformats.gif.blocks.FrameBlock;
import com.belvovio.parser.internal.common.port.ms.core.System.Drawing.imagecodecs.core.interfaces.ColorPalette;
import com.belvovio.parser.internal.common.port.ms.lang.Operators;

public class ImageDescriptorLoader extends BlockLoader {
    @Override
    public boolean canRead(OffsetStream streamContainer) {
        if (streamContainer == null) {
            throw new ArgumentNullException("streamContainer");
        }

        // A single byte, the 0x2C image separator, is enough to identify this block.
        return streamContainer.readByte() == 0x2C;
    }

    @Override
    public GifBlock readBlock(OffsetStream streamContainer, ColorPalette globalColorTable) {
        // Layout: the separator at 0, then left at 1, top at 3, width at 5 and height at 7, each
        // an unsigned 16-bit value, and the packed fields at 9.
        byte[] bytes = GifStreamHelper.readBytes(streamContainer, 10);

        // 0 Image Separator (always 2C)
        if (Operators.castToInt32(bytes[0], 6) != 0x2C) {
            throw new GifImageException("Extension label is unexpected for image descriptor block.");
        }

        // Image Left Position
        int imgLeftPosition = BitConverter.toUInt16(bytes, 1);
        // Image Top Position
        int imgTopPosition = BitConverter.toUInt16(bytes, 3);
        // Image Width
        int imgWidth = BitConverter.toUInt16(bytes, 5);
        // Image Height
        int imgHeight = BitConverter.toUInt16(bytes, 7);

        // Packed Fields
        byte packedFields = bytes[9];
        ColorPalette localColorTable = null;
        // Bit 0x80 marks a local color table. Its entry count is 2 << (packed & 7), so a low value
        // of 0 gives 2 entries and 7 gives 256.
        if ((Operators.castToInt32(packedFields, 6) & 0x80) != 0) {
            localColorTable = GifStreamHelper.readPalette(streamContainer, (2 << (Operators.castToInt32(packedFields, 6) & 7)));
        }

        // 0 LZW Minimum Code Size
        byte minimumCodeSize = Operators.castToByte(streamContainer.readByte(), 9);
        long startPosition;
        {
            final long length = streamContainer.getLength();
            // startPosition is the first sub-block size byte, just after the code size, and it is
            // the offset handed to the frame writer.
            startPosition = streamContainer.getPosition();

            // Cycle the Data Sub-Blocks (We don't care about the output here)
            long currentPosition = startPosition;

            // Non-zero so that the loop is entered; a zero sub-block size ends the sequence.
            byte subBlockSize = 1;
            while (Operators.castToInt32(subBlockSize, 6) != 0) {
                final int readResult = streamContainer.readByte();
                // A negative read means the stream ended before a zero terminator, so skipping
                // stops where it is.
                if (readResult < 0) {
                    break;
                }
                subBlockSize = Operators.castToByte(readResult, 9);

                // Since the Stream we are working with uses potentially up to 255 extra bytes,
                // We need to make sure we don't skip the end of the Stream
                final long newPosition = MathHelper.min(currentPosition + 1 + Operators.castToInt64(subBlockSize, 6), length);
                final long actualJump = newPosition - (currentPosition + 1);
                // A full jump moves past this sub-block and the loop reads the next size byte. A
                // short jump, as in the example, seeks only the 199 remaining bytes and ends the
                // loop.
                if (Operators.castToInt32(subBlockSize, 6) == actualJump) {
                    // Skip the Sub-Block
                    streamContainer.seek(Operators.castToInt64(subBlockSize, 6), 1);
                    // Add 1 from the byte block descriptor
                    currentPosition += (1 + Operators.castToInt64(subBlockSize, 6));
                } else {
                    streamContainer.seek(actualJump, 1);
                    break;
                }
            }
        }

        // The interlace bit 0x40 and the palette that FrameBlock.selectPalette picks from the
        // local and global tables are fixed here, together with startPosition.
        GifFrameWriter frameReader =
                new GifFrameWriter(
                        streamContainer,
                        startPosition,
                        ((Operators.castToInt32(packedFields, 6) & 0x40) != 0),
                        new FramePalette(FrameBlock.selectPalette(localColorTable, globalColorTable).getEntries()),
                        imgWidth,
                        imgHeight,
                        Operators.castToInt32(minimumCodeSize, 6));

        FrameBlock frameBlock = new FrameBlock(
                frameReader,
                imgLeftPosition,
                imgTopPosition,
                imgWidth,
                imgHeight,
                localColorTable,
                (Operators.castToInt32(packedFields, 6) & 0x20) > 0,
                (Operators.castToInt32(packedFields, 6) & 0x40) > 0,
                minimumCodeSize);

        // The frame is given the stream itself, not a copy of the compressed bytes.
        frameBlock.attachStream(streamContainer);
        return frameBlock;
    }
}
