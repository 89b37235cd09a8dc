/*
 * Emits PDF content-stream operators that decorate laid-out text and recolor it with computed
 * paints. Three static helpers each draw one decoration inside a save/restore pair: a thin filled
 * bar, a dashed stroke, or a chain of small stroked circles. Each helper inserts its operators
 * into a DrawingContext and collects the returned items in a Future2 list. computeGeometry turns a
 * ShapeStyle or FillStyle into a shading paint whose coordinates come from explicit points, a
 * bounding box, or the extent of the text. applyStartEnding and applyEndEnding install such a
 * paint as the fill or stroke color, using color state kept in context2. Only applyStartEnding
 * then drains the queued lineItems and endEndings through layoutSecondary and layoutPrimary.
 */
package com.belvovio.parser.internal.c.a.pd.internal.layout;

import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.pdf.annotations.InternalBridge;
import com.belvovio.parser.internal.pdf.annotations.PdfRectangle;
import com.belvovio.parser.internal.c.a.pd.drawing.DrawingObject;
import com.belvovio.parser.internal.c.a.pd.drawing.FillStyle;
import com.belvovio.parser.internal.c.a.pd.drawing.ShapeStyle;
import com.belvovio.parser.internal.pdf.internal.colorops.SetColorSpace;
import com.belvovio.parser.internal.pdf.internal.colorops.SetFillColor;
import com.belvovio.parser.internal.pdf.internal.colorops.SetFillColorSpace;
import com.belvovio.parser.internal.c.a.pd.internal.color.SetStrokeColorComponents;
import com.belvovio.parser.internal.pdf.internal.colorops.SetStrokeColorN;
import com.belvovio.parser.internal.pdf.internal.colorops.SetStrokeColorNPattern;
import com.belvovio.parser.internal.c.a.pd.internal.reader.CharClassifier;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.factory.PdfObjectFactory;
import com.belvovio.parser.internal.c.a.pd.internal.geometry.PdfRect;
import com.belvovio.parser.internal.c.a.pd.internal.graphics.ConcatMatrix;
import com.belvovio.parser.internal.c.a.pd.internal.graphics.RestoreState;
import com.belvovio.parser.internal.c.a.pd.internal.graphics.SaveState;
import com.belvovio.parser.internal.c.a.pd.internal.graphics.SetDashPattern;
import com.belvovio.parser.internal.c.a.pd.internal.graphics.SetLineWidth;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.MathUtils;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.c.a.pd.internal.paint.Paint;
import com.belvovio.parser.internal.c.a.pd.internal.paint.PaintSource;
import com.belvovio.parser.internal.c.a.pd.internal.paint.PatternPaint;
import com.belvovio.parser.internal.c.a.pd.internal.paint.RgbPaint;
import com.belvovio.parser.internal.c.a.pd.internal.paint.ShadingFill;
import com.belvovio.parser.internal.c.a.pd.internal.paint.ShadingStroke;
import com.belvovio.parser.internal.pdf.internal.pathops.EvenOddFillPath;
import com.belvovio.parser.internal.pdf.internal.pathops.StrokePath;
import com.belvovio.parser.internal.c.a.pd.internal.operators.path.ClosePathOperator;
import com.belvovio.parser.internal.c.a.pd.internal.operators.path.CurveToOperator;
import com.belvovio.parser.internal.c.a.pd.internal.operators.path.LineToOperator;
import com.belvovio.parser.internal.c.a.pd.internal.operators.path.MoveToOperator;
import com.belvovio.parser.internal.c.a.pd.internal.operators.path.RectangleOperator;
import com.belvovio.parser.internal.c.a.pd.internal.shading.ShadingParams;
import com.belvovio.parser.internal.pdf.operators.SetStrokeColor;
import com.belvovio.parser.internal.pdf.operators.SetCmykColor;
import com.belvovio.parser.internal.pdf.operators.SetRgbStrokeColor;
import com.belvovio.parser.internal.pdf.operators.SetGrayFill;
import com.belvovio.parser.internal.pdf.operators.SetFillRgb;

public abstract class AbstractTextLayout {
    /**
     * Layout state shared by both apply methods: the recorded start and end color operators, the
     * default fill and stroke, the current paints, and the indexes of inserted color commands.
     */
    protected LayoutState context2;
    /**
     * Deferred call used by flushPending, which replays its clip and flag through beginPending
     * before draining the ending queues.
     */
    private PendingLayout pending;
    /**
     * flushStartEndings calls layoutSecondary only when this list holds at least one item.
     */
    private Future2<DrawingContext.LineEndingItem> lineItems = new Future2<DrawingContext.LineEndingItem>();
    /**
     * flushEndEndings calls layoutPrimary only when this list holds at least one item.
     */
    private Future2<DrawingContext.LineEndingItem> endEndings = new Future2<DrawingContext.LineEndingItem>();
    /**
     * Passed unchanged to both layoutSecondary and layoutPrimary when the queues are flushed.
     */
    private boolean attached;

    //adds a line ending
    private static void addFilledLineEnd(Future2<DrawingContext.LineEndingItem> lineEnding, DrawingContext context, DrawingContext.LineEndingItem idx, Paint fillPaint, double x, double y, double width, double ascent, double angle)
    {
        // Fills a bar in fillPaint at (x, y), one twentieth of the ascent tall, using the even-odd
        // rule. The save/restore pair keeps the color and any matrix change local. Every operator
        // except the pattern color space is added at idx.getIndex(). That one is positioned by a
        // handle created from idx. Each returned item is appended to lineEnding.
        ContentOperator fillColorCommand = createFillColor(fillPaint);
        lineEnding.addItem(context.addOperation(idx.getIndex(), InternalBridge.wrapOperator(new SaveState())));
        // A pattern color can only be named after a pattern color space is set, so the color-space
        // operator is emitted only for a PatternPaint.
        if (ValueConverter.isInstance(fillPaint, PatternPaint.class)) {
            lineEnding.addItem(context.addOperation(InternalBridge.createFromSource(idx), InternalBridge.wrapDetached(new SetFillColorSpace(PdfObjectFactory.createName(CharClassifier.getColorSpaceName(512))))));
        }
        lineEnding.addItem(context.addOperation(idx.getIndex(), fillColorCommand));
        // Angles within 0.0001 of zero take the branch with no matrix change.
        if (!CharClassifier.isClose(angle, 0, 0.0001)) //rotated
        {
            // The matrix [cos, sin, -sin, cos, x, y] rotates by angle and moves the origin to (x,
            // y). The rectangle below is therefore drawn at the origin of the rotated space, and
            // the closing restore undoes the transform.
            double cosA = MathUtils.cos(angle);
            double sinA = MathUtils.sin(angle);
            lineEnding.addItem(context.addOperation(idx.getIndex(), InternalBridge.wrapDetached(new ConcatMatrix(cosA, sinA, -sinA, cosA, x, y))));
            // Height here is toWidth(ascent)/20, while the unrotated branch uses
            // Math.abs(ascent)/20.
            lineEnding.addItem(context.addOperation(idx.getIndex(), InternalBridge.wrapDetached(new RectangleOperator(0, 0, width, MathUtils.toWidth(ascent) /20)))); // Draw Line at transformed point
        }
        else {
            // Example: x=10, y=5, width=40, ascent=-8 gives a rectangle at (10, 5) that is 40 wide
            // and 0.4 tall, since the sign of ascent is dropped.
            lineEnding.addItem(context.addOperation(idx.getIndex(), InternalBridge.wrapOperator(new RectangleOperator(x, y, width, Math.abs(ascent) /20))));
        }
        lineEnding.addItem(context.addOperation(idx.getIndex(), InternalBridge.wrapOperator(new EvenOddFillPath())));
        lineEnding.addItem(context.addOperation(idx.getIndex(), InternalBridge.wrapOperator(new RestoreState())));
    }

    // dashed line
    private static void addOpenLineEnd(Future2<DrawingContext.LineEndingItem> lineEnding, DrawingContext context, DrawingContext.LineEndingItem idx, Paint fillPaint, double x, double y, double ascent, double descent)
    {
        // Strokes a dashed horizontal segment from (x, y) to (x + ascent, y). Here ascent is the
        // length and descent sets the line width. Example: ascent 30 and descent 10 give a 30-unit
        // segment of width toWidth(10)/20, drawn as 4-unit dashes with 2-unit gaps.
        ContentOperator fillColorCommand = createFillColor(fillPaint);
        lineEnding.addItem(context.addOperation(idx.getIndex(), InternalBridge.wrapOperator(new SaveState())));
        lineEnding.addItem(context.addOperation(idx.getIndex(), fillColorCommand));
        lineEnding.addItem(context.addOperation(idx.getIndex(), InternalBridge.wrapOperator(new SetLineWidth(MathUtils.toWidth(descent) /20.0))));

        // Dash array of 4 units on and 2 units off, starting at phase 0.
        double[] dashes = new double[]{4.0, 2.0};
        lineEnding.addItem(context.addOperation(idx.getIndex(), InternalBridge.wrapOperator(new SetDashPattern(dashes, 0.0, InternalBridge.resolveHandle(context.resourceHandle)))));
        lineEnding.addItem(context.addOperation(idx.getIndex(), InternalBridge.wrapOperator(new MoveToOperator(x, y))));
        lineEnding.addItem(context.addOperation(idx.getIndex(), InternalBridge.wrapOperator(new LineToOperator(x + ascent, y))));
        lineEnding.addItem(context.addOperation(idx.getIndex(), InternalBridge.wrapOperator(new StrokePath())));

        // An empty dash array with phase 0 sets solid lines again before the restore.
        lineEnding.addItem(context.addOperation(idx.getIndex(), InternalBridge.wrapOperator(new SetDashPattern(new double[0], 0.0, InternalBridge.resolveHandle(context.resourceHandle)))));
        lineEnding.addItem(context.addOperation(idx.getIndex(), InternalBridge.wrapOperator(new RestoreState())));
    }

    // row of small circles along the line
    private static void addZigzagLineEnd(Future2<DrawingContext.LineEndingItem> lineEnding, DrawingContext context, DrawingContext.LineEndingItem idx, Paint fillPaint, double x, double y, double ascent, double descent)
    {
        // Strokes circles of radius 0.5, spaced 5 units apart, centered on y and starting at x,
        // covering ascent units. All are drawn with width toWidth(descent)/20 inside one
        // save/restore pair.
        ContentOperator fillColorCommand = createFillColor(fillPaint);
        lineEnding.addItem(context.addOperation(idx.getIndex(), InternalBridge.wrapOperator(new SaveState())));
        lineEnding.addItem(context.addOperation(idx.getIndex(), fillColorCommand));
        lineEnding.addItem(context.addOperation(idx.getIndex(), InternalBridge.wrapOperator(new SetLineWidth(MathUtils.toWidth(descent) /20.0))));

        // Each quarter circle is a Bezier curve whose control points lie 0.55 times the radius
        // from its end points.
        double c = 0.55;
        // A zero vertical offset keeps every circle center on y.
        double offsetY = 0;
        double r = 0.5;
        double circleLength = 5;
        // A circle starts only while its left edge is below x + ascent - 1, so its right edge
        // stays before x + ascent. Example: x=0, ascent=12 gives offsets 0, 5 and 10 (10 < 11),
        // with centers at 0.5, 5.5 and 10.5. An ascent of 1 or less yields no circle, but the
        // stroke and restore are still emitted.
        for (double offset = x; offset < x + ascent - 2.0 * r; offset += circleLength)
        {
            double a = offset + r;
            // Each circle is its own subpath starting at its leftmost point. The four curves pass
            // through the top, right and bottom points and return to the left one.
            lineEnding.addItem(context.addOperation(idx.getIndex(), InternalBridge.wrapOperator(new MoveToOperator(a - r, y + offsetY))));
            lineEnding.addItem(context.addOperation(idx.getIndex(), InternalBridge.wrapOperator(new CurveToOperator(a - r, y + offsetY + c * r, a - c * r, y + offsetY + r, a, y + offsetY + r))));
            lineEnding.addItem(context.addOperation(idx.getIndex(), InternalBridge.wrapOperator(new CurveToOperator(a + c * r, y + offsetY + r, a + r, y + offsetY + c * r, a + r, y + offsetY))));
            lineEnding.addItem(context.addOperation(idx.getIndex(), InternalBridge.wrapOperator(new CurveToOperator(a + r, y + offsetY - c * r, a + c * r, y + offsetY - r, a, y + offsetY - r))));
            lineEnding.addItem(context.addOperation(idx.getIndex(), InternalBridge.wrapOperator(new CurveToOperator(a - c * r, y + offsetY - r, a - r, y + offsetY - c * r, a - r, y + offsetY))));
            lineEnding.addItem(context.addOperation(idx.getIndex(), InternalBridge.wrapOperator(new ClosePathOperator())));

        }
        // A single stroke after the loop paints every circle subpath at once.
        lineEnding.addItem(context.addOperation(idx.getIndex(), InternalBridge.wrapOperator(new StrokePath())));
        lineEnding.addItem(context.addOperation(idx.getIndex(), InternalBridge.wrapOperator(new RestoreState())));
    }

    /**
     * Replays pending through beginPending if it is set, then drains the start-ending queue before
     * the end-ending queue.
     */
    private void flushPending()
    {
        if (pending != null)
            beginPending(pending.clip,pending.flag);
        flushStartEndings();
        flushEndEndings();
    }

    /**
     * Called from flushPending and at the end of applyStartEnding, forwarding the current attached
     * value.
     */
    private void flushStartEndings()
    {
        if (lineItems.size() > 0)
            layoutSecondary(attached);
    }

    /**
     * Runs after flushStartEndings in both callers, so primary layout follows secondary layout.
     */
    private void flushEndEndings()
    {
        if (endEndings.size() > 0)
            layoutPrimary(attached);
    }

    /**
     * Picks the paint for a shape. A ShapeStyle gives the four-coordinate ShadingFill from
     * computeArcGeometry, and a FillStyle gives the six-coordinate ShadingStroke from
     * computeCurveGeometry. A shape matching both gets the FillStyle result because it is computed
     * second. A shape matching neither gets opaque black.
     */
    public Paint computeGeometry(DrawingObject shape, PdfRectangle box) {
        // Before any paint is built, an operator created from code 512 with the resources and no
        // operands is applied to the text state.
        getTextState().applyOperator(PdfObjectFactory.createOperator(512, getResources(), new Object[0]));
        Paint ending = new RgbPaint(0, 0, 0);
        ShapeStyle lineShape = ValueConverter.cast(shape, ShapeStyle.class);
        FillStyle curveShape = ValueConverter.cast(shape, FillStyle.class);

        // A null cast result is taken to mean the shape does not have that style.
        if (lineShape != null) {
            ending = computeArcGeometry(lineShape, box);
        }
        if (curveShape != null) {
            ending = computeCurveGeometry(curveShape, box);
        }

        return ending;
    }

    Paint computeArcGeometry(ShapeStyle pathShape, PdfRectangle box) {
        // The shading blends from the first three fill components to the first three stroke
        // components over the domain 0 to 1. Both colors must therefore carry at least three
        // values.
        ShadingParams nshd = PdfObjectFactory.createShading(
                getResources(), // Resources
                new double[]{0, 1}, 1, //function between colors
                new double[]{pathShape.getFill().getData()[0], pathShape.getFill().getData()[1], pathShape.getFill().getData()[2]}, // start color
                new double[]{pathShape.getStroke().getData()[0], pathShape.getStroke().getData()[1], pathShape.getStroke().getData()[2]},// end color
                null); //alpha
        PdfRect area = PdfObjectFactory.createRect(2);
        double[] coords;
        // Coordinates are x0, y0, x1, y1. Both points are required; if either is null, the box is
        // used instead.
        if (pathShape.getStartPoint() != null && pathShape.getEndPoint() != null) {
            coords = new double[]{pathShape.getStartPoint().getX(),
                    pathShape.getStartPoint().getY(),
                    pathShape.getEndPoint().getX(),
                    pathShape.getEndPoint().getY()};
        } else if(box!=null&&!box.isEmpty()){
            // The box fallback runs along the bottom edge of the box. Example: llx 10, lly 20, urx
            // 110 gives {10, 20, 110, 20}, a left-to-right gradient.
            coords = new double[]{(box.getLlx()),
                    (box.getLly()),
                    (box.getUrx()),
                    (box.getLly())
            };
        }else {
            // With no usable box, the gradient spans the text horizontally, from the x at position
            // 0 to the x after the last character, both at the y of position 0.
            coords = new double[]{getXAt(0),
                    getYAt(0),
                    getXAt(getTextBuffer().getText().length()),
                    getYAt(0)};
        }
        // White is passed to the shading unless the shape has a format, in which case toShape
        // converts that format.
        Paint digestPaint = new RgbPaint(1,1,1);
        if (com.belvovio.parser.internal.c.a.pd.drawing.FormatAccessor.getFormat(pathShape) != null) {
            digestPaint = InternalBridge.toShape(com.belvovio.parser.internal.c.a.pd.drawing.FormatAccessor.getFormat(pathShape));
        }
        Paint paint = new ShadingFill(getResources(), area,digestPaint, nshd, coords);
        return paint;
    }

    /**
     * Follows the same flow as computeArcGeometry, but with six coordinates in the order x0, y0,
     * r0, x1, y1, r1, and returns a ShadingStroke.
     */
    Paint computeCurveGeometry(FillStyle curveShape, PdfRectangle box) {
        ShadingParams nshd = PdfObjectFactory.createShading(
                getResources(), // Resources
                new double[]{0, 1}, 1, //function between colors
                new double[]{curveShape.getFill().getData()[0], curveShape.getFill().getData()[1], curveShape.getFill().getData()[2]}, // start color
                new double[]{curveShape.getStroke().getData()[0], curveShape.getStroke().getData()[1], curveShape.getStroke().getData()[2]},// end color
                null); //alpha
        PdfRect area = PdfObjectFactory.createRect(2);
        double[] coords;
        // With both points set, getOffsetX fills the first radius slot and getOffsetY the second.
        if (curveShape.getStartPoint() != null && curveShape.getEndPoint() != null) {
            coords = new double[]{curveShape.getStartPoint().getX(),
                    curveShape.getStartPoint().getY(),
                    curveShape.getOffsetX(),
                    curveShape.getEndPoint().getX(),
                    curveShape.getEndPoint().getY(),
                    curveShape.getOffsetY()};
        } else
        if(box!=null&&!box.isEmpty()){
            // In the box fallback both circles share the box center. The first has radius 0 and
            // the second half the diagonal, so the blend reaches the corners. Example: a box from
            // (0, 0) to (6, 8) has diagonal 10 and gives {3, 4, 0, 3, 4, 5}.
            double radius = MathUtils.sqrt(box.getWidth() * box.getWidth() + box.getHeight() * box.getHeight()) / 2.0;
            coords = new double[]{(box.getLlx() + box.getUrx()) / 2.0,
                    (box.getLly() + box.getUry()) / 2.0,
                    0,
                    (box.getLlx() + box.getUrx()) / 2.0,
                    (box.getLly() + box.getUry()) / 2.0,
                    radius
            };
        }else{
            // The text fallback measures from the first character position to the end of the text,
            // raised by the line width. Example: start (0, 0), end x 8 and line width 6 give a
            // distance of 10, so the result is {4, 3, 0, 4, 3, 5}.
            double startX = getXAt(0);
            double startY = getYAt(0);
            double endX = getXAt(getTextBuffer().getText().length());
            double endY = getYAt(0) + getLineWidth();
            double radius = MathUtils.sqrt((endX - startX) * (endX - startX) + (endY - startY) * (endY - startY)) / 2.0;
            coords = new double[]{(startX + endX) / 2.0,
                    (startY + endY) / 2.0,
                    0,
                    (startX + endX) / 2.0,
                    (startY + endY) / 2.0,
                    radius
            };
        }
        Paint digestPaint = new RgbPaint(1,1,1);
        if (com.belvovio.parser.internal.c.a.pd.drawing.FormatAccessor.getFormat(curveShape) != null) {
            digestPaint = InternalBridge.toShape(com.belvovio.parser.internal.c.a.pd.drawing.FormatAccessor.getFormat(curveShape));
        }
        Paint paint = new ShadingStroke(getResources(), area,
                digestPaint,
                nshd, coords);
        return paint;
    }

    /**
     * Makes ending the fill paint. If context2 records a start-ending operator, a replacement of
     * the same kind is built and added at the recorded index. The recorded ending is then removed,
     * and the old operator is written back at the start point. Otherwise a new fill command is
     * placed at the start point and the default fill is written after it. Both paths update the
     * text state and flush the queued endings.
     */
    public void applyStartEnding(Paint ending)
    {
        ContentOperator cachecOp = null;
        if (context2.getStartEnding() != null)
        {
            ContentOperator previousOp = context2.getStartEnding().getOperand();
            // The fill-type operators (RGB, gray, CMYK) are replaced by a fill command built
            // directly from ending.
            if (context2.getStartEnding().getOperand() instanceof SetFillRgb || context2.getStartEnding().getOperand() instanceof SetGrayFill || context2.getStartEnding().getOperand() instanceof SetCmykColor)
                cachecOp = createFillColor(ending);
            // An RGB stroke operator is replaced by a SetFillColor and any other stroke-color
            // operator by a SetStrokeColorN. writeColorOperands then fills in their operands from
            // ending.
            if (context2.getStartEnding().getOperand() instanceof SetRgbStrokeColor || context2.getStartEnding().getOperand() instanceof SetStrokeColor) {
                if (context2.getStartEnding().getOperand() instanceof SetRgbStrokeColor)
                    cachecOp = InternalBridge.wrapOperator(new SetFillColor());
                else
                    cachecOp = InternalBridge.wrapOperator(new SetStrokeColorN());
                writeColorOperands(ending, cachecOp);
            }

            getContext().addOperation(context2.getStartEnding().getIndex(), cachecOp);
            getContext().removeEnding(context2.getStartEnding());
            // The original operator is written over the start point only when the recorded ending
            // had one.
            if (previousOp != null) {
                getContext().replaceOperation(getStartPoint().getIndex(), previousOp);
            }
        }
        else
        {
            ContentOperator fillColorCommand = createFillColor(ending);
            // For a pattern, the fill color space is taken from the color of context2's stroke
            // style and added first.
            if (ValueConverter.isInstance(ending, PatternPaint.class)) {
                getContext().addOperation(getStartPoint().getIndex(), InternalBridge.wrapOperator(new SetFillColorSpace(context2.getStrokeStyle().getColor())));
            }
            getContext().addOperation(getStartPoint().getIndex(), fillColorCommand);
            // A transparent RGB default fill is replaced by opaque black. A null default skips the
            // replacement step below.
            Paint restPaint = context2.getDefaultFill();
            if (ValueConverter.isInstance(restPaint, RgbPaint.class) && ((RgbPaint)restPaint).isTransparent())
            {
                restPaint = new RgbPaint(0, 0, 0);
            }
            context2.setFillPaint(ending);
            // The same command is inserted one position before the start point, and the index this
            // returns is stored as context2's start index.
            context2.setStartIndex(getContext().insertOperation(getStartPoint().getIndex() - 1, fillColorCommand));
            // The default fill command overwrites the operation at the start point. If the default
            // is a PaintSource with a source, a fill color-space operator overwrites it again.
            if (restPaint != null && !(restPaint instanceof RgbPaint && ((RgbPaint)restPaint).isTransparent()))
            {
                fillColorCommand = createFillColor(restPaint);
                getContext().replaceOperation(InternalBridge.createFromSource(getStartPoint()), fillColorCommand);
                PaintSource pShape = ValueConverter.cast(restPaint, PaintSource.class);
                if (pShape != null && pShape.getSource() != null) {
                    cachecOp = InternalBridge.wrapOperator(new SetFillColorSpace(pShape.getSource()));
                    getContext().replaceOperation(InternalBridge.createFromSource(getStartPoint()), cachecOp);
                }
            }
        }
        // Both branches leave ending as the fill paint of the text state.
        getTextState().setFillPaint(ending);

        // Now we can finaly apply pending shapes.
        flushStartEndings();
        flushEndEndings();
    }


    /**
     * Stroke counterpart of applyStartEnding, using the recorded end ending. It replaces with
     * SetStrokeColorComponents or SetStrokeColorNPattern, uses SetColorSpace for patterns, and
     * writes the default stroke after the change. Unlike applyStartEnding, it does not flush the
     * queued endings.
     */
    public void applyEndEnding(Paint ending)
    {
        ContentOperator cachecOp = null;
        if (context2.getEndEnding() != null)
        {
            ContentOperator previousOp = context2.getEndEnding().getOperand();
            // A recorded fill-type operator is still replaced by a fill command built from ending.
            if (ValueConverter.isInstance(context2.getEndEnding().getOperand(), SetFillRgb.class) || ValueConverter.isInstance(context2.getEndEnding().getOperand(), SetGrayFill.class) || ValueConverter.isInstance(context2.getEndEnding().getOperand(), SetCmykColor.class))
                cachecOp = createFillColor(ending);
            if (ValueConverter.isInstance(context2.getEndEnding().getOperand(), SetRgbStrokeColor.class) || ValueConverter.isInstance(context2.getEndEnding().getOperand(), SetStrokeColor.class)) {
                if (ValueConverter.isInstance(context2.getEndEnding().getOperand(), SetRgbStrokeColor.class)) {
                    cachecOp = InternalBridge.wrapDetached(new SetStrokeColorComponents());
                }
                else
                    cachecOp = InternalBridge.wrapDetached(new SetStrokeColorNPattern());
                writeColorOperands(ending, cachecOp);
            }
            getContext().addOperation(context2.getEndEnding().getIndex(), cachecOp);
            getContext().removeEnding(context2.getEndEnding());
            if (previousOp != null) {
                getContext().replaceOperation(getStartPoint().getIndex(), previousOp);
            }
        }
        else
        {
            ContentOperator strokeColorCommand = createStrokeColor(ending);
            if (ValueConverter.isInstance(ending, PatternPaint.class)) {
                getContext().addOperation(getStartPoint().getIndex(), InternalBridge.wrapDetached(new SetColorSpace(context2.getStrokeStyle().getColor())));
            }
            getContext().addOperation(getStartPoint().getIndex(), strokeColorCommand);
            Paint restPenStroke = context2.getDefaultStroke();
            // As with the fill, a transparent RGB default stroke becomes black, and a null default
            // leaves the start point unchanged.
            if (ValueConverter.isInstance(restPenStroke, RgbPaint.class) && ((RgbPaint)restPenStroke).isTransparent())
            {
                restPenStroke = new RgbPaint(0, 0, 0);
            }
            context2.setStrokePaint(ending);
            // The index returned by this insertion is stored as context2's end index.
            context2.setEndIndex(getContext().insertOperation(getStartPoint().getIndex() - 1, strokeColorCommand));
            if (restPenStroke != null && !(ValueConverter.isInstance(restPenStroke, RgbPaint.class) && ((RgbPaint)restPenStroke).isTransparent()))
            {
                strokeColorCommand = createStrokeColor(restPenStroke);
                getContext().replaceOperation(getStartPoint().getIndex(), strokeColorCommand);
            }
        }
        // Both branches leave ending as the stroke paint of the text state.
        getTextState().setStrokePaint(ending);
    }

    /**
     * Width holder that also records whether a width was ever set.
     */
    public static class Measure
    {
        private float width;

        public float getWidth() {
            return width;
        }

        /**
         * Any call, even with zero, sets hasSize to true. hasSize stays false until the first
         * call.
         */
        public void setWidth(float value)
        {
            hasSize = true;
            width = value;
        }

        boolean hasSize = false;
        boolean flagged = false;
    }
    
}
