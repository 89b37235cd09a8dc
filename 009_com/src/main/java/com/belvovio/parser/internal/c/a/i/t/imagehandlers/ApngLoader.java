/*
 * Loads animated PNG data. isApng scans the chunk sequence for an animation-control chunk that
 * comes before any data chunk. load reads every chunk: the shared PNG code absorbs the header-type
 * chunks into an ImageEncoder, and the animation chunks go to an ApngBuilder. The builder keeps
 * frames in file order, each linked to the frame before it. On the closing chunk it turns them
 * into ApngFrame objects, whose pixels come from a caching source that blends each frame's decoded
 * data over an earlier frame's image. Frame-control and frame-data chunks share one sequence
 * counter, so their relative order in the file matters.
 */
package com.belvovio.parser.internal.c.a.i.t.imagehandlers;

import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.core.graphics.imaging.ImageLoader;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.UnsupportedFormatException;
import com.belvovio.parser.internal.format.apng.ApngFrame;
import com.belvovio.parser.internal.format.apng.ApngImage;
import com.belvovio.parser.internal.core.graphics.imaging.formats.png.PngImage;
import com.belvovio.parser.internal.c.a.i.t.apng.AnimationControlChunk;
import com.belvovio.parser.internal.c.a.i.t.apng.AnimationControlChunkReader;
import com.belvovio.parser.internal.core.graphics.imaging.impl.apng.ApngChunkReader;
import com.belvovio.parser.internal.core.graphics.imaging.impl.apng.ApngChunkReaderRegistry;
import com.belvovio.parser.internal.c.a.i.t.apng.FrameControlChunk;
import com.belvovio.parser.internal.c.a.i.t.apng.FrameDataChunk;
import com.belvovio.parser.internal.c.a.i.t.blend.BlendingFrameSource;
import com.belvovio.parser.internal.core.graphics.imaging.impl.chunks.BaseProduct;
import com.belvovio.parser.internal.core.graphics.imaging.impl.chunks.EndChunk;
import com.belvovio.parser.internal.core.shared.graphics.toolkit.chunks.EndChunkWriter;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.ContextHolder;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.MemoryScope;
import com.belvovio.parser.internal.core.engine.imaging.toolkit.png.PngPixelDecoder;
import com.belvovio.parser.internal.c.a.i.t.pixelcache.CachingPixelSource;
import com.belvovio.parser.internal.c.a.i.t.pixelcache.TiledImage;
import com.belvovio.parser.internal.core.graphics.imaging.impl.png.ImageEncoder;
import com.belvovio.parser.internal.core.graphics.imaging.impl.png.UnderlyingStream;
import com.belvovio.parser.internal.core.graphics.imaging.impl.readers.ChunkReader;
import com.belvovio.parser.internal.core.graphics.imaging.impl.readers.ChunkReaderRegistry;
import com.belvovio.parser.internal.core.shared.graphics.toolkit.chunkreaders.DataChunkReader;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.core.graphics.imaging.system.collections.Generic.ItemList;

import java.util.Iterator;

public class ApngLoader extends ContextHolder implements ImageLoader {
    /**
     * One frame-control chunk, the chunks that followed it, and a link to the frame declared just
     * before it; buildImage walks this parent chain backwards to choose what the frame is
     * composited over.
     */
    private static class FrameNode {
        public final ItemList<EndChunk> chunks = new ItemList<>();
        public final FrameControlChunk frameControl;
        public final FrameNode parent;
        /**
         * Set once buildImage has turned this node into an ApngFrame. Later frames read it through
         * their parent chain, which works because frames are built in file order, so a parent is
         * always finished first.
         */
        private ApngFrame image;

        public FrameNode(FrameControlChunk frameControl, FrameNode parent) {
            this.frameControl = frameControl;
            this.parent = parent;
        }

        public final ApngFrame getImage() {
            return this.image;
        }

        public final void setImage(ApngFrame value) {
            this.image = value;
        }
    }

    /**
     * Collects parsed chunks and turns them into an ApngImage; calls must arrive in file order,
     * because each chunk is attached to whichever frame was added last.
     */
    private static class ApngBuilder {
        private final ItemList<FrameNode> frames = new ItemList<>();
        private final ItemList<EndChunk> imageChunks = new ItemList<>();
        /**
         * Null until the first frame-control chunk; whether it is null decides if addChunk files a
         * chunk under the default image or under a frame.
         */
        private FrameNode lastFrame;
        /**
         * Starts at -1, so the first numbered chunk must carry 0; e.g. frame control 0, frame data
         * 1 and frame control 2 pass, while a following 4 throws because 3 was expected.
         */
        private int sequenceNumber = -1;
        private AnimationControlChunk animationControl;

        public final void setAnimationControl(AnimationControlChunk animationControl) {
            this.animationControl = animationControl;
        }

        /**
         * Each new node takes the previous last frame as its parent, forming a backward chain in
         * file order.
         */
        public final void addFrame(FrameControlChunk frameControl) {
            this.checkSequence(frameControl.getSequenceNumber());
            this.lastFrame = new FrameNode(frameControl, this.lastFrame);
            this.frames.addItem(this.lastFrame);
        }

        /**
         * Frame data joins the most recently declared frame, after its number passes the same
         * counter used for frame-control chunks.
         */
        public final void addFrameData(FrameDataChunk frameData) {
            this.checkSequence(frameData.getSequenceNumber());
            this.lastFrame.chunks.addItem(frameData);
        }

        /**
         * Chunks seen before any frame control belong to the default image; later ones become part
         * of the current frame's pixel data.
         */
        public final void addChunk(EndChunk chunk) {
            if (this.lastFrame != null) {
                this.lastFrame.chunks.addItem(chunk);
            } else {
                this.imageChunks.addItem(chunk);
            }

        }

        /**
         * Checks the declared frame count (declaring 3 with only 2 frame controls read throws),
         * then creates one ApngFrame per node in order. It then picks the default image: decoded
         * from the chunks before the first frame when there are any, otherwise the first frame
         * itself.
         */
        public final ApngImage buildImage(ImageEncoder imageEncoder, RenderState renderState,
                                          MemoryScope memoryScope) {
            if (this.animationControl.getNumFrames() != this.frames.size()) {
                throw new UnsupportedFormatException(StringHelper.formatWithArgs(
                        "Unexpected number of frames. Expected {0}, but was {1}",
                        new Object[]{this.animationControl.getNumFrames(), this.frames.size()}));
            } else {
                ItemList<ApngFrame> frames = new ItemList<>();
                Rectangle2 canvas = new Rectangle2(0, 0, (int) imageEncoder.getWidth(),
                        (int) imageEncoder.getHeight());
                Iterator iterator = this.frames.getEnumerator();

                try {
                    while (iterator.hasNext()) {
                        FrameNode frame = (FrameNode) iterator.next();
                        FrameNode previousFrame = frame.parent;

                        // Find the nearest earlier frame that is not disposed to its previous state
                        while (previousFrame != null && previousFrame.frameControl.getDisposeOp() == 2) {
                            previousFrame = previousFrame.parent;
                        }

                        // The rectangle stays empty unless the base frame uses dispose op 1 (in
                        // APNG, clear its region to transparent black before the next frame); in
                        // that case its own area is handed to the blender.
                        Rectangle2 previousRect = Rectangle2.createEmpty();
                        if (previousFrame != null && previousFrame.frameControl.getDisposeOp() == 1) {
                            previousRect = new Rectangle2(previousFrame.frameControl.getXOffset(),
                                    previousFrame.frameControl.getYOffset(), previousFrame.frameControl.getWidth(),
                                    previousFrame.frameControl.getHeight());
                        }

                        // Each frame is decoded with a copy of the shared encoder, resized to the
                        // frame's own width and height read as unsigned 32-bit values. The shared
                        // encoder keeps the full canvas size used for the canvas and the default
                        // image.
                        ImageEncoder frameEncoder = (ImageEncoder) imageEncoder.copy();
                        frameEncoder.setWidth(frame.frameControl.getWidth() & 4294967295L);
                        frameEncoder.setHeight(frame.frameControl.getHeight() & 4294967295L);
                        PngPixelDecoder pngPixelDecoder = new PngPixelDecoder(frameEncoder, frame.chunks,
                                renderState, memoryScope);
                        // Null for the first frame or when every earlier frame uses dispose op 2;
                        // the blender then has no earlier image to combine with.
                        ApngFrame prevFrame = previousFrame != null ? previousFrame.getImage() : null;
                        Rectangle2 frameRect = new Rectangle2(frame.frameControl.getXOffset(),
                                frame.frameControl.getYOffset(), frame.frameControl.getWidth(), frame.frameControl.getHeight());
                        BlendingFrameSource blenderSource = new BlendingFrameSource(pngPixelDecoder, prevFrame, frameRect,
                                previousRect, frame.frameControl.getBlendOp(), imageEncoder.getSettings().getPixelFormat(),
                                memoryScope);
                        // Every frame gets its own canvas-sized tiled buffer, so the cached result
                        // is the whole composited canvas, not only the frame's sub-rectangle.
                        TiledImage tiledImage = new TiledImage(canvas.getWidth(), canvas.getHeight(),
                                imageEncoder.getBitsPerPixel(), memoryScope);
                        CachingPixelSource cachingSource = new CachingPixelSource(tiledImage, blenderSource, canvas);
                        ApngFrame apngFrame = ApngFrame.create(imageEncoder, frame.frameControl, cachingSource);
                        // The caching source and the frame refer to each other, so the back-link
                        // can only be set after create returns.
                        cachingSource.setImage(apngFrame);
                        // Storing the image on the node lets later frames whose parent chain stops
                        // here use it as their base.
                        frame.setImage(apngFrame);
                        frames.addItem(apngFrame);
                    }
                } finally {
                    // Disposes the iterator when it supports it, even if building a frame throws.
                    if (TypeHelper.isInstance(iterator, Disposable.class)) {
                        ((Disposable) iterator).dispose();
                    }

                }

                RasterImage2 defaultImage;
                if (!this.imageChunks.isEmpty()) {
                    defaultImage = PngImage.create(imageEncoder,
                            new PngPixelDecoder(imageEncoder, this.imageChunks, renderState, memoryScope));
                } else {
                    defaultImage = (RasterImage2) frames.get_Item(0);
                }

                return ApngImage.create(imageEncoder, this.animationControl, frames, defaultImage);
            }
        }

        /**
         * Enforces a strict +1 step across both chunk kinds; a gap, repeat or reordering throws
         * and leaves the counter unchanged.
         */
        private void checkSequence(int number) {
            if (number != this.sequenceNumber + 1) {
                throw new UnsupportedFormatException(
                        StringHelper.formatWithArgs("Unexpected sequence number in frame animation chunk. Expected {0}, but was {1}",
                                new Object[]{this.sequenceNumber + 1, number}));
            } else {
                ++this.sequenceNumber;
            }
        }
    }

    /**
     * Returns true only when, after the PNG signature check, an animation-control chunk appears
     * before any chunk handled by a DataChunkReader; other chunks are skipped one by one. The
     * chunk stream is closed on every exit path.
     */
    public static boolean isApng(OffsetStream stream) {
        if (!PngReaderFactory.isPng(stream)) {
            return false;
        } else {
            UnderlyingStream ps = new UnderlyingStream(stream.getBaseStream());

            boolean found;
            try {
                while (stream.getPosition() < stream.getLength()) {
                    ChunkReader reader = ChunkReaderRegistry.find(ps);
                    // A data chunk reached before any animation control marks the file as a plain
                    // PNG.
                    if (reader instanceof DataChunkReader) {
                        return false;
                    }

                    // The APNG registry is consulted only for chunks the standard registry has no
                    // reader for.
                    if (reader == null
                            && ApngChunkReaderRegistry.findReader(ps) instanceof AnimationControlChunkReader) {
                        return true;
                    }

                    ApngChunkReader.skipChunk(ps);
                }

                found = false;
            } finally {
                ps.close();
            }

            return found;
        }
    }

    @Override
    public final Image2 load(OffsetStream stream, RenderState renderState) {
        stream.rewind();
        if (!PngReaderFactory.isPng(stream)) {
            throw new UnsupportedFormatException("Not a valid png image.");
        } else {
            UnderlyingStream ps = new UnderlyingStream(stream.getBaseStream());

            Object result;
            try {
                ImageEncoder imageEncoder = new ImageEncoder();
                ApngLoader.ApngBuilder builder = new ApngLoader.ApngBuilder();

                while (stream.getPosition() < stream.getLength()) {
                    BaseProduct object = readChunk(ps, renderState);
                    // A chunk neither registry recognises is skipped instead of failing the load.
                    if (object == null) {
                        ApngChunkReader.skipChunk(ps);
                    } else if (!PngReaderFactory.applyChunk(object, imageEncoder)) {
                        if (object instanceof AnimationControlChunk) {
                            builder.setAnimationControl((AnimationControlChunk) object);
                        } else if (object instanceof FrameControlChunk) {
                            builder.addFrame((FrameControlChunk) object);
                        } else if (object instanceof FrameDataChunk) {
                            // This test must stay ahead of the EndChunk one: FrameDataChunk is
                            // itself an EndChunk (it is stored in an EndChunk list), so swapping
                            // them would send frame data to addChunk and skip the sequence check.
                            builder.addFrameData((FrameDataChunk) object);
                        } else if (object instanceof EndChunk) {
                            builder.addChunk((EndChunk) object);
                        } else if (object instanceof EndChunkWriter) {
                            // The closing chunk ends reading, and bytes after it are never
                            // examined; frame memory comes from this loader's context.
                            return builder.buildImage(imageEncoder, renderState, this.getContext());
                        }
                    }
                }

                result = null;
            } finally {
                ps.close();
            }

            return (Image2) result;
        }
    }

    /**
     * Tries the standard PNG readers first, then the APNG-specific ones; a null result means
     * neither knows the chunk, and the caller skips it.
     */
    private static BaseProduct readChunk(UnderlyingStream stream, RenderState renderState) {
        ChunkReader chunkReader = ChunkReaderRegistry.find(stream);
        if (chunkReader != null) {
            return chunkReader.readChunk(stream, renderState);
        } else {
            ApngChunkReader reader = ApngChunkReaderRegistry.findReader(stream);
            return reader != null ? reader.readChunk(stream, renderState) : null;
        }
    }
}
