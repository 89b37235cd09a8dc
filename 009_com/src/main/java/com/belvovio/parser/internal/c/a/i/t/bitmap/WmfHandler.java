/*
 * Writes WMF output in two ways. exportImage handles WMF and EMF source images directly, either
 * rewriting WMF records or replaying EMF drawing into a WMF recorder. drawFrame renders the
 * PageSize produced by ImageRenderBase.writePages into a WMF recorder sized to the page. Both
 * write straight to the target stream or, when the options report complete, to a temporary file
 * that is then copied to the target and deleted. initializeExport stores the source image, whose
 * tag drawFrame copies, so it must run first.
 */
package com.belvovio.parser.internal.c.a.i.t.bitmap;

import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.core.port.impl.system.io.DefaultProvider;
import com.belvovio.parser.internal.core.port.impl.system.io.FileHelper;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.WmfRecordWriter;
import com.belvovio.parser.internal.runtime.completion.Completable;
import com.belvovio.parser.internal.c.a.i.t.element.PageSize;
import com.belvovio.parser.internal.render2.ObjectRenderer;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.libs.media.imaging.core.streams.StreamUtil;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.imaging.emf.EmfImageBase;
import com.belvovio.parser.internal.core.api.imaging.ff.wmf.WmfImage;
import com.belvovio.parser.internal.imaging.wmf.graphics.WmfGraphics;
import com.belvovio.parser.internal.c.a.i.tiffoptions.LegacyRasterOptions;
import com.belvovio.parser.internal.io2.FileStream;
import com.belvovio.parser.internal.io2.Stream;

public class WmfHandler extends ImageRenderBase {
    /**
     * Set in initializeExport; drawFrame copies its tag onto the graphics.
     */
    private Image2 sourceImage;

    @Override
    protected String getFormatName() {
        return "Wmf";
    }

    @Override
    protected boolean canExportFrames(Image2 image, ImageOptionsBase optionsBase) {
        // Only WMF and EMF images can be exported directly by exportImage.
        return TypeHelper.IsInstance(image, WmfImage.class) || TypeHelper.IsInstance(image, EmfImageBase.class);
    }

    @Override
    protected boolean isSinglePageOnly() {
        return true;
    }

    @Override
    protected void exportImage(Image2 image, Stream stream, ImageOptionsBase optionsBase, Rectangle2 bounds) {
        Stream stream2 = stream;
        String filename = StringHelper.empty;
        boolean isTemporary = false;
        // Write into a temporary file first and copy it into the target stream afterwards
        if (((Completable) optionsBase).isComplete()) {
            // The temporary path is kept so that the finally block can delete the file afterwards.
            filename = DefaultProvider.getTempPath();
            isTemporary = true;
            stream2 = new FileStream(filename, 2);
        }
        try {
            if (TypeHelper.IsInstance(image, WmfImage.class)) {
                // WMF records are rewritten through WmfRecordWriter over an OffsetStream, which is
                // closed even when writing fails.
                OffsetStream stream3 = new OffsetStream(stream2);
                try {
                    new WmfRecordWriter(stream3).writeMetafile((WmfImage) image);
                } finally {
                    stream3.close();
                }
            } else if (TypeHelper.IsInstance(image, EmfImageBase.class)) {
                // EMF images are replayed through their rasterizer into WmfGraphics over the image
                // bounds, and the graphics' recorder then writes the WMF data. Images of neither
                // type write nothing.
                int frameLimit = TypeHelper.ToFloatHelper(MathHelper.roundHalfEven(96.0d));
                WmfGraphics wmfGraphics = new WmfGraphics(image.getBounds(), frameLimit);
                wmfGraphics.setTag(image.getTag());
                new ObjectRenderer(TypeHelper.CastTo(image, EmfImageBase.class).createRasterizer(TypeHelper.CastTo(optionsBase.getRenderSettings(), LegacyRasterOptions.class)), wmfGraphics).render();
                EmfImageBase recorder = wmfGraphics.getRecorder();
                try {
                    recorder.writeTo(stream2);
                } finally {
                    recorder.close();
                }
            }
            // Rewinds the temporary file and copies it into the real target.
            if (isTemporary) {
                stream2.setPosition(0L);
                StreamUtil.writeCopy(stream2, stream, "image.wmf");
            }
        } finally {
            try {
                // Cleanup only applies when a temporary file was used. Errors from flushing,
                // disposing or deleting are caught, so they cannot replace an exception already
                // thrown by the export.
                if (stream2 != stream) {
                    StreamUtil.flush(stream2);
                    stream2.dispose();
                    FileHelper.delete(filename);
                }
            } catch (Throwable th) {
            }
        }
    }

    @Override
    protected void initializeExport(Image2 image, Stream stream, ImageOptionsBase optionsBase, ExportState state, Rectangle2 bounds, boolean ignorePaletteColors) {
        this.sourceImage = image;
    }

    @Override
    protected void drawFrame(ExportState state, PageSize pageSize, Stream stream, ImageOptionsBase optionsBase, Rectangle2 bounds) {
        Stream tempStream = stream;
        String filename = StringHelper.empty;
        boolean isTemporary = false;
        // Same temporary-file choice as exportImage: options that report complete route output
        // through a file that is later copied to the target.
        if (((Completable) optionsBase).isComplete()) {
            filename = DefaultProvider.getTempPath();
            isTemporary = true;
            tempStream = new FileStream(filename, 2);
        }
        try {
            int frameLimit = TypeHelper.ToFloatHelper(MathHelper.roundHalfEven(96.0d));
            int pageWidth = pageSize.getWidthPixels();
            int pageHeight = pageSize.getHeightPixels();
            // The recorder canvas is the page size in pixels, starting at the origin.
            Rectangle2 pageBounds = new Rectangle2(0, 0, pageWidth, pageHeight);
            WmfGraphics wmfGraphics = new WmfGraphics(pageBounds, frameLimit);
            wmfGraphics.setTag(this.sourceImage.getTag());
            // Rendering the PageSize draws the page content onto the WMF graphics, whose recorder
            // then writes it out.
            new ObjectRenderer(pageSize, wmfGraphics).render();
            EmfImageBase recorder = wmfGraphics.getRecorder();
            try {
                recorder.writeTo(tempStream);
            } finally {
                recorder.close();
            }
            if (isTemporary) {
                tempStream.setPosition(0L);
                StreamUtil.writeCopy(tempStream, stream, "image.wmf");
            }
        } finally {
            try {
                if (tempStream != stream) {
                    StreamUtil.flush(tempStream);
                    tempStream.dispose();
                    FileHelper.delete(filename);
                }
            } catch (Throwable th) {
            }
        }
    }
}
