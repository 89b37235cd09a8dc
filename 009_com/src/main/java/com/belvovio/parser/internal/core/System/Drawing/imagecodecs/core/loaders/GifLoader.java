/*
 * Reads a GIF stream into a GifImage. It first reads the logical screen descriptor and, when that
 * declares one, the global palette, then loops over the rest of the stream and collects blocks in
 * stream order. Each block is read by the reader that GifBlockLoaderSelector picks. When no reader
 * matches, the next two bytes must be an extension introducer and label, and the data sub-blocks
 * that follow are kept as a generic extension block. The last byte of the stream is checked
 * separately for the trailer, and the first frame block seen is also handed to the image on its
 * own.
 */
package com.belvovio.parser.internal.core.System.Drawing.imagecodecs.core.loaders;

import com.belvovio.parser.internal.compat.port.ms.System.Collections.Generic.List;
import com.belvovio.parser.internal.compat.port.ms.core.System.Drawing.imagecodecs.core.StreamContainer;
import com.belvovio.parser.internal.compat.port.ms.core.System.Drawing.imagecodecs.core.fileformats.gif.GifBlockReader;
import com.belvovio.parser.internal.compat.port.ms.core.System.Drawing.imagecodecs.core.fileformats.gif.GifBlockLoaderSelector;
import com.belvovio.parser.internal.compat.port.ms.core.System.Drawing.imagecodecs.core.fileformats.gif.GifImage;
import com.belvovio.parser.internal.compat.port.ms.core.System.Drawing.imagecodecs.core.fileformats.gif.GifStreamHelper;
import com.belvovio.parser.internal.compat.port.ms.core.System.Drawing.imagecodecs.core.fileformats.gif.LogicalScreenDescriptor;
import com.belvovio.parser.internal.compat.port.ms.core.System.Drawing.imagecodecs.core.fileformats.gif.blocks.FrameBlock;
import com.belvovio.parser.internal.compat.port.ms.core.System.Drawing.imagecodecs.core.fileformats.gif.blocks.GenericExtensionBlock;
import com.belvovio.parser.internal.compat.port.ms.core.System.Drawing.imagecodecs.core.fileformats.gif.GifBlock;
import com.belvovio.parser.internal.compat.port.ms.core.System.Drawing.imagecodecs.core.interfaces.ColorPalette;
import com.belvovio.parser.internal.compat.port.ms.core.System.Drawing.imagecodecs.core.RasterImage;
import com.belvovio.parser.internal.compat.port.ms.core.System.Drawing.imagecodecs.core.BackgroundSettings;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

/// <summary>
/// Gif loading.
/// </summary>
public class GifLoader {
    /// <summary>
    /// Load gif file.
    /// </summary>
    /// <param name="stream">Input stream.</param>
    /// <param name="settings">Population settings.</param>
    /// <returns>Load gif.</returns>
    public RasterImage load(StreamContainer stream, BackgroundSettings settings) {
        final LogicalScreenDescriptor descriptor = LogicalScreenDescriptor.read(stream, false);
        // Stays null when the descriptor has no global palette, and in that case null is what each
        // block reader and the GifImage receive.
        ColorPalette palette = null;
        if (descriptor.hasGlobalPalette()) {
            palette = GifStreamHelper.readPalette(stream, descriptor.getPaletteSize());
        }

        List<GifBlock> blocks = new List<GifBlock>();
        boolean hasTrailer = false;
        FrameBlock firstFrame = null;
        while (stream.getPosition() < stream.getLength()) {
            // The final byte is consumed on its own and never given to a block reader. Example:
            // with length 100 and position 99, one byte is read, position becomes 100 and the loop
            // ends, so hasTrailer is true only if that byte is 0x3B.
            if (stream.getPosition() == stream.getLength() - 1) {
                // 59 (0x3B) is the GIF trailer byte
                hasTrailer = stream.readByte() == 59;
                continue;
            }

            GifBlockReader reader = GifBlockLoaderSelector.detect(stream.getBaseStream());
            if (reader != null) {
                GifBlock block = reader.readBlock(stream, palette);
                // Only the first FrameBlock is remembered here, while every block, including later
                // frames, is still added to the list.
                if (TypeCast.typeOf(block, FrameBlock.class) && firstFrame == null) {
                    firstFrame = TypeCast.cast(block, FrameBlock.class);
                }
                blocks.addItem(block);
                continue;

            } else {
                // Fallback when no reader matches. If fewer than two bytes can be read, or the
                // first is not 0x21, the loop stops and the image is built from the blocks read so
                // far; hasTrailer then stays false, because it is only set at the last byte.
                byte[] extensionCode = new byte[2];
                // 33 (0x21) is the GIF extension introducer
                if (stream.read(extensionCode) != 2 || TypeCast.toInt(Byte.valueOf(extensionCode[0]), 6)
                        != TypeCast.toInt(Byte.valueOf((byte) 33), 6)) {
                    // graceful degradation, process already loaded data
                    break;
                }
                byte[] data = GifStreamHelper.readDataBlocks(stream);
                // The second byte, the extension label, is kept with the raw sub-block data so the
                // block's kind is not lost.
                blocks.addItem(new GenericExtensionBlock(extensionCode[1], data));
            }
        }
        return new GifImage(
                descriptor,
                blocks.toArray(new GifBlock[] { }),
                palette,
                hasTrailer,
                firstFrame
        );
    }
}
