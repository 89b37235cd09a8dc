/*
 * Edits a PDF page's operator list around a text run and measures that run's geometry. The
 * word-spacing and rendering-mode setters insert a set operator before the run's start point. When
 * the value differs from context2, they also insert an operator after it that restores the text
 * state's previous value, then update the text state. The geometry helpers push points and vectors
 * through the text matrix, the current matrix and sometimes a base matrix to get lengths and
 * angles. placeSegment maps an origin-relative position back through the current matrix before
 * handing it to segment builders. tryExtract searches up to 60 operators forward, then backward,
 * for a path drawn between two text objects, balances its save/restore pairs and removes it from
 * the context.
 */
package com.belvovio.parser.internal.c.a.pd.internal.layout;

import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.pdf.annotations.InternalBridge;
import com.belvovio.parser.internal.pdf.annotations.PdfDocument;
import com.belvovio.parser.internal.pdf.annotations.PdfRectangle;
import com.belvovio.parser.internal.c.a.pd.internal.commands.OperatorCommand;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.internal.engine.LoggerFactory;
import com.belvovio.parser.internal.pdf.internal.engine.PdfValues;
import com.belvovio.parser.internal.c.a.pd.internal.fonts2.FontMetricsSource;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.ArrayList2;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.MathUtils;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringExtensions;
import com.belvovio.parser.internal.c.a.pd.internal.reader.CharClassifier;
import com.belvovio.parser.internal.c.a.pd.internal.textstate.SetTextRenderingMode;
import com.belvovio.parser.internal.c.a.pd.internal.textstate.SetWordSpacing;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.TransformMatrix;
import com.belvovio.parser.internal.pdf.operators.BeginText;
import com.belvovio.parser.internal.pdf.operators.ClosePathStroke;
import com.belvovio.parser.internal.pdf.operators.ConcatenateMatrix;
import com.belvovio.parser.internal.pdf.operators.EndTextOperator;
import com.belvovio.parser.internal.pdf.operators.FillPath;
import com.belvovio.parser.internal.pdf.operators.LineTo;
import com.belvovio.parser.internal.pdf.operators.MarkedContentTag;
import com.belvovio.parser.internal.pdf.operators.MarkerOperator;
import com.belvovio.parser.internal.pdf.operators.MoveTo;
import com.belvovio.parser.internal.pdf.operators.Rectangle2;
import com.belvovio.parser.internal.pdf.operators.RestoreState;
import com.belvovio.parser.internal.pdf.operators.SaveState;
import com.belvovio.parser.internal.pdf.operators.SetLineWidth2;
import com.belvovio.parser.internal.pdf.operators.StrokePath;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class AbstractTextLayout {
    private static final Logger logger = LoggerFactory.getLogger(AbstractTextLayout.class.getName());
    /**
     * Both coordinates are read by setVertical and setHidden, which re-place the line only when
     * either magnitude exceeds 0.001, and by placeSegment, which maps them back through the
     * current matrix.
     */
    protected double originX; // Horizontal origin
    protected double originY; // Vertical origin
    /**
     * Supplies the matrices, font, font size, word spacing and rendering mode for every
     * computation here; the setters compare against it but write their new values into
     * getTextState().
     */
    protected LayoutState context2;
    /**
     * Both run searches refuse to produce a run while this collection holds any item.
     */
    private Future2<DrawingContext.LineEndingItem> lineItems = new Future2<>();

    /**
     * Receives every segment that placeSegment creates.
     */
    private Future2<DrawingContext.LineEndingItem> children = new Future2<>();
    /**
     * Set by setWrappedText to its font argument; language then holds whatever text lies beyond
     * that length and is returned by getRemainder.
     */
    protected String fontName = null;
    protected String language = null;
    /**
     * Recorded by setVertical and setHidden respectively.
     */
    private boolean fixed;
    private boolean hidden;

    /**
     * A width plus a flag telling whether it was ever assigned; applyTransform ignores a Measure
     * whose width was never set.
     */
    public static class Measure {
        private float width;

        boolean hasSize = false;
        boolean flagged = false;


        public float getWidth() {
            return this.width;
        }

        /**
         * Marks the width as present, so even a zero width is processed by applyTransform.
         */
        public void setWidth(float width) {
            hasSize = true;
            this.width = width;
        }
    }

    /**
     * Inserts a SetWordSpacing operator with the given value before the start point. A restoring
     * operator follows it only when the value differs from context2's word spacing by more than
     * PdfValues' tolerance. The restore reads getTextState()'s spacing before the last line
     * overwrites it, so it carries the old value. Example: state spacing 0 and value 2 give "set
     * 2" before and "set 0" after, and the state becomes 2.0f.
     */
    public void setFontSize(double value) {
        boolean updateDash = !PdfValues.isNearlyEqual(value, context2.getWordSpacing());
        ContentOperator op = InternalBridge.wrap(new SetWordSpacing(value));
        this.getContext().insertBefore(this.getStartPoint().getIndex(), op);
        if (updateDash)
            this.getContext().insertAfter(this.getStartPoint().getIndex(),
                    InternalBridge.wrapAt(-1, (OperatorCommand) new SetWordSpacing(this.getTextState().getWordSpacing())));
        this.getTextState().setWordSpacing((float) value);
    }

    /**
     * Follows the same pattern as setFontSize for the text rendering mode. The comparison here is
     * an exact int test, so any different mode adds the restoring operator, which carries the mode
     * held before this call.
     */
    public void setTextMode(int value) {
        boolean updateMode = value != context2.getRenderingMode();
        ContentOperator op = InternalBridge.wrap(new SetTextRenderingMode(value));
        this.getContext().insertBefore(this.getStartPoint().getIndex(), op);
        if (updateMode)
            this.getContext().insertAfter(this.getStartPoint().getIndex(),
                    InternalBridge.wrapAt(-1, (OperatorCommand) new SetTextRenderingMode(this.getTextState().getRenderingMode())));
        this.getTextState().setRenderingMode(value);
    }

    /**
     * Maps the point (0, width) through the text matrix and then the current matrix, and passes
     * the result's distance from the origin to doLayoutStep. Because these are point transforms,
     * translations count toward the length. Example: with identity matrices except a
     * current-matrix y-scale of 2, a width of 10 yields 20.
     */
    public void applyTransform(Measure r) {
        if (!r.hasSize)
            return;

        double tx = 0.0d;
        double ty = 0.0d;
        // Single-element arrays act as out parameters for the transform calls.
        double[] ctx = new double[1];
        double[] cty = new double[1];

        context2.getTextMatrix().transformPoint(tx, r.getWidth(), ctx, cty);
        tx = ctx[0];
        ty = cty[0];

        context2.getMatrix().transformPoint(tx, ty, ctx, cty);
        tx = ctx[0];
        ty = cty[0];
        // The base matrix applies only when the text matrix's linear part is exactly the identity;
        // the raw-bits tests accept only +0.0, so a -0.0 in b or c skips this step.
        if (Double.compare(context2.getTextMatrix().getA(), 1.0) == 0 &&
                Double.doubleToRawLongBits(context2.getTextMatrix().getB()) == 0L &&
                Double.doubleToRawLongBits(context2.getTextMatrix().getC()) == 0L &&
                Double.compare(context2.getTextMatrix().getD(), 1.0) == 0 &&
                context2.getBaseMatrix() != null) {
            context2.getBaseMatrix().transformPoint(tx, ty, ctx, cty);
            tx = ctx[0];
            ty = cty[0];
        }
        doLayoutStep((float) Math.sqrt(ty * ty + tx * tx));
    }

    /**
     * Maps the vector (0, fontSize) through the current matrix first and then the text matrix, the
     * reverse of applyTransform's order. Vector transforms ignore translation, so only scaling,
     * rotation and skew affect the result. Example: font size 12, current y-scale 2 and an
     * identity text matrix give 24. The returned Measure always has its size flag set.
     */
    public Measure computeOffset() {
        Measure measure = new Measure();
        double tx = 0.0d;
        double ty = 0.0d;
        double[] ctx = new double[1];
        double[] cty = new double[1];

        context2.getMatrix().transformVector(tx, context2.getFontSize(), ctx, cty);
        tx = ctx[0];
        ty = cty[0];
        context2.getTextMatrix().transformVector(tx, ty, ctx, cty);
        tx = ctx[0];
        ty = cty[0];
        measure.setWidth((float) Math.sqrt(ty * ty + tx * tx));
        return measure;
    }

    /**
     * Appends to the text buffer either the first font.length() characters of text, with
     * backspaces turned into spaces, or the font string itself when text is shorter. Any text past
     * that length goes into language. Example: text "abcdef" with font "xyz" appends "abc" and
     * sets language to "def". Text "ab" appends "xyz" and leaves language at its earlier value. A
     * null argument throws from length().
     */
    protected void setWrappedText(String text, String font) {
        if (text.length() >= font.length()) {
            String part = StringExtensions.substring(text, 0, font.length());
            // replace control characters (backspace) with spaces
            part = stripControlChars(part);
            this.getTextBuffer().append(part);
        } else {
            this.getTextBuffer().append(font);
        }

        fontName = font;
        if (text.length() > fontName.length()) {
            language = StringExtensions.substring(text, fontName.length());
        }
    }

    /**
     * Replaces every character listed in the table with a space; adding a character to the table
     * extends the replacement with no other change.
     */
    private String stripControlChars(String part) {
        String result = part;
        char[] controlCharacters = {
                0x8
        };

        for (char ch : controlCharacters) {
            result = StringExtensions.replace(result, ch, ' ');
        }

        return result;
    }

    String getRemainder() {
        return language;
    }

    /**
     * Selects a builder by i: 0 uses appendSegmentWithOffset with a trailing 0.0, 1 uses
     * appendSegment, 2 uses appendAlternateSegment, and any other value does nothing. Each branch
     * computes x as (originX - w - element4) / element0, y as (originY + hy/2 - element5) /
     * element3, and width as w / element0. Example: originX 100, w 20, element0 2 and element4 10
     * give x 35 and width 10. A zero element0 or element3 yields infinity or NaN rather than an
     * exception.
     */
    public void placeSegment(int i, double w) {
        double mx0, mx4, my4, my5;
        double x;
        // ty keeps the sign of text-matrix element 3, while hy uses absolute scales, so the
        // vertical centre offset hy/2 is never negative for a positive font height.
        double ty = context2.getFontSize() * context2.getTextMatrix().getElement(3);
        double hy = context2.getFont().getHeight(context2.getFontSize() *
                MathUtils.abs(context2.getTextMatrix().getElement(3))) * MathUtils.abs(context2.getMatrix().getElement(3));

        if (i == 0) {
            mx0 = context2.getMatrix().getElement(0);
            mx4 = originX - w - context2.getMatrix().getElement(4);
            my5 = context2.getMatrix().getElement(5);
            my4 = context2.getMatrix().getElement(3);

            x = w / mx0;

            appendSegmentWithOffset(children, getContext(), getEndExtent(), getTextState().getColor(), (mx4) / mx0, (originY + hy / 2.0 - my5) / my4, x, ty, 0.0d);
        }
        if (i == 1) {
            mx0 = context2.getMatrix().getElement(0);
            mx4 = originX - w - context2.getMatrix().getElement(4);
            my5 = context2.getMatrix().getElement(5);
            my4 = context2.getMatrix().getElement(3);

            x = w / mx0;
            appendSegment(children, getContext(), getEndExtent(), getTextState().getColor(), (mx4) / mx0, (originY + hy / 2.0 - my5) / my4, x, ty);
        }
        if (i == 2) {
            mx0 = context2.getMatrix().getElement(0);
            mx4 = originX - w - context2.getMatrix().getElement(4);
            my5 = context2.getMatrix().getElement(5);
            my4 = context2.getMatrix().getElement(3);

            x = w / mx0;
            appendAlternateSegment(children, getContext(), getEndExtent(), getTextState().getColor(), (mx4) / mx0, (originY + hy / 2.0 - my5) / my4, x, ty);
        }
    }

    /**
     * Re-places the line at the origin with a zero third argument, unless both coordinates lie
     * within 0.001 of zero.
     */
    public void setVertical(boolean vertical) {
        fixed = vertical;

        if (MathUtils.abs(originX) > 0.001 ||
                MathUtils.abs(originY) > 0.001)
            placeLine((float) originX, (float) originY, 0);
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
        if (MathUtils.abs(originX) > 0.001 ||
                MathUtils.abs(originY) > 0.001)
            placeLine((float) originX, (float) originY, 0);
    }

    /**
     * Linking needs a non-null info object and a context source that both has a link and reports
     * itself as linked.
     */
    private boolean canLink(FontMetricsSource info) {
        return InternalBridge.getLink(getContext().source) != null && info != null && InternalBridge.isLinked(getContext().source);
    }

    /**
     * Scans forward from the item's index and returns the first position holding BeginText,
     * EndText, a marker or a marked-content tag, or -1 if none is found. The finally block calls
     * PdfDocument.exit after enter on every path, including the early return.
     */
    private int findNextOperator(DrawingContext.LineEndingItem item) {
        try {
            PdfDocument.enter();
            for (int pos = item.getIndex(); pos < getContext().getOperators().size() + 1; ++pos) {
                ContentOperator op = getContext().getOperator(pos);
                if (ValueConverter.isInstance(op, BeginText.class) ||
                        ValueConverter.isInstance(op, EndTextOperator.class) ||
                        ValueConverter.isInstance(op, MarkerOperator.class) ||
                        ValueConverter.isInstance(op, MarkedContentTag.class)) {
                    return pos;
                }
            }
            return -1;
        } finally {
            PdfDocument.exit();
        }
    }

    /**
     * Returns the direction of the matrix's (a, b) column as an angle in [0, 2π). When a is within
     * 1e-5 of zero, the result is π/2 if b is positive and 3π/2 otherwise. Example: a = -1 and b =
     * 1 give atan(-1) = -π/4, plus π gives 3π/4. Example: a = 1 and b = -1 give -π/4, which wraps
     * to 7π/4.
     */
    private static double computeAngle(TransformMatrix transform) {
        double lineAngle;
        double EPSILON = 0.00001d;

        //
        //  Without a horizontal component the line points straight up or down
        //
        if (transform.getB() > 0.0)
            lineAngle = 1.5707963267948966d;
        else
            lineAngle = 4.71238898038469d;

        //
        //  if the horizontal component is non-zero then calculate the actual angle
        //
        if (!CharClassifier.isClose(transform.getA(), 0.0d, EPSILON))
            lineAngle = MathUtils.atan(transform.getB() / transform.getA());
        //
        //  if the horizontal component < -EPSILON then we are pointing in the other half of the circle.
        //
        if (transform.getA() < -1.0 * EPSILON)
            lineAngle += Math.PI;

        //
        //	keep the angle non-negative
        //
        if (lineAngle < 0.0)
            lineAngle += 6.283185307179586d;

        return lineAngle;
    }

    /**
     * Measures the line matrix's direction, not the text matrix's.
     */
    public final double getAngle() {
        return computeAngle(context2.getLineMatrix());
    }

    /**
     * Returns false only when b and c are within 0.001 of zero in both the state's matrix and its
     * text matrix; pure scaling or translation therefore reports no transform.
     */
    public final boolean hasTransform() {
        if (CharClassifier.isClose(this.getTextState().getMatrix().getB(), 0.0, 0.001) &&
                CharClassifier.isClose(this.getTextState().getMatrix().getC(), 0.0, 0.001)) {
            if (CharClassifier.isClose(this.getTextState().getTextMatrix().getB(), 0.0, 0.001) &&
                    CharClassifier.isClose(this.getTextState().getTextMatrix().getC(), 0.0, 0.001))
                return false;
            return true;
        }

        return true;
    }

    /**
     * Tries the forward search and then the backward search; a run counts only if tryFitBounds
     * also accepts it. The backward search overwrites result when the forward run is found but
     * does not fit. On success, every item of the accepted run is removed from the context; on
     * failure, rect[0] is cleared.
     */
    public boolean tryExtract(PdfRectangle[] rect) {
        @SuppressWarnings("unchecked")
        Future2<DrawingContext.LineEndingItem>[] result = new Future2[1];
        if ((findForwardRun(result) && tryFitBounds(result, rect)) || (findBackwardRun(result) && tryFitBounds(result, rect))) {
            Iterator<DrawingContext.LineEndingItem> it = result[0].getIterator();

            while (it.hasNext()) {
                DrawingContext.LineEndingItem i = it.next();
                getContext().removeItem(i);
            }

            return true;
        }

        rect[0] = null;
        return false;
    }

    /**
     * Walks at most 60 operators after the start point. Each EndText moves end, and every later
     * operator moves start until a BeginText stops the walk. At least one operator must lie
     * strictly between them. The gap is then scanned: matrix, save and line-width operators extend
     * line_start, path construction extends both bounds, and painting extends line_end. Example:
     * ET 5, q 6, re 7, f 8, Q 9, BT 10 yields the run 6..9.
     */
    private boolean findForwardRun(Future2<DrawingContext.LineEndingItem>[] result) {
        Future2<DrawingContext.LineEndingItem> e = new Future2<>();
        int stack = 0, start = 0, end = 0;
        try {
            boolean prevLineFound = false;

            for (int i = this.getStartPoint().getIndex() + 1; i <= (this.getStartPoint().getIndex() + 60); ++i) {
                ContentOperator op = this.getContext().getOperator(i);
                if (op == null)
                    break;

                if (ValueConverter.isInstance(op, EndTextOperator.class)) {
                    end = i;
                    prevLineFound = true;
                } else if (prevLineFound) {
                    start = i;
                    if (ValueConverter.isInstance(op, BeginText.class))
                        break;
                }
            }

            // An EndText found at index 0 leaves end at 0 and is treated as no run.
            if (end == 0 || (start - end) < 2) {
                result[0] = e;
                return false;
            }

            boolean containsMoveCommand = false;
            int line_start = start;
            int line_end = end + 1;

            for (int i1 = end + 1; i1 <= start; ++i1) {
                ContentOperator op = this.getContext().getOperator(i1);
                if (ValueConverter.isInstance(op, ConcatenateMatrix.class) ||
                        ValueConverter.isInstance(op, SaveState.class) ||
                        ValueConverter.isInstance(op, SetLineWidth2.class)) {
                    if (i1 < line_start)
                        line_start = i1;
                } else if (ValueConverter.isInstance(op, LineTo.class) ||
                        ValueConverter.isInstance(op, MoveTo.class) ||
                        ValueConverter.isInstance(op, Rectangle2.class)) {
                    if (i1 < line_start)
                        line_start = i1;

                    if (i1 > line_end)
                        line_end = i1;
                    containsMoveCommand = true;
                } else if (ValueConverter.isInstance(op, FillPath.class) ||
                        ValueConverter.isInstance(op, StrokePath.class) ||
                        ValueConverter.isInstance(op, ClosePathStroke.class)) {
                    if (i1 > line_end)
                        line_end = i1;
                }

                // A restore always extends the run, but it ends the scan only once a path operator
                // has been seen, so a save/restore pair of setup operators alone is passed over.
                if (ValueConverter.isInstance(op, RestoreState.class)) {
                    if (i1 > line_end)
                        line_end = i1;

                    if (containsMoveCommand)
                        break;
                }
            }

            // A run is accepted only if it has a path construction operator, spans at least two
            // positions, and lineItems is empty.
            if (!containsMoveCommand || (line_end - line_start) < 1 || lineItems.size() > 0) {
                result[0] = e;
                return false;
            }

            for (int i1 = line_start; i1 <= line_end; ++i1)
                e.addItem(this.getContext().getItem(i1));

            //	count the balance of save and restore operators
            for (Iterator<DrawingContext.LineEndingItem> it = e.getIterator(); it.hasNext(); ) {
                DrawingContext.LineEndingItem i = it.next();
                if (ValueConverter.isInstance(i.getOperator(), SaveState.class))
                    ++stack;
                else if (ValueConverter.isInstance(i.getOperator(), RestoreState.class))
                    --stack;
            }

            //	drop unmatched save and restore operators
            if (stack != 0) {
                @SuppressWarnings("unchecked")
                Future2<DrawingContext.LineEndingItem>[] tmp = new Future2[1];
                tmp[0] = e;
                pruneRun(tmp);
                e = tmp[0];
            }

            result[0] = e;
            return true;
        } catch (RuntimeException ex) {
            result[0] = e;
            logger.log(Level.INFO, "Exception occur", ex);
            return false;
        }
    }

    /**
     * Mirrors findForwardRun while walking at most 60 operators backward. Each BeginText moves
     * start, and every earlier operator moves end until an EndText stops the walk. The gap scan
     * here starts at end itself, and line_start begins at start - 1. Exceptions are caught without
     * logging.
     */
    private boolean findBackwardRun(Future2<DrawingContext.LineEndingItem>[] result) {

        Future2<DrawingContext.LineEndingItem> e = new Future2<>();
        int stack = 0, start = 0, end = 0;
        try {
            boolean nextLineFound = false;

            for (int i = this.getStartPoint().getIndex() - 1; i >= (this.getStartPoint().getIndex() - 60); --i) {
                ContentOperator op = this.getContext().getOperator(i);
                if (op == null)
                    break;

                if (op instanceof BeginText) {
                    start = i;
                    nextLineFound = true;
                } else if (nextLineFound) {
                    end = i;
                    if (op instanceof EndTextOperator)
                        break;
                }
            }

            // A BeginText found at index 0 leaves start at 0 and is treated as no run.
            if (start == 0 || (start - end) < 2) {
                result[0] = e;
                return false;
            }
            boolean containsMoveCommand = false;
            int line_start = start - 1;
            int line_end = end + 1;

            for (int i1 = end; i1 <= start - 1; ++i1) {
                ContentOperator op = this.getContext().getOperator(i1);
                if (op instanceof ConcatenateMatrix ||
                        op instanceof SaveState ||
                        op instanceof SetLineWidth2) {
                    if (i1 < line_start)
                        line_start = i1;
                } else if (op instanceof LineTo ||
                        op instanceof MoveTo ||
                        op instanceof Rectangle2) {
                    if (i1 < line_start)
                        line_start = i1;

                    if (i1 > line_end)
                        line_end = i1;
                    containsMoveCommand = true;

                } else if (ValueConverter.isInstance(op, FillPath.class) ||
                        ValueConverter.isInstance(op, StrokePath.class) ||
                        ValueConverter.isInstance(op, ClosePathStroke.class)) {
                    if (i1 > line_end)
                        line_end = i1;
                }

                if (ValueConverter.isInstance(op, RestoreState.class)) {
                    if (i1 > line_end)
                        line_end = i1;

                    if (containsMoveCommand)
                        break;
                }
            }

            if (!containsMoveCommand || (line_end - line_start) < 1 || lineItems.size() > 0) {
                result[0] = e;
                return false;
            }

            for (int i1 = line_start; i1 <= line_end; ++i1)
                e.add(this.getContext().getItem(i1));

            //	count the balance of save and restore operators
            for (Iterator<DrawingContext.LineEndingItem> it = e.getIterator(); it.hasNext(); ) {
                DrawingContext.LineEndingItem i = it.next();
                if (ValueConverter.isInstance(i.getOperator(), SaveState.class))
                    ++stack;
                else if (ValueConverter.isInstance(i.getOperator(), RestoreState.class))
                    --stack;
            }

            //	drop unmatched save and restore operators
            if (stack != 0) {
                @SuppressWarnings("unchecked")
                Future2<DrawingContext.LineEndingItem>[] tmp = new Future2[1];
                tmp[0] = e;
                pruneRun(tmp);
                e = tmp[0];
            }

            result[0] = e;
            return true;
        } catch (Exception ex) {
            result[0] = e;
            return false;
        }
    }

    /**
     * Pairs each restore with the latest unmatched save through a stack. A restore with no open
     * save is removed, and saves still open at the end are removed too. Example: Q q re f loses
     * the leading Q and then the unmatched q, leaving re f.
     */
    private void pruneRun(Future2<DrawingContext.LineEndingItem>[] d) {

        ArrayList2<DrawingContext.LineEndingItem> q = new ArrayList2<>();
        // The walk runs over an array taken from d[0] before any removal happens.
        DrawingContext.LineEndingItem[] arr = d[0].toArray(new DrawingContext.LineEndingItem[0]);
        for (DrawingContext.LineEndingItem i: arr) {

            if (ValueConverter.isInstance(i.getOperator(), SaveState.class))
                q.push(i);
            else if (ValueConverter.isInstance(i.getOperator(), RestoreState.class)) {
                if (q.size() > 0)
                    q.pop();
                else
                    d[0].removeItem(i);
            }
        }

        // Whatever remains on the stack is a save with no later restore inside the run.
        for (Iterator<DrawingContext.LineEndingItem> it = q.getIterator(); it.hasNext(); )
            d[0].removeItem(it.next());

    }
}
