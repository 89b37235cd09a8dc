/*
 * Wraps a package part's image bytes and decodes them into a raster image only when first asked
 * for. The constructor makes sure the part's bytes are in memory, reading them from its zip entry
 * if needed. It also points the part's tag back at this object. Image, size and resolution queries
 * go through ensureLoaded, which decodes the shared byte array once and caches the result.
 */
package com.aspose.slides;

import com.aspose.slides.imaging.io.EntryStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;
import com.aspose.slides.internal.system.drawing.AbstractRasterImage;
import com.aspose.slides.internal.system.drawing.Bitmap;
import com.aspose.slides.internal.system.drawing.PointF;

class ImageData {
    PackagePart source;
    private AbstractRasterImage image;
    Presentation stream = null;
    float offsetX;
    float offsetY;

    ImageData(PackagePart source, OdpDocumentReader packageContext) {
        this.source = source;

        // Bytes are read only once per part: after loading, the zip entry is cleared, so a later
        // ImageData for the same part reuses the array.
        if (this.source.data == null) {
            EntryStream stream = this.source.zipEntry.openStream();

            try {
                this.source.data = new byte[(int) this.source.zipEntry.getLength()];

                int offset = 0;
                int read;

                // A read can return fewer bytes than requested, so the loop continues until the
                // buffer is full or read returns zero or less. A 10,000-byte entry that yields
                // 4,096 per call fills in three reads (4,096 + 4,096 + 1,808).
                do {
                    read = stream.read(this.source.data, offset, this.source.data.length - offset);
                    offset += read;
                } while ((read > 0) && (this.source.data.length - offset > 0));

                source.zipEntry = null;
            } finally {
                if (stream != null) {
                    stream.dispose();
                }
            }
        }

        source.tag = this;
    }

    /**
     * Passing a decoded image makes ensureLoaded return early, so offsetX and offsetY stay at 0
     * for this instance.
     */
    ImageData(PackagePart source, OdpDocumentReader packageContext, AbstractRasterImage image) {
        this(source, packageContext);

        this.image = image;
    }

    long getSize() {
        return source.getCrc();
    }

    String getName() {
        return source.name;
    }

    byte[] getData() {
        return source.data;
    }

    AbstractRasterImage getImage() {
        ensureLoaded();
        return this.image;
    }

    @Override
    public int hashCode() {
        // The hash keeps only the low 32 bits of the part's CRC value.
        return (int) (getSize() & 0xFFFFFFFFL);
    }

    public String getLabel() {
        return source.label;
    }

    public byte[] getDataCopy() {
        // Returns a clone, so the caller can change it without altering the part's shared bytes.
        return source.data.clone();
    }

    public AbstractRasterImage getImageCopy() {
        ensureLoaded();
        return (AbstractRasterImage) image.deepClone();
    }

    /**
     * Decodes from source.data on the first call only and records the horizontal and vertical
     * resolution in offsetX and offsetY. A Bitmap result is copied into a new Bitmap, and the
     * decoded one is disposed before the memory stream is closed.
     */
    private void ensureLoaded() {
        if (image != null)
            return;
        MemoryStream ms = new MemoryStream(source.data, false);
        image = AbstractRasterImage.fromStream(ms);
        offsetX = image.getHorizontalResolution();
        offsetY = image.getVerticalResolution();

        if (image instanceof  Bitmap) {
            AbstractRasterImage old = image;
            image = new Bitmap(image);

            old.dispose();
        }

        ms.close();
    }

    public int getWidth() {
        ensureLoaded();
        return image.getWidth2();
    }

    public int getHeight() {
        ensureLoaded();
        return image.getHeight2();
    }

    /**
     * The point carries resolution, not size: x is the horizontal resolution and y the vertical.
     */
    PointF getBounds() {
        ensureLoaded();
        return new PointF(offsetX, offsetY);
    }
}
