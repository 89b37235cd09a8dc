/*
 * Builds a document of pages, layers, nested items and graphics from calls made while records are
 * read. Graphic parts collect in an open graphic that joins its parent only when flushGraphic
 * runs, and most structural methods call it first. The parent is the open image frame if there is
 * one, otherwise the top of elementStack. Layers and rectangle items are pushed on that stack so
 * later content nests inside them. Text frames that get the default placement are kept so a later
 * font face with matching row and page counts can give them a Font2. Pending bounds and the
 * pending image carry values from one record to a later text frame or image.
 */
package com.belvovio.parser.internal.c.a.i.t.content;

import com.belvovio.parser.internal.c.a.i.t.collections.Stack;
import com.belvovio.parser.internal.shared.engine.core.tools.cloning.MatrixHolder;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.shaded.graphics.imaging.fileformats.cmx.objectmodel.Graphic;
import com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel.ItemBase;
import com.belvovio.parser.internal.shaded.graphics.imaging.fileformats.cmx.objectmodel.ItemContainer;
import com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel.ObjectBase;
import com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel.PageObject;
import com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel.PageObjectGroup;
import com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel.Shape2;
import com.belvovio.parser.internal.shaded.graphics.imaging.fileformats.cmx.objectmodel.specs.BoundedShape;
import com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel.specs.FillSpec;
import com.belvovio.parser.internal.shaded.graphics.imaging.fileformats.cmx.objectmodel.specs.GraphicItem;
import com.belvovio.parser.internal.shaded.graphics.imaging.fileformats.cmx.objectmodel.specs.ImageSpec;
import com.belvovio.parser.internal.shaded.graphics.imaging.fileformats.cmx.objectmodel.specs.PathSpec;
import com.belvovio.parser.internal.shaded.graphics.imaging.fileformats.cmx.objectmodel.specs.TextFrame;
import com.belvovio.parser.internal.drawing.model.RecordInfo;
import com.belvovio.parser.internal.drawing.model.ShapeState;
import com.belvovio.parser.internal.graphics.Font2;
import com.belvovio.parser.internal.graphics.Matrix;
import com.belvovio.parser.internal.graphics.RectangleF;
import com.belvovio.parser.internal.imaging.cmx.objectmodel.styles.FillStyle;
import com.belvovio.parser.internal.imaging.cmx.objectmodel.styles.StrokeStyle;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.shaded.graphics.imaging.runtime.collections.Generic.ItemList;
import com.belvovio.parser.internal.runtime.model.PageState;
import com.belvovio.parser.internal.runtime.model.Placement;

import java.util.Iterator;

public class ContentBuilder {

    /**
     * Stack of open containers; addLayer and addRectangle push, endLayer and clearStack pop.
     */
    private final Stack elementStack;
    private final ObjectBase document;
    /**
     * Every font face passed to addFontFace, in arrival order.
     */
    private final ItemList<PageState> fontFaces = new ItemList<PageState>();
    /**
     * Text frames that got the default placement; addFontFace scans them to assign fonts.
     */
    private final ItemList<TextFrame> textShapes = new ItemList<TextFrame>();
    private final MatrixHolder contentFactory;
    private Placement defaultFont;
    /**
     * Fill that the next addImage uses when its element has no fills; addImage always clears it.
     */
    private FillSpec pendingImage;
    /**
     * Transform given to every later text frame; nothing here clears it.
     */
    private Matrix pendingBounds;
    private PageObject currentFrame;
    /**
     * Open image frame; while it is set it takes precedence over the stack as the parent
     * container.
     */
    private Shape2 currentImage;
    private PageObjectGroup currentLayer;
    /**
     * Graphic being filled; null between flushGraphic and the next beginGraphic.
     */
    private Graphic currentGraphic;
    /**
     * Last fill and stroke set, reused when addTextFrame has to open a graphic itself.
     */
    private FillStyle fillStyle;
    private StrokeStyle strokeStyle;

    public ContentBuilder(MatrixHolder contentFactory) {
        this.contentFactory = contentFactory;
        document = this.contentFactory.attach(new ObjectBase());
        elementStack = new Stack();
    }

    /**
     * Returns the open image frame, else the top of the stack cast to a container, else null; with
     * null, flushed graphics and new rectangle items are attached nowhere.
     */
    private ItemContainer currentContainer() {
        if (this.currentImage != null)
            return currentImage;

        if (this.elementStack.size() == 0)
            return null;

        return TypeHelper.cast(this.elementStack.peek(), ItemContainer.class);
    }

    /**
     * Gets the document, flushing any open graphic first
     */
    public final ObjectBase getDocument() {
        // Flushing first means a graphic still open at the end is included.
        flushGraphic();
        return document;
    }

    /**
     * Opens a new page
     */
    public final void addFrame(ShapeState shapeState) {
        flushGraphic();

        PageObject newPage = new PageObject();
        newPage.setStartOffset(shapeState.getPosition());
        newPage.setCommands(shapeState.getCommands());
        // Only the low 16 bits of the id are kept, e.g. 0x12345 becomes 0x2345.
        newPage.setShapeId(shapeState.getId() & 0xFFFF);
        newPage.setWidth(shapeState.getX());
        newPage.setHeight(shapeState.getY());

        document.getPages().addItem(newPage);
        // The page is read back from the list rather than taken from newPage, so later calls act
        // on the stored entry.
        currentFrame = (PageObject) document.getPages().get_Item(document.getPages().size() - 1);
    }

    /**
     * Closes the current page
     */
    public final void finishFrame() {
        // Requires a page opened by addFrame. If either size is zero, both come from the page
        // bounds as absolute values, e.g. a bounds width of -200 gives 200, and the page is marked
        // auto-sized.
        if (currentFrame.getWidth() == 0 || currentFrame.getHeight() == 0) {
            RectangleF bounds = currentFrame.getBounds();
            currentFrame.setWidth(MathHelper.abs(bounds.getWidth()));
            currentFrame.setHeight(MathHelper.abs(bounds.getHeight()));
            currentFrame.setAutoSize(true);
        }

        flushGraphic();
        currentFrame = null;
    }

    /**
     * Opens an image frame with the given bounds
     */
    public final void beginImage(RectangleF bounds) {
        flushGraphic();

        Shape2 nested = new Shape2();
        nested.setBounds(bounds);
        // The attached frame becomes the parent for every graphic flushed until takeImage.
        currentImage = contentFactory.attach(nested);
    }

    /**
     * Closes the image frame and returns it
     */
    public final Shape2 takeImage() {
        // Flushing before clearing currentImage makes the last graphic land inside the frame being
        // returned.
        flushGraphic();

        Shape2 result = this.currentImage;
        this.currentImage = null;

        return result;
    }

    /**
     * Requires an open page; the layer id keeps only its low 16 bits.
     */
    public final void addLayer(RecordInfo recordState) {
        flushGraphic();

        PageObjectGroup newLayer = new PageObjectGroup();
        newLayer.setName(recordState.getLabel());
        newLayer.setId(recordState.getCount() & 0xFFFF);
        newLayer.setStartOffset(recordState.getStart());
        newLayer.setVisible(recordState.isVisible());

        currentFrame.getGroups().addItem(newLayer);
        currentLayer = (PageObjectGroup) currentFrame.getGroups().get_Item(currentFrame.getGroups().size() - 1);
        // Pushing makes the layer the parent for later graphics and rectangles until endLayer pops
        // it.
        this.elementStack.push(currentLayer);
    }

    /**
     * Closes the named group
     */
    public final void endLayer() {
        // Flushing before the pop puts the open graphic inside the layer being closed.
        flushGraphic();
        currentLayer = null;
        this.elementStack.pop();
    }

    /**
     * Sets a stroke for the current graphics
     *
     * @param sStroke entity instance
     */
    public final void setStrokeStyle(StrokeStyle sStroke) {
        // The style is kept for graphics opened by addTextFrame and also applied to the graphic
        // already open.
        this.strokeStyle = sStroke;
        if (currentGraphic != null)
            currentGraphic.setStrokeStyle(sStroke);
    }

    /**
     * Closes the current container
     */
    public final void clearStack() {
        // Pops whatever container is on top, which is the item pushed by the last addRectangle or
        // a layer.
        flushGraphic();
        this.elementStack.pop();
    }

    /**
     * Sets a fill template for the current graphics
     *
     * @param fEntry fill record
     */
    public final void setFillStyle(FillStyle fEntry) {
        // Same pattern as setStrokeStyle: stored for later and applied to the open graphic.
        this.fillStyle = fEntry;
        if (currentGraphic != null)
            currentGraphic.setFillStyle(fEntry);
    }

    /**
     * Adds a rectangle item to the current container and opens it
     *
     * @param rect item bounds
     */
    public final void addRectangle(RectangleF rect) {
        flushGraphic();

        ItemBase nested = new ItemBase();
        nested.setBounds(rect);
        // With no container the item is neither attached nor pushed.
        ItemContainer parent = currentContainer();
        if (parent != null) {
            parent.getItems().addItem(nested);
            nested = (ItemBase) parent.getItems().get_Item(parent.getItems().size() - 1);
            this.elementStack.push(nested);
        }
    }

    /**
     * Opens a new graphic
     */
    public final void beginGraphic() {
        // Any previous graphic is flushed, so each call closes the one before it.
        flushGraphic();
        currentGraphic = new Graphic();
    }

    /**
     * Requires an open graphic, as do addBoundedShape and addPathPoint; addPath instead ignores
     * the call when none is open.
     */
    public final void addGraphicItem(GraphicItem item) {
        currentGraphic.add(item);
    }

    /**
     * Inserts a shape with specified bounds
     *
     * @param bounded shape
     */
    public final void addBoundedShape(BoundedShape bounded) {
        currentGraphic.add(bounded);
    }

    /**
     * Adds a path to the current graphic, if one is open
     *
     * @param path spline
     */
    public final void addPath(PathSpec path) {
        if (currentGraphic == null)
            return;

        currentGraphic.add(path);
    }

    /**
     * Inserts an image into a vector graphic frame
     *
     * @param element bitmap
     */
    public final void addImage(ImageSpec element) {
        // The pending fill is used only when the element brings no fills; its bounds are the image
        // size read as unsigned and divided by 72, e.g. 144 by 72 gives 2 by 1.
        if (this.pendingImage != null && element.getFills() == null) {
            element.setFills(new FillSpec[]{pendingImage});
            element.setBounds(new RectangleF(
                    0, 0,
                    (pendingImage.getImageWidth() & 0xFFFFFFFFL) / 72f,
                    (pendingImage.getImageHeight() & 0xFFFFFFFFL) / 72f));
        }

        currentGraphic.add(element);
        pendingImage = null;
    }

    /**
     * Adds a text frame, opening a graphic with the current styles if needed
     *
     * @param element text
     */
    public final void addTextFrame(TextFrame element) {
        // With no graphic open, one is opened carrying the last fill and stroke set.
        if (currentGraphic == null) {
            FillStyle fn = this.fillStyle;
            StrokeStyle sn = this.strokeStyle;
            beginGraphic();
            currentGraphic.setFillStyle(fn);
            currentGraphic.setStrokeStyle(sn);
        }

        // Registering the frame lets a later addFontFace give it a font.
        if (defaultFont != null) {
            element.setPlacement(defaultFont);
            textShapes.addItem(element);
        }

        if (pendingBounds != null) {
            element.setTransform(pendingBounds);
        }

        currentGraphic.add(element);
        // Flushing at once puts each text frame in a graphic of its own.
        flushGraphic();
    }

    /**
     * Records the face, then gives a font to each registered frame whose font reference matches
     * its row and page counts; only frames added before this call are checked.
     */
    public final void addFontFace(PageState fontState) {
        fontFaces.addItem(fontState);

        Iterator it = textShapes.getEnumerator();
        while (it.hasNext()) {
            TextFrame frameSpec = (TextFrame)it.next();

            if (frameSpec.getFontRef() != null && frameSpec.getFontRef().getRowCount() == fontState.getRowCount() && frameSpec.getFontRef().getPageCount() == fontState.getPageCount()) {
                int style = 0;
                // Style bits: 1 when depth is 700 or more, 2 when the face is visible, so depth
                // 700 and visible give 3.
                if (fontState.getDepth() >= 700)
                    style |= 1;

                if (fontState.isVisible())
                    style |= 2;

                Font2 font = new Font2(fontState.getTitle(), frameSpec.getFontRef().getTitle(), style);
                frameSpec.setFont(font);
            }
        }
    }

    /**
     * Inserts transform node into the list of current path points
     */
    public final void addPathPoint(Matrix transformPoint) {
        currentGraphic.getPathPoints().add(transformPoint);
    }

    /**
     * Sets an arbitrary transformation for a subsequent text placement
     */
    public final void setPendingBounds(Matrix pendingBounds) {
        this.pendingBounds = pendingBounds;
    }

    /**
     * Sets a fill for further placement
     */
    public final void setPendingImage(FillSpec pendingImage) {
        this.pendingImage = pendingImage;
    }

    /**
     * Sets the placement applied to subsequent text frames
     *
     * @param defaultFont placement increment
     */
    public final void setDefaultFont(Placement defaultFont) {
        this.defaultFont = defaultFont;
    }

    /**
     * Attaches the open graphic to the current container and closes it; with no container the
     * graphic is dropped, and with no graphic nothing happens.
     */
    private void flushGraphic() {
        if (currentGraphic == null)
            return;

        ItemContainer parent = currentContainer();
        if (parent != null)
            parent.getItems().addItem(currentGraphic);

        currentGraphic = null;
    }
}
