/*
 * Renders one or more images into a PDF document through a PdfWriter that lives for a whole
 * export. beginExport must run first: it checks the options, builds the writer over the stream,
 * picks the JPEG quality and decides whether pages are drawn straight from raster pixels.
 * writePage either draws each raster page directly into the document or defers to the base
 * writePage, and drawFrame adds any non-null rendered frame to the writer. endExport fills the
 * document metadata, finishes the writer and then disposes the temporary raster images collected
 * along the way.
 */
package com.belvovio.parser.internal.c.a.i.t.bitmap;

import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.ImageInfo;
import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.core.graphics.imaging.formats.pdf.DocumentInfo2;
import com.belvovio.parser.internal.components.media.imaging.impl.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.components.media.imaging.impl.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.components.media.imaging.impl.drawing.RenderedFrame;
import com.belvovio.parser.internal.io.DocumentMetadata;
import com.belvovio.parser.internal.c.a.i.t.pdf.PdfOptions;
import com.belvovio.parser.internal.components.media.imaging.impl.pdf.PdfWriter;
import com.belvovio.parser.internal.imaging.pixels.VersionInfo;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.rendering.OptionsConverter;
import com.belvovio.parser.internal.c.a.i.t.rendering.PageDrawer;
import com.belvovio.parser.internal.c.a.i.t.util2.DateConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.components.media.imaging.system.collections.Generic.ItemList;
import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.c.a.i.tiffoptions.PdfImageOptions;

import java.util.Iterator;

public class PdfExporter extends ImageRenderBase {
    /**
     * Temporary raster images created in writePage; they are kept until after pdfWriter.finish()
     * in endExport, then disposed and the list cleared.
     */
    private final ItemList<Disposable> disposables = new ItemList<Disposable>();
    private PdfWriter pdfWriter;
    private PdfImageOptions pdfOptions;
    /**
     * Set once per export in beginExport: true only for a RasterImage2 input whose memory usage is
     * not 0x40.
     */
    private boolean useDirectRendering;
    /**
     * Taken from the options' PdfInfo when present, otherwise from the converted PdfOptions; used
     * for every directly drawn page.
     */
    private int jpegQuality;
    private PageDrawer pixelRenderer;

    @Override
    protected boolean supportsBatch() {
        return false;
    }

    @Override
    protected String getFormatName() {
        return "Pdf";
    }

    @Override
    protected int getFrameCount() {
        return 0;
    }

    @Override
    protected boolean canExportFrames(Image2 image, ImageOptionsBase options) {
        return false;
    }

    @Override
    protected boolean isSinglePageOnly() {
        return false;
    }

    @Override
    protected void writeUnsupported(Image2 image, Stream stream, ImageOptionsBase optionsBase, Rectangle2 area) {
        throw new NotSupportedException2();
    }

    @Override
    protected void beginExport(Image2 image, Stream stream, ImageOptionsBase options, ExporterBase.ExportState state, Rectangle2 area, boolean batch) {
        if (!TypeHelper.isInstance(options, PdfImageOptions.class)) {
            throw new ArgumentOutOfRangeException2("optionsBase", "optionsBase is not PdfOptions");
        }

        this.pdfOptions = (PdfImageOptions) options;
        // The local name shadows the field, so this.pdfOptions keeps the original PdfImageOptions
        // while the writer gets the converted PdfOptions.
        PdfOptions pdfOptions = OptionsConverter.fromSettings(this.pdfOptions);
        this.pdfWriter = new PdfWriter(stream, pdfOptions);
        // Any non-raster image, or a raster one reporting memory usage 0x40, is routed through the
        // base writePage instead of direct drawing.
        this.useDirectRendering = TypeHelper.isInstance(image, RasterImage2.class) && image.getMemoryUsage() != 0x40;
        // For example, a PdfInfo with quality 75 gives 75 whatever the converted options hold;
        // with no PdfInfo, the converted options' quality is used.
        this.jpegQuality = (this.pdfOptions.getPdfInfo() != null) ? this.pdfOptions.getPdfInfo().getJpegQuality() : pdfOptions.getJpegQuality();
        this.pixelRenderer = new PageDrawer();
    }

    @Override
    protected void endExport(boolean batch, ExporterBase.ExportState state) {
        // Metadata is filled before pdfWriter.finish() is called: author, keywords, subject and
        // title come from the options' PdfSettings, creator and creation date are set here, and
        // the producer string ends with VersionInfo.version.
        DocumentMetadata documentInfo = this.pdfWriter.getDocument().getDocumentInfo();
        DocumentInfo2 info2 = this.pdfOptions.getPdfSettings();
        documentInfo.setCreator("Example Imaging Corp.");
        documentInfo.setCreationDate(DateConverter.now());
        documentInfo.setProducer(StringHelper.concatAll(new String[]{"Aspose.Imaging for Java", " ", VersionInfo.version}));
        documentInfo.setAuthor(info2.getAuthor());
        documentInfo.setKeywords(info2.getKeywords());
        documentInfo.setSubject(info2.getSubject());
        documentInfo.setTitle(info2.getTitle());

        this.pdfWriter.finish();

        // If one dispose throws, the remaining images are skipped and clear() is not reached, but
        // the finally still disposes the iterator when it is itself Disposable.
        Iterator iterator = this.disposables.getIterator();
        try {
            while (iterator.hasNext())
                ((Disposable) iterator.next()).dispose();
        } finally {
            if (TypeHelper.isInstance(iterator, Disposable.class))
                ((Disposable) iterator).dispose();
        }
        this.disposables.clear();
    }

    @Override
    protected void writePage(ExporterBase.ExportState state, Image2 image, Stream stream, ImageOptionsBase options, Rectangle2 area, Rectangle2 srcArea) {
        if (this.useDirectRendering) {
            RasterImage2 actualImage;
            // With sealed options and an ImageInfo source, pixels come from getPixelFormat3()
            // instead of casting the input, which may yield a separate image.
            if (options.isSealed() && image instanceof ImageInfo)
                actualImage = ((ImageInfo) image).getPixelFormat3();
            else
                actualImage = (RasterImage2) image;

            pixelRenderer.drawImage(actualImage, pdfWriter.getDocument(), pdfOptions.getBuffer(), this.jpegQuality);
            // Only an image other than the input is queued for disposal in endExport; the input
            // itself is never disposed here.
            if (actualImage != image)
                this.disposables.addItem(actualImage);
        } else {
            super.writePage(state, image, stream, options, area, srcArea);
        }
    }

    @Override
    protected void drawFrame(ExporterBase.ExportState state, RenderedFrame image, Stream stream, ImageOptionsBase options, Rectangle2 area) {
        // A null frame is skipped without error.
        if (image != null)
            this.pdfWriter.addFrame(image);
    }
}
