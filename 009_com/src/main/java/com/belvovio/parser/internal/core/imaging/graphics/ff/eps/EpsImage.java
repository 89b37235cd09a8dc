/*
 * Holds an EPS image's byte data, offset and length fields and stream source, and exposes up to
 * two child images: a JPEG preview from the base class and a raster preview decoded lazily from
 * the raw data by EpsTextPreviewReader. getChildren, resizeChildren and hasContent all route
 * through getPreview, so the first of them to run with non-empty raw data triggers the decode and
 * caches the result. Disposal releases that cached raster preview before the base class runs.
 * Rendering builds a preview image from the options when the stream type is 4 and uses the default
 * image otherwise.
 */
package com.belvovio.parser.internal.core.imaging.graphics.ff.eps;

import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.ff.jpeg.JpegImage;
import com.belvovio.parser.internal.core.imaging.graphics.runtime.collections.Generic.ItemList;
import com.belvovio.parser.internal.eps.photoshop.EpsTextPreviewReader;

public class EpsImage extends EpsMetadata {
    /**
     * Gets the preview image.
     *
     * @return {@link RasterImage2}.
     */
    public RasterImage2 getPreview() {
        // Decodes at most once: later calls return the cached raster, and with null or empty raw
        // data no decode happens, so null is returned unless a preview was cached earlier.
        if (getRawData() != null && getRawData().length > 0 && preview == null)
            preview = EpsTextPreviewReader.toImage(this);
        return preview;
    }

    /**
     * Result of getPreview; null until the first decode, and disposed in onDisposed.
     */
    private RasterImage2 preview;
    private int previewOffset;
    private int previewLength;
    private int dataOffset;
    private int dataLength;
    private byte[] rawData;
    private com.belvovio.parser.internal.core.imaging.graphics.tools.sources.StreamSource streamSource;

    EpsImage(boolean hasData) {
        super(hasData);

        preview = null;

        // Raw data starts as whatever getImageData returns during construction; setRawData can
        // replace it later.
        rawData = getImageData();
    }

    public static EpsImage create(boolean hasData) {
        return new EpsImage(hasData);
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public boolean hasContent() {
        // Content exists when there are raw bytes to decode or a JPEG preview; this test gates
        // both getChildren and resizeChildren.
        return (getRawData() != null && getRawData().length > 0) || getJpegPreview() != null;
    }

    public int getPreviewOffset() {
        return previewOffset;
    }

    public void setPreviewOffset(int value) {
        previewOffset = value;
    }

    public int getPreviewLength() {
        return previewLength;
    }

    public void setPreviewLength(int value) {
        previewLength = value;
    }

    public int getDataOffset() {
        return dataOffset;
    }

    public void setDataOffset(int value) {
        dataOffset = value;
    }

    public int getDataLength() {
        return dataLength;
    }

    public void setDataLength(int value) {
        dataLength = value;
    }

    public byte[] getRawData() {
        return rawData;
    }

    public void setRawData(byte[] value) {
        rawData = value;
    }

    private byte[] imageData;

    public byte[] getImageData() {
        return imageData;
    }

    public void setImageData(byte[] imageData) {
        this.imageData = imageData;
    }

    public com.belvovio.parser.internal.core.imaging.graphics.tools.sources.StreamSource getStreamSource() {
        return streamSource;
    }

    public void setStreamSource(com.belvovio.parser.internal.core.imaging.graphics.tools.sources.StreamSource streamSource) {
        this.streamSource = streamSource;
    }

    @Override
    public ItemList<Image2> getChildren() {
        // Children come back in a fixed order, JPEG preview first and raster preview second, and
        // an empty list rather than null is returned when there is no content.
        ItemList<Image2> result = new ItemList<Image2>();
        if (!hasContent())
            return result;
        if (getJpegPreview() != null)
            result.addItem(getJpegPreview());
        if (getPreview() != null)
            result.addItem(getPreview());
        return result;
    }

    @Override
    protected void resizeChildren(int width, int height, int method) {
        if (!hasContent()) return;
        JpegImage jpeg = getJpegPreview();
        if (jpeg != null) jpeg.resizeCore(width, height, method);
        // Calling getPreview here can decode the raster preview just so it can be resized.
        RasterImage2 raster = getPreview();
        if (raster != null) raster.resizeCore(width, height, method);
    }

    @Override
    protected void onDisposed() {
        // Only the cached raster preview is disposed here; the JPEG preview is not touched by this
        // method.
        if (preview != null)
            preview.dispose();
        super.onDisposed();
    }

    @Override
    protected Image2 resolveImage(ImageOptionsBase options, Rectangle2 region) {
        // Stream type 4 gets an image built from the options alone; the region argument plays no
        // part in either branch.
        if (getStreamType() == 4) return createPreviewImage(options);
        return getDefaultImage();
    }
}
