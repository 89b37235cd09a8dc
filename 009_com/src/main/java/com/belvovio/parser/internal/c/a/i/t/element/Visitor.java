package com.belvovio.parser.internal.c.a.i.t.element;

// ----------------------------------------------------------------------
/**
 * Events what occurs during the visitor pattern execution.
 */
public class Visitor {
    /**
     * Called when a page is being entered.
     *
     * @param page A page instance
     */
    public void enterPage(PageSize page) {
    }

    /**
     * Called when a page is being left.
     *
     * @param page A page instance
     */
    public void leavePage(PageSize page) {
    }

    // ----------------------------------------------------------------------
    // ApsCanvas
    /**
     * Called when a canvas is being entered.
     *
     * @param canvas A canvas instance
     */
    public void enterCanvas(Canvas canvas) {
    }

    /**
     * Called when a canvas is being left.
     *
     * @param canvas A canvas instance
     */
    public void leaveCanvas(Canvas canvas) {
    }

    /**
     * Called when a text run is being visited.
     *
     * @param run A text run instance
     */
    public void visitTextRun(TextRun run) {
    }

    /**
     * Every method here is a no-op, so subclasses override only the events they need. enter and
     * leave calls bracket the visits of a node's children.
     */
    public void enterCompositePath(CompositePath path) {
    }

    public void leaveCompositePath(CompositePath path) {
    }

    public void enterFigurePath(FigurePath path) {
    }

    public void leaveFigurePath(FigurePath node) {
    }

    public void visitPolyLineSegment(PolyLineSegment node) {
    }

    public void visitColorElement(ColorElement node) {
    }

    /**
     * Defaults to visiting every value node. Override and return false to skip one.
     */
    public boolean shouldVisit(ValueNode node) {
        return true;
    }

    public void leaveValueNode(ValueNode node) {
    }

    public void visitPageItem(PageItem node) {
    }

    public void visitGlyph(Glyph node) {
    }

    public void visitTextNode(TextNode node) {
    }

    public void visitTextStyle(TextStyle2 node) {
    }

    public void visitSpacer(Spacer node) {
    }

    public void visitTextList(TextList node) {
    }

    public void visitSegmentNode(SegmentNode node) {
    }

    public void visitMarker(Marker node) {
    }
}
