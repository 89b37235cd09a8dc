package com.aspose.email.internal.imagedata;

import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.codec.CoderState;
import com.aspose.email.internal.codec.DecoderFactory;
import com.aspose.email.internal.drawing.Color2;
import com.aspose.email.internal.drawing.Rectangle2;
import com.aspose.email.internal.drawing.SizeI;
import com.aspose.email.internal.imageutil.StreamImageLoader;
import com.aspose.email.internal.xmp.XmpUnsupportedException;
import com.aspose.email.system.Event;
import com.aspose.email.system.MulticastDelegate;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.io.Stream;

/**
 * Represents a raster image.
 */
public abstract class RasterImage2 extends ImageStreamProcessor {
    private RasterImage2 parent;
    private CoderState colorSpace;
    private Object tag;
    private boolean pixelsLoaded = false;
    /**
     * Raised when an image is loaded
     */

    static ImageStreamCallback loadCallback;
    /**
     * Same pattern as the save event: initializing this event installs loadCallback, which
     * forwards to every registered handler.
     */
    static final Event<ImageStreamCallback> loadedEvent = new Event<ImageStreamCallback>() {
        {
            loadCallback = new ImageStreamDispatcher(this);
        }
    };

    protected RasterImage2() {
    }


    /**
     * Gets the bounding rectangle of the image.
     */
    public final Rectangle2 getBoundingRectangle() {
        checkNotDisposed();
        // The rectangle always starts at the origin. getSize throws once the image is disposed.
        return new Rectangle2(0, 0,
                getSize().getWidth(), getSize().getHeight());
    }


    /**
     * Gets the parent.
     */
    public final RasterImage2 getParent() {
        return parent;
    }


    /**
     * Gets the height.
     */
    public abstract int getHeight();

    /**
     * Gets the color space of the image.
     */
    public final CoderState getColorSpace() {
        return colorSpace;
    }

    /**
     * Gets the size.
     */
    public final SizeI getSize() {
        checkNotDisposed();
        return new SizeI(getWidth(), getHeight());
    }

    /**
     * Gets the width.
     */
    public abstract int getWidth();

    /**
     * Gets a value indicating whether an image is indexed.
     */
    private boolean isIndexed;

    public final boolean isIndexed() {
        return isIndexed;
    }

    /**
     * Gets a value indicating whether opening is supported.
     */
    public boolean isSupported() {
        return false;
    }

    /**
     * If it is necessary the defaults for processing options are taken being used.
     */
    public Color2 getDefaultOptions() {
        return Color2.getPresetC();
    }

    protected void setPixelsLoaded(boolean value) {
        pixelsLoaded = value;
    }

    /**
     * Sets the color space of the image.
     */
    public final void setColorSpace(CoderState value) {
        // The hooks run only when the reference actually changes. The changing hook runs before
        // the assignment and the changed hook after it.
        if (colorSpace != value) {
            CoderState oldColorSpace = colorSpace;
            onColorSpaceChanging(oldColorSpace, value);
            colorSpace = value;
            onColorSpaceChanged(oldColorSpace, value);
        }
    }

    /**
     * Sets the object that contains data about the image.
     */
    public void setTag(Object value) {
        tag = value;
    }

    public final void setParent(RasterImage2 value) {
        parent = value;
    }

    protected boolean isSupportedChannel(int channelIndex) {
        return false;
    }

    /**
     * Determines whether the image is indexed in the hierarchy.
     */
    final boolean isIndexedInHierarchy() {
        // Walks up the parent chain, so the chain must end in a null parent.
        return isIndexed() || (parent != null && parent.isIndexedInHierarchy());
    }

    protected final Rectangle2 clipToImage(Rectangle2 rectangle) {
        return clipRectangle(rectangle.normalize(), getWidth(), getHeight());
    }

    /**
     * Occurs when the color space has changed.
     */
    protected void onColorSpaceChanged(CoderState oldColorSpace, CoderState value) {
    }

    /**
     * Occurs when the color space is changing.
     */
    protected void onColorSpaceChanging(CoderState oldColorSpace, CoderState value) {
    }

    /**
     * Resets managed and unmanaged resources.
     */
    @Override
    protected void releaseResources() {
        // Parent and color space are cleared before the base class closes the source stream.
        parent = null;
        colorSpace = null;
        super.releaseResources();
    }

    /**
     * Notifies about the loading of an image.
     */
    protected static void notifyLoaded(long[] position, Stream stream) {
        if (loadCallback != null) {
            loadCallback.invoke(position, stream);
        }
    }

    public static RasterImage2 load(StreamContainer source, PixelState options) {
        try {

            synchronized (source.getValue()) {
                // Codec lookup runs without forceReset while the source is locked.
                DecoderFactory codec = ImageCodecRegistry.getCodec(source.getStream(), options, false);
                if (codec == null) {
                    throw new XmpUnsupportedException("Cannot open an image. The image file format may be not supported at the moment.");
                }
                RasterImage2 image = codec.createDecoder(source, options);
                // The source is attached after the decoder is created, replacing any source the
                // decoder set itself.
                image.setSource(source);

                // The loaded notification is skipped only when options says it is finished. Null
                // options always notify.
                if (options == null || !options.isFinished()) {
                    long[] tempWrappedSavedPosition = new long[]{image.savedPosition};
                    notifyLoaded(tempWrappedSavedPosition, source.getStream());
                    image.savedPosition = tempWrappedSavedPosition[0];
                }
                image.setPixelsLoaded(false);

                return image;
            }
        } catch (RuntimeException e) {
            ((StreamPool) StreamPool.getDefault()).close(source);
            throw new XmpUnsupportedException("Image loading failed.", e);
        }
    }


    /**
     * Loads image from a stream.
     *
     * @return An Image 2.0.
     */
    public static RasterImage2 loadFromStream(Stream stream, PixelState options) {
        return StreamImageLoader.load(stream, options);
    }

    /**
     * Loads image from a stream.
     *
     * @return An Image 2.0.
     */
    public static RasterImage2 loadFromStreamDefault(Stream stream) {
        return loadFromStream(stream, null);
    }

    /**
     * Clips rectangle to an image.
     */
    public static Rectangle2 clipRectangle(Rectangle2 rectangle, int width, int height) {
        // Intersects the normalized rectangle with (0,0,width,height). For example, (-10,-10) size
        // 30x30 on a 100x50 image gives (0,0) size 20x20.
        Rectangle2 rect = Rectangle2.intersect(rectangle.normalize(), new Rectangle2(0, 0,
                width, height)).normalize();
        // A rectangle with no overlap, or one that only touches an edge, throws.
        if (rect.getWidth() <= 0 || rect.getHeight() <= 0) {
            throw new ArgumentException("The rectangle has no common processing area. Cannot proceed.");
        }
        return rect;
    }

    abstract static class ImageStreamCallback extends MulticastDelegate {

        public abstract void invoke(long[] position, Stream stream);
    }
}
