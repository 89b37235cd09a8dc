/*
 * Parses a GIF stream into a GifImage. It reads the header and the optional global palette, then
 * walks blocks until the stream ends or an unknown identifier appears, noting whether the last
 * byte is the trailer. GifBlockDetector factories build the known blocks, and unknown blocks
 * beginning with 0x21 are kept as raw extension blocks. Under an evaluation license, later frames
 * smaller than the first are rescaled to its size.
 */
package com.belvovio.parser.internal.c.a.i.t.imagehandlers;

import com.belvovio.parser.internal.graphics.IBrushCollection;
import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.engine.media.imaging.Loader;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.graphics.Size2;
import com.belvovio.parser.internal.core.imaging.graphics.ff.gif.GifBlock;
import com.belvovio.parser.internal.core.imaging.graphics.ff.gif.GifBlockDetector;
import com.belvovio.parser.internal.core.imaging.graphics.ff.gif.GifBlockFactory;
import com.belvovio.parser.internal.core.imaging.graphics.ff.gif.GifImage;
import com.belvovio.parser.internal.engine.media.imaging.formats.gif.blocks.GifExtensionBlock;
import com.belvovio.parser.internal.core.api.imaging.ff.gif.blocks.GifFrame;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.ContextHolder;
import com.belvovio.parser.internal.c.a.i.t.gif.ExtensionDataReaderFactory;
import com.belvovio.parser.internal.c.a.i.t.gif.GifHeader;
import com.belvovio.parser.internal.c.a.i.t.gif.GifStreams;
import com.belvovio.parser.internal.imaging.pixels.License2;
import com.belvovio.parser.internal.imaging.pixels.LicenseType;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.engine.media.imaging.runtime.collections.Generic.ItemList;

public class GifLoader extends ContextHolder implements Loader {
    @Override
    public Image2 load(OffsetStream stream, RenderState state) {
        GifHeader header = GifHeader.read(stream, false);
        IBrushCollection palette = null;
        // Without a global color table, the palette stays null and is still passed to every block
        // factory and to GifImage.createImage.
        if (header.hasGlobalColorTable()) {
            palette = GifStreams.readPalette(stream, header.getColorTableSize());
        }

        ItemList<GifBlock> blocks = new ItemList<GifBlock>();
        GifFrame firstPage = null;

        boolean trailerFlag = false;
        while (stream.getPosition() < stream.getLength()) {
            // When exactly one byte remains, it is consumed and compared with 0x3B, and the loop
            // then ends because the position has reached the length. For example, in a 100-byte
            // stream, position 99 takes this path.
            if (stream.getPosition() == stream.getLength() - 1) {
                // try read one byte
                trailerFlag = stream.readByte() == 0x3B;
                continue;
            } else {
                GifBlockFactory factory = GifBlockDetector.detectBlock(stream.getBaseStream());
                if (factory != null) {
                    GifBlock block = factory.createBlock(stream, palette);
                    // Only the first GifFrame found becomes firstPage; later frames are only
                    // appended to the list.
                    if (TypeHelper.IsInstance(block, GifFrame.class) && firstPage == null) {
                        firstPage = TypeHelper.CastTo(block, GifFrame.class);
                    }

                    blocks.addItem(block);
                } else {
                    // With no factory, two bytes are read as the GIF extension introducer and
                    // label. A full read starting with 0x21 yields a generic extension block
                    // holding the label and the sub-block data read through the type 0 reader.
                    byte[] identifierBlockType = new byte[2];
                    int count = stream.read(identifierBlockType);
                    // possible extension block?
                    if (count == 2 && (identifierBlockType[0] & 0xff) == 0x21) {
                        // generate an extension block regardless the type
                        byte[] data = ExtensionDataReaderFactory.create(0).readSubBlocksFromStream(stream);
                        blocks.addItem(new GifExtensionBlock(identifierBlockType[1], data));
                    } else {
                        // Any other identifier, or a short read, stops parsing. Blocks read so far
                        // are kept, and trailerFlag stays false.
                        break; // exit on unknown identifier block
                    }
                }
            }

        }

        // firstPage is null here when no GifFrame was found.
        GifImage image = GifImage.createImage(header, (GifBlock[]) blocks.toArray(new GifBlock[0]), palette, trailerFlag, firstPage);
        {
            // The flag starts true so that an exception while setting the tag or aligning frames
            // closes the image before propagating. It is cleared only after both steps finish,
            // which hands the open image to the caller.
            boolean createImage_dispose = true;
            try {
                if (state != null && state.getTag() != null) {
                    image.setTag(state.getTag());
                }

                if (License2.getLicenseType() == LicenseType.Evaluation)
                    alignFrames(image.getPages());

                createImage_dispose = false;
            } finally {
                if (createImage_dispose) {
                    image.close();
                }
            }
        }

        return image;
    }

    /**
     * Uses the first page's size as the target and resizes any frame that is narrower or shorter.
     * With a 100x80 first page, a 120x60 frame is still resized to 100x80, because its height
     * falls short even though it is wider.
     */
    private static void alignFrames(Image2[] pages) {
        // Zero or one page needs no alignment.
        if (pages.length <= 1)
            return;

        // the first frame size is the target size
        Size2 maxFrameSize = pages[0].getSize();

        // resize other frames if they are less than necessary
        for (int i = 1; i < pages.length; i++) {
            // The cast requires every page after the first to be a GifFrame.
            GifFrame frame = (GifFrame) pages[i];
            if (frame.getWidth() >= maxFrameSize.getWidth() &&
                    frame.getHeight() >= maxFrameSize.getHeight())
                continue;

            resizeFrame(frame, maxFrameSize);
        }
    }

    /**
     * Runs two resizeCore passes, in modes 3 and then 1, ending at the target size, then resets
     * left and top to 0 so the resized frame starts at the origin.
     */
    private static void resizeFrame(GifFrame frame, Size2 newSize) {
        // first resize with the frame offsets added
        frame.resizeCore(frame.getBitsPerPixel2() + frame.getWidth(),
                frame.getHeight3() + frame.getHeight(),
                3);

        // now resize to desired size
        frame.resizeCore(newSize.getWidth(),
                newSize.getHeight(),
                1);

        frame.setLeft(0);
        frame.setTop(0);
    }
}
