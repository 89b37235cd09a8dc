/*
 * Turns a WMF bitmap record into a raster image, optionally redrawn through a transform matrix and
 * scaled so its size matches the destination bounds. The record is serialized to bytes and opened
 * as BMP. If that format is rejected, the bytes are decoded as a generic bitmap and re-saved as
 * BMP, and if that also fails, a fallback loader reads the raw stream. boundsSrc is a one-element
 * in/out array: when scaling happens, its first entry takes the destination's width and height.
 * Flags track which image the caller will own, and finally blocks close or dispose every image
 * that is not handed back.
 */
package com.belvovio.parser.internal.c.a.i.t.converters;

import com.belvovio.parser.internal.graphics.Color2;
import com.belvovio.parser.internal.graphics.Graphics;
import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.Matrix;
import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.UnsupportedFormatException;
import com.belvovio.parser.internal.imaging.bmp.BmpImage;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfBitmapInfo;
import com.belvovio.parser.internal.c.a.i.tiffoptions.DocumentSettings;
import com.belvovio.parser.internal.graphics.sources.StreamSource;
import com.belvovio.parser.internal.c.a.i.t.diagnostics.DebugTrace;
import com.belvovio.parser.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.c.a.i.t.drawing.Image;
import com.belvovio.parser.internal.c.a.i.t.geometry3.ImageFormat;
import com.belvovio.parser.internal.c.a.i.t.loaders.ImageFallbackLoader;
import com.belvovio.parser.internal.c.a.i.t.matrices.MatrixHelper;
import com.belvovio.parser.internal.c.a.i.t.wmfbitmap.WmfBitmapSerializer;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.io2.MemoryStream;

import java.io.IOException;

public final class ImageConverter {
    private ImageConverter() {
    }

    /**
     * Returns null for a null bitmapInfo, and also after an IOException, because the image is then
     * disposed and set to null. paletteOffset is used only as an ARGB colour for the redraw
     * canvas.
     */
    public static RasterImage2 loadImage(WmfBitmapInfo bitmapInfo, Rectangle2 boundsDest, Rectangle2[] boundsSrc, Matrix matrix, int paletteOffset, int paletteSize) {
        if (bitmapInfo == null) {
            return null;
        }

        RasterImage2 image = null;
        // Stays true until every step has succeeded, so an exception after loading still lets the
        // outer finally dispose the image.
        boolean disposeImage = true;

        try {
            byte[] srcBuffer = WmfBitmapSerializer.serialize(bitmapInfo);
            MemoryStream srcStream = new MemoryStream(srcBuffer);

            try {
                image = (BmpImage) Image2.openFromStart(srcStream);
            } catch (UnsupportedFormatException e) {
                // Convert the data to BMP and load that instead
                MemoryStream dicomSrcStream = new MemoryStream();
                Image jpegImage = null;

                try {
                    jpegImage = new Bitmap(srcStream);
                    jpegImage.saveTo(dicomSrcStream, ImageFormat.getBmp());

                    // Rewinds the stream, because saveTo leaves the position at the end of the BMP
                    // bytes it wrote and openSource must read from the start.
                    dicomSrcStream.seek(0L, 0);
                    image = (BmpImage) Image2.openSource(dicomSrcStream);
                } catch (Exception exc) {
                    // The Bitmap decoder may have consumed part of srcStream, so it is rewound
                    // before the fallback loader reads it.
                    srcStream.setPosition(0L);
                    image = ImageFallbackLoader.loadFromStream(srcStream.toInputStream());
                } finally {
                    // The BMP image is read from the bytes in dicomSrcStream, so the intermediate
                    // decoder object can be released here whether or not conversion succeeded.
                    if (jpegImage != null) {
                        jpegImage.dispose();
                    }
                }
            }

            // A null or identity matrix skips the redraw and goes to the plain resize branch
            // below.
            if ((matrix != null) && (!MatrixHelper.isIdentity(matrix))) {
                DebugTrace.write(StringHelper.joinWithSeparator(new String[]{
                        TypeHelper.getType(ImageConverter.class).getName(), "xformSrc != null"
                }));

                BmpImage image2 = null;
                // Stays true until image2 replaces image, so a failure during the redraw closes
                // both the new canvas and the source image.
                boolean disposeImage2 = true;

                try {
                    DocumentSettings opts = new DocumentSettings();
                    try {
                        opts.setStreamSource(new StreamSource());
                        // The canvas has the source's pixel size, and the matrix is applied only
                        // while drawing onto it.
                        image2 = (BmpImage) Image2.create(opts, image.getWidth(), image.getHeight());

                        Graphics graphics = new Graphics(image2);
                        // This runs before setContext, so the paletteOffset colour is drawn
                        // without the matrix applied.
                        graphics.drawPath(Color2.fromArgb(paletteOffset));
                        graphics.setContext(matrix);
                        graphics.drawImage(image, 0, 0, image.getWidth(), image.getHeight());

                        // Example: boundsDest 200x100 and boundsSrc[0] 100x100 give factors 2.0
                        // and 1.0, so a 50x40 canvas is resized to 100x40.
                        if ((boundsDest.getWidth() != boundsSrc[0].getWidth())
                                || (boundsDest.getHeight() != boundsSrc[0].getHeight())) {
                            float widthFactor = ((float) boundsDest.getWidth()) / ((float) boundsSrc[0].getWidth());
                            float heightFactor = ((float) boundsDest.getHeight()) / ((float) boundsSrc[0].getHeight());

                            image2.resize(TypeHelper.toInt(image2.getWidth() * widthFactor), TypeHelper.toInt(image2.getHeight() * heightFactor));

                            // Records that the source bounds now equal the destination bounds,
                            // matching the resized image.
                            boundsSrc[0].setWidth(boundsDest.getWidth());
                            boundsSrc[0].setHeight(boundsDest.getHeight());
                        }

                        // From here, the outer image variable owns image2, so the outer finally
                        // disposes it if a later step fails.
                        image.close();
                        image = image2;

                        disposeImage2 = false;
                    } finally {
                        // The options object is closed on every path, before the ownership checks
                        // in the enclosing finally.
                        opts.close();
                    }
                } finally {
                    if (disposeImage2) {
                        if (image2 != null) {
                            image2.close();
                        }

                        if (image != null) {
                            image.close();
                            image = null;
                        }
                    }
                }
            } else if ((boundsDest.getWidth() != boundsSrc[0].getWidth()) || (boundsDest.getHeight() != boundsSrc[0].getHeight())) {
                float widthFactor = ((float) boundsDest.getWidth()) / ((float) boundsSrc[0].getWidth());
                float heightFactor = ((float) boundsDest.getHeight()) / ((float) boundsSrc[0].getHeight());

                image.resize(TypeHelper.toInt(image.getWidth() * widthFactor), TypeHelper.toInt(image.getHeight() * heightFactor));

                boundsSrc[0].setWidth(boundsDest.getWidth());
                boundsSrc[0].setHeight(boundsDest.getHeight());
            }

            // Reached only when no exception occurred, and from here the caller owns the returned
            // image.
            disposeImage = false;
        } catch (IOException e) {
        } finally {
            if (disposeImage) {
                if (image != null) {
                    image.dispose();
                    image = null;
                }
            }
        }

        return image;
    }
}
