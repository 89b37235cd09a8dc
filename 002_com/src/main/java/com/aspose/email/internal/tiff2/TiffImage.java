package com.aspose.email.internal.tiff2;

import com.aspose.email.internal.colors.ColorPalette;
import com.aspose.email.internal.binaryio.BinaryArrayStream;
import com.aspose.email.internal.binaryio.BinaryStreams;
import com.aspose.email.internal.imaging2.RasterImage2;
import com.aspose.email.internal.imaging2.Rect;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.Stream;

import java.util.Iterator;

/// <summary>
/// Provides a base representation of a sequel of TIFF frames.
/// </summary>
public final class TiffImage extends RasterImage2 {
    private final List<TiffFrame> frames;
    private int byteOrder;
    TiffFrame activeFrame;

    /// <summary>
    /// Initializes a new instance of the <see cref="TiffImage" /> class.
    /// </summary>
    /// <param name="frames">The frames.</param>
    /// <exception cref="ArgumentNullException"><paramref name="frames"/> is <c>null</c>.</exception>
    public TiffImage(TiffFrame[] frames) {
        this.frames = new List<TiffFrame>();
        // 18761 is 0x4949 ("II"), the little-endian byte order mark
        this.byteOrder = 18761;

        if (frames == null)
            throw new ArgumentNullException(ErrorStrings.get(""));

        if (frames.length > 0) {
            addFrames(frames);

            this.setActiveFrame(frames[0]);
            byteOrder = this.getActiveFrame().getIfd().getByteOrder();
        }

        setPixelAccessor(new TiffImageSource(this));
    }

    /// <summary>
    /// Gets the byte order.
    /// </summary>
    public int getByteOrder() {
        ensureActive();
        return byteOrder;
    }

    /// <summary>
    /// Gets a palette that is used by this image.
    /// </summary>
    /// <value>The palette that is used by this image.</value>
    @Override
    public ColorPalette getPalette() {
        return activeFrame.getPalette();
    }

    /// <summary>
    /// The active frame;
    /// </summary>
    public TiffFrame getActiveFrame() {
        ensureActive();

        if (activeFrame == null)
            throw new InvalidOperationException(ErrorStrings.get(""));

        return activeFrame;
    }


    public void setActiveFrame(TiffFrame value) {
        ensureActive();

        if (value != null && value.getParent() != this) {
            throw new InvalidOperationException(MessageStrings.get(""));
        }

        this.activeFrame = value;
    }


    public TiffFrame[] getFrames() {
        ensureActive();

        TiffFrame[] result = new TiffFrame[frames.size()];
        frames.copyToTArray(result, 0);
        return result;
    }

    /// <summary>
    /// Returns the width of the image.
    /// </summary>
    @Override
    public int getWidth() {
        ensureActive();
        return getActiveFrame().getWidth();
    }

    /// <summary>
    /// Returns the height of the image.
    /// </summary>
    @Override
    public int getHeight() {
        ensureActive();
        return getActiveFrame().getHeight();
    }

    /// <summary>
    /// Returns <c>true</c> if all frames are ready for draw; otherwise, <c>false</c>.
    /// </summary>
    @Override
    public final boolean isReady() {
        boolean result = true;

        for (TiffFrame frame : getFrames()) {
            if (!(result = frame.isReady())) {
                break;
            }
        }

        return result;
    }

    /// <summary>
    /// Flushes every frame.
    /// </summary>
    @Override
    public final void flush() {
        for (TiffFrame frame : getFrames()) {
            frame.flush();
        }
    }

    /// <summary>
    /// Adds the frames.
    /// </summary>
    /// <param name="frames">The frames.</param>
    /// <exception cref="ArgumentNullException"><paramref name="frames"/> is <c>null</c>.</exception>
    public void addFrames(TiffFrame[] frames) {
        ensureActive();
        if (frames == null) {
            throw new ArgumentNullException(ErrorStrings.get(""));
        }

        for (int index = 0; index < frames.length; index += 1) {
            if (frames[index] == null) {
                throw new ArgumentNullException(ErrorStrings.get(""));
            }
            if ((frames[index].getParent() != this) && (frames[index].getParent() != null)) {
                throw new ArgumentException(ErrorStrings.get(""));
            }
        }

        for (TiffFrame frame : frames) {
            frame.setParent(this);
        }

        this.frames.addRange(Array.toGenericList(frames));

    }

    /// <summary>
    /// Writes the image to the stream.
    /// </summary>
    /// <param name="stream">The <see cref="Stream" />.</param>
    @Override
    protected void writeTo(Stream stream) {
        ensureActive();

        writeFrames(BinaryStreams.open(stream, byteOrder));
    }


    @Override
    protected void disposeInternal() {
        ensureActive();
        for (Iterator iterator = frames.iterator(); iterator.hasNext(); ) {
            TiffFrame frame = (TiffFrame) iterator.next();
            frame.dispose();
        }

        frames.clear();
        activeFrame = null;
        super.disposeInternal();
    }

    @Override
    protected void writeSamples(Rect rectangle, int[] data) {
        ensureActive();
        getActiveFrame().writePixelArray(rectangle.getSize(), data);
    }

    private void writeFrames(BinaryArrayStream stream) {
        ensureActive();

        // 0: seek from the beginning
        stream.getStream().seek(0L, 0);
        StripLayout.writeHeader(stream);

        for (int index = 0; index < frames.size(); index++) {
            TiffFrame frame = frames.get_Item(index);
            TiffFrame.writeFrame(frame, stream, index == frames.size() - 1, frame.getIfd(), frame.getTables());
        }
    }

}
