/*
 * Writes an image as DICOM, one frame at a time, through a DicomImageWriter kept in a field.
 * prepareExport copies the page clip into clipBounds. renderElement builds the writer on frame 0
 * and passes every frame to it, and flushRenderer closes it. Because the writer field starts null,
 * frame 0 must reach renderElement before any later frame or flushRenderer. Whole-image export
 * through exportImage is rejected with an exception.
 */
package com.belvovio.parser.internal.c.a.i.t.bitmap;

import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.ImageInfo;
import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.Size2;
import com.belvovio.parser.internal.core.api.imaging.impl.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.core.graphics.imaging.tools.dicomsupport.DefaultOptionsFactory;
import com.belvovio.parser.internal.dicom.writer.DicomImageWriter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.c.a.i.tiffoptions.DicomOptions;

public class DicomHandler extends ImageRendererBase {
    /**
     * Set once on frame 0 and reused for every later frame until flushRenderer closes it.
     */
    private DicomImageWriter renderer;

    /**
     * Receives a copy of the page clip in prepareExport and may be widened on frame 0 before the
     * writer is built from it.
     */
    private Rectangle2 clipBounds = new Rectangle2();

    @Override
    protected String getFormatName() {
        return "Dicom";
    }

    @Override
    protected boolean canExportFrames(Image2 rasterImage, ImageOptionsBase imageOptions) {
        return false;
    }

    @Override
    protected boolean isSinglePageOnly() {
        return false;
    }

    @Override
    protected void exportImage(Image2 rasterImage, Stream stream, ImageOptionsBase imageOptions, Rectangle2 pageClip) {
        // Output only goes through the per-frame path in renderElement, so a direct whole-image
        // call fails at once.
        throw new NotSupportedException2();
    }

    @Override
    protected void prepareExport(Image2 rasterImage, Stream stream, ImageOptionsBase imageOptions, ImageExporter.ExportState state, Rectangle2 pageClip, boolean multipageImageClip) {
        pageClip.copyTo(clipBounds);
    }

    @Override
    protected void flushRenderer(boolean pageClipValid, ImageExporter.ExportState state) {
        renderer.close();
    }

    @Override
    protected void renderElement(ImageExporter.ExportState state,
                                 RasterImage2 rasterImage,
                                 Stream stream,
                                 ImageOptionsBase imageOptions,
                                 Rectangle2 pageClip) {
        // Writer setup happens only on the first frame; later frames skip straight to writeFrame
        // on the existing writer.
        if (state.getFrameIndex() == 0) {
            if (TypeHelper.isInstanceOf(rasterImage, ImageInfo.class)) {
                ImageInfo info = (ImageInfo) rasterImage;
                pageClip = new Rectangle2(pageClip.getLeft() + info.getBitsPerPixel2(),
                        pageClip.getTop() + info.getHeight3(),
                        pageClip.getWidth(),
                        pageClip.getHeight());
            }

            // grow the common bounds so every frame fits
            if (pageClip.getRight() > clipBounds.getRight() || pageClip.getBottom() > clipBounds.getBottom()) {
                // Keeps the origin and stretches the size to the farther right and bottom edges:
                // clipBounds (0,0,100,50) with a pageClip whose right is 120 and bottom is 40
                // gives size 120 by 50.
                clipBounds = new Rectangle2(clipBounds.getLocation(),
                        new Size2(MathHelper.max(pageClip.getRight(), clipBounds.getRight()) - clipBounds.getLeft(),
                                MathHelper.max(pageClip.getBottom(), clipBounds.getBottom()) - clipBounds.getTop()));
            }

            // The options are narrowed to DicomOptions and have defaults filled in before the
            // writer sees them.
            DicomOptions dicomOptions = DefaultOptionsFactory.withDefaults(
                    TypeHelper.asType(imageOptions, DicomOptions.class));

            // The writer is built from the merged bounds, the image region and the state's top
            // value, and writeImage runs here before the first writeFrame call below.
            renderer = new DicomImageWriter(stream, clipBounds, getImage().getRegion(), dicomOptions, state.getTop());
            renderer.writeImage();
        }

        // Runs for every frame, including frame 0 right after the writer is set up.
        renderer.writeFrame(rasterImage);
    }
}
