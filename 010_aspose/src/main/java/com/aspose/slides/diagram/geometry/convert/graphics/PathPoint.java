/*
 * Pair of X and Y ratios, both 0 by default, that PointPath flattens into a dash pattern.
 */
package com.aspose.slides.diagram.geometry.convert.graphics;

import com.aspose.slides.geometry.Ratios;

public class PathPoint {
    private Ratios x = new Ratios(0.0D);
    private Ratios y = new Ratios(0.0D);

    public Ratios getX() {
        return this.x;
    }

    public void setX(Ratios value) {
        this.x = value;
    }

    public Ratios getY() {
        return this.y;
    }

    public void setY(Ratios value) {
        this.y = value;
    }

    public PathPoint copy() {
        PathPoint clone = new PathPoint();
        // The clone receives the same Ratios instances rather than new ones, so they stay shared.
        clone.setY(this.getY());
        clone.setX(this.getX());
        return clone;
    }
}
