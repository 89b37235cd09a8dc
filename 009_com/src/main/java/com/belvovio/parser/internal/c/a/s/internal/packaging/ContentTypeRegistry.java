/*
 * Maps package content-type strings to shared part-type descriptors, and answers any string
 * without an entry with a fresh UnknownPartType. The table is built once, when the class
 * initializes, by buildRegistry, which lowers its keys. forContentType lowers its argument the
 * same way and looks up the whole string, so matching ignores case but is otherwise exact. Each
 * registered descriptor is a single instance handed to every caller asking for that type. Building
 * the table creates an instance of every listed class, which also runs their static setup, such as
 * schema loading.
 */
package com.belvovio.parser.internal.c.a.s.internal.packaging;

import com.belvovio.parser.internal.chart.render.office.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.chart.render.office.ms.System.StringHelper;

public class ContentTypeRegistry
{

    /**
     * Filled by this initializer before any static method here can run, and only read afterwards,
     * so every lookup sees the same table.
     */
    private static final Dictionary<String, PartType> registry = buildRegistry();

    /**
     * Returns the registered descriptor, or a new UnknownPartType that carries the caller's
     * original, unlowered string and a null second argument. For example, "IMAGE/PNG" lowers to
     * "image/png" and returns the shared PngImagePart, while "text/plain" misses and yields
     * UnknownPartType("text/plain", null). Because the whole string must match, "application/xml;
     * charset=utf-8" also misses, even though "application/xml" is listed.
     */
    public static PartType forContentType(String contentType)
    {
        // Keys are stored lower-cased, so the lookup ignores case
        PartType[] value = new PartType[] { null };
        boolean notFound = !registry.tryGetValue(StringHelper.toLowerCurrent(contentType), value);
        // A miss builds a new object on each call, so unknown results are never shared the way
        // registered ones are.
        return notFound ? new UnknownPartType(contentType, null) : value[0];
    }

    /**
     * Keys are lowered with the same StringHelper.toLowerCurrent call that forContentType uses, so
     * stored and looked-up forms agree. Two literals that differ only by case would collide once
     * lowered, so a new entry must differ from every other in more than case.
     */
    private static Dictionary<String, PartType> buildRegistry()
    {
        Dictionary<String, PartType> contentTypes = new Dictionary<String, PartType>();

        // Creating the descriptor here runs its class's static initializer, so
        // ChartUserShapesPartType loads its schema set while this table is built, on first use of
        // ContentTypeRegistry.
        contentTypes.addItem(StringHelper.toLowerCurrent("application/vnd.openxmlformats-officedocument.drawingml.chartshapes+xml"), new ChartUserShapesPartType());
        contentTypes.addItem(StringHelper.toLowerCurrent("application/vnd.openxmlformats-officedocument.drawingml.chart+xml"), new ChartPart());
        contentTypes.addItem(StringHelper.toLowerCurrent("application/vnd.ms-office.chartcolorstyle+xml"), new ChartColorStylePart());
        contentTypes.addItem(StringHelper.toLowerCurrent("application/vnd.ms-office.chartstyle+xml"), new ChartStylePart());
        contentTypes.addItem(StringHelper.toLowerCurrent("application/vnd.openxmlformats-officedocument.drawingml.diagramColors+xml"), new DiagramColorsPart());
        contentTypes.addItem(StringHelper.toLowerCurrent("application/vnd.openxmlformats-officedocument.drawingml.diagramData+xml"), new DiagramDataPart());
        contentTypes.addItem(StringHelper.toLowerCurrent("application/vnd.openxmlformats-officedocument.drawingml.diagramLayout+xml"), new DiagramLayoutPart());
        // Mixed-case literals such as diagramStyle are stored lowered, so a package that writes
        // diagramstyle+xml or DIAGRAMSTYLE+xml reaches the same DiagramStyleContentType.
        contentTypes.addItem(StringHelper.toLowerCurrent("application/vnd.openxmlformats-officedocument.drawingml.diagramStyle+xml"), new DiagramStyleContentType());
        contentTypes.addItem(StringHelper.toLowerCurrent("application/vnd.openxmlformats-officedocument.presentationml.tableStyles+xml"), new TableStylesPart());
        contentTypes.addItem(StringHelper.toLowerCurrent("application/vnd.openxmlformats-officedocument.themeOverride+xml"), new ThemeOverridePart());
        contentTypes.addItem(StringHelper.toLowerCurrent("application/vnd.openxmlformats-officedocument.theme+xml"), new ThemePart());
        // This key skips the lowering call and still matches only because the literal is already
        // all lower case. A mixed-case literal added this way could not be reached, since
        // forContentType lowers every input before the lookup.
        contentTypes.addItem("application/vnd.ms-office.chartex+xml", new ChartExPart());
        // The presentationml.comments+xml and ms-powerpoint.comments+xml keys below are two
        // different strings, so they are two entries with different descriptors.
        contentTypes.addItem(StringHelper.toLowerCurrent("application/vnd.openxmlformats-officedocument.presentationml.commentAuthors+xml"), new CommentAuthorsPart());
        contentTypes.addItem(StringHelper.toLowerCurrent("application/vnd.openxmlformats-officedocument.presentationml.handoutMaster+xml"), new HandoutMasterPart());
        contentTypes.addItem(StringHelper.toLowerCurrent("application/vnd.openxmlformats-officedocument.presentationml.notesMaster+xml"), new NotesMasterPart());
        contentTypes.addItem(StringHelper.toLowerCurrent("application/vnd.openxmlformats-officedocument.presentationml.notesSlide+xml"), new NotesSlidePart());
        contentTypes.addItem(StringHelper.toLowerCurrent("application/vnd.openxmlformats-officedocument.presentationml.presentation.main+xml"), new PresentationPart());
        contentTypes.addItem(StringHelper.toLowerCurrent("application/vnd.ms-powerpoint.presentation.macroEnabled.main+xml"), new MacroEnabledPresentationPart());
        contentTypes.addItem(StringHelper.toLowerCurrent("application/vnd.ms-powerpoint.template.macroEnabled.main+xml"), new MacroEnabledTemplatePart());
        contentTypes.addItem(StringHelper.toLowerCurrent("application/vnd.openxmlformats-officedocument.presentationml.presProps+xml"), new PresPropsPart());
        contentTypes.addItem(StringHelper.toLowerCurrent("application/vnd.openxmlformats-officedocument.presentationml.template.main+xml"), new PresentationTemplatePart());
        contentTypes.addItem(StringHelper.toLowerCurrent("application/vnd.openxmlformats-officedocument.presentationml.comments+xml"), new PresentationCommentsPart());
        contentTypes.addItem(StringHelper.toLowerCurrent("application/vnd.ms-powerpoint.comments+xml"), new CommentsPart());
        contentTypes.addItem(StringHelper.toLowerCurrent("application/vnd.openxmlformats-officedocument.presentationml.slideLayout+xml"), new SlideLayoutPart());
        contentTypes.addItem(StringHelper.toLowerCurrent("application/vnd.openxmlformats-officedocument.presentationml.slideMaster+xml"), new SlideMasterPart());
        contentTypes.addItem(StringHelper.toLowerCurrent("application/vnd.openxmlformats-officedocument.presentationml.slide+xml"), new SlideXmlPart());
        contentTypes.addItem(StringHelper.toLowerCurrent("application/vnd.openxmlformats-officedocument.presentationml.slideshow.main+xml"), new SlideShowPart());
        contentTypes.addItem(StringHelper.toLowerCurrent("application/vnd.ms-powerpoint.slideshow.macroEnabled.main+xml"), new MacroEnabledSlideShowPart());
        contentTypes.addItem(StringHelper.toLowerCurrent("application/vnd.openxmlformats-officedocument.presentationml.tags+xml"), new TagsPart());
        contentTypes.addItem(StringHelper.toLowerCurrent("application/vnd.openxmlformats-officedocument.presentationml.viewProps+xml"), new ViewPropertiesPart());
        contentTypes.addItem(StringHelper.toLowerCurrent("application/vnd.ms-powerpoint.authors+xml"), new AuthorsPart());
        // activeX and activeX+xml differ only by the suffix, so they are separate keys mapped to
        // separate descriptors.
        contentTypes.addItem(StringHelper.toLowerCurrent("application/vnd.ms-office.activeX"), new ActiveXBinaryPart());
        contentTypes.addItem(StringHelper.toLowerCurrent("application/vnd.ms-office.activeX+xml"), new ActiveXControlPart());
        // Each audio key is matched whole, so audio/wav and audio/x-wav are separate entries with
        // different descriptors. audio/unknown is an ordinary key, not the fallback used for
        // unlisted types.
        contentTypes.addItem(StringHelper.toLowerCurrent("audio/unknown"), new UnknownAudioPart());
        contentTypes.addItem(StringHelper.toLowerCurrent("audio/wav"), new WavAudioPart());
        contentTypes.addItem(StringHelper.toLowerCurrent("audio/x-wav"), new AudioPart());
        contentTypes.addItem(StringHelper.toLowerCurrent("audio/mpeg"), new AudioMpegPart());
        contentTypes.addItem(StringHelper.toLowerCurrent("audio/x-ms-wma"), new WmaAudioPart());
        contentTypes.addItem(StringHelper.toLowerCurrent("application/vnd.openxmlformats-package.core-properties+xml"), new CorePropertiesPart());
        contentTypes.addItem(StringHelper.toLowerCurrent("application/vnd.openxmlformats-officedocument.custom-properties+xml"), new CustomPropertiesPart());
        contentTypes.addItem(StringHelper.toLowerCurrent("application/vnd.openxmlformats-officedocument.customXmlProperties+xml"), new CustomXmlPropertiesPart());
        contentTypes.addItem(StringHelper.toLowerCurrent("application/vnd.openxmlformats-package.digital-signature-origin"), new DigitalSignatureOriginPart());
        // Keys without a +xml suffix are distinct from the +xml entries. For example,
        // application/vnd.ms-excel.sheet.macroEnabled.12 here and
        // ms-excel.sheet.macroEnabled.main+xml further down resolve to different descriptors.
        contentTypes.addItem(StringHelper.toLowerCurrent("application/vnd.ms-excel"), new ExcelEmbeddingPart());
        contentTypes.addItem(StringHelper.toLowerCurrent("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"), new ExcelSheetPart());
        contentTypes.addItem(StringHelper.toLowerCurrent("application/vnd.ms-excel.sheet.macroEnabled.12"), new MacroEnabledSheetPart());
        contentTypes.addItem(StringHelper.toLowerCurrent("application/vnd.ms-excel.sheet.binary.macroEnabled.12"), new MacroEnabledExcelPart());
        contentTypes.addItem(StringHelper.toLowerCurrent("application/vnd.openxmlformats-officedocument.extended-properties+xml"), new ExtendedPropertiesPart());
        contentTypes.addItem(StringHelper.toLowerCurrent("application/x-fontdata"), new FontDataContentType());
        // image/unknown below is an exact key like the rest. An image type with no line here, such
        // as image/webp, still falls back to UnknownPartType in forContentType.
        contentTypes.addItem(StringHelper.toLowerCurrent("image/bmp"), new BmpPart());
        contentTypes.addItem(StringHelper.toLowerCurrent("image/x-emf"), new EmfImagePart());
        contentTypes.addItem(StringHelper.toLowerCurrent("image/gif"), new GifImagePart());
        contentTypes.addItem(StringHelper.toLowerCurrent("image/jpeg"), new JpegImagePart());
        contentTypes.addItem(StringHelper.toLowerCurrent("image/pict"), new PictImagePart());
        contentTypes.addItem(StringHelper.toLowerCurrent("image/png"), new PngImagePart());
        // Both SVG spellings map to SvgPart, but through two separate instances, so the object
        // returned for image/svg is not the one returned for image/svg+xml.
        contentTypes.addItem(StringHelper.toLowerCurrent("image/svg"), new SvgPart());
        contentTypes.addItem(StringHelper.toLowerCurrent("image/svg+xml"), new SvgPart());
        contentTypes.addItem(StringHelper.toLowerCurrent("image/tiff"), new TiffImagePart());
        contentTypes.addItem(StringHelper.toLowerCurrent("image/vnd.ms-photo"), new WdpImagePart());
        contentTypes.addItem(StringHelper.toLowerCurrent("image/unknown"), new UnknownImagePart());
        contentTypes.addItem(StringHelper.toLowerCurrent("image/x-wmf"), new WmfImagePart());
        // The bare presentationml.presentation and presentationml.slide keys below are distinct
        // from the presentation.main+xml and slide+xml keys above, and they map to different
        // descriptors.
        contentTypes.addItem(StringHelper.toLowerCurrent("application/vnd.openxmlformats-officedocument.oleObject"), new EmbeddedOleObjectPart());
        contentTypes.addItem(StringHelper.toLowerCurrent("application/vnd.ms-powerpoint.presentation.macroEnabled.12"), new Presentation12Part());
        contentTypes.addItem(StringHelper.toLowerCurrent("application/vnd.ms-powerpoint"), new PowerPointContentType());
        contentTypes.addItem(StringHelper.toLowerCurrent("application/vnd.openxmlformats-officedocument.presentationml.presentation"), new PresentationDocumentPart());
        contentTypes.addItem(StringHelper.toLowerCurrent("application/vnd.openxmlformats-officedocument.presentationml.slide"), new SlidePart());
        contentTypes.addItem(StringHelper.toLowerCurrent("model/gltf.binary"), new Model3dPart());
        contentTypes.addItem(StringHelper.toLowerCurrent("application/vnd.openxmlformats-officedocument.package"), new OoxmlPackagePart());
        contentTypes.addItem(StringHelper.toLowerCurrent("application/vnd.ms-office.vbaProject"), new PresentationMainContentType());
        contentTypes.addItem(StringHelper.toLowerCurrent("application/vnd.ms-office.vbaProjectSignature"), new DocPropsContentType());
        contentTypes.addItem(StringHelper.toLowerCurrent("video/avi"), new AviVideoPart());
        contentTypes.addItem(StringHelper.toLowerCurrent("video/mpeg"), new MpegVideoPart());
        contentTypes.addItem(StringHelper.toLowerCurrent("video/unknown"), new UnknownVideoPart());
        contentTypes.addItem(StringHelper.toLowerCurrent("video/x-ms-wmv"), new WmvVideoPart());
        contentTypes.addItem(StringHelper.toLowerCurrent("application/msword"), new WordPart());
        contentTypes.addItem(StringHelper.toLowerCurrent("application/vnd.openxmlformats-officedocument.wordprocessingml.document"), new WordDocumentPart());
        contentTypes.addItem(StringHelper.toLowerCurrent("application/vnd.ms-office.drawingml.diagramDrawing+xml"), new DiagramDrawingPart());
        contentTypes.addItem(StringHelper.toLowerCurrent("application/vnd.openxmlformats-package.relationships+xml"), new RelationshipsPart());
        // application/xml, application/binary and application/unknown match only those exact
        // strings. They do not catch other XML or binary types, which still get an
        // UnknownPartType.
        contentTypes.addItem(StringHelper.toLowerCurrent("application/xml"), new UnknownXmlPart());
        contentTypes.addItem(StringHelper.toLowerCurrent("application/binary"), new BinaryPart());
        contentTypes.addItem(StringHelper.toLowerCurrent("application/unknown"), new UnknownBinaryContentType());
        contentTypes.addItem(StringHelper.toLowerCurrent("application/vnd.openxmlformats-officedocument.vmlDrawing"), new VmlDrawingPart());
        contentTypes.addItem(StringHelper.toLowerCurrent("application/vnd.ms-office.legacyDiagramText"), new LegacyDiagramTextPart());
        contentTypes.addItem(StringHelper.toLowerCurrent("application/inkml+xml"), new InkmlPart());
        contentTypes.addItem(StringHelper.toLowerCurrent("application/vnd.openxmlformats-package.digital-signature-xmlsignature+xml"), new XmlSignaturePart());
        // The Drs keys keep mixed case in source and are lowered like the rest, so lookups match
        // them whatever case the package uses.
        contentTypes.addItem(StringHelper.toLowerCurrent("application/vnd.ms-office.DrsDownRev+xml"), new DrsDownRevPart());
        contentTypes.addItem(StringHelper.toLowerCurrent("application/vnd.ms-office.DrsShape+xml"), new DrawingShapePart());
        contentTypes.addItem(StringHelper.toLowerCurrent("application/vnd.ms-office.DrsConnector+xml"), new DrsConnectorPart());
        contentTypes.addItem(StringHelper.toLowerCurrent("application/vnd.ms-office.DrsE2oDoc+xml"), new DrsE2oDocPart());
        contentTypes.addItem(StringHelper.toLowerCurrent("application/vnd.ms-office.DrsInk+xml"), new InkXmlPart());
        contentTypes.addItem(StringHelper.toLowerCurrent("application/vnd.openxmlformats-officedocument.presentationml.timingInfo+xml"), new TimingInfoPart());
        contentTypes.addItem(StringHelper.toLowerCurrent("application/vnd.openxmlformats-officedocument.themeManager+xml"), new ThemeManagerPart());
        // spreadsheetml.sheet.main+xml further down maps to WorkbookPart, separately from the bare
        // spreadsheetml.sheet key mapped to ExcelSheetPart above.
        contentTypes.addItem(StringHelper.toLowerCurrent("application/vnd.openxmlformats-officedocument.spreadsheetml.calcChain+xml"), new CalcChainPart());
        contentTypes.addItem(StringHelper.toLowerCurrent("application/vnd.openxmlformats-officedocument.spreadsheetml.chartsheet+xml"), new ChartsheetPart());
        contentTypes.addItem(StringHelper.toLowerCurrent("application/vnd.openxmlformats-officedocument.spreadsheetml.connections+xml"), new ConnectionsPart());
        contentTypes.addItem(StringHelper.toLowerCurrent("application/vnd.openxmlformats-officedocument.spreadsheetml.dialogsheet+xml"), new DialogsheetPart());
        contentTypes.addItem(StringHelper.toLowerCurrent("application/vnd.openxmlformats-officedocument.drawing+xml"), new DrawingPart());
        contentTypes.addItem(StringHelper.toLowerCurrent("application/vnd.openxmlformats-officedocument.spreadsheetml.externalLink+xml"), new ExternalLinkPart());
        contentTypes.addItem(StringHelper.toLowerCurrent("application/vnd.openxmlformats-officedocument.spreadsheetml.sheetMetadata+xml"), new SheetMetadataPart());
        contentTypes.addItem(StringHelper.toLowerCurrent("application/vnd.openxmlformats-officedocument.spreadsheetml.pivotCacheDefinition+xml"), new PivotCacheDefinitionPart());
        contentTypes.addItem(StringHelper.toLowerCurrent("application/vnd.openxmlformats-officedocument.spreadsheetml.pivotCacheRecords+xml"), new PivotCacheRecordsPart());
        contentTypes.addItem(StringHelper.toLowerCurrent("application/vnd.openxmlformats-officedocument.spreadsheetml.pivotTable+xml"), new PivotTablePart());
        contentTypes.addItem(StringHelper.toLowerCurrent("application/vnd.openxmlformats-officedocument.spreadsheetml.queryTable+xml"), new QueryTablePart());
        contentTypes.addItem(StringHelper.toLowerCurrent("application/vnd.openxmlformats-officedocument.spreadsheetml.sharedStrings+xml"), new SharedStringsPart());
        contentTypes.addItem(StringHelper.toLowerCurrent("application/vnd.openxmlformats-officedocument.spreadsheetml.revisionHeaders+xml"), new RevisionHeadersPart());
        contentTypes.addItem(StringHelper.toLowerCurrent("application/vnd.openxmlformats-officedocument.spreadsheetml.revisionLog+xml"), new RevisionLogPart());
        contentTypes.addItem(StringHelper.toLowerCurrent("application/vnd.openxmlformats-officedocument.spreadsheetml.userNames+xml"), new UserNamesPart());
        // Creating this descriptor runs TableSingleCellsPartType's static initializer, which loads
        // sml-singleCellTable.xsd into its schema set while the table is being built.
        contentTypes.addItem(StringHelper.toLowerCurrent("application/vnd.openxmlformats-officedocument.spreadsheetml.tableSingleCells+xml"), new TableSingleCellsPartType());
        contentTypes.addItem(StringHelper.toLowerCurrent("application/vnd.openxmlformats-officedocument.spreadsheetml.styles+xml"), new StylesPart());
        contentTypes.addItem(StringHelper.toLowerCurrent("application/vnd.openxmlformats-officedocument.spreadsheetml.table+xml"), new TablePart());
        contentTypes.addItem(StringHelper.toLowerCurrent("application/vnd.openxmlformats-officedocument.spreadsheetml.volatileDependencies+xml"), new VolatileDependenciesPart());
        contentTypes.addItem(StringHelper.toLowerCurrent("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet.main+xml"), new WorkbookPart());
        contentTypes.addItem(StringHelper.toLowerCurrent("application/vnd.ms-excel.sheet.macroEnabled.main+xml"), new XmlMacroEnabledPart());
        contentTypes.addItem(StringHelper.toLowerCurrent("application/vnd.ms-excel.template.macroEnabled.main+xml"), new MacroEnabledSpreadsheetTemplatePart());
        contentTypes.addItem(StringHelper.toLowerCurrent("application/vnd.openxmlformats-officedocument.spreadsheetml.template.main+xml"), new SpreadsheetTemplatePart());
        contentTypes.addItem(StringHelper.toLowerCurrent("application/vnd.openxmlformats-officedocument.spreadsheetml.comments+xml"), new SpreadsheetCommentsPart());
        contentTypes.addItem(StringHelper.toLowerCurrent("application/vnd.openxmlformats-officedocument.spreadsheetml.worksheet+xml"), new WorksheetPart());

        // The only table ever built, since buildRegistry is private and called just from the field
        // initializer.
        return contentTypes;
    }

}
