/*
 * Builds one in-memory slide of any kind (master, layout, notes, notes master or handout master)
 * from a persist atom and a shared ChartSeriesCollection that every slide of the document
 * registers into. The constructor reads the atom, finds the slide's container, maps the stored
 * type code to an internal slideType, registers the slide in the collection's point sets, scans
 * its shape records and, for some types, links related slides by integer role keys in
 * linkedSlides. Content is built lazily: the first getContent call runs createInstance, which may
 * first pull a linked master's content through that master's own getContent. Link resolution runs
 * at most once per slide, guarded by linksApplied, whether it is reached from the constructor or
 * from onLinksChanged.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary2;
import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericCollection;
import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericMap;
import com.belvovio.parser.internal.chart.render.exceptions.ArgumentException;
import com.belvovio.parser.internal.chart.render.exceptions.ArgumentNullException;
import com.belvovio.parser.internal.chart.render.exceptions.InvalidStateException;
import com.belvovio.parser.internal.chart.render.exceptions.NullReferenceException;
import com.belvovio.parser.internal.graphics2.GenericDictionary;
import com.belvovio.parser.internal.chart.render.internal.helpers.TypeHelper;
import com.belvovio.parser.internal.chart.render.internal.records.AtomEntry;
import com.belvovio.parser.internal.powerpoint.records.DocumentContainer;
import com.belvovio.parser.internal.chart.render.internal.records.HandoutContainer;
import com.belvovio.parser.internal.chart.render.internal.records.LayoutContainer;
import com.belvovio.parser.internal.chart.render.internal.records.NotesContainer;
import com.belvovio.parser.internal.chart.render.internal.records.NotesRef;
import com.belvovio.parser.internal.chart.render.internal.records.NotesSlideLink;
import com.belvovio.parser.internal.chart.render.internal.records.PersistLink;
import com.belvovio.parser.internal.chart.render.internal.records.PersistReference;
import com.belvovio.parser.internal.chart.render.internal.records.RecordBase;
import com.belvovio.parser.internal.chart.render.internal.records.ShapeEntry;
import com.belvovio.parser.internal.chart.render.internal.records.ShapeNodeData;
import com.belvovio.parser.internal.chart.render.internal.records.ShapeRecord;
import com.belvovio.parser.internal.chart.render.internal.records.ShapeStyleRecord;
import com.belvovio.parser.internal.chart.render.internal.records.SlideAtom;
import com.belvovio.parser.internal.chart.render.internal.records.SlideContainer;
import com.belvovio.parser.internal.chart.render.internal.records.SlideHeader;
import com.belvovio.parser.internal.chart.render.internal.records.SlideList;
import com.belvovio.parser.internal.chart.render.internal.records.SlidePersistAtom;
import com.belvovio.parser.internal.chart.render.internal.records.SlideRelations;
import com.belvovio.parser.internal.chart.render.internal.records.SourceContainer;
import com.belvovio.parser.internal.chart.render.internal.records.SourceSlideContainer;
import com.belvovio.parser.internal.chart.render.internal.records.TimingRecord;
import com.belvovio.parser.internal.chart.render.ms.System.Disposable;
import com.belvovio.parser.internal.chart.render.ms.System.EnumHelper;
import com.belvovio.parser.internal.chart.render.ms.System.SimpleQueue;
import com.belvovio.parser.internal.chart.render.ms.System.StringHelper;
import java.util.Iterator;

/**
 * Representation of the powerpoint's slide.
 */
final class Slide {
    /**
     * Source atom. readPersistAtom copies its persist id into slideId and casts its record to the
     * SlideAtom whose type code drives resolveSlideType.
     */
    private SlidePersistAtom slidePersistAtom;
    private ChartSeriesCollection context;
    private ContentContext wrapper;
    /**
     * Persist id used to find this slide's container in the document info and to read its persist
     * atom entries. It stays 0 until readPersistAtom runs.
     */
    private long slideId = 0L;
    private SlideAtom persistAtomRecord;
    private GenericList<AtomEntry> persistAtomIds;
    private SlideContainer slideContainer;
    private SourceContainer sourceContainer;
    private SlideContent content;
    /**
     * Internal kind. Values 0 to 4 count as master (isMaster), 5 and 6 as notes, and 7 and above
     * as handout. resolveSlideType sets it first, and linkRelatedSlides may later change it to 1
     * or 2.
     */
    private int slideType;
    private SlideList slideList;
    /**
     * Nine layer slots. commit uses a layer's index as the slot of its parent, so any non-negative
     * index read there has to be below 9. getInputs exposes the slots only for types 0 to 3.
     */
    private ContentLayer[] inputs = new ContentLayer[9];
    /**
     * Related slides keyed by role. Keys 0 or 3 hold the master found through the source shape, 1
     * and 2 hold the targets of the master and link references, and 4 and 6 hold the two
     * directions of a notes link.
     */
    private final GenericMap<Integer, Slide> linkedSlides = new Dictionary<Integer, Slide>();
    private ElementRef textBody;
    private IPictureOptionsHolder headerFooter;
    private TimingRecord timing;
    private NotesSlideLink notesSlideLink;
    /**
     * Shapes of this slide by node id. addShape fills it after any id clash in the shared value
     * map has been resolved, so keys match the ids stored there.
     */
    private final Dictionary<Long, ElementNode> shapesById = new Dictionary<Long, ElementNode>();
    /**
     * Holds only shapes that have shape data whose type code is neither 4 nor 7; see addShape.
     */
    private final GenericList<ElementNode> shapes = new GenericList<ElementNode>();
    private final Dictionary<CellFormat, ShapeStyleRecord> shapeStyles = new Dictionary<CellFormat, ShapeStyleRecord>();
    private Dictionary2<Long, ElementNode> shapesByLong = null;
    private ContentState contentCache;
    private GenericList<Long> slideIds = null;
    /**
     * Content saved by setContent so that restoreContent can put it back. A non-null value means a
     * swap is active, and further swaps are ignored until it is undone.
     */
    private SlideContent previousContent = null;
    private final Dictionary2<Integer, StyleSet> layoutSlides =
            new Dictionary2<Integer, StyleSet>();
    private SimpleQueue<Long> queueA = new SimpleQueue<Long>();
    private SimpleQueue<Long> queueB = new SimpleQueue<Long>();
    private int contentIndex;

    private int idCounter;
    /**
     * Set by the first linkRelatedSlides call so that later calls, such as those from
     * onLinksChanged, do nothing.
     */
    private boolean linksApplied = false;
    private boolean showHeaderFooter;
    private boolean showBackground;
    private boolean showMasterShapes;
    /**
     * Built lazily by getPlaceholders. It stays null when buildPlaceholderMap returns before
     * creating it.
     */
    private GenericMap<Byte, StyleInfo> placeholderMap;

    /**
     * The three display flags are set before initContext because linkRelatedSlides, reached from
     * there, reads showHeaderFooter. readPersistAtom must run before initContext, since the
     * container lookup uses the slideId it sets.
     */
    Slide(SlidePersistAtom slidePersistAtom, ChartSeriesCollection context) {
        this.slidePersistAtom = slidePersistAtom;
        this.context = context;

        setShowMasterShapes(false);
        setShowHeaderFooter(false);
        setShowBackground(false);

        readPersistAtom();
        initContext();
    }

    /**
     * Registers a shape both in the context-wide value map and in this slide. When the shape's id
     * is already taken in that map, the shape gets a fresh id from the context's nextId before
     * either map stores it. For example, a second shape arriving with id 5 is renamed, so ids stay
     * unique across every slide sharing the context.
     */
    final void addShape(ElementNode shape) {
        long newId = shape.getNodeId();
        GenericDictionary collection = getContext().getValueMap();
        if (collection.containsKey(newId)) {
            newId = getContext().nextId();
            shape.setNodeId(newId);
            collection.addItem(Long.valueOf(newId), shape);
        } else {
            collection.addItem(Long.valueOf(newId), shape);
        }
        getShapesById().addItem(Long.valueOf(newId), shape);
        // Shapes without shape data, or with type code 4 or 7, can still be found by id but are
        // left out of the shapes list.
        if (shape.getShapeData() == null) {
            return;
        } else if (shape.getShapeData().getTypeCode() == 4) {
            return;
        } else if (shape.getShapeData().getTypeCode() == 7) {
            return;
        }
        shapes.addItem(shape);
    }

    /**
     * Applies master backgrounds, then commits each loaded layer. A layer's parent slot is
     * committed and attached before the layer itself is committed and restored. Layers that are
     * still loading are skipped. SlideBinder runs only after this loop, and releasing comes last,
     * for every non-null slot including the skipped ones.
     */
    final void commit() {
        SlideMasterHelper.applyMasterBackgrounds(this);
        for (ContentLayer layer : inputs) {
            if (layer == null || layer.isLoading()) {
                continue;
            }
            int index = layer.getIndex();
            // A negative index means the layer has no parent slot. An empty parent slot also
            // leaves the layer unattached.
            if (index >= 0 && inputs[index] != null) {
                ContentLayer parent = inputs[index];
                parent.commit();
                layer.attachParent(parent);
            }
            layer.commit();
            layer.restoreContent();
        }
        SlideBinder.bind(this);
        for (ContentLayer layer : inputs) {
            if (layer != null) {
                ContentReleaser.release(layer);
            }
        }
    }

    /**
     * Temporarily swaps in another content while keeping the current one for restoreContent. Only
     * one level is kept: a null value, or a call while a swap is already active, is ignored.
     * Clearing contentCache makes getContentState rebuild from the new content.
     */
    final void setContent(SlideContent value) {
        if (value == null) {
            return;
        } else if (previousContent != null) {
            return;
        }
        previousContent = this.content;
        this.content = value;
        contentCache = null;
    }

    /**
     * Undoes setContent and ends the swap, so a new setContent call is accepted again. Does
     * nothing when no swap is active.
     */
    final void restoreContent() {
        if (previousContent == null) {
            return;
        }
        content = previousContent;
        previousContent = null;
        contentCache = null;
    }

    /**
     * Returns the current counter and then increments it, so the first call on a slide yields 0
     * and the next yields 1.
     */
    final int nextId() {
        return idCounter++;
    }

    private void readPersistAtom() {
        if (slidePersistAtom == null) {
            throw new ArgumentNullException(
                    "slidePersistAtom",
                    "Can't deserialize a slide without SlidePersistAtom!");
        }
        slideId = slidePersistAtom.getPersistId();
        persistAtomRecord = (SlideAtom) slidePersistAtom.getRecord();
    }

    /**
     * Order matters here. The type must be known before linkSourceSlides and linkRelatedSlides
     * run, and only types 4 and up link from the constructor. Lower types link only when
     * linkRelatedSlides is called again later, for example from onLinksChanged. Masters are added
     * to the context after linking, because linking may have changed slideType to 1 or 2.
     */
    private void initContext() {
        if (context == null) {
            throw new ArgumentNullException(
                    "deserializationContext",
                    "Something is wrong! DeserializationContext is not found!");
        }
        wrapper = new ContentContext(context.getLayout(), null);
        slideContainer =
                (SlideContainer) context.getDocumentInfo().findContainer(slideId);
        // A missing container for slideId is treated as unusable input and stops construction.
        if (slideContainer == null) {
            throw new InvalidStateException(
                    "Can't recognize a Slide Container!");
        }
        slideList = slideContainer.getListHolder().getList();
        // slideIds stays null when the container has no notes holder.
        if (slideContainer.getNotesHolder() != null) {
            slideIds = slideContainer.getNotesHolder().getSlideIdList();
        }
        resolveSlideType();
        linkSourceSlides();
        loadShapes();
        if (slideType >= 4) {
            linkRelatedSlides();
        }
        if (isMaster()) {
            context.addPoint(this);
        }
    }

    /**
     * Maps the atom's type code to slideType. Code 0 gives 4. Code 1 gives 0 when the container's
     * record type, masked to its low 16 bits, is 0x3F8, and 3 otherwise. Code 2 gives 6. Code 255
     * depends on the persist atom's slide value: 1 gives 5 and 2 gives 7. Any other code or value
     * throws.
     */
    private void resolveSlideType() {
        switch (persistAtomRecord.getSlideTypeCode()) {
            case 0:
                this.slideType = 4;
                break;

            case 1:
                this.slideType = 0;
                if ((this.slideContainer.getRecordType() & 0xFFFF) != 0x3F8) {
                    this.slideType = 3;
                }
                break;
            case 2:
                this.slideType = 6;
                break;

            case 255:
                switch ((int) slidePersistAtom.getSlideValue()) {
                    case 1:
                        this.slideType = 5;
                        break;
                    case 2:
                        this.slideType = 7;
                        break;
                    default:
                        throw new InvalidStateException("Unknown service slide type!");
                }
                break;
            default:
                throw new InvalidStateException("Unknown parent SlidesList!");
        }
        // Types 0, 3 and 4 reach this branch as masters. The container must be a
        // SourceSlideContainer, and its source and source reference are kept.
        if (isMaster()) {
            SourceSlideContainer sourceSlide =
                    TypeHelper.as(slideContainer, SourceSlideContainer.class);
            if (sourceSlide == null) {
                throw new NullReferenceException("Wrong type of source SlideContainer!");
            }
            this.sourceContainer = sourceSlide.getSource();
            this.notesSlideLink =
                    ((SourceSlideContainer) this.slideContainer).getSourceRef();
        }
        // Notes kinds 5 and 6 need a NotesContainer, whose notes source becomes sourceContainer.
        if (isNotes()) {
            NotesContainer notesContainer =
                    TypeHelper.as(slideContainer, NotesContainer.class);
            if (notesContainer == null) {
                throw new NullReferenceException("Wrong type of source NotesContainer!");
            }
            this.sourceContainer = notesContainer.getNotesSource();
        }
    }

    /**
     * Registers this slide in the context's point sets so that other slides can find it. The notes
     * reference, when present, registers the slide under key -1 of that persist id, which
     * linkRelatedSlides and assignLayout later read back. Picture relation values are registered
     * under the link reference's id when it exists, otherwise under the notes reference's id,
     * otherwise under 0.
     */
    private void linkSourceSlides() {
        SlideRelations relations =
                TypeHelper.as(slideContainer, SlideRelations.class);

        if (relations != null) {
            PersistReference persistRef = relations.getNotesRef();
            long linkId = 0L;

            if (persistRef != null) {
                linkId = persistRef.getPersistId();
                context.addPointToSet(linkId, -1, this);
            }
            PersistLink link = relations.getLinkRef();

            if (link != null) {
                linkId = link.getPersistId();
            }

            if (relations.getPictureRelations() != null) {
                Iterator iterator = relations.getPictureRelations().getTable().getIterator();
                try {
                    while (iterator.hasNext()) {
                        // Each table entry is converted to int and becomes this slide's key within
                        // that point set.
                        int intValue = TypeHelper.convert(iterator.next(), int.class).intValue();
                        this.context.addPointToSet(linkId, intValue, this);
                    }
                } finally {
                    // The iterator is disposed whether or not the loop throws.
                    if (TypeHelper.is(iterator, Disposable.class)) {
                        ((Disposable) iterator).dispose();
                    }
                }
            }
        }
    }

    /**
     * The passed map is not read. The call only triggers linkRelatedSlides, which returns at once
     * when linking has already run.
     */
    final void onLinksChanged(Dictionary2<Integer, Slide> value) {
        linkRelatedSlides();
    }

    /**
     * Fills linkedSlides from the context's lookups and can refine slideType. It becomes 2 when
     * the link reference resolves to another slide. It becomes 1 when picture relations exist,
     * header/footer display is off and the slide is not already 2. Notes return right after their
     * own link. Handouts only validate their container before continuing with the shared relation
     * and layout steps.
     */
    final void linkRelatedSlides() {
        if (linksApplied) {
            return;
        }
        linksApplied = true;
        if (isMaster()) {
            ShapeRecord shapeRecord = (ShapeRecord) sourceContainer;

            // Only a shape id whose low 32 bits are non-zero and that is registered in pointsByKey
            // is followed. The other slide goes under key 3 if it is of type 3, and under key 0
            // otherwise.
            if (((shapeRecord.getShapeId() & 0xFFFFFFFFL) != 0L) &&
                    (this.context.getPointsByKey().containsKey(shapeRecord.getShapeId()))) {
                Slide other = TypeHelper.as(
                        this.context.getPointsByKey().get_Item(shapeRecord.getShapeId()),
                        Slide.class);

                if (other.getSlideType() == 3) {
                    this.getLinkedSlides().addItem(Integer.valueOf(3), other);
                } else {
                    this.getLinkedSlides().addItem(Integer.valueOf(0), other);
                }
            }
        }
        // Notes masters (type 5) store the referenced slide under key 0. Notes slides (type 6)
        // store it under key 4 and add themselves to that slide under key 6, which gives a link in
        // each direction.
        if (isNotes()) {
            NotesRef notesRef = (NotesRef) this.sourceContainer;
            if (context.getPointsByKey().containsKey(notesRef.getRefId())) {
                Slide other =
                        TypeHelper.as(context.getPointsByKey().get_Item(notesRef.getRefId()),
                                Slide.class);

                if (getSlideType() == 5) {
                    getLinkedSlides().addItem(Integer.valueOf(0), other);
                } else {
                    getLinkedSlides().addItem(Integer.valueOf(4), other);
                    other.getLinkedSlides().addItem(Integer.valueOf(6), this);
                }
            }
            return;
        } else if (isHandout()) {
            HandoutContainer handoutContainer =
                    TypeHelper.as(slideContainer, HandoutContainer.class);
            if (handoutContainer == null) {
                throw new NullReferenceException("Wrong type of source HandoutContainer!");
            }
        }
        SlideRelations relations =
                TypeHelper.as(slideContainer, SlideRelations.class);

        if (relations != null) {
            // Needs canSplit as well as a registered point set for the link id. A slide found
            // there that is this same slide leaves the type unchanged.
            if (relations.getLinkRef() != null && context.canSplit()
                    && context.getPointSets().containsKey(relations.getLinkRef().getPersistId())) {
                long persistId = relations.getLinkRef().getPersistId();
                // The slide stored under key -1 is the one linkSourceSlides registered for that
                // persist id. This lookup runs only when persistId is present in the point sets.
                Slide other = (Slide) ((ChartSeriesCollection.PointSet) context.getPointSets()
                        .get_Item(persistId))
                        .getItems()
                        .get_Item(-1);

                if (other != this) {
                    slideType = 2;
                    getLinkedSlides().addItem(Integer.valueOf(1), other);
                }
            }
            if (relations.getPictureRelations() != null && !isShowHeaderFooter()
                    && slideType != 2) {
                slideType = 1;
            }
        }

        LayoutContainer layoutContainer =
                TypeHelper.as(slideContainer, LayoutContainer.class);

        // A layout container links the target of its master reference under key 1 and the target
        // of its link reference under key 2. Each target is read from slot -1 of that persist id's
        // point set, and ids without a point set are skipped.
        if (layoutContainer != null) {
            if (layoutContainer.getMasterRef() != null) {
                long persistId = layoutContainer.getMasterRef().getPersistId();
                if (context.getPointSets().containsKey(persistId)) {
                    Slide other = (Slide) ((ChartSeriesCollection.PointSet) context.getPointSets()
                            .get_Item(persistId))
                            .getItems()
                            .get_Item(-1);
                    getLinkedSlides().addItem(Integer.valueOf(1), other);
                }
            }
            if (layoutContainer.getLinkRef() != null) {
                long persistId = layoutContainer.getLinkRef().getPersistId();
                if (context.getPointSets().containsKey(persistId)) {
                    Slide other = (Slide) ((ChartSeriesCollection.PointSet) context.getPointSets()
                            .get_Item(persistId))
                            .getItems()
                            .get_Item(-1);
                    getLinkedSlides().addItem(Integer.valueOf(2), other);
                }
            }
        }
    }

    /**
     * Runs only when content is a MasterContent and the container carries slide relations. Each
     * shape entry becomes a ContentLayer attached to the master style its kind selects. Kind 3,
     * and any kind outside 0 to 6, gets a new TextBody for the master instead.
     */
    private void bindStyles() {
        MasterContent master = TypeHelper.as(content, MasterContent.class);
        if (master == null) {
            return;
        }
        SlideRelations relations = TypeHelper.as(slideContainer, SlideRelations.class);
        if (relations == null) {
            return;
        }
        ShapeEntry[] entries = relations.getShapeEntries();
        for (int i = 0; i < entries.length; i++) {
            ContentLayer layer = new ContentLayer(entries[i], this);
            switch (layer.getKind()) {
                case 0:
                    layer.attach(master.titleStyle);
                    break;
                case 1:
                    layer.attach(master.bodyStyle);
                    break;
                case 2:
                    layer.attach(master.centerStyle);
                    break;
                case 4:
                    layer.attach(master.notesStyle);
                    break;
                case 5:
                    layer.attach(master.outlineStyle);
                    break;
                case 6:
                    layer.attach(master.otherStyle);
                    break;
                default:
                    layer.attach(new TextBody(master));
                    break;
            }
        }
    }

    /**
     * Scans the slide list once. Every ShapeNodeData record becomes an ElementNode tied to this
     * slide. Records of types 61443, 61444 and 61445 fill textBody, headerFooter and timing, each
     * only while that field is still null, so later records of the same type are ignored.
     */
    private void loadShapes() {
        Iterator iterator = slideList.getItems().getEnumerator();
        try {
            while (iterator.hasNext()) {
                RecordBase rb = (RecordBase) iterator.next();
                ShapeNodeData shapeData = TypeHelper.as(rb, ShapeNodeData.class);
                ElementNode element = null;
                if (shapeData != null) {
                    element = new ElementNode(shapeData, this);
                }
                switch (rb.getRecordType()) {
                    case 61443:
                        if (textBody == null && element != null) {
                            this.textBody = (ElementRef) element.getValue();
                        }
                        break;
                    case 61444:
                        // A 61444 record fills headerFooter only if it is also a shape node and
                        // its picture collection has pictures. When it does not, a later record of
                        // that type can still fill the field.
                        if (headerFooter == null && element != null) {
                            DocumentContainer document = (DocumentContainer) rb;
                            if (document.getPictureCollection() != null) {
                                if (document.getPictureCollection().hasPictures()) {
                                    headerFooter =
                                            (IPictureOptionsHolder) element.getValue();
                                }
                            }
                        }
                        break;
                    case 61445:
                        if (timing == null) {
                            timing = (TimingRecord) rb;
                        }
                        break;
                }
            }
        } finally {
            if (TypeHelper.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    /**
     * Builds content for the current slideType. Types 3 and 4 read a linked master's content
     * through getContent, so the master's content is created on demand first. Once content exists,
     * stored type codes 0 to 2 write the theme offset from the slide value, and bindStyles
     * attaches layers.
     */
    private void createInstance() {
        Presentation presentation = getContext().getOwner();

        switch (slideType) {
            // Types 0 and 1 create a MasterContent and register it with the presentation's master
            // store. Type 2 creates one without registering it and is allowed only when the
            // context can split.
            case 0:
            case 1:
                presentation.getSettings().setIdCounter(slidePersistAtom.getSlideValue());
                this.content =
                        new MasterContent((MasterStore) presentation.getBookmarks());
                ((MasterStore) presentation.getBookmarks()).register(
                        (MasterContent) this.content);
                break;

            case 2:
                if (!context.canSplit()) {
                    throw new ArgumentException("Illegal instance of CompositMaster.");
                }
                presentation.getSettings().setIdCounter(slidePersistAtom.getSlideValue());
                this.content =
                        new MasterContent((MasterStore) presentation.getBookmarks());
                break;

            // Type 3 reuses the layout stored under key 0 in its master's layouts map, or the
            // master's fallback for that key.
            case 3:
                presentation.getSettings().setIdCounter(slidePersistAtom.getSlideValue());
                ShapeRecord sourceRecord = (ShapeRecord) sourceContainer;
                MasterContent master = TypeHelper.as(getMasterSlide().getContent(),
                        MasterContent.class);

                int index = 0;

                this.content = (StyleSet) master.getLayoutsMap().getByKey((byte) index);

                if (this.content == null) {
                    this.content = (StyleSet) master.findFallback((byte) index);
                }
                break;

            case 4:
                presentation.getSettings().writeOffset(slidePersistAtom.getSlideValue());
                this.content =
                        new LayoutSlide((StyleCollection) presentation.getStyles());
                // The size is read before register, so contentIndex equals the number of styles
                // present before this layout was added.
                contentIndex = presentation.getStyles().size();
                ((StyleCollection) presentation.getStyles()).register(
                        (LayoutSlide) this.content);
                assignLayout();
                break;

            case 5:
                TextOutline outline =
                    presentation.getLinks().getMasterOutline();
                // The shape tree is unlocked only for the refresh and is locked again before the
                // outline becomes content; the handout branch follows the same pattern.
                outline.getShapeTree().setLocked(false);
                ShapeTreeUtil.refresh(outline.getShapeTree().getShapeTreeRoot());
                outline.getShapeTree().setLocked(true);
                content = (NotesMasterContent) outline;
                break;

            case 6:
                // Without a linked slide under key 4, content stays null, so every later
                // getContent call runs createInstance again.
                Slide slide = getLinkedSlide(4);
                if (slide != null) {
                    content = (NotesSlideContent) TypeHelper
                        .as(slide.getContent(), LayoutSlide.class)
                            .getHolder().getMaster();
                }
                break;

            case 7:
                NodeHandle handout =
                    presentation.getColorScheme().getHandoutMaster();
                handout.getShapeTree().setLocked(false);
                ShapeTreeUtil.refresh(handout.getShapeTree().getShapeTreeRoot());
                handout.getShapeTree().setLocked(true);
                content = (HandoutMasterContent) handout;
                break;

            default:
                throw new ArgumentException(
                        StringHelper.concatAll("Unprocessed slide type: ",
                        EnumHelper.toName(SlideKind.class, slideType)));
        }
        if (content != null) {
            // Only codes 0, 1 and 2 pass this test, since resolveSlideType rejects 3 and 255 fails
            // it. A slide value of 4294967295, with all 32 bits set, is replaced by the
            // presentation's default id.
            if (persistAtomRecord.getSlideTypeCode() < 4) {
                if (slidePersistAtom.getSlideValue() == 4294967295L) {
                    content.getThemeSet().writeOffset(presentation.getSettings().getDefaultId());
                } else {
                    content.getThemeSet().writeOffset(slidePersistAtom.getSlideValue());
                }
            }
            bindStyles();
        }
    }

    /**
     * Chooses the master layout for a layout slide's LayoutSlide content. The master is linked
     * slide 0, else 3. The source master is slide 2, else 1, else the master itself if it is of
     * type 2. When canSplit holds, a type-2 source master is replaced by its own key-1 link. The
     * layout is looked up by the master reference key in the source master's layoutSlides, then
     * taken as the master's only layout if it has exactly one.
     */
    private void assignLayout() {
        StyleSet layout = null;
        LayoutContainer layoutContainer = (LayoutContainer) slideContainer;
        Slide masterSlide = getLinkedSlide(0);

        if (masterSlide == null) {
            masterSlide = getLinkedSlide(3);
        }
        Slide sourceMaster = getLinkedSlide(2);

        if (sourceMaster == null) {
            sourceMaster = getLinkedSlide(1);
        }
        if (sourceMaster == null && masterSlide != null) {
            if (masterSlide.getSlideType() == 2) {
                sourceMaster = masterSlide;
            }
        }
        if (sourceMaster != null) {
            if (context.canSplit() && sourceMaster.getSlideType() == 2) {
                sourceMaster = sourceMaster.getLinkedSlide(1);
            }
            if (sourceMaster == null) {
                throw new NullReferenceException(
                        "Haven't original master for composite master slide!");
            }
            if (layoutContainer.getMasterRef() != null) {
                int key = layoutContainer.getMasterRef().getKey();
                if (sourceMaster.getLayoutSlides().containsKey(key)) {
                    layout = sourceMaster.getLayoutSlides().get_Item(key);
                }
            }
            // Thrown only when a source master was found but neither key 0 nor key 3 is linked.
            if (masterSlide == null) {
                throw new NullReferenceException(
                        "MasterSlide couldn't be empty.");
            }
            if (layout == null && masterSlide.getLayoutSlides().size() == 1) {
                layout = (StyleSet) masterSlide.getLayoutSlides().values().get_Item(0);
            }
        }
        // Without any source link, the master alone decides the layout.
        if (sourceMaster == null) {
            sourceMaster = masterSlide;
        }
        if (sourceMaster == null) {
            throw new NullReferenceException(
                "Can't find any assigned MasterSlide!");
        }
        // Next fallback: the source master's content itself, if that content is a StyleSet.
        if (layout == null) {
            layout = TypeHelper.as(sourceMaster.getContent(), StyleSet.class);
        }
        // Last resort: look up the master's layouts map by the key derived from the source shape
        // record, and build a new layout when that key is missing. Master placeholders of a
        // supported type that also appear in the new layout get offsets counting up from 10. For
        // example, three matches receive 10, 11 and 12 in iteration order.
        if (layout == null) {
            MasterContent master = TypeHelper.as(sourceMaster.getContent(), MasterContent.class);
            if (master != null) {
                byte key = StyleKeyResolver.resolveKey((ShapeRecord) sourceContainer);
                layout = (StyleSet) master.getLayoutsMap().getByKey(key);
                if (layout == null) {
                    layout = StyleBuilder.buildStyle(master, key, getContext());
                    long nextOffset = 10L;
                    Iterator iterator = collectShapes(master).getEnumerator();
                    try {
                        while (iterator.hasNext()) {
                            StyleInfo info =
                                    TypeHelper.as(((ShapeContext) iterator.next()).getValue(), StyleInfo.class);
                            if (PlaceholderResolver.isSupportedType(info)) {
                                ShapeContext match = layout.findStyle(info.getType());
                                if (match != null) {
                                    StyleInfo matchInfo =
                                            (StyleInfo) match.getValue();
                                    matchInfo.writeOffset(nextOffset++);
                                }
                            }
                        }
                    } finally {
                        if (TypeHelper.is(iterator, Disposable.class)) {
                            ((Disposable) iterator).dispose();
                        }
                    }
                }
            }
        }
        if (layout != null) {
            ((LayoutSlide) content).setMasterLayout(layout);
        } else {
            throw new NullReferenceException("Can't find a Layout Slide!!!");
        }
    }

    /**
     * Returns null for a missing key rather than throwing.
     */
    final Slide getLinkedSlide(int key) {
        if (linkedSlides.containsKey(key)) {
            return linkedSlides.get_Item(key);
        }
        return null;
    }

    /**
     * Applies only to type-4 slides whose LayoutSlide content has a master layout; otherwise
     * placeholderMap stays null. Reading content here may trigger createInstance. Shapes are
     * flattened depth-first, and the first StyleInfo of each type is kept, so later ones of the
     * same type are skipped. An empty shape list yields an empty, non-null map.
     */
    private void buildPlaceholderMap() {
        if (slideType != 4) {
            return;
        }
        LayoutSlide layoutSlide = TypeHelper.as(getContent(), LayoutSlide.class);
        if (layoutSlide == null) {
            return;
        }
        StyleSet layout = layoutSlide.getMasterLayout();
        if (layout == null) {
            return;
        }
        GenericList<ShapeContext> list = collectShapes(layout);
        placeholderMap = new Dictionary<Byte, StyleInfo>();
        if (list.size() == 0) {
            return;
        }
        Iterator iterator = list.getEnumerator();
        try {
            while (iterator.hasNext()) {
                StyleInfo info = (StyleInfo) ((ShapeContext) iterator.next()).getValue();

                if ((info.getLongValue() & 0xffffffffL) < 0L ||
                        placeholderMap.containsKey(info.getType())) {
                    continue;
                }
                placeholderMap.addItem(Byte.valueOf(info.getType()), info);
            }
        } finally {
            if (TypeHelper.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    /**
     * Flattens a content's element tree depth-first. ElementData nodes are descended into, and
     * only leaves with a non-null value are added, cast to ShapeContext. A null content returns an
     * empty list.
     */
    static GenericList<ShapeContext> collectShapes(SlideContent content) {
        GenericList<ShapeContext> list = new GenericList<ShapeContext>();
        if (content != null) {
            collectFrom(content.data, list);
        }
        return list;
    }

    private static void collectFrom(ElementData data,
                                    GenericList<ShapeContext> n) {
        Iterator iterator = data.children.getIterator();
        try {
            while (iterator.hasNext()) {
                CellFormat item = (CellFormat) iterator.next();
                ElementData child = TypeHelper.as(item, ElementData.class);
                if (child != null) {
                    collectFrom(child, n);
                } else if (item.getValue() != null) {
                    n.addItem((ShapeContext) item);
                }
            }
        } finally {
            if (TypeHelper.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    final ChartSeriesCollection getContext() {
        return context;
    }

    final ContentContext getWrapper() {
        return wrapper;
    }

    final GenericMap<Integer, Slide> getLinkedSlides() {
        return linkedSlides;
    }

    /**
     * Prefers the key-1 link over the key-0 link, and returns null if neither exists.
     */
    final Slide getMasterSlide() {
        Slide slide = getLinkedSlide(1);
        if (slide == null) {
            slide = getLinkedSlide(0);
        }
        return slide;
    }

    final SlidePersistAtom getSlidePersistAtom() {
        return slidePersistAtom;
    }

    final SlideContainer getSlideContainer() {
        return slideContainer;
    }

    final SourceContainer getSourceContainer() {
        return sourceContainer;
    }

    final int getSlideType() {
        return slideType;
    }

    /**
     * Builds content on first use. For a type-6 slide without its key-4 link, this returns null.
     */
    final SlideContent getContent() {
        if (this.content == null) {
            createInstance();
        }
        return this.content;
    }

    /**
     * Only types 0 to 3 expose their layer slots; every other type gets null.
     */
    final ContentLayer[] getInputs() {
        if (slideType <= 3) {
            return inputs;
        }
        return null;
    }

    final Dictionary2<Integer, StyleSet> getLayoutSlides() {
        return layoutSlides;
    }

    final IPictureOptionsHolder getHeaderFooter() {
        return headerFooter;
    }

    final NotesSlideLink getNotesSlideLink() {
        return notesSlideLink;
    }

    final SlideHeader getSlideHeader() {
        return slideContainer.getHeader();
    }

    final TimingRecord getTiming() {
        return timing;
    }

    /**
     * The result is cached after the first call. A missing entry becomes an empty list, so the
     * lookup is not repeated.
     */
    final GenericList<AtomEntry> getPersistAtomIds() {
        if (persistAtomIds != null) {
            return persistAtomIds;
        }
        persistAtomIds = persistAtomRecord.getRecords().getByPersistId(slideId);
        if (persistAtomIds == null) {
            persistAtomIds = new GenericList<AtomEntry>();
        }
        return persistAtomIds;
    }

    /**
     * Resolves a pending text body before returning the shapes. This assumes loadShapes has set
     * textBody from a 61443 record.
     */
    final GenericCollection<ElementNode> getShapes() {
        if (textBody.isPending()) {
            textBody.resolve();
        }
        return shapes;
    }

    final Dictionary<Long, ElementNode> getShapesById() {
        return shapesById;
    }

    final Dictionary<CellFormat, ShapeStyleRecord> getShapeStyles() {
        return shapeStyles;
    }

    /**
     * Created empty on first request and kept for later calls.
     */
    final Dictionary2<Long, ElementNode> getShapesByLong() {
        if (shapesByLong == null) {
            shapesByLong = new Dictionary2<Long, ElementNode>();
        }
        return shapesByLong;
    }

    final SlideContent getPreviousContent() {
        return previousContent;
    }

    /**
     * Cached until setContent or restoreContent clears it. It reads content directly, so it does
     * not trigger createInstance.
     */
    final ContentState getContentState() {
        if (contentCache == null) {
            contentCache = ContentState.of(this.content);
        }
        return contentCache;
    }

    final GenericList<Long> getSlideIds() {
        return slideIds;
    }

    /**
     * Can return null when the slide is not a type-4 layout or has no master layout. In that case
     * each call tries to build the map again.
     */
    final GenericMap<Byte, StyleInfo> getPlaceholders() {
        if (placeholderMap == null) {
            buildPlaceholderMap();
        }
        return placeholderMap;
    }

    final boolean isContextReady() {
        return context.canMerge();
    }

    final void setShowMasterShapes(boolean value) {
        this.showMasterShapes = value;
    }

    final boolean isShowHeaderFooter() {
        return showHeaderFooter;
    }

    final void setShowHeaderFooter(boolean value) {
        this.showHeaderFooter = value;
    }

    /**
     * Types 5 (notes master) and 6 (notes slide) as set by resolveSlideType.
     */
    final boolean isNotes() {
        return slideType == 5 || slideType == 6;
    }

    /**
     * resolveSlideType assigns only 7 in this range.
     */
    final boolean isHandout() {
        return slideType >= 7;
    }

    /**
     * Types 0 to 4 inclusive, so a layout slide of type 4 also counts as a master here.
     */
    final boolean isMaster() {
        return slideType <= 4;
    }

    /**
     * Set only for type 4 in createInstance; other types keep 0.
     */
    final int getContentIndex() {
        return contentIndex;
    }

    final void setShowBackground(boolean value) {
        this.showBackground = value;
    }
}
