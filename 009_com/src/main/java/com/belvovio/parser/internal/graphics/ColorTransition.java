/*
 * Holds the parameters of one color transition: start and end GraphicsPath, angle index and scale
 * fixed at construction, plus a step count and offset changed through setters.
 */
package com.belvovio.parser.internal.graphics;

import com.belvovio.parser.internal.runtime.Attribute2;

@Attribute2
public class ColorTransition {
    private GraphicsPath startPoint;
    private GraphicsPath endPoint;
    /**
     * Not set by the constructor, so steps and offset start at 0 until their setters are called.
     */
    private int steps;
    private int angleIndex;
    private float scale;
    private float offset;

    public ColorTransition(GraphicsPath startPoint, GraphicsPath endPoint, int angleIndex, float scale) {
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        this.angleIndex = angleIndex;
        this.scale = scale;
    }

    public GraphicsPath getStartPoint() {
        return startPoint;
    }

    public GraphicsPath getEndPoint() {
        return endPoint;
    }

    public int getSteps() {
        return steps;
    }

    public void setSteps(int value) {
        steps = value;
    }

    public int getAngleIndex() {
        return angleIndex;
    }

    public float getScale() {
        return scale;
    }

    public float getOffset() {
        return offset;
    }

    public void setOffset(float value) {
        offset = value;
    }
}
