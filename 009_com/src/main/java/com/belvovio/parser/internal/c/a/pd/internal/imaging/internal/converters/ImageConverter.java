/*
 * Encodes a region of a raster image into a new image record. The bounds are turned into an
 * integer rectangle, that region is saved through ImageStreams with the default bitmap options,
 * and the encoded bytes are copied into a fresh stream owned by the record. The one-argument
 * overload passes the image's full bounds.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.converters;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.UnsupportedFormatException;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.imageio.ImageStreams;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.options.BitmapOptions;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageDocument;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleF;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleBase;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.TiffMetadata;
import com.belvovio.parser.internal.c.a.pd.internal.records.PaletteChunk;
import com.belvovio.parser.internal.c.a.pd.internal.streams.ByteArrayStream;

/**
 * Converts raster images to image objects.
 */
public final class ImageConverter {
    public static PaletteChunk createImage(TiffMetadata image) {
        return createImage(image, RectangleF.fromRectangle(image.getBounds()));
    }

    public static PaletteChunk createImage(ImageDocument image, RectangleF bounds) {
        // tryCast gives null for a non-raster image, which becomes UnsupportedFormatException
        // before any stream is created.
        TiffMetadata raster = ImageHelper.tryCast(image, TiffMetadata.class);
        if (raster == null) {
            throw new UnsupportedFormatException("Support only raster images.");
        }

        // Each bounds component goes through castToInt separately, so the saved region is the
        // integer form of the requested float rectangle.
        RectangleBase rect6 = new RectangleBase(ImageHelper.castToInt(bounds.getX()), ImageHelper.castToInt(bounds.getY()), ImageHelper.castToInt(bounds.getWidth()), ImageHelper.castToInt(bounds.getHeight()));
        PaletteChunk emfRasterImage = new PaletteChunk();
        emfRasterImage.setStream(new ByteArrayStream());
        ByteArrayStream encoded6 = ImageStreams.saveRegion(raster, rect6, BitmapOptions.getDefault());

        try {
            // Rewinds the encoded stream so the copy starts at its first byte rather than at the
            // position saveRegion left.
            encoded6.setPosition(0L);
            ImageStreams.copyStream(encoded6, emfRasterImage.getStream(), 137224);
        } finally {
            // The temporary encoded stream is disposed even if the copy throws; the record keeps
            // only its own copy of the bytes.
            encoded6.dispose();
        }

        return emfRasterImage;
    }
}
