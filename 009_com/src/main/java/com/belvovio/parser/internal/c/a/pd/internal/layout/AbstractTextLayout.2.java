/*
 * Edits the text operators of a page content stream around one text run and measures where that
 * run sits on the page. Font, size, horizontal-scale and text-matrix changes go in as operators
 * placed relative to the layout's start point, and the text state is updated to match. The static
 * bound methods combine several layouts into one rectangle. Decorations are drawn as items in a
 * DrawingContext, recorded in lists, and every build first removes what the last build inserted.
 * Measuring shares the inverted flag and glyphCollector, so both are set and then reset around
 * each rotated measurement.
 */
package com.belvovio.parser.internal.c.a.pd.internal.layout;

import com.belvovio.parser.internal.pdf.annotations.Font2;
import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.pdf.annotations.InternalBridge;
import com.belvovio.parser.internal.pdf.annotations.FontOptions;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.FontObject;
import com.belvovio.parser.internal.core.engine.pd.internal.woff2.TransformMatrix;
import com.belvovio.parser.internal.c.a.pd.internal.fonts2.FontMetricsSource;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfFormField;
import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.MathUtils;
import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.c.a.pd.internal.reader.CharClassifier;
import com.belvovio.parser.internal.core.engine.pd.internal.document.PdfDocument;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection;
import com.belvovio.parser.internal.c.a.pd.internal.textoperators.SetTextMatrixOperator;
import com.belvovio.parser.internal.c.a.pd.internal.textstate.SetHorizontalScale;
import com.belvovio.parser.internal.c.a.pd.internal.textstate.SetFontAndSize;
import com.belvovio.parser.internal.core.engine.pd.internal.primitives.PdfObjectFactory;
import com.belvovio.parser.internal.core.engine.pd.internal.runtime.ValueConverter;
import com.belvovio.parser.internal.core.engine.pd.operators.FontSelectOperator;
import com.belvovio.parser.internal.pdf.operators.MarkerOperatorB;
import java.util.Iterator;

public abstract class AbstractTextLayout {
    private TextBuffer textBuffer = new TextBuffer();
    /**
     * Font, font size, text matrix and transform matrix of the run. The bound and decoration code
     * reads all of them.
     */
    protected LayoutState context2;
    protected double originX;
    protected double originY;
    /**
     * When it holds items, layoutGroup inserts new decorations before the first of them.
     */
    private ElementGroup pending;
    /**
     * Items added by buildLineItems. They are kept so the next build or clearLineItems can remove
     * them from the context.
     */
    private Future2<DrawingContext.LineEndingItem> lineItems = new Future2<DrawingContext.LineEndingItem>();
    /**
     * Items added by buildEndEndings, kept for later removal in the same way as lineItems.
     */
    private Future2<DrawingContext.LineEndingItem> endEndings = new Future2<DrawingContext.LineEndingItem>();
    private boolean attached;
    protected Spacing glyphCollector = new Spacing();
    /**
     * The bound methods add a descent-based vertical offset only when this is 0. The shown code
     * never changes it from 1.
     */
    private int direction = 1;
    /**
     * Extra share of the font size added to the box height in computeBounds: 12 pt text gives 12 +
     * 1.2 = 13.2.
     */
    private static double tolerance = 0.1;
    private boolean inverted;
    /**
     * Baseline y saved by saveBaseline and used again by alignOrigin.
     */
    private double indent;

    /**
     * Walks back from the operator before the start point towards index 1 (index 0 is never
     * checked) and rewrites the first font-select operator it finds. The search gives up at a
     * MarkerOperatorB. The text state gets the new font name whether or not an operator was found.
     */
    private void insertMarker(String op, float size) {
        for (int idx = this.getStartPoint().getIndex() - 1; idx >= 1; --idx) {
            final ContentOperator op2 = getContext().getOperator(idx);
            if (ValueConverter.isInstanceOf(op2, FontSelectOperator.class)) {
                final Future2 operands = new Future2<>();
                operands.addItem(PdfObjectFactory.createName(op));
                operands.addItem(PdfObjectFactory.createNumber(size));
                // Clears the operand list before adding the name and size, so the operator ends up
                // with exactly those two operands.
                op2.getOperands().clear();
                op2.getOperands().addRange(operands);
                InternalBridge.setOperand(op2, new SetFontAndSize(op, size));
                break;
            }
            if (ValueConverter.isInstanceOf(op2, MarkerOperatorB.class)) {
                break;
            }
        }
        getTextState().setFontName(op);
    }

    /**
     * Two-stage lookup: findFont first, then findFallbackFont if nothing was found or the font
     * cannot render the text. Both calls return font and style through one-element arrays. A font
     * is applied through writeText. If the current font can be linked, its metrics are also
     * carried over to the new font.
     */
    protected FontMetricsSource findFontWithFallback(FontObject fonta, boolean vertical, boolean symbolic, final String text, final FontOptions.FontSourceMode fontsource, final FontMetricsSource baseFont, final Font2 font2, final PdfFormField[] font3) {
        // Fonts without any info entries skip the lookup and go straight to the null result.
        if (fonta.getFontInfo() != null && fonta.getFontInfo().getEntries().length > 0) {
            FontMetricsSource font = null;
            String style = null;
            final FontMetricsSource[] fontRef = {font};
            final String[] styleRef = {style};
            this.findFont(fonta, fontRef, styleRef);
            font = fontRef[0];
            style = styleRef[0];
            if (font == null || !font.canRender(text, font3)) {
                // Gives the failed result to the fallback search as its starting value.
                fontRef[0] = font;
                styleRef[0] = style;
                this.findFallbackFont(fonta, vertical, symbolic, text, fontsource, baseFont, font2, fontRef, styleRef, font3);
                font = fontRef[0];
                style = styleRef[0];
            }
            if (font != null) {
                // The current font is checked and saved before writeText runs, so applyFontMetrics
                // receives the font that was active beforehand.
                final boolean flag = this.canLink(this.context2.getFont());
                final FontMetricsSource alias = flag ? this.context2.getFont() : null;
                this.writeText(font, style);
                if (flag) {
                    InternalBridge.applyFontMetrics(this.getContext().container, alias, font, this.getResources());
                }
                return font;
            }
        }
        // On failure the first slot of font3 is cleared, so the caller must pass a non-null array
        // with at least one element.
        font3[0] = null;
        return null;
    }

    /**
     * Changes the font size while keeping the run on its baseline. The y origin is saved first
     * because the operator edits can move it, and alignOrigin then places the line back at that y.
     * Always returns true.
     */
    boolean doLayoutStep(final float size) {
        this.saveBaseline();
        // With a supported style, the existing font-select operator is rewritten in place.
        // Otherwise insertText is used.
        if (this.getStyle() != null && InternalBridge.isSupported(this.getStyle())) {
            this.insertMarker(getTextState().getFontName(), size);
        } else {
            this.insertText(getTextState().getFontName(), size);
        }
        getTextState().setFontSize(size);
        this.alignOrigin();
        return true;
    }

    public void resizeTo(final float factor) {
        // Compares integer parts only: factor 100.7 against a current scale of 100 gives 100 ==
        // 100, so no restoring operator is added.
        final boolean flag = (int) factor != (int) getTextState().getHorizontalScale();
        // The new scale goes before the start point, and refresh then updates the start point's
        // index for the insertAfter below.
        getContext().insertBefore(this.getStartPoint().getIndex(), InternalBridge.createOperatorWithData(-1, (ElementCollection) new SetHorizontalScale(factor)));
        getContext().refresh(this.getStartPoint());
        if (flag) {
            // Reads the horizontal scale before setHorizontalScale changes it, so this operator
            // restores the earlier scale after the run.
            getContext().insertAfter(this.getStartPoint().getIndex(), InternalBridge.createOperatorWithData(-1, (ElementCollection) new SetHorizontalScale(getTextState().getHorizontalScale())));
        }
        getTextState().setHorizontalScale(factor);
    }

    protected void saveBaseline() {
        this.indent = this.originY;
    }

    protected void alignOrigin() {
        this.placeLine((float) this.getXAt(0), (float) this.indent, 0);
    }

    /**
     * Puts a new text matrix around the run: the new matrix before the start point and the old one
     * after it, so later text keeps its matrix. Returns false, and changes nothing, unless exactly
     * six values are given.
     */
    public boolean setTransform(final double[] values) {
        if (values.length != 6) {
            return false;
        }
        final ContentOperator newMatrix = InternalBridge.createFromSource(new SetTextMatrixOperator(values[0], values[1], values[2], values[3], values[4], values[5]));
        // Built from the current matrix before the text state is updated below. Building it
        // afterwards would copy the new values.
        final ContentOperator oldMatrix = InternalBridge.createFromSource(new SetTextMatrixOperator(getTextState().getTextMatrix().getElements()[0], getTextState().getTextMatrix().getElements()[1], getTextState().getTextMatrix().getElements()[2], getTextState().getTextMatrix().getElements()[3], getTextState().getTextMatrix().getElements()[4], getTextState().getTextMatrix().getElements()[5]));
        getContext().insertBefore(this.getStartPoint().getIndex(), newMatrix);
        getContext().refresh(this.getStartPoint());
        getContext().insertAfter(this.getStartPoint().getIndex(), oldMatrix);
        getTextState().setTextMatrix(new TransformMatrix(values));
        return true;
    }

    /**
     * Bounds of this layout alone, with the same index rules as computeBounds.
     */
    public double[] getBounds(final int startIndex, final int endIndex, final boolean continued) {
        return computeBounds(new AbstractTextLayout[]{this}, startIndex, endIndex, continued);
    }

    // Returns {left, bottom, right, top} of the given layouts.
    public static double[] computeBounds(final AbstractTextLayout[] layouts, final int startIndex, final int endIndex, final boolean continued) {
        // With no layouts the result stays all zeros.
        final double[] bounds = {0.0, 0.0, 0.0, 0.0};
        if (layouts.length > 0) {
            double minX = Double.MAX_VALUE;
            double minY = Double.MAX_VALUE;
            double maxX = -1.7976931348623157E308;
            double maxY = -1.7976931348623157E308;
            double left = 0.0;
            double bottom = 0.0;
            double right = 0.0;
            double top = 0.0;
            // Loops from last to first. startIndex applies only to the first layout and endIndex
            // only to the last. Layouts in between span their whole text, from 0 to length - 1.
            for (int i = layouts.length - 1; i >= 0; --i) {
                // True when exactly one of the text matrix and the transform matrix has shear
                // outside 1e-4. When both or neither are sheared, the run is treated as unrotated.
                final boolean rotated = CharClassifier.isClose(layouts[i].context2.getTextMatrix().getShear(), 0.0, 1.0E-4) ^ CharClassifier.isClose(layouts[i].context2.getTransformMatrix().getShear(), 0.0, 1.0E-4);
                int start = 0;
                int end = layouts[i].textBuffer.getText().length() - 1;
                if (i == 0) {
                    start = startIndex;
                }
                if (i == layouts.length - 1) {
                    end = endIndex;
                }
                // Rotated runs are measured with inverted set and a fresh Spacing, and both are
                // reset right after. Leaving inverted set would change later measurements.
                if (rotated) {
                    layouts[i].inverted = true;
                    layouts[i].glyphCollector = new Spacing();
                }
                // Every layout but the last is measured as continued. The last one is continued
                // only if the caller says so.
                double width = layouts[i].measureRange(start, end, continued || i != layouts.length - 1);
                if (i == layouts.length - 1) {
                    final int last = endIndex;
                    // Raw bits are compared, so an offset of -0.0 also counts as nonzero. The
                    // other trigger is bit 0x4 of the font descriptor flags.
                    if (Double.doubleToRawLongBits(layouts[i].getOffset()) != 0L || (layouts[i].getTextState().getFont().getDescriptor() != null && (layouts[i].getTextState().getFont().getDescriptor().getFlags() & 0x4) != 0x0)) {
                        // Adds 27% of the last character's width: a 10-unit glyph adds 2.7.
                        width += layouts[i].measureRange(last, last, continued || i != layouts.length - 1) * 0.27;
                    }
                }
                if (rotated) {
                    layouts[i].inverted = false;
                    layouts[i].glyphCollector = new Spacing();
                }
                final double height = layouts[i].offsetFromY(layouts[i].context2.getFontSize() + layouts[i].context2.getFontSize() * AbstractTextLayout.tolerance);
                double descentY = 0.0;
                double descentX = 0.0;
                if (layouts[i].direction == 0) {
                    descentY = layouts[i].offsetFromY(layouts[i].context2.getFont().getDescent(layouts[i].context2.getFontSize()));
                }
                double y;
                if (rotated) {
                    descentX = layouts[i].offsetFromY(layouts[i].context2.getFont().getDescent(layouts[i].context2.getFontSize()));
                    final double startOffset = 0.0;
                    layouts[i].inverted = true;
                    layouts[i].glyphCollector = new Spacing();
                    // For rotated runs y starts at the y of glyph 0 and moves along by the
                    // measured width of the glyphs before start. Here the run advances in y.
                    y = layouts[i].getYAt(0) + layouts[i].measureRange(0, start - 1, true);
                    layouts[i].inverted = false;
                    layouts[i].glyphCollector = new Spacing();
                } else {
                    y = layouts[i].getYAt(start) + descentY;
                }
                final double x = layouts[i].getXAt(start) + descentX;
                // Rotated runs swap the roles of width and height when finding the far corner.
                final double farX = rotated ? x + height : x + width;
                final double farY = rotated ? y + width : y + height;
                if (x < minX) {
                    minX = x;
                }
                if (y < minY) {
                    minY = y;
                }
                if (farX > maxX) {
                    maxX = farX;
                }
                if (farY > maxY) {
                    maxY = farY;
                }
            }
            bounds[0] = minX;
            // Math.min and Math.max keep bottom at or below top even when a negative height puts
            // the far corner below the start.
            bounds[1] = Math.min(minY, maxY);
            bounds[2] = maxX;
            bounds[3] = Math.max(minY, maxY);
        }
        return bounds;
    }

    /**
     * Works like computeBounds but with a box closer to the baseline. The height is just the font
     * size with no tolerance, the trailing-glyph allowance is left out, and rotated runs keep
     * width along x instead of swapping axes.
     */
    public static double[] computeBaselineBounds(final AbstractTextLayout[] layouts, final int startIndex, final int endIndex, final boolean continued) {
        final double[] bounds = {0.0, 0.0, 0.0, 0.0};
        if (layouts.length > 0) {
            double minX = Double.MAX_VALUE;
            double minY = Double.MAX_VALUE;
            double maxX = -1.7976931348623157E308;
            double maxY = -1.7976931348623157E308;
            double left = 0.0;
            double bottom = 0.0;
            double right = 0.0;
            double top = 0.0;
            for (int i = layouts.length - 1; i >= 0; --i) {
                int start = 0;
                int end = layouts[i].textBuffer.getText().length() - 1;
                final boolean rotated = CharClassifier.isClose(layouts[i].context2.getTextMatrix().getShear(), 0.0, 1.0E-4) ^ CharClassifier.isClose(layouts[i].context2.getTransformMatrix().getShear(), 0.0, 1.0E-4);
                if (i == 0) {
                    start = startIndex;
                }
                if (i == layouts.length - 1) {
                    end = endIndex;
                }
                if (rotated) {
                    layouts[i].inverted = true;
                    layouts[i].glyphCollector = new Spacing();
                }
                final double width = layouts[i].measureRange(start, end, continued || i != layouts.length - 1);
                if (rotated) {
                    layouts[i].inverted = false;
                    layouts[i].glyphCollector = new Spacing();
                }
                final double height = layouts[i].offsetFromY(layouts[i].context2.getFontSize());
                double startOffset = 0.0;
                double descentX = 0.0;
                double descentY;
                // With direction 0 the box is lowered by 0.9 of the descent: a descent offset of
                // -3 gives -3 + 0.3 = -2.7. Otherwise it moves by a tenth of the descent in the
                // other direction, here +0.3.
                if (layouts[i].direction == 0) {
                    final double descent = layouts[i].offsetFromY(layouts[i].context2.getFont().getDescent(layouts[i].context2.getFontSize()));
                    descentY = descent - descent / 10.0;
                } else {
                    descentY = -layouts[i].offsetFromY(layouts[i].context2.getFont().getDescent(layouts[i].context2.getFontSize())) / 10.0;
                }
                // Rotated runs move in x by 0.9 of the descent and get no y adjustment.
                if (rotated) {
                    descentX = layouts[i].offsetFromY(layouts[i].context2.getFont().getDescent(layouts[i].context2.getFontSize())) * 0.9;
                    descentY = 0.0;
                }
                final double x = layouts[i].getXAt(start) + descentX;
                final double y = layouts[i].getYAt(start) + descentY;
                final double farX = x + width;
                final double farY = y + height;
                if (x < minX) {
                    minX = x;
                }
                if (y < minY) {
                    minY = y;
                }
                if (farX > maxX) {
                    maxX = farX;
                }
                if (farY > maxY) {
                    maxY = farY;
                }
            }
            bounds[0] = minX;
            bounds[1] = Math.min(minY, maxY);
            bounds[2] = maxX;
            bounds[3] = Math.max(minY, maxY);
        }
        return bounds;
    }

    /**
     * Removes every recorded primary item from the context, then empties the list so no item is
     * removed twice.
     */
    public static void removePrimaryItems(final LayoutBuffers buffers, final DrawingContext context) {
        final Iterator iterator = buffers.primaryItems.getIterator();
        while (iterator.hasNext()) {
            context.remove((DrawingContext.LineEndingItem) iterator.next());
        }
        buffers.primaryItems.clear();
    }

    /**
     * Same pattern as removePrimaryItems, for the secondary list.
     */
    public static void removeSecondaryItems(final LayoutBuffers buffers, final DrawingContext context) {
        final Iterator iterator = buffers.secondaryItems.getIterator();
        while (iterator.hasNext()) {
            context.remove((DrawingContext.LineEndingItem) iterator.next());
        }
        buffers.secondaryItems.clear();
    }

    /**
     * Same pattern for decoration items. layoutGroup calls it before adding new ones.
     */
    public static void removeDecorationItems(final LayoutBuffers buffers, final DrawingContext context) {
        final Iterator iterator = buffers.decorationItems.getIterator();
        while (iterator.hasNext()) {
            context.remove((DrawingContext.LineEndingItem) iterator.next());
        }
        buffers.decorationItems.clear();
    }

    /**
     * Rebuilds the end-ending decoration. Earlier items are removed first, so calling this again
     * replaces the decoration rather than adding a second copy.
     */
    public void buildEndEndings(final boolean attached) {
        this.attached = attached;
        this.removeEndEndings(this.endEndings);
        double measure = this.measure(attached);
        // Uses the signed d element of the text matrix, so a flipped matrix gives a negative
        // height. The descent below is scaled by absolute values instead.
        double height = this.context2.getFontSize() * this.context2.getTextMatrix().getElements()[3];
        final double descent = this.context2.getFont().getDescent(this.context2.getFontSize() * Math.abs(this.context2.getTextMatrix().getElements()[3])) * Math.abs(this.context2.getTransformMatrix().getElements()[3]);
        final double angle = computeAngle(this.context2.getTextMatrix());
        final double cos = MathUtils.cos(angle);
        // Sheared runs are stretched by 1 / cos(angle), for example by 2 at 60 degrees, so the
        // decoration still covers the projected text. Shear below -0.001 can make the values
        // negative, so absolute values are taken then.
        if (!CharClassifier.isClose(this.context2.getTextMatrix().getShear(), 0.0, 0.001)) {
            measure /= cos;
            height /= cos;
            if (this.context2.getTextMatrix().getShear() < -0.001) {
                measure = MathUtils.abs(measure);
                height = MathUtils.abs(height);
            }
        }
        // Moves the decoration 0.45 of the height above the descent, along the direction
        // perpendicular to the baseline. The sin term gives the x part and cos the y part below.
        final double offsetX = -1.0 * (descent + height * 0.45) * MathUtils.sin(angle);
        // Position and width are mapped back out of the transform matrix by subtracting the e and
        // f translation and dividing by the a and d scales. Height is passed without that scaling.
        addDecoration(this.endEndings, this.getContext(), this.getEndExtent(), this.getTextState().getDocument(), (this.originX + offsetX - this.context2.getTransformMatrix().getElement(4)) / this.context2.getTransformMatrix().getElement(0), (this.originY + (descent + height * 0.45) * cos - this.context2.getTransformMatrix().getElement(5)) / this.context2.getTransformMatrix().getElement(3), measure / this.context2.getTransformMatrix().getElement(0), height, angle);
    }

    /**
     * Removes the current end-ending items, for example before text is removed or moved.
     */
    public void clearEndEndings() {
        this.removeEndEndings(this.endEndings);
    }

    private void removeEndEndings(final Future2<DrawingContext.LineEndingItem> items) {
        final Iterator iterator = items.getIterator();
        while (iterator.hasNext()) {
            final DrawingContext.LineEndingItem item = (DrawingContext.LineEndingItem) iterator.next();
            getContext().remove(item);
        }
        items.clear();
    }

    /**
     * Draws one shared decoration across several layouts. Old decoration items are removed first.
     * Then one item is added per segment from getDecorationSegments, and each segment is moved
     * 0.43 of its height along its normal. All items go before one target.
     */
    public static void layoutGroup(final LayoutBuffers buffers, final DrawingContext context, final AbstractTextLayout[] layouts, final double left, final double bottom, final double right, final double top, final PdfDocument document, final int startIndex, final int endIndex) {
        DrawingContext.LineEndingItem anchor = null;
        // The first anchor item, if there is one, wins over any target chosen below.
        if (buffers.anchorItems.size() > 0) {
            anchor = buffers.anchorItems.get_Item(0);
        }
        removeDecorationItems(buffers, context);
        final DrawingContext.LineEndingItem firstExtent = layouts[0].getEndExtent();
        AbstractTextLayout earliest = layouts[0];
        // Finds the layout whose end extent has the lowest index, so the decoration goes before
        // all of the runs. On a tie the earlier layout in the array is kept.
        for (final AbstractTextLayout layout : layouts) {
            if (layout.getEndExtent().getIndex() < earliest.getEndExtent().getIndex()) {
                earliest = layout;
            }
        }
        DrawingContext.LineEndingItem target;
        if (earliest.pending != null && earliest.pending.items.size() > 0) {
            target = earliest.pending.items.get_Item(0);
        } else {
            target = earliest.getEndExtent();
        }
        if (anchor != null) {
            target = anchor;
        }
        final Iterator iterator = getDecorationSegments(layouts, startIndex, endIndex).getIterator();
        while (iterator.hasNext()) {
            // Each segment holds x, y, width, height and angle.
            final double[] segment = (double[]) iterator.next();
            final double dx = -1.0 * (segment[3] * 0.43) * MathUtils.sin(segment[4]);
            final double dy = segment[3] * 0.43 * MathUtils.cos(segment[4]);
            addDecoration(buffers.decorationItems, context, target, document, segment[0] + dx, segment[1] + dy, segment[2], segment[3], segment[4]);
        }
    }

    // Re-inserts the operators of the given items before the target item.
    static void moveItems(final Future2<DrawingContext.LineEndingItem> items, final DrawingContext context, final DrawingContext.LineEndingItem target) {
        final Future2 operators = new Future2<>();
        final Iterator iterator = items.getIterator();
        while (iterator.hasNext()) {
            final DrawingContext.LineEndingItem item = (DrawingContext.LineEndingItem) iterator.next();
            context.remove(item);
            operators.addItem(item.getOperator());
        }
        items.clear();
        final Iterator operatorIterator = operators.getIterator();
        while (operatorIterator.hasNext()) {
            final ContentOperator operator = (ContentOperator) operatorIterator.next();
            items.addItem(context.insertBefore(target.getIndex(), operator));
        }
    }

    /**
     * Same steps as buildEndEndings. The only difference is that the decoration sits at 0.9 of the
     * descent, not 0.45 of the height above it: a descent of -2 gives -1.8.
     */
    public void buildLineItems(final boolean attached) {
        this.attached = attached;
        this.removeLineItems(this.lineItems);
        double measure = this.measure(attached);
        double height = this.context2.getFontSize() * this.context2.getTextMatrix().getElement(3);
        final double descent = this.context2.getFont().getDescent(this.context2.getFontSize() * MathUtils.abs(this.context2.getTextMatrix().getElement(3))) * MathUtils.abs(this.context2.getTransformMatrix().getElement(3));
        final double angle = computeAngle(this.context2.getTextMatrix());
        final double cos = MathUtils.cos(angle);
        if (!CharClassifier.isClose(this.context2.getTextMatrix().getShear(), 0.0, 0.001)) {
            measure /= cos;
            height /= cos;
            if (this.context2.getTextMatrix().getShear() < -0.001) {
                measure = MathUtils.abs(measure);
                height = MathUtils.abs(height);
            }
        }
        final double offsetX = -1.0 * (descent - descent / 10.0) * MathUtils.sin(angle);
        addDecoration(this.lineItems, this.getContext(), this.getEndExtent(), this.getTextState().getDocument(), (this.originX + offsetX - this.context2.getTransformMatrix().getElement(4)) / this.context2.getTransformMatrix().getElement(0), (this.originY + (descent - descent / 10.0) * cos - this.context2.getTransformMatrix().getElement(5)) / this.context2.getTransformMatrix().getElement(3), measure / this.context2.getTransformMatrix().getElement(0), height, angle);
    }

    /**
     * Removes the current line items without adding new ones.
     */
    public void clearLineItems() {
        this.removeLineItems(this.lineItems);
    }

    private void removeLineItems(final Future2<DrawingContext.LineEndingItem> items) {
        final Iterator iterator = items.getIterator();
        while (iterator.hasNext()) {
            final DrawingContext.LineEndingItem item = (DrawingContext.LineEndingItem) iterator.next();
            getContext().remove(item);
        }
        items.clear();
    }

    /**
     * Items that layoutGroup uses as its insertion target when present.
     */
    private class ElementGroup
    {
        PdfDocument clip;
        boolean flag;
        Future2<DrawingContext.LineEndingItem> items = new Future2<DrawingContext.LineEndingItem>();
    }

    /**
     * Width holder. flag records whether setWidth has been called, so a width of 0 can be told
     * apart from one that was never set.
     */
    public static class Measure
    {
        boolean flag;
        private float width;
        boolean flagged;

        public Measure() {
            this.flag = false;
            this.flagged = false;
        }

        public float getWidth9() {
            return this.width;
        }

        public void setWidth(final float value) {
            this.flag = true;
            this.width = value;
        }
    }
}
