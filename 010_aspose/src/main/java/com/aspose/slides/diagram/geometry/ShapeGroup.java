/*
 * Groups figures or nested groups into one node that carries a pen, an AnchorShape brush, an
 * optional matrix, a parent link, a z-order and a style. Factories wrap a single PathFigure built
 * from a point list, a rectangle, a pair of corners or a single point. layoutText turns a string
 * into one child group per non-space character, using glyph paths from the font in the given
 * TextMetrics. accept brackets the inherited traversal between visitScoped and endScoped.
 * transformChildren and copy assume that each child is a PathFigure.
 */
package com.aspose.slides.diagram.geometry;

import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.binaryio.UnitConverter;
import com.aspose.slides.drawing.color.AnchorShape;
import com.aspose.slides.drawing.color.Matrix;
import com.aspose.slides.drawing.color.Pen;
import com.aspose.slides.drawing.color.TextMetrics;
import com.aspose.slides.font.subset.CharMapper;
import com.aspose.slides.font.subset.FontFileKey;
import com.aspose.slides.font.subset.GlyphPathBuilder;
import com.aspose.slides.p6a2feef8.convert.ApiExperimental;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

import java.awt.geom.Rectangle2D;

@ApiExperimental
public class ShapeGroup extends StateObject implements TransformNode {
    private Pen content;
    private AnchorShape brush;
    private ShapeGroup parent;
    /**
     * Null unless set; layoutText gives each glyph group its own scale and translation matrix.
     */
    private Matrix transform;
    private int zOrder = 0;
    private GraphicFrameData style;

    public ShapeGroup() {
    }

    public ShapeGroup(Pen content) {
        this.content = content;
    }

    public Pen getContent() {
        return this.content;
    }

    public void setContent(Pen value) {
        this.content = value;
    }

    public AnchorShape getBrush() {
        return this.brush;
    }

    public void setBrush(AnchorShape value) {
        this.brush = value;
    }

    @Override
    public ShapeGroup getParent() {
        return this.parent;
    }

    public void setParent(ShapeGroup value) {
        this.parent = value;
    }

    @Override
    public Matrix getTransform() {
        return this.transform;
    }

    public void setTransform(Matrix value) {
        this.transform = value;
    }

    public int getZOrder() {
        return this.zOrder;
    }

    public void setZOrder(int value) {
        this.zOrder = value;
    }

    public boolean isClosed() {
        // Only the last child decides whether the group is closed. An empty group is open, and a
        // last PathFigure or nested ShapeGroup answers for it, recursively. Any other last child
        // counts as open.
        if (size() == 0)
            return false;
        Drawable lastItem = get(size() - 1);
        PathFigure pathFigure = ValueConverter.cast(lastItem, PathFigure.class);
        if (pathFigure != null)
            return pathFigure.isClosed();
        ShapeGroup shapeGroup = ValueConverter.cast(lastItem, ShapeGroup.class);
        if (shapeGroup != null)
            return shapeGroup.isClosed();
        return false;
    }

    public GraphicFrameData getStyle() {
        return this.style;
    }

    public void setStyle(GraphicFrameData value) {
        this.style = value;
    }

    @Override
    public void accept(Visitor visitor) {
        visitor.visitScoped(this);
        super.accept(visitor);
        visitor.endScoped(this);
    }

    public static ShapeGroup fromPoints(PointF[] points, boolean closed) {
        ShapeGroup shapeGroup = new ShapeGroup();
        shapeGroup.add(PathFigure.fromPoints(points, closed));
        return shapeGroup;
    }

    public static ShapeGroup fromBounds(RectangleF rect) {
        ShapeGroup shapeGroup = new ShapeGroup();
        shapeGroup.add(PathFigure.fromRectangle(rect.copy()));
        return shapeGroup;
    }

    public static ShapeGroup fromBounds(RectangleF rect, Pen content) {
        ShapeGroup shapeGroup = ShapeGroup.fromBounds(rect.copy());
        shapeGroup.setContent(content);
        return shapeGroup;
    }

    public static ShapeGroup fromRectangle(Rectangle2D.Float rect, Pen content) {
        return ShapeGroup.fromBounds(RectangleF.fromRectangle2D(rect), content);
    }

    public static ShapeGroup fromCorners(PointF point1, PointF point2) {
        ShapeGroup shapeGroup = new ShapeGroup();
        shapeGroup.add(PathFigure.fromCorners(point1.copy(), point2.copy()));
        return shapeGroup;
    }

    public static ShapeGroup fromPoint(PointF point, Pen content) {
        // Bounds a 2-by-2 square centred on the point, so (5, 5) gives the rectangle from (4, 4)
        // to (6, 6).
        ShapeGroup editableShapes = ShapeGroup.fromBounds(new RectangleF(point.getX() - 1, point.getY() - 1, 2, 2));
        editableShapes.setContent(content);
        return editableShapes;
    }

    public static ShapeGroup layoutText(ClipNode clip) {
        // Uses the clip's text and metrics with no brush or pen.
        return layoutText(clip.getText(), clip.getMetrics());
    }

    public static ShapeGroup layoutText(String text, TextMetrics metrics, AnchorShape brush, Pen content) {

        // Glyph outlines are taken to use 20480 units per em, so scale maps them to the requested
        // size; a size of 10240 gives a scale of 0.5.
        final float emSizeAssumed = 20480;
        float scale = metrics.getSize() / emSizeAssumed;
        FontFileKey key = metrics.getFont();
        CharMapper map = new CharMapper(key, false);
        // Looks up every character once and discards the result before reading the glyph map. The
        // second loop expects that map to hold a builder for each glyph index it asks for.
        for (int i = 0; i < text.length(); i++)
            map.getGlyphIndex(text.charAt(i));

        Hashtable glyphMap = map.getGlyphMap();

        ShapeGroup textGroup = new ShapeGroup();

        float offset = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Spaces get no path but still move the offset forward below.
            if (c != ' ') {
                int glyphIndex = map.getGlyphIndex(c);
                GlyphPathBuilder builder = (GlyphPathBuilder) glyphMap.get_Item(glyphIndex);
                ShapeGroup charPath = builder.buildPath();
                charPath.setBrush(brush);
                charPath.setContent(content);
                charPath.setTransform(new Matrix());
                // Each glyph group gets its own matrix with a uniform scale, shifted right by the
                // running offset and shifted by emSizeAssumed along y.
                charPath.getTransform().setScale(scale, scale, 0);
                charPath.getTransform().setTranslation(offset, emSizeAssumed, 0);
                textGroup.add(charPath);
            }
            // Scales the advance width by 1024 over the font's width value and converts it from
            // points to twips before adding it to the offset.
            offset += UnitConverter.pointsToTwips(key.getCmap().getGlyph(c).getAdvanceWidth() * 1024 / key.getWidth());
        }
        textGroup.setBrush(brush);
        textGroup.setContent(content);
        return textGroup;
    }

    public static ShapeGroup layoutText(String text, TextMetrics metrics) {
        return layoutText(text, metrics, null, null);
    }

    public void transformChildren(Matrix matrix) {
        for (int a = 0; a < size(); a++)
            ((PathFigure) get(a)).applyTransform(matrix);
    }

    public ShapeGroup copy() {
        // The pen, brush, parent and transform are shared references, so changing the copy's
        // matrix through getTransform also changes this group's matrix.
        ShapeGroup copy = new ShapeGroup();
        copy.content = content;
        copy.brush = brush;
        copy.parent = parent;
        copy.transform = transform;
        copy.setZOrder(zOrder);
        for (int i = 0; i < size(); i++) {
            // Children are deep-copied through PathFigure.copy; a child that is not a PathFigure
            // throws ClassCastException.
            PathFigure fig = (PathFigure) get(i);
            copy.add(fig.copy());
        }

        return copy;
    }
}
