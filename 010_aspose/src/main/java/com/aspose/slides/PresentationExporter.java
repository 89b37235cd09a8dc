/*
 * Turns a presentation into PDF, XPS, TIFF or HTML output written to a caller's stream. The PDF
 * and XPS paths wrap each slide's render tree in an AnnotationNode sized from the slide size
 * converted at 72 DPI, and hand it to a format writer before the document is finished. These paths
 * and the HTML path share a font dictionary that rendering fills, and they dispose every entry in
 * a finally block. The TIFF paths look up a TIFF encoder, render thumbnails and save them as
 * frames. Their parameter set changes its first entry between the first frame, later frames and
 * the closing call. The HTML path makes two passes: one collects titles, image ids and external
 * names per slide, and the other writes the header, the slides and the footer through an
 * HtmlGenerator.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.p6a2feef8.convert.CultureUtil;
import com.aspose.slides.p6a2feef8.convert.DateValue;
import com.aspose.slides.p6a2feef8.convert.FieldTypeId;
import com.aspose.slides.p6a2feef8.convert.IntConverter;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.drawing.Bitmap;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering.FrameInfo;
import com.aspose.slides.platform.system.drawing.imaging.FrameInfoSet;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering.GuidTag;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering.ImageFormat;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering.ImageInfo;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.LineSource;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.LineReader;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;
import com.aspose.slides.ms.convert.text.Utf8Encoding;
import com.aspose.slides.render.DocumentInfo;
import com.aspose.slides.binaryio.UnitConverter;
import com.aspose.slides.diagram.geometry.AnnotationNode;
import com.aspose.slides.diagram.geometry.pdf.ContentStreamWriter;
import com.aspose.slides.render.document.xps.XpsVisitor;
import com.aspose.slides.render.document.xps.XpsWriter;

import java.util.Iterator;

/** Exports presentations to PDF, XPS, TIFF and HTML.
 *
 */
class PresentationExporter {

    /** Writes the first slide of a presentation to PDF and saves it to the <paramref name="stream"/>.
     *
     * @param presentation
     * The presentation instance to write.
     * @param stream
     * The stream to save the PDF page to.
     * @param options
     * PDF related export options.
     */
    static void writePdf(Presentation presentation, SeekableStream stream, PdfOptions options) {
        // An empty slide collection returns before any writer is created, so nothing is written to
        // the stream.
        if (presentation.getSlides().size() == 0) {
            return;
        }

        // Filled by createRenderTreeInternal as rendering resolves resources; its entries are
        // disposed only in the finally block, after the writer is done.
        Dictionary<String, EntryValue> fonts = new Dictionary<String, EntryValue>();

        // The page size is converted from pixels at 72 DPI, as in the other exporters.
        SizeF sz = new SizeF((float)UnitConverter.pixelsToPointsAtDpi(presentation.getSlideSize().getSize().getWidth(), 72.0),
                (float)UnitConverter.pixelsToPointsAtDpi(presentation.getSlideSize().getSize().getHeight(), 72.0)
        );

        // Writes straight to the caller's stream; unlike writePdfBuffered, no memory buffer is
        // used when the stream cannot seek.
        ContentStreamWriter writer = new ContentStreamWriter(stream, options.getRenderSettings());
        AnnotationNode pdfNode = new AnnotationNode(sz.getWidth(), sz.getHeight());
        // Font embedding and compression are switched on; unlike the multi-page path, no warning
        // callback, JPEG quality or sufficient resolution is passed on from the options.
        RenderOptions dioptions = new RenderOptions();
        dioptions.embedFonts = true;
        dioptions.compress = true;
        try {
        // Only the slide at index 0 is rendered, so one page results whatever the slide count; the
        // cast requires the collection entry to be a Slide.
        pdfNode.setRootNode(((Slide)presentation.getSlides().get_Item(0)).createRenderTreeInternal(options.getSaveMetafilesAsPng(), options, fonts, dioptions));
        // The page is visited before the document info is filled in, and finish is called only
        // after all the info setters below.
        writer.visit(pdfNode);

        // Document metadata is copied from the presentation's properties into the writer state's
        // info object before finish.
        DocumentInfo info = writer.getState().getInfo();
        final IDocumentProperties documentProperties = presentation.getDocumentProperties();
        // Application and Generator get the same fixed string, not a value from the document
        // properties.
        info.setApplication("Aspose.Slides for Java 14.6.0.0");
        info.setAuthor(documentProperties.getAuthor());
        info.setCategory(documentProperties.getCategory());
        // Each date is wrapped by DateValue.fromDate and applied with setValue to the matching
        // info time field; printed and saved times follow the same pattern.
        DateValue.fromDate(documentProperties.getCreatedTime()).setValue(info.getCreatedTime());
        info.setComments(documentProperties.getComments());
        info.setGenerator("Aspose.Slides for Java 14.6.0.0");
        info.setKeywords(documentProperties.getKeywords());
        info.setLastModifiedBy(documentProperties.getLastSavedBy());
        DateValue.fromDate(documentProperties.getLastPrinted()).setValue(info.getPrintedTime());
        DateValue.fromDate(documentProperties.getLastSavedTime()).setValue(info.getSavedTime());
        // The revision number is converted with IntConverter.toInteger before it is stored.
        info.setRevision(IntConverter.toInteger(documentProperties.getRevisionNumber()));
        info.setSubject(documentProperties.getSubject());
        info.setTitle(documentProperties.getTitle());

        // finish completes the document and the stream is then flushed; an exception before this
        // still reaches the finally block.
        writer.finish();
        stream.flush();
        }
        finally {
            // dispose the cached render resources
            for (EntryValue font : fonts.getValues()) {
                // Runs on success and on failure alike, releasing each entry gathered while
                // rendering.
                font.dispose();
            }
        }
    }

    /** Writes a presentation to PDF and saves it to the <paramref name="stream"/>. Slides are written as PDF pages.
     * <p>
     * A stream that cannot seek is written through a memory buffer.</p>
     *
     * @param presentation
     * The presentation instance to write.
     * @param stream
     * The stream to save slides as PDF pages.
     * @param options
     * PDF related export options.
     */
    static void writePdfBuffered(Presentation presentation, SeekableStream stream, PdfOptions options) {
        // A stream that cannot seek is replaced by a MemoryStream, so the writer always works on a
        // seekable stream; a seekable caller stream is used as is and no copy is made.
        SeekableStream tempStream = stream.canSeek() ? stream : new MemoryStream();

        Dictionary<String, EntryValue> fonts = new Dictionary<String, EntryValue>();

        // The page size is the same for every slide, so it is computed once, outside the loop.
        SizeF sz = new SizeF((float)UnitConverter.pixelsToPointsAtDpi(presentation.getSlideSize().getSize().getWidth(), 72.0),
                (float)UnitConverter.pixelsToPointsAtDpi(presentation.getSlideSize().getSize().getHeight(), 72.0));

        ContentStreamWriter writer = new ContentStreamWriter(tempStream, options.getRenderSettings());
        RenderOptions dioptions = new RenderOptions();
        dioptions.embedFonts = true;
        dioptions.compress = true;
        // Unlike writePdf, the warning callback, JPEG quality and sufficient resolution are taken
        // from the PDF options.
        dioptions.warningCallback = options.getWarningCallback();
        dioptions.jpegQuality = options.getJpegQuality();
        dioptions.sufficientResolution = options.getSufficientResolution();

        try {
            // Each slide becomes one page, in collection order; a null entry is skipped, so page
            // numbers can differ from slide indexes.
            for (int i = 0; i < presentation.getSlides().size(); i++) {
                Slide slide = (Slide)presentation.getSlides().get_Item(i);
                if (slide != null) {
                    // A fresh page node is made for each slide, while the fonts dictionary and
                    // dioptions are shared across all slides.
                    AnnotationNode pdfNode = new AnnotationNode(sz.getWidth(), sz.getHeight());
                    pdfNode.setRootNode(slide.createRenderTreeInternal(options.getSaveMetafilesAsPng(), options, fonts, dioptions));
                    writer.visit(pdfNode);
                }
            }

            // Metadata is filled in the same way as in writePdf, after every page is visited and
            // before finish.
            DocumentInfo info = writer.getState().getInfo();
            final IDocumentProperties documentProperties = presentation.getDocumentProperties();
            info.setApplication("Aspose.Slides for Java 14.6.0.0");
            info.setAuthor(documentProperties.getAuthor());
            info.setCategory(documentProperties.getCategory());
            DateValue.fromDate(documentProperties.getCreatedTime()).setValue(info.getCreatedTime());
            info.setComments(documentProperties.getComments());
            info.setGenerator("Aspose.Slides for Java 14.6.0.0");
            info.setKeywords(documentProperties.getKeywords());
            info.setLastModifiedBy(documentProperties.getLastSavedBy());
            DateValue.fromDate(documentProperties.getLastPrinted()).setValue(info.getPrintedTime());
            DateValue.fromDate(documentProperties.getLastSavedTime()).setValue(info.getSavedTime());
            info.setRevision(IntConverter.toInteger(documentProperties.getRevisionNumber()));
            info.setSubject(documentProperties.getSubject());
            info.setTitle(documentProperties.getTitle());

            writer.finish();
            // The buffer is flushed before any copy is made.
            tempStream.flush();
            // The streams differ by reference only when the MemoryStream was substituted, which is
            // the only case where the cast and the copy to the caller's stream run.
            if (tempStream != stream) {
                ((MemoryStream)tempStream).copyTo(stream);
            }
        }
        finally {
            // dispose the cached render resources
            for (EntryValue font : fonts.getValues()) {
                font.dispose();
            }
        }
    }

    /** Writes a presentation to XPS and saves it to the <paramref name="stream"/>.
     * Slides are written as XPS pages.
     *
     * @param presentation
     * The presentation to write.
     * @param stream
     * The output stream.
     * @param options
     * XPS export options.
     */
    static void writeXps(Presentation presentation, SeekableStream stream, XpsOptions options) {

        // The page size is computed as for PDF; there is no empty-presentation check, so zero
        // slides still reach endDocument and the output write.
        SizeF sz = new SizeF((float)UnitConverter.pixelsToPointsAtDpi(presentation.getSlideSize().getSize().getWidth(), 72.0),
                (float)UnitConverter.pixelsToPointsAtDpi(presentation.getSlideSize().getSize().getHeight(), 72.0));

        // The XpsWriter wraps a new DocumentInfo and the visitor; unlike the PDF paths, document
        // properties are not copied into this info here.
        DocumentInfo info = new DocumentInfo();
        XpsVisitor writer = new XpsVisitor();
        XpsWriter doc = new XpsWriter(info, writer);
        Dictionary<String, EntryValue> fonts = new Dictionary<String, EntryValue>();
        // Only compression and the warning callback are set; embedFonts is not set on this path.
        RenderOptions dioptions = new RenderOptions();
        dioptions.compress = true;
        dioptions.warningCallback = options.getWarningCallback();

        try {
            for (int i = 0; i < presentation.getSlides().size(); i++) {
                Slide slide = (Slide)presentation.getSlides().get_Item(i);
                if (slide != null) {
                    AnnotationNode xpsNode = new AnnotationNode(sz.getWidth(), sz.getHeight());
                    xpsNode.setRootNode(slide.createRenderTreeInternal(options.getSaveMetafilesAsPng(), options, fonts, dioptions));
                    // Each non-null slide is visited as one page, in order.
                    doc.visitNode(xpsNode);
                }
            }

            // endDocument runs after all slides are visited, and only then is the collected output
            // written to the caller's stream.
            doc.endDocument();
            doc.getOutput().writeTo(stream);
            stream.flush();
        }
        finally {
            // dispose the cached render resources
            for (EntryValue font : fonts.getValues()) {
                font.dispose();
            }
        }
    }

    /** Writes a presentation to Multi-page TIFF and saves it to the <paramref name="stream"/>.
     * Slides are written as pages in Multi-page TIFF.
     *
     * @param presentation
     * The presentation to write.
     * @param stream
     * The stream to save the TIFF to.
     * @param options
     * TIFF related export options.
     * @param notes Whether slides that have notes are rendered as notes pages.
     */
    static void writeMultiPageTiff(Presentation presentation, SeekableStream stream, TiffOptions options, boolean notes) {
        // The codec scan has no break, so when several encoders match the TIFF type the last one
        // in the snapshot is kept; each type string goes through StringHelper.normalize before the
        // comparison.
        ImageInfo tiffEncoder = null;

        for (ImageInfo imageCodecInfo : ImageInfo.snapshotAll()) {
            if (StringHelper.contentEquals(StringHelper.normalize(imageCodecInfo.getMagic()), "image/tiff")) {
                tiffEncoder = imageCodecInfo;
            }
        }

        // guidParam keys the first entry of eps, whose value is replaced before each save call.
        GuidTag guidParam = GuidTag.saveFlag;
        FrameInfoSet eps;

        Bitmap bitmap = null;
        // saveStream holds the bitmap of index 0; later frames are appended to it, and it ends the
        // multi-frame save.
        Object saveStream = null;

        if (tiffEncoder != null) {
            // A nonzero compression type adds a second entry holding the mapped value, for example
            // type 2 becomes 3 through mapCompressionType; type 0 leaves only the saveFlag entry.
            if (options.getCompressionType() != 0) {
                eps = new FrameInfoSet(2);
                eps.getInfos()[1] = new FrameInfo(GuidTag.compression, (int)mapCompressionType(options.getCompressionType()));
            }
            else {
                eps = new FrameInfoSet(1);
            }
        }
        else {
            // Without a TIFF encoder a PptException is thrown before any slide is rendered or
            // written.
            throw new PptException("Multi-page TIFF encoder not found.");
        }

        for (int i = 0; i < presentation.getSlides().size(); i++) {
            Slide sl = (Slide)presentation.getSlides().get_Item(i);
            if (sl != null) {
                // When notes are requested and the slide has a notes slide, the notes thumbnail is
                // used, scaled by the render-settings size over the raw slide size; a width of
                // 1440 over a raw width of 720 gives a scale of 2.
                if (notes && sl.getNotesSlide() != null) {
                    SizeF presSize = new SizeF(presentation.getSlideSizeRaw().getWidth(), presentation.getSlideSizeRaw().getHeight());
                    bitmap = ((NotesSlide)sl.getNotesSlide()).getNotesThumbnail(options.getRenderSettings().getWidth() / presSize.getWidth(), options.getRenderSettings().getHeight() / presSize.getHeight());
                }
                else

                {
                    // Otherwise the slide thumbnail is scaled by the image size over the slide
                    // size; an image width of 1024 over a slide width of 720 gives about 1.42.
                    SizeF presSize = new SizeF((float)presentation.getSlideSize().getSize().getWidth(), (float)presentation.getSlideSize().getSize().getHeight());
                    bitmap = Bitmap.fromBufferedImage(sl.getThumbnail((float)(options.getImageSize().getWidth()) / presSize.getWidth(), (float)(options.getImageSize().getHeight() / presSize.getHeight())));
                }

                // The DPI values from the options are set on each frame before it is saved.
                bitmap.setResolution(options.getDpiX(), options.getDpiY());

                // Index 0 sets the base bitmap that owns the whole multi-frame save.
                if (i == 0) {
                    saveStream = bitmap;
                }

                // The first frame is saved to the stream with the encoder and eps; each later
                // frame is appended to the base bitmap with a different first-entry value.
                if ((Object)saveStream != null && bitmap != null) {
                    if (i == 0) {
                        eps.getInfos()[0] = new FrameInfo(guidParam, 18);
                        ((Bitmap)(saveStream)).saveToStream(stream, tiffEncoder, eps);
                    }
                    else {
                        eps.getInfos()[0] = new FrameInfo(guidParam, 23);
                        ((Bitmap)saveStream).appendFrame(bitmap, eps);
                    }
                }
            }
        }

        // A third first-entry value goes with endMultiFrameSave, which runs only when a base
        // bitmap exists.
        eps.getInfos()[0] = new FrameInfo(guidParam, 20);
        if ((Object)saveStream != null) {
            ((Bitmap)saveStream).endMultiFrameSave(eps);
        }
    }

    /** Writes a single slide to TIFF and saves it to the <paramref name="stream"/>.
     *
     * @param slide
     * The presentation slide to write.
     * @param stream
     * The stream to save the TIFF to.
     * @param options
     * TIFF related export options.
     * @param notes Whether a slide that has notes is rendered as a notes page.
     */
    static void writeSlideTiff(Slide slide, SeekableStream stream, TiffOptions options, boolean notes) {
        // Same encoder lookup as the multi-page path, keeping the last TIFF match.
        ImageInfo tiffEncoder = null;
        for (ImageInfo imageCodecInfo : ImageInfo.snapshotAll()) {
            if (StringHelper.contentEquals(StringHelper.normalize(imageCodecInfo.getMagic()), "image/tiff")) {
                tiffEncoder = imageCodecInfo;
            }
        }

        FrameInfoSet eps;

        // Compression handling matches writeMultiPageTiff: a second entry only for a nonzero type,
        // and a PptException when no encoder is found.
        if (tiffEncoder != null) {
            if (options.getCompressionType() != 0) {
                eps = new FrameInfoSet(2);
                eps.getInfos()[1] = new FrameInfo(GuidTag.compression, (int)mapCompressionType(options.getCompressionType()));
            } else {
                eps = new FrameInfoSet(1);
            }
        } else {
            throw new PptException("TIFF encoder not found.");
        }

        Bitmap bitmap = null;

        // The notes and slide branches scale as in writeMultiPageTiff; here both ratios are
        // divided before the cast to float.
        if (notes && slide.getNotesSlide() != null) {
            SizeF presSize = new SizeF(slide.getPresentation().getSlideSizeRaw().getWidth(), slide.getPresentation().getSlideSizeRaw().getHeight());
            bitmap = ((NotesSlide) slide.getNotesSlide()).getNotesThumbnail(options.getRenderSettings().getWidth() / presSize.getWidth(), options.getRenderSettings().getHeight() / presSize.getHeight());
        } else {
            SizeF presSize = new SizeF((float) slide.getPresentation().getSlideSize().getSize().getWidth(), (float) slide.getPresentation().getSlideSize().getSize().getHeight());
            bitmap = Bitmap.fromBufferedImage(slide.getThumbnail((float) (options.getImageSize().getWidth() / presSize.getWidth()), (float) (options.getImageSize().getHeight() / presSize.getHeight())));
        }

        // A single frame is saved with the same first-frame value and then closed with the same
        // closing value that the multi-page writer uses for a one-slide presentation.
        bitmap.setResolution(options.getDpiX(), options.getDpiY());
        eps.getInfos()[0] = new FrameInfo(GuidTag.saveFlag, 18);
        bitmap.saveToStream(stream, tiffEncoder, eps);
        eps.getInfos()[0] = new FrameInfo(GuidTag.saveFlag, 20);
        bitmap.endMultiFrameSave(eps);
    }

    /** Writes a presentation to TIFF and saves it to the <paramref name="stream"/>.
     * Slides are written as frames in TIFF.
     *
     * @param presentation
     * The presentation instance to write.
     * @param stream
     * The stream to save the Tiff to.
     * @param options
     * TIFF related export options.
     */
    static void writeTiff(Presentation presentation, SeekableStream stream, TiffOptions options) {
        // Delegates with notes set to false, so every slide is rendered from its own thumbnail
        // even when it has notes.
        writeMultiPageTiff(presentation, stream, options, false);
    }

    /** Writes a presentation to HTML and saves it to the <paramref name="stream"/>.
     *
     * @param presentation
     * The presentation to write.
     * @param stream
     * The stream to save the HTML into.
     * @param options
     * Options to write HTML.
     */
    static void writeHtml(Presentation presentation, SeekableStream stream, HtmlOptions options) {
        // A null options argument is replaced by a default HtmlOptions, so options is never null
        // below.
        if (options == null) {
            options = new HtmlOptions();
        }

        ILinkEmbedController controller = options.getEmbedController();
        RenderOptions dioptions = new RenderOptions();
        int imageId;
        boolean external;
        // Sufficient resolution is fixed at 96 here rather than read from the options.
        dioptions.sufficientResolution = 96;

        ImageExporter imageExporter = new ImageExporter();
        HtmlGenerator generator;
        NameRegistry nameRegistry = null;
        ShapeWriter[] shapeWriters = null;
        SVGOptions svgOptions = null;
        ImageInfo imageEncoder = null;
        FrameInfoSet ep = null;
        // The SVG type and extension are defaults; the bitmap branch overwrites them.
        String mimeType = "image/svg+xml";
        String extension = "svg";
        // Both arrays are indexed by slide position: descriptions gets title text, and names gets
        // the external URL, where null means the slide is written inline.
        String[] descriptions = new String[presentation.getSlides().size()];
        String[] names = new String[presentation.getSlides().size()];
        int[] thumbnails = null;
        int slideExportStatus;

        Dictionary<String, EntryValue> fonts = new Dictionary<String, EntryValue>();
        // All HTML text goes through this reader, which writes to the caller's stream with a UTF-8
        // encoding.
        LineReader writer = new LineReader(stream, new Utf8Encoding(true));
        new LineSource(writer);

        // Holds, in slide order, the indexes of the slides kept by the first pass, for use in the
        // second pass.
        ArrayList exportSlidesIndices = new ArrayList();
        SlideImageFormat slideImageFormatOpt = options.getSlideImageFormatInternal();
        // 1 renders slides as bitmaps, anything else as SVG
        int formatType = slideImageFormatOpt.getFormatType();
        // In bitmap mode the generator gets the slide size unchanged and the value 3, and an array
        // of thumbnail ids is allocated.
        if (formatType == 1) {
            generator = new HtmlGenerator(writer, SizeF.fromDimension(presentation.getSlideSize().getSize()), 3);
            thumbnails = new int[presentation.getSlides().size()];

            // The image format GUID picks the MIME type and extension; JPEG also gets a quality
            // entry masked to its low 8 bits, so 85 stays 85 while 300 becomes 44.
            if (FieldTypeId.equalsGuid(slideImageFormatOpt.getImageFormat().getGuid(), ImageFormat.jpeg().getGuid())) {
                mimeType = "image/jpeg";
                extension = "jpg";
                ep = new FrameInfoSet(1);
                ep.getInfos()[0] = new FrameInfo(GuidTag.quality, options.getJpegQuality() & 0xff);

            } else if (FieldTypeId.equalsGuid(slideImageFormatOpt.getImageFormat().getGuid(), ImageFormat.png().getGuid())) {
                mimeType = "image/png";
                extension = "png";
            } else if (FieldTypeId.equalsGuid(slideImageFormatOpt.getImageFormat().getGuid(), ImageFormat.tiff().getGuid())) {
                mimeType = "image/tiff";
                extension = "tif";
            } else {
                // Any other image format is rejected before any slide is processed.
                throw new ArgumentException("Unsupported image format");
            }

            // Unlike the TIFF paths, the first exact match on the raw type string wins; if nothing
            // matches, imageEncoder stays null.
            for (ImageInfo imageCodecInfo : ImageInfo.snapshotAll()) {
                if (StringHelper.contentEquals(imageCodecInfo.getMagic(), mimeType)) {
                    imageEncoder = imageCodecInfo;
                    break;
                }
            }
        } else {
            // In SVG mode the generator gets the slide size divided by 72 and the value 0; a 720
            // by 540 slide becomes 10 by 7.5.
            generator = new HtmlGenerator(writer, new SizeF((float)(presentation.getSlideSize().getSize().getWidth() / 72.0), (float)(presentation.getSlideSize().getSize().getHeight() / 72.0)).copy(), 0);
            dioptions.svgOutput = true;
            shapeWriters = new ShapeWriter[presentation.getSlides().size()];
            // SVG options come from the slide image format's image options when both exist;
            // otherwise a new SVGOptions is used, and in both cases the embed controller is
            // attached.
            svgOptions = (SVGOptions)((options.getSlideImageFormat() != null && ((SlideImageFormat)options.getSlideImageFormat()).getImageOptions() != null) ? ((SlideImageFormat)options.getSlideImageFormat()).getImageOptions().getSvgOptions() : null);
            if (svgOptions == null) {
                svgOptions = new SVGOptions();
            }

            svgOptions.setExternalController(controller);

            // This registry is shared by slides written inline; slides saved externally get their
            // own registry in the first pass.
            nameRegistry = new NameRegistry(imageExporter);
        }

        HtmlFormatter formatter = options.getRenderSettings();

        try {
            // First pass: gather title text, ask the image exporter how each slide's image is
            // handled, and prepare a shape writer or thumbnail id for each kept slide.
            for (int i = 0; i < presentation.getSlides().size(); i++) {
                Slide slide = (Slide)presentation.getSlides().get_Item(i);

                // Shapes are scanned in order, and the scan stops at the first AutoShape whose
                // placeholder is Title or CenteredTitle; its raw text becomes the description, and
                // slides without one keep null.
                Iterator iterator = slide.getShapes().iterator();
                while (iterator.hasNext()) {
                    Shape shp = (Shape)iterator.next();
                    if (shp instanceof AutoShape) {
                        AutoShape ap = (AutoShape)shp;

                        if (shp.getPlaceholder() != null && (shp.getPlaceholder().getType() == PlaceholderType.Title || shp.getPlaceholder().getType() == PlaceholderType.CenteredTitle)) {
                            descriptions[i] = ((TextFrame)ap.getTextFrame()).getRawText();
                            break;
                        }
                    }
                }

                // saveImage returns the image id and writes a status into the one-element array;
                // status 0 marks the image as external, so a URL is fetched.
                int[] imageIdOut = {0};
                imageId = imageExporter.saveImage(controller, slide, null, "slide", mimeType, extension, imageIdOut);
                slideExportStatus = imageIdOut[0];

                external = slideExportStatus == 0;
                if (external) {
                    names[i] = controller.getUrl(imageId, 0);

                    // A null URL from the controller turns the status into 2, which drops the
                    // slide just like a 2 from saveImage.
                    if (names[i] == null) {
                        slideExportStatus = 2;
                    }
                }

                // a status of 2 skips the slide
                if (slideExportStatus != 2) {
                    exportSlidesIndices.addItem(i);

                    if (formatType == 0) {
                        // External slides get their own NameRegistry, while inline ones share the
                        // registry created above; controllerId holds the image id only for
                        // external slides and is 0 otherwise.
                        NameRegistry registry = external ? new NameRegistry(imageExporter) : nameRegistry;

                        // The shape writer is sized in whole pixels, with 72 passed for each of
                        // the three resolution arguments.
                        shapeWriters[i] = new ShapeWriter((int)presentation.getSlideSize().getSize().getWidth(), (int)presentation.getSlideSize().getSize().getHeight(), 72.0F, 72.0F, 72.0F, svgOptions, registry);
                        shapeWriters[i].controllerId = external ? imageId : 0;
                        shapeWriters[i].exported = true;
                    } else {
                        // Bitmap mode keeps only the image id, under which the thumbnail is later
                        // saved externally.
                        thumbnails[i] = imageId;
                    }
                }
            }

            // Second pass: the header comes first, then each kept slide, then the footer; the
            // header is written only after every slide has been classified.
            formatter.writeHeader(generator, presentation);

            for (int i = 0; i < exportSlidesIndices.size(); i++) {
                int i0 = (Integer)exportSlidesIndices.get_Item(i);

                ShapeWriter shapeWriter;

                // beginSlide gets the previous kept index, the current one and the next one, with
                // -1 at either end; for kept slides 0, 2 and 3, the middle call gets 0, 2, 3 and
                // the last gets 2, 3, -1.
                generator.beginSlide(i > 0 ? ((Integer)exportSlidesIndices.get_Item(i - 1)).intValue() : -1, i0, i + 1 < exportSlidesIndices.size() ? ((Integer)exportSlidesIndices.get_Item(i + 1)).intValue() : -1);

                // The formatter writes the slide's part and endSlide is called before the slide
                // image is written.
                formatter.writeSlide(generator, presentation.getSlides().get_Item(i0));
                generator.endSlide();

                MemoryStream ms;

                // A null name means inline output: SVG shapes are written straight into the HTML,
                // or the bitmap is embedded as a base64 data URI.
                if (names[i0] == null) {
                    if (formatType == 0) {
                        shapeWriter = shapeWriters[i0];
                        // svgMode and the ShapeHtmlWriter in dioptions are set only in this inline
                        // SVG branch.
                        shapeWriter.svgMode = true;
                        dioptions.htmlWriter = new ShapeHtmlWriter(shapeWriter, generator, formatter.getController(), svgOptions.getShapeFormattingController());
                        ((Slide)presentation.getSlides().get_Item(i0)).renderContent(shapeWriter, options, fonts, dioptions);

                        // finish writes into the generator's writer only when the shape writer
                        // reports it was exported, which the first pass set to true.
                        if (shapeWriter.isExported()) {
                            shapeWriter.finish(generator.getWriter(), false);
                        }
                    } else {
                        ms = new MemoryStream();
                        // The thumbnail uses the thumbnail size for both scale arguments and is
                        // encoded with the encoder and parameters chosen earlier; only the first
                        // getLength bytes of the buffer are base64 encoded.
                        Bitmap.fromBufferedImage(presentation.getSlides().get_Item(i0).getThumbnail(slideImageFormatOpt.getThumbnailSize(), slideImageFormatOpt.getThumbnailSize())).saveToStream(ms, imageEncoder, ep);
                        writer.writeFormatted("<img src=\"data:;base64,{0}\" class=\"slideImage\">", CultureUtil.toBase64String(ms.getBuffer(), 0, (int)ms.getLength()));
                    }
                } else
                {
                    // External output: the encoded image goes to the controller under its id, and
                    // the HTML only refers to the URL from the first pass.
                    ms = new MemoryStream();

                    if (formatType == 0) {
                        shapeWriter = shapeWriters[i0];
                        ((Slide)presentation.getSlides().get_Item(i0)).renderContent(shapeWriter, options, fonts, dioptions);
                        // The SVG is serialized into the memory stream, handed to the controller
                        // under controllerId, and then referenced by an object element.
                        shapeWriter.writeTo(ms, true);
                        controller.saveExternal(shapeWriter.controllerId, ms.getStream());
                        writer.writeFormatted("<object data=\"{0}\" type=\"image/svg+xml\" class=\"slideImage\"></object>", names[i0]);
                    } else {
                        Bitmap.fromBufferedImage(presentation.getSlides().get_Item(i0).getThumbnail(slideImageFormatOpt.getThumbnailSize(), slideImageFormatOpt.getThumbnailSize())).saveToStream(ms, imageEncoder, ep);
                        // The bitmap is saved under the id stored in thumbnails during the first
                        // pass.
                        controller.saveExternal(thumbnails[i0], ms.getStream());
                        writer.writeFormatted("<img src=\"{0}\" class=\"slideImage\">", names[i0]);
                    }
                }

                // Each slide closes with the formatter's slide end and another endSlide call.
                formatter.writeSlideEnd(generator, presentation.getSlides().get_Item(i0));
                generator.endSlide();
            }

            // The footer follows the last kept slide, then the reader is flushed so all HTML
            // reaches the stream before the fonts are disposed.
            formatter.writeFooter(generator, presentation);
            generator.endSlide();

            writer.flush();
        }
        finally {
            // dispose the cached render resources
            for (EntryValue font : fonts.getValues()) {
                font.dispose();
            }
        }
    }

    /** Maps a TIFF compression type to the encoder compression value.
     */
    private static long mapCompressionType(int t) {
        // Maps option values to encoder values: 1 gives 6, 2 gives 3, 3 gives 4, 5 gives 5, and
        // any other value, such as 4, gives 2; both callers skip this for 0.
        switch (t) {
            case 1:
                return 6;
            case 2:
                return 3;
            case 3:
                return 4;
            case 5:
                return 5;
            default:
                return 2;
        }
    }
}
