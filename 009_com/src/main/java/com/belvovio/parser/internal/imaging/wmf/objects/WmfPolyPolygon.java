/*
 * Cloneable holder for a polygon set made of int count, top, left and polygon count, plus a Point2
 * array. The array is kept and returned by reference, so edits made through getPoints change this
 * object's points.
 */
package com.belvovio.parser.internal.imaging.wmf.objects;

import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.imaging.emf.CloneableBase;

public class WmfPolyPolygon extends CloneableBase {

    private int count;

    private int top;

    private int left;

    /**
     * Stays null until setPoints is called, so callers must check it before reading its length.
     */
    private Point2[] points;

    private int polygonCount;

    public int getCount() {
        return this.count;
    }

    public void setCount(int value) {
        this.count = value;
    }

    public int getTop() {
        return this.top;
    }

    public void setTop(int value) {
        this.top = value;
    }

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public Point2[] getPoints() {
        return this.points;
    }

    public void setPoints(Point2[] points) {
        this.points = points;
    }

    public void setPolygonCount(int polygonCount) {
        this.polygonCount = polygonCount;
    }
}
