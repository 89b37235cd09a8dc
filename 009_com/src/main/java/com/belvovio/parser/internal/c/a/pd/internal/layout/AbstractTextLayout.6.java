/*
 * Repositions and restyles a run of text inside a content operator list, working through the
 * transformation matrices, font metrics and spacing values held by context2. The coordinate
 * helpers map between text-space offsets and page distances, and measureSpan gives a span's width.
 * applyStyleFlags adds or removes stroke and slant operators and then calls placeLine. placeLine
 * computes a new text matrix for the run, rewrites the operators at the start point, adds a matrix
 * after the run so later content keeps its position, and updates the owning form field's array.
 * Inserted items are kept in fields so that each later call removes them before adding new ones,
 * and every edit runs between beginBatch and endBatch.
 */
package com.belvovio.parser.internal.c.a.pd.internal.layout;

import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.pdf.annotations.InternalBridge;
import com.belvovio.parser.internal.vendor.engine.pd.PdfDocument;
import com.belvovio.parser.internal.vendor.engine.pd.internal.annotations.ChoiceAppearance;
import com.belvovio.parser.internal.vendor.engine.pd.internal.annotations.FieldAppearance;
import com.belvovio.parser.internal.vendor.engine.pd.internal.commands.CommandElement;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ValueElement;
import com.belvovio.parser.internal.vendor.engine.pd.internal.fontencoding.FontEncoding;
import com.belvovio.parser.internal.vendor.engine.pd.internal.fonts.FontMetrics;
import com.belvovio.parser.internal.c.a.pd.internal.fonts2.FontMetricsSource;
import com.belvovio.parser.internal.vendor.engine.pd.internal.fonts.WrappedFontMetrics;
import com.belvovio.parser.internal.vendor.engine.pd.internal.forms.ChoiceField;
import com.belvovio.parser.internal.vendor.engine.pd.internal.forms.TextField;
import com.belvovio.parser.internal.vendor.engine.pd.internal.geometry.Matrix;
import com.belvovio.parser.internal.vendor.engine.pd.internal.graphicsops.BeginTextOperator;
import com.belvovio.parser.internal.vendor.engine.pd.internal.graphicsops.EndTextOperator;
import com.belvovio.parser.internal.vendor.engine.pd.internal.graphicsops.LineWidthOperator;
import com.belvovio.parser.internal.vendor.engine.pd.internal.interop.ValueConverter;
import com.belvovio.parser.internal.vendor.engine.pd.internal.ms.System.MathUtils;
import com.belvovio.parser.internal.vendor.engine.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.vendor.engine.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.pdf.internal.engine.PdfValues;
import com.belvovio.parser.internal.c.a.pd.internal.reader.CharClassifier;
import com.belvovio.parser.internal.c.a.pd.internal.objects.NumberObject;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfNewArray;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfNumber;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObject;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfString;
import com.belvovio.parser.internal.vendor.engine.pd.internal.objects.TextFragment;
import com.belvovio.parser.internal.c.a.pd.internal.textoperators.SetTextMatrixOperator;
import com.belvovio.parser.internal.pdf.font.layout.ShowTextOperator;
import com.belvovio.parser.internal.c.a.pd.internal.textstate.SetCharSpacing;
import com.belvovio.parser.internal.c.a.pd.internal.textstate.SetTextRenderingMode;
import com.belvovio.parser.internal.pdf.operators.MarkedContentTag;
import com.belvovio.parser.internal.pdf.operators.MarkerOperatorB;
import com.belvovio.parser.internal.pdf.operators.SetFont;
import com.belvovio.parser.internal.pdf.operators.SetLineWidth;
import com.belvovio.parser.internal.pdf.operators.SetMiterLimit2;
import com.belvovio.parser.internal.pdf.operators.SetTextLeading;
import java.util.Iterator;

/**
 * Subclasses supply the start point, context and text state accessors that these methods edit. The
 * four abstract hooks declared here are not called by the code in this class.
 */
public abstract class AbstractTextLayout
{
    /**
     * Set by placeLine to the target x and to the target y less the font-size offset in text
     * space. The text field rectangle uses them as its left and bottom edges.
     */
    protected double originX;
    protected double originY;
    /**
     * Supplies the CTM, text matrix, font size, horizontal scale and spacing values read by nearly
     * every method, so it must be set before any of them run.
     */
    protected LayoutState context2;

    /**
     * Maps the point (0, y) through CTM × text matrix. It returns the transformed y, unless that
     * is within 0.001 of zero, and then it returns the transformed x. With identity matrices and y
     * = 5 the result is 5; a rotation that turns the y axis onto x gives yy ≈ 0, so x is used.
     */
    protected double offsetFromY(double y)
    {
        double x = 0;
        double yy = 0;
        Matrix p = context2.getCtm().multiply(context2.getTextMatrix());
        double[] xx = new double[] { 0 };
        double[] yyy = new double[] { 0 };

        p.transform(0, y, xx, yyy);

        x = xx[0];
        yy = yyy[0];

        if (CharClassifier.isClose(yy, 0, (double)0.001))
        {
            return x;
        }

        return yy;
    }

    /**
     * Maps (x, 0) through CTM × text matrix and scales the x part by the horizontal scale
     * percentage. It returns the y part only when the transform moves the point off the x axis.
     * For example, with identity matrices, a scale of 50 and x = 10, actualX = 10 × 0.5 = 5 and
     * actualY = 0, so the result is 5.
     */
    public double xToDistance(double x)
    {
        double y = 0;
        double actualX = 0;
        double actualY = 0;

        // Let the context calculate the current transformation matrix
        Matrix p = context2.getCtm().multiply(context2.getTextMatrix());

        // Figure out where that initial point is after transforming
        double[] xx = new double[] { 0 };
        double[] yy = new double[] { 0 };

        p.transform(x, y, xx, yy);

        actualX = xx[0];
        actualY = yy[0];

        // A scale within 0.01 of 100 is treated as unscaled, so near-100 values do not cause tiny
        // rounding changes.
        if (!CharClassifier.isClose(context2.getHorizontalScale(), 100.0, 0.01))
        {
            actualX *= (double)(context2.getHorizontalScale() / 100.0F);
        }

        if (actualY < 0.000001 && actualY > -0.000001)
        {
            return actualX;
        }

        return actualY;
    }

    /**
     * Inverse of xToDistance: it undoes the CTM and then the text matrix, and divides by the scale
     * percentage. With identity matrices, a scale of 50 and distance 5, it returns 10.
     */
    public double distanceToX(double distance)
    {
        double y = 0;
        double x = 0;
        double actualX = 0;
        double actualY = 0;

        double[] xx;

        double[] yy;

        // The same xx and yy arrays take the output of both inverse passes, so the first result
        // must be read into x and y before the second call overwrites it.
        context2.getCtm().inverseTransform(distance, y, xx = new double[] { 0 }, yy = new double[] { 0 });

        x = xx[0];
        y = yy[0];

        context2.getTextMatrix().inverseTransform(x, y, xx, yy);

        actualX = xx[0];
        actualY = yy[0];

        if (!CharClassifier.isClose(context2.getHorizontalScale(), 100.0, 0.01))
        {
            actualX /= (double)(context2.getHorizontalScale() / 100.0F);
        }

        if (actualY < 0.000001 && actualY > -0.000001)
        {
            return actualX;
        }

        return actualY;
    }

    /**
     * Width of characters start..end of item in page units. The glyph width for the font size is
     * multiplied by element 0 of the CTM and of the text matrix, so rotation and shear are
     * ignored. Character and word spacing are added, then horizontal scale is applied. Empty text
     * gives 0.
     */
    protected double measureSpan(TextFragment item, int start, int end, boolean lastGlyphInPage)
    {
        double width = 0;
        if (StringUtils.equals(item.getText(), StringUtils.empty))
        {
            return width;
        }

        double textWidth = context2.getFontMetricsSource().measureGlyph(item, start, end, context2.getFontSize())
                * context2.getCtm().getElements()[0] * context2.getTextMatrix().getElements()[0];

        // Character spacing is counted per gap: start 0 and end 4 give 4 gaps, or 5 when
        // lastGlyphInPage also counts the final glyph.
        if (context2.getWidth9() != 0 && item.getPathSeparator().length() > 0)
        {
            int characterCount = lastGlyphInPage ? end - start + 1 : end - start;

            textWidth = textWidth + ((float)characterCount * (context2.getWidth9() * context2.getCtm().getElements()[0] * context2.getTextMatrix().getElements()[0]));
        }

        // The word loop includes end and reads getPathSeparator, so end must be below that
        // string's length or charAt throws.
        if (context2.getWordSpacing() != 0)
        {
            int wordsCount = 0;
            for (int i = start; i <= end; i++)
            {
                if (item.getPathSeparator().charAt(i) == ' ')
                {
                    wordsCount++;
                }
            }
            textWidth += wordsCount * context2.getWordSpacing() * context2.getCtm().getElements()[0] * context2.getTextMatrix().getElements()[0];
        }

        // Unlike xToDistance, this is an exact comparison with 100. A scale of 80 turns a width of
        // 10 into 8.
        if (context2.getHorizontalScale() != (float)100)
        {
            textWidth = textWidth * (context2.getHorizontalScale() * 0.01);
        }
        return textWidth;
    }

    /**
     * True only when the string is wrapped, the metrics source is a FontMetrics or a
     * WrappedFontMetrics around one, its layout is a FontEncoding, and that encoding's table is
     * non-empty. The first check that fails returns false.
     */
    boolean isDecorated(PdfString simple)
    {
        if (!simple.isWrapped())
        {
            return false;
        }

        FontMetricsSource fontBase = context2.getFontMetricsSource();
        FontMetrics simpleBase = ValueConverter.tryCast(fontBase, FontMetrics.class);

        // wrapped metrics carry the underlying font metrics
        if (simpleBase == null && ValueConverter.isInstanceOf(fontBase, WrappedFontMetrics.class))
        {
            simpleBase = (FontMetrics)((WrappedFontMetrics)fontBase).getFontMetrics();
        }

        if (simpleBase == null)
        {
            return false;
        }

        FontEncoding layout = ValueConverter.tryCast(fontBase.getLayout(), FontEncoding.class);
        if (layout == null)
        {
            return false;
        }

        return layout.getEncoding().getTable().getCount() != 0;
    }

    /**
     * Flushes whatever edits the context has queued.
     */
    protected void commitPending()
    {
        getContext().flush();
    }

    protected abstract void layoutContent();

    protected abstract Future2<PdfObject> findElements(int pageIndex, int elementIndex);

    protected abstract Future2<PdfObject> findElementsByKey(String key);

    /**
     * Text of the run; placeLine measures its last character when a slant offset is set, and field
     * rectangles use its length.
     */
    private TextBuffer textBuffer = new TextBuffer();

    /**
     * When set, placeLine writes an extra text matrix at this item's index, and the search for the
     * following operator starts after it.
     */
    private DrawingContext.LineEndingItem overlayElement = null;

    /**
     * Matrix inserted at overlayElement. It is removed before a new one is added, so repeated
     * calls do not stack.
     */
    private DrawingContext.LineEndingItem leftPart = null;

    /**
     * Matrix placed at the next operator after the run to restore the original position. It is
     * replaced on each placeLine.
     */
    private DrawingContext.LineEndingItem lastOperator = null;

    /**
     * Stroke colour, line width and rendering-mode operators added for style flag 1. Non-null
     * means the stroke style is currently applied.
     */
    private Future2<DrawingContext.LineEndingItem> operandList = null;

    /**
     * Operators that restore the text state's rendering mode and stroke width, inserted at the
     * start point together with operandList.
     */
    private Future2<DrawingContext.LineEndingItem> operandSnapshot = null;

    /**
     * Text matrix placed by the latest placeLine. It is removed before the next one is added.
     */
    DrawingContext.LineEndingItem lastPoint;

    /**
     * fixed and hidden ask for a downward or upward shift of the baseline. isClipped and
     * bottomLineApplied record that the matching shift is already in the matrix, so each shift is
     * applied once and reversed once.
     */
    private boolean fixed;
    private boolean hidden;
    private boolean isClipped;
    private boolean bottomLineApplied;

    protected abstract ContentOperator buildBaseElement();

    /**
     * Bit 1 turns on fill-and-stroke rendering and bit 2 turns on a slant. Either way the run is
     * placed again at its current position with mode 1, so the offset change takes effect. The
     * finally block closes the batch even when an edit throws.
     */
    public void applyStyleFlags(int style)
    {
        getContext().beginBatch();
        try
        {
            // flag 1: fill and stroke the glyphs
            if ((style & 1) != 0)
            {
                // Built only when absent, so calling again with bit 1 set does not add duplicate
                // operators.
                if (operandList == null)
                {
                    double h = 0.028;
                    Matrix p = context2.getCtm().multiply(context2.getTextMatrix());
                    double[] xx = new double[] { 0.028 };
                    // both results are written into the same array
                    p.transform(xx[0], xx[0], xx, xx);
                    // The stroke width is the transformed 0.028 times the font size. With identity
                    // matrices and a font size of 12 it is 0.336.
                    double Sw = MathUtils.abs(xx[0] * context2.getFontSize());
                    operandList = new Future2<DrawingContext.LineEndingItem>();

                    ContentOperator SC = createStrokeColor(context2.getStateObject());

                    operandList.addItem(getContext().append(getStartPoint().getIndex(), SC));

                    LineWidthOperator sw = new LineWidthOperator(Sw);
                    operandList.addItem(getContext().append(getStartPoint().getIndex(), InternalBridge.createFromSource(sw)));

                    // Rendering mode 2 in PDF fills and then strokes each glyph.
                    SetTextRenderingMode tr2;
                    operandList.addItem(getContext().append(getStartPoint().getIndex(),
                            InternalBridge.createFromSource(tr2 = new SetTextRenderingMode(2))));

                    // These restore the text state's own mode and stroke width, so content after
                    // the run is drawn as before.
                    operandSnapshot = new Future2<DrawingContext.LineEndingItem>();

                    SetTextRenderingMode tr = new SetTextRenderingMode(getTextState().getInt());
                    operandSnapshot.addItem(getContext().insert(getStartPoint().getIndex(), InternalBridge.createFromSource(tr)));

                    sw = new LineWidthOperator(getTextState().getStrokeWidth());
                    operandSnapshot.addItem(getContext().insert(getStartPoint().getIndex(), InternalBridge.createFromSource(sw)));
                }
            }
            else
            {
                // Each recorded item is removed from the context and the list is cleared, so the
                // next call with bit 1 builds it again.
                if (operandList != null)
                {
                    Iterator sc = operandList.iterator();
                    while (sc.hasNext())
                    {
                        DrawingContext.LineEndingItem elem = (DrawingContext.LineEndingItem)sc.next();
                        getContext().remove(elem);
                    }
                    operandList = null;
                }
                if (operandSnapshot != null)
                {
                    Iterator sc = operandSnapshot.iterator();
                    while (sc.hasNext())
                    {
                        DrawingContext.LineEndingItem elem = (DrawingContext.LineEndingItem)sc.next();
                        getContext().remove(elem);
                    }
                    operandSnapshot = null;
                }
            }

            // flag 2: slant the text
            if ((style & 2) != 0)
            {
                // The 0.3 slant is passed through the CTM. With an identity CTM the offset stays
                // 0.3.
                setOffset(0.3);
                double[] xx = new double[] { getOffset() };
                // both results are written into the same array
                context2.getCtm().transform(getOffset(), getOffset(), xx, xx);
                setOffset(xx[0]);
                placeLine((float)getXAt(0), (float)getYAt(0), 1);
            }
            else
            {
                // A zero offset makes placeLine use the CTM unchanged and skip measuring the last
                // character.
                setOffset(0.0);
                placeLine((float)getXAt(0), (float)getYAt(0), 1);
            }

            flushPending();
        }
        finally
        {
            getContext().endBatch();
        }
    }

    /**
     * Moves the run so that its text begins at (x, y) and rebuilds the operators around the start
     * point. Mode 1 derives a point size from the transformed font height; any other mode leaves
     * it at 0.
     */
    public void placeLine(float x, float y, int mode)
    {
        getContext().beginBatch();
        try
        {
            double endX;
            double endY;
            double actualFontSize = 0;

            double[] xx = new double[] { 0 };
            double[] yy = new double[] { 0 };
            // Maps (0, fontSize) through the CTM. newY takes the x part and ascent the y part, so
            // an identity CTM and a font size of 12 give 0 and 12.
            context2.getCtm().transform(0.0, context2.getFontSize(), xx, yy);

            double newY = xx[0];
            double ascent = yy[0];

            // While a shift is pending, the height is divided by 0.583. For example, 12 becomes
            // about 20.58.
            if ((fixed && !isClipped) || (hidden && !bottomLineApplied))
            {
                ascent = ascent / 0.583;
            }

            if (mode == 1)
            {
                actualFontSize = context2.getFontMetricsSource().toPoints(ascent);
            }

            // Each shift of ascent × 0.333 is applied when its flag turns on and subtracted again
            // when it turns off. With ascent 20.58 the shift is about 6.86.
            if (fixed && !isClipped)
            {
                actualFontSize -= (float)(ascent * 0.333);
                isClipped = true;
            }
            if (!fixed && isClipped)
            {
                actualFontSize += (float)(ascent * 0.333);
                isClipped = false;
            }
            if (hidden && !bottomLineApplied)
            {
                actualFontSize += (float)(ascent * 0.333);
                bottomLineApplied = true;
            }
            if (!hidden && bottomLineApplied)
            {
                actualFontSize -= (float)(ascent * 0.333);
                bottomLineApplied = false;
            }

            // Raw-bit comparison treats any offset other than +0.0 as set, including -0.0.
            if (Double.doubleToRawLongBits(getOffset()) != 0L)
            {
                measureRange(textBuffer.getEvaluationText().length() - 1, textBuffer.getEvaluationText().length() - 1, false);
            }

            // now calculate where that font size maps to in text space
            double[] textPoint = new double[] { 0 };
            double[] textPointY = new double[] { 0.0 };

            // The point size is mapped through the text matrix, and the resulting baseX and baseY
            // are taken off the target point.
            context2.getTextMatrix().transform(0.0, actualFontSize, textPoint, textPointY);
            double baseX = textPoint[0];
            double baseY = textPointY[0];

            xx[0] = newY;
            yy[0] = ascent;

            // When the clip matrix has a non-zero shear x, baseX is not subtracted from x.
            if (context2.getClipMatrix() != null && Double.doubleToRawLongBits(context2.getClipMatrix().getShearX()) != 0L)
            {
                context2.getTextMatrix().inverseTransform(x - context2.getTextMatrix().getOffsetX(), y - baseY - context2.getTextMatrix().getOffsetY(), xx, yy);
            }
            else
            {
                context2.getTextMatrix().inverseTransform(x - context2.getTextMatrix().getOffsetX() - baseX, y - baseY - context2.getTextMatrix().getOffsetY(), xx, yy);
            }

            endX = xx[0];
            endY = yy[0];

            double lastX = endX;
            double lastY = endY;

            originX = x;
            originY = (y - baseY);

            // Removes the matrix from the previous call, so only one positioning matrix stays
            // before the run.
            if (lastPoint != null)
            {
                getContext().remove(lastPoint);
            }

            // When rendering, a BT is added at the start point, to be paired with the ET inserted
            // below.
            if (getMetrics().shouldRender())
            {
                getContext().append(getStartPoint().getIndex(), InternalBridge.createFromSource(new BeginTextOperator()));
            }

            Matrix basis;
            // With a slant, the basis is the CTM's linear part (translation zeroed) times the
            // shear [1 0 skewX 1 0 0]. skewX is the offset mapped back through the inverse CTM.
            if (Double.doubleToRawLongBits(getOffset()) != 0L)
            {
                // the offset skews the linear part of the CTM
                Matrix linear = new Matrix(new double[] {
                        context2.getCtm().getElements()[0],
                        context2.getCtm().getElements()[1],
                        context2.getCtm().getElements()[2],
                        context2.getCtm().getElements()[3],
                        0,
                        0
                    });
                double[] skewX = new double[] { 0 };
                double[] skewY = new double[] { 0 };
                context2.getCtm().inverseTransform(getOffset(), getOffset(), skewX, skewY);

                basis = linear.multiply(new Matrix(new double[] { 1, 0, skewX[0], 1, 0, 0 }));
            }
            else
            {
                basis = context2.getCtm();
            }

            // Linear part of the basis with the new origin as translation.
            Matrix local = new Matrix(new double[] {
                    basis.getElements()[0],
                    basis.getElements()[1],
                    basis.getElements()[2],
                    basis.getElements()[3],
                    lastX,
                    lastY
                });

            // An identity linear part is replaced by the clip matrix × local, with the translation
            // put back so the origin stays the same.
            if (Double.compare(local.getScaleX(), 1.0) == 0 && Double.doubleToRawLongBits(local.getShearX()) == 0L
                    && Double.doubleToRawLongBits(local.getShearY()) == 0L && Double.compare(local.getScaleY(), 1.0) == 0
                    && context2.getClipMatrix() != null)
            {
                local = context2.getClipMatrix().multiply(local);
                local.setTranslateX(lastX);
                local.setTranslateY(lastY);
            }

            // A SetTextLeading directly before a MarkerOperatorB start point is dropped.
            int index = getStartPoint().getIndex() - 1;

            if (getContext().getOperatorAt(index) instanceof SetTextLeading && getStartPoint().getOperator() instanceof MarkerOperatorB)
            {
                getContext().remove(getContext().getLineEndingAt(index));
            }

            lastPoint = getContext().append(getStartPoint().getIndex(), InternalBridge.createFromSource(new SetTextMatrixOperator(local.getElements()[0], local.getElements()[1], local.getElements()[2], local.getElements()[3], local.getElements()[4], local.getElements()[5])));

            // replace the operator with a plain show-text operator
            if (ValueConverter.isInstanceOf(getStartPoint().getOperator(), MarkedContentTag.class))
            {
                // The start point's first operand is read as a ValueElement. props is null when
                // that value is not a PdfString.
                PdfString props = ValueConverter.tryCast(((ValueElement)getStartPoint().getOperator().getOperands().get(0)).getValue(), PdfString.class);

                getContext().remove(getStartPoint());
                ContentOperator op = InternalBridge.createOperatorAt(getStartPoint().getIndex(), new ShowTextOperator(props));
                getContext().append(getStartPoint().getIndex(), op);

                // The start point now refers to the new operator, so the checks below and later
                // calls see a ShowTextOperator.
                getStartPoint().setOperator(op);
            }

            // split the operator into its two spacing values and a show-text operator
            if (getStartPoint().getOperator() instanceof SetFont)
            {
                // Operands 0 and 1 must hold NumberObject values and operand 2 a PdfString, or the
                // casts throw. Only values above 0.0001 in magnitude produce an operator.
                PdfNumber hScale = (NumberObject)((ValueElement)getStartPoint().getOperator().getOperands().get(0)).getValue();
                PdfNumber vScale = (NumberObject)((ValueElement)getStartPoint().getOperator().getOperands().get(1)).getValue();
                PdfString props = (PdfString)((ValueElement)getStartPoint().getOperator().getOperands().get(2)).getValue();

                double h = hScale.getDouble();
                if (Math.abs(h) > 0.0001)
                {
                    SetMiterLimit2 miterLimit = new SetMiterLimit2(h);
                    getContext().append(getStartPoint().getIndex(), miterLimit);
                }

                double sw = vScale.getDouble();
                if (Math.abs(sw) > 0.0001)
                {
                    SetLineWidth yh = new SetLineWidth(sw);
                    getContext().append(getStartPoint().getIndex(), yh);
                }

                getContext().remove(getStartPoint());
                ContentOperator op = InternalBridge.createOperatorAt(getStartPoint().getIndex(), new ShowTextOperator(props));
                getContext().append(getStartPoint().getIndex(), op);

                getStartPoint().setOperator(op);
            }

            if (getMetrics().shouldRender())
            {
                // Closes the text object opened by the BT above.
                getContext().insert(getStartPoint().getIndex(), InternalBridge.createFromSource(new EndTextOperator()));
            }

            DrawingContext.LineEndingItem startElement = getStartPoint();
            // The overlay matrix is placed at the run's x plus its full measured width. It becomes
            // the anchor for finding the next operator.
            if (this.overlayElement != null)
            {
                double adjacentX = getXAt(0) + measureAll();

                DrawingContext.LineEndingItem startPt = this.overlayElement;

                if (leftPart != null)
                {
                    getContext().remove(leftPart);
                }

                xx[0] = endX;
                yy[0] = endY;
                context2.getTextMatrix().inverseTransform(adjacentX - context2.getTextMatrix().getOffsetX(), getOffsetY(0, 0) - context2.getTextMatrix().getOffsetY(), xx, yy);
                endX = xx[0];
                endY = yy[0];

                leftPart = getContext().append(startPt.getIndex(), InternalBridge.createFromSource(new SetTextMatrixOperator(context2.getCtm().getElements()[0], context2.getCtm().getElements()[1], context2.getCtm().getElements()[2], context2.getCtm().getElements()[3], endX, endY)));
                startElement = this.overlayElement;
            }

            if (lastOperator != null)
            {
                getContext().remove(lastOperator);
            }
            xx[0] = endX;
            yy[0] = endY;
            // The restoring matrix points at the context's end position, mapped back through the
            // text matrix.
            context2.getTextMatrix().inverseTransform(context2.getEndX() - context2.getTextMatrix().getOffsetX(), context2.getEndY() - context2.getTextMatrix().getOffsetY(), xx, yy);

            double btX = xx[0];
            double btY = yy[0];

            // Moves the operator list to just after the anchor before the search. A result of -1
            // means no operator follows, so no restoring matrix is added.
            PdfDocument.beginSuspend();
            getContext().getOperatorList().setIndex(startElement.getIndex() + 1);
            PdfDocument.endSuspend();
            int operatorIndex = findNextOperator(startElement);

            if (operatorIndex != -1)
            {
                lastOperator = getContext().append(operatorIndex, InternalBridge.createFromSource(new SetTextMatrixOperator(context2.getCtm().getElement(0), context2.getCtm().getElement(1), context2.getCtm().getElement(2), context2.getCtm().getElement(3), btX, btY)));
            }

            // update the rectangle of the field that owns the text
            TextField field = ValueConverter.tryCast(context2.getStateObject(), TextField.class);
            ChoiceField listField = ValueConverter.tryCast(context2.getStateObject(), ChoiceField.class);
            if (field != null)
            {
                PdfNewArray rectObj = ValueConverter.tryCast(((FieldAppearance)field.getAnnotation().getContent()).getFormValue(), PdfNewArray.class);
                if (rectObj != null)
                {
                    rectObj.getItem(0).asNumber().setValue(originX);
                    rectObj.getItem(1).asNumber().setValue(getYAt(0));
                    rectObj.getItem(2).asNumber().setValue(originX + measureRange(0, getTextBuffer().getText().length() - 1, true));
                    rectObj.getItem(3).asNumber().setValue(getYAt(0));
                }
            }
            else if (listField != null)
            {
                PdfNewArray rectObj = ValueConverter.tryCast(((ChoiceAppearance)listField.getAnnotation().getContent()).getFormValue(), PdfNewArray.class);
                if (rectObj != null)
                {
                    double x0 = getXAt(0);
                    double y0 = getYAt(0);
                    double x1 = getXAt(getTextBuffer().getText().length());
                    double y1 = getYAt(0) + getLineWidth();

                    double dx = x1 - x0;
                    double dy = y1 - y0;
                    double radius = MathUtils.sqrt(dx * dx + dy * dy) / 2.0;

                    rectObj.getItem(0).asNumber().setValue((x0 + x1) / 2.0);
                    rectObj.getItem(1).asNumber().setValue((y0 + y1) / 2.0);
                    rectObj.getItem(2).asNumber().setValue(0.0);
                    rectObj.getItem(3).asNumber().setValue((x0 + x1) / 2.0);
                    rectObj.getItem(4).asNumber().setValue((y0 + y1) / 2.0);
                    rectObj.getItem(5).asNumber().setValue(radius);
                }
            }
            flushPending();
        }
        finally
        {
            getContext().endBatch();
        }
    }

    /**
     * Adds a character spacing operator at the start point. When the width differs from context2's
     * value, it also inserts one that restores the text state's previous spacing, and then records
     * the new width as a float.
     */
    public void setLineWidth(double width)
    {
        boolean didChange = !PdfValues.isNearlyEqual(width, context2.getWidth9());

        getContext().append(getStartPoint().getIndex(), InternalBridge.createOperatorAt(-1, (CommandElement)(new SetCharSpacing(width))));

        if (didChange)
        {
            // restore the previous spacing after this point
            getContext().insert(getStartPoint().getIndex(), InternalBridge.createOperatorAt(-1, (CommandElement)(new SetCharSpacing(getTextState().getWidth9()))));
        }

        getTextState().setWidth((float)width);
    }
}
