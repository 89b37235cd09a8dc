/*
 * Shape whose outline comes from a ShapeGeometry it owns. addPaths turns caller-built IPath
 * objects into GeometryPathSegments: it scales type 3 parameters and maps other point segments
 * from shape-relative coordinates through the inverse of the shape's local matrix. When this shape
 * has no shape type set, getActiveGeometry falls back to the first inherited shape that has one.
 * getGeometryPoints and getGeometryMetrics read the shape transform and defer to the base class
 * when a needed value is NaN or the geometry yields nothing. Shadow and link formats are created
 * on demand.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.core.render.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.chart.core.render.exceptions.ArgumentException;
import com.belvovio.parser.internal.chart.core.render.internal.drawing.PointF2;
import com.belvovio.parser.internal.chart.core.render.internal.geometry.PointTransformer;
import com.belvovio.parser.internal.chart.core.render.internal.math.Matrix;
import com.belvovio.parser.internal.chart.core.render.internal.ops.Operators;
import com.belvovio.parser.internal.chart.core.render.internal.util.TypeHelper;
import com.belvovio.parser.internal.chart.core.render.ms.System.EnumUtil;
import com.belvovio.parser.internal.chart.core.render.ms.System.ObjectUtil;
import com.belvovio.parser.internal.chart.core.render.ms.System.SingleParser;

/**
 * Represents a shape.
 */
public abstract class GeometryShape extends BaseShape implements PictureFrame {
    /**
     * Null until initLink runs; getLinkFormat returns it as is.
     */
    LinkFormat shapeLink = null;
    private final ShapeGeometry geometry;
    /**
     * EMPTY marks a shadow format not yet created; getShadowFormat replaces it with a real one.
     */
    private BackgroundColorChunk shadowFormat = BackgroundColorChunk.EMPTY;

    /**
     * Adds a path.
     *
     * @param path The path.
     */
    public final void addPath(IPath path) {
        this.addPaths(new IPath[]{path});
    }

    /**
     * Adds paths.
     *
     * @param paths The paths.
     */
    public final void addPaths(IPath[] paths) {
        // Checked before any state changes, so an empty array leaves the current geometry intact.
        if (paths.length == 0) {
            throw new ArgumentException("No paths found");
        }

        // The old paths are replaced here, before any path is validated; an empty path found later
        // throws with this new array only partly filled.
        geometry.setPaths(new GeometryPathSegments[paths.length]);

        float pathsMaxX = 0;
        float pathsMaxY = 0;
        for (int pathIdx = 0; pathIdx < paths.length; pathIdx++) {
            GeometryPathSegments gSegments = new GeometryPathSegments();
            IPath path = paths[pathIdx];

            // Only PathData carries fill mode and closed state; other IPath implementations keep
            // the segment defaults.
            if (TypeHelper.isInstanceOf(path, PathData.class)) {
                gSegments.setFillMode(((PathData) path).getFillMode());
                gSegments.setClosed(((PathData) path).isClosed());
            }

            if (path.getSegments().length == 0) {
                throw new ArgumentException("Empty path found");
            }

            for (int segIdx = 0; segIdx < path.getSegments().length; segIdx++) {
                // Type 3 segments hold four numbers. The first two are multiplied by 12700 and the
                // last two by 60000 before storage, e.g. pattern {1, 2, 90, 45} becomes {12700,
                // 25400, 5400000, 2700000}.
                if (path.getSegments()[segIdx].getPatternType() == 3) {
                    com.belvovio.parser.internal.chart.core.render.Collections.Generic.GenericList<PointF2> pathSegments = new com.belvovio.parser.internal.chart.core.render.Collections.Generic.GenericList<PointF2>();
                    float[] pathData = path.getSegments()[segIdx].getPattern();

                    com.belvovio.parser.internal.chart.core.render.Collections.Generic.GenericList<Object> parametres = new com.belvovio.parser.internal.chart.core.render.Collections.Generic.GenericList<Object>();

                    parametres.addItem(TypeHelper.castTo(pathData[0] * 12700, 13));
                    parametres.addItem(TypeHelper.castTo(pathData[1] * 12700, 13));

                    parametres.addItem(TypeHelper.castTo(pathData[2] * 60000, 13));
                    parametres.addItem(TypeHelper.castTo(pathData[3] * 60000, 13));

                    // Stored with the segment's own type byte, without the point shift and inverse
                    // mapping that other types get.
                    gSegments.append(new byte[]{path.getSegments()[segIdx].getPatternType()}, Operators.toArray(parametres));
                } else if (path.getSegments()[segIdx].getPatternType() == 0) {
                    // Type 0 carries no coordinates, so it is appended with a null value array.
                    gSegments.append(new byte[]{0}, null);
                } else {
                    com.belvovio.parser.internal.chart.core.render.Collections.Generic.GenericList<PointF2> pathSegments = new com.belvovio.parser.internal.chart.core.render.Collections.Generic.GenericList<PointF2>();
                    float[] pathData = path.getSegments()[segIdx].getPattern();

                    // The pattern is read as x,y pairs, so it must have an even length; an odd
                    // length throws ArrayIndexOutOfBoundsException at i + 1.
                    for (int i = 0; i < path.getSegments()[segIdx].getPattern().length; i += 2) {
                        pathSegments.addItem(new PointF2(pathData[i], pathData[i + 1]));
                    }

                    appendSegment((PointF2[]) pathSegments.toArray(new PointF2[0]), path.getSegments()[segIdx].getPatternType(), gSegments);
                }
            }
            // Each path records the shape's current height and width scaled by 12700, e.g. a 100
            // by 50 shape stores 1270000 by 635000.
            gSegments.setHeight(TypeHelper.castTo(this.getHeight() * 12700, 13));
            gSegments.setWidth(TypeHelper.castTo(this.getWidth() * 12700, 13));
            if (gSegments.getWidth() > pathsMaxX) {
                pathsMaxX = gSegments.getWidth();
            }
            if (gSegments.getHeight() > pathsMaxY) {
                pathsMaxY = gSegments.getWidth();
            }
            geometry.getPaths()[pathIdx] = gSegments;
        }

        // Reached only after every path was stored; an exception above skips it.
        geometry.setState(0);
    }

    final ShapeGeometry getGeometry() {
        return this.geometry;
    }

    /**
     * Initializes a new instance of the Shape class.
     */
    GeometryShape(ChildObject parent, ContextReference shapeFormat, ShapeMarker shapeNode) {
        super(parent, shapeFormat, shapeNode);
        // Created here with this shape as owner, so geometry is never null after construction.
        this.geometry = new ShapeGeometry(this);
        this.fill = new HighlightFill(this);
    }

    final ShapeBase getShapeProperties() {
        return (ShapeBase) super.getShapeBase();
    }

    ContextReference getShapeFormat() {
        return (ContextReference) super.getParentShapeBase();
    }

    @Override
    public final ILinkFormat getLinkFormat() {
        return shapeLink;
    }

    final void initLink() {
        shapeLink = new LinkFormat(this);
    }

    @Override
    public int getShapeType() {
        return geometry.getShapeType();
    }

    public void setShapeType(int value) {
        geometry.setShapeType(value);
    }

    /**
     * Gets the shape's shadow effect settings.
     *
     * @return the shadow format.
     */
    public final IShadowFormat getShadowFormat() {
        // Both the EMPTY sentinel and null trigger lazy creation; once created, the same instance
        // is returned on each later call.
        if (ObjectUtil.areEqual((Object) shadowFormat, (Object) BackgroundColorChunk.EMPTY) || shadowFormat == null) {
            shadowFormat = new BackgroundColorChunk(this);
        }
        return shadowFormat;
    }

    final ShapeGeometry getActiveGeometry() {
        // -1 marks a geometry with no shape type set; only then are inherited shapes consulted.
        if (this.geometry.getShapeType() != -1) {
            return this.geometry;
        }

        BaseShape[] layouts = getInheritedShapes();
        ShapeGeometry result = this.geometry;

        // Scans in the order getInheritedShapes returns and stops at the first GeometryShape with
        // a set type. For example, if the first inherited shape has -1 and the second has type 5,
        // the second one's geometry is used. If none qualifies, this shape's own geometry is
        // returned.
        for (int i = 0; i < layouts.length; i++) {
            GeometryShape asp = (GeometryShape) TypeHelper.tryCast((Object) layouts[i], GeometryShape.class);
            if (asp == null || asp.getGeometry().getShapeType() == -1) {
                continue;
            }

            result = asp.getGeometry();
            break;
        }

        return result;
    }

    static Dictionary<Integer, Integer> createIndexMap(int... indexes) {
        // Each index maps to itself, giving a set-like lookup keyed by shape type.
        Dictionary<Integer, Integer> dictionary = new Dictionary<Integer, Integer>(indexes.length);

        for (int i = 0; i < indexes.length; i++) {
            dictionary.addItem(indexes[i], indexes[i]);
        }
        return dictionary;
    }

    static Dictionary<Integer, Integer> createIndexMapExcluding(boolean asExclusion, int... indexes) {
        if (!asExclusion) {
            return createIndexMap(indexes);
        }

        // In exclusion mode the map starts with every ShapeType value and the listed indexes are
        // removed, so the result holds all types except those given.
        Dictionary<Integer, Integer> dictionary = createIndexMap(Operators.toIntArray(EnumUtil.getValues(TypeHelper.getType(ShapeType.class))));
        for (int i = 0; i < indexes.length; i++) {
            dictionary.removeItemByKey(indexes[i]);
        }
        return dictionary;
    }

    @Override
    PointF2[] getGeometryPoints() {
        ShapeTransform2 transform = this.getShapeBase().getTransform();
        float offsetX = transform.getX();
        float offsetY = transform.getY();
        float width = transform.getWidth();
        float height = transform.getHeight();

        // A NaN in position or size means the transform is not usable. The geometry is then
        // skipped and the base implementation supplies the points, as it also does when the
        // geometry returns null.
        PointF2[] points = (SingleParser.isNaN(offsetX) || SingleParser.isNaN(offsetY)
                || SingleParser.isNaN(width) || SingleParser.isNaN(height))
                ? null
                : this.geometry.getPoints(offsetX, offsetY, width, height);

        return points != null ? points : super.getGeometryPoints();
    }

    @Override
    float[] getGeometryMetrics() {
        ShapeTransform2 transform = this.getShapeBase().getTransform();
        float width = transform.getWidth();
        float height = transform.getHeight();

        // Only width and height matter for metrics; position is not read.
        float[] metrics = (SingleParser.isNaN(width) || SingleParser.isNaN(height))
                ? null
                : this.geometry.getMetrics(width, height);

        return metrics != null ? metrics : super.getGeometryMetrics();
    }

    private void appendSegment(PointF2[] pointF2Collection, byte pathPointType, GeometryPathSegments gSegments) {
        com.belvovio.parser.internal.chart.core.render.Collections.Generic.GenericList<Byte> newPathPointTypes = new com.belvovio.parser.internal.chart.core.render.Collections.Generic.GenericList<Byte>();
        com.belvovio.parser.internal.chart.core.render.Collections.Generic.GenericList<PointF2> newPathPoints = new com.belvovio.parser.internal.chart.core.render.Collections.Generic.GenericList<PointF2>();

        // A single type byte is recorded for the whole point run of this segment.
        newPathPointTypes.addItem(pathPointType);

        for (int i = 0; i < pointF2Collection.length; i++) {
            // Points are relative to the shape, so the shape's X and Y are added first; e.g. a
            // shape at (10, 20) turns pattern point (5, 5) into (15, 25) before the inverse
            // mapping below.
            PointF2 p2 = new PointF2(this.getX() + pointF2Collection[i].getX(), this.getY() + pointF2Collection[i].getY());
            newPathPoints.addItem(p2.copy());
        }
        PointF2[] points = (PointF2[]) newPathPoints.toArray(new PointF2[0]);

        // Map the shifted points through the inverse of the shape's matrix
        com.belvovio.parser.internal.chart.core.render.Collections.Generic.GenericList transformed = PointTransformer.transform(points,
                ((ShapeTransform2) this.getLocalTransform()).getMatrix().getInverse(), new Matrix());
        // Wrapping the types and mapped points in a temporary GeometryPathSegments yields arrays
        // in the form that append takes.
        GeometryPathSegments tempPath = new GeometryPathSegments(newPathPointTypes, transformed);

        gSegments.append(tempPath.getTypes(), tempPath.getValues());
    }

    @Override
    ContextBase getParentShapeBase() {
        // getShapeFormat calls the base implementation itself, so this returns the inherited
        // result narrowed to ContextReference without recursing.
        return this.getShapeFormat();
    }
}
