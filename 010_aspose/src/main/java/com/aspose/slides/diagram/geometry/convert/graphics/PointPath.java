/*
 * Stroke style built from a list of points, which writeTo flattens into a custom dash pattern on
 * the pen and copy duplicates point by point.
 */
package com.aspose.slides.diagram.geometry.convert.graphics;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.drawing.color.Pen;

public class PointPath extends StrokeStyle {
    private List<PathPoint> points;

    @Override
    public void writeTo(Pen buff) {
        // Each point takes two entries, X at index 2i and Y at 2i + 1. Example: points (4, 3) and
        // (1, 3) give {4, 3, 1, 3}, and an empty list gives an empty array.
        float[] pattern = new float[this.getPoints().size() * 2];

        for(int i = 0; i < this.getPoints().size(); ++i) {
            PathPoint point = (PathPoint)this.getPoints().get_Item(i);
            pattern[2 * i] = (float)point.getX().getValue();
            pattern[2 * i + 1] = (float)point.getY().getValue();
        }

        buff.setDashStyleValue(5);
        buff.setDashPattern(pattern);
    }

    @Override
    public StrokeStyle copy() {
        PointPath clone = new PointPath();
        clone.setPoints(new List(this.getPoints().size()));

        for(int i = 0; i < this.getPoints().size(); ++i) {
            clone.getPoints().addItem(((PathPoint)this.getPoints().get_Item(i)).copy());
        }

        return clone;
    }

    public List<PathPoint> getPoints() {
        // Created lazily, so writeTo and copy work on an object whose points were never set.
        if(this.points == null) {
            this.points = new List();
        }

        return this.points;
    }

    public void setPoints(List<PathPoint> value) {
        this.points = value;
    }
}
