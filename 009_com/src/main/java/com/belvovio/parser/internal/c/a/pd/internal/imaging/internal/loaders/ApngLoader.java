/*
 * Detects and loads animated PNG streams. isApng walks the chunks after the PNG signature and
 * answers true on finding an ImageHeaderChunk before the end chunk. load walks the chunks again:
 * PngReader.applyChunk fills one shared ImageHeader, and animation control, frame control, frame
 * data and other chunks go into a FrameBuilder. On the end chunk the builder makes one ImageFrame
 * per frame, each blended over an earlier frame's image, and wraps them in an AnimatedImage. Frame
 * control and frame data chunks must carry sequence numbers 0, 1, 2 and so on, and the frame count
 * must match the animation control chunk.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.loaders;

import com.belvovio.parser.internal.c.a.pd.internal.animation.AnimatedImage;
import com.belvovio.parser.internal.c.a.pd.internal.animation.ImageFrame;
import com.belvovio.parser.internal.c.a.pd.internal.collections.EntryList;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageDocument;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageLoader;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.LoadOptions2;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.OffsetStream;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleBase;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.TiffMetadata;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.apng.AnimationControlChunk;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.apng.ChunkHandler;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.apng.ChunkTypeResolver;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.apng.FrameControlChunk;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.apng.ImageHeaderChunk;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.apng.PaletteChunk;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.frames.FrameImageSource;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.loaderbase.ImageLoaderBase;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.loaderbase.RasterContext;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.pngchunks.Chunk;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.pngchunks.EndChunk;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.pngchunks.ParsedChunk;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.pngdata.FrameDataSource;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.pngio.ChunkStreamReader;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.pngio.ImageHeader;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.pngparsers.ChunkParser;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.pngparsers.ChunkParsers;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.pngparsers.EndParser;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.rasters.FrameRaster;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.rasters.RasterCanvas;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.common.Strings;
import com.belvovio.parser.internal.c.a.pd.internal.lifecycle.Disposable;
import com.belvovio.parser.internal.c.a.pd.internal.metadata.MetadataReader;
import com.belvovio.parser.internal.c.a.pd.internal.xmp.XmpLookupException;

import java.util.Iterator;

public class ApngLoader extends ImageLoaderBase implements ImageLoader {
    /**
     * Stops at the first chunk that settles the answer. An end chunk found by ChunkParsers gives
     * false. A chunk with no registered parser that ChunkTypeResolver maps to an ImageHeaderChunk
     * gives true. Every other chunk, including ones that do have a parser, is skipped without
     * being parsed.
     */
    public static boolean isApng(OffsetStream offsetStream) {
        if (!PngReader.isPngSignature(offsetStream)) {
            return false;
        }

        ChunkStreamReader reader = new ChunkStreamReader(offsetStream.getBaseStream());
        try {
            while (offsetStream.getPosition() < offsetStream.getLength()) {
                ChunkParser parser = ChunkParsers.findParser(reader);

                if (parser instanceof EndParser) {
                    return false;
                }

                if (parser == null) {
                    if (ChunkTypeResolver.resolve(reader) instanceof ImageHeaderChunk) {
                        return true;
                    }
                }

                ChunkHandler.skipChunk(reader);
            }
        } finally {
            reader.close();
        }

        // Reached when the data runs out before either deciding chunk.
        return false;
    }

    @Override
    public final ImageDocument load(OffsetStream offsetStream, LoadOptions2 loadOptions) {
        // Rewinds before the signature check, since the same stream may already have been read by
        // a probe such as isApng.
        offsetStream.resetPosition();

        if (!PngReader.isPngSignature(offsetStream)) {
            throw new XmpLookupException("Not a valid png image.");
        }

        ChunkStreamReader reader = new ChunkStreamReader(offsetStream.getBaseStream());
        try {
            ImageHeader imageHeader = new ImageHeader();
            FrameBuilder builder = new FrameBuilder();

            while (offsetStream.getPosition() < offsetStream.getLength()) {
                // A null result means no parser or resolver knows the chunk, so it is skipped
                // unread further down.
                ParsedChunk chunk = readChunk(reader, loadOptions);
                if (chunk != null) {
                    // A chunk that applyChunk consumes only updates imageHeader. The instanceof
                    // checks below run in order, so a chunk matching several types takes the first
                    // matching branch, and a chunk matching none is dropped.
                    if (PngReader.applyChunk(chunk, imageHeader)) {
                        continue;
                    }

                    if (chunk instanceof AnimationControlChunk) {
                        builder.setAnimationControl((AnimationControlChunk)chunk);
                        continue;
                    }

                    if (chunk instanceof FrameControlChunk) {
                        builder.addFrame((FrameControlChunk)chunk);
                        continue;
                    }

                    if (chunk instanceof PaletteChunk) {
                        builder.addFrameData((PaletteChunk)chunk);
                        continue;
                    }

                    if (chunk instanceof Chunk) {
                        builder.addChunk((Chunk)chunk);
                        continue;
                    }

                    // Only the end chunk produces a result. If the data ends first, load falls
                    // through and returns null.
                    if (chunk instanceof EndChunk) {
                        return builder.build(imageHeader, loadOptions, this.createRasterContext());
                    }
                } else {
                    ChunkHandler.skipChunk(reader);
                }
            }
        } finally {
            reader.close();
        }

        return null;
    }

    /**
     * Prefers a registered ChunkParser and falls back to ChunkTypeResolver only when none matches.
     * It returns null when neither knows the chunk.
     */
    private static ParsedChunk readChunk(ChunkStreamReader reader, LoadOptions2 loadOptions) {
        ChunkParser parser = ChunkParsers.findParser(reader);
        if (parser != null) {
            return parser.parse(reader, loadOptions);
        }

        ChunkHandler chunkHandler = ChunkTypeResolver.resolve(reader);
        if (chunkHandler != null) {
            return chunkHandler.parse(reader, loadOptions);
        }

        return null;
    }

    /**
     * Groups chunks in stream order into Frame records and assembles the AnimatedImage. It holds
     * state for a single load call.
     */
    private static class FrameBuilder {
        private final EntryList<Frame> frames;
        /**
         * Holds chunks that arrive before the first frame control chunk. build reads metadata from
         * them.
         */
        private final EntryList<Chunk> trailingChunks;
        private Frame currentFrame;
        private AnimationControlChunk animationControl;
        /**
         * Starts at -1, so the first sequenced chunk must carry 0.
         */
        private int lastSequenceNumber;

        public FrameBuilder() {
            this.frames = new EntryList<>();
            this.trailingChunks = new EntryList<>();
            this.lastSequenceNumber = -1;
        }

        public final void setAnimationControl(AnimationControlChunk chunk) {
            this.animationControl = chunk;
        }

        /**
         * Each frame control chunk starts a new Frame linked back to the previous one. Later data
         * chunks and other chunks attach to that frame.
         */
        public final void addFrame(FrameControlChunk frameControl) {
            this.checkSequence(frameControl.getSequenceNumber());
            this.currentFrame = new Frame(frameControl, this.currentFrame);
            this.frames.addItem(this.currentFrame);
        }

        /**
         * Needs an earlier addFrame, because currentFrame is where the data goes. Data chunks are
         * numbered in the same sequence as frame control chunks.
         */
        public final void addFrameData(PaletteChunk frameData) {
            this.checkSequence(frameData.getSequenceNumber());
            this.currentFrame.chunks.addItem(frameData);
        }

        public final void addChunk(Chunk chunk) {
            if (currentFrame != null) {
                this.currentFrame.chunks.addItem(chunk);
            } else {
                this.trailingChunks.addItem(chunk);
            }
        }

        public final AnimatedImage build(ImageHeader header, LoadOptions2 loadOptions, RasterContext rasterContext) {
            // Example: the animation control chunk declares 3 frames but only two frame control
            // chunks arrived, so this throws "Expected 3, but was 2".
            if (this.animationControl.getFrameCount() != this.frames.size()) {
                throw new XmpLookupException(Strings.format("Unexpected number of frames. Expected {0}, but was {1}", Integer.valueOf(this.animationControl.getFrameCount()), Integer.valueOf(this.frames.size())));
            }

            EntryList<ImageFrame> images = new EntryList<ImageFrame>();
            // Every frame is rendered onto a canvas of the full image size, not the frame's own
            // size.
            RectangleBase rect = new RectangleBase(0, 0, (int)header.getWidth(), (int)header.getHeight());

            Iterator<Frame> iterator = this.frames.iterator();
            try {
                while (iterator.hasNext()) {
                    Frame frame = iterator.next();

                    // Nearest earlier frame whose dispose operation is not 2
                    Frame blendFrame = frame.previousFrame;
                    while (blendFrame != null && blendFrame.frameControl.getDisposeOp() == 2) {
                        blendFrame = blendFrame.previousFrame;
                    }

                    RectangleBase blendRect = RectangleBase.empty();
                    // Only when the base frame's dispose op is 1 is its region passed on as
                    // blendRect; otherwise blendRect stays empty. Example: for frames A (op 0), B
                    // (op 2) and C, building C skips B, takes A as the base, and blendRect is
                    // empty.
                    if (blendFrame != null && blendFrame.frameControl.getDisposeOp() == 1) {
                        blendRect = new RectangleBase(blendFrame.frameControl.getX(), blendFrame.frameControl.getY(), blendFrame.frameControl.getWidth(), blendFrame.frameControl.getHeight());
                    }

                    // The frame's own size is set on the copy, because header is still needed
                    // unchanged for the canvas, for ImageFrame.create and for
                    // AnimatedImage.create.
                    ImageHeader frameHeader = (ImageHeader)header.copy();
                    // The mask reads the int as an unsigned 32-bit value, so -1 becomes 4294967295
                    // rather than a negative size.
                    frameHeader.setWidth(((long)frame.frameControl.getWidth() & 0xFFFFFFFFL));
                    frameHeader.setHeight(((long)frame.frameControl.getHeight() & 0xFFFFFFFFL));

                    FrameDataSource frameDataSource = new FrameDataSource(frameHeader, frame.chunks, loadOptions, rasterContext);
                    // The base frame's image was set on an earlier pass of this loop, because
                    // previousFrame links point only to frames added before this one.
                    ImageFrame blendImage = blendFrame != null ? blendFrame.getImage() : null;

                    FrameImageSource frameImageSource = new FrameImageSource(frameDataSource, blendImage, new RectangleBase(frame.frameControl.getX(), frame.frameControl.getY(), frame.frameControl.getWidth(), frame.frameControl.getHeight()), blendRect, frame.frameControl.getBlendMode(), header.getColorModel().getColorSpace(), rasterContext);
                    RasterCanvas raster = new RasterCanvas(rect.getWidth(), rect.getHeight(), header.getPixelFormat(), rasterContext);
                    FrameRaster frameRaster = new FrameRaster(raster, frameImageSource, rect);
                    ImageFrame image = ImageFrame.create(header, frame.frameControl, frameRaster);
                    // The raster gets a reference back to its image. setImage then makes that
                    // image available to later frames that use this one as their base.
                    frameRaster.attachImage(image);
                    frame.setImage(image);
                    images.addItem(image);
                }
            } finally {
                // Disposes the iterator only if it implements Disposable, on both normal exit and
                // exception.
                if (ImageHelper.isOfType(iterator, Disposable.class)) {
                    ((Disposable)iterator).dispose();
                }
            }

            TiffMetadata exif;
            // Metadata comes from the chunks seen before the first frame control chunk if there
            // are any; otherwise the first frame image is cast to TiffMetadata.
            if (!this.trailingChunks.isEmpty()) {
                exif = MetadataReader.read(header, new FrameDataSource(header, this.trailingChunks, loadOptions, rasterContext));
            } else {
                exif = (TiffMetadata)images.get_Item(0);
            }

            return AnimatedImage.create(header, this.animationControl, images, exif);
        }

        /**
         * Frame control and frame data chunks share this one counter, which advances only after
         * the check passes. Example: after 0 through 3 the next number must be 4, and a 6 throws
         * "Expected 4, but was 6".
         */
        private void checkSequence(int secuenceNumber) {
            if (secuenceNumber != this.lastSequenceNumber + 1) {
                throw new XmpLookupException(Strings.format("Unexpected sequence number in frame animation chunk. Expected {0}, but was {1}", Integer.valueOf(this.lastSequenceNumber + 1), Integer.valueOf(secuenceNumber)));
            }

            this.lastSequenceNumber++;
        }
    }

    /**
     * One animation frame: its control chunk, a link to the frame before it, its data and other
     * chunks, and the image that build creates for it.
     */
    private static class Frame {
        public final FrameControlChunk frameControl;
        /**
         * Null for the first frame. build follows this chain backwards to find the base frame.
         */
        public final Frame previousFrame;
        public final EntryList<Chunk> chunks;
        private ImageFrame image;

        public Frame(FrameControlChunk frameControl, Frame previousFrame) {
            this.chunks = new EntryList<Chunk>();
            this.frameControl = frameControl;
            this.previousFrame = previousFrame;
        }

        public final ImageFrame getImage() {
            return this.image;
        }

        public final void setImage(ImageFrame image) {
            this.image = image;
        }
    }
}
