/*
 * Holds image settings: color space, color context, metadata size, compression and codec objects,
 * and a lock flag. Only the color context handles resources. When it is a StreamWrapper, its
 * stream is swapped for a pooled ref-counted stream on set. That stream is released when the
 * context is replaced or the options are disposed.
 */
package com.aspose.email.internal.imagedata;

import com.aspose.email.internal.codec.CoderState;
import com.aspose.email.internal.streams2.StreamWrapper;
import com.aspose.email.internal.imaging2.AbstractImageOptions;
import com.aspose.email.internal.imaging2.ImageCodec;
import com.aspose.email.internal.typeutils.TypeCaster;
import com.aspose.email.internal.xmp.model.XmpDocument;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.exceptions.ObjectDisposedException;

/**
 * Provides image options.
 *
 */
public abstract class ImageOptions extends DisposableObject implements Cloneable {
    protected XmpDocument options;
    private boolean locked;
    private CoderState colorSpace;
    private ColorContext colorContext;
    private DoubleSize metadata;
    private AbstractImageOptions compressionOptions;
    private ImageCodec resolutionOptions;

    protected ImageOptions() {
    }

    /**
     * The copy keeps only the lock flag, color space and metadata. Color context, compression and
     * codec settings start as null.
     */
    protected ImageOptions(ImageOptions source) {
        if (source == null) {
            throw new ArgumentNullException("imageOptions");
        }
        locked = source.locked;
        colorSpace = source.colorSpace;
        metadata = source.getMetadata();
    }


    /**
     *
     * Gets or sets the native options.
     *
     */
    public XmpDocument getOptions() {
        throw new NotImplementedException();
    }

    public void setOptions(XmpDocument value) {
        throw new NotImplementedException();
    }

    /**
     * Describes colorspace encoded with image
     */

    public final ColorContext getColorContext() {
        return colorContext;
    }

    public final void setColorContext(ColorContext value) {
        // The old context's stream is released before the new one is stored, so setting null
        // releases the old stream and keeps nothing.
        releaseColorContext(colorContext);
        colorContext = value;
        StreamWrapper wrapper = TypeCaster.tryCast(colorContext, StreamWrapper.class);
        if (wrapper != null) {
            RefCountedStream[] tempOut_stream = new RefCountedStream[]{null};
            boolean isShared = RefCountedStream.findSharedStream(wrapper.getStream(), tempOut_stream);
            RefCountedStream stream = tempOut_stream[0];
            // A stream already in the pool gets an extra reference, so this object owns one
            // reference that it can release later.
            if (isShared) {
                stream.addRef();
            } else {
                // A plain stream is loaded into the pool to get a ref-counted wrapper.
                stream = StreamPool.getDefault().load(wrapper.getStream());
            }
            // The wrapper is pointed at the pooled stream so that a later release targets the same
            // object.
            wrapper.setStream(stream);
        }
    }

    public CoderState getColorSpace() {
        return colorSpace;
    }

    public void setColorSpace(CoderState value) {
        colorSpace = value;
    }

    /**
     * Gets the metadata.
     */
    public DoubleSize getMetadata() {
        return metadata;
    }

    /**
     * Sets the metadata.
     */
    public void setMetadata(DoubleSize value) {
        metadata = value;
    }

    public final AbstractImageOptions getCompressionOptions() {
        return compressionOptions;
    }

    public final void setCompressionOptions(AbstractImageOptions value) {
        compressionOptions = value;
    }

    public final ImageCodec getResolutionOptions() {
        return resolutionOptions;
    }

    public final void setResolutionOptions(ImageCodec value) {
        resolutionOptions = value;
    }

    /**
     * Releases the resources.
     */
    @Override
    protected void releaseResources() {
        // The color context is released before the base class releases its resources.
        releaseColorContext(getColorContext());
        super.releaseResources();
    }

    private void releaseColorContext(ColorContext context) {
        StreamWrapper sw = TypeCaster.tryCast(context, StreamWrapper.class);
        try {
            if (sw != null) {
                RefCountedStream stream = TypeCaster.tryCast(sw.getStream(), RefCountedStream.class);
                // Only pooled streams that still wrap an inner stream are released; other contexts
                // are left alone.
                if (stream != null && stream.getInner() != null) {
                    StreamPool.getDefault().release(stream);
                }
            }
        } catch (ObjectDisposedException ex) {
            // The stream is already disposed.
        }
    }
}
