/*
 * Saves a single raster page as TGA through the writePages flow of ImageRendererBase. Rasters that
 * are not already TgaImage instances are wrapped in a new TgaImage, and every image is validated
 * before it is saved. Frame export is never offered, and the direct exportImage path always throws
 * NotSupportedException2.
 */
package com.belvovio.parser.internal.c.a.i.t.bitmap;

import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.ext.media.imaging.Rectangle2;
import com.belvovio.parser.internal.ext.media.imaging.formats.tga.TgaImage;
import com.belvovio.parser.internal.ext.media.imaging.impl.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.ext.media.imaging.impl.Exceptions.FormatException2;
import com.belvovio.parser.internal.ext.media.imaging.impl.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.io2.Stream;

public class TgaRenderer extends ImageRendererBase {
    @Override
    protected String getFormatName() {
        return "Tga";
    }

    /**
     * Validation runs first, so an incomplete image throws before anything is written to the
     * stream.
     */
    public final void writeTga(TgaImage instance, Stream stream) {
        validateTga(instance);
        instance.save(stream);
    }

    @Override
    protected boolean canExportFrames(Image2 p, ImageOptionsBase options) {
        return false;
    }

    @Override
    protected boolean isSinglePageOnly() {
        return true;
    }

    @Override
    protected void exportImage(Image2 p, Stream output, ImageOptionsBase options, Rectangle2 bounds) {
        throw new NotSupportedException2();
    }

    @Override
    protected void writeImage(ExportState state, RasterImage2 raster, Stream stream, ImageOptionsBase options, Rectangle2 snapshotRect) {
        if (TypeHelper.IsInstance(raster, TgaImage.class)) {
            writeTga((TgaImage) raster, stream);
        } else {
            // The snapshot rectangle and options are not used here; the whole wrapped raster is
            // saved.
            writeTga(new TgaImage(raster), stream);
        }
    }

    /**
     * Header and footer are required for every image. The specification and image data are
     * required only when the image type is not 0, so a type 0 image passes with just a header and
     * footer.
     */
    private void validateTga(TgaImage image) {
        if (image == null) {
            throw new ArgumentNullException2("image");
        }
        if (image.getHeader() == null) {
            throw new FormatException2("Header is null.");
        }
        if (image.getImageType() != 0) {
            if (image.getHeader().getImageSpecification() == null) {
                throw new FormatException2("ImageSpecification is null.");
            }
            if (image.getImageOrColorMapData() == null) {
                throw new FormatException2("ImageOrColorMapData null.");
            }
            if (image.getImageOrColorMapData().getImageData() == null) {
                throw new FormatException2("ImageData is null.");
            }
        }
        if (image.getFooter() == null) {
            throw new FormatException2("Footer is null.");
        }
    }
}
