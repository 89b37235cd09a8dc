/*
 * Saves images and laid-out pages as EMF. exportImage handles a whole image: an EmfImage is stored
 * record by record through EmfRecordCache, while another EmfImageBase is turned into a layout and
 * replayed onto an EmfRecorderGraphics whose recording is then saved. drawFrame replays one
 * PageSize page the same way and tags it with the image stored by prepareExport, so prepareExport
 * must run first. When the options report complete, both paths write to a temp file, pack it into
 * the caller's stream as image.emf and then delete it.
 */
package com.belvovio.parser.internal.c.a.i.t.bitmap;

import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.Size2;
import com.belvovio.parser.internal.imaging.emf.EmfImage;
import com.belvovio.parser.internal.imaging.emf.EmfImageBase;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.graphics.EmfRecorderGraphics;
import com.belvovio.parser.internal.binarywriter.EmfRecordCache;
import com.belvovio.parser.internal.c.a.i.t.element.PageSize;
import com.belvovio.parser.internal.core.port.impl.system.io.DefaultProvider;
import com.belvovio.parser.internal.core.port.impl.system.io.FileHelper;
import com.belvovio.parser.internal.runtime.completion.Completable;
import com.belvovio.parser.internal.core.api.imaging.impl.layout.PageLayout;
import com.belvovio.parser.internal.core.api.imaging.impl.packaging.PackHelper;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.render2.ObjectRenderer;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.io2.FileStream;
import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.c.a.i.tiffoptions.LegacyRasterOptions;

public class EmfRenderer extends ImageRenderBase {
    /**
     * Stored by prepareExport; drawFrame copies its tag onto each new recording.
     */
    private Image2 sourcePage;

    @Override
    protected String getFormatName() {
        return "";
    }

    @Override
    protected boolean canExportFrames(Image2 rasterImage, ImageOptionsBase imageOptions) {
        // Frame export is allowed only when the source is an EmfImage or an EmfImageBase.
        return TypeHelper.isInstanceOf(rasterImage, EmfImage.class) || TypeHelper.isInstanceOf(rasterImage, EmfImageBase.class);
    }

    @Override
    protected boolean isSinglePageOnly() {
        return true;
    }

    @Override
    protected void exportImage(Image2 rasterImage, Stream stream, ImageOptionsBase imageOptions, Rectangle2 pageClip) {
        // Output goes straight to the caller's stream unless the temp-file branch below swaps in a
        // file stream.
        Stream imageStream = stream;
        String path = StringHelper.empty;
        boolean closeStream = false;
        // when the options ask for it, write to a temporary file first and pack it into the output
        if (((Completable) imageOptions).isComplete()) {
            // This flag marks that the temp file must later be packed into the caller's stream.
            closeStream = true;
            path = DefaultProvider.getTempFileName();
            imageStream = new FileStream(path, 2);
        }

        try {

            if (TypeHelper.isInstanceOf(rasterImage, EmfImage.class)) {
                // Rewinds so the records are stored from position 0 of the target stream.
                imageStream.setPosition(0);

                OffsetStream offsetStream = new OffsetStream(imageStream);
                try {
                    new EmfRecordCache(offsetStream).store((EmfImage) rasterImage);
                } finally {
                    // The wrapper is closed in finally, so it is released even when storing
                    // throws.
                    offsetStream.close();
                }

            } else if (TypeHelper.isInstanceOf(rasterImage, EmfImageBase.class)) {
                // Same recorder settings as drawFrame, but sized to the image's own bounds instead
                // of a page.
                EmfRecorderGraphics recorder = new EmfRecorderGraphics(rasterImage.getBounds(), new Size2(100,
                        100), new Size2(1, 1));
                recorder.setTag(rasterImage.getTag());

                // The render settings are narrowed to LegacyRasterOptions to build the layout that
                // ObjectRenderer then draws onto the recorder.
                PageLayout layoutBuilder = TypeHelper.asType(rasterImage, EmfImageBase.class).createLayout(
                        TypeHelper.asType(imageOptions.getRenderSettings(), LegacyRasterOptions.class)
                );
                new ObjectRenderer(layoutBuilder, recorder).render();

                // endRecording yields the finished image; it is saved, then closed even if saving
                // throws.
                EmfImageBase image = recorder.endRecording();
                try {
                    image.save(imageStream);
                } finally {
                    image.close();
                }
            }
            // Only in temp-file mode: rewind the temp stream so packing reads it from the start
            // into the image.emf entry.
            if (closeStream) {
                imageStream.setPosition(0);
                PackHelper.pack(imageStream, stream, "image.emf");
            }
        } finally {
            try {
                // Cleanup runs only when a temp stream replaced the caller's stream, so the
                // caller's stream is left open; any error here is swallowed so it cannot hide an
                // exception from the try block.
                if (imageStream != stream) {
                    PackHelper.release(imageStream);
                    imageStream.dispose();
                    FileHelper.delete(path);
                }
            } catch (Throwable e1) {
            }
        }
    }

    @Override
    protected void prepareExport(Image2 rasterImage, Stream stream, ImageOptionsBase imageOptions, ImageExporter.ExportState state, Rectangle2 pageClip, boolean multiPageImageClip) {
        // Only records the image; drawFrame reads it later for its tag.
        this.sourcePage = rasterImage;
    }

    @Override
    protected void drawFrame(ImageExporter.ExportState state, PageSize pageLayout, Stream stream, ImageOptionsBase imageOptions, Rectangle2 pageClip) {
        Stream imageStream = stream;
        boolean bComplete = false;
        String path = StringHelper.empty;

        // Same temp-file switch as exportImage: output goes to a temp file that is packed into the
        // caller's stream afterwards.
        if (((Completable) imageOptions).isComplete()) {
            bComplete = true;
            path = DefaultProvider.getTempFileName();
            imageStream = new FileStream(path, 2);
        }

        try {
            // The recording covers the page's pixel size from the origin; an 800×600 page gives
            // bounds (0,0,800,600).
            Rectangle2 bounds = new Rectangle2(0, 0, pageLayout.getWidthPixels(), pageLayout.getHeightPixels());
            EmfRecorderGraphics recorder = new EmfRecorderGraphics(bounds, new Size2(100, 100), new Size2(1, 1));
            // sourcePage stays null until prepareExport runs, so this call fails if drawFrame
            // comes first.
            recorder.setTag(this.sourcePage.getTag());

            new ObjectRenderer(pageLayout, recorder).render();

            EmfImageBase image = recorder.endRecording();
            try {
                image.save(imageStream);
            } finally {
                image.close();
            }

            if (bComplete) {
                imageStream.setPosition(0);

                PackHelper.pack(imageStream, stream, "image.emf");
            }

        } finally {
            try {
                // Same cleanup as exportImage: dispose and delete only the temp stream, and ignore
                // errors.
                if (imageStream != stream) {
                    PackHelper.release(imageStream);
                    imageStream.dispose();
                    FileHelper.delete(path);
                }
            } catch (Throwable e) {
            }
        }
    }
}
