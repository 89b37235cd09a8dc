/*
 * Lays out a '/' glyph between two child slots and draws it. The constructor accepts only elements
 * of mode 3 and registers its own LayoutContext buffer with the parent context, whose textStyle
 * later shapes the glyph. layoutContent sets the glyph's horizontal position to the midpoint of
 * the two slot origins, narrows the left slot, bounds the right slot and stores labelLayout and
 * labelBounds. render reads those two stored fields, so layout has to run first.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.exceptions.ArgumentException;
import com.belvovio.parser.internal.chart.render.internal.graphics.GraphicsContext;
import com.belvovio.parser.internal.chart.render.internal.graphics.PenState;
import com.belvovio.parser.internal.chart.render.ms.System.Disposable;

/**
 * Layout of axis title.
 */
final class AxisTitleLayout extends LayoutBase
{
    /** Context for inner labels. */
    private final LayoutContext contextBuffer = new LayoutContext();

    /** Inner label layout. */
    private LabelList<LabelLayout2> labelLayout;
    private Bounds2 labelBounds = new Bounds2();

    /**
     * Initializes a new instance of the AxisTitleLayout class.
     */
    AxisTitleLayout(OperatorElement element, ChartArea area, LayoutContext context)
    {
        super(element, area, context.createState());
        // Any other mode is rejected before the buffer is registered.
        if (element.getMode() != 3) {
            throw new ArgumentException();
        }

        // The buffer's textStyle is what layoutContent later reads for the glyph.
        context.addBuffer(contextBuffer);
    }

    /**
     * Lays out the title pane.
     */
    @Override
    protected Box2 layoutContent(Bounds2 slotSpace)
    {
        Box2 standardSlot = this.leftSlot.getSlot().getBox();
        Box2 mainSlot = this.rightSlot.getSlot().getBox();

        Point2 p1 = standardSlot.point.copy();
        Point2 p2 = mainSlot.point.copy();
        // The mean of the two origin x values, e.g. 10 and 30 give 20.
        float shiftX = (p1.x + p2.x) / 2.0f;
        labelLayout = (getAxis().getLayoutEngine().layoutCharacter('/', this.contextBuffer.textStyle, shiftX));
        // Half the glyph's row extent plus the spacing, e.g. row 12 and spacing 2 give 8, so l0
        // becomes (8, 4).
        float shiftBelowBase = labelLayout.getBounds().row / 2.0f + this.layoutMetrics.getSpacing();
        Point2 l0 = new Point2(shiftBelowBase, labelLayout.getBounds().row - shiftBelowBase);

        Point2 ph = Point2.combine(p1.copy(), p2.copy()).copy();
        // The result of combining with l0 is written back into ph.
        Point2.combine(ph.copy(), l0.copy()).copyTo(ph);
        Bounds2 localHead = new Bounds2(standardSlot.x + labelLayout.getBounds().x, ph.x - p2.x);
        float w = ph.x - p1.x;
        // Kept for render, which moves the context by this offset before drawing.
        labelBounds = new Bounds2(standardSlot.x, ph.x - l0.x);
        this.leftSlot.adjustWidth(0.0f, w);
        this.rightSlot.setBounds(localHead.copy());
        Box2 theHead = new Box2();
        theHead.x = localHead.x + mainSlot.x;
        ph.copyTo(theHead.point);
        return theHead;
    }

    /**
     * Renders the axis layout.
     * 
     * @param pass
     */
    @Override
    public void render(RenderPass pass)
    {
        GraphicsContext renderContext = pass.renderContext;
        Disposable ctx = new ContextScope(renderContext);
        try {
            renderContext.adjust(labelBounds.x, labelBounds.y);            
            PenState penState = createPenState(pass.renderBounds);
            labelLayout.draw(renderContext, penState);
        } finally {
            if (ctx != null) {
                ctx.dispose();
            }
        }        
        // The base render runs after the scope ends, on the pass's content.
        super.render(pass.getContent());
    }
}
