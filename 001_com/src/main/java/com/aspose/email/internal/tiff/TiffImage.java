package com.aspose.email.internal.tiff;

import com.aspose.email.internal.binary2.BinaryStreamReader;
import com.aspose.email.internal.binary2.TiffStreamFactory;
import com.aspose.email.internal.imaging.ImageContainer;
import com.aspose.email.internal.imaging.Rectangle;
import com.aspose.email.internal.metadata.ImageDetails;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.Stream;

import java.util.Iterator;

/***
 * Tiff image
 */
public final class TiffImage extends ImageContainer {

    private final List<TiffFrame> frames;
    // 0x4949, "II"
    private int byteOrder = 18761;
    TiffFrame currentFrame;

    /**
     * Initializes a new instance of the {@link TiffImage} class.
     */
    public TiffImage(TiffFrame[] newFrames) {
        frames = new List<TiffFrame>();

        if (newFrames == null) {
            throw new ArgumentNullException(Texts.get(""));
        }

        if (newFrames.length > 0) {
            addFrames(newFrames);
            setCurrentFrame(newFrames[0]);
            byteOrder = getCurrentFrame().getReader().getByteOrder();
        }
        setLoader(new TiffImageHandler(this));
    }

    /**
     * Gets the byte order.
     *
     * @return Tiff image byte order.
     */
    public int getByteOrder() {
        checkDisposed();
        return byteOrder;
    }

    @Override
    public ImageDetails getDetails() {
        return currentFrame.getDetails();
    }

    /**
     * Gets the current frame.
     */
    public TiffFrame getCurrentFrame() {
        checkDisposed();

        if (currentFrame == null) {
            throw new InvalidOperationException(Localizer.get(""));
        }
        return currentFrame;
    }

    /**
     * Sets the current frame.
     */
    public void setCurrentFrame(TiffFrame value) {
        checkDisposed();

        if (value != null && value.getParent() != this) {
                throw new InvalidOperationException(Texts.get(""));
        }

        currentFrame = value;
    }

    /**
     * Gets the frames.
     */
    public TiffFrame[] getFrames() {
        checkDisposed();

        TiffFrame[] copy = new TiffFrame[frames.size()];
        frames.copyToTArray(copy, 0);
        return copy;
    }

    /**
     * Gets the height of this image.
     */
    @Override
    public int getHeight() {
        checkDisposed();
        return getCurrentFrame().getHeight();
    }

    /**
     * Gets the width of this image.
     */
    @Override
    public int getWidth() {
        checkDisposed();
        return getCurrentFrame().getWidth();
    }

    /**
     * Gets a value indicating whether all pixels are loaded.
     */
    @Override
    public final boolean isCached() {
        TiffFrame[] _frames = getFrames();

        boolean result = true;
        for (int i = 0; i < _frames.length; i++) {
            result = _frames[i].isCached();
            if (!result) {
                break;
            }
        }

        return result;
    }

    /**
     * Clears image data cache.
     */
    @Override
    public final void clearCache() {
        TiffFrame[] _frames = getFrames();

        for (int i = 0; i < _frames.length; i++) {
            _frames[i].clearCache();
        }
    }

    /**
     * Adds the frames.
     *
     * @param toAdd The array of frames.
     */
    public void addFrames(TiffFrame[] toAdd) {
        checkDisposed();

        if (toAdd == null) {
            throw new ArgumentNullException(Resources.get(""));
        }

        for (int i = 0; i < toAdd.length; i++) {
            if (toAdd[i] == null) {
                throw new ArgumentNullException(Resources.get(""));
            }
            if (toAdd[i].getParent() != this && toAdd[i].getParent() != null) {
                throw new ArgumentException(Resources.get(""));
            }
        }

        TiffFrame[] frameCopy = toAdd;
        for (TiffFrame frame : frameCopy)
            frame.setParent(this);
        frames.addRange(Array.toGenericList(toAdd));
    }

    /**
     * Saves the image to the specified stream.
     *
     * @param stream The stream.
     */
    @Override
    protected void save(Stream stream) {
        checkDisposed();
        writeFrames(TiffStreamFactory.create(stream, byteOrder));
    }

    /**
     * Releases the frames and other resources held by the image.
     */
    @Override
    protected void releaseResources() {
        checkDisposed();

        Iterator<TiffFrame> iterator = frames.iterator();
        while (iterator.hasNext()) {
            iterator.next().dispose();
        }

        frames.clear();
        currentFrame = null;

        super.releaseResources();
    }

    /**
     * Loads the pixels.
     *
     * @param rect     The rectangle.
     * @param colorMap The color map.
     */
    @Override
    protected void loadPixels(Rectangle rect, int[] colorMap) {
        checkDisposed();
        TiffFrame current = getCurrentFrame();

        current.readPixels(rect.getY(), colorMap);
    }

    /**
     * Writes the frames to the writer.
     *
     * @param writer Binary writer.
     */
    private void writeFrames(BinaryStreamReader writer) {
        checkDisposed();

        writer.getStream().seek(0L, 0);
        DirectoryWriter.writeHeader(writer);

        for (int i = 0; i < frames.size(); i++) {
            TiffFrame frame = frames.get_Item(i);
            TiffFrame.writeFrame(frame, writer, i == frames.size() - 1, frame.getReader(), frame.getDecoderSettings());
        }
    }

}
