/*
 * Builds the canvas tree for a page on top of BaseRenderer. startNewGroup opens a nested canvas
 * and addElement applies a transform to it and steps back out. Arc segments and the two curve
 * helpers become elliptical arcs through ArcHelper. Text needs a fixed call order: beginTextBlock,
 * then startTextLine and addText for each line, optionally moveToTextEnd, then endTextBlock.
 * endTextBlock lets the LineLayouter place the buffered runs and wraps them in one composite path
 * inside the text group. Pen, brush and font are kept as style objects and converted only when the
 * base renderer asks for them.
 */
package com.belvovio.parser.internal.core.engine.graphics.render.odf;

import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.PointF;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.RectangleF;
import com.belvovio.parser.internal.graphics.Size2;
import com.belvovio.parser.internal.graphics.SizeF;
import com.belvovio.parser.internal.opendocument.objects.Spacing;
import com.belvovio.parser.internal.core.engine.graphics.formats.opendocument.objects.brush.BrushStyle;
import com.belvovio.parser.internal.opendocument.objects.font.Font2;
import com.belvovio.parser.internal.core.graphics.imaging.formats.opendocument.objects.pen.PenStyle;
import com.belvovio.parser.internal.core.engine.graphics.render.common.ArcHelper;
import com.belvovio.parser.internal.core.engine.graphics.render.common.BaseRenderer;
import com.belvovio.parser.internal.core.engine.graphics.render.common.GeometryConverter;
import com.belvovio.parser.internal.c.a.i.t.element.Canvas;
import com.belvovio.parser.internal.c.a.i.t.element.CompositePath;
import com.belvovio.parser.internal.c.a.i.t.element.EllipticalArc;
import com.belvovio.parser.internal.c.a.i.t.element.FigurePath;
import com.belvovio.parser.internal.c.a.i.t.element.TextRun;
import com.belvovio.parser.internal.bitmap.Rectangle3;
import com.belvovio.parser.internal.c.a.i.t.paint.Bounds;
import com.belvovio.parser.internal.core.engine.graphics.render.paint.Brush;
import com.belvovio.parser.internal.c.a.i.t.paint.Color2;
import com.belvovio.parser.internal.c.a.i.t.paint.FontMetrics2;
import com.belvovio.parser.internal.c.a.i.t.paint.Matrix;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.odfstyle.OdfStyleConverter;
import com.belvovio.parser.internal.core.engine.graphics.render.surface.RenderSurface;
import com.belvovio.parser.internal.c.a.i.t.util2.CharUtil;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.core.engine.graphics.runtime.collections.Generic.ItemList;

import java.util.Iterator;

public class PageRenderer extends BaseRenderer {
    /**
     * Clip rectangle of the text block in progress, passed to the brush conversion in getBrush and
     * reset to empty by endTextBlock.
     */
    private final RectangleF bounds = new RectangleF();

    /**
     * Its transform goes to the enclosing text group through addElement in endTextBlock;
     * beginTextBlock replaces it and endTextBlock resets it to a new instance.
     */
    private Spacing savedObjects = new Spacing();
    /**
     * Its transform is set on the text composite path itself in endTextBlock; getCurrentObjects
     * hands out this same instance, which is replaced after each block.
     */
    private Spacing currentObjects = new Spacing();

    private PenStyle pen;
    private BrushStyle brush;
    private Font2 font;
    private Color2 color;
    private int pageNumber;

    /**
     * Set only between beginTextBlock and endTextBlock; startTextLine, addText and moveToTextEnd
     * use it without a null check, so they must be called inside a block.
     */
    private LineLayouter lineLayouter;

    public PageRenderer() {
        super(new RenderSurface());
        // Each state this provider creates is a fresh Matrix, which state().transform() and
        // setTransform work on.
        stateProvider = new RenderStateProvider(null);
    }

    public Spacing getCurrentObjects() {
        return currentObjects;
    }

    public final void setPageNumber(int value) {
        pageNumber = value;
    }

    /**
     * Pair each call with addElement, which applies the group's transform and moves back to the
     * parent canvas.
     */
    public void startNewGroup() {
        Canvas newGroup = new Canvas();

        // append new canvas to current canvas and change current canvas
        canvas.addChild(newGroup);
        canvas = newGroup;
    }

    /**
     * A canvas with no transform takes the given matrix as it is; otherwise the matrix is
     * multiplied into the existing one.
     */
    public void addElement(
        Matrix transform) {
        // apply specified transform to current canvas
        if (canvas.getTransform() == null)
            canvas.setTransform(transform);
        else
            canvas.getTransform().multiply(transform);

        // move to parent canvas unless it is the root one
        Canvas parent = TypeHelper.CastTo(
            canvas.getParent(),
            Canvas.class);

        // The current canvas never moves onto the root, and it stays put if the parent is not a
        // Canvas, so later groups at the top level nest inside it.
        if (parent != null && parent != rootCanvas)
            canvas = parent;
    }

    public final void appendArcSegment(
        Rectangle2 bounds,
        PointF start,
        PointF end) {
        // reuse the open figure if there is one, otherwise start a new one
        FigurePath path;
        // An open figure is closed first and its path object reused for the arc; otherwise a new
        // FigurePath is made.
        if (figureOpen) {
            closeFigure();

            path = figurePath;
        } else
            path = new FigurePath();

        // add elliptic arc segment
        if (PointF.notEqual(start, end)) {
            // Distinct endpoints give a partial arc, and ArcHelper writes its start and sweep
            // angles into these one-element arrays using the state's current direction.
            float[] startAngle = {0};
            float[] sweepAngle = {0};

            ArcHelper.computeArcAngles(
                RectangleF.fromRectangle(bounds),
                start,
                end,
                state().direction(),
                startAngle,
                sweepAngle);

            path.addSegments(new EllipticalArc(
                Rectangle3.fromBounds(GeometryConverter.toBounds(bounds)),
                startAngle[0],
                sweepAngle[0]));

            // Only a newly created path is passed to addFigure here; the reused open-figure path
            // is not added again.
            if (path != figurePath)
                addFigure(path);
        } else {
            // Equal endpoints produce a full ellipse built from the bounds alone, and this branch
            // adds the path even when it is the reused one.
            path.addSegments(new EllipticalArc(
                Rectangle3.fromBounds(GeometryConverter.toBounds(bounds))));

            addFigure(path);
        }
    }

    /**
     * Adds an arc from the current point to point3 inside a box twice the offset. For current
     * (10,10) and target (20,30) the offsets are 10 and 20, so the box is at (10,-10) with size
     * 20x40.
     */
    public void drawBezierFromCurrent(
        PointF point3) {
        PointF point4 = state().currentPoint();

        float offsetX = point3.getX() - point4.getX();
        float offsetY = point3.getY() - point4.getY();

        Rectangle2 bounds = new Rectangle2();
        bounds.setLocation(Point2.fromPointF(new PointF(point4.getX(), point4.getY() - offsetY)));
        bounds.setSize(Size2.fromSizeF(new SizeF(offsetX * 2, offsetY * 2)));

        float[] arcAngle = {0};
        float[] sweepAngle = {0};

        int direction;
        // Direction is 1 when both offsets have the same sign, as in the (10,10) to (20,30)
        // example, and 2 otherwise.
        if (point4.getX() > point3.getX() && point4.getY() > point3.getY())
            direction = 1;
        else if (point4.getX() < point3.getX() && point4.getY() < point3.getY())
            direction = 1;
        else
            direction = 2;

        ArcHelper.computeArcAngles(
            RectangleF.fromRectangle(bounds),
            Point2.toPointF(Point2.fromPointF(point4)),
            Point2.toPointF(Point2.fromPointF(point3)),
            direction,
            arcAngle,
            sweepAngle);

        addArc(
            RectangleF.fromRectangle(bounds),
            arcAngle[0],
            sweepAngle[0]);

        // The current point moves to the arc's end, so chained calls continue from there.
        state().setCurrentPoint(point3);
    }

    /**
     * Mirrors drawBezierFromCurrent with the box shifted left instead of up. For current (10,10)
     * and target (20,30) the box is at (0,10) with size 20x40.
     */
    public void drawBezierReversed(
        PointF point) {
        PointF point2 = state().currentPoint();

        float offsetX = point.getX() - point2.getX();
        float offsetY = point.getY() - point2.getY();

        RectangleF bounds = new RectangleF();
        bounds.setLocation(new PointF(point2.getX() - offsetX, point2.getY()));
        bounds.setSize(new SizeF(offsetX * 2, offsetY * 2));

        float[] startAngles = {0};
        float[] sweepAngles = {0};

        int direction;
        // Directions are swapped relative to drawBezierFromCurrent: 2 for same-sign offsets and 1
        // otherwise.
        if (point2.getX() > point.getX() && point2.getY() > point.getY())
            direction = 2;
        else if (point2.getX() < point.getX() && point2.getY() < point.getY())
            direction = 2;
        else
            direction = 1;

        ArcHelper.computeArcAngles(
            RectangleF.fromRectangle(Rectangle2.fromRect(bounds)),
            Point2.toPointF(Point2.fromPointF(point2)),
            Point2.toPointF(Point2.fromPointF(point)),
            direction,
            startAngles,
            sweepAngles);

        // The angles come from the rectangle after its round trip through Rectangle2, but the arc
        // itself is drawn on the float bounds.
        addArc(bounds, startAngles[0], sweepAngles[0]);

        state().setCurrentPoint(point);
    }

    public final void beginTextBlock(
        RectangleF clip,
        RectangleF offset,
        int align,
        Spacing savedObjects) {
        // Kept until endTextBlock applies its transform to the group opened on the next line.
        this.savedObjects = savedObjects;

        startNewGroup();

        clip.copyTo(bounds);

        // The offset rectangle gives the layouter its wrap width and left edge, and align is used
        // for vertical alignment at flush.
        lineLayouter = new LineLayouter(offset, align);
    }

    public final void startTextLine(
        PointF point,
        float size,
        int align) {
        // size becomes both the width already used on the new line and the indent added before its
        // first run.
        lineLayouter.startLine(point, size, align);
    }

    public void moveToTextEnd() {
        // Getting the cursor also applies horizontal alignment to the lines since the last
        // startTextLine.
        state().setCurrentPoint(lineLayouter.getCursor());
    }

    public void endTextBlock() {
        // Cleared before flushing, so getBrush sees an empty rectangle from here on.
        RectangleF.getEmpty().copyTo(bounds);

        CompositePath element = lineLayouter.flush(this);
        Matrix transform = new Matrix();
        OdfStyleConverter.applyTransform(currentObjects, transform);
        element.setTransform(transform);
        // The text path must be appended before addElement, because addElement leaves the text
        // group.
        appendToCurrent(element);

        transform = new Matrix();
        OdfStyleConverter.applyTransform(savedObjects, transform);
        addElement(transform);

        // Fresh spacing objects and a null layouter leave nothing from this block behind for the
        // next one.
        currentObjects = new Spacing();
        savedObjects = new Spacing();
        lineLayouter = null;
    }

    public final void addText(
        String text,
        FontMetrics2 metrics,
        int color,
        int alpha,
        float dx,
        boolean clip) {
        // dx is the left offset for the first run of each line, and clip enables word wrapping
        // against the block width.
        lineLayouter.layoutText(
            text,
            metrics,
            color,
            alpha,
            dx,
            clip);
    }

    @Override
    protected void clearPendingState() {
        // Pen and brush of the pending path are adjusted by the current state transform before the
        // path joins the current canvas.
        if (compositePath.getPen() != null)
            GeometryConverter.applyPen(
                compositePath.getPen(),
                state().transform());

        if (compositePath.getBrush() != null)
            GeometryConverter.applyBrush(
                compositePath.getBrush(),
                state().transform());

        // The pending path is attached to the current canvas and then dropped, so the next shape
        // starts a new composite path.
        appendToCurrent(compositePath);

        compositePath = null;
    }

    @Override
    public Bounds getStrokePen() {
        // Stroke and fill both come from the single pen style set by setPen.
        return OdfStyleConverter.toPen(pen);
    }

    @Override
    public Bounds getFillPen() {
        return OdfStyleConverter.toPen(pen);
    }

    @Override
    public Brush getBrush() {
        // Inside a text block this is the block's clip rectangle; after endTextBlock it is empty.
        return OdfStyleConverter.toBrush(brush, bounds);
    }

    @Override
    public FontMetrics2 getFont() {
        return OdfStyleConverter.toFont(font);
    }

    @Override
    public Color2 getColor() {
        return color;
    }

    public final void setPen(
        PenStyle value) {
        pen = value;
    }

    public final void setBrush(
        BrushStyle value) {
        brush = value;
    }

    public final void setFont(
        Font2 value) {
        font = value;
    }

    private void appendToCurrent(
            CompositePath element) {
        canvas.addChild(element);
    }

    public final void copyStyleFrom(
        PageRenderer source) {
        // Only the three style references are copied; color and page number stay as they are.
        pen = source.pen;
        brush = source.brush;
        font = source.font;
    }

    /**
     * Holds one visual line of runs; alignment moves every run right by one shared, non-negative
     * amount.
     */
    private static class TextLine {
        private final ItemList<TextRun> runs = new ItemList<>();

        public ItemList<TextRun> getRuns() {
            return runs;
        }

        public void alignCenter(float width) {
            // With width 200 and runs of 60 and 40 the shift is (200 - 100) / 2 = 50; alignRight
            // would shift by 100.
            float dx = (width - measureWidth()) / 2;
            offsetRuns(dx, 0);
        }

        public void alignRight(float width) {
            float dx = width - measureWidth();
            offsetRuns(dx, 0);
        }

        public void offsetRuns(
            float dx,
            float dy) {
            // Negative offsets clamp to zero, so a line wider than the area stays where it is and
            // text is never moved up or left.
            if (dy < 0)
                dy = 0;

            if (dx < 0)
                dx = 0;

            Iterator iterator = runs.getEnumerator();
            try {
                while (iterator.hasNext()) {
                    TextRun run = (TextRun) iterator.next();
                    // Each run is placed at its old position plus the offset.
                    run.copyPositionTo(GeometryConverter.toPoint(new PointF(
                        run.getPosition().getX() + dx,
                        run.getPosition().getY() + dy)));
                }
            } finally {
                if (TypeHelper.Is(iterator, Disposable.class))
                    ((Disposable) iterator).dispose();
            }
        }

        private float measureWidth() {
            // Sums run widths only, with no gaps between runs.
            float result = 0;
            Iterator iterator = runs.getEnumerator();
            try {
                while (iterator.hasNext())
                    result += ((TextRun) iterator.next()).getSize().getWidth();
            } finally {
                if (TypeHelper.Is(iterator, Disposable.class))
                    ((Disposable) iterator).dispose();
            }

            return result;
        }
    }

    /**
     * Gathers the runs of one text block into lines. It wraps words when clipping is on and moves
     * a cursor down by each new line's scaled height. Horizontal alignment is applied on getCursor
     * and vertical alignment on flush.
     */
    private static class LineLayouter {
        private ItemList<TextLine> segments = new ItemList<>();
        /**
         * Integer form of the offset width, and the limit that wrapping is checked against.
         */
        private final int maxWidth;
        private TextLine currentSegment;
        /**
         * Integer sum of run widths on the current line, starting from the width passed to
         * startLine.
         */
        private int currentWidth;
        private PointF cursor = new PointF();
        private int horizontalAlign;
        private final int verticalAlign;
        private RectangleF bounds = new RectangleF();
        /**
         * Index of the line opened by the latest startLine; lines made later by wrapping belong to
         * it and are aligned with it.
         */
        private int firstPendingIndex;
        /**
         * Extra x offset for the first run after startLine; it is zeroed after use, so wrapped
         * lines get none.
         */
        private float pendingIndent = 0;

        public LineLayouter(
            RectangleF bounds,
            int align) {
            maxWidth = TypeHelper.ToIntHelper(bounds.getWidth());
            // Copied into the layouter's own rectangle, so its left edge, width and height are
            // fixed for the block.
            bounds.copyTo(this.bounds);
            verticalAlign = align;
        }

        public void startLine(
            PointF location,
            float width,
            int align) {
            location.copyTo(cursor);
            horizontalAlign = align;
            currentWidth = TypeHelper.ToIntHelper(width);
            pendingIndent = width;
            currentSegment = new TextLine();
            segments.addItem(currentSegment);
            firstPendingIndex = segments.size() - 1;
        }

        public final void layoutText(
            String text,
            FontMetrics2 metrics,
            int color,
            int alpha,
            float minLeft,
            boolean clip) {
            // Scales every word's measured height: alpha 75 and height 15 give 11.25, rounded
            // half-even to 11.
            double factor = (double) alpha / 100;

            Color2 fillColor = new Color2(color);
            // The stroke color equals the fill color only when bit 4 of the style is set;
            // otherwise it is Color2.EMPTY.
            Color2 strokeColor = (metrics.getStyle() & 4) != 0
                ? fillColor
                : Color2.EMPTY;

            int i = 0;
            for (String segment : splitWords(text)) {
                if (segment == null)
                    continue;

                SizeF size = GeometryConverter.toSizeF(metrics.measureString(segment));
                size.setHeight(TypeHelper.ToFloatHelper(MathHelper.roundHalfEven(factor * size.getHeight())));

                // With clip on, a word that would push the line past maxWidth starts a new line:
                // maxWidth 100, used 80 and word 30 wrap. An empty line never wraps, so an
                // over-long word still gets placed.
                if (clip && (size.getWidth() + currentWidth > maxWidth && currentWidth != 0)) {
                    currentSegment = new TextLine();
                    segments.addItem(currentSegment);
                    currentWidth = 0;
                }

                if (currentSegment.getRuns().size() == 0) {
                    // The first run of a line moves the cursor down by that word's scaled height
                    // and sets x to left + minLeft + pendingIndent, so left 5, minLeft 2 and
                    // indent 10 give 17 (7 on wrapped lines).
                    cursor.setY(cursor.getY() + size.getHeight());
                    cursor.setX(bounds.getX() + minLeft + pendingIndent);
                    pendingIndent = 0;
                }

                TextRun run = new TextRun(
                    metrics,
                    fillColor,
                    strokeColor,
                    GeometryConverter.toPoint(cursor),
                    segment,
                    GeometryConverter.toSize(size),
                    0);

                currentSegment.getRuns().addItem(run);
                currentWidth += TypeHelper.ToIntHelper(size.getWidth());
                // x advances by the width cast to int, in step with currentWidth.
                cursor.setX(cursor.getX() + (int) size.getWidth());
                i++;
            }
        }

        public PointF getCursor() {
            // Each call applies the shift again to every line from firstPendingIndex on.
            alignSegments();
            return cursor;
        }

        public CompositePath flush(PageRenderer renderer) {
            CompositePath result = new CompositePath();

            // An empty layouter gives an empty path and skips vertical alignment.
            if (segments.size() == 0)
                return result;

            // Vertical alignment runs before the runs are collected, so the collected runs already
            // carry the shifted positions.
            alignVertically();
            Iterator iterator = segments.getEnumerator();
            try {
                while (iterator.hasNext()) {
                    Iterator runIterator = ((TextLine) iterator.next()).getRuns().getEnumerator();
                    try {
                        while (runIterator.hasNext())
                            result.addChild((TextRun) runIterator.next());
                    } finally {
                        if (TypeHelper.Is(runIterator, Disposable.class))
                            ((Disposable) runIterator).dispose();
                    }
                }
            } finally {
                if (TypeHelper.Is(iterator, Disposable.class))
                    ((Disposable) iterator).dispose();
            }

            // Lines are cleared once their runs are moved into the result.
            segments.clear();

            return result;
        }

        private static String[] splitWords(String text) {
            ItemList<String> result = new ItemList<>();
            String delimiter = "+-/_()|\\.,:*?!% ";

            int startIndex = 0;
            // Each delimiter ends a word and stays at its end, and the last character is never
            // checked, so "a-b c" gives "a-", "b " and "c".
            for (int i = 0, len = text.length() - 1; i < len; i++) {
                String c = StringHelper.toUpperCurrent(CharUtil.toCharString(text.charAt(i)));
                if (StringHelper.contains(delimiter, c)) {
                    result.addItem(StringHelper.substringRange(text, startIndex, i - startIndex + 1));
                    startIndex = i + 1;
                }
            }

            // Whatever remains after the last delimiter, including the final character, becomes
            // the last word.
            result.addItem(StringHelper.substringRange(text, startIndex, text.length() - 1 - startIndex + 1));

            return (String[]) result.toArray(new String[0]);
        }

        private void alignSegments() {
            // Only the latest line and the lines wrapped from it are aligned.
            for (int i = firstPendingIndex, len = segments.size(); i < len; i++)
                alignSegment(segments.get_Item(i));
        }

        private void alignSegment(
            TextLine segment) {
            // Only the low eight bits count: both bits of mask 6 center the line, bit 2 alone
            // right-aligns it, and otherwise it keeps its left position.
            if ((((byte) horizontalAlign) & 0xFF & 6) == 6)
                segment.alignCenter(bounds.getWidth());
            else if ((((byte) horizontalAlign) & 0xFF & 2) == 2)
                segment.alignRight(bounds.getWidth());
        }

        private void alignVertically() {
            // Both bits of 0x18 center the block, bit 8 alone bottom-aligns it, and otherwise the
            // lines stay where they are.
            if ((((byte) verticalAlign) & 0xFF & 0x18) == 24)
                centerVertically();
            else if ((((byte) verticalAlign) & 0xFF & 8) == 8)
                bottomAlignVertically();
        }

        private void centerVertically() {
            // Used height is the cursor's y minus the top: height 100, top 0 and cursor y 40 give
            // 30 here and 60 for bottom alignment.
            float offsetY = (bounds.getHeight() - (cursor.getY() - bounds.getTop())) / 2;
            Iterator iterator = segments.getEnumerator();
            try {
                while (iterator.hasNext())
                    ((TextLine) iterator.next()).offsetRuns(0, offsetY);
            } finally {
                if (TypeHelper.Is(iterator, Disposable.class))
                    ((Disposable) iterator).dispose();
            }
        }

        private void bottomAlignVertically() {
            float offsetY = bounds.getHeight() - (cursor.getY() - bounds.getTop());
            Iterator iterator = segments.getEnumerator();
            try {
                while (iterator.hasNext())
                    ((TextLine) iterator.next()).offsetRuns(0, offsetY);
            } finally {
                if (TypeHelper.Is(iterator, Disposable.class))
                    ((Disposable) iterator).dispose();
            }
        }
    }
}
