/*
 * Writes an animated PNG through a fixed call order that a state field enforces: initialize,
 * writeHeader, an optional writeDefaultImage, then writeFrame for each declared frame, then
 * finish. Each step checks the state and throws CorruptDataException when called out of turn.
 * writeHeader emits the PNG header chunks and an animation-control chunk. Every frame gets a
 * frame-control chunk first. The first pixel data goes out as ordinary image data through
 * ChunkedOutputStream, and later frames go through ApngFrameStream. Frame-control chunks and
 * frame-data chunks share one running sequence number.
 */
package com.belvovio.parser.internal.core.common.imaging.tools.encoding;

import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.Size2;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.CorruptDataException;
import com.belvovio.parser.internal.fileformats.tiff.DpiInfo;
import com.belvovio.parser.internal.runtime.EnumFormatter;
import com.belvovio.parser.internal.runtime.EnumHelper;
import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.c.a.i.tiffoptions.TiffTagBase;
import com.belvovio.parser.internal.core.common.imaging.tools.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.common.imaging.tools.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.c.a.i.t.apng.AnimationControlChunk;
import com.belvovio.parser.internal.c.a.i.t.apng.FrameControlChunk;
import com.belvovio.parser.internal.c.a.i.t.bitmap.StateFactory;
import com.belvovio.parser.internal.core.shared.graphics.toolkit.chunks.EndChunkWriter;
import com.belvovio.parser.internal.core.common.imaging.tools.output.ImageEncoder;
import com.belvovio.parser.internal.core.common.imaging.tools.output.UnderlyingStream;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.png.writing.ChunkedOutputStream;
import com.belvovio.parser.internal.png.writing.PngFileWriter;

public class ApngWriter {
    private final UnderlyingStream stream;
    private ImageEncoder encoder;
    private final Rectangle2 frameBounds = new Rectangle2();
    /**
     * Next sequence number shared by frame-control chunks and frame-data chunks; each
     * ApngFrameStream is started with it and hands back the advanced value.
     */
    private int sequence;
    /**
     * Declared by writeHeader; writeFrame refuses to exceed it and finish requires it to be
     * reached exactly.
     */
    private int frameCount;
    private int writtenFrames;
    private int state;
    /**
     * Until set, pixel data is written as ordinary image data; afterward each frame's data goes
     * into frame-data chunks.
     */
    private boolean firstFrameWritten;

    public ApngWriter(Stream stream) {
        if (stream == null)
            throw new ArgumentNullException2("stream");

        this.stream = new UnderlyingStream(stream);
        this.state = ApngWriterStates.Uninitialized;
    }

    public final int getState() {
        return state;
    }

    public final void initialize(TiffTagBase options, RasterImage2 rasterImage, Rectangle2 boundsRectangle) {
        if (state != ApngWriterStates.Uninitialized)
            throw new CorruptDataException(StringHelper.formatWithArgs(
                "Cannot initialize current writer in the \"{0}\" state.",
                new Object[]{EnumFormatter.toString(ApngWriterStates.class, state)}));

        if (options == null)
            throw new ArgumentNullException2("options");
        if (rasterImage == null)
            throw new ArgumentNullException2("rasterImage");
        if (boundsRectangle.getWidth() <= 0 || boundsRectangle.getHeight() <= 0)
            throw new ArgumentException2("Bounds rectangle cannot be empty", "boundsRectangle");

        // Built once from options and bounds and reused for every frame; later frames get a
        // modified copy.
        encoder = PngFileWriter.createHeader(options, rasterImage, boundsRectangle);
        boundsRectangle.copyTo(frameBounds);
        state = ApngWriterStates.WaitHeader;
    }

    public final void writeHeader(int numFrames, int numPlays) {
        if (state != ApngWriterStates.WaitHeader)
            throw new CorruptDataException(StringHelper.formatWithArgs(
                "Cannot write APNG image header in the \"{0}\" state.",
                new Object[]{EnumFormatter.toString(ApngWriterStates.class, state)}));

        // Not validated here; a count of 0 means any writeFrame call throws.
        frameCount = numFrames;

        // Header chunks must come before the animation-control chunk, which has to precede all
        // image data.
        PngFileWriter.writeHeaderChunks(stream, encoder, encoder.getName());
        AnimationControlChunk acTL = new AnimationControlChunk();
        acTL.setNumFrames(numFrames);
        acTL.setNumPlays(numPlays);
        acTL.writeTo(stream);

        state = ApngWriterStates.WaitFirstFrame;
    }

    public final void writeDefaultImage(RasterImage2 defaultImage) {
        if (state != ApngWriterStates.WaitFirstFrame)
            throw new CorruptDataException(StringHelper.formatWithArgs(
                "Cannot write APNG image default bitmap in the \"{0}\" state.",
                new Object[]{EnumFormatter.toString(ApngWriterStates.class, state)}));
        if (defaultImage == null)
            throw new ArgumentNullException2("defaultImage");
        // The image must reach the bounds' right and bottom edges: bounds at (10,10) sized 100x50
        // need at least 110x60.
        if (defaultImage.getWidth() < frameBounds.getRight() ||
            defaultImage.getHeight() < frameBounds.getBottom())
            throw new ArgumentException2(StringHelper.formatWithArgs(
                "The specified image size is smaller than required. Image size: {0}, required size: {1}",
                new Object[]{defaultImage.getSize(),
                    new Size2(frameBounds.getRight(), frameBounds.getBottom())}), "defaultImage");

        boolean alpha = StateFactory.createState(defaultImage).hasAlpha();
        PngFileWriter.writeImageData(new ChunkedOutputStream(stream), defaultImage, encoder, frameBounds, alpha);

        // The default image gets no frame-control chunk and is not counted in writtenFrames, so
        // every declared frame must still be written afterward.
        firstFrameWritten = true;
        state = ApngWriterStates.WaitFrame;
    }

    public final void writeFrame(RasterImage2 frameImage, int timeMs, int xOffset, int yOffset, byte disposeOp) {
        FrameControlChunk fcTL = new FrameControlChunk();
        // Width is clipped to what the image holds past the bounds' left edge: bounds width 100 at
        // left 10 with an 80-pixel image gives 70.
        fcTL.setWidth(MathHelper.min(frameBounds.getWidth(), frameImage.getWidth() - frameBounds.getLeft()));
        fcTL.setHeight(MathHelper.min(frameBounds.getHeight(), frameImage.getHeight() - frameBounds.getTop()));
        fcTL.setXOffset(xOffset);
        fcTL.setYOffset(yOffset);
        fcTL.setDisposeOp(disposeOp);
        fcTL.setBlendOp((byte) 0);

        // Milliseconds become seconds for DpiInfo.fromValue (250 ms gives 0.25), whose numerator
        // and denominator are then cut to their low 16 bits.
        DpiInfo delay = DpiInfo.fromValue(timeMs / 1000.0);
        fcTL.setDelayNumerator((int) (0xFFFFL & delay.getNumerator()));
        fcTL.setDelayDenominator((int) (0xFFFFL & delay.getDenominator()));

        writeFrame(frameImage, fcTL);
    }

    public final void writeFrame(RasterImage2 frameImage, FrameControlChunk frameSettings) {
        if (state != ApngWriterStates.WaitFirstFrame && state != ApngWriterStates.WaitFrame)
            throw new CorruptDataException(StringHelper.formatWithArgs(
                "Cannot write APNG image frame in the \"{0}\" state.",
                new Object[]{EnumFormatter.toString(ApngWriterStates.class, state)}));
        // Extra frames are refused here, so finish only has to check for too few.
        if (writtenFrames >= frameCount)
            throw new CorruptDataException(StringHelper.formatWithArgs(
                "Trying to write more frames than expected. Expected: {0}",
                new Object[]{frameCount}));
        if (frameImage == null)
            throw new ArgumentNullException2("frameImage");

        Rectangle2 drawBounds = frameBounds.copy();
        // A frame smaller than the bounds is drawn over a clipped region: bounds (10,10,100,50)
        // with a 60x40 image give width 50 and height 30.
        if (frameImage.getWidth() < frameBounds.getRight() || frameImage.getHeight() < frameBounds.getBottom())
            drawBounds = new Rectangle2(frameBounds.getX(), frameBounds.getY(),
                MathHelper.min(frameBounds.getWidth(), frameImage.getWidth() - frameBounds.getX()),
                MathHelper.min(frameBounds.getHeight(), frameImage.getHeight() - frameBounds.getY()));

        if (frameSettings == null)
            throw new ArgumentNullException2("frameSettings");

        // Post-increment: this chunk takes the current number and the next chunk gets the
        // following one.
        frameSettings.setSequenceNumber(sequence++);
        frameSettings.writeTo(stream);

        boolean withAlpha = StateFactory.createState(frameImage).hasAlpha();
        if (firstFrameWritten) {
            ApngFrameStream apngStream = new ApngFrameStream(stream, sequence);
            // Width and height are set on the result of encoder.copy() rather than on the shared
            // encoder, so the first frame's settings stay in place for later frames.
            ImageEncoder imageEncoder = (ImageEncoder) encoder.copy();
            imageEncoder.setWidth(0xFFFFFFFFL & drawBounds.getWidth());
            imageEncoder.setHeight(0xFFFFFFFFL & drawBounds.getHeight());
            PngFileWriter.writeImageData(apngStream, frameImage, imageEncoder, drawBounds, withAlpha);
            // Takes back the number after the last data chunk this frame wrote, so the next
            // frame-control chunk continues the series.
            sequence = apngStream.getSequenceNumber();
        } else {
            // Without a default image, the first frame's pixels go out as ordinary image data
            // after its frame-control chunk.
            PngFileWriter.writeImageData(new ChunkedOutputStream(stream), frameImage, encoder, drawBounds, withAlpha);
            firstFrameWritten = true;
        }
        writtenFrames++;
        state = ApngWriterStates.WaitFrame;
    }

    public final void finish() {
        // WaitFrame is reached after the default image or any frame, so finish needs at least one
        // of them.
        if (state != ApngWriterStates.WaitFrame)
            throw new CorruptDataException(StringHelper.formatWithArgs(
                "Cannot write APNG image termination chunk in the \"{0}\" state.",
                new Object[]{EnumFormatter.toString(ApngWriterStates.class, state)}));
        if (writtenFrames < frameCount)
            throw new CorruptDataException(StringHelper.formatWithArgs(
                "Less frames than expected. Expected: {0} but was: {1}",
                new Object[]{frameCount, writtenFrames}));

        // Writes the end chunk; after this, every operation that checks the state throws.
        new EndChunkWriter().writeTo(stream);
        state = ApngWriterStates.Terminated;
    }

    /**
     * Integer state constants; the registered descriptor lets EnumFormatter name a state in error
     * messages.
     */
    public static final class ApngWriterStates extends EnumHelper {
        public final static int Uninitialized = 0;
        public final static int WaitHeader = 1;
        public final static int WaitFirstFrame = 2;
        public final static int WaitFrame = 3;
        public final static int Terminated = 4;

        private ApngWriterStates() {
        }

        private static final class StateDescriptor extends ValueEnumInfo {
            StateDescriptor() {
                super(ApngWriterStates.class, Integer.class);
                // The names and values here must match the constants above, or messages will show
                // the wrong state.
                addConstant("Uninitialized", 0L);
                addConstant("WaitHeader", 1L);
                addConstant("WaitFirstFrame", 2L);
                addConstant("WaitFrame", 3L);
                addConstant("Terminated", 4L);
            }
        }

        static {
            register(new StateDescriptor());
        }
    }
}
