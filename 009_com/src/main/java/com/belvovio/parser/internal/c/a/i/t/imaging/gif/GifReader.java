/*
 * Parses a GIF byte stream into a GifImage. read takes the logical screen descriptor first, then a
 * global palette if the descriptor announces one, and then walks the blocks until the stream ends
 * or an unrecognised lead byte appears. Each recognised block is built by the creator that
 * FormatDetector returns and receives the global palette. Unrecognised extensions are kept raw.
 * The result carries the block list in stream order, together with the palette, the first frame
 * found, and whether the final byte was a trailer.
 */
package com.belvovio.parser.internal.c.a.i.t.imaging.gif;

import com.belvovio.parser.internal.buffers.FillOptions;
import com.belvovio.parser.internal.buffers.ImageFilter;
import com.belvovio.parser.internal.buffers.OffsetStream;
import com.belvovio.parser.internal.c.a.i.t.gif2.Block;
import com.belvovio.parser.internal.c.a.i.t.gif2.BlockCreator;
import com.belvovio.parser.internal.c.a.i.t.gif2.BlockWriter;
import com.belvovio.parser.internal.c.a.i.t.gif2.FormatDetector;
import com.belvovio.parser.internal.c.a.i.t.gif2.GifImage;
import com.belvovio.parser.internal.c.a.i.t.gif2.LogicalScreenDescriptor;
import com.belvovio.parser.internal.c.a.i.t.gif3.GifFrame;
import com.belvovio.parser.internal.c.a.i.t.gif3.RawExtension;
import com.belvovio.parser.internal.c.a.i.t.imaging.codec.BitstreamReader;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.runtime.collections.Generic.ItemList;

public class GifReader {

    public ImageFilter read(OffsetStream stream, FillOptions options) {
        BitstreamReader colorPalette = null;
        boolean trailerDetected = false;
        GifFrame gifGraphicBlock = null;
        LogicalScreenDescriptor gifLogicalScreen =
                LogicalScreenDescriptor.read(stream, false);
        ItemList items = new ItemList<>();
        if (gifLogicalScreen.hasGlobalPalette()) {
            // When the descriptor has no global palette, colorPalette stays null and every block
            // creator receives null.
            colorPalette = BlockWriter.readPalette(stream, gifLogicalScreen.getPaletteSize());
        }

        while (stream.getPosition() < stream.getLength()) {
            // Reading this byte moves the position to the end, so the loop stops here whether or
            // not the byte matched.
            if (stream.getPosition() == stream.getLength() - 1) {
                // The last byte is expected to be the trailer (0x3B)
                trailerDetected = (stream.readByte() == 0x3B);
            } else {
                BlockCreator blockCreator = FormatDetector.detect(stream.getStream());
                if (blockCreator != null) {
                    Block block = blockCreator.createBlock(stream, colorPalette);
                    // Only the first GifFrame is remembered separately; every block, including
                    // later frames, still goes into items.
                    if (TypeHelper.is(block, GifFrame.class) && gifGraphicBlock == null) {
                        gifGraphicBlock = TypeHelper.as(block, GifFrame.class);
                    }
                    items.addItem(block);
                } else {
                    // Unknown blocks are kept raw only if they start with the extension introducer (0x21)
                    byte[] buffer = new byte[2];
                    // A short read or any other lead byte ends parsing at once, leaves the
                    // remaining bytes unread, and leaves trailerDetected false.
                    if ((stream.readBytes(buffer) != 2) || (TypeHelper.toInt(Byte.valueOf(buffer[0]), 6) != TypeHelper.toInt(Byte.valueOf((byte) 0x21), 6))) {
                        break;
                    }
                    byte[] subBlocks = BlockWriter.readSubBlocks(stream);
                    // buffer[1], the byte after the introducer, is stored as the extension label
                    // along with its sub-block data.
                    items.addItem(new RawExtension(buffer[1], subBlocks));
                }
            }
        }

        return new GifImage(gifLogicalScreen, (Block[]) items.toArray(new Block[0]), colorPalette, trailerDetected, gifGraphicBlock);
    }

}
