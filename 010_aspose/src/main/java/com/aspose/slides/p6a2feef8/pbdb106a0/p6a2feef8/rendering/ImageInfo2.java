/*
 * Summarises a metafile source once, when the object is built, storing either a raster record
 * (PaintCache) or a vector record (ScaledPaint), chosen by imageSource.isValid(). Each getter then
 * branches on isRaster() to read whichever record was filled. The kind predicates throw
 * ArgumentException when neither record exists. Raster kinds are 1 and 2, and vector kinds start
 * at 3. The shown constructor always gives vector records kind 3.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering;

import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.internal.system.drawing.Rectangle2;
import com.aspose.slides.p6a2feef8.pf4dd765c.pbdb106a0.pbdb106a0.pf4dd765c.records.EmfHeaderRecord;
import com.aspose.slides.p6a2feef8.pf4dd765c.pbdb106a0.pbdb106a0.pf4dd765c.records.EmfMetafile;
import com.aspose.slides.p6a2feef8.pf4dd765c.pbdb106a0.pbdb106a0.pf4dd765c.records.MetafileRenderable;
import com.aspose.slides.p6a2feef8.pf4dd765c.pbdb106a0.pbdb106a0.pf4dd765c.records.WmfMetafile;

/**
 * Information about image.
 */
public final class ImageInfo2 {

    /**
     * Raster kind codes, checked by isRaster and hasAlpha; vector records use codes of 3 and above
     * instead.
     */
    static final int KIND_PLAIN = 0x1;
    static final int KIND_ALPHA = 0x2;

    /**
     * Exactly one of these two records is set by the constructor; the other stays null and marks
     * which branch the getters take.
     */
    PaintCache rasterInfo;
    ScaledPaint vectorInfo;

    /**
     * Constructor.
     *
     * @param imageSource Metafile.
     */
    ImageInfo2(MetafileRenderable imageSource) {
        // A valid source is handled as a WMF metafile and cast to WmfMetafile; any other source is
        // cast to EmfMetafile in the else branch.
        if (imageSource.isValid()) {
            WmfMetafile wm = (WmfMetafile) imageSource;
            rasterInfo = new PaintCache();
            // The bounds are truncated toward zero by the int casts, so a height of 99.9 is stored
            // as 99.
            rasterInfo.height = (int) wm.getBoundsSize().getHeight();
            rasterInfo.width = (int) wm.getBoundsSize().getWidth();
            rasterInfo.x = (int) wm.getBoundsSize().getMinX();
            rasterInfo.y = (int) wm.getBoundsSize().getMinY();
            // This choice between the two raster kinds is what hasAlpha reads back later.
            if (wm.hasAlpha()) {
                rasterInfo.kind = KIND_ALPHA;
            } else {
                rasterInfo.kind = KIND_PLAIN;
            }
            // The bit depth, color type and pixel bits below are derived from WMF header fields
            // (size times 2, width, planes times 2) rather than from pixel data.
            rasterInfo.bitDepth = wm.getHeader().getSize() * 2;
            // WMF exposes a single DPI value, so both axes get the same resolution.
            rasterInfo.horizontalDpi = wm.getDpi();
            rasterInfo.verticalDpi = wm.getDpi();
            rasterInfo.reservedA = 0;
            rasterInfo.reservedB = 0;
            rasterInfo.colorType = wm.getHeader().getWidth();
            rasterInfo.pixelBits = wm.getHeader().getPlanes() * 2;
            // Only the raster branch builds a palette, which is why getPalette requires
            // rasterInfo.
            rasterInfo.palette = new ImageHeader(wm.getHeader());
        } else {
            vectorInfo = new ScaledPaint();
            EmfMetafile em = (EmfMetafile) imageSource;
            EmfHeaderRecord eh = em.getHeader();

            // Adding 0.5 before the int cast rounds non-negative values half up, for example 10.5
            // becomes 11 and 10.4 becomes 10. Because the cast truncates toward zero, -2.7 becomes
            // -2.
            vectorInfo.x = (int) (em.getMinX() + 0.5);
            vectorInfo.y = (int) (em.getMinY() + 0.5);
            vectorInfo.width = (int) (em.getWidth() + 0.5);
            vectorInfo.height = (int) (em.getHeight() + 0.5);

            // DPI is the device size divided by the physical size in millimetres, times 25.4
            // millimetres per inch. For example, 1920 / 508 * 25.4 gives 96.
            vectorInfo.horizontalDpi =
                    (float) ((eh.device.getWidth() / eh.millimeters.getWidth()) * 25.4f);
            vectorInfo.verticalDpi =
                    (float) ((eh.device.getHeight() / eh.millimeters.getHeight()) * 25.4f);

            // Kind 3 makes isVector and isExtended true and isCompound, isEmbedded and isTiled
            // false for records built here.
            vectorInfo.kind = 3;
            vectorInfo.colorType = eh.version;
            vectorInfo.bitDepth = eh.bytes;
            vectorInfo.flags = 1;
            // The pixel bits value is 80 plus the header byte count taken from the EMF header.
            vectorInfo.pixelBits = 80 + eh.bytes;
            vectorInfo.reservedA = 0;
            vectorInfo.reservedB = 0;
        }
    }

    // Gets the image kind

    public int getKind() {
        // isRaster throws ArgumentException when neither record is set, so this getter and the
        // ones that follow fail the same way on an empty instance.
        if (!isRaster()) {
            return vectorInfo.kind;
        }
        return rasterInfo.kind;
    }

    // Gets the bit depth

    public int getBitDepth() {
        if (!isRaster()) {
            return vectorInfo.bitDepth;
        }
        return rasterInfo.bitDepth;
    }

    // Gets the color type

    public int getColorType() {
        if (!isRaster()) {
            return vectorInfo.colorType;
        }
        return rasterInfo.colorType;
    }

    // Horizontal resolution of DPIs

    public float getHorizontalDpi() {
        if (!isRaster()) {
            return vectorInfo.horizontalDpi;
        }
        return rasterInfo.horizontalDpi;
    }

    // Vertical resolution of DPIs

    public float getVerticalDpi() {
        if (!isRaster()) {
            return vectorInfo.verticalDpi;
        }
        return rasterInfo.verticalDpi;
    }

    // Bounding rectangle of the image

    public Rectangle2 getRect() {
        if (!isRaster()) {
            return new Rectangle2(vectorInfo.x, vectorInfo.y, vectorInfo.width, vectorInfo.height);
        }
        return new Rectangle2(rasterInfo.x, rasterInfo.y, rasterInfo.width, rasterInfo.height);
    }

    // Indicates whether image has raster data

    public boolean isRaster() {
        // This state check guards every predicate, because a null record would otherwise be read
        // without error as plain false.
        if (rasterInfo == null && vectorInfo == null) {
            throw new ArgumentException("Invalid state");
        }
        // A raster record whose kind is neither 1 nor 2 counts as not raster, and the getters then
        // read vectorInfo.
        return rasterInfo != null && (rasterInfo.kind == KIND_PLAIN || rasterInfo.kind == KIND_ALPHA);
    }

    // Whether bitmap has an alpha channel

    public boolean hasAlpha() {
        if (rasterInfo == null && vectorInfo == null) {
            throw new ArgumentException("Invalid state");
        }
        return rasterInfo != null && rasterInfo.kind == KIND_ALPHA;
    }

    // Indicates whether image has vector data

    public boolean isVector() {
        if (rasterInfo == null && vectorInfo == null) {
            throw new ArgumentException("Invalid state");
        }
        return vectorInfo != null && vectorInfo.kind == 3;
    }

    // Vector kind is 3 or higher

    public boolean isExtended() {
        if (rasterInfo == null && vectorInfo == null) {
            throw new ArgumentException("Invalid state");
        }
        // isExtended accepts any vector kind of 3 or more, while isVector accepts only exactly 3.
        return vectorInfo != null && vectorInfo.kind >= 3;
    }

    // Vector kind is 4 or higher

    public boolean isCompound() {
        if (rasterInfo == null && vectorInfo == null) {
            throw new ArgumentException("Invalid state");
        }
        return vectorInfo != null && vectorInfo.kind >= 4;
    }

    // Vector kind is 5

    public boolean isTiled() {
        if (rasterInfo == null && vectorInfo == null) {
            throw new ArgumentException("Invalid state");
        }
        return vectorInfo != null && vectorInfo.kind == 5;
    }

    // Vector kind is 4

    public boolean isEmbedded() {
        if (rasterInfo == null && vectorInfo == null) {
            throw new ArgumentException("Invalid state");
        }
        return vectorInfo != null && vectorInfo.kind == 4;
    }

    // Compound image with the lowest flag bit set

    public boolean isCompressed() {
        // isCompound runs first and throws on an empty instance. Because && short-circuits, flags
        // is read only when vectorInfo is non-null.
        return isCompound() && (vectorInfo.flags & 0x01) != 0;
    }

    /**
     * Gets the palette.
     *
     * @return Pallette header.
     */
    public ImageHeader getPalette() {
        // A vector-only instance has no palette, so this throws ArgumentException rather than
        // returning null.
        if (rasterInfo == null) {
            throw new ArgumentException("Invalid state");
        }
        return rasterInfo.palette;
    }

    /**
     * Gets the pixel bits.
     *
     * @return Bits.
     */
    public int getPixelBits() {
        if (rasterInfo == null && vectorInfo == null) {
            throw new ArgumentException("Invalid state");
        }
        if (!isRaster()) {
            return vectorInfo.pixelBits;
        }
        return rasterInfo.pixelBits;
    }

    /**
     * Gets reserved value, zero.
     *
     * @return Value.
     */
    public int getReservedA() {
        if (rasterInfo == null && vectorInfo == null) {
            throw new ArgumentException("Invalid state");
        }
        if (!isRaster()) {
            return vectorInfo.reservedA;
        }
        return rasterInfo.reservedA;
    }

    /**
     * Gets reserved value, zero.
     *
     * @return Value.
     */
    public int getReservedB() {
        if (rasterInfo == null && vectorInfo == null) {
            throw new ArgumentException("Invalid state");
        }
        if (!isRaster()) {
            return vectorInfo.reservedA;
        }
        return rasterInfo.reservedB;
    }
}
