/*
 * Mutable holder for a shape's box, stored as left, top, width and height floats. It also holds
 * four edge ModeElements and start and end AnimationNodes. Right and bottom are not stored; they
 * are computed from the box on each call.
 */
package com.aspose.slides;

import com.aspose.slides.chartxml.AnimationNode;
import com.aspose.slides.chartxml.ModeElement;

class ShapeBounds {
    /**
     * NaN marks an unset value. Any sum that involves one gives NaN, so getRight with left 10 and
     * width unset returns NaN.
     */
    private float left = Float.NaN;
    private float top = Float.NaN;
    private float width = Float.NaN;
    private float height = Float.NaN;
    /**
     * Edges and points stay null until set.
     */
    private ModeElement leftEdge;
    private ModeElement topEdge;
    private ModeElement rightEdge;
    private ModeElement bottomEdge;
    private AnimationNode startPoint;
    private AnimationNode endPoint;

    public float getLeft() {
        return left;
    }

    public void setLeft(float value) {
        left = value;
    }

    public float getTop() {
        return top;
    }

    public void setTop(float value) {
        top = value;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float value) {
        width = value;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float value) {
        height = value;
    }

    /**
     * With left 10 and width 5 this returns 15. A negative width gives a right edge below left,
     * since nothing is checked.
     */
    public float getRight() {
        return left + width;
    }

    /**
     * With top 20 and height 30 this returns 50.
     */
    public float getBottom() {
        return top + height;
    }

    public ModeElement getLeftEdge() {
        return leftEdge;
    }

    public void setLeftEdge(ModeElement value) {
        leftEdge = value;
    }

    public ModeElement getTopEdge() {
        return topEdge;
    }

    public void setTopEdge(ModeElement value) {
        topEdge = value;
    }

    public ModeElement getRightEdge() {
        return rightEdge;
    }

    public void setRightEdge(ModeElement value) {
        rightEdge = value;
    }

    public ModeElement getBottomEdge() {
        return bottomEdge;
    }

    public void setBottomEdge(ModeElement value) {
        bottomEdge = value;
    }

    public AnimationNode getStartPoint() {
        return startPoint;
    }

    public void setStartPoint(AnimationNode value) {
        startPoint = value;
    }

    public AnimationNode getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(AnimationNode value) {
        endPoint = value;
    }
}
