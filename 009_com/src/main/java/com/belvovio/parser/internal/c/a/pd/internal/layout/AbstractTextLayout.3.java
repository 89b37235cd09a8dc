package com.belvovio.parser.internal.c.a.pd.internal.layout;

import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.pdf.annotations.FontOptions;
import com.belvovio.parser.internal.pdf.annotations.FontSet;
import com.belvovio.parser.internal.pdf.annotations.InternalBridge;
import com.belvovio.parser.internal.pdf.annotations.PdfRectangle;
import com.belvovio.parser.internal.c.a.pd.internal.graphics.PathBegin;
import com.belvovio.parser.internal.c.a.pd.internal.graphics.PathEnd;
import com.belvovio.parser.internal.c.a.pd.internal.graphics.PathMatrix;
import com.belvovio.parser.internal.c.a.pd.internal.content.PdfMatrix;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.KeyValuePair;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.MathUtils;
import com.belvovio.parser.internal.pdf.internal.pathops.EvenOddFillAndStrokePath;
import com.belvovio.parser.internal.pdf.internal.pathops.EvenOddFillPath;
import com.belvovio.parser.internal.c.a.pd.internal.operators.path.RectangleOperator;
import com.belvovio.parser.internal.c.a.pd.internal.reader.CharClassifier;
import com.belvovio.parser.internal.c.a.pd.internal.state.PdfDocument;
import com.belvovio.parser.internal.c.a.pd.internal.tables.RulingRun;
import java.util.Iterator;

// Lays out text elements and adds their fill geometry to a drawing context.
public abstract class AbstractTextLayout {

    private ElementGroup pending;
    private DrawingContext.LineEndingItem startExtent;
    private DrawingContext.LineEndingItem endExtent;
    protected double originX;
    protected double originY;
    protected LayoutState context2;
    /**
     * Extra share of the font size added to the pending box height; with a font size of 12 the
     * height is 12 + 1.2 = 13.2 before the direction scale.
     */
    private static double tolerance = 0.1;

    /**
     * hasSize becomes true only through setWidth, so an unset width can be told apart from a width
     * set to zero.
     */
    public static class Measure {
        private float width;
        boolean hasSize = false;
        boolean flagged = false;

        public float getWidth9() {
            return width;
        }

        public void setWidth(float width) {
            this.hasSize = true;
            this.width = width;
        }
    }

    // Adds the geometry of each run of the elements to the glyph items
    public static void layoutGroup2(LayoutBuffers buffers, DrawingContext context, AbstractTextLayout[] elements, double left, double top, double right, double bottom, PdfDocument clip, int i, int i2) {
        // Read before flushGroupItems, so the anchor uses the start items as they were on entry.
        DrawingContext.LineEndingItem anchor0 = null;
        if (buffers.startItems.size() > 0)
            anchor0 = buffers.startItems.get_Item(0);

        flushGroupItems(buffers, context);

        // Determine where to anchor our drawing operations
        DrawingContext.LineEndingItem anchor;

        // Find the element whose end comes first
        DrawingContext.LineEndingItem firstEnd = elements[0].getEndExtent();
        // elements must be non-empty and every element needs an end extent. Each element is
        // compared with the earliest end found so far, so the smallest index wins.
        AbstractTextLayout earliestElement = elements[0];

        for (AbstractTextLayout dispatcher : elements) {
            if (dispatcher.getEndExtent().getIndex() < earliestElement.getEndExtent().getIndex())
                earliestElement = dispatcher;
        }

        // Use a pending end if it exists, otherwise use the usual end
        if (earliestElement.pending != null && earliestElement.pending.items.size() > 0)
            anchor = earliestElement.pending.items.get_Item(0);
        else
            anchor = earliestElement.getEndExtent();

        // Use the initial start item if there is one
        if (anchor0 != null)
            anchor = anchor0;

        // Split the elements into runs on the same line
        Iterator runs = splitIntoRuns(elements, i, i2).getIterator();
        while (runs.hasNext()) {
            double[] bb = (double[]) runs.next();
            // Each entry is { x, y, width, height, angle } as built by splitIntoRuns.
            addFilledLineEnd(buffers.glyphItems, context, anchor, clip, bb[0], bb[1], bb[2], bb[3], bb[4]);
        }
    }

    // Groups the elements into runs on the same line and returns, for each run,
    // its position, size and angle in the coordinates of its first element's text
    private static Future2<double[]> splitIntoRuns(AbstractTextLayout[] elements, int i, int i2) {
        Future2<double[]> list = new Future2<double[]>();
        Dictionary<PdfRectangle, Future2<AbstractTextLayout>> measureMap = new Dictionary<PdfRectangle, Future2<AbstractTextLayout>>();
        // An empty array yields an empty list.
        if (elements.length == 0)
            return list;

        Future2<AbstractTextLayout> merge = new Future2<AbstractTextLayout>();
        AbstractTextLayout lastElement = elements[0];

        merge.addItem(lastElement);

        for (int i3 = 1; i3 < elements.length; i3++) {

            AbstractTextLayout dispatcher1 = elements[i3];

            // Hidden and fixed elements join the current group
            if (dispatcher1.hidden || dispatcher1.fixed) {
                // lastElement is not updated, so the next visible element is still compared with
                // the last visible one.
                merge.addItem(dispatcher1);
                continue;
            }

            // If not on the same line, close the current group
            if (!dispatcher1.canMergeWith(lastElement)) {
                int iStart = 0;
                // Every closed group ends at the last character of its last element; only the
                // final group ends at i2.
                int iEnd = merge.get_Item(merge.size() - 1).getTextBuffer().getText().length() - 1;
                // The start offset i applies only to the group holding the first element; other
                // groups start at 0.
                if (merge.containsItem(elements[0]))
                    iStart = i;

                double[] items = measureLine(merge.toArray(new AbstractTextLayout[0]), iStart, iEnd, false);
                PdfRectangle key = new PdfRectangle(items[0], items[1], items[2], items[3]);
                measureMap.addItem(key, new Future2<AbstractTextLayout>(merge));
                // Start a new group with the current element
                merge.clear();
            }
            merge.addItem(dispatcher1);
            lastElement = dispatcher1;
        }

        int iStart = 0;
        if (merge.containsItem(elements[0]))
            iStart = i;
        double[] items = measureLine(merge.toArray(new AbstractTextLayout[0]), iStart, i2, false);
        PdfRectangle key = new PdfRectangle(items[0], items[1], items[2], items[3]);
        measureMap.addItem(key, new Future2<AbstractTextLayout>(merge));
        merge.clear();

        Iterator groups = measureMap.getIterator();
        while (groups.hasNext()) {
            KeyValuePair group0 = (KeyValuePair) groups.next();
            PdfRectangle groupRect = (PdfRectangle) group0.getKey();
            double w = groupRect.getWidth();
            double h = groupRect.getHeight();
            Future2 group = (Future2) group0.getValue();

            // Calculate angle (based on textual flow)
            AbstractTextLayout e1 = (AbstractTextLayout) group.get_Item(0);
            // The angle and matrix of the group's first element are used for the whole group.
            double angle = (computeAngle(e1.context2.getDirection()));

            // Adjust the size if rotated
            if (!CharClassifier.isClose(e1.context2.getDirection().getDirectionX(), 0.0, 0.001)) {
                // The direction's x is not near zero here, so the cosine is not near zero. At an
                // angle of π/4, a width of 10 becomes 10 / 0.7071 ≈ 14.14 before rounding.
                double cos = MathUtils.cos(angle);
                double w0 = (w / cos);
                double h0 = (h / cos);
                w = MathUtils.roundValue(w0);
                h = MathUtils.roundValue(h0);
            }

            double textHeight = 0.0;
            double lineY = 0.0;
            double lineX = 0.0;
            double textWidth = 0.0;

            // Adjust for rotation by finding the start point
            double deltaX = groupRect.getLlx() - e1.context2.getMatrix().getTranslateX();
            double deltaY = groupRect.getLly() - e1.context2.getMatrix().getTranslateY();
            // For text running right to left, the start point moves to the opposite corner of the
            // group rectangle.
            if (e1.context2.getDirection().getDirectionX() < -0.001) {
                deltaX += (groupRect.getWidth());
                deltaY += (groupRect.getHeight());
            }
            // Vertical text
            else if (CharClassifier.isClose(e1.context2.getDirection().getDirectionX(), 0, 0.001)) {
                // Vertical text moves the start point along y when it runs upward, otherwise along
                // x.
                if (e1.context2.getDirection().getDirectionY() > 0) {
                    deltaY += (groupRect.getHeight());
                } else {
                    deltaX += (groupRect.getWidth());
                }
            }

            double[] lineXRef = { 0 };
            double[] lineYRef = { 0 };
            // transformPoint returns its results through the one-element arrays.
            e1.context2.getMatrix().transformPoint(deltaX, deltaY, lineXRef, lineYRef);
            lineX = lineXRef[0];
            lineY = lineYRef[0];

            double[] textWidthRef = { 0 };
            double[] textHeightRef = { 0 };
            e1.context2.getMatrix().transformPoint(w, h, textWidthRef, textHeightRef);
            textWidth = textWidthRef[0];
            textHeight = textHeightRef[0];

            list.addItem(new double[] { lineX, lineY, textWidth, textHeight, angle });
        }

        return list;
    }

    // Indicates if the element can be positioned on the same line
    private boolean canMergeWith(AbstractTextLayout other) {
        // Origins within 1 unit count as the same line. Horizontal text checks only y and skips
        // the angle comparison with the other element.
        double angle = computeAngle(getTextState().getDirection());

        // Horizontal text: the y origins must match
        if (CharClassifier.isClose(angle, 0, 0.001))
            return CharClassifier.isClose(originY, other.originY, 1);

        else if (!CharClassifier.isClose(angle, computeAngle(other.getTextState().getDirection()), 0.01))
            return false;

        // Vertical text: the x origins must match
        else if (CharClassifier.isClose(angle, Math.PI / 2, 0.01))
            return CharClassifier.isClose(originX, other.originX, 1);

        else {
            // Check if intersection of the origin axis between the two is on the same y value of the current axis
            double s = MathUtils.tan(angle);
            // These are the y intercepts of lines through each origin with slope tan(angle). The
            // difference times cos(angle) is the perpendicular gap between the lines. Origins
            // (0,0) and (2,2) at π/4 both give intercept 0 and merge.
            double i1 = originY - s * originX;
            double i2 = other.originY - s * other.originX;
            return CharClassifier.isClose(((i1 - i2) * MathUtils.cos(angle)), 0.0, 1);
        }
    }

    // Releases the items and adds their operators back at the anchor's index
    static void convertToPaths(Future2<DrawingContext.LineEndingItem> pathBuffers, DrawingContext context, DrawingContext.LineEndingItem anchor) {
        // The operators are collected first because the list is cleared and refilled with new
        // items.
        Future2<ContentOperator> pending = new Future2<ContentOperator>();
        Iterator items = pathBuffers.getIterator();
        while (items.hasNext()) {
            DrawingContext.LineEndingItem item = (DrawingContext.LineEndingItem) items.next();
            context.release(item);
            pending.addItem(item.getOperator());
        }

        pathBuffers.clear();

        // Add the operators back at the anchor's index
        Iterator operators = pending.getIterator();
        while (operators.hasNext()) {
            ContentOperator key = (ContentOperator) operators.next();
            // The items are recreated in their original order, all at the anchor's index.
            pathBuffers.addItem(context.createItem(anchor.getIndex(), key));
        }
    }

    public void setStartExtent(DrawingContext.LineEndingItem extent) {
        this.startExtent = extent;
    }

    public DrawingContext.LineEndingItem getEndExtent() {
        return this.endExtent;
    }

    public void setEndExtent(DrawingContext.LineEndingItem extent) {
        this.endExtent = extent;
    }

    private DrawingContext context;

    public void setPathSource(DrawingContext context) {
        this.context = context;
    }

    private PdfMatrix clipTransform;

    public void setClipTransform(PdfMatrix clipTransform) {
        this.clipTransform = clipTransform;
    }

    private double kerning = 0.0;

    public double getOffset() {
        return kerning;
    }

    public void setOffset(double kerning) {
        this.kerning = kerning;
    }

    private boolean fixed;

    private boolean hidden;

    private FontOptions operator;

    public FontOptions getStyle() {
        return operator;
    }

    public void setStyle(FontOptions operator) {
        this.operator = operator;
    }

    // Lays out the elements and manages pending drawing operations
    public static void layoutElements(LayoutBuffers buffers, PdfDocument clip, DrawingContext context, AbstractTextLayout[] elements, double left, double top, double right, double bottom) {
        DrawingContext.LineEndingItem anchor0 = null;
        if (buffers.startItems.size() > 0)
            anchor0 = buffers.startItems.get_Item(0);

        if (buffers.hasPendingRulings()) {
            for (AbstractTextLayout element : elements) {
                // A ruling run is looked up only while no segment items exist yet.
                if (buffers.segmentItems.size() == 0) {
                    RulingRun run = null;
                    // 1. Find the best fit for the provided element
                    run = element.findBestFit(element.collectCandidates(context.getCurrentState(), false));
                    // 2. Remove it when it meets the given area
                    if (run != null) {
                        // right and bottom act as width and height here, as they do in the size
                        // transform below.
                        if (run.getBounds().intersects(new PdfRectangle(left, top, left + right, top + bottom)))
                            element.removeFromContainer(run);
                    }
                }

                // Release the pending items that are not segment items
                if (element.pending != null) {
                    Iterator items = element.pending.items.getIterator();
                    while (items.hasNext()) {
                        DrawingContext.LineEndingItem item = (DrawingContext.LineEndingItem) items.next();
                        // Items also held in segmentItems stay live; all others are released and
                        // the pending group is dropped.
                        if (!buffers.segmentItems.containsItem(item))
                            context.release(item);
                    }
                    element.pending = null;
                }
            }
        }

        // Glyph items are flushed before the anchor is chosen.
        flushGlyphItems(buffers, context);

        // Determine where to anchor drawing operations
        DrawingContext.LineEndingItem anchor;

        // Find the element whose end comes first
        DrawingContext.LineEndingItem firstEnd = elements[0].getEndExtent();
        AbstractTextLayout earliestElement = elements[0];
        for (AbstractTextLayout dispatcher : elements) {
            if (dispatcher.getEndExtent().getIndex() < earliestElement.getEndExtent().getIndex())
                earliestElement = dispatcher;
        }

        // Use a pending end if it exists, otherwise use the usual end
        if (earliestElement.pending != null && earliestElement.pending.items.size() > 0)
            anchor = earliestElement.pending.items.get_Item(0);
        else
            anchor = earliestElement.getEndExtent();

        // Use the initial start item if there is one
        if (anchor0 != null)
            anchor = anchor0;

        double angle = 0;
        double x = 0;
        double y = 0;
        double w = 0;
        double h = 0;

        double measureLeft = left;
        double measureTop = top;
        // Adjust for rotation by finding the start point
        double deltaXStart = measureLeft - earliestElement.context2.getMatrix().getTranslateX();
        double deltaYStart = measureTop - earliestElement.context2.getMatrix().getTranslateY();
        if (earliestElement.context2.getDirection().getDirectionX() < -0.001) {
            deltaXStart += right;
            deltaYStart += bottom;
        }

        double[] measureLeftRef = { 0 };
        double[] measureTopRef = { 0 };
        earliestElement.context2.getMatrix().transformPoint(deltaXStart, deltaYStart, measureLeftRef,
                measureTopRef);
        double measureLeftWorld = measureLeftRef[0];
        double measureTopWorld = measureTopRef[0];

        double[] measureWidthRef = { 0 };
        double[] measureHeightRef = { 0 };
        earliestElement.context2.getMatrix().transformPoint(right, bottom, measureWidthRef, measureHeightRef);
        double measureWidthWorld = measureWidthRef[0];
        double measureHeightWorld = measureHeightRef[0];

        angle = computeAngle(earliestElement.context2.getDirection());

        x = measureLeftWorld;
        y = measureTopWorld;

        // Get the width and height as if the line was horizontal
        w = measureWidthWorld;
        h = measureHeightWorld;

        // Adjust the size if rotated
        if (!CharClassifier.isClose(earliestElement.context2.getDirection().getDirectionX(), 0, 0.001)) {
            // Unlike splitIntoRuns, the size is rounded only for right-to-left text.
            double w0 = (w / MathUtils.cos(angle));
            double h0 = (h / MathUtils.cos(angle));
            w = w0;
            h = h0;

            // Round when the direction's x is negative
            if (earliestElement.context2.getDirection().getDirectionX() < -0.001) {
                w = MathUtils.roundValue(w);
                h = MathUtils.roundValue(h);
            }
        }

        PdfDocument clipRect = null;
        // A clip from the text state makes addShapeOps emit a stroke color and fill-and-stroke.
        if (buffers.isClipped())
            clipRect = earliestElement.getTextState().getClip();

        // The order is segment shapes, then glyph items, then end items, all placed at the
        // anchor's index.
        addShapeOps(buffers.segmentItems, context, anchor, clip, x, y, w, h, angle, clipRect);

        convertToPaths(buffers.glyphItems, context, anchor);

        rebuildItems(buffers.endItems, context, anchor);

        earliestElement.flushStartEndings();
        earliestElement.flushEndEndings();
    }

    public static void appendGap(double beforecategory, LayoutBuffers buffers, FontSet fontSet, DrawingContext context) {
        // Values of 1 or more, or an empty segment list, add nothing.
        if (beforecategory >= 1 || buffers.segmentItems.size() == 0)
            return;

        ContentOperator operator = findAlphaState(fontSet, beforecategory);
        // The operator is placed at the first segment item's index, although the item is appended
        // at the end of the list.
        DrawingContext.LineEndingItem setter = context.createItemAt(buffers.segmentItems.get_Item(0).getIndex(), operator);
        buffers.segmentItems.addItem(setter);
        return;
    }

    public void clearPending() {
        // The group object is kept and only its items are released and emptied.
        if (this.pending != null) {
            Iterator extents = this.pending.items.getIterator();
            while (extents.hasNext()) {
                DrawingContext.LineEndingItem extent = (DrawingContext.LineEndingItem) extents.next();
                this.getContext().release(extent);
            }
            this.pending.items.clear();
        }
    }

    // Begins pending drawing operations for an element group
    public void beginPending(PdfDocument clip, boolean emptyLine) {
        // Items from an earlier group are released before the group is replaced.
        if (this.pending != null) {
            Iterator extents = this.pending.items.getIterator();
            while (extents.hasNext()) {
                DrawingContext.LineEndingItem extent = (DrawingContext.LineEndingItem) extents.next();
                this.getContext().release(extent);
            }
            this.pending.items.clear();
        }

        this.pending = new ElementGroup();
        this.pending.clip = clip;
        this.pending.flag = emptyLine;

        double w = this.measure(emptyLine);
        // Height is the font size plus the tolerance share, scaled by direction element 3.
        double h = (context2.getFontSize() + (context2.getFontSize() * tolerance)) * context2.getDirection().getScale(3);
        // Absolute values keep the em height positive when the text or matrix is flipped.
        double heightEm = context2.getMetrics().fromPoints(context2.getFontSize() * Math.abs(context2
                .getDirection()
                .getValues()[3]));

        heightEm *= Math.abs(context2.getMatrix().getValues()[3]);

        // Calculate angle (based on textual flow)
        double angle = (computeAngle(context2.getDirection()));

        // Adjust the size if rotated
        if (!CharClassifier.isClose(context2.getDirection().getDirectionX(), 0, 0.001)) {
            double w0 = (w / MathUtils.cos(angle));
            double h0 = (h / MathUtils.cos(angle));
            w = w0;
            h = h0;

            // Round when the direction's x is negative
            if (context2.getDirection().getDirectionX() < -0.001) {
                w = MathUtils.roundValue(w);
                h = MathUtils.roundValue(h);
            }
        }

        // Undoes only the matrix scale and translation, so values[0] and values[3] must be
        // non-zero; with doubles, zero gives infinity or NaN instead of an exception. With x =
        // 110, translation 10 and scale 2 the result is 50.
        double originX = (this.originX - context2.getMatrix().getValues()[4]) / context2.getMatrix().getValues()[0];
        // The origin is lifted by the em height before the inverse is applied.
        double originY = ((this.originY + heightEm) - context2.getMatrix().getValues()[5]) / context2.getMatrix().getValues()[3];
        // Only the width is scaled back; h keeps its scaled value.
        w = w / context2.getMatrix().getValues()[0];

        // Add the area that may be filled later as an empty block
        addShapeOps(this.pending.items, this.getContext(), this.getEndExtent(), clip, originX, originY, w, h, angle,
                null);

        this.flushStartEndings();
        this.flushEndEndings();
    }

    // Adds a filled rectangle and its state operators to the pending list
    private static void addShapeOps(Future2<DrawingContext.LineEndingItem> pending, DrawingContext context, DrawingContext.LineEndingItem position, PdfDocument clip, double x, double y, double w, double h, double angle, PdfDocument strokeState) {
        ContentOperator fr = createFillColor(clip);
        // Every operator gets the same index, so the order they are added here is the order they
        // are drawn: begin, fill, optional stroke, optional matrix, rectangle, paint, end.
        pending.addItem(context.createItem(position.getIndex(), InternalBridge.createFromSource(new PathBegin())));

        pending.addItem(context.createItem(position.getIndex(), fr));
        if (strokeState != null) {
            ContentOperator stroke0 = createStrokeColor(strokeState);
            pending.addItem(context.createItem(position.getIndex(), stroke0));
        }

        // Add rotation and translation to the output drawing operators (if required)
        if (!CharClassifier.isClose(angle, 0, 0.0001) && !CharClassifier.isClose(angle, Math.PI / 2, 0.0001)
                && !CharClassifier.isClose(angle, 3 * Math.PI / 2, 0.0001)) {
            double cos = MathUtils.roundTo(MathUtils.cos(angle), 4);
            double sin = MathUtils.roundTo(MathUtils.sin(angle), 4);
            pending.addItem(context.createItem(position.getIndex(), InternalBridge.createUnindexed(new PathMatrix(cos, sin, -sin, cos, MathUtils.roundTo(x, 4), MathUtils.roundTo(y, 4)))));

            double wNew = w;
            double hNew = h;

            // Transform the size by the drawing state's matrix
            double[] mpCoords = { 0 };
            double[] mpCoordsY = { 0 };
            // transformVector scales the size by the current drawing state's matrix without its
            // translation.
            context.getState().getMatrix().transformVector(w, h, mpCoords, mpCoordsY);
            wNew = mpCoords[0];
            hNew = mpCoordsY[0];

            // The rectangle starts at the translated origin
            pending.addItem(context.createItem(position.getIndex(), InternalBridge.createUnindexed(new RectangleOperator(0D, 0D, MathUtils.roundTo(wNew, 4), MathUtils.roundTo(hNew, 4)))));
        } else {
            // Add a precise, non rotated rectangle
            pending.addItem(context.createItem(position.getIndex(), InternalBridge.createFromSource(new RectangleOperator(x, y, w, h))));
        }

        // Even-odd fill always applies; a stroke is added only when a stroke state was given.
        ContentOperator c2 = strokeState == null
            ? InternalBridge.createUnindexed(new EvenOddFillPath())
            : InternalBridge.createUnindexed(new EvenOddFillAndStrokePath());
        pending.addItem(context.createItem(position.getIndex(), c2));

        pending.addItem(context.createItem(position.getIndex(), InternalBridge.createFromSource(new PathEnd())));
    }

    // Private class for grouping elements and their pending state
    private class ElementGroup {
        Future2<DrawingContext.LineEndingItem> items = new Future2<DrawingContext.LineEndingItem>();

        PdfDocument clip;
        /**
         * Holds the emptyLine value passed to beginPending.
         */
        boolean flag;
    }

}
