/*
 * Models one page backed by its page dictionary, a NamesContainer whose state holds the box
 * bounds, rotation and operator tree. It exposes the page's boxes, rotation, number, resources and
 * content operators, and it builds operator sequences that draw an image stream into a rectangle.
 * The content stream, elements, resource manager and rotation matrix are created on first use and
 * cached in fields. Writing a box clears the cached rotation matrix so that it is rebuilt from the
 * new media box. Many members call checkNotDisposed first; after dispose clears the fields and the
 * page dictionary, those calls throw ObjectDisposedException.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.c.a.pd.internal.contents.PdfContentsHolder;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.document.Bounds;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.document.NameTreeItem;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.document.NamesContainer;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.document.PdfResourceWriter;
import com.belvovio.parser.internal.c.a.pd.internal.factory.PdfObjectFactory;
import com.belvovio.parser.internal.pdf.internal.engine.LoggerFactory;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ArgumentNullException;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ClassNameHelper;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.GenericList;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.DelegateBase;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.Stream;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.MathUtils;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ObjectDisposedException;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.PathException;
import com.belvovio.parser.internal.c.a.pd.internal.naming.NameGenerator;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfNewArray;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfNumber;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObject;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfReference;
import com.belvovio.parser.internal.c.a.pd.internal.text.TextBuilder;
import com.belvovio.parser.internal.c.a.pd.internal.util.ContentOperatorSet;
import com.belvovio.parser.internal.c.a.pd.internal.util.ValueConverter;
import com.belvovio.parser.internal.pdf.operators.BeginMarkedContent;
import com.belvovio.parser.internal.pdf.operators.ConcatenateMatrix;
import com.belvovio.parser.internal.pdf.operators.EndMarkedContentOperator;
import com.belvovio.parser.internal.pdf.operators.RestoreState;
import com.belvovio.parser.internal.pdf.operators.SaveState;
import com.belvovio.parser.internal.pdf.operators.SetGraphicsState;
import com.belvovio.parser.internal.pdf.operators.XObjectOperator;

import java.io.Closeable;
import java.util.logging.Logger;

public final class PdfPage implements Disposable, Closeable {
    private static final Logger LOGGER = LoggerFactory.getLogger(PdfPage.class.getName());
    private FontSet resourceManager;
    private PageElements elements;
    private OperatorCollection contentStream = null;
    private Matrix rotationMatrix = null;
    private LineEnding pageLayout = null;
    private EmptyMarker pageDocument;
    private GraphicsState graphicsState = new GraphicsState();
    private boolean disposed = false;
    private PageItemCollection resources;
    private PageSettings pageSize;
    private PageCollection pageList;
    private PageAnnotator annotator;
    private boolean pageSizeSet;
    private double thresholdValue = -10000.0;
    private TextBuilder tagStore = null;
    boolean visible = true;
    private int pageNumber = -1;
    private boolean modified;
    private PageState pageState;
    /**
     * The instance initializer of this anonymous list runs while the PdfPage fields are being
     * initialized, so pageState already holds an anonymous PageState once construction finishes.
     */
    private final ItemList<PageState> stateList = new ItemList<PageState>() {
        {
            PdfPage.this.pageState = new PageState() {};
        }
    };
    DocumentBase document;
    private NamesContainer pageDict;
    private PdfRectangle cachedMediaBox;
    private static final ContentOperatorSet OPERATOR_NAMES = new ContentOperatorSet("w", "J", "j", "M", "d",
            "ri", "i", "gs", "q", "Q", "cm", "m", "l", "c", "v", "y", "h", "re", "S", "s", "f",
            "F", "f*", "B", "B*", "b", "b*", "n", "W", "W*", "CS", "cs", "SC", "SCN", "sc", "scn",
            "G", "g", "RG", "rg", "K", "k", "Id", "id", "BackgroundColor", "BackgroundImage",
            "PageInfo", "Header", "Footer");

    void setPageNumber(int value) {
        this.pageNumber = value;
    }

    boolean isModified() {
        return modified;
    }

    /**
     * The first call creates an empty collection and marks the owning document as modified. The
     * cast requires the document to be a PdfDocument.
     */
    public PageItemCollection getResources() {
        if (this.resources == null) {
            this.resources = new PageItemCollection();
            ((PdfDocument) this.document).setModified(true);
        }
        return this.resources;
    }

    public void setResources(PageItemCollection value) {
        this.resources = value;
    }

    PageCollection getPageList() {
        return this.pageList;
    }

    public PageSettings getPageSize() {
        if (this.pageSize == null) {
            this.pageSize = new PageSettings();
        }
        return this.pageSize;
    }

    /**
     * Setting pageSizeSet makes resetBoxes write the boxes even when the new size equals the
     * default.
     */
    public void setPageSize(PageSettings value) {
        this.pageSize = value;
        this.pageSizeSet = true;
    }

    public NamesContainer getPageDict() {
        return this.pageDict;
    }

    public void setPageDict(NamesContainer value) {
        this.pageDict = value;
    }

    /**
     * Returns without writing anything while the size is the default and has not been set or
     * changed. Otherwise it writes one rectangle to both CropBox and MediaBox, swapping the sides
     * for landscape. For example, width 595 and height 842 in landscape give (0, 0, 842, 595).
     */
    void resetBoxes() {
        if (getPageSize().isDefaultSize() && !this.pageSizeSet && !getPageSize().getWidthChanged() && !getPageSize().getHeightChanged()) {
            return;
        }
        PdfRectangle box;
        if (getPageSize().isLandscape()) {
            box = new PdfRectangle(0, 0, getPageSize().getHeight(), getPageSize().getWidth());
        } else {
            box = new PdfRectangle(0, 0, getPageSize().getWidth(), getPageSize().getHeight());
        }

        setCropBox(box);
        setMediaBox(box);
    }

    // Builds a normalized rectangle from the first non-null bounds.
    private PdfRectangle toRectangle(Bounds bounds1, Bounds bounds2, Bounds bounds3) {
        // When the first bounds are null, the remaining arguments shift left, so the first
        // non-null one is used. When all three are null, the zero rectangle is returned.
        if (bounds1 == null) {
            if (bounds2 != null) {
                return toRectangle(bounds2, bounds3, null);
            } else if (bounds3 != null) {
                return toRectangle(bounds3, null, null);
            } else {
                return PdfRectangle.createZero();
            }
        }
        double cleft = bounds1.getLeft();
        double ctop = bounds1.getTop();

        double cright = bounds1.getRight();
        double cbottom = bounds1.getBottom();

        // Normalizes the corners so that the lower values come first. For example, left 100, right
        // 20, top 50 and bottom 700 give (20, 50, 100, 700).
        return new PdfRectangle(MathUtils.min(cleft, cright),
                MathUtils.min(ctop, cbottom),
                MathUtils.max(cleft, cright),
                MathUtils.max(ctop, cbottom));
    }

    // Writes the box as a four-number array into the page dictionary under the given key.
    private void setBox(String str, PdfRectangle pdfRectangle) {
        PdfNewArray pdfNewArray = new PdfNewArray(this.pageDict,
                new PdfObject[]{new PdfNumber(pdfRectangle.getLlx()),
                new PdfNumber(pdfRectangle.getLly()),
                new PdfNumber(pdfRectangle.getUrx()),
                new PdfNumber(pdfRectangle.getUry())});
        // An existing key is replaced and a missing one is added, so the dictionary holds one
        // array per box name.
        if (ValueConverter.find(this.pageDict, PdfReference.class).getDictionary().containsKey(str)) {
            ValueConverter.find(this.pageDict, PdfReference.class).getDictionary().replace(str, pdfNewArray);
        } else {
            ValueConverter.find(this.pageDict, PdfReference.class).getDictionary().put(str, pdfNewArray);
        }
        // Also records the rectangle in the page state, so later reads of the box bounds see the
        // new value.
        ValueConverter.find(this.pageDict.getState(), PdfResourceWriter.class).write(this.pageDict, str, pdfRectangle);
        // The rotation matrix is derived from the media box, so it is cleared and rebuilt on next
        // use.
        this.rotationMatrix = null;
    }

    // Counts the pages that precede the given node in the page tree.
    private int countPagesBefore(NameTreeItem item) {
        NameTreeItem parent = item.getParent();
        int index = 0;
        if (parent != null) {
            // Adds the page counts of the siblings that come before this node, which is found by
            // matching object numbers. It then recurses to the parent to add the pages before the
            // parent. If no sibling matches, every sibling's count is included.
            for (NameTreeItem next : parent.getChildList()) {
                if (ValueConverter.find(next,
                        PdfReference.class).getObjectNumber() == ValueConverter.find(item,
                                PdfReference.class).getObjectNumber()) {
                    break;
                }
                index += this.countPages(next);
            }
            return index + this.countPagesBefore(parent);
        }

        return index;
    }

    /**
     * A node for which isRoot() is true counts as one page. A node with limits uses their integer
     * value as its count. Any other node sums its children recursively.
     */
    private int countPages(NameTreeItem item) {
        int count;
        if (item.isRoot()) {
            count = 1;
        } else if (item.getLimits() != null) {
            count = item.getLimits().toInt();
        } else {
            count = 0;
            for (NameTreeItem next : item.getChildList()) {
                count += countPages(next);
            }
        }
        return count;
    }

    public IDocument getDocument() {
        return document;
    }

    /**
     * Returns the intersection of the crop box and the media box. For example, media (0, 0, 612,
     * 792) and crop (10, 10, 700, 700) give (10, 10, 612, 700). Without a crop box the media box
     * is returned as is. Without a media box it throws, even when a crop box exists.
     */
    public PdfRectangle resolveMediaBox() {
        checkNotDisposed();

        PdfRectangle pdfRectangle = null;

        if (this.getPageDict().getState().getCropBoxBounds() != null) {
            pdfRectangle = this.toRectangle(this.getPageDict().getState().getCropBoxBounds(), null, null);
        }
        if (this.getPageDict().getState().getMediaBoxBounds() != null) {
            PdfRectangle pdfRectangle3 = this.toRectangle(this.getPageDict().getState().getMediaBoxBounds(),
                    null, null);
            if (pdfRectangle == null) {
                return pdfRectangle3;
            }

            double d = MathUtils.max(pdfRectangle3.getLlx(), pdfRectangle.getLlx());
            double d2 = MathUtils.max(pdfRectangle3.getLly(), pdfRectangle.getLly());
            double d3 = MathUtils.min(pdfRectangle3.getUrx(), pdfRectangle.getUrx());
            double d4 = MathUtils.min(pdfRectangle3.getUry(), pdfRectangle.getUry());
            return new PdfRectangle(d, d2, d3, d4);
        }
        throw new PathException("Page doesn't have required entry MediaBox");
    }

    /**
     * Resolves the media box on the first call and returns the stored rectangle on later calls.
     */
    PdfRectangle getCachedMediaBox() {
        if (this.cachedMediaBox == null) {
            this.cachedMediaBox = this.getMediaBox();
        }
        return this.cachedMediaBox;
    }

    public PdfRectangle getMediaBox() {
        checkNotDisposed();
        return this.resolveMediaBox();
    }

    public void setMediaBox(PdfRectangle value) {
        checkNotDisposed();
        this.setBox("MediaBox", value);
        this.rotationMatrix = null;
    }

    /**
     * When the flag is true, the media box is mapped through the rotation matrix, giving the box
     * as seen after the page rotation.
     */
    public PdfRectangle getDisplayBox(boolean value) {
        PdfRectangle pdfRectangle = this.getMediaBox();
        if (value) {
            pdfRectangle = this.getRotationMatrix().transform(pdfRectangle);
        }
        return pdfRectangle;
    }

    /**
     * Built lazily from the operators of the page dictionary's tree.
     */
    public OperatorCollection getContentStream() {
        checkNotDisposed();
        if (this.contentStream == null) {
            this.contentStream = new OperatorCollection(this.getPageDict().getTree().getOperators());
        }
        return this.contentStream;
    }

    void clearElements() {
        this.elements = null;
    }

    public PageElements getElements() {
        checkNotDisposed();
        if (this.elements == null) {
            this.elements = new PageElements(this);
        }
        return this.elements;
    }

    public FontSet getResourceManager() {
        checkNotDisposed();
        if (this.resourceManager == null) {
            this.resourceManager = FontSet.create(this);
        }
        return this.resourceManager;
    }

    /**
     * Converts the Rotate entry into quarter turns from 0 to 3. A missing entry gives 0. For
     * example, -90 becomes 270 and then 3.
     */
    public int getRotation() {
        checkNotDisposed();

        if (this.getPageDict().getState().getRotate() == null) {
            return 0;
        }
        return toQuarterTurns(this.getPageDict().getState().getRotate().toInt());
    }

    /**
     * Falls back to the media box bounds when no crop box is present, and to the zero rectangle
     * when neither is present.
     */
    public PdfRectangle getCropBox() {
        checkNotDisposed();
        return this.toRectangle(this.getPageDict().getState().getCropBoxBounds(),
                this.getPageDict().getState().getMediaBoxBounds(), null);
    }

    public void setCropBox(PdfRectangle pdfRectangle) {
        checkNotDisposed();
        this.setBox("CropBox", pdfRectangle);
    }

    /**
     * Unlike getMediaBox, this ignores the crop box and returns the zero rectangle instead of
     * throwing when the media box is missing.
     */
    public PdfRectangle getRawMediaBox() {
        checkNotDisposed();
        return this.toRectangle(this.getPageDict().getState().getMediaBoxBounds(), null, null);
    }

    PdfPage(NamesContainer namesContainer) {
        checkNotDisposed();
        this.setPageDict(namesContainer);
        this.getPageDict().getTree();
        this.annotator = new PageAnnotator(this);
    }

    /**
     * Maps quarter turns 1, 2 and 3 to 90, 180 and 270 degrees; any other value gives 0.
     */
    public static int toDegrees(int value) {
        switch (value) {
        case 1: {
            return 90;
        }
        case 2: {
            return 180;
        }
        case 3: {
            return 270;
        }
        }
        return 0;
    }

    /**
     * Only one wrap is applied to negative values, so -90 gives 3 but -450 becomes -90 and gives
     * 0. Any angle that is not 90, 180 or 270 after wrapping gives 0.
     */
    public static int toQuarterTurns(int value) {
        if (value < 0) {
            value += 360;
        }
        switch (value) {
        case 90: {
            return 1;
        }
        case 180: {
            return 2;
        }
        case 270: {
            return 3;
        }
        }
        return 0;
    }

    /**
     * Resets the tree's contents to the dictionary's Contents entry, then replaces the cached
     * operator collection with one built from the refreshed tree and rebuilds it.
     */
    void regenerateContents() {
        ValueConverter.find(this.getPageDict().getTree(), PdfContentsHolder.class).setContents(
                ValueConverter.find(this.getPageDict(), PdfObject.class).getDictionary().getEntry("Contents"));
        this.contentStream = null;
        this.contentStream = new OperatorCollection(this.getPageDict().getTree().getOperators());
        this.contentStream.rebuildIfNeeded();
    }

    /**
     * Drops the cached resource manager so that getResourceManager recreates it, and passes the
     * page dictionary's resources to the document.
     */
    void refreshResources() {
        this.resourceManager = null;
        this.document.setResources(ValueConverter.find(this.getPageDict(), PdfObject.class).getResources());
    }

    GenericList<ContentOperator> drawContent(Stream fileStream2, PdfRectangle rect, StepOptions options, boolean saveState, boolean isReverse) {
        return this.drawContentWithMarks(fileStream2, rect, options, saveState, isReverse, (Stream) null, false, 0);
    }

    /**
     * Wraps buildDrawing with no custom matrix and uses a one-element array to receive the image
     * reference.
     */
    GenericList<ContentOperator> drawContentWithMarks(Stream fileStream2, PdfRectangle rect, StepOptions options, boolean saveState, boolean isReverse, Stream fileStream3, boolean include, int markId) {
        PdfReference[] imageReference = {null};
        GenericList<ContentOperator> future2 = this.buildDrawing(fileStream2, rect, null, options, saveState, isReverse, imageReference, fileStream3, include, markId);
        PdfReference pdfReference = imageReference[0];
        return future2;
    }

    // Places the image into the page resources and builds the operators that draw it into the rectangle.
    GenericList<ContentOperator> buildDrawing(Stream fileStream2, PdfRectangle rect, Matrix matr, StepOptions options, boolean saveState, boolean isReverse, PdfReference[] imageReference, Stream fileStream3, boolean include, int markId) {
        this.checkNotDisposed();

        if (fileStream2 == null) {
            throw new ArgumentNullException("stream");
        }

        if (rect == null) {
            throw new ArgumentNullException("rectangle");
        }

        // A rectangle that collapses to a point cannot be used to scale the image.
        if (rect.isPoint()) {
            throw new PathException("Rectangle can not be point.");
        }

        String pdfName = null;
        int i = 1;
        // When options are given and not reversed, a new graphics state with the options' blend
        // mode is added under a unique GS key in ExtGState. The ExtGState dictionary is created if
        // it is absent. The options' step replaces the default of 1 passed to addImage.
        if (options != null && !options.isReverse()) {

            PdfDictionary pdfDictionary;
            if (this.getResourceManager().dictionary.containsKey("ExtGState")) {
                pdfDictionary = this.getResourceManager().dictionary.getEntry("ExtGState").getDictionary();
            } else {
                pdfDictionary = PdfObjectFactory.createEmptyDictionary(this.getResourceManager().dictionary);
                this.getResourceManager().dictionary.put("ExtGState", pdfDictionary);
            }
            pdfName = NameGenerator.genUniqueKey(pdfDictionary, "GS");
            PdfDictionary pdfDictionary2 = PdfObjectFactory.createEmptyDictionary(this.getResourceManager().dictionary);
            pdfDictionary.put(pdfName, pdfDictionary2);
            pdfDictionary2.put("BM",
                    PdfObjectFactory.createName(ClassNameHelper.getClassName(BlendMode.class,
                    options.getLevel())));

            i = options.getStep();
        }

        // Brackets the existing page content in save and restore operators, inserting at index 1,
        // which this code treats as the first operator. This happens only when saveState is set
        // and the first operator is not already a save. The appended drawing then starts from the
        // page's initial graphics state.
        if (this.getContentStream().size() > 0 && !(this.getContentStream().itemAt(1) instanceof SaveState) && saveState) {
            this.getContentStream().insertAt(1, new SaveState());
            this.getContentStream().add(new RestoreState());
        }

        boolean flipped = false;
        if (options != null) {
            flipped = options.isReverse();
        }

        PdfReference pdfReference = this.getResourceManager().getImages().addImage(fileStream2,
                100,
                isReverse,
                i,
                flipped,
                fileStream3);

        GenericList<ContentOperator> future2 = new GenericList<>();
        // When include is set, the drawing is wrapped in a Figure marked-content sequence whose
        // MCID is markId.
        if (include) {
            PdfDictionary pdfDictionary3 = PdfObjectFactory.createEmptyDictionary(this.getResourceManager().dictionary);
            pdfDictionary3.put("MCID", new PdfNumber(markId));
            future2.addItem(new BeginMarkedContent("Figure",
                    pdfDictionary3));
        }

        double d = rect.getWidth();
        double d2 = rect.getHeight();
        double d3 = rect.getLlx();
        double d4 = rect.getLly();

        future2.addItem(new SaveState());

        // Counteracts the page rotation so the rectangle is read in unrotated page space. For
        // rotation 1 the matrix maps (x, y) to (W - y, x), so with W = 612 the point (10, 20)
        // lands at (592, 10).
        switch (this.getRotation()) {
        case 1: {
            Matrix matrix = new Matrix(new double[] {0.0, 1.0, -1.0, 0.0, this.getMediaBox().getWidth(), 0.0});
            future2.addItem(new ConcatenateMatrix(matrix));
            break;
        }
        case 2: {
            Matrix matrix = new Matrix(
                    new double[] {-1.0, 0.0, 0.0, -1.0, this.getMediaBox().getWidth(), this.getMediaBox().getHeight()});
            future2.addItem(new ConcatenateMatrix(matrix));
            break;
        }
        case 3: {
            Matrix matrix = new Matrix(new double[] {0.0, -1.0, 1.0, 0.0, 0.0, this.getMediaBox().getHeight()});
            future2.addItem(new ConcatenateMatrix(matrix));
            break;
        }
        default:
            break;
        }

        // Scales the image's unit square onto the rectangle. For example, (100, 200, 300, 350)
        // gives [200 0 0 150 100 200]. A caller-supplied matrix replaces it.
        Matrix matrix = new Matrix(new double[] {d, 0.0, 0.0, d2, d3, d4});
        if (pdfName != null) {
            future2.addItem(new SetGraphicsState(pdfName));
        }
        future2.addItem(new ConcatenateMatrix(matr != null ? matr : matrix));
        // Takes the image at the last index, which relies on addImage having appended the new
        // image as the last entry.
        ImageResource imageResource = this.getResourceManager().getImages().getImage(this.getResourceManager().getImages().size());
        future2.addItem(new XObjectOperator(imageResource.getName()));
        future2.addItem(new RestoreState());
        if (include) {
            future2.addItem(new EndMarkedContentOperator());
        }

        // The operators are added to the page content only when saveState is set; otherwise the
        // caller gets them without the page changing.
        if (saveState) {
            this.getContentStream().addRange(future2);
        }

        // Passes the image reference back through the one-element array, because the return value
        // is taken by the operator list.
        imageReference[0] = pdfReference;

        return future2;
    }

    public void accept(PageHandler element) {
        checkNotDisposed();
        element.visit(this);
    }

    public void acceptRenderer(PdfRenderVisitor visitor) {
        checkNotDisposed();
        visitor.visit(this);
    }

    public void acceptInspector(TextExtractor textExtractor) {
        checkNotDisposed();
        textExtractor.visit(this);
    }

    /**
     * Updates both the page settings and the dictionary state. It does not set pageSizeSet.
     */
    public void setSize(double d, double d2) {
        checkNotDisposed();
        this.getPageSize().setWidth(d);
        this.getPageSize().setHeight(d2);
        this.getPageDict().getState().setDimensions(d, d2);
    }

    public final int getNumber() {
        return this.computeNumber();
    }

    // Finds the page's position by object number in the page list, or from the page tree.
    private int computeNumber() {
        checkNotDisposed();
        int index = -1;
        PageCollection pageList = this.getPageList();
        // Without an own page list, the document's pages are searched.
        if (pageList == null && this.document != null) {
            pageList = this.document.getPages();
        }
        if (pageList != null) {
            int objectNumber = ValueConverter.find(this.getPageDict(), PdfReference.class).getObjectNumber();
            int n = pageList.size();
            // Pages are numbered from 1, and each page is loaded to compare its object number with
            // this page's.
            for (int i = 1; i <= n; i++) {
                PdfReference pdfReference = ValueConverter.find(pageList.loadPage(i).pageDict, PdfReference.class);
                if (pdfReference != null && pdfReference.getObjectNumber() == objectNumber) {
                    index = i;
                    break;
                }
            }
        } else {
            index = this.numberFromTree();
        }

        // When no match is found, the last known number is returned. That is -1 unless
        // setPageNumber or an earlier lookup stored one.
        if (index != -1) {
            this.pageNumber = index;
        }

        return this.pageNumber;
    }

    /**
     * Uses the page tree only when the node has no parent dictionary. The result is the count of
     * preceding pages plus one, or -1 otherwise.
     */
    private int numberFromTree() {
        this.checkNotDisposed();
        NameTreeItem nameTreeItem = ValueConverter.find(this.getPageDict(), NameTreeItem.class);
        return nameTreeItem != null && ValueConverter.find(nameTreeItem, PdfObject.class).getParentDictionary() == null
                ? this.countPagesBefore(nameTreeItem) + 1 : -1;
    }

    /**
     * Rotates by the negative of the page rotation, then translates so that the lower-left corner
     * of the rotated raw media box lands at the origin. The result is cached until a box is
     * written.
     */
    public Matrix getRotationMatrix() {
        checkNotDisposed();
        if (this.rotationMatrix == null) {
            this.rotationMatrix = Matrix.createRotation(-Matrix.rotationDegrees(this.getRotation()));
            PdfRectangle pdfRectangle = this.rotationMatrix.transform(this.getRawMediaBox());
            this.rotationMatrix.setTranslateX(this.rotationMatrix.getTranslateX() - pdfRectangle.getLlx());
            this.rotationMatrix.setTranslateY(this.rotationMatrix.getTranslateY() - pdfRectangle.getLly());
        }
        return this.rotationMatrix;
    }

    private void checkNotDisposed() {
        if (disposed) {
            throw new ObjectDisposedException("Page");
        }
    }

    @Override
    public void close() {
        this.dispose();
    }

    /**
     * The content stream is released on every call. The rest of the cleanup runs once, and after
     * it every checked member throws.
     */
    @Override
    @Deprecated
    public void dispose() {
        this.disposeContentStream();
        if (!this.disposed) {
            FontSet.release(this);
            this.resourceManager = null;
            this.elements = null;
            this.contentStream = null;
            this.pageDocument = null;
            this.document = null;
            this.pageLayout = null;
            this.rotationMatrix = null;
            this.annotator = null;
            this.setPageDict((NamesContainer) null);
            this.disposed = true;
        }
    }

    /**
     * Detaches listeners and releases operators before dropping the reference, so the next
     * getContentStream builds a fresh collection.
     */
    public void disposeContentStream() {
        if (this.contentStream != null) {
            this.contentStream.detachListeners();
            this.contentStream.releaseOperators();
            this.contentStream = null;
        }
    }

    /**
     * Creates the builder on first use, then appends the tag.
     */
    void addTag(String str) {
        if (tagStore == null) {
            tagStore = new TextBuilder();
        }
        tagStore.add(str);
    }

    void clearResourceManager() {
        this.resourceManager = null;
    }

    /**
     * An abstract delegate type with no members; an anonymous subclass is created when the state
     * list is initialized.
     */
    public abstract static class PageState extends DelegateBase {
    }
}
