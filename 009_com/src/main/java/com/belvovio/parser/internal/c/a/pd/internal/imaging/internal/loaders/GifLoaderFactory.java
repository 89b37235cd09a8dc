/*
 * Parses a GIF stream into a GifImage: the header, an optional global color table, then a loop
 * over blocks. Recognized blocks go to their GifBlockLoader, unrecognized extensions become raw
 * GifExtensionBlocks, and the last byte is checked for the trailer. The assembled image then gets
 * optional settings and, in evaluation mode, frames smaller than the first are resized. Any
 * failure after the image exists closes it before the exception leaves.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.loaders;

import com.belvovio.parser.internal.shaded.vendor.engine.internal.generics.EntryList;
import com.belvovio.parser.internal.shaded.vendor.engine.internal.gif.GifBlock;
import com.belvovio.parser.internal.shaded.vendor.engine.internal.gif.GifBlockLoader;
import com.belvovio.parser.internal.shaded.vendor.engine.internal.gif.GifBlockLoaders;
import com.belvovio.parser.internal.shaded.vendor.engine.internal.gif.GifImage;
import com.belvovio.parser.internal.shaded.vendor.engine.internal.gifblocks.GifExtensionBlock;
import com.belvovio.parser.internal.shaded.vendor.engine.internal.gifblocks.PixelSizeChunk;
import com.belvovio.parser.internal.shaded.vendor.engine.internal.image.ColorPalette;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageDocument;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageLoader;
import com.belvovio.parser.internal.shaded.vendor.engine.internal.image.ImageSize;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.LoadOptions2;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.OffsetStream;
import com.belvovio.parser.internal.shaded.vendor.engine.internal.imaging.internal.codec.ContainmentComparison;
import com.belvovio.parser.internal.shaded.vendor.engine.internal.imaging.internal.codec.ContainmentMode;
import com.belvovio.parser.internal.shaded.vendor.engine.internal.imaging.internal.gifformat.GifColorTableReader;
import com.belvovio.parser.internal.shaded.vendor.engine.internal.imaging.internal.gifformat.GifHeader;
import com.belvovio.parser.internal.shaded.vendor.engine.internal.imaging.internal.gifformat.GifSubBlockReader;
import com.belvovio.parser.internal.shaded.vendor.engine.internal.imaging.internal.runtime.TypeUtils;
import com.belvovio.parser.internal.shaded.vendor.engine.internal.imaging.internal.support.ImageLoaderBase;

public class GifLoaderFactory extends ImageLoaderBase implements ImageLoader {
    @Override
    public ImageDocument load(OffsetStream imageStream, LoadOptions2 loadOptions) {
        GifHeader header = GifHeader.read(imageStream, false);
        ColorPalette globalColorTable = null;

        if (header.hasGlobalColorTable()) {
            globalColorTable = GifColorTableReader.read(imageStream, header.getGlobalColorTableSize());
        }
        
        boolean hasTerminator = false;
        PixelSizeChunk previousFrame = null;
        
        EntryList<GifBlock> blockList = new EntryList<GifBlock>();
        while (imageStream.getPosition() < imageStream.getLength()) {
            // The final byte is never parsed as a block. It only sets hasTerminator when it is
            // 0x3B, the GIF trailer, and reading it ends the loop.
            if (imageStream.getPosition() == (imageStream.getLength()-1)) {
                hasTerminator = imageStream.readByte() == 0x3B;
                continue;
            }

            GifBlockLoader block = GifBlockLoaders.findLoader(imageStream.getBaseStream());
            if (block != null) {
                GifBlock blockImg = block.loadBlock(imageStream, globalColorTable);
                // Only the first PixelSizeChunk found is kept as previousFrame. Later ones are
                // just added to the list.
                if (TypeUtils.is(blockImg, PixelSizeChunk.class)) {
                    if (previousFrame == null){
                        previousFrame = TypeUtils.as(blockImg, PixelSizeChunk.class);
                    }
                }
                blockList.addItem(blockImg);
            } else {
                byte[] el = new byte[2];
                // With no loader found, the next two bytes must be the extension introducer 0x21
                // and a label. A short read or any other first byte stops parsing, and the blocks
                // read so far are kept.
                if (imageStream.read(el) != 2 || (el[0] & 0xFF) != 0x21) {
                    break;
                }

                GifSubBlockReader subBlock = GifSubBlockReader.getInstance(0);
                byte[] data = subBlock.readSubBlocks(imageStream);
                // The label byte and its sub-block data become a raw extension block, so unknown
                // extensions stay in the list in stream order.
                blockList.addItem(new GifExtensionBlock(el[1], data));
            }
        }

        GifImage images =  GifImage.create(header, (GifBlock[]) blockList.toArray(new GifBlock[0]), globalColorTable, hasTerminator, previousFrame);
        // success stays false if applying settings or resizing throws, so the finally block closes
        // the image before the exception propagates.
        boolean success = false;
        try {
            if (loadOptions != null && loadOptions.getSettings() != null) {
                images.applySettings(loadOptions.getSettings());
            }

            if (ContainmentComparison.getMode() == ContainmentMode.Evaluation) {
                resizeFrames(images.getFrames());
            }

            success = true;
        } finally {
            if (!success) {
                images.close();
            }
        }
        return images;
    }

    private static void resizeFrames(ImageDocument[] frames){
        // Zero or one frame needs no resizing. Otherwise the first frame's size is the target for
        // every later frame.
        if (frames.length <= 1){
            return;
        }
        ImageSize maxFrameSize = frames[0].getSize();
        for (int i = 1; i < frames.length; i++)
        {
            // Every frame after the first is cast to PixelSizeChunk. A frame narrower or shorter
            // than the first in either dimension is resized.
            PixelSizeChunk frame = (PixelSizeChunk)frames[i];
            if (frame.getWidth() < maxFrameSize.getWidth() || frame.getHeight() < maxFrameSize.getHeight())
            {
                resizeFrame(frame, maxFrameSize);
            }
        }
    }
    
    private static void resizeFrame(PixelSizeChunk frame, ImageSize maxFrameSize) {
        // Example: with left 10, width 20 and target width 50, the first resize widens the frame
        // to 30 so that it covers its offset. The second resize brings it to 50, and the offset is
        // then cleared to 0.
        frame.resize(frame.getLeft() + frame.getWidth(), frame.getTop() + frame.getHeight(), 3);
        frame.resize(maxFrameSize.getWidth(), maxFrameSize.getHeight(), 1);
        frame.setLeft(0);
        frame.setTop(0);
    }
}
