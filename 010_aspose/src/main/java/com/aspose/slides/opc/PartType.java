/*
 * Defines the base type for OPC part kinds and maps a content-type string to a part-type object. A
 * static dictionary, filled once when the class initialises, holds one instance per known content
 * type. ForContentType returns that stored instance, or traces the miss and builds a fresh
 * UnknownPartType for the string. Subclasses supply the content type and relationship type,
 * isLoadable defaults to true, and toString prints the content type.
 */
package com.aspose.slides.opc;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.binary.Utilities;

public abstract class PartType {
    /**
     * Every part with a given content type receives the same stored instance, so one part-type
     * object is shared across all parts and packages.
     */
    private static Dictionary<String, PartType> partTypes = new Dictionary<String, PartType>();

    static {
        // There are two ActiveX keys: the bare type maps to ActiveXContent, and
        // ActiveXPartType.contentType, the +xml form, maps to ActiveXPartType.
        partTypes.addItem("application/vnd.ms-office.activeX", new ActiveXContent());
        partTypes.addItem(ActiveXPartType.contentType, new ActiveXPartType());
        partTypes.addItem("audio/unknown", new AudioContent());
        partTypes.addItem("audio/wav", new WavAudioContent());
        partTypes.addItem("application/vnd.openxmlformats-officedocument.drawingml.chartshapes+xml", new ChartShapesContent());
        partTypes.addItem("application/vnd.openxmlformats-officedocument.drawingml.chart+xml", new ChartContent());
        partTypes.addItem("application/vnd.openxmlformats-officedocument.presentationml.commentAuthors+xml", new CommentAuthorsContent());
        partTypes.addItem("application/vnd.openxmlformats-package.core-properties+xml", new CorePropertiesContent());
        partTypes.addItem("application/vnd.openxmlformats-officedocument.custom-properties+xml", new CustomPropertiesContent());
        partTypes.addItem("application/vnd.openxmlformats-officedocument.drawingml.diagramColors+xml", new DiagramColorsContent());
        partTypes.addItem("application/vnd.openxmlformats-officedocument.drawingml.diagramData+xml", new DiagramDataContent());
        partTypes.addItem("application/vnd.ms-office.drawingml.diagramDrawing+xml", new DiagramDrawingContent());
        partTypes.addItem("application/vnd.openxmlformats-officedocument.drawingml.diagramLayout+xml", new DiagramLayoutContent());
        partTypes.addItem("application/vnd.openxmlformats-officedocument.drawingml.diagramStyle+xml", new DiagramStyleContent());
        partTypes.addItem("application/vnd.openxmlformats-package.digital-signature-origin", new DigitalSignatureOriginContent());
        partTypes.addItem("application/x-fontdata", new FontDataContent());
        partTypes.addItem("application/vnd.ms-excel", new ExcelContent());
        partTypes.addItem("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", new WorksheetContent());
        partTypes.addItem("application/vnd.openxmlformats-officedocument.extended-properties+xml", new AppPropertiesContent());
        partTypes.addItem("application/vnd.openxmlformats-officedocument.presentationml.handoutMaster+xml", new HandoutMasterContent());
        // Only EMF, GIF, JPEG, PNG, TIFF and WMF images are registered, so image/bmp, image/pict
        // and image/unknown resolve to UnknownPartType. The EMF and WMF keys come from their
        // classes' constants. The table creates its own EmfImageType and WmfImageType, so the
        // object ForContentType returns is not the one getInstance returns.
        partTypes.addItem(EmfImageType.contentType, new EmfImageType());
        partTypes.addItem("image/gif", new GifImageType());
        partTypes.addItem("image/jpeg", new JpegImageType());
        partTypes.addItem("image/png", new PngImageType());
        partTypes.addItem("image/tiff", new TiffImageType());
        partTypes.addItem(WmfImageType.contentType, new WmfImageType());
        partTypes.addItem("application/vnd.openxmlformats-officedocument.presentationml.notesMaster+xml", new NotesMasterContent());
        partTypes.addItem("application/vnd.openxmlformats-officedocument.presentationml.notesSlide+xml", new NotesSlideContent());
        partTypes.addItem("application/vnd.openxmlformats-officedocument.oleObject", new OleObjectContent());
        partTypes.addItem("application/vnd.ms-powerpoint", new PowerPointContent());
        partTypes.addItem("application/vnd.ms-powerpoint.presentation.macroEnabled.12", new MacroPresentationContent());
        partTypes.addItem("application/vnd.openxmlformats-officedocument.presentationml.presentation", new PresentationContent());
        // The key without +xml maps to LegacySlideContent, while the slide+xml key further down
        // maps to SlideContent.
        partTypes.addItem("application/vnd.openxmlformats-officedocument.presentationml.slide", new LegacySlideContent());
        partTypes.addItem("application/vnd.openxmlformats-officedocument.presentationml.presentation.main+xml", new PresentationMainContent());
        partTypes.addItem("application/vnd.ms-powerpoint.presentation.macroEnabled.main+xml", new MacroPresentationMainContent());
        partTypes.addItem("application/vnd.openxmlformats-officedocument.presentationml.presProps+xml", new PresPropsContent());
        partTypes.addItem("application/vnd.openxmlformats-package.relationships+xml", new RelationshipsContent());
        partTypes.addItem("application/vnd.openxmlformats-officedocument.presentationml.comments+xml", new CommentsContent());
        partTypes.addItem("application/vnd.openxmlformats-officedocument.presentationml.slideLayout+xml", new LayoutContent());
        partTypes.addItem("application/vnd.openxmlformats-officedocument.presentationml.slideMaster+xml", new MasterContent());
        partTypes.addItem("application/vnd.openxmlformats-officedocument.presentationml.slide+xml", new SlideContent());
        partTypes.addItem("application/vnd.openxmlformats-officedocument.presentationml.slideshow.main+xml", new SlideshowMainContent());
        partTypes.addItem("application/vnd.ms-powerpoint.slideshow.macroEnabled.main+xml", new MacroSlideshowMainContent());
        partTypes.addItem("application/vnd.openxmlformats-officedocument.presentationml.tableStyles+xml", new TableStylesContent());
        partTypes.addItem("application/vnd.openxmlformats-officedocument.presentationml.tags+xml", new TagsContent());
        partTypes.addItem("application/vnd.openxmlformats-officedocument.presentationml.template.main+xml", new TemplateMainContent());
        partTypes.addItem("application/vnd.ms-powerpoint.template.macroEnabled.main+xml", new MacroTemplateMainContent());
        partTypes.addItem("application/vnd.openxmlformats-officedocument.themeOverride+xml", new ThemeOverrideContent());
        partTypes.addItem("application/vnd.openxmlformats-officedocument.theme+xml", new ThemeContent());
        partTypes.addItem("application/xml", new XmlContent());
        partTypes.addItem("application/vnd.openxmlformats-officedocument.package", new PackageContent());
        // The literal key "unknown" is a registered entry with its own UnknownContent object; it
        // is distinct from the UnknownPartType that ForContentType builds for a content type it
        // cannot find.
        partTypes.addItem("unknown", new UnknownContent());
        partTypes.addItem("application/vnd.ms-office.vbaProject", new VbaProjectContent());
        partTypes.addItem("video/avi", new AviVideoContent());
        partTypes.addItem("video/mpeg", new MpegVideoContent());
        partTypes.addItem("video/unknown", new VideoContent());
        partTypes.addItem("video/x-ms-wmv", new WmvVideoContent());
        partTypes.addItem("application/vnd.openxmlformats-officedocument.presentationml.viewProps+xml", new ViewPropsContent());
        partTypes.addItem("application/vnd.openxmlformats-officedocument.vmlDrawing", new VmlDrawingContent());
        partTypes.addItem("application/msword", new WordContent());
        partTypes.addItem("application/vnd.openxmlformats-officedocument.wordprocessingml.document", new WordDocumentContent());
    }

    /**
     * Get the MIME type of this part.
     */
    public abstract String getContentType();

    /**
     * Get the associated relationship type of this part.
     */
    public abstract RelationshipType getRelationshipType();

    /**
     * Get whether parts of this type are loadable.
     */
    public boolean isLoadable() {
        // Returns true unless a subclass overrides it.
        return true;
    }

    /**
     * Returns content type of this type
     *
     * @return content type
     */
    @Override
    public String toString() {
        return this.getContentType();
    }

    public static PartType ForContentType(String contentType) {
        // This one-element array is the out parameter for tryGetValue, which writes any found
        // value into slot 0.
        PartType[] partType = {null};
        boolean notFound = !partTypes.tryGetValue(contentType, partType);
        PartType result = partType[0];
        // Each miss creates a new UnknownPartType that carries the requested string and null, so
        // two misses for the same type give two distinct objects; the trace records which string
        // was not found.
        if (notFound) {
            Utilities.trace(StringHelper.concat("Unknown partType: ", contentType));
            result = new UnknownPartType(contentType, null);
        }
        return result;
    }

}
