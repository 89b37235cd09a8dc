/*
 * Builds drawable geometry from a named list of shape paths. Both build methods first resize the
 * guide table to the context's default width and height, then hand each path the context.
 * buildShape lets every path render into one group, while buildGuides collects one group per path
 * into a canvas. For anti-aliased rect shapes, buildGuides then shifts segment end points by half
 * the content width.
 */
package com.aspose.slides.diagram.geometry.convert.fileio;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.diagram.geometry.ShapeGroup;
import com.aspose.slides.diagram.geometry.PathFigure;
import com.aspose.slides.diagram.geometry.PointSequence;
import com.aspose.slides.diagram.geometry.Canvas;
import com.aspose.slides.pa2137a2a.p390e9825.pbdb106a0.formulas.GuideTable;
import com.aspose.slides.pa2137a2a.p390e9825.pbdb106a0.geometry.ShapePath;
import com.aspose.slides.diagram.geometry.convert.geometry.GeometryContext;

import java.util.Iterator;

public class ShapeBuilder {
    private final List<ShapePath> parts = new List();
    private GuideTable boundsSource = new GuideTable();
    private String name;

    public ShapeGroup buildShape(GeometryContext context) {
        this.getBounds().resize(context.getDefaultWidth(), context.getDefaultHeight());
        ShapeGroup group = new ShapeGroup();
        Iterator iterator = this.getParts().iterator();

        while(iterator.hasNext()) {
            ShapePath part = (ShapePath)iterator.next();
            part.render(group, context);
        }

        // An empty group is reported as null rather than returned.
        return group.getCount() == 0?null:group;
    }

    public void addPart(ShapePath part) {
        // Null parts are ignored, so every stored part can be rendered without a null check.
        if(part != null) {
            this.parts.addItem(part);
        }
    }

    public Canvas buildGuides(GeometryContext context) {
        this.getBounds().resize(context.getDefaultWidth(), context.getDefaultHeight());
        Canvas shapes = new Canvas();
        Iterator iterator = this.getParts().iterator();

        while(iterator.hasNext()) {
            ShapePath part = (ShapePath)iterator.next();
            ShapeGroup path = part.buildPath(context);
            // Paths that produce no group are left out, so the canvas count can be lower than the
            // part count.
            if(path != null) {
                shapes.add(path);
            }
        }

        this.applyRectGuides(shapes, context);
        return shapes;
    }

    // For a single-path "rect" shape with three segments, offsets the segment end points by half the width.
    private void applyRectGuides(Canvas shapes, GeometryContext context) {
        if(!context.isAntiAliased()) {
            return;
        }

        if(!"rect".equals(this.getName()) || shapes.getCount() != 1) {
            return;
        }

        // The guards above ensure exactly one group holding exactly one figure of three segments
        // before these casts and indexes run.
        ShapeGroup path = (ShapeGroup)shapes.get(0);
        if(path.getCount() != 1) {
            return;
        }

        PathFigure root = (PathFigure)path.get(0);
        if(root.getCount() != 3) {
            return;
        }

        // Example: a content width of 10 gives limit 5. Segment 0 moves its points by (-5, -5)
        // then (5, -5), segment 1 by (5, -5) then (5, 5), and segment 2 by (5, 5) then (-5, 5).
        float limit = path.getContent().getWidth() / 2.0F;
        setArrowPoints(root, 0, -limit, -limit, limit, -limit);
        setArrowPoints(root, 1, limit, -limit, limit, limit);
        setArrowPoints(root, 2, limit, limit, -limit, limit);
    }

    private static void setArrowPoints(PathFigure root, int index, float x0, float y0, float x1, float y1) {
        PointSequence layout = ValueConverter.cast(root.get(index), PointSequence.class);
        // Segments that are not point sequences are left unchanged.
        if(layout == null) {
            return;
        }

        offsetPoint(layout.getPoints(), 0, x0, y0);
        offsetPoint(layout.getPoints(), 1, x1, y1);
    }

    private static void offsetPoint(List<PointF> offsetY, int index, float dx, float dy) {
        // The point is copied and a new PointF is stored at the same index, so the list must
        // already hold indexes 0 and 1.
        PointF point = offsetY.get_Item(index).copy();
        offsetY.set_Item(index, new PointF(point.getX() + dx, point.getY() + dy));
    }

    public GuideTable getBounds() {
        return this.boundsSource;
    }

    public String getName() {
        return this.name == null?"":this.name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public List<ShapePath> getParts() {
        return this.parts;
    }
}
