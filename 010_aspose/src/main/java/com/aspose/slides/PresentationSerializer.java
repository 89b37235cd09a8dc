/*
 * Serializes an in-memory presentation into the binary slide-show record tree held by a
 * ConversionLog, then saves that document to a stream. save drives writeStructures, which runs
 * fixed stages in order: document-wide text defaults, an optional notes master, masters with their
 * used layouts, slides with their notes, header/footer merging, slide-name tags, the picture
 * store, view and current-user data, the two property-set streams, and finally linking of master
 * text-style levels. All stages share state through the conversion log: the document being built,
 * the current slide, notes and drawing records, maps from masters, layouts and slides to persist
 * ids and text styles, and the shape-id and text-id counters. Shape writing recurses through group
 * collections, turning each shape's frame, fill, line, effects, geometry, text and placeholder
 * data into option properties, anchors and client data. Several stages read what earlier ones
 * recorded, so their order matters.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.binary.BinaryDocument;
import com.aspose.slides.common.DebugSettings;
import com.aspose.slides.common.ProductInfo;
import com.aspose.slides.binary.PropertyStorage;
import com.aspose.slides.binary.TypedValue;
import com.aspose.slides.binary.Utilities;
import com.aspose.slides.imaging.formats.ImageFormatDetector;
import com.aspose.slides.ppt.BinaryTagData;
import com.aspose.slides.ppt.BitmapBlipFactory;
import com.aspose.slides.ppt.BlipFactory;
import com.aspose.slides.ppt.BlipRecord;
import com.aspose.slides.ppt.BlipStore;
import com.aspose.slides.escher.BlipStoreEntry;
import com.aspose.slides.ppt.ChildAnchor;
import com.aspose.slides.ppt.ClientAnchor;
import com.aspose.slides.ppt.ClientData;
import com.aspose.slides.escher.ClientTextbox;
import com.aspose.slides.escher.ColorSchemeAtom;
import com.aspose.slides.ppt.CommentContainer;
import com.aspose.slides.ppt.ComplexProperty;
import com.aspose.slides.ppt.ContainerRecord;
import com.aspose.slides.ppt.CurrentUserAtom;
import com.aspose.slides.ppt.DateTimeMCAtom;
import com.aspose.slides.ppt.DocumentAtom;
import com.aspose.slides.escher.DocumentContainer;
import com.aspose.slides.escher.DrawingContainer;
import com.aspose.slides.ppt.DrawingGroup;
import com.aspose.slides.ppt.DrawingRecord;
import com.aspose.slides.ppt.EnvironmentContainer;
import com.aspose.slides.ppt.EscapeSegmentInfo;
import com.aspose.slides.ppt.ExObjRefAtom;
import com.aspose.slides.ppt.ExtendedBinaryTagData;
import com.aspose.slides.ppt.FontCollection;
import com.aspose.slides.ppt.FontEntityAtom;
import com.aspose.slides.ppt.FooterMCAtom;
import com.aspose.slides.ppt.GeometryBooleanProperties;
import com.aspose.slides.ppt.GroupContainer;
import com.aspose.slides.ppt.GroupShapeAtom;
import com.aspose.slides.ppt.GroupShapeBooleanProperties;
import com.aspose.slides.ppt.HeaderMCAtom;
import com.aspose.slides.ppt.HeadersFooters;
import com.aspose.slides.ppt.LineStyleBooleanProperties;
import com.aspose.slides.ppt.ListContainer;
import com.aspose.slides.ppt.MainMasterContainer;
import com.aspose.slides.ppt.MasterTextPropAtom;
import com.aspose.slides.ppt.MasterTextPropRun;
import com.aspose.slides.escher.NotesAtom;
import com.aspose.slides.ppt.NotesContainer;
import com.aspose.slides.ppt.OfficeArtOptions;
import com.aspose.slides.ppt.OfficeArtProperty;
import com.aspose.slides.ppt.PPDrawing;
import com.aspose.slides.diagram.geometry.convert.graphics.PathPoint;
import com.aspose.slides.ppt.PersistReference;
import com.aspose.slides.ppt.PictureBooleanProperties;
import com.aspose.slides.ppt.PlaceholderAtom;
import com.aspose.slides.ppt.PptPlaceholderType;
import com.aspose.slides.ppt.PptRecord;
import com.aspose.slides.ppt.PptTextType;
import com.aspose.slides.ppt.PptWriterSettings;
import com.aspose.slides.ppt.ProgBinaryTagContainer;
import com.aspose.slides.ppt.ProgTagsContainer;
import com.aspose.slides.ppt.ProgTagsList;
import com.aspose.slides.ppt.SegmentInfo;
import com.aspose.slides.ppt.ShapeAtom;
import com.aspose.slides.ppt.ShapeBooleanProperties;
import com.aspose.slides.escher.ShapeContainer;
import com.aspose.slides.escher.SlideAtom;
import com.aspose.slides.escher.SlideContainer;
import com.aspose.slides.ppt.SlideNumberMCAtom;
import com.aspose.slides.ppt.SlideShowDocInfoAtom;
import com.aspose.slides.ppt.SlideShowSlideInfoAtom;
import com.aspose.slides.ppt.SlideViewInfoContainer;
import com.aspose.slides.ppt.SpecialInfo;
import com.aspose.slides.ppt.SpellInfo;
import com.aspose.slides.ppt.SplitMenuColors;
import com.aspose.slides.ppt.StringTagContainer;
import com.aspose.slides.ppt.TagContainer;
import com.aspose.slides.ppt.TagEndAtom;
import com.aspose.slides.ppt.TertiaryOptions;
import com.aspose.slides.escher.TextAtom;
import com.aspose.slides.ppt.TextCharDefaultsAtom;
import com.aspose.slides.ppt.TextCharsAtom;
import com.aspose.slides.ppt.TextHeaderAtom;
import com.aspose.slides.ppt.TextMasterStyleAtom;
import com.aspose.slides.escher.TextMasterStyleLevel;
import com.aspose.slides.ppt.TextParagraphDefaultsAtom;
import com.aspose.slides.ppt.TextRecordList;
import com.aspose.slides.ppt.TextRuler;
import com.aspose.slides.ppt.TextSpecialInfoDefaultsAtom;
import com.aspose.slides.ppt.TypeB;
import com.aspose.slides.ppt.ViewInfoAtom;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.runtime.system.ArrayHelper;
import com.aspose.slides.p6a2feef8.convert.DateValue;
import com.aspose.slides.p6a2feef8.convert.EnumBase;
import com.aspose.slides.p6a2feef8.convert.FieldTypeId;
import com.aspose.slides.p6a2feef8.convert.IntConverter;
import com.aspose.slides.runtime.system.InvalidOperationException;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.runtime.system.NumberFormatter;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.runtime.system.TimeSpanValue;
import com.aspose.slides.p6a2feef8.pbdb106a0.diagnostics.Trace;
import com.aspose.slides.runtime.system.drawing.ColorValue;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.runtime.system.drawing.imaging.Bitmap;
import com.aspose.slides.p6a2feef8.format.datetime.CultureInfo;
import com.aspose.slides.runtime.system.io.BinaryWriter;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;

import java.util.Iterator;

/**
 * Holds one ConversionLog for its whole life. Every write method adds records to the document that
 * log owns and reads or updates the log's current containers and id maps, so the private methods
 * only give correct output when called in the order writeStructures uses.
 */
class PresentationSerializer {
    private boolean saveInvoked = false;
    /**
     * Single shared state for a save: the presentation being read, the document being built, the
     * current slide, notes and drawing records, and the per-master, per-layout and per-slide
     * lookup tables that the stages fill and later consume.
     */
    private final ConversionLog conversionLog;

    /**
     * Only creates the log with default writer settings; nothing is serialized until save is
     * called, so constructing an instance does not touch the output.
     */
    public PresentationSerializer(Presentation source) {
        conversionLog = new ConversionLog(source, new PptWriterSettings());
    }

    /**
     * Sets the save options on the log before any record is built, so stages that consult them see
     * the caller's choices. writeStructures fills the whole record tree in memory and only
     * afterwards is the finished document written to output in a single call, so the stream is not
     * written to before every stage has finished.
     */
    public void save(SeekableStream output, ISaveOptions options) {
        Utilities.trace("<([Serializator invoked])>");

        saveInvoked = true;
        conversionLog.setSaveOptions(options);

        writeStructures();

        conversionLog.getDocument().save(output);

        Utilities.trace("Finished");
    }

    /**
     * Builds the two property-set streams first, then lets PresentationProperties overwrite
     * individual properties with values from the presentation's document properties before the
     * serialized bytes are stored on the document. Created and last-printed times go through
     * DateValue, and total editing time is stored as the tick count of a TimeSpanValue built from
     * the presentation's value.
     */
    private void writeSummaryInformation() {
        PresentationProperties properties = new PresentationProperties(createSummaryInformationStream(),
                createDocumentSummaryStream());

        IDocumentProperties dp = conversionLog.getPresentation().getDocumentProperties();

        properties.setAuthor(dp.getAuthor());
        properties.setCategory(dp.getCategory());
        properties.setComments(dp.getComments());
        properties.setCompany(dp.getCompany());
        properties.setCreated(DateValue.fromDate(dp.getCreatedTime()));
        properties.setKeywords(dp.getKeywords());
        properties.setLastPrinted(DateValue.fromDate(dp.getLastPrinted()));
        properties.setLastSavedBy(dp.getLastSavedBy());
        properties.setManager(dp.getManager());
        properties.setContentType(dp.getNameOfApplication());
        properties.setRevisionNumber(dp.getRevisionNumber());
        properties.setSubject(dp.getSubject());
        properties.setSlideCount(dp.getApplicationTemplate());
        properties.setTitle(dp.getTitle());
        properties.setEditTime(TimeSpanValue.fromValue(dp.getTotalEditingTime()).getTicks());

        // Each stream is stored only when PresentationProperties exposes it; a null stream leaves
        // the corresponding document entry as it was before this call.
        if (properties.getSummaryStream() != null)
            conversionLog.getDocument().setSummaryInformation(properties.getSummaryStream().toByteArray());

        if (properties.getDocumentSummaryStream() != null)
            conversionLog.getDocument().setDocumentSummaryInformation(
                    properties.getDocumentSummaryStream().toByteArray());
    }

    /**
     * Builds a property-set stream by hand: a header that names a single section, followed by the
     * section bytes produced by PropertyStorage. The header fields are written with BinaryWriter
     * and the section appended after them, so the section offset written in the header must equal
     * the header's own length.
     */
    private BinaryDocument createSummaryInformationStream() {
        MemoryStream docStream = new MemoryStream();
        BinaryWriter bbw = new BinaryWriter(docStream);

        // A 2-byte marker and a 2-byte zero version open the stream.
        bbw.writeUInt16(65534);
        bbw.writeUInt16(0);

        // A fixed 32-bit value, an empty class identifier and a section count of 1 follow; the
        // count matches the one section appended further down.
        bbw.writeUInt32(131334L);
        bbw.write(FieldTypeId.EMPTY.toByteArray());
        bbw.writeUInt32(1L);
        // Format identifier of the single section; readers use it to interpret the numeric
        // property ids set below.
        bbw.write(new FieldTypeId("{d5cdd502-2e9c-101b-9397-08002b2cf9ae}").toByteArray());

        // The section offset is the current position plus the 4 bytes of this offset field itself,
        // so it points at the first byte of the serialized storage. With 16-byte identifiers the
        // header is 2 + 2 + 4 + 16 + 4 + 16 = 44 bytes and the value written is 48.
        long size = docStream.getPosition();
        size += 4L;
        bbw.writeUInt32(size);

        PropertyStorage ps = new PropertyStorage();

        // Ids 0 and 2 are removed from the fresh storage so that, whatever it holds by default,
        // they are not serialized; every other id written comes from the calls below.
        ps.getProperties().removeItemByKey(0L);
        ps.getProperties().removeItemByKey(2L);

        ps.getProperties().set_Item(1L, new TypedValue((short) 1251));
        ps.getProperties().set_Item(3L, new TypedValue("Экран", false));
        // Property 4 takes the size the PowerPoint document reports at this moment, which is why
        // writeSummaryInformation runs only after masters, slides, pictures and view records have
        // been added in writeStructures.
        ps.getProperties().set_Item(4L, new TypedValue(conversionLog.getDocument().getPowerPointDocument().getSize()));
        // From here on the entries are fixed values that do not depend on the presentation's
        // content.
        ps.getProperties().set_Item(6L, new TypedValue(0));
        ps.getProperties().set_Item(7L, new TypedValue(1));
        ps.getProperties().set_Item(8L, new TypedValue(0));
        ps.getProperties().set_Item(9L, new TypedValue(0));
        ps.getProperties().set_Item(10L, new TypedValue(0));
        ps.getProperties().set_Item(11L, new TypedValue(false));
        ps.getProperties().set_Item(15L, new TypedValue("Example Company", false));
        ps.getProperties().set_Item(16L, new TypedValue(false));
        ps.getProperties().set_Item(19L, new TypedValue(false));
        ps.getProperties().set_Item(22L, new TypedValue(false));
        ps.getProperties().set_Item(23L, new TypedValue(727464));

        // The serialized section is appended directly after the header, matching the offset
        // computed above, and the stream is rewound so BinaryDocument reads it from its first
        // byte.
        byte[] serialized = ps.serialize();
        bbw.write(serialized);
        docStream.setPosition(0L);
        BinaryDocument result = new BinaryDocument(docStream);
        bbw.close();
        return result;
    }

    /**
     * Same layout as createSummaryInformationStream, with a different section format identifier
     * and a different property set; only id 0 is removed from the fresh storage here.
     */
    private BinaryDocument createDocumentSummaryStream() {
        MemoryStream docStream = new MemoryStream();
        BinaryWriter bbw = new BinaryWriter(docStream);

        bbw.writeUInt16(65534);
        bbw.writeUInt16(0);

        bbw.writeUInt32(131334L);
        bbw.write(FieldTypeId.EMPTY.toByteArray());
        bbw.writeUInt32(1L);
        bbw.write(new FieldTypeId("{f29f85e0-4ff9-1068-ab91-08002b27b3d9}").toByteArray());

        long size = docStream.getPosition();
        size += 4L;
        bbw.writeUInt32(size);

        PropertyStorage ps = new PropertyStorage();

        ps.getProperties().removeItemByKey(0L);

        // Apart from the three time stamps below, every entry is a constant.
        ps.getProperties().set_Item(1L, new TypedValue((short) 1251));
        ps.getProperties().set_Item(2L, new TypedValue("Slide 1", false));
        ps.getProperties().set_Item(4L, new TypedValue("Aspose.Slides", false));
        ps.getProperties().set_Item(8L, new TypedValue("Aspose.Slides", false));
        ps.getProperties().set_Item(9L, new TypedValue("1", false));
        // Each of the three time stamps calls DateValue.now separately and stores it as a
        // file-time value, so they can differ by the ticks that pass between the calls.
        ps.getProperties().set_Item(10L, new TypedValue(DateValue.now().toFileTime()));
        ps.getProperties().set_Item(12L, new TypedValue(DateValue.now().toFileTime()));
        ps.getProperties().set_Item(13L, new TypedValue(DateValue.now().toFileTime()));
        ps.getProperties().set_Item(15L, new TypedValue(0));
        ps.getProperties().set_Item(18L, new TypedValue("Aspose.Slides Library", false));

        byte[] serialized = ps.serialize();
        bbw.write(serialized);
        docStream.setPosition(0L);
        BinaryDocument result = new BinaryDocument(docStream);
        bbw.close();
        return result;
    }

    /**
     * Runs the stages in an order later ones depend on. Default text styles are stored in the log
     * first; layouts are written inside writeMasters so writeSlide can find their persist ids;
     * slides must exist before header/footer merging and slide naming read their containers;
     * picture data follows all shape output; view properties rebuild the persist directory after
     * the slide, master and picture records exist; the property streams record the document size,
     * so they come near the end; and the level chains of all master text styles are linked last.
     */
    private void writeStructures() {
        writeDefaultTextStyle();
        writeDefaultMasterContent();

        writeMasters();
        writeSlides();
        writeHeaderFooter();
        writeSlideNames();
        writePictureData();
        writeViewProperties();
        writeSummaryInformation();
        writeHashTable();
    }

    private void writeHashTable() {
        writeHashTableEntries();
    }

    /**
     * Walks every main master container in the document and asks TextStyleSerializer to link the
     * level chain of each of its text master style records, so it only has an effect after
     * writeMasters has added and refreshed those records.
     */
    private void writeHashTableEntries() {
        Iterator iterator = conversionLog.getDocument().getPowerPointDocument().getMainMasters().iterator();
        while (iterator.hasNext()) {
            TextMasterStyleAtom[] records = ((MainMasterContainer) iterator.next()).getTextMasterStyles();
            for (TextMasterStyleAtom record : records)
                TextStyleSerializer.linkLevelChain(record);
        }
    }

    /**
     * Adds the view records, rebuilds the persist directory and writes the current-user data.
     * Because it ends with the persist directory update and the last-edit reset, writeStructures
     * places it after the slide, master and picture stages.
     */
    private void writeViewProperties() {
        FontCollection fontCollection = conversionLog.getDocument().getPowerPointDocument().getDocumentContainer()
                .getEnvironment().getFontCollection();

        // When no font has been registered yet, an Arial entry is forced in so the font collection
        // is never left empty; getFontIndex also creates the collection if it is missing.
        if (fontCollection == null || fontCollection.getChildren().size() < 1) {
            getFontIndex(new FontData("Arial"), conversionLog);
        }

        // The slide view container and the view info atom are appended to the top-level record
        // list after all records written so far.
        SlideViewInfoContainer plv = new SlideViewInfoContainer();
        conversionLog.getDocument().getPowerPointDocument().getRecords().addItem(plv);

        ViewInfoAtom usrv = new ViewInfoAtom();
        conversionLog.getDocument().getPowerPointDocument().getRecords().addItem(usrv);

        usrv.setFlags(1L);
        usrv.setReserved(0L);
        // The last view type is translated from the presentation's view properties by
        // ColorComponentSplitter.mapViewType.
        usrv.setLastView(ColorComponentSplitter.mapViewType(conversionLog.getPresentation().getViewProperties().getLastView()));

        // The last slide id stays 0 when there are no slides or the slide list returns no
        // reference list; otherwise the persist id of its first reference is used.
        usrv.setLastSlideId(0L);
        if (conversionLog.getPresentation().getSlides().size() > 0) {
            List lst = conversionLog.getDocument().getPowerPointDocument().getDocumentContainer()
                    .getSlideListContainer().getSlideList().getSlideReferences();

            if (lst != null)
                usrv.setLastSlideId(((PersistReference) lst.get_Item(0)).getPersistId());
        }

        // The persist directory is rebuilt from the records now in place, then the last edit
        // offset is reset to 0.
        conversionLog.getDocument().getPowerPointDocument().updatePersistDirectory();
        conversionLog.getDocument().getPowerPointDocument().getEditInfo().setLastEditOffset(0L);

        // The current-user record written into the document carries a fixed user name, not one
        // taken from the presentation.
        CurrentUserAtom host = new CurrentUserAtom();
        host.setUserName("Aspose.Slides");

        Utilities.trace("Try to get Current User bytes...");

        conversionLog.getDocument().getCurrentUser().write(host);
    }

    /**
     * Adds a background shape to the drawing when the slide has its own background. On both paths
     * exactly one shape id is allocated with false, so shape ids stay in step whether or not a
     * background shape is written.
     */
    private void writeSlideBackground(IBaseSlide slide, DrawingContainer shapeContainer) {
        // Type -1 is the same value writeLayout, writeSlide and writeNotesSlide treat as following
        // the master background; no shape is written, but an id is still consumed before
        // returning.
        if (slide.getBackground() == null || slide.getBackground().getType() == -1) {
            conversionLog.allocateShapeId(false);
            return;
        }

        Background background = (Background) slide.getBackground();

        // TextFrameBuilder creates and appends the shape container to the drawing container; it is
        // called with true here and with false in writeShape.
        ShapeContainer shape = new TextFrameBuilder(conversionLog).beginParagraph(shapeContainer, true);

        // Instance 1 goes on the atom's header; every flag is then cleared except the background
        // and have-shape-type flags set just below.
        ShapeAtom options = new ShapeAtom();
        options.getHeader().setInstance((short) 1);
        shape.getChildren().addItem(options);

        options.setShapeId(conversionLog.allocateShapeId(false));
        options.setGroup(false);
        options.setChild(false);
        options.setPatriarch(false);
        options.setDeleted(false);
        options.setOleShape(false);
        options.setHaveMaster(false);
        options.setFlipH(false);
        options.setFlipV(false);
        options.setConnector(false);
        options.setHaveAnchor(false);

        options.setBackground(true);
        options.setHaveShapeType(true);

        OfficeArtOptions mw = new OfficeArtOptions();
        shape.getChildren().addItem(mw);

        // A fill format is derived for this slide from the background and linked back to it; when
        // the derived fill type is 1, the background's own stored fill format is written instead.
        FillFormat ff = background.createFillFormat((BaseSlide) slide);
        ff.setBackgroundParent(background);

        if (ff.getFillType() == 1)
            ff = (FillFormat) background.getFillFormat();

        // Fill properties go into this shape's options; no tertiary options are passed for a
        // background shape.
        FillFormatSerialization.writeFillFormat(ff, mw, null, conversionLog);

        // Line style flags with bit 19 and bit 3 cleared, background flags, and one fixed property
        // with id 772 complete the background options.
        LineStyleBooleanProperties sp = new LineStyleBooleanProperties();
        mw.getProperties().add(sp);

        sp.setBit19AndBit3(false);

        ShapeBooleanProperties dw = new ShapeBooleanProperties();
        mw.getProperties().add(dw);
        dw.setUsefBackground(true);
        dw.setBackground(true);

        OfficeArtProperty lStyleBooleanProperty = new OfficeArtProperty(772, false, 9L);
        mw.getProperties().add(lStyleBooleanProperty);
    }

    /**
     * Fills the document and environment containers with presentation-wide defaults: slide size,
     * default character, paragraph and special-info atoms, the nine default text-style slots,
     * theme fonts for the default style, drawing-group options and split-menu colours, and the
     * slide-show document info. It runs first in writeStructures, before any master or slide is
     * written.
     */
    private void writeDefaultTextStyle() {
        Presentation presentation = conversionLog.getPresentation();

        DocumentContainer mas = conversionLog.getDocument().getPowerPointDocument().getDocumentContainer();

        writeSlideSize(mas.getDocumentAtom(), presentation);

        EnvironmentContainer clst = mas.getEnvironment();

        TextCharDefaultsAtom cm = new TextCharDefaultsAtom();
        clst.getChildren().addItem(cm);

        // The default portion format fills the character defaults, after which the font style is
        // reset to 0 and the colour cleared, so those two never come from the presentation.
        TextStyleSerializer.exportPortionFormat(presentation.getDefaultTextStyle().getDefaultParagraphFormat()
                .getDefaultPortionFormat(), cm.getCharacterProperties(), conversionLog);
        cm.getCharacterProperties().setFontStyle((byte) 0);
        cm.getCharacterProperties().setColor(null);

        TextParagraphDefaultsAtom pr = new TextParagraphDefaultsAtom();
        clst.getChildren().addItem(pr);
        // Paragraph defaults are not read from the presentation; setDefaults fills them.
        pr.setDefaults();

        TextSpecialInfoDefaultsAtom buw = new TextSpecialInfoDefaultsAtom();
        clst.getChildren().addItem(buw);

        writeDefaultParagraphFormat(presentation.getDefaultTextStyle().getDefaultParagraphFormat(), buw.getSpecialInfo());

        // Nine slots indexed by text type; slot 3 is left null and every other slot starts from
        // initialize(index, true). The same skip of slot 3 appears in writeMasterTextStyles.
        TextMasterStyleAtom[] theStyles = new TextMasterStyleAtom[9];
        conversionLog.setDefaultTextStyles(theStyles);

        for (int iPass = 0; iPass < 9; iPass++)
            if (iPass != 3) {
                theStyles[iPass] = new TextMasterStyleAtom();
                theStyles[iPass].initialize(iPass, true);
            }

        // Slot 4 is replaced by the style built from the presentation's default text style when
        // TextStyleSerializer returns one; a null result keeps the initialized record in slot 4.
        TextMasterStyleAtom ds = TextStyleSerializer.buildStyleRecord(presentation.getDefaultTextStyle(), conversionLog);

        if (ds == null)
            ds = theStyles[4];
        else
            theStyles[4] = ds;

        // Only the slot 4 record is added to the environment, tagged with instance 4; theme major
        // fonts are applied to it afterwards, and only where its first level has no font index
        // yet.
        clst.getChildren().addItem(ds);

        ds.getHeader().setInstance((short) 4);

        applyThemeFonts(ds, conversionLog.getPresentation().getMasterTheme(), conversionLog);

        // The drawing group receives an empty options record with version and instance 0, then a
        // split-menu colours record with four fixed values and instance 4.
        DrawingGroup drw = mas.getDrawingGroupContainer().getDrawingGroup();

        OfficeArtOptions mw = new OfficeArtOptions();
        mw.setVersionAndInstance(0, 0);
        drw.getChildren().addItem(mw);

        SplitMenuColors cc = new SplitMenuColors(134217732L, 134217729L, 134217730L, 268435703L);
        cc.getHeader().setInstance((short) 4);
        drw.getChildren().addItem(cc);

        // Slide-show document info is reset to defaults, then given header version 15 and instance
        // 0 before being set on the document container.
        SlideShowDocInfoAtom sdd = new SlideShowDocInfoAtom();
        sdd.setDefaults();
        sdd.getHeader().setVersion(Integer.valueOf(15).byteValue());
        sdd.getHeader().setInstance((short) 0);
        mas.setSlideShowDocInfo(sdd);
    }

    /**
     * Thin wrapper: ColorComponentSplitter writes the presentation's slide size into the document
     * atom.
     */
    private void writeSlideSize(DocumentAtom sp, Presentation presentation) {
        ColorComponentSplitter.writeSlideSize((SlideSize) presentation.getSlideSize(), sp);
    }

    /**
     * Builds the document-level headers/footers record from the presentation's visibility flags
     * and one representative slide, then removes per-slide records equal to it. It relies on
     * writeShapeGroup having set each slide's date, footer and slide-number flags and texts, and
     * on writeLayout marking layout containers with geometry 2.
     */
    private void writeHeaderFooter() {
        HeadersFooters headerFooterContainer = conversionLog.getDocument().getPowerPointDocument().getDocumentContainer()
                .getHeadersFooters();

        headerFooterContainer.getHeadersFootersAtom()
                .setDateVisible(conversionLog.getPresentation().getHeaderFooterManager().isDateTimeVisible());
        headerFooterContainer.getHeadersFootersAtom()
                .setFooterVisible(conversionLog.getPresentation().getHeaderFooterManager().isFooterVisible());
        headerFooterContainer.getHeadersFootersAtom()
                .setSlideNumberVisible(conversionLog.getPresentation().getHeaderFooterManager().isSlideNumberVisible());

        // First pass: the first non-layout container whose three visibility flags all match the
        // document-level ones donates its footer text and user-date setting; when no container
        // matches, those document-level values stay as they were.
        for (Iterator i = conversionLog.getDocument().getPowerPointDocument().getSlideContainers().iterator(); i.hasNext();) {
            SlideContainer slideOrPage = (SlideContainer) i.next();

            // Geometry 2 is the value writeLayout gives layout containers, while writeSlide gives
            // slides 16, so this test skips layouts only.
            if (slideOrPage.getSlideAtom().getGeometry() == 2)
                continue;

            HeadersFooters hf = slideOrPage.getHeadersFooters();

            if (hf.getHeadersFootersAtom().isDateVisible() != headerFooterContainer.getHeadersFootersAtom().isDateVisible()
                    || hf.getHeadersFootersAtom().isFooterVisible() != headerFooterContainer.getHeadersFootersAtom().isFooterVisible()
                    || hf.getHeadersFootersAtom().isSlideNumberVisible() != headerFooterContainer.getHeadersFootersAtom()
                            .isSlideNumberVisible())
                continue;

            headerFooterContainer.setFooterText(hf.getFooterText());

            headerFooterContainer.getHeadersFootersAtom().setUserDate(hf.getHeadersFootersAtom().hasUserDate());

            // User-date text is copied only when the donor slide uses a user date; otherwise any
            // existing document-level date text is left untouched.
            if (hf.getHeadersFootersAtom().hasUserDate())
                headerFooterContainer.setUserDateText(hf.getUserDateText());

            break;
        }

        // Second pass: a slide's own record is dropped when equals reports it identical to the
        // document-level one, so only slides whose settings differ keep their own record; layouts
        // are never touched.
        for (Iterator i = conversionLog.getDocument().getPowerPointDocument().getSlideContainers().iterator(); i.hasNext();) {
            SlideContainer slideOrPage = (SlideContainer) i.next();
            if (slideOrPage.getSlideAtom().getGeometry() != 2) {
                HeadersFooters hf = slideOrPage.getHeadersFooters();

                if (hf.equals(headerFooterContainer)) {
                    slideOrPage.getChildren().removeItem(hf);
                }
            }
        }
    }

    /**
     * Returns the position of a font in the document font collection, appending a new entry when
     * no existing face name matches case-insensitively. A null font gives 65535, and a null name
     * or one starting with "+m" gives 0 without touching the collection; the collection is created
     * on first use. Example: with Arial and Times New Roman present, "arial" returns 0, and a new
     * "Courier New" is appended and returns 2.
     */
    static int getFontIndex(IFontData font, ConversionLog conversionLog) {
        if (font == null) {
            return 65535;
        }

        if (font.getFontName() == null || StringHelper.startsWith(font.getFontName(), "+m")) {
            return 0;
        }

        FontCollection fontCollection = conversionLog.getDocument().getPowerPointDocument().getDocumentContainer()
                .getEnvironment().getFontCollection();

        if (fontCollection == null) {
            fontCollection = new FontCollection();
            conversionLog.getDocument().getPowerPointDocument().getDocumentContainer().getEnvironment()
                    .setFontCollection(fontCollection);
        }

        for (int i = 0; i < fontCollection.getChildren().size(); i++) {
            if (StringHelper.equalsIgnoreCase(((FontEntityAtom) fontCollection.getChildren().get_Item(i)).getFaceName(),
                    font.getFontName())) {
                return i;
            }
        }

        FontEntityAtom entry = new FontEntityAtom();

        // The new entry's header instance is the font count read before the entry is added, plus
        // one.
        entry.getHeader().setInstance((short) (fontCollection.getFontCount() + 1));

        fontCollection.getChildren().addItem(entry);

        entry.setFaceName(font.getFontName());
        // Character set, clip precision and pitch/family are written as 0 and quality as 4 for
        // every font, whatever the font actually supports.
        entry.setCharSet((byte) 0);
        entry.setClipPrecision((byte) 0);
        entry.setQuality((byte) 4);
        entry.setPitchAndFamily((byte) 0);

        return fontCollection.getChildren().size() - 1;
    }

    private void writeTextTypeSamples(IBaseSlide object, GroupContainer shapeList, SlideAtom parentContainer,
                                      int text, boolean useAnimation) {

        SizeF size = SizeF.fromDimension(conversionLog.getPresentation().getSlideSize().getSize());

        float x = 0.0F;
        float y = 0.0F;
        float width = size.getWidth() / 4.0F;
        float height = size.getHeight() / 2.0F;
        for (int textType = 0; textType < 9; textType++) {
            if (textType == 3) {
                continue;
            }

            int rbTextType = textType;
            AutoShape shape = new AutoShape(object);
            shape.parentCollection = (ShapeCollection) object.getShapes();

            TextFrame textBox = new TextFrame(shape);

            shape.setFrame(new ShapeFrame(x, y, width, height, (byte) 0, (byte) 0, 0.0F));

            x += width;

            if (textType > 3 && y < 10.0F) {
                x = 0.0F;
                y += height;
            }

            shape.setTextFrameImpl(textBox);

            Paragraph p = new Paragraph();
            textBox.getParagraphs().add(p);
            p.getParagraphFormat().setDepth((short) 0);
            p.getPortions()
                    .add(new Portion(StringHelper.concat("TextType: ", EnumBase.getName(PptTextType.class, textType))));

            // one paragraph per indentation level
            for (int level = 0; level < 5; level++) {
                p = new Paragraph();
                textBox.getParagraphs().add(p);

                p.getParagraphFormat().setDepth(ValueConverter.toShort(level, 9));

                p.getPortions().add(new Portion(StringHelper.concat("Level ", IntConverter.toString(level))));
            }

            ShapeContainer spc = writeShape(shape, shapeList, parentContainer, text, !useAnimation);
            spc.getClientTextbox().getTextRecord()
                    .getTextHeader().setValue(rbTextType);
        }
    }

    /**
     * Writes one extra auto shape covering the whole slide with a fixed notice text, formatted and
     * passed to writeShape like any other shape. writeShapeGroup calls it at the end of every
     * group, nested ones included, whenever the log reports evaluation mode.
     */
    private void writeEvaluationNotice(IBaseSlide object, GroupContainer shapeList, SlideAtom parentContainer,
                                       int text, boolean useAnimation) {
        AutoShape autoShape = new AutoShape(object);
        autoShape.parentCollection = (ShapeCollection) object.getShapes();

        TextFrame textBox = new TextFrame(autoShape);

        // The frame spans the slide size from the origin with no flips and no rotation.
        SizeF size = SizeF.fromDimension(conversionLog.getPresentation().getSlideSize().getSize());

        autoShape.setFrame(new ShapeFrame(ValueConverter.toFloat(Integer.valueOf(0), 9),
                ValueConverter.toFloat(Integer.valueOf(0), 9), size.getWidth(), size.getHeight(),
                (byte) 0, (byte) 0, ValueConverter.toFloat(Integer.valueOf(0), 9)));
        autoShape.setTextFrameImpl(textBox);

        textBox.getTextFrameFormat().setAnchoringType(1);
        // The '\r' characters split the notice into three lines, which setRawText turns into the
        // paragraphs the loop below formats.
        String licenseString = StringHelper.concatAll("Evaluation only.", '\r', "Created with ",
                ProductInfo.PRODUCT_NAME, " ",
                "14.6.0.0", '\r', "Copyright 2004-",
                StringHelper.substring("2014.09.01", 0, 4), " Example Company Pty Ltd.");

        textBox.setRawText(licenseString);

        textBox.getParagraphs().get_Item(0).getParagraphFormat().setAlignment(1);

        // The outline's fill type is set to 0 on the line format.
        autoShape.getLineFormat().getFillFormat().setFillType((byte) 0);

        // Every paragraph gets alignment 1 and line spacing 150; only the first portion of each
        // paragraph is styled, with a 32-point font, fill type 1 with a fixed ARGB colour, and a
        // preset shadow.
        for (Paragraph para : (Iterable<Paragraph>) textBox.getParagraphs()) {
            para.getParagraphFormat().setAlignment(1);
            para.getParagraphFormat().setSpaceWithin(150.0F);

            PortionFormat pf = (PortionFormat) para.getPortions().get_Item(0)
                    .getPortionFormat();
            pf.setFontHeight(32.0F);
            ((FillFormat) pf.getFillFormat()).setFillType((byte) 1);
            ((FillFormat) pf.getFillFormat()).colorState = new ColorFormat(null,
                    ColorValue.fromArgb(255, 255, 216, 207).toColor());

            ((EffectFormat) pf.getEffectFormat())
                    .setPresetShadowEffect(new PresetShadow());
        }

        textBox.getTextFrameFormat().setAutofitType(2);

        // useAnimation is inverted to form writeShape's isChild argument, matching
        // writeShapeGroup, which passes topLevel here and !topLevel to writeShape; after writing,
        // property 127 on the record is overwritten with a fixed value.
        ShapeContainer spc = writeShape(autoShape, shapeList, parentContainer, text, !useAnimation);
        spc.getOptions().getProperties()
                .set(new OfficeArtProperty(127, 14680288L));
    }

    /**
     * Writes each master in collection order; each writeMaster call also writes that master's used
     * layouts, so the document receives each master followed by its layouts.
     */
    private void writeMasters() {
        for (int iPass = 0; iPass < conversionLog.getPresentation().getMasters().size(); iPass++)
            writeMaster((MasterSlide) conversionLog.getPresentation().getMasters().get_Item(iPass));
    }

    /**
     * Creates the main master container under the master's own id, registers it in the log and
     * fills it while it is the log's current slide container. Text styles are written before
     * bindMasterContainer because it looks them up in the map writeMasterTextStyles fills, and
     * both come before the shapes. The current container is cleared before layouts are written,
     * since writeLayout installs its own; theme name and transition are set after the layouts.
     */
    private void writeMaster(MasterSlide master) {
        MainMasterContainer mdc = new MainMasterContainer();

        PersistReference master_container_ref = conversionLog
                .getDocument().getPowerPointDocument().addMainMaster(mdc, master.getExtraDataRaw().getId());

        conversionLog.setCurrentSlideContainer(mdc);

        conversionLog.getMasterContainers().addItem(master, mdc);

        Utilities.trace(StringHelper.concat("* Add hashtable MasterID: 0x",
                NumberFormatter.format(master_container_ref.getPersistId(), "X8")));

        SlideAtom master_atom = mdc.getSlideAtom();

        IMasterTheme theme = master.getThemeManager().getOverrideTheme();

        // Extra colour schemes are written before the text styles and shapes, each with the flag
        // true; the master's main scheme follows the shapes with false.
        for (int i = 0; i < theme.getExtraColorSchemes().size(); i++)
            ColorSchemeHelper.writeColorScheme(theme.getExtraColorSchemes().get_Item(i).getColorScheme(), mdc,
                    true);

        writeMasterTextStyles(master, theme, mdc);

        bindMasterContainer(master);

        writeShapeContext(master, mdc);

        ColorSchemeHelper.writeColorScheme(theme.getColorScheme(), mdc, false);

        writeComments(master, mdc);

        // A name atom with fixed text and instance 2 is added with header version 0, after the
        // comments.
        TypeB nameAtom = new TypeB("Оформление по умолчанию", (short) 2);
        nameAtom.getHeader().setVersion((byte) 0);
        mdc.getChildren().addItem(nameAtom);

        // The slide atom is filled after the shapes; writeMasterAtom rewrites placeholder slots 0
        // to 4 that writeShape recorded while writing the master's shapes.
        writeMasterAtom(master_atom, master);

        conversionLog.setCurrentSlideContainer(null);

        for (int iPass = 0; iPass < master.getLayoutSlides().size(); iPass++) {
            LayoutSlide lo = (LayoutSlide) master.getLayoutSlides().get_Item(iPass);

            // Only layouts flagged as used are written, so an unused layout gets no container and
            // no entry in the layout id map, and writeSlide then refers to the master id instead.
            if (lo.getExtraDataRaw().isUsed()) {
                // Asserts through Trace.check that a used layout reports layout type 0.
                Trace.check(lo.getLayoutType() == 0);
                writeLayout(lo);
            }
        }

        mdc.setThemeName(master.getThemeManager().getOverrideTheme().getName());

        // A transition is written only when its type is non-zero or it has a sound; the transition
        // atom is created on demand and reused if the container already has one.
        if (master.getSlideShowTransition().getType() != 0 ||
                master.getSlideShowTransition().getSound() != null) {

            if (mdc.getTransition() == null)
                mdc.setTransition(new SlideShowSlideInfoAtom());

            TransitionSerializer.write(master.getSlideShowTransition(), mdc.getTransition(), conversionLog);
        }
    }

    /**
     * Creates style records for text types 0 to 8, skipping 3, appends them to the master
     * container and registers the array for this master in the log. Each record starts from
     * initialize(index, false) with its first level's font flags cleared; then slots 0 and 1 are
     * refreshed from the master's title and body styles, while the other slots keep their
     * initialized content.
     */
    private void writeMasterTextStyles(MasterSlide masterSlide, IMasterTheme theme, MainMasterContainer slideBase) {
        TextMasterStyleAtom[] dset = new TextMasterStyleAtom[9];
        conversionLog.getMasterTextStyles().addItem(masterSlide, dset);

        for (int iPass = 0; iPass < 9; iPass++)
            if (iPass != 3) {
                dset[iPass] = new TextMasterStyleAtom();

                dset[iPass].initialize(iPass, false);
                slideBase.getChildren().addItem(dset[iPass]);

                if (dset[iPass].getLevels().size() > 0)
                    ((TextMasterStyleLevel) dset[iPass].getLevels().get_Item(0)).getCharacterProperties()
                            .setFontFlags((byte) 0);
            }

        TextStyleSerializer.refreshStyleRecord(dset[0], masterSlide.getTitleStyle(), conversionLog);
        TextStyleSerializer.refreshStyleRecord(dset[1], masterSlide.getBodyStyle(), conversionLog);
    }

    /**
     * Writes a used layout as a slide container. Its persist id goes into the log's layout map,
     * which writeSlide reads to point slides at this layout. Geometry 2 marks the container as a
     * layout, a value writeHeaderFooter and writeShape test. Comments are written with a null
     * slide, so a layout's comment list is always empty.
     */
    private void writeLayout(LayoutSlide lo) {
        SlideContainer sc = new SlideContainer();

        PersistReference container_ref = conversionLog
                .getDocument().getPowerPointDocument().addLayout(sc, lo.getExtraDataRaw().getId());

        conversionLog.getLayoutIds().addItem(lo, Long.valueOf(container_ref.getPersistId()));

        conversionLog.setCurrentSlideContainer(sc);

        container_ref.setSlideIdentifier(lo.getExtraData().getSlideIdentifier());

        SlideAtom container_atom = sc.getSlideAtom();
        container_atom.setGeometry(2);
        container_atom.setMasterIdRef(
                ((MasterSlide) lo.getMasterSlide()).getExtraDataRaw().getId());
        container_atom.setNotesIdRef(0L);
        // Follows the master background when the layout's background type is -1, follows master
        // objects as the layout's options say, and follows the master scheme unless the layout
        // overrides its theme.
        container_atom.setFollowMasterBackground(lo.getBackground().getType() == -1);

        container_atom.setFollowMasterObjects(lo.getSlideOptions().isFollowMasterObjects());
        container_atom.setFollowMasterScheme(!lo.getThemeManager()
                .isOverrideThemeEnabled());

        writeShapeContext(lo, sc);

        ColorSchemeHelper.writeColorScheme(
                ((ThemeEffectiveData) lo.getThemeManager().createThemeEffective()).getColorSchemeData(), sc, false);

        writeComments(null, sc);

        conversionLog.setCurrentSlideContainer(null);
    }

    /**
     * Builds a fixed notes master and records its persist reference in the document atom. Its
     * drawing holds a patriarch group, a background shape outside the group, and six placeholder
     * shapes at fixed anchors: four small text boxes holding "*" and a meta-character atom, one
     * box without text, and a body box whose five lines carry one text level each. The log's
     * current notes container points at it while building and is cleared at the end.
     */
    private void writeDefaultMasterContent() {
        //we have to write default master side only if there is some slide with notes side;
        boolean anySlideWithNotesSlide = false;

        Iterator slides = conversionLog.getPresentation().getSlides().iterator();
        while (slides.hasNext()) {
            if (((Slide) slides.next()).getNotesSlide() != null) {
                anySlideWithNotesSlide = true;
                break;
            }
        }

        if (!anySlideWithNotesSlide)
            return;

        NotesContainer container = new NotesContainer();

        conversionLog.setCurrentNotesContainer(container);
        conversionLog
                .getDocument().getPowerPointDocument().getDocumentContainer().getDocumentAtom()
                .setNotesMaster(conversionLog.getDocument().getPowerPointDocument().addNotesMaster(container));

        NotesAtom notes_atom = new NotesAtom();
        container.getChildren().addItem(notes_atom);
        notes_atom.setSlideIdRef(0L);
        notes_atom.setFollowMasterBackground(false);
        notes_atom.setFollowMasterObjects(false);
        notes_atom.setFollowMasterScheme(false);

        PPDrawing cm = new PPDrawing();
        container.getChildren().addItem(cm);

        DrawingContainer scm = new DrawingContainer();
        cm.getChildren().addItem(scm);

        DrawingRecord drw = new DrawingRecord();
        scm.getChildren().addItem(drw);

        conversionLog.setCurrentDrawing(drw);

        // The drawing id is the log's drawing count masked to 32 bits and passed through
        // Utilities.toUnsigned.
        drw.setDrawingId(Utilities.toUnsigned(conversionLog.getDrawingCount() & 0xffffffffL));

        GroupContainer shapegroup = new GroupContainer();
        scm.getChildren().addItem(shapegroup);

        ShapeContainer spc = new ShapeContainer();
        shapegroup.getChildren().addItem(spc);

        // The first shape container carries a group atom with the patriarch and group flags and
        // shape type 0; its id is allocated with true, like every shape inside the group.
        spc.getChildren().addItem(new GroupShapeAtom());

        ShapeAtom options = new ShapeAtom();
        spc.getChildren().addItem(options);

        options.setShapeId(conversionLog.allocateShapeId(true));

        options.setPatriarch(true);
        options.setGroup(true);
        options.setShapeType(0);

        // The background shape goes into the drawing container rather than the group and takes its
        // id with false, as writeSlideBackground does.
        spc = new ShapeContainer();
        scm.getChildren().addItem(spc);

        options = new ShapeAtom();
        spc.getChildren().addItem(options);
        options.setShapeId(conversionLog.allocateShapeId(false));
        options.setBackground(true);
        options.setHaveShapeType(true);
        options.setShapeType(1);

        OfficeArtOptions sp = new OfficeArtOptions();
        spc.getChildren().addItem(sp);
        sp.getProperties().add(new OfficeArtProperty(385, 134217728L));
        sp.getProperties().add(new OfficeArtProperty(387, 134217733L));
        sp.getProperties().add(new OfficeArtProperty(403, 6864350L));
        sp.getProperties().add(new OfficeArtProperty(404, 9150350L));
        sp.getProperties().add(new OfficeArtProperty(447, 1179666L));
        sp.getProperties().add(new OfficeArtProperty(511, 524288L));
        sp.getProperties().add(new OfficeArtProperty(772, 9L));
        sp.getProperties().add(new OfficeArtProperty(831, 65537L));

        spc = new ShapeContainer();
        shapegroup.getChildren().addItem(spc);

        options = new ShapeAtom();
        spc.getChildren().addItem(options);
        options.setShapeId(conversionLog.allocateShapeId(true));
        options.setHaveAnchor(true);
        options.setHaveShapeType(true);
        options.setShapeType(1);

        sp = new OfficeArtOptions();
        spc.getChildren().addItem(sp);
        sp.getProperties().add(new OfficeArtProperty(127, 327681L));
        // Each text-bearing placeholder takes the next text id from the log, so text ids advance
        // in the order these shapes are built.
        sp.getProperties().add(new OfficeArtProperty(128, conversionLog.nextTextId()));
        sp.getProperties().add(new OfficeArtProperty(385, 134217732L));
        sp.getProperties().add(new OfficeArtProperty(387, 134217728L));
        sp.getProperties().add(new OfficeArtProperty(447, 1114113L));
        sp.getProperties().add(new OfficeArtProperty(448, 134217729L));
        sp.getProperties().add(new OfficeArtProperty(511, 589825L));
        sp.getProperties().add(new OfficeArtProperty(513, 134217730L));

        // Anchors are fixed numbers written as they stand; nothing here reads the presentation's
        // slide or notes size.
        ClientAnchor sa = new ClientAnchor();
        spc.getChildren().addItem(sa);

        sa.setLeft(0);
        sa.setTop(0);
        sa.setWidth(1872);
        sa.setHeight(288);

        ClientData pp = new ClientData();
        spc.getChildren().addItem(pp);

        PlaceholderAtom pe = new PlaceholderAtom();
        pp.getChildren().addItem(pe);

        pe.setPosition(0);
        pe.setPlaceholderType(10);
        pe.setSize(2);

        ClientTextbox tbw = new ClientTextbox();
        spc.getChildren().addItem(tbw);

        TextRecordList task_texts = tbw.getTextRecord();

        // Text records for each small box are ordered header, characters, then a meta-character
        // atom at position 0 of the one-character text.
        TextHeaderAtom task_instance = new TextHeaderAtom(task_texts);
        task_texts.add(task_instance);

        task_instance.setValue(4);
        TextCharsAtom task_body = new TextCharsAtom(task_texts);
        task_texts.add(task_body);

        task_body.setText("*");
        HeaderMCAtom he = new HeaderMCAtom(task_texts);
        task_texts.add(he);

        he.setPosition(0);

        spc = new ShapeContainer();
        shapegroup.getChildren().addItem(spc);

        options = new ShapeAtom();
        spc.getChildren().addItem(options);

        options.setShapeId(conversionLog.allocateShapeId(true));
        options.setHaveAnchor(true);
        options.setHaveShapeType(true);
        options.setShapeType(1);

        sp = new OfficeArtOptions();
        spc.getChildren().addItem(sp);
        sp.getProperties().add(new OfficeArtProperty(127, 327681L));
        sp.getProperties().add(new OfficeArtProperty(128, conversionLog.nextTextId()));
        sp.getProperties().add(new OfficeArtProperty(385, 134217732L));
        sp.getProperties().add(new OfficeArtProperty(387, 134217728L));
        sp.getProperties().add(new OfficeArtProperty(447, 1114113L));
        sp.getProperties().add(new OfficeArtProperty(448, 134217729L));
        sp.getProperties().add(new OfficeArtProperty(511, 589825L));
        sp.getProperties().add(new OfficeArtProperty(513, 134217730L));
        sa = new ClientAnchor();
        spc.getChildren().addItem(sa);
        sa.setLeft(2447);
        sa.setTop(0);
        sa.setWidth(1872);
        sa.setHeight(288);

        pp = new ClientData();
        spc.getChildren().addItem(pp);

        pe = new PlaceholderAtom();
        pp.getChildren().addItem(pe);

        // The placeholder of type 7 pairs with a DateTimeMCAtom, the same pairing writeShape uses
        // for master placeholders of type 7.
        pe.setPosition(1);
        pe.setPlaceholderType(7);
        pe.setSize(0);

        tbw = new ClientTextbox();
        spc.getChildren().addItem(tbw);

        TextRecordList textRecord1 = tbw.getTextRecord();
        TextHeaderAtom sai1 = new TextHeaderAtom(textRecord1);
        textRecord1.add(sai1);

        sai1.setValue(4);
        TextCharsAtom ps = new TextCharsAtom(textRecord1);
        textRecord1.add(ps);

        ps.setText("*");
        DateTimeMCAtom sss = new DateTimeMCAtom(textRecord1);
        textRecord1.add(sss);

        sss.setPosition(0);

        spc = new ShapeContainer();
        shapegroup.getChildren().addItem(spc);

        options = new ShapeAtom();
        spc.getChildren().addItem(options);

        options.setShapeId(conversionLog.allocateShapeId(true));
        options.setHaveAnchor(true);
        options.setHaveShapeType(true);
        options.setShapeType(1);

        sp = new OfficeArtOptions();
        spc.getChildren().addItem(sp);
        sp.getProperties().add(new OfficeArtProperty(127, 17039620L));
        sp.getProperties().add(new OfficeArtProperty(135, 1L));
        sp.getProperties().add(new OfficeArtProperty(383, 65536L));
        sp.getProperties().add(new OfficeArtProperty(447, 1114129L));
        sp.getProperties().add(new OfficeArtProperty(511, 589832L));
        sp.getProperties().add(new OfficeArtProperty(575, 65537L));

        sa = new ClientAnchor();
        spc.getChildren().addItem(sa);
        sa.setLeft(720);
        sa.setTop(432);
        sa.setWidth(2880);
        sa.setHeight(2160);

        pp = new ClientData();
        spc.getChildren().addItem(pp);

        pe = new PlaceholderAtom();
        pp.getChildren().addItem(pe);

        // This placeholder, at position 2 with type 5, has no text box.
        pe.setPosition(2);
        pe.setPlaceholderType(5);
        pe.setSize(0);

        spc = new ShapeContainer();
        shapegroup.getChildren().addItem(spc);

        options = new ShapeAtom();
        spc.getChildren().addItem(options);

        options.setShapeId(conversionLog.allocateShapeId(true));
        options.setHaveAnchor(true);
        options.setHaveShapeType(true);
        options.setShapeType(1);

        sp = new OfficeArtOptions();
        spc.getChildren().addItem(sp);
        sp.getProperties().add(new OfficeArtProperty(127, 327681L));
        sp.getProperties().add(new OfficeArtProperty(128, conversionLog.nextTextId()));
        sp.getProperties().add(new OfficeArtProperty(385, 134217732L));
        sp.getProperties().add(new OfficeArtProperty(387, 134217728L));
        sp.getProperties().add(new OfficeArtProperty(447, 1114113L));
        sp.getProperties().add(new OfficeArtProperty(448, 134217729L));
        sp.getProperties().add(new OfficeArtProperty(511, 589825L));
        sp.getProperties().add(new OfficeArtProperty(513, 134217730L));

        sa = new ClientAnchor();
        spc.getChildren().addItem(sa);
        sa.setLeft(432);
        sa.setTop(2736);
        sa.setWidth(3456);
        sa.setHeight(2592);

        pp = new ClientData();
        spc.getChildren().addItem(pp);

        pe = new PlaceholderAtom();
        pp.getChildren().addItem(pe);

        pe.setPosition(3);
        pe.setPlaceholderType(6);
        pe.setSize(2);

        tbw = new ClientTextbox();
        spc.getChildren().addItem(tbw);

        TextRecordList bodyRecord = tbw.getTextRecord();
        TextHeaderAtom bodyHeader = new TextHeaderAtom(bodyRecord);
        bodyRecord.add(bodyHeader);

        // The body box uses text header value 2, while the four small boxes use 4.
        bodyHeader.setValue(2);
        TextAtom bodyText = new TextCharsAtom(bodyRecord);
        bodyRecord.add(bodyText);

        bodyText.setText("Click to edit Master text styles\rSecond level\rThird level\rFourth level\rFifth level");
        MasterTextPropAtom bodyLevels = new MasterTextPropAtom(bodyRecord);
        bodyRecord.add(bodyLevels);

        // Each run covers one line with its '\r' and sets its depth: "Click to edit Master text
        // styles" is 32 characters plus '\r' = 33, "Second level" 12 + 1 = 13, "Third level" 11 +
        // 1 = 12, with depths 0 to 4 in order.
        bodyLevels.getRuns().addItem(new MasterTextPropRun(33L, 0));
        bodyLevels.getRuns().addItem(new MasterTextPropRun(13L, 1));
        bodyLevels.getRuns().addItem(new MasterTextPropRun(12L, 2));
        bodyLevels.getRuns().addItem(new MasterTextPropRun(13L, 3));
        bodyLevels.getRuns().addItem(new MasterTextPropRun(12L, 4));

        spc = new ShapeContainer();
        shapegroup.getChildren().addItem(spc);

        options = new ShapeAtom();
        spc.getChildren().addItem(options);

        options.setShapeId(conversionLog.allocateShapeId(true));
        options.setHaveAnchor(true);
        options.setHaveShapeType(true);
        options.setShapeType(1);

        sp = new OfficeArtOptions();
        spc.getChildren().addItem(sp);
        sp.getProperties().add(new OfficeArtProperty(127, 327681L));
        sp.getProperties().add(new OfficeArtProperty(128, conversionLog.nextTextId()));
        sp.getProperties().add(new OfficeArtProperty(135, 2L));
        sp.getProperties().add(new OfficeArtProperty(385, 134217732L));
        sp.getProperties().add(new OfficeArtProperty(387, 134217728L));
        sp.getProperties().add(new OfficeArtProperty(447, 1114113L));
        sp.getProperties().add(new OfficeArtProperty(448, 134217729L));
        sp.getProperties().add(new OfficeArtProperty(511, 589825L));
        sp.getProperties().add(new OfficeArtProperty(513, 134217730L));

        sa = new ClientAnchor();
        spc.getChildren().addItem(sa);
        sa.setLeft(0);
        sa.setTop(5471);
        sa.setWidth(1872);
        sa.setHeight(288);

        pp = new ClientData();
        spc.getChildren().addItem(pp);

        pe = new PlaceholderAtom();
        pp.getChildren().addItem(pe);

        pe.setPosition(4);
        // The placeholder of type 9 pairs with a FooterMCAtom, as writeShape does for master
        // placeholders of type 9.
        pe.setPlaceholderType(9);
        pe.setSize(2);

        tbw = new ClientTextbox();
        spc.getChildren().addItem(tbw);

        TextRecordList textRecord2 = tbw.getTextRecord();
        TextHeaderAtom sai2 = new TextHeaderAtom(textRecord2);
        textRecord2.add(sai2);

        sai2.setValue(4);
        TextCharsAtom ps2 = new TextCharsAtom(textRecord2);
        textRecord2.add(ps2);

        ps2.setText("*");
        FooterMCAtom footers_atom = new FooterMCAtom(textRecord2);
        textRecord2.add(footers_atom);

        footers_atom.setPosition(0);

        spc = new ShapeContainer();
        shapegroup.getChildren().addItem(spc);

        options = new ShapeAtom();
        spc.getChildren().addItem(options);

        options.setShapeId(conversionLog.allocateShapeId(true));
        options.setHaveAnchor(true);
        options.setHaveShapeType(true);
        options.setShapeType(1);

        sp = new OfficeArtOptions();
        spc.getChildren().addItem(sp);
        sp.getProperties().add(new OfficeArtProperty(127, 327681L));
        sp.getProperties().add(new OfficeArtProperty(128, conversionLog.nextTextId()));
        sp.getProperties().add(new OfficeArtProperty(135, 2L));
        sp.getProperties().add(new OfficeArtProperty(385, 134217732L));
        sp.getProperties().add(new OfficeArtProperty(387, 134217728L));
        sp.getProperties().add(new OfficeArtProperty(447, 1114113L));
        sp.getProperties().add(new OfficeArtProperty(448, 134217729L));
        sp.getProperties().add(new OfficeArtProperty(511, 589825L));
        sp.getProperties().add(new OfficeArtProperty(513, 134217730L));

        sa = new ClientAnchor();
        spc.getChildren().addItem(sa);
        sa.setLeft(2447);
        sa.setTop(5471);
        sa.setWidth(1872);
        sa.setHeight(288);

        pp = new ClientData();
        spc.getChildren().addItem(pp);

        pe = new PlaceholderAtom();
        pp.getChildren().addItem(pe);

        pe.setPosition(5);
        // The placeholder of type 8 pairs with a SlideNumberMCAtom, as writeShape does for master
        // placeholders of type 8.
        pe.setPlaceholderType(8);
        pe.setSize(2);

        tbw = new ClientTextbox();
        spc.getChildren().addItem(tbw);

        TextRecordList textRecord3 = tbw.getTextRecord();
        TextHeaderAtom sai3 = new TextHeaderAtom(textRecord3);
        textRecord3.add(sai3);

        sai3.setValue(4);
        TextCharsAtom ps3 = new TextCharsAtom(textRecord3);
        textRecord3.add(ps3);

        ps3.setText("*");
        SlideNumberMCAtom slide_number_atom = new SlideNumberMCAtom(textRecord3);
        textRecord3.add(slide_number_atom);

        slide_number_atom.setPosition(0);

        // Eight fixed colours fill the notes master's colour scheme, added to the notes container
        // after the drawing.
        ColorSchemeAtom cm6 = new ColorSchemeAtom();
        container.getChildren().addItem(cm6);

        cm6.setColor(0, 16777215);
        cm6.setColor(1, 0);
        cm6.setColor(2, 8421504);
        cm6.setColor(3, 0);
        cm6.setColor(4, 14934203);
        cm6.setColor(5, 10040115);
        cm6.setColor(6, 10066176);
        cm6.setColor(7, 52377);

        conversionLog.setCurrentNotesContainer(null);
    }

    /**
     * Writes a slide's notes as a notes container and cross-links it with the slide container that
     * is current in the log: the slide atom gets the notes persist id, and the notes atom gets the
     * slide's persist id. It must therefore run while writeSlide still has that container set.
     * When no slide container is current, the notes atom refers to no slide and follows no master
     * settings.
     */
    private void writeNotesSlide(BaseSlide slide, IOverrideThemeManager manager) {
        NotesContainer container = new NotesContainer();
        conversionLog.setCurrentNotesContainer(container);

        PersistReference container_ref = conversionLog.getDocument().getPowerPointDocument().addNotes(container);

        SlideContainer slideContainer = ValueConverter.asType(conversionLog.getCurrentSlideContainer(),
                SlideContainer.class);

        if (slideContainer != null)
            slideContainer.getSlideAtom().setNotesIdRef(container_ref.getPersistId());

        NotesAtom notes_atom = new NotesAtom();
        container.getChildren().addItem(notes_atom);

        if (slideContainer != null) {
            notes_atom.setSlideIdRef(conversionLog.getPersistReference(slideContainer.getSlideKey()).getPersistId());
            // Follows the master background when the notes background type is -1, always follows
            // master objects, and follows the master scheme unless the theme manager overrides the
            // theme.
            notes_atom.setFollowMasterBackground(slide.getBackground().getType() == -1);
            notes_atom.setFollowMasterObjects(true);
            notes_atom.setFollowMasterScheme(!manager.isOverrideThemeEnabled());
        } else {
            notes_atom.setSlideIdRef(0L);
            notes_atom.setFollowMasterBackground(false);
            notes_atom.setFollowMasterObjects(false);
            notes_atom.setFollowMasterScheme(false);
        }

        // A NotesContainer makes writeShapeContext pass a null slide atom; together with the
        // current notes container set above, writeShape skips master linking and leaves
        // placeholders with position -1 out of the client data.
        writeShapeContext(slide, container);

        ColorSchemeHelper.writeColorScheme(((ThemeEffectiveData) manager.createThemeEffective()).getColorSchemeData(),
                container, false);

        writeComments(slide, container);

        conversionLog.setCurrentNotesContainer(null);
    }

    /**
     * Gives each image a 1-based blip index and a byte offset in the picture stream, adds the blip
     * to the document's pictures and collects a store entry; all entries are then appended to the
     * drawing group's blip store. Images already held by the log come first, then pending images
     * continue the numbering. Nothing happens when the presentation has no images.
     */
    private void writePictureData() {
        if (conversionLog.getPresentation().getImages().size() > 0) {
            long offset = 0L;
            List entries = new List<>();
            int blipIndex = 1;

            for (Iterator images = conversionLog.getImages().iterator(); images.hasNext();) {
                ImageEntry image = (ImageEntry) images.next();
                // createBlip receives the index this image will occupy, matching the blipIndex
                // counter.
                BlipRecord blip = image.createBlip(blipIndex);

                BlipStoreEntry entry = new BlipStoreEntry();
                entry.getHeader().setVersion((byte) 2);
                entry.getHeader().setInstance((short) blip.getBlipType());
                entry.setWin32Type((byte) blip.getBlipType());
                entry.setMacType((byte) blip.getBlipType());
                // The entry offset is the running total of earlier entry sizes, and each entry
                // size is the blip size plus 8. Example: blips of 1000 and 500 bytes give entries
                // of 1008 and 508 bytes at offsets 0 and 1008.
                entry.setOffset(offset);
                entry.setSize((blip.getSize() & 0xffffffffL) + 8L);
                entry.setTag(255);
                entry.setUid(blip.getUid().toByteArray());
                entry.setReferenceCount(image.getReferenceCount());

                Utilities.trace(StringHelper.concatAll("[+] Image #",
                        conversionLog.getDocument().getPictures().getItems().size(), " data will be added at [0x",
                        NumberFormatter.format(offset, "X4"), "] / Size: 0x",
                        NumberFormatter.format(entry.getSize(), "X4")));

                // Both terms are masked to unsigned 32-bit values before they are added.
                offset = (offset & 0xffffffffL) + (entry.getSize() & 0xffffffffL);
                conversionLog.getDocument().getPictures().add(blip);
                entries.addItem(entry);
                blipIndex++;
            }

            // Pending images continue both blipIndex and offset from where the first loop stopped.
            for (KeyValuePair pair : conversionLog.getPendingImages()) {
                PPImage key = (PPImage) pair.getKey();
                List value = (List) pair.getValue();

                // An image whose format is not recognised yields no blip and is skipped without
                // consuming an index, so the properties pointing at it are not updated.
                BlipRecord blip = createPictureRecord(key);
                if (blip == null)
                    continue;

                // every property that refers to this picture gets its blip index
                Iterator iterator = value.iterator();
                while (iterator.hasNext()) {
                    ((OfficeArtProperty) iterator.next()).setValue(blipIndex);
                }

                BlipStoreEntry entry = new BlipStoreEntry();
                entry.getHeader().setVersion((byte) 2);
                entry.getHeader().setInstance((short) blip.getBlipType());
                entry.setWin32Type((byte) blip.getBlipType());
                entry.setMacType((byte) blip.getBlipType());
                entry.setOffset(offset);
                entry.setSize((blip.getSize() & 0xffffffffL) + 8L);
                entry.setTag(255);
                entry.setUid(blip.getUid().toByteArray());
                // The reference count is the number of properties that point at this picture.
                entry.setReferenceCount(value.size());

                Utilities.trace(StringHelper.concatAll("[+] Image #",
                        conversionLog.getDocument().getPictures().getItems().size(), " data will be added at [0x",
                        NumberFormatter.format(offset, "X4"), "] / Size: 0x",
                        NumberFormatter.format(entry.getSize(), "X4")));

                offset = (offset & 0xffffffffL) + (entry.getSize() & 0xffffffffL);
                conversionLog.getDocument().getPictures().add(blip);
                entries.addItem(entry);
                blipIndex++;
            }

            // Entries are appended only when the pictures list is non-empty, and the store's
            // instance is then set to its child count.
            if (conversionLog.getDocument().getPictures().getItems().size() > 0) {
                BlipStore blipStore = conversionLog.getDocument().getPowerPointDocument().getDocumentContainer()
                        .getDrawingGroupContainer().getDrawingGroup().getBlipStore();

                for (int i = 0; i < entries.size(); i++) {
                    ((List) blipStore.getChildren()).addItem(entries.get_Item(i));
                }

                blipStore.getHeader().setInstance((short) blipStore.getChildren().size());
            }
        }
    }

    /**
     * Chooses a blip builder from the format detected in the image bytes and returns null for any
     * format number outside 0 to 8. Formats 1 and 2 are decoded to a Bitmap first; that read moves
     * the stream, so it is rewound to 0 before BitmapBlipFactory reads the raw bytes again.
     * Formats 0 and 3 to 8 go straight to BlipFactory.
     */
    private BlipRecord createPictureRecord(PPImage image) {
        BlipRecord blip = null;
        byte[] binaryData = image.getBinaryData();
        int imageFormat = ImageFormatDetector.detect(binaryData);
        MemoryStream stream = new MemoryStream(binaryData);
        switch (imageFormat) {
            case 0:
                blip = BlipFactory.fromStream(stream);
                break;
            case 1:
            case 2: {
                Bitmap bitmap = new Bitmap(stream);
                stream.setPosition(0L);
                blip = BitmapBlipFactory.fromImage(bitmap, stream);
                break;
            }
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                blip = BlipFactory.fromStream(stream);
                break;
            default:
                break;
        }
        return blip;
    }

    /**
     * Appends the drawing records to a master, slide or notes container and writes the slide's
     * shape tree into them. A master or slide container supplies the slide atom whose placeholder
     * slots writeShape fills, a notes container supplies null, and any other container type throws
     * InvalidOperationException. The drawing record becomes the log's current drawing before
     * shapes are written, and its id comes from the log's drawing count.
     */
    private void writeShapeContext(IBaseSlide slide, ContainerRecord container) {
        MainMasterContainer masterContainer = ValueConverter.asType(container, MainMasterContainer.class);
        SlideContainer slideContainer = ValueConverter.asType(container, SlideContainer.class);
        NotesContainer notesContainer = ValueConverter.asType(container, NotesContainer.class);

        SlideAtom slideAtom;
        if (masterContainer != null) {
            slideAtom = masterContainer.getSlideAtom();
        } else if (slideContainer != null) {
            slideAtom = slideContainer.getSlideAtom();
        } else {
            if (notesContainer == null) {
                throw new InvalidOperationException("MainMasterContainer or SlideContainer is needed.");
            }
            slideAtom = null;
        }

        PPDrawing ppDrawing = new PPDrawing();
        container.getChildren().addItem(ppDrawing);

        DrawingContainer drawingContainer = new DrawingContainer();
        ppDrawing.getChildren().addItem(drawingContainer);

        DrawingRecord drw = new DrawingRecord();
        drawingContainer.getChildren().addItem(drw);

        conversionLog.setCurrentDrawing(drw);
        drw.setDrawingId(ValueConverter.toUInt32(conversionLog.getDrawingCount(), 10));

        writeShapeGroup(slide, slide.getShapes(), drawingContainer, true, slideAtom);
    }

    /**
     * Writes one group level: a group container whose first shape stands for the group itself,
     * then each member in collection order, recursing into nested groups and handing tables to
     * TableSerializer. Top-level calls set the patriarch flag and add the slide background; nested
     * calls give the group atom its child coordinate box and add rotation and an anchor.
     * placeholderIndex counts placeholders in this call only and restarts at 0 in each nested
     * group.
     */
    private void writeShapeGroup(IBaseSlide slide, IShapeCollection collection, ContainerRecord parent, boolean topLevel,
                                 SlideAtom slideAtom) {
        GroupContainer group = new GroupContainer();
        parent.getChildren().addItem(group);

        ShapeContainer groupShape = new ShapeContainer();
        group.getChildren().addItem(groupShape);

        GroupShapeAtom groupAtom = new GroupShapeAtom();
        groupShape.getChildren().addItem(groupAtom);

        // setChild short-circuits on topLevel, so parentGroup is only dereferenced when writing a
        // nested group.
        GroupShape parentGroup = (GroupShape) collection.getParentGroup();

        ShapeAtom options = new ShapeAtom();
        groupShape.getChildren().addItem(options);

        // The group's own shape id is allocated before any member's id.
        options.setShapeId(conversionLog.allocateShapeId(true));
        options.setChild(!topLevel && parentGroup.isGrouped());
        options.setPatriarch(topLevel);
        options.setGroup(true);

        if (!topLevel) {
            // The group atom holds the child coordinate box converted from points by 12700 with
            // 0.5 added before the integer conversion; a child right edge of 100.5 pt gives
            // 1276350.5 before conversion.
            groupAtom.setLeft(ValueConverter.toInt(parentGroup.getGroupFrame().getChildLeft() * 12700.0 + 0.5, 14));
            groupAtom.setTop(ValueConverter.toInt(parentGroup.getGroupFrame().getChildTop() * 12700.0 + 0.5, 14));
            groupAtom.setRight(ValueConverter.toInt(parentGroup.getGroupFrame().getChildRight() * 12700.0 + 0.5, 14));
            groupAtom.setBottom(ValueConverter.toInt(parentGroup.getGroupFrame().getChildBottom() * 12700.0 + 0.5, 14));

            options.setHaveAnchor(true);

            OfficeArtOptions groupOptions = new OfficeArtOptions();
            groupShape.setOptions(groupOptions);

            float rotation = parentGroup.getGroupFrame().getRotation();
            // Rotations within 1e-6 of zero write no property. The group value is shifted first:
            // 270 becomes (270 + 180) % 360 - 180 = -90 and is stored as -90 << 16 = -5898240.
            if (MathHelper.abs(rotation) > 1e-06) {
                // rotation is stored as a 16.16 fixed-point value in the range [-180, 180)
                OfficeArtProperty rotationProperty = new OfficeArtProperty(4, false,
                        ValueConverter.toLong(Long.valueOf(ValueConverter.toLong(Long.valueOf(ValueConverter.toLong(Long.valueOf(ValueConverter.toLong(Long.valueOf(ValueConverter.toLong(Float.valueOf(rotation
                        + ValueConverter.toFloat(Integer.valueOf(180), 9)), 13)), 10)
                        % ValueConverter.toLong(Integer.valueOf(360), 9)), 10)
                        - ValueConverter.toLong(Integer.valueOf(180), 9)), 10) << 16), 10));
                groupOptions.getProperties().set(rotationProperty);
            }

            // A group nested in another grouped group gets a ChildAnchor in EMU taken from its
            // group frame; otherwise it gets a ClientAnchor with point values multiplied by 8.
            if (options.isChild()) {
                ChildAnchor childAnchor = new ChildAnchor();
                groupShape.getChildren().addItem(childAnchor);

                // For rotations in [45, 135) or [225, 315) the box is stored with width and height
                // swapped around the same centre, and the flips are swapped too. Example: x = 100,
                // width = 200, height = 100 gives left = 100 - (100 - 200) / 2 = 150 and width
                // 100, and top = y - 50 with height 200; the centre stays at x = 200.
                if (rotation >= 45.0F && rotation < 135.0F || rotation >= 225.0F && rotation < 315.0F) {
                    childAnchor.setLeft(ValueConverter.toInt((parentGroup.getGroupFrame().getX()
                            - (parentGroup.getGroupFrame().getHeight() - parentGroup.getGroupFrame().getWidth())
                            / ValueConverter.toDouble(2, 9)) * 12700.0 + 0.5, 14));
                    childAnchor.setTop(ValueConverter.toInt((parentGroup.getGroupFrame().getY()
                            - (parentGroup.getGroupFrame().getWidth() - parentGroup.getGroupFrame().getHeight())
                            / ValueConverter.toDouble(2, 9)) * 12700.0 + 0.5, 14));
                    childAnchor.setWidth(ValueConverter.toInt(parentGroup.getGroupFrame().getHeight() * 12700.0
                            + 0.5, 14));
                    childAnchor.setHeight(ValueConverter.toInt(parentGroup.getGroupFrame().getWidth() * 12700.0
                            + 0.5, 14));

                    groupShape.getShapeAtom().setFlipH(parentGroup.getGroupFrame().getFlipV() == 1);
                    groupShape.getShapeAtom().setFlipV(parentGroup.getGroupFrame().getFlipH() == 1);
                } else {
                    childAnchor.setLeft(ValueConverter.toInt(parentGroup.getGroupFrame().getX() * 12700.0
                            + 0.5, 14));
                    childAnchor.setTop(ValueConverter.toInt(parentGroup.getGroupFrame().getY() * 12700.0
                            + 0.5, 14));
                    childAnchor.setWidth(ValueConverter.toInt(parentGroup.getGroupFrame().getWidth() * 12700.0
                            + 0.5, 14));
                    childAnchor.setHeight(ValueConverter.toInt(parentGroup.getGroupFrame().getHeight() * 12700.0
                            + 0.5, 14));

                    groupShape.getShapeAtom().setFlipH(parentGroup.getGroupFrame().getFlipH() == 1);
                    groupShape.getShapeAtom().setFlipV(parentGroup.getGroupFrame().getFlipV() == 1);
                }
            } else {
                ClientAnchor clientAnchor = new ClientAnchor();
                groupShape.getChildren().addItem(clientAnchor);

                // Same swap as the child-anchor branch, but read from the group's own position and
                // size and scaled by 8: x = 100, width 200, height 100 gives 150 × 8 = 1200, plus
                // 0.5 before conversion.
                if (rotation >= 45.0F && rotation < 135.0F || rotation >= 225.0F && rotation < 315.0F) {
                    clientAnchor.setLeft(ValueConverter.toInt(ValueConverter.toDouble((parentGroup.getX()
                            - (parentGroup.getHeight() - parentGroup.getWidth())
                            / ValueConverter.toFloat(2, 9))
                            * ValueConverter.toFloat(8, 9), 13) + 0.5, 14));
                    clientAnchor.setTop(ValueConverter.toInt(ValueConverter.toDouble((parentGroup.getY()
                            - (parentGroup.getWidth() - parentGroup.getHeight())
                            / ValueConverter.toFloat(2, 9))
                            * ValueConverter.toFloat(8, 9), 13) + 0.5, 14));
                    clientAnchor.setWidth(ValueConverter.toInt(ValueConverter.toDouble(parentGroup.getHeight()
                            * ValueConverter.toFloat(8, 9), 13) + 0.5, 14));
                    clientAnchor.setHeight(ValueConverter.toInt(ValueConverter.toDouble(parentGroup.getWidth()
                            * ValueConverter.toFloat(8, 9), 13) + 0.5, 14));

                    groupShape.getShapeAtom().setFlipH(parentGroup.getGroupFrame().getFlipV() == 1);
                    groupShape.getShapeAtom().setFlipV(parentGroup.getGroupFrame().getFlipH() == 1);
                } else {
                    clientAnchor.setLeft(ValueConverter.toInt(ValueConverter.toDouble(parentGroup.getX()
                            * ValueConverter.toFloat(8, 9), 13) + 0.5, 14));
                    clientAnchor.setTop(ValueConverter.toInt(ValueConverter.toDouble(parentGroup.getY()
                            * ValueConverter.toFloat(8, 9), 13) + 0.5, 14));
                    clientAnchor.setWidth(ValueConverter.toInt(ValueConverter.toDouble(parentGroup.getWidth()
                            * ValueConverter.toFloat(8, 9), 13) + 0.5, 14));
                    clientAnchor.setHeight(ValueConverter.toInt(ValueConverter.toDouble(parentGroup.getHeight()
                            * ValueConverter.toFloat(8, 9), 13) + 0.5, 14));

                    groupShape.getShapeAtom().setFlipH(parentGroup.getGroupFrame().getFlipH() == 1);
                    groupShape.getShapeAtom().setFlipV(parentGroup.getGroupFrame().getFlipV() == 1);
                }
            }
        }

        // The background comes after the group shape and before the members, and consumes one
        // shape id whether or not it is written.
        if (topLevel) {
            writeSlideBackground(slide, (DrawingContainer) parent);
        }

        int placeholderIndex = 0;
        for (int i = 0; i < collection.size(); i++) {
            Shape shape = (Shape) collection.get_Item(i);
            if (ValueConverter.isInstance(shape, IGroupShape.class)) {
                // A nested group recurses with topLevel false, so its members are written with
                // isChild true and its placeholders count from 0 again.
                writeShapeGroup(slide, ValueConverter.asType(shape, IGroupShape.class).getShapes(), group,
                        false, slideAtom);
            } else if (ValueConverter.isInstance(shape, ITable.class)) {
                TableSerializer.write((Table) shape, group, conversionLog);
            } else {
                // On normal slides the placeholders of types 4, 5 and 6 are not written as shapes:
                // they set the date, slide-number and footer flags and texts on the current slide
                // container's headers/footers record and are skipped with continue, taking no
                // placeholder slot.
                if (ValueConverter.isInstance(shape.getSlide(), ISlide.class)
                        && shape.getPlaceholder() != null) {
                    switch (shape.getPlaceholder().getType()) {
                        case 4: {
                            HeadersFooters headersFooters = conversionLog.getCurrentSlideContainer().getHeadersFooters();
                            headersFooters.getHeadersFootersAtom().setDateVisible(true);
                            // The date placeholder must be an AutoShape; a first portion without a
                            // field counts as a user date, whose raw text is kept in the
                            // headers/footers record.
                            Trace.check(ValueConverter.isInstance(shape, AutoShape.class));
                            headersFooters.getHeadersFootersAtom()
                                    .setUserDate(((AutoShape) shape).getTextFrame().getParagraphs().get_Item(0)
                                            .getPortions().get_Item(0).getField() == null);
                            if (headersFooters.getHeadersFootersAtom().hasUserDate()) {
                                headersFooters.setUserDateText(((TextFrame) ((AutoShape) shape).getTextFrame()).getRawText());
                            }
                            continue;
                        }
                        case 5:
                            conversionLog.getCurrentSlideContainer().getHeadersFooters().getHeadersFootersAtom()
                                    .setSlideNumberVisible(true);
                            continue;
                        case 6: {
                            HeadersFooters headersFooters = conversionLog.getCurrentSlideContainer().getHeadersFooters();
                            headersFooters.getHeadersFootersAtom().setFooterVisible(true);
                            Trace.check(ValueConverter.isInstance(shape, AutoShape.class));
                            headersFooters.setFooterText(((TextFrame) ((AutoShape) shape).getTextFrame()).getRawText());
                            continue;
                        }
                        default:
                            break;
                    }
                }

                // The counter indexes the slide atom's 8 placeholder-type slots, so it is checked
                // before every placeholder.
                if (shape.getPlaceholder() != null && placeholderIndex > 7) {
                    // The ninth placeholder in one group arrives with placeholderIndex 8 and stops
                    // the save with PptException before anything is written for it.
                    throw new PptException("PPT presentaiton can't constains more than 8 placeholders in one slide.");
                }

                // Nested groups pass isChild true, so their members get child anchors in EMU;
                // top-level members get client anchors.
                writeShape(shape, group, slideAtom, placeholderIndex, !topLevel);

                // The index advances only after a placeholder is written, so shapes without
                // placeholders use no slot.
                if (shape.getPlaceholder() != null) {
                    placeholderIndex++;
                }
            }
        }

        // Runs once per group, nested groups included; the placeholder count so far is passed on
        // as writeShape's index.
        if (conversionLog.isEvaluation()) {
            writeEvaluationNotice(slide, group, slideAtom, placeholderIndex, topLevel);
        }
    }

    /**
     * Serializes one shape that is neither a group nor a table into a new shape container: atom
     * flags, option properties (picture, shape, text box, geometry, hidden, fill, line, effects,
     * 3D, rotation), an anchor, client data with OLE reference, hyperlink, placeholder and tags,
     * then the text. Effective fill and line data are preferred when available. The shape id is
     * allocated after the text is flushed, and slide placeholders are linked to a master shape of
     * matching type. The container is returned so callers can change its records afterwards.
     */
    private ShapeContainer writeShape(Shape shape, GroupContainer group, SlideAtom slideAtom, int placeholderIndex,
                                      boolean isChild) {
        TextFrameBuilder builder = new TextFrameBuilder(conversionLog);
        ShapeContainer container = builder.beginParagraph(group, false);
        container.setDirty(true);

        // writeText stays 1 except for notes placeholders whose notes type maps to 0; it decides
        // whether text is flushed and an id allocated near the end.
        int writeText = 1;
        AutoShape autoShape = ValueConverter.asType(shape, AutoShape.class);
        OleObjectFrame oleFrame = ValueConverter.asType(shape, OleObjectFrame.class);

        ShapeAtom options = new ShapeAtom();
        // OLE frames get header instance 75 and the have-shape-type flag before the atom is added
        // to the container.
        if (oleFrame != null) {
            options.getHeader().setInstance((short) 75);
            options.setHaveShapeType(true);
        }
        container.getChildren().addItem(options);

        options.setGroup(false);
        options.setChild(isChild);
        options.setPatriarch(false);
        options.setDeleted(false);
        options.setOleShape(oleFrame != null);
        options.setHaveMaster(false);
        options.setFlipH(shape.getFrame().getFlipH() == 1);
        options.setFlipV(shape.getFrame().getFlipV() == 1);
        options.setConnector(ValueConverter.isInstance(shape, IConnector.class));
        options.setHaveAnchor(true);
        options.setBackground(false);

        // Geometry shapes map their type through toLegacyShapeType; a result of 0 clears the
        // have-shape-type flag, and type -1 maps to 1 but also leaves the flag false.
        GeometryShape geometryShape = ValueConverter.asType(shape, GeometryShape.class);
        if (geometryShape != null) {
            int legacyShapeType = toLegacyShapeType(geometryShape.getShapeType());
            if (legacyShapeType != 0) {
                options.setShapeType(legacyShapeType);
                options.setHaveShapeType(geometryShape.getShapeType() != -1);
            } else {
                options.setHaveShapeType(false);
            }
        }

        OfficeArtOptions shapeOptions = builder.getOptions();
        // Property 127 is set first with a fixed value; the serializers below share the same
        // options object and add their own properties to it.
        shapeOptions.getProperties()
                .set(new OfficeArtProperty(127, ValueConverter.toLong(Integer.valueOf(262144), 9)));

        TertiaryOptions tertiaryOptions = builder.getTertiaryOptions();

        writePictureProperties(shape, shapeOptions, tertiaryOptions);
        ShapePropertiesSerializer.write(shape, shapeOptions);

        if (autoShape != null && autoShape.getTextFrame() != null) {
            TextBoxPropertiesSerializer.write(autoShape, shapeOptions, conversionLog);
        }

        writeGeometry(shape, shapeOptions, tertiaryOptions);

        if (shape.getHidden()) {
            GroupShapeBooleanProperties hiddenProperties = new GroupShapeBooleanProperties();
            shapeOptions.getProperties().set(hiddenProperties);
            hiddenProperties.setUseHidden(true);
            hiddenProperties.setHidden(true);
        }

        // When effective fill data exists it is copied into a fresh FillFormat so the effective
        // values are written rather than the shape's local format; the same rule applies to the
        // line format below.
        FillFormatEffectiveData fillData = shape.getFillFormatEffective();
        FillFormat fillFormat;
        if (fillData != null) {
            fillFormat = new FillFormat(shape);
            fillFormat.applyEffectiveData(fillData);
        } else {
            fillFormat = (FillFormat) shape.getFillFormat();
        }

        FillFormatSerialization.writeFillFormat(fillFormat, shapeOptions, tertiaryOptions, conversionLog);

        LineFormatEffectiveData lineData = shape.getLineFormatEffective();
        LineFormat lineFormat;
        if (lineData != null) {
            lineFormat = new LineFormat(shape);
            lineFormat.applyEffectiveData(lineData);
        } else {
            lineFormat = (LineFormat) shape.getLineFormat();
        }

        // The line shape kind is -1 for shapes that are not geometry shapes; a null line format
        // writes no line properties at all.
        byte lineShapeKind = geometryShape != null
                ? ColorComponentSplitter.getLineShapeKind(geometryShape.getShapeType()) : (byte) -1;
        if (lineFormat != null) {
            LineFormatSerializer.write(lineFormat, container, lineShapeKind, conversionLog);
        }

        EffectFormatSerializer.write(shape.getEffectFormat(), shapeOptions, tertiaryOptions, conversionLog);
        ThreeDFormatSerializer.write(shape.getThreeDFormat(), shapeOptions, tertiaryOptions, conversionLog);

        // Only the shape's effective frame rotation is used, reduced modulo 360 without the shift
        // groups apply: 30 degrees gives 30 << 16 = 1966080, and -30 stays -30 because Java's
        // remainder keeps the sign, giving -1966080.
        if (MathHelper.abs(shape.getEffectiveFrame().getRotation()) > 1e-06) {
            // rotation is stored as a 16.16 fixed-point value
            OfficeArtProperty rotationProperty = new OfficeArtProperty(4, false,
                    ValueConverter.toLong(Long.valueOf(ValueConverter.toLong(Long.valueOf(ValueConverter.toLong(Long.valueOf(ValueConverter.toLong(Float.valueOf(shape.getEffectiveFrame()
                    .getRotation()), 13)), 10) % ValueConverter.toLong(Integer.valueOf(360), 9)),
                    10) << 16), 10));
            shapeOptions.getProperties().set(rotationProperty);
        }

        // Child shapes take EMU values from the effective frame, while top-level shapes take the
        // frame's position and the shape's width and height multiplied by 8, each with 0.5 added
        // before conversion; x = 72 pt gives 914400.5 as a child value and 576.5 as a client
        // value.
        if (isChild) {
            ChildAnchor childAnchor = new ChildAnchor();
            container.getChildren().addItem(childAnchor);
            childAnchor.setLeft(ValueConverter.toInt(shape.getEffectiveFrame().getX() * 12700.0 + 0.5, 14));
            childAnchor.setTop(ValueConverter.toInt(shape.getEffectiveFrame().getY() * 12700.0 + 0.5, 14));
            childAnchor.setHeight(ValueConverter.toInt(shape.getEffectiveFrame().getHeight() * 12700.0 + 0.5, 14));
            childAnchor.setWidth(ValueConverter.toInt(shape.getEffectiveFrame().getWidth() * 12700.0 + 0.5, 14));
        } else {
            ClientAnchor clientAnchor = new ClientAnchor();
            container.getChildren().addItem(clientAnchor);
            clientAnchor.setLeft(ValueConverter.toInt(ValueConverter.toDouble(shape.getFrame()
                    .getX() * ValueConverter.toFloat(8, 9), 13) + 0.5, 14));
            clientAnchor.setTop(ValueConverter.toInt(ValueConverter.toDouble(shape.getFrame()
                    .getY() * ValueConverter.toFloat(8, 9), 13) + 0.5, 14));
            clientAnchor.setHeight(ValueConverter.toInt(ValueConverter.toDouble(shape.getHeight()
                    * ValueConverter.toFloat(8, 9), 13) + 0.5, 14));
            clientAnchor.setWidth(ValueConverter.toInt(ValueConverter.toDouble(shape.getWidth()
                    * ValueConverter.toFloat(8, 9), 13) + 0.5, 14));
        }

        // The builder's client data is kept for the placeholder lookup and the tags written
        // further down.
        ClientData clientData = builder.getClientData();

        if (oleFrame != null) {
            ExObjRefAtom objectReference = new ExObjRefAtom();
            container.getClientData().getChildren().addItem(objectReference);
            // OLE frames add an object reference whose id OleObjectSerializer creates through the
            // log.
            objectReference.setExObjId(OleObjectSerializer.createObjectId(oleFrame, conversionLog));
        }

        if (shape.getHyperlinkClick() != null) {
            HyperlinkSerializer.write(shape.getHyperlinkClick(), container, conversionLog);
        }

        // The placeholder position is the running index only on master slides; on every other
        // slide it is -1.
        if (shape.getPlaceholder() != null) {
            PlaceholderAtom placeholder = new PlaceholderAtom();
            if (shape.getSlide() instanceof IMasterSlide) {
                placeholder.setPosition(placeholderIndex);
            } else {
                placeholder.setPosition(-1);
            }

            placeholder.setSize(shape.getPlaceholder().getSize());

            // Non-master slides enter this branch unless they are layouts of type 0; inside it
            // only normal slides and notes slides set a placeholder type. Masters and type-0
            // layouts use the master mapping in the else branch.
            if (!ValueConverter.isInstance(shape.getSlide(), IMasterSlide.class)
                    && (!ValueConverter.isInstance(shape.getSlide(), ILayoutSlide.class)
                    || ((ILayoutSlide) shape.getSlide()).getLayoutType() != 0)) {
                if (ValueConverter.isInstance(shape.getSlide(), ISlide.class)) {
                    placeholder.setPlaceholderType(ColorComponentSplitter.toSlidePlaceholderType(
                            shape.getPlaceholder().getType(), shape.getPlaceholder().getOrientation()));
                    if (autoShape != null) {
                        builder.writeTextFrame(autoShape.getTextFrame(), null,
                                toLegacyPlaceholderType(placeholder.getPlaceholderType(), placeholder.getSize()));
                    }
                } else if (ValueConverter.isInstance(shape.getSlide(), INotesSlide.class)) {
                    // A notes placeholder whose type maps to 0 switches text off: no type is set,
                    // no text is flushed and no shape id is allocated below.
                    if (ColorComponentSplitter.toNotesPlaceholderType(shape.getPlaceholder().getType()) == 0) {
                        writeText = 0;
                    }

                    if (writeText != 0) {
                        placeholder.setPlaceholderType(
                                ColorComponentSplitter.toNotesPlaceholderType(shape.getPlaceholder().getType()));
                        if (autoShape != null) {
                            builder.writeTextFrame(autoShape.getTextFrame(), null,
                                    toLegacyPlaceholderType(placeholder.getPlaceholderType(), placeholder.getSize()));
                        }
                    }
                }
            } else {
                placeholder.setPlaceholderType(
                        ColorComponentSplitter.toMasterPlaceholderType(shape.getPlaceholder().getType()));
                // On masters, placeholder types 7, 8 and 9 are written as a single "*" plus a
                // meta-character atom (7 date/time, 8 slide number, 9 footer) instead of their
                // real text; every other type writes the shape's text frame.
                if (placeholder.getPlaceholderType() != 7 && placeholder.getPlaceholderType() != 9
                        && placeholder.getPlaceholderType() != 8) {
                    if (autoShape != null) {
                        builder.writeTextFrame(autoShape.getTextFrame(), null,
                                toLegacyPlaceholderType(placeholder.getPlaceholderType(), placeholder.getSize()));
                    }
                } else {
                    TextFrame textFrame;
                    // The shape's own text frame is reused when present, so its raw text becomes
                    // "*" in the model as well; otherwise a new frame is created for the slide.
                    if (autoShape != null && autoShape.getTextFrame() != null) {
                        textFrame = (TextFrame) autoShape.getTextFrame();
                    } else {
                        textFrame = new TextFrame(shape.getSlide());
                    }

                    textFrame.setRawText("*");

                    TextRecordList textRecords = container.getClientTextbox().getTextRecord();
                    switch (placeholder.getPlaceholderType()) {
                        case 7:
                            textRecords.getItems().add(new DateTimeMCAtom(textRecords));
                            break;
                        case 8:
                            textRecords.getItems().add(new SlideNumberMCAtom(textRecords));
                            break;
                        case 9:
                            textRecords.getItems().add(new FooterMCAtom(textRecords));
                            break;
                        default:
                            // The three types admitted to this branch are all handled above, so
                            // this default only marks an impossible state through
                            // Trace.failWithMessage.
                            Trace.failWithMessage("");
                            break;
                    }

                    builder.writeTextFrame(textFrame, (TextRuler) null,
                            toLegacyPlaceholderType(placeholder.getPlaceholderType(), placeholder.getSize()));
                }
            }

            // The atom is added to client data when its type is non-zero, except that a position
            // of -1 with no slide atom, as for notes shapes, is never added.
            int addPlaceholder = placeholder.getPlaceholderType() != 0 ? 1 : 0;
            if (placeholder.getPosition() == -1 && slideAtom == null) {
                addPlaceholder = 0;
            }

            if (addPlaceholder != 0) {
                container.getClientData().getChildren().addItem(placeholder);
            }

            // With a slide atom, its slot at placeholderIndex records the type; writeSlide later
            // resets all eight slots of a slide's atom to 0, and writeMasterAtom rewrites slots 0
            // to 4 of a master's atom.
            if (slideAtom != null) {
                slideAtom.getPlaceholderTypes()[placeholderIndex] = placeholder.getPlaceholderType();
                Utilities.trace(StringHelper.concatAll("[+] Placeholder №",
                        placeholderIndex, " set to ",
                        EnumBase.getName(PptPlaceholderType.class,
                                slideAtom.getPlaceholderTypes()[placeholderIndex])));
            }

            // Property 511 is treated as line style flags and created if absent; the line flag
            // ends up true for every placeholder type except 13.
            LineStyleBooleanProperties lineProperties = ValueConverter.asType(shapeOptions.getProperties().get(511),
                    LineStyleBooleanProperties.class);
            if (lineProperties == null) {
                shapeOptions.getProperties().add(lineProperties = new LineStyleBooleanProperties());
            }

            lineProperties.setLineFlag(false);
            if (placeholder.getPlaceholderType() != 13) {
                lineProperties.setLineFlag(true);
            }
        }

        // Tags are written after the placeholder so they share the builder's client data with it.
        writeShapeTags(shape, clientData);

        // Auto shapes that are not placeholders write their text frame with text type 4.
        if (autoShape != null && shape.getPlaceholder() == null) {
            builder.writeTextFrame(autoShape.getTextFrame(), null, 4);
        }

        // Text and interactive records are flushed before the id is allocated; when writeText is 0
        // neither happens and the atom keeps the id it was constructed with.
        if (writeText != 0) {
            builder.flushText();
            builder.flushInteractive();
            options.setShapeId(conversionLog.allocateShapeId(true));
        }

        // Master linking needs a slide container that is not a layout, no current notes container,
        // and a placeholder atom in client data.
        PlaceholderAtom placeholderAtom = clientData.getPlaceholderAtom();
        SlideContainer slideContainer = ValueConverter.asType(conversionLog.getCurrentSlideContainer(),
                SlideContainer.class);

        // link the placeholder to the matching shape of its master
        if (slideContainer != null && slideContainer.getSlideAtom().getGeometry() != 2
                && conversionLog.getCurrentNotesContainer() == null && placeholderAtom != null) {
            // The master is the main master whose id equals the slide atom's master reference;
            // without such a master nothing is linked.
            MainMasterContainer master = null;
            for (Iterator masters = conversionLog.getDocument().getPowerPointDocument().getMainMasters().iterator(); masters.hasNext();) {
                MainMasterContainer candidate = (MainMasterContainer) masters.next();
                if (candidate.getMasterId() == slideContainer.getSlideAtom().getMasterIdRef()) {
                    master = candidate;
                    break;
                }
            }

            // The labeled block lets the search leave without linking when no master shape
            // matches; the first shape container (record type 61444) whose placeholder type equals
            // toPlaceholderId of this placeholder's type wins. Example: a slide placeholder of
            // type 14 looks for a master placeholder of type 2.
            masterLookup: {
                if (master != null) {
                    Iterator iterator = ContainerRecord.findRecords(master.getDrawing().getShapeRecords(), 61444).iterator();
                    ShapeContainer masterShape;
                    do {
                        if (!iterator.hasNext()) {
                            break masterLookup;
                        }
                        masterShape = (ShapeContainer) (PptRecord) iterator.next();
                    } while (masterShape.getClientData() == null || masterShape.getClientData().getPlaceholderAtom() == null
                            || masterShape.getClientData().getPlaceholderAtom().getPlaceholderType()
                            != toPlaceholderId(placeholderAtom.getPlaceholderType()));

                    // A linked shape drops its own shape type and stores the master shape's id in
                    // property 769.
                    options.setHaveMaster(true);
                    options.setHaveShapeType(false);
                    OfficeArtProperty masterProperty = new OfficeArtProperty(769, masterShape.getShapeAtom().getShapeId());
                    shapeOptions.getProperties().add(masterProperty);
                }
            }
        }

        // Closing the builder is the last step, after every record and property above has been
        // added through it.
        builder.close();
        return container;
    }

    /**
     * Picture frames use their picture format and OLE frames their substitute picture; other
     * shapes, or a null format, add nothing. After PictureFormatSerializer writes the picture, a
     * PictureBooleanProperties record with its default flags is set in the options.
     */
    private void writePictureProperties(IShape shape, OfficeArtOptions options, TertiaryOptions tertiaryOptions) {
        Object o = null;
        PictureFrame pictureFrame = ValueConverter.asType(shape, PictureFrame.class);
        PictureFillFormat pictureFormat;
        if (pictureFrame == null) {
            OleObjectFrame oleFrame = ValueConverter.asType(shape, OleObjectFrame.class);
            if (oleFrame == null) {
                return;
            }
            pictureFormat = oleFrame.substitutePicture;
        } else {
            pictureFormat = (PictureFillFormat) pictureFrame.getPictureFormat();
        }

        if (pictureFormat == null) {
            return;
        }

        PictureFormatSerializer.write(pictureFormat, options, conversionLog);

        PictureBooleanProperties pictureProperties = new PictureBooleanProperties();
        options.getProperties().set(pictureProperties);
    }

    /**
     * Writes a prog-tags list only when unique ids are preserved or the shape has custom tags. The
     * unique id, formatted with the invariant culture, comes first under the name AS_UNIQUEID;
     * each custom tag follows in the order getNamesOfTags returns, as a container holding a name
     * record with instance 0 and a value record with instance 1.
     */
    private void writeShapeTags(Shape shape, ClientData clientData) {
        if (!conversionLog.getPresentation().isUniqueIdsPreserved() && shape.getCustomData().getTags().size() == 0) {
            return;
        }

        ProgTagsList tags = new ProgTagsList();
        clientData.setProgTags(tags);

        if (conversionLog.getPresentation().isUniqueIdsPreserved()) {
            StringTagContainer tag = new StringTagContainer();
            tags.getChildren().addItem(tag);

            TypeB tagName = new TypeB("AS_UNIQUEID", (short) 0);
            tag.getChildren().addItem(tagName);

            TypeB tagValue = new TypeB(NumberFormatter.formatWithCulture(shape.getUniqueId(),
                    CultureInfo.getInvariantCulture()), (short) 1);
            tag.getChildren().addItem(tagValue);
        }

        String[] namesOfTags = shape.getCustomData().getTags().getNamesOfTags();
        for (int i = 0; i < ArrayHelper.wrap(namesOfTags).getLength(); i++) {
            StringTagContainer tag = new StringTagContainer();
            tags.getChildren().addItem(tag);

            TypeB tagName = new TypeB(namesOfTags[i], (short) 0);
            tag.getChildren().addItem(tagName);

            TypeB tagValue = new TypeB(shape.getCustomData().getTags()
                    .get_Item(namesOfTags[i]), (short) 1);
            tag.getChildren().addItem(tagValue);
        }
    }

    /**
     * Writes adjustment values for every geometry shape and, when toLegacyShapeType gives 0, a
     * path description as well. All paths are flattened into one vertex list and one segment list,
     * and the coordinate box's right and bottom become the largest path width, height or end point
     * seen.
     */
    private void writeGeometry(IShape shape, OfficeArtOptions options, TertiaryOptions tertiaryOptions) {
        GeometryShape geometryShape = ValueConverter.asType(shape, GeometryShape.class);
        if (geometryShape == null) {
            return;
        }

        // The geometry flags record 383 is created when missing and removed at the end when its
        // flags are zero; nothing in between changes it, so it stays only if it already carried
        // flags.
        GeometryBooleanProperties geometryProperties = (GeometryBooleanProperties) options.getProperties().get(383);
        if (geometryProperties == null) {
            options.getProperties().add(geometryProperties = new GeometryBooleanProperties());
        }

        // shapes without a legacy preset are written as custom geometry
        if (toLegacyShapeType(geometryShape.getShapeType()) == 0) {
            // The path box starts at 0, 0, 21600, 21600 with fixed path kind 4; right and bottom
            // are replaced below when the paths give a non-zero extent.
            OfficeArtProperty geoLeft = new OfficeArtProperty(320, 0L);
            options.getProperties().set(geoLeft);
            OfficeArtProperty geoTop = new OfficeArtProperty(321, 0L);
            options.getProperties().set(geoTop);
            OfficeArtProperty geoRight = new OfficeArtProperty(322, 21600L);
            options.getProperties().set(geoRight);
            OfficeArtProperty geoBottom = new OfficeArtProperty(323, 21600L);
            options.getProperties().set(geoBottom);
            OfficeArtProperty shapePath = new OfficeArtProperty(324, 4L);
            options.getProperties().set(shapePath);

            GeometryPath[] paths = geometryShape.getGeometry().getPathData().getPaths();
            int maxX = 0;
            int maxY = 0;
            List points = new List<>();
            List segments = new List<>();

            // lastPoint tracks the current end point across commands and across paths; the arc
            // command needs it to find its centre.
            if (paths != null) {
                PathPoint lastPoint = new PathPoint(0, 0);
                for (int pathIndex = 0; pathIndex < paths.length; pathIndex++) {
                    GeometryPath path = paths[pathIndex];
                    if (path.getWidth() > maxX) {
                        maxX = (int) path.getWidth();
                    }

                    if (path.getHeight() > maxY) {
                        maxY = (int) path.getHeight();
                    }

                    long[] arguments = path.getArguments();
                    int argIndex = 0;
                    // Arguments are consumed in order: commands 1 and 2 read two values, 3 and 4
                    // read four, 5 reads six and 0 reads none; an unknown command reads and writes
                    // nothing, which would shift the arguments for the rest of the path.
                    for (int commandIndex = 0; commandIndex < path.getCommands().length; commandIndex++) {
                        switch (path.getCommands()[commandIndex]) {
                            // Command 0 adds a segment without points.
                            case 0:
                                segments.addItem(new SegmentInfo(3, (byte) 1));
                                break;
                            // Command 1 adds a point under segment type 2 and command 2 one under
                            // segment type 0; both update the extent from the new point.
                            case 1: {
                                int x = (int) arguments[argIndex];
                                int y = (int) arguments[argIndex + 1];
                                argIndex += 2;
                                segments.addItem(new SegmentInfo(2, (byte) 0));
                                lastPoint = new PathPoint(x, y);
                                points.addItem(lastPoint);
                                if (lastPoint.getX() > maxX) {
                                    maxX = lastPoint.getX();
                                }

                                if (lastPoint.getY() > maxY) {
                                    maxY = lastPoint.getY();
                                }
                                break;
                            }
                            case 2: {
                                int x = (int) arguments[argIndex];
                                int y = (int) arguments[argIndex + 1];
                                argIndex += 2;
                                segments.addItem(new SegmentInfo(0, (byte) 1));
                                lastPoint = new PathPoint(x, y);
                                points.addItem(lastPoint);
                                if (lastPoint.getX() > maxX) {
                                    maxX = lastPoint.getX();
                                }

                                if (lastPoint.getY() > maxY) {
                                    maxY = lastPoint.getY();
                                }
                                break;
                            }
                            // Arc: angles arrive in 60000ths of a degree and are truncated to
                            // whole degrees. The centre is found by stepping back from the current
                            // point by the start angle on the ellipse. Example: current point
                            // (100, 50), radii 50 and 50, start 0, sweep 5400000 (90 degrees)
                            // gives centre (50, 50), box (0, 0)-(100, 100), start (100, 50) and
                            // end (50, 100).
                            case 3: {
                                int radiusX = ValueConverter.toInt(arguments[argIndex], 11);
                                int radiusY = ValueConverter.toInt(arguments[argIndex + 1], 11);
                                int startAngle = ValueConverter.toInt(arguments[argIndex + 2]
                                        / ValueConverter.toLongValue(60000, 9), 11);
                                int sweepAngle = ValueConverter.toInt(arguments[argIndex + 3]
                                        / ValueConverter.toLongValue(60000, 9), 11);
                                int endAngle = startAngle + sweepAngle;
                                argIndex += 4;

                                int centerX = ValueConverter.toInt(ValueConverter.toDouble(lastPoint.getX(), 9)
                                        - MathHelper.cos(ValueConverter.toDouble(startAngle, 9) * 3.141592653589793
                                        / ValueConverter.toDouble(180, 9))
                                        * ValueConverter.toDouble(radiusX, 9), 14);
                                int centerY = ValueConverter.toInt(ValueConverter.toDouble(lastPoint.getY(), 9)
                                        - MathHelper.sin(ValueConverter.toDouble(startAngle, 9) * 3.141592653589793
                                        / ValueConverter.toDouble(180, 9))
                                        * ValueConverter.toDouble(radiusY, 9), 14);

                                int left = centerX - radiusX;
                                int top = centerY - radiusY;
                                int right = centerX + radiusX;
                                int bottom = centerY + radiusY;

                                int startOffsetX = ValueConverter.toInt(MathHelper.cos(ValueConverter.toDouble(startAngle, 9)
                                        * 3.141592653589793 / ValueConverter.toDouble(180, 9))
                                        * ValueConverter.toDouble(radiusX, 9), 14);
                                int startOffsetY = ValueConverter.toInt(MathHelper.sin(ValueConverter.toDouble(startAngle, 9)
                                        * 3.141592653589793 / ValueConverter.toDouble(180, 9))
                                        * ValueConverter.toDouble(radiusY, 9), 14);
                                int endOffsetX = ValueConverter.toInt(MathHelper.cos(ValueConverter.toDouble(endAngle, 9)
                                        * 3.141592653589793 / ValueConverter.toDouble(180, 9))
                                        * ValueConverter.toDouble(radiusX, 9), 14);
                                int endOffsetY = ValueConverter.toInt(MathHelper.sin(ValueConverter.toDouble(endAngle, 9)
                                        * 3.141592653589793 / ValueConverter.toDouble(180, 9))
                                        * ValueConverter.toDouble(radiusY, 9), 14);

                                // The escape segment records the arc's direction, 3 for a negative
                                // sweep and 5 otherwise, and each arc adds four points: the two
                                // box corners, the start point and the end point.
                                if (sweepAngle < 0) {
                                    segments.addItem(new EscapeSegmentInfo(5, 3, ValueConverter.toByte(4, 9)));
                                } else {
                                    segments.addItem(new EscapeSegmentInfo(5, 5, ValueConverter.toByte(4, 9)));
                                }

                                points.addItem(new PathPoint(left, top));
                                points.addItem(new PathPoint(right, bottom));
                                points.addItem(new PathPoint(centerX + startOffsetX, centerY + startOffsetY));
                                lastPoint = new PathPoint(centerX + endOffsetX, centerY + endOffsetY);
                                points.addItem(lastPoint);
                                if (lastPoint.getX() > maxX) {
                                    maxX = lastPoint.getX();
                                }

                                if (lastPoint.getY() > maxY) {
                                    maxY = lastPoint.getY();
                                }
                                break;
                            }
                            // Command 4 adds one control point and an end point under a single
                            // escape segment.
                            case 4: {
                                int controlX = (int) arguments[argIndex];
                                int controlY = (int) arguments[argIndex + 1];
                                int x = (int) arguments[argIndex + 2];
                                int y = (int) arguments[argIndex + 3];
                                argIndex += 4;
                                segments.addItem(new EscapeSegmentInfo(5, 9, (byte) 1));
                                points.addItem(new PathPoint(controlX, controlY));
                                lastPoint = new PathPoint(x, y);
                                points.addItem(lastPoint);
                                if (lastPoint.getX() > maxX) {
                                    maxX = lastPoint.getX();
                                }

                                if (lastPoint.getY() > maxY) {
                                    maxY = lastPoint.getY();
                                }
                                break;
                            }
                            // Command 5 adds two control points and an end point under one segment
                            // of type 1.
                            case 5: {
                                int control1X = (int) arguments[argIndex];
                                int control1Y = (int) arguments[argIndex + 1];
                                int control2X = (int) arguments[argIndex + 2];
                                int control2Y = (int) arguments[argIndex + 3];
                                int x = (int) arguments[argIndex + 4];
                                int y = (int) arguments[argIndex + 5];
                                argIndex += 6;
                                segments.addItem(new SegmentInfo(1, (byte) 1));
                                points.addItem(new PathPoint(control1X, control1Y));
                                points.addItem(new PathPoint(control2X, control2Y));
                                lastPoint = new PathPoint(x, y);
                                points.addItem(lastPoint);
                                if (lastPoint.getX() > maxX) {
                                    maxX = lastPoint.getX();
                                }

                                if (lastPoint.getY() > maxY) {
                                    maxY = lastPoint.getY();
                                }
                                break;
                            }
                            default:
                                break;
                        }
                    }
                }
            }

            // Right and bottom of the box are replaced only when an extent was found; paths with
            // no size and no points keep 21600.
            if (maxX != 0) {
                options.getProperties().set(new OfficeArtProperty(322, false, maxX));
            }

            if (maxY != 0) {
                options.getProperties().set(new OfficeArtProperty(323, false, maxY));
            }

            if (points.size() > 0) {
                // Vertices are stored as a complex property with 8 bytes per point, in the order
                // they were collected.
                ComplexProperty vertices = new ComplexProperty(325, points.size(), 8);
                options.getProperties().set(vertices);
                for (int i = 0; i < points.size(); i++) {
                    vertices.setElement(i, ((PathPoint) points.get_Item(i)).toByteArray());
                }
            }

            if (segments.size() > 0) {
                // A segment of type 4 is appended unless the list already ends with one, so the
                // list always ends with type 4; each segment takes 2 bytes.
                if (((SegmentInfo) segments.get_Item(segments.size() - 1)).getSegmentType() != 4) {
                    segments.addItem(new SegmentInfo(4, (byte) 0));
                }

                ComplexProperty segmentInfo = new ComplexProperty(326, segments.size(), 2);
                options.getProperties().set(segmentInfo);
                for (int i = 0; i < segments.size(); i++) {
                    segmentInfo.setElement(i, ((SegmentInfo) segments.get_Item(i)).toByteArray());
                }
            }
        }

        // Adjustments are converted using the frame size and written to consecutive ids from 327,
        // so three values fill 327, 328 and 329.
        int[] adjustValues = ColorComponentSplitter.convertAdjustValues(geometryShape.getGeometry().getAdjustments(),
                geometryShape.getGeometry().getGuides(), geometryShape.getFrame().getWidth(),
                geometryShape.getFrame().getHeight());
        for (int i = 0; i < adjustValues.length; i++) {
            OfficeArtProperty adjustProperty = new OfficeArtProperty(327 + i, adjustValues[i]);
            options.getProperties().set(adjustProperty);
        }

        if ((geometryProperties.getFlags() & 0xffffffffL) == 0L) {
            options.getProperties().remove(383);
        }
    }

    /**
     * Writes slides in presentation order; writeSlide relies on writeMasters having already filled
     * the layout id map and the master containers.
     */
    private void writeSlides() {
        for (int i = 0; i < conversionLog.getPresentation().getSlides().size(); i++) {
            writeSlide((Slide) conversionLog.getPresentation().getSlides().get_Item(i));
        }
    }

    /**
     * For each pair of tag container and slide gathered in the log, looks up the slide's persist
     * id and adds two name records numbered by that id minus 256 plus one. Example: persist id 258
     * gives "Slide 3" with instance 0 and "258,3,Slide 3" with instance 3. It depends on
     * writeSlides having filled the slide id map.
     */
    private void writeSlideNames() {
        for (KeyValuePair item : conversionLog.getSlideNameTags()) {
            long slide_id = (Long) ((Dictionary) conversionLog
                    .getSlideIds()).get_Item(item.getValue());

            ((TagContainer) item.getKey()).getChildren()
                    .addItem(new TypeB(StringHelper.concatAll("Slide ", (slide_id & 0xffffffffL) - 256L + 1L),
                            (short) 0));
            ((TagContainer) item.getKey()).getChildren()
                    .addItem(new TypeB(StringHelper.concatAll(slide_id & 0xffffffffL, ",",
                            (slide_id & 0xffffffffL) - 256L + 1L, ",Slide ",
                            (slide_id & 0xffffffffL) - 256L + 1L), (short) 3));
        }
    }

    /**
     * Resets the log's current text styles to null, then sets them to the array stored for this
     * master; a master with no stored styles leaves them null for the shapes written next.
     */
    private void bindMasterContainer(IMasterSlide master) {
        conversionLog.setCurrentTextStyles(null);

        if (conversionLog.getMasterTextStyles().containsKey(master))
            conversionLog.setCurrentTextStyles((TextMasterStyleAtom[]) conversionLog.getMasterTextStyles()
                    .get_Item(master));
    }

    /**
     * Writes one slide and its notes while the slide container is current in the log. The atom
     * refers to the layout's persist id when the layout was written and to the effective master's
     * id otherwise. After the shapes, the atom gets geometry 16 and all eight placeholder slots
     * are cleared, overriding what writeShape recorded. Notes are written before the current
     * container is cleared because writeNotesSlide reads it.
     */
    private void writeSlide(Slide o) {
        SlideContainer sc = new SlideContainer();

        PersistReference container_ref = conversionLog
                .getDocument().getPowerPointDocument().addSlide(sc, o.getExtraDataRaw().getId());

        // The persist id is recorded per slide for writeSlideNames.
        conversionLog.getSlideIds().addItem(o, Long.valueOf(container_ref.getPersistId()));

        conversionLog.setCurrentSlideContainer(sc);

        container_ref.setSlideIdentifier(o.getExtraData().getSlideIdentifier());

        SlideAtom container_atom = sc.getSlideAtom();

        Utilities.trace("[o] Updating SlideAtom for SlideContainer, befor slide content serialization");
        // An unused layout has no entry in the layout id map, hence the isUsed test before the
        // lookup.
        if (o.getLayoutSlide() != null && ((LayoutSlide) o.getLayoutSlide()).getExtraDataRaw().isUsed())
            container_atom.setMasterIdRef((Long) conversionLog.getLayoutIds()
                    .get_Item(o.getLayoutSlide()));
        else
            container_atom
                    .setMasterIdRef(((MasterSlide) o.getEffectiveMasterSlide()).getExtraDataRaw().getId());

        container_atom.setNotesIdRef(0L);
        container_atom.setFollowMasterBackground(o.getBackground().getType() == -1);
        container_atom.setFollowMasterObjects(o.getSlideOptions().isFollowMasterObjects());
        container_atom.setFollowMasterScheme(!o.getThemeManager()
                .isOverrideThemeEnabled());

        // Master text styles are bound before the shapes so text written for this slide sees its
        // effective master's styles.
        bindMasterContainer(o.getEffectiveMasterSlide());

        // Debug mode follows DebugSettings only while this slide's shapes are written and is
        // switched off right after.
        conversionLog.setDebugMode(DebugSettings.isEnabled());

        writeShapeContext(o, sc);

        conversionLog.setDebugMode(false);

        ColorSchemeHelper.writeColorScheme(
                ((ThemeEffectiveData) o.getThemeManager().createThemeEffective()).getColorSchemeData(), sc, false);

        writeComments(o, sc);

        Utilities.trace("[o] Updating SlideAtom for SlideContainer, after slide content serialization");
        container_atom.setGeometry(16);

        for (int i = 0; i < 8; i++)
            container_atom.getPlaceholderTypes()[i] = 0;

        // Notes are written while the slide container is still current, which writeNotesSlide
        // needs for the cross-links.
        if (o.getNotesSlide() != null)
            writeNotesSlide((NotesSlide) o.getNotesSlide(), o.getNotesSlide()
                    .getThemeManager());

        if (o.getSlideShowTransition().getType() != 0 ||
                o.getSlideShowTransition().getSound() != null) {

            if (sc.getTransition() == null)
                sc.setTransition(new SlideShowSlideInfoAtom());

            TransitionSerializer.write(o.getSlideShowTransition(), sc.getTransition(), conversionLog);
        }

        conversionLog.setCurrentSlideContainer(null);
    }

    /**
     * Appends a prog-tags container holding one binary tag named "___PPT10" whose data lists the
     * comments placed on obj, closed by a tag-end atom. Every container gets this structure, even
     * with a null obj or no comments. Comments are matched to the slide by reference, author by
     * author in the order getCommentAuthors returns them.
     */
    private void writeComments(BaseSlide obj, ContainerRecord container) {
        ListContainer commentList = new ProgTagsContainer();
        container.getChildren().addItem(commentList);

        ProgBinaryTagContainer tags = new ProgBinaryTagContainer();
        commentList.getChildren().addItem(tags);

        TypeB tagRecord = new TypeB("___PPT10", (short) 0);
        tagRecord.getHeader().setInstance((short) 0);
        tags.getChildren().addItem(tagRecord);

        BinaryTagData comments = new ExtendedBinaryTagData();
        tags.getChildren().addItem(comments);
        comments.getHeader().setVersion((byte) 0);
        comments.getHeader().setInstance((short) 0);

        if (obj != null) {
            Iterable authors = conversionLog.getPresentation()
                    .getCommentAuthors();

            if (authors != null) {
                for (ICommentAuthor author : (Iterable<ICommentAuthor>) authors) {
                    Iterator iterator = author.getComments().iterator();
                    while (iterator.hasNext()) {
                        Comment comment = (Comment) iterator.next();
                        if (comment.getSlide() == obj) {
                            CommentContainer item = new CommentContainer();
                            comments.getChildren().addItem(item);
                            writeComment(comment, item);
                        }
                    }
                }
            }
        }

        TagEndAtom endAtom = new TagEndAtom();
        endAtom.getHeader().setVersion((byte) 0);
        endAtom.getHeader().setInstance((short) 0);
        comments.getChildren().addItem(endAtom);
    }

    /**
     * Copies author name, initials, text and creation time, converts the position from points by
     * multiplying by 12700 and truncating (10.5 pt gives 133350), and takes the comment index from
     * the log.
     */
    private void writeComment(Comment comment, CommentContainer persistentObject) {
        persistentObject.setAuthorName(comment.getAuthor().getName());
        persistentObject.setText(comment.getText());
        persistentObject.setAuthorInitials(comment.getAuthor().getInitials());
        persistentObject.getCommentAtom().setDateTime(comment.getCreatedTime());
        persistentObject.getCommentAtom()
                .setAnchor(new java.awt.Point((int) (comment.getPosition().getX() * 12700.0),
                        (int) (comment.getPosition().getY() * 12700.0)));
        persistentObject.getCommentAtom().setIndex(conversionLog.getCommentIndex());
    }

    /**
     * Sets fixed spell info, a fixed language id and alternate language id 0 on the special-info
     * defaults.
     */
    private void writeDefaultParagraphFormat(IParagraphFormat paragraphFormat, SpecialInfo paragraphProps) {

        paragraphProps.setSpellInfo(new SpellInfo(false, true, false));

        paragraphProps.setLanguageId(1049);
        paragraphProps.setAlternateLanguageId(0);
    }

    /**
     * Marks the master's atom as referring to no master and no notes and following nothing, leaves
     * its geometry at 1, and writes fixed placeholder types into slots 0 to 4, replacing what
     * writeShape stored there; slots 5 to 7 keep earlier values. Layout types are only traced.
     */
    private void writeMasterAtom(SlideAtom atom, MasterSlide ms) {
        Utilities.trace("[o] Updating SlideAtom for MasterSlideContainer");

        atom.setMasterIdRef(0L);
        atom.setNotesIdRef(0L);
        atom.setFollowMasterBackground(false);
        atom.setFollowMasterObjects(false);
        atom.setFollowMasterScheme(false);

        if (!conversionLog.checkSlideAtom(atom))
            atom.setGeometry(16);

        atom.setGeometry(1);

        atom.getPlaceholderTypes()[0] = 1;
        atom.getPlaceholderTypes()[1] = 2;
        atom.getPlaceholderTypes()[2] = 7;
        atom.getPlaceholderTypes()[3] = 9;
        atom.getPlaceholderTypes()[4] = 8;

        for (int i = 0; i < ms.getLayoutSlides().size(); i++)
            Utilities.trace(StringHelper.concatAll("[*] DomLayout №", i, ": ",
                    EnumBase.getName(SlideLayoutType.class,
                            ms.getLayoutSlides().get_Item(i).getLayoutType())));
    }

    /**
     * Fills the first level's Latin and East Asian font indexes from the theme's major fonts, each
     * only when the level has no index yet and the theme font has a non-empty name; new names are
     * added to the font collection by getFontIndex.
     */
    private static void applyThemeFonts(TextMasterStyleAtom slideBase, IMasterTheme theme, ConversionLog conversionLog) {
        if (((TextMasterStyleLevel) slideBase.getLevels().get_Item(0)).getCharacterProperties().getFontIndex() == null
                && theme.getFontScheme().getMajor().getLatinFont() != null
                && !StringHelper.isNullOrEmpty(theme.getFontScheme().getMajor()
                        .getLatinFont().getFontName()))

            ((TextMasterStyleLevel) slideBase.getLevels().get_Item(0)).getCharacterProperties()
                    .setFontIndex(getFontIndex(theme.getFontScheme().getMajor().getLatinFont(),
                            conversionLog));

        if (((TextMasterStyleLevel) slideBase.getLevels().get_Item(0)).getCharacterProperties().getEastAsianFontIndex() == null
                && theme.getFontScheme().getMajor().getEastAsianFont() != null
                && !StringHelper.isNullOrEmpty(theme.getFontScheme().getMajor()
                        .getEastAsianFont().getFontName()))

            ((TextMasterStyleLevel) slideBase.getLevels().get_Item(0)).getCharacterProperties()
                    .setEastAsianFontIndex(getFontIndex(theme.getFontScheme().getMajor()
                            .getEastAsianFont(), conversionLog));
    }

    /**
     * Maps placeholder types 0 to 5 to themselves and 10 and 11 to 6 and 7, so results fit slots 0
     * to 7; every other type returns 254.
     */
    static long toPlaceholderIndex(int placeholderType) {
        switch (placeholderType) {
            case 0:
                return 0L;
            case 1:
                return 1L;
            case 2:
                return 2L;
            case 3:
                return 3L;
            case 4:
                return 4L;
            case 5:
                return 5L;
            case 10:
                return 6L;
            case 11:
                return 7L;
            default:
                return 254L;
        }
    }

    /**
     * Maps a placeholder type and size to the text type passed to writeTextFrame. Types 2, 14 and
     * 19 to 24 depend on size (0 gives 1, 1 gives 7, 2 gives 8); any other size, or a type outside
     * 0 to 26, throws ArgumentException. Example: type 2 with size 1 returns 7, type 11 returns 2.
     */
    private int toLegacyPlaceholderType(int placeholderType, int size) {
        switch (placeholderType) {
            case 0:
                return 4;

            case 1:
            case 13:
                return 0;

            case 2:
            case 14:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
                switch (size) {
                    case 0:
                        return 1;

                    case 1:
                        return 7;

                    case 2:
                        return 8;

                    default:
                        throw new ArgumentException("size");
                }

            case 3:
            case 15:
                return 6;

            case 4:
            case 16:
                return 5;

            case 5:
            case 6:
            case 10:
            case 17:
            case 18:
            case 25:
            case 26:
                return 4;

            case 7:
            case 8:
            case 9:
                return 4;

            case 11:
            case 12:
                return 2;

            default:
                throw new ArgumentException("placeholderType");
        }
    }

    /**
     * Maps a slide placeholder's type to the master placeholder type searched for in writeShape's
     * master lookup. Types 1 to 10 trip Trace.failWithMessage and fall back to 0, and types
     * outside 0 to 26 throw. Example: 13 gives 1, 15 gives 3, 22 gives 2.
     */
    private int toPlaceholderId(int placeholderType) {
        switch (placeholderType) {
            case 0:
            case 11:
            case 12:
            case 17:
            case 18:
            case 25:
            case 26:
                return 0;

            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                Trace.failWithMessage("");
                return 0;

            case 13:
                return 1;

            case 14:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
                return 2;

            case 15:
                return 3;

            case 16:
                return 4;

            default:
                throw new ArgumentException("placeholderType");
        }
    }

    /**
     * Table from shape type to legacy preset id; 0 means no preset, which makes writeShape clear
     * the have-shape-type flag and writeGeometry write a path. Types -1 and 5 both give 1,
     * unlisted types such as 2 or 9 give 0, and 1 maps to 20.
     */
    private int toLegacyShapeType(int autoShaeType) {
        int shape_id = 0;

        switch (autoShaeType) {
            case -1:
                shape_id = 1;
                break;
            case 1:
                shape_id = 20;
                break;
            case 3:
                shape_id = 5;
                break;
            case 4:
                shape_id = 6;
                break;
            case 5:
                shape_id = 1;
                break;
            case 6:
                shape_id = 4;
                break;
            case 7:
                shape_id = 7;
                break;
            case 8:
                shape_id = 8;
                break;
            case 10:
                shape_id = 56;
                break;
            case 11:
                shape_id = 9;
                break;
            case 13:
                shape_id = 10;
                break;
            case 16:
                shape_id = 187;
                break;
            case 17:
                shape_id = 12;
                break;
            case 20:
                shape_id = 58;
                break;
            case 23:
                shape_id = 59;
                break;
            case 24:
                shape_id = 92;
                break;
            case 25:
                shape_id = 60;
                break;
            case 26:
                shape_id = 2;
                break;
            case 34:
                shape_id = 21;
                break;
            case 35:
                shape_id = 3;
                break;
            case 37:
                shape_id = 15;
                break;
            case 38:
                shape_id = 55;
                break;
            case 41:
                shape_id = 95;
                break;
            case 42:
                shape_id = 23;
                break;
            case 43:
                shape_id = 57;
                break;
            case 45:
                shape_id = 66;
                break;
            case 46:
                shape_id = 68;
                break;
            case 47:
                shape_id = 67;
                break;
            case 48:
                shape_id = 93;
                break;
            case 49:
                shape_id = 94;
                break;
            case 50:
                shape_id = 90;
                break;
            case 51:
                shape_id = 69;
                break;
            case 52:
                shape_id = 70;
                break;
            case 53:
                shape_id = 89;
                break;
            case 54:
                shape_id = 182;
                break;
            case 55:
                shape_id = 76;
                break;
            case 56:
                shape_id = 77;
                break;
            case 57:
                shape_id = 78;
                break;
            case 58:
                shape_id = 79;
                break;
            case 59:
                shape_id = 80;
                break;
            case 60:
                shape_id = 81;
                break;
            case 61:
                shape_id = 82;
                break;
            case 62:
                shape_id = 83;
                break;
            case 63:
                shape_id = 91;
                break;
            case 64:
                shape_id = 101;
                break;
            case 65:
                shape_id = 99;
                break;
            case 68:
                shape_id = 102;
                break;
            case 69:
                shape_id = 103;
                break;
            case 70:
                shape_id = 104;
                break;
            case 71:
                shape_id = 105;
                break;
            case 73:
                shape_id = 16;
                break;
            case 74:
                shape_id = 22;
                break;
            case 75:
                shape_id = 73;
                break;
            case 76:
                shape_id = 74;
                break;
            case 77:
                shape_id = 183;
                break;
            case 78:
                shape_id = 184;
                break;
            case 79:
                shape_id = 96;
                break;
            case 80:
                shape_id = 71;
                break;
            case 81:
                shape_id = 72;
                break;
            case 82:
                shape_id = 65;
                break;
            case 83:
                shape_id = 84;
                break;
            case 90:
                shape_id = 85;
                break;
            case 91:
                shape_id = 86;
                break;
            case 92:
                shape_id = 87;
                break;
            case 93:
                shape_id = 88;
                break;
            case 94:
                shape_id = 185;
                break;
            case 95:
                shape_id = 186;
                break;
            case 96:
                shape_id = 32;
                break;
            case 97:
                shape_id = 33;
                break;
            case 98:
                shape_id = 34;
                break;
            case 99:
                shape_id = 35;
                break;
            case 100:
                shape_id = 36;
                break;
            case 101:
                shape_id = 37;
                break;
            case 102:
                shape_id = 38;
                break;
            case 103:
                shape_id = 39;
                break;
            case 104:
                shape_id = 40;
                break;
            case 105:
                shape_id = 41;
                break;
            case 106:
                shape_id = 42;
                break;
            case 107:
                shape_id = 43;
                break;
            case 108:
                shape_id = 44;
                break;
            case 109:
                shape_id = 45;
                break;
            case 110:
                shape_id = 46;
                break;
            case 111:
                shape_id = 47;
                break;
            case 112:
                shape_id = 48;
                break;
            case 113:
                shape_id = 49;
                break;
            case 114:
                shape_id = 50;
                break;
            case 115:
                shape_id = 51;
                break;
            case 116:
                shape_id = 52;
                break;
            case 117:
                shape_id = 61;
                break;
            case 118:
                shape_id = 62;
                break;
            case 119:
                shape_id = 63;
                break;
            case 120:
                shape_id = 106;
                break;
            case 122:
                shape_id = 53;
                break;
            case 123:
                shape_id = 54;
                break;
            case 124:
                shape_id = 107;
                break;
            case 125:
                shape_id = 108;
                break;
            case 127:
                shape_id = 97;
                break;
            case 128:
                shape_id = 98;
                break;
            case 129:
                shape_id = 64;
                break;
            case 130:
                shape_id = 188;
                break;
            case 131:
                shape_id = 11;
                break;
            case 132:
                shape_id = 109;
                break;
            case 133:
                shape_id = 110;
                break;
            case 134:
                shape_id = 111;
                break;
            case 135:
                shape_id = 112;
                break;
            case 136:
                shape_id = 113;
                break;
            case 137:
                shape_id = 114;
                break;
            case 138:
                shape_id = 115;
                break;
            case 139:
                shape_id = 116;
                break;
            case 140:
                shape_id = 117;
                break;
            case 141:
                shape_id = 118;
                break;
            case 142:
                shape_id = 119;
                break;
            case 144:
                shape_id = 121;
                break;
            case 145:
                shape_id = 122;
                break;
            case 146:
                shape_id = 123;
                break;
            case 147:
                shape_id = 124;
                break;
            case 149:
                shape_id = 126;
                break;
            case 150:
                shape_id = 127;
                break;
            case 151:
                shape_id = 128;
                break;
            case 152:
                shape_id = 129;
                break;
            case 153:
                shape_id = 130;
                break;
            case 154:
                shape_id = 131;
                break;
            case 155:
                shape_id = 132;
                break;
            case 156:
                shape_id = 133;
                break;
            case 157:
                shape_id = 134;
                break;
            case 158:
                shape_id = 135;
                break;
            case 160:
                shape_id = 177;
                break;
            case 161:
                shape_id = 189;
                break;
            case 162:
                shape_id = 190;
                break;
            case 163:
                shape_id = 191;
                break;
            case 164:
                shape_id = 192;
                break;
            case 165:
                shape_id = 193;
                break;
            case 166:
                shape_id = 194;
                break;
            case 167:
                shape_id = 195;
                break;
            case 168:
                shape_id = 196;
                break;
            case 169:
                shape_id = 197;
                break;
            case 170:
                shape_id = 198;
                break;
            case 171:
                shape_id = 199;
                break;
            case 172:
                shape_id = 200;
                break;
            default:
                break;
        }

        return shape_id;
    }

    private int toTextAlignment(int paragraphAlignment) {
        switch (paragraphAlignment) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            default:
                return 6;
        }
    }
}
