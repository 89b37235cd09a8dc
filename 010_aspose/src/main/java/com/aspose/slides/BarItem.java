/*
 * Holds one child layout node, plus the sibling paired with it or null, as a single grid cell for
 * bar layout. The constructor reads both nodes' bound sizes once, and every size getter multiplies
 * them by one shared scale factor. Left and top receive the cell position that the grid
 * measurement computes. After sizing, one of the two commit methods writes the result back into
 * the nodes.
 */
package com.aspose.slides;

class BarItem {
    private double left;
    private double top;
    private double scale;
    private double width;
    private double height;
    /**
     * Size of the paired node; both stay 0 when there is no pair, so the scaled other-size getters
     * then return 0.
     */
    private double otherWidth;
    private double otherHeight;
    private LayoutNode otherPoint;
    private LayoutNode point;

    // ** Positioning **

    public double getLeft() {
        return left;
    }

    public void setLeft(double value) {
        left = value;
    }

    public double getTop() {
        return top;
    }

    public void setTop(double value) {
        top = value;
    }

    // ** Scale **

    public double getScaledWidth() {
        return width * scale;
    }

    public double getScaledHeight() {
        return height * scale;
    }

    public double getScaledOtherWidth() {
        return otherWidth * scale;
    }

    public double getScaledOtherHeight() {
        return otherHeight * scale;
    }

    // ** Item properties **

    public LayoutNode getOtherPoint() {
        return otherPoint;
    }

    public LayoutNode getPoint() {
        return point;
    }

    // ** Ctor **

    public BarItem(LayoutNode p1, LayoutNode p2) {
        // p2 must not be null because its bounds are read directly; p1 may be null.
        point = p2;
        otherPoint = p1;

        width = p2.getBounds().getWidth();
        height = p2.getBounds().getHeight();

        if (p1 != null) {
            otherWidth = p1.getBounds().getWidth();
            otherHeight = p1.getBounds().getHeight();
        }

        scale = 1;
    }

    // ** Methods **

    public void setScale(double scale) {
        this.scale = scale;
    }

    public void resetScale() {
        scale = 1;
    }

    /**
     * The main node's scaled size goes into both nodes under keys 61 and 15, so the paired node is
     * given the main node's size, not its own.
     */
    public void commitLayout() {
        point.setDirectValue(61, getScaledWidth());
        point.setDirectValue(15, getScaledHeight());

        if (otherPoint != null) {
            otherPoint.setDirectValue(61, getScaledWidth());
            otherPoint.setDirectValue(15, getScaledHeight());
        }
    }

    /**
     * Instead of writing sizes, this passes the scale factor to each node's scaleAll with keys 61
     * and 15.
     */
    public void commitScaledLayout() {
        point.scaleAll(scale, 61, 15);

        if (otherPoint != null) {
            otherPoint.scaleAll(scale, 61, 15);
        }
    }
}
