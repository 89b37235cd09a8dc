/*
 * Keeps a connector attached to connection sites on a start shape and an end shape. Whenever those
 * attachments change, it recomputes the connector's transform, shape type and adjustment values.
 * The shape and site-index setters validate through the update methods, which return true only on
 * a real change, and then call updateRoute; getRoute also calls updateRoute before returning the
 * path. updateRoute compares the current shape ids and indices with the state cached by saveState.
 * It then fits a straight segment, routes an elbow or curved path in a rotated frame, or shifts
 * the connector when only one end is attached. Removal listeners on the connected shapes clear the
 * matching end when a shape is removed.
 */
package com.belvovio.parser.internal.chart.render;

public class Connector extends GeometryShape implements IConnector {
    /**
     * Value holder for a start point and an end point. The routing methods use its derived width,
     * height and scale, where a scale of 100000 / width maps the whole segment width to 100000
     * adjustment units.
     */
    private static class Segment extends com.belvovio.parser.internal.chart.render.internal.types.ValueType {
        private float x1;

        public final float getX1() {
            return x1;
        }

        private float y1;

        public final float getY1() {
            return y1;
        }

        private float x2;

        public final float getX2() {
            return x2;
        }

        private float y2;

        public final float getY2() {
            return y2;
        }

        public Segment() {}

        public final float getMinX() {
            return com.belvovio.parser.internal.chart.render.ms.System.MathUtil.min(getX1(), getX2());
        }

        public final float getMinY() {
            return com.belvovio.parser.internal.chart.render.ms.System.MathUtil.min(getY1(), getY2());
        }

        public final float getWidth() {
            return com.belvovio.parser.internal.chart.render.ms.System.MathUtil.abs(getX2() - getX1());
        }

        public final float getHeight() {
            return com.belvovio.parser.internal.chart.render.ms.System.MathUtil.abs(getY2() - getY1());
        }

        /**
         * Midpoint of the two endpoints, built from the minimum corner plus half the extent;
         * (0,0)-(40,20) gives (20,10). applyRotatedBounds uses it as the rotation pivot.
         */
        public final com.belvovio.parser.internal.drawing.pen.PointF getCenter() {
            return new com.belvovio.parser.internal.drawing.pen.PointF(getMinX() + (getWidth() / 2.0f), getMinY() + (getHeight() / 2.0f));
        }

        public final com.belvovio.parser.internal.drawing.pen.PointF getStartPoint() {
            return new com.belvovio.parser.internal.drawing.pen.PointF(getX1(), getY1());
        }

        public final com.belvovio.parser.internal.drawing.pen.PointF getEndPoint() {
            return new com.belvovio.parser.internal.drawing.pen.PointF(getX2(), getY2());
        }

        /**
         * Substitutes 1 for a zero width so getScaleX never divides by zero; a vertical segment
         * then gets a scale of 100000.
         */
        public final float getSafeWidth() {
            if (getWidth() == 0) {
                return 1;
            }

            return getWidth();
        }

        public final float getSafeHeight() {
            if (getHeight() == 0) {
                return 1;
            }

            return getHeight();
        }

        /**
         * Adjustment units per coordinate unit across the width. Example: width 200 gives 500, so
         * 18 coordinate units become 9000, and 100000 + 9000 = 109000 lies 18 units past the far
         * end.
         */
        public final double getScaleX() {
            return 100000.0f / getSafeWidth();
        }

        public final double getScaleY() {
            return 100000.0f / getSafeHeight();
        }

        public Segment(com.belvovio.parser.internal.drawing.pen.PointF startPoint, com.belvovio.parser.internal.drawing.pen.PointF endPoint) {
            x1 = startPoint.getX();
            y1 = startPoint.getY();
            x2 = endPoint.getX();
            y2 = endPoint.getY();
        }

        /**
         * Maps both endpoints through the matrix and returns them as a new segment; this segment
         * keeps its coordinates.
         */
        public final Segment transform(com.belvovio.parser.internal.chart.render.internal.geometry.Matrix matrix) {
            com.belvovio.parser.internal.drawing.pen.PointF[] points = new com.belvovio.parser.internal.drawing.pen.PointF[]
            {
                getStartPoint(),
                getEndPoint()
            };

            matrix.transformPoints(points);
            return new Segment(points[0].copy(), points[1].copy());
        }

        /**
         * Copies all four coordinates into obj, which is how copy, clone and Clone produce
         * independent values.
         */
        public void copyTo(Segment obj) {
            obj.x1 = x1;
            obj.y1 = y1;
            obj.x2 = x2;
            obj.y2 = y2;
        }

        public Segment copy() {
            Segment obj = new Segment();
            copyTo(obj);
            return obj;
        }

        @Override
        public Object clone() {
            return copy();
        }

        /**
         * Exact float comparison of the four coordinates. equals relies on it, and hashCode hashes
         * the same four fields, so equal segments hash alike.
         */
        private boolean sameCoordinates(Segment coords) {
            if (coords.x1 != this.x1) {
                return false;
            }
            if (coords.y1 != this.y1) {
                return false;
            }
            if (coords.x2 != this.x2) {
                return false;
            }
            if (coords.y2 != this.y2) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return com.belvovio.parser.internal.graphics2.HashCodeUtils.hashOf(x1
                , y1
                , x2
                , y2);
        }

        /**
         * Null gives false, the same reference gives true, and any non-Segment gives false before
         * coordinates are compared.
         */
        @Override
        public boolean equals(Object obj) {
            if (com.belvovio.parser.internal.chart.render.ms.System.ObjectUtil.referenceEquals(null, obj))
                return false;
            if (com.belvovio.parser.internal.chart.render.ms.System.ObjectUtil.referenceEquals(this, obj))
                return true;
            if (!(obj instanceof Segment))
                return false;

            return sameCoordinates((Segment) obj);
        }

        @Override
        public Object Clone() {
            return copy();
        }
    }

    /**
     * Result of a routing method. applyRotatedBounds turns startReversed and endReversed into the
     * horizontal and vertical flip bytes of the transform it sets.
     */
    private static class RouteFlags extends com.belvovio.parser.internal.chart.render.internal.types.ValueType {
        boolean startReversed;
        boolean endReversed;

        public RouteFlags() {}

        public void copyTo(RouteFlags obj) {
            obj.startReversed = startReversed;
            obj.endReversed = endReversed;
        }

        public RouteFlags copy() {
            RouteFlags obj = new RouteFlags();
            copyTo(obj);
            return obj;
        }

        @Override
        public Object clone() {
            return copy();
        }

        /**
         * Both flags must match; equals and hashCode use the same two fields.
         */
        private boolean sameFlags(RouteFlags flags) {
            if (flags.startReversed != this.startReversed) {
                return false;
            }
            if (flags.endReversed != this.endReversed) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return com.belvovio.parser.internal.graphics2.HashCodeUtils.hashOf(startReversed
                , endReversed);
        }

        @Override
        public boolean equals(Object obj) {
            if (com.belvovio.parser.internal.chart.render.ms.System.ObjectUtil.referenceEquals(null, obj))
                return false;
            if (com.belvovio.parser.internal.chart.render.ms.System.ObjectUtil.referenceEquals(this, obj))
                return true;
            if (!(obj instanceof RouteFlags))
                return false;

            return sameFlags((RouteFlags) obj);
        }

        @Override
        public Object Clone() {
            return copy();
        }
    }

    /**
     * updateStartShape adds this handler to the start shape's shapeRemoved event and removes it
     * when the start shape is replaced; when the shape is removed, the handler clears the start
     * connection.
     */
    private final ShapeContext.ShapeRemovedListener startShapeRemovedListener = new ShapeContext.ShapeRemovedListener() {
        @Override
        public String getDelegateId() {
            // Fixed identifier string for this handler, distinct from the end handler's.
            return "Aspose.Slides.Connector.OnStartConnectedShapeRemoved(Aspose.Slides.Shape)";
        }

        @Override
        public void onShapeRemoved(ShapeContext shape) {
            clearStartShape(shape);
        }
    };
    /**
     * Counterpart of the start handler, added to and removed from the end shape's event by
     * updateEndShape.
     */
    private final ShapeContext.ShapeRemovedListener endShapeRemovedListener = new ShapeContext.ShapeRemovedListener() {
        @Override
        public String getDelegateId() {
            return "Aspose.Slides.Connector.OnEndConnectedShapeRemoved(Aspose.Slides.Shape)";
        }

        @Override
        public void onShapeRemoved(ShapeContext shape) {
            clearEndShape(shape);
        }
    };

    /**
     * Same cast as getConnectorMarker; getBaseShape delegates here and reads super.getBaseShape,
     * so the two never call each other in a loop.
     */
    public final ConnectorMarker getConnectorShape() {
        return (ConnectorMarker) super.getBaseShape();
    }

    @Override
    public final ConnectorMarker getConnectorMarker() {
        return (ConnectorMarker) super.getBaseShape();
    }

    @Override
    public int getShapeType() {
        return super.getShapeType();
    }

    /**
     * Accepts only values present in allowedShapeTypes; any other value throws with the type's
     * enum name in the message. Each accepted value recomputes the route, and setVariant reaches
     * this setter from inside routing.
     */
    @Override
    public void setShapeType(int value) {
        if (!allowedShapeTypes.containsKey(value)) {
            throw new InvalidArgumentException(com.belvovio.parser.internal.chart.render.ms.System.StringUtil.concat("Incorrect ShapeType value for Connector specified: ",
                    com.belvovio.parser.internal.chart.render.ms.System.EnumUtil.getName(ShapeType.class, value)));
        }
        super.setShapeType(value);
        updateRoute();
    }

    /**
     * Shape the start end is attached to, or null. Held as ShapeContext so its removal event,
     * geometry and transform are reachable.
     */
    private ShapeContext startShape = null;

    @Override
    public final CellFormat getStartShape() {
        return startShape;
    }

    /**
     * Recomputes the route only when the shape really changed. Set the shape before the site
     * index: the index is checked against the shape attached at that moment, and attaching a shape
     * with fewer sites drops an out-of-range index to 0.
     */
    public final void setStartShape(CellFormat value) {
        if (updateStartShape(value)) {
            updateRoute();
        }
    }

    private ShapeContext endShape = null;

    @Override
    public final CellFormat getEndShape() {
        return endShape;
    }

    public final void setEndShape(CellFormat value) {
        if (updateEndShape(value)) {
            updateRoute();
        }
    }

    /**
     * Handled as an unsigned 32-bit value through the 0xffffffffL mask. For example, -1L masks to
     * 4294967295, which no site count reaches, so it is rejected once a shape is attached.
     */
    private long startSiteIndex;

    @Override
    public final long getStartSiteIndex() {
        return startSiteIndex;
    }

    /**
     * Recomputes the route only when the masked index actually changed.
     */
    public final void setStartSiteIndex(long value) {
        if (updateStartSiteIndex(value)) {
            updateRoute();
        }
    }

    private long endSiteIndex;

    @Override
    public final long getEndSiteIndex() {
        return endSiteIndex;
    }

    /**
     * Same contract as setStartSiteIndex, checked against the end shape.
     */
    public final void setEndSiteIndex(long value) {
        if (updateEndSiteIndex(value)) {
            updateRoute();
        }
    }

    final ConnectorGeometry getConnectorGeometry() {
        return (ConnectorGeometry) super.getDrawingBase();
    }

    /**
     * Site points from the last applied route. updateRoute compares them with fresh site points to
     * decide whether it has work to do; EMPTY marks an unattached end.
     */
    private com.belvovio.parser.internal.drawing.pen.PointF startPoint;

    private com.belvovio.parser.internal.drawing.pen.PointF endPoint;

    /**
     * Starts unattached with both cached points EMPTY. The last-state indices start at -1, so the
     * first updateRoute never takes its early return.
     */
    Connector(ChartDocument presentation) {
        super(presentation, new ConnectorGeometry(), new FlagSettings2());

        startPoint = com.belvovio.parser.internal.drawing.pen.PointF.EMPTY.copy();
        endPoint = com.belvovio.parser.internal.drawing.pen.PointF.EMPTY.copy();

        setShapeBase(new ShapeBase(this));
    }

    /**
     * Brings the route up to date first, so callers never read a path built from stale
     * connections.
     */
    @Override
    ShapePath getRoute() {
        updateRoute();
        return super.getRoute();
    }

    /**
     * Returns true whenever the reference differs, including a change to null. A shape with zero
     * sites is rejected before any state is touched. The old shape's listener is detached and the
     * index reset; the new shape then gets the listener, and an index outside its site range drops
     * to 0. A non-null value must be a ShapeContext, since it is cast.
     */
    final boolean updateStartShape(CellFormat value) {
        if (value != this.startShape) {
            if (value != null && value.getConnectionSiteCount() == 0) {
                throw new com.belvovio.parser.internal.chart.render.exceptions.InvalidOperationException("Connected shape doesn't has any connection sites (IShape.ConnectionSiteCount equals zero)");
            }

            if (this.startShape != null) {
                this.startShape.shapeRemoved.remove(this.startShapeRemovedListener);
                this.startSiteIndex = 0L;
            }

            this.startShape = (ShapeContext) value;
            if (value != null) {
                this.startShape.shapeRemoved.add(this.startShapeRemovedListener);
                if ((this.startSiteIndex & 0xffffffffL) >= value.getConnectionSiteCount()) {
                    this.startSiteIndex = 0L;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Compares masked values, so inputs with equal low 32 bits count as unchanged. With a shape
     * attached, the index must be below its site count; with none, any value is stored and checked
     * later when a shape is attached.
     */
    final boolean updateStartSiteIndex(long value) {
        if ((this.startSiteIndex & 0xffffffffL) != (value & 0xffffffffL)) {
            if (this.startShape != null && (this.startShape.getConnectionSiteCount()) <= (value & 0xffffffffL)) {
                throw new com.belvovio.parser.internal.chart.render.exceptions.InvalidOperationException("Index of connection site must be less than StartShapeConnectedTo.ConnectionSiteCount");
            }

            this.startSiteIndex = value;
            return true;
        }
        return false;
    }

    /**
     * Same contract as updateStartShape, except that detaching the old end shape does not reset
     * endSiteIndex; the index stays on the new shape if it fits that shape's site count.
     */
    final boolean updateEndShape(CellFormat value) {
        if (value != this.endShape) {
            if (value != null && value.getConnectionSiteCount() == 0) {
                throw new com.belvovio.parser.internal.chart.render.exceptions.InvalidOperationException("Connected shape doesn't has any connection sites (IShape.ConnectionSiteCount equals zero)");
            }

            if (this.endShape != null) {
                this.endShape.shapeRemoved.remove(this.endShapeRemovedListener);
            }

            this.endShape = (ShapeContext) value;
            if (value != null) {
                this.endShape.shapeRemoved.add(this.endShapeRemovedListener);
                if ((this.endSiteIndex & 0xffffffffL) >= value.getConnectionSiteCount()) {
                    this.endSiteIndex = 0L;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Same masked comparison and site-count check as updateStartSiteIndex, against the end shape.
     */
    final boolean updateEndSiteIndex(long value) {
        if ((this.endSiteIndex & 0xffffffffL) != (value & 0xffffffffL)) {
            if (this.endShape != null && this.endShape.getConnectionSiteCount() <= (value & 0xffffffffL)) {
                throw new com.belvovio.parser.internal.chart.render.exceptions.InvalidOperationException("Index of connection site must be less than EndShapeConnectedTo.ConnectionSiteCount");
            }

            this.endSiteIndex = value;
            return true;
        }

        return false;
    }

    /**
     * Caches both ends' current site points (EMPTY for an unattached end) and records ids and
     * indices, so a later updateRoute sees no change until a shape or index changes.
     */
    final void applyConnections() {
        getSitePoint(this.startShape, this.startSiteIndex).copyTo(startPoint);
        getSitePoint(this.endShape, this.endSiteIndex).copyTo(endPoint);
        saveState();
    }

    /**
     * Returns early when the shape ids (0 for none) and masked indices match the saved state.
     * saveState runs before any routing, so the setShapeType call made by setVariant re-enters
     * this method and returns at once instead of routing again. The route is rebuilt only when a
     * fresh site point differs from startPoint or endPoint.
     */
    private void updateRoute() {
        // Nothing changed since the last update
        if ((this.startShape != null ? this.startShape.getShapeId() : 0) == this.lastStartShapeId && (this.endShape != null ? this.endShape.getShapeId() : 0) == this.lastEndShapeId && (this.startSiteIndex & 0xffffffffL) == this.lastStartSiteIndex && (this.endSiteIndex & 0xffffffffL) == this.lastEndSiteIndex) {
            return;
        }

        saveState();

        // One-element arrays carry the connected flags out of computeEndpoints.
        boolean[] startConnectedRef = {false};
        boolean[] endConnectedRef = {false};

        Segment coords = computeEndpoints(startConnectedRef, endConnectedRef).copy();

        boolean startConnected = startConnectedRef[0];
        boolean endConnected = endConnectedRef[0];

        if (com.belvovio.parser.internal.drawing.pen.PointF.notEquals(coords.getStartPoint(), startPoint) || com.belvovio.parser.internal.drawing.pen.PointF.notEquals(coords.getEndPoint(), endPoint)) {
            // Both ends attached: straight types take the segment's bounding box. Elbow and curved
            // types are routed only when both shapes report an angle for their chosen site index.
            if (startConnected && endConnected) {
                if (isStraight()) {
                    applyBounds(coords.copy());
                } else {
                    float[] startSiteOffsets = this.startShape.getShapeGeometry().getConnectionSiteAngles();
                    float[] endSiteOffsets = this.endShape.getShapeGeometry().getConnectionSiteAngles();

                    if (startSiteOffsets != null && (startSiteOffsets.length > (this.startSiteIndex & 0xffffffffL)) && (endSiteOffsets != null && (endSiteOffsets.length > (this.endSiteIndex & 0xffffffffL)))) {
                        int i = 0;
                        float angle = 0;

                        // Normalises the start shape's rotation into [0, 360) and snaps it to a
                        // quarter turn; 315 and above keep the initial 0. Example: -100 % 360 is
                        // -100, plus 360 gives 260, so i is 270; 330 leaves i at 0.
                        angle = (this.startShape.getTransform().getRotation()) % 360.0f;
                        if (angle < 0) {
                            angle += 360.0f;
                        }

                        if (angle < 45) {
                            i = 0;
                        }
                        else if (angle < 135) {
                            i = 90;
                        }
                        else if (angle < 225) {
                            i = 180;
                        }
                        else if (angle < 315) {
                            i = 270;
                        }

                        // Adds the snapped rotation to the site's own angle; a site angle of 90 on
                        // a shape rotated by 100 yields 180.
                        float startAngle = startSiteOffsets[(int) this.startSiteIndex] + i;
                        int j = 0;

                        // Same normalising and snapping for the end shape, giving j.
                        angle = (this.endShape.getTransform().getRotation()) % 360.0f;
                        if (angle < 0) {
                            angle += 360.0f;
                        }

                        if (angle < 45) {
                            j = 0;
                        } else if (angle < 135) {
                            j = 90;
                        } else if (angle < 225) {
                            j = 180;
                        } else if (angle < 315) {
                            j = 270;
                        }

                        float endAngle = endSiteOffsets[(int) this.endSiteIndex] + j;

                        applyRotatedBounds(coords.copy(), startAngle, endAngle);
                    }
                }
            } else if (startConnected || endConnected) {
                // Only one end attached: the connector keeps its width, height, flips and rotation
                // and is translated by how far that end's site point moved.
                float dx = 0;
                float dy = 0;

                // Example: cached start (10, 10) and new site point (15, 12) give dx 5 and dy 2,
                // so the transform's X and Y grow by 5 and 2.
                if (startConnected) {
                    dx = coords.getX1() - startPoint.getX();
                    dy = coords.getY1() - startPoint.getY();
                    (coords.getStartPoint()).copyTo(startPoint);
                }
                else if (endConnected) {
                    dx = coords.getX2() - endPoint.getX();
                    dy = coords.getY2() - endPoint.getY();
                    coords.getEndPoint().copyTo(endPoint);
                }

                // A shift of 0.0001 or less on both axes leaves the transform untouched.
                if ((com.belvovio.parser.internal.chart.render.ms.System.MathUtil.abs(dx) > 0.0001) || (com.belvovio.parser.internal.chart.render.ms.System.MathUtil.abs(dy) > 0.0001)) {
                    ShapeTransform2 oldTransform = getTransform();
                    setTransform(new ShapeTransform2(oldTransform.getX() + dx, oldTransform.getY() + dy, oldTransform.getWidth(), oldTransform.getHeight(), oldTransform.getFlipH(), oldTransform.getFlipV(), oldTransform.getRotation()));
                }
            }

            // Caches the site points just used and saves state, so unchanged site points are not
            // processed again.
            applyConnections();
        }
    }

    /**
     * Stores 0 for an absent shape, matching the comparison in updateRoute, and stores the indices
     * narrowed to int.
     */
    private void saveState() {
        lastStartShapeId = (startShape != null ? startShape.getShapeId() : 0);
        lastEndShapeId = (endShape != null ? endShape.getShapeId() : 0);
        lastStartSiteIndex = (int) startSiteIndex;
        lastEndSiteIndex = (int) endSiteIndex;
    }

    private long lastStartShapeId;
    private long lastEndShapeId;
    /**
     * -1 differs from every masked index, so the first comparison in updateRoute always fails.
     */
    private int lastStartSiteIndex = -1;
    private int lastEndSiteIndex = -1;

    /**
     * A connector offers no connection sites of its own, so both site queries return null.
     */
    @Override
    com.belvovio.parser.internal.drawing.pen.PointF[] getSitePoints() {
        return null;
    }

    @Override
    float[] getSiteOffsets() {
        return null;
    }

    /**
     * Reads each end's site point. An end counts as connected only when its point differs from
     * EMPTY, so an unattached shape and an index with no site point both read as unconnected.
     */
    private Segment computeEndpoints(boolean[] startConnected, boolean[] endConnected) {
        com.belvovio.parser.internal.drawing.pen.PointF startSitePoint = getSitePoint(this.startShape, this.startSiteIndex).copy();
        com.belvovio.parser.internal.drawing.pen.PointF endSitePoint = getSitePoint(this.endShape, this.endSiteIndex).copy();

        startConnected[0] = com.belvovio.parser.internal.drawing.pen.PointF.notEquals(startSitePoint, com.belvovio.parser.internal.drawing.pen.PointF.EMPTY);
        endConnected[0] = com.belvovio.parser.internal.drawing.pen.PointF.notEquals(endSitePoint, com.belvovio.parser.internal.drawing.pen.PointF.EMPTY);

        return new Segment(startSitePoint.copy(), endSitePoint.copy());
    }

    /**
     * The ten shape type values setShapeType accepts. isStraight, isElbow and isCurved split them
     * into 1 and 96, 97 to 100, and 101 to 104.
     */
    static final com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary<Integer, Integer> allowedShapeTypes = createIndexMap(1, 96, 97, 98, 99, 100, 101, 102, 103, 104);

    /**
     * Fits the transform to the segment's bounding box with no rotation and flips set when the
     * start lies right of or below the end. Example: start (100,50), end (40,80) gives X 40, Y 50,
     * width 60, height 30, flipH 1, flipV 0.
     */
    private void applyBounds(Segment coords) {
        boolean flipH = coords.getX1() > coords.getX2();
        boolean flipV = coords.getY1() > coords.getY2();

        setTransform(new ShapeTransform2(coords.getMinX(), coords.getMinY(), coords.getWidth(), coords.getHeight(), (byte)(flipH ? 1 : 0), (byte)(flipV ? 1 : 0), 0));
    }

    /**
     * Normalises end minus start into [-180, 180], then routes in a frame rotated by -startAngle
     * about the segment centre, where the start site's angle becomes 0. Example: start 270 and end
     * 0 give -270, plus 360 is 90, so routeUpwards is chosen.
     */
    private void applyRotatedBounds(Segment coords, float startAngle, float endAngle) {
        float angle = endAngle - startAngle;

        if (angle < -180) {
            angle += 360;
        }

        if (angle > 180) {
            angle -= 360;
        }

        // Route in the frame where the start connection site points at zero degrees
        com.belvovio.parser.internal.chart.render.internal.geometry.Matrix transform = new com.belvovio.parser.internal.chart.render.internal.geometry.Matrix();
        // The segment and both shapes' bounds go through this same matrix, so the routing methods
        // compare coordinates in one frame.
        transform.rotateAt(-startAngle, coords.getCenter().copy());

        Segment rotated = coords.transform(transform).copy();
        // getShapeBounds dereferences the shapes; both are non-null here because both ends were
        // found connected.
        com.belvovio.parser.internal.drawing.pen.RectangleF origStartBounds = getShapeBounds(transform, this.startShape).copy();
        com.belvovio.parser.internal.drawing.pen.RectangleF origEndBounds = getShapeBounds(transform, this.endShape).copy();

        RouteFlags routeFlags = new RouteFlags();

        // Exactly 180 or -180 takes routeParallel, 0 takes routeLeftRight, and 90 takes
        // routeUpwards; every other value, including -90, falls to routeDownwards.
        if (com.belvovio.parser.internal.chart.render.ms.System.MathUtil.abs(angle) == 180) {
            routeParallel(origStartBounds.copy(), origEndBounds.copy(), rotated.copy()).copyTo(routeFlags);
        }
        else if (com.belvovio.parser.internal.chart.render.ms.System.MathUtil.abs(angle) == 0) {
            routeLeftRight(origStartBounds.copy(), origEndBounds.copy(), rotated.copy()).copyTo(routeFlags);
        }
        else if (angle == 90) {
            routeUpwards(origStartBounds.copy(), origEndBounds.copy(), rotated.copy()).copyTo(routeFlags);
        }
        else {
            routeDownwards(origStartBounds.copy(), origEndBounds.copy(), rotated.copy()).copyTo(routeFlags);
        }

        // Places the transform at the rotated segment's minimum corner with safe width and height,
        // rotates it by startAngle, and turns the route flags into the flip bytes.
        setTransform(new ShapeTransform2(rotated.getMinX(), rotated.getMinY(), rotated.getSafeWidth(), rotated.getSafeHeight(), (byte)(routeFlags.startReversed ? 1 : 0), (byte)(routeFlags.endReversed ? 1 : 0), startAngle));
    }

    /**
     * Routes when start and end angles are opposite. It picks the variant through setVariant and
     * writes adjustment entries 0 to 2 through getShadowFormat, in units where 100000 spans the
     * segment.
     */
    private RouteFlags routeParallel(com.belvovio.parser.internal.drawing.pen.RectangleF origStartBounds, com.belvovio.parser.internal.drawing.pen.RectangleF origEndBounds, Segment coords) {
        RouteFlags flags = new RouteFlags();

        // Start bounds lie wholly left of end bounds: variant 1 with its single entry at 50000,
        // half the segment width, flipped vertically when y1 > y2.
        if (origStartBounds.getRight() < origEndBounds.getLeft()) {
            if (coords.getY1() > coords.getY2()) {
                flags.endReversed = true;
            }
            else {
                flags.endReversed = false;
            }

            setVariant(1);
            getShadowFormat().get(0).writeLong((long)(50000));
        }
        else {
            // Otherwise variant 3. Entries 0 and 2 place the two outer legs, and entry 1 places
            // the middle leg vertically.
            double scaleX = coords.getScaleX();
            double scaleY = coords.getScaleY();
            setVariant(3);

            // End is at the left of start
            if (coords.getX1() > coords.getX2()) {
                // End left of start: entry 0 sits 18 units before the start and entry 2 sits 18
                // units past the end, with the start reversed.
                getShadowFormat().get(0).writeLong(com.belvovio.parser.internal.chart.render.internal.types.TypeHelper.toInt64(-scaleX * 18, 14));
                getShadowFormat().get(2).writeLong(com.belvovio.parser.internal.chart.render.internal.types.TypeHelper.toInt64(100000 + scaleX * 18, 14));
                flags.startReversed = true;
            }
            else {
                // Works out to entry 0 = 18 * scaleX and entry 2 = 100000 - 18 * scaleX. Example:
                // width 100 gives scale 1000 and shift (36 - 100) / 2 * 1000 = -32000, so 18000
                // and 82000.
                long shift = com.belvovio.parser.internal.chart.render.internal.types.TypeHelper.toInt64(((36 - coords.getWidth()) / 2.0f) * scaleX, 14);
                getShadowFormat().get(0).writeLong(50000 + shift);
                getShadowFormat().get(2).writeLong(50000 - shift);
            }

            // Entry 1 is measured from y1. When the two bounds are separated vertically, it
            // reaches the middle of the gap; otherwise it reaches 18 beyond the smaller top or the
            // larger bottom of the two shapes.
            if (origStartBounds.getTop() > origEndBounds.getBottom()) {
                getShadowFormat().get(1).writeLong(com.belvovio.parser.internal.chart.render.internal.types.TypeHelper.toInt64(scaleY * (coords.getY1() - origStartBounds.getTop() + (origStartBounds.getTop() - origEndBounds.getBottom()) / 2.0f), 14)
                );
                flags.endReversed = true;
            }
            else if (origEndBounds.getTop() > origStartBounds.getBottom()) {
                getShadowFormat().get(1).writeLong(com.belvovio.parser.internal.chart.render.internal.types.TypeHelper.toInt64(scaleY * (origStartBounds.getBottom() - coords.getY1() + (origEndBounds.getTop() - origStartBounds.getBottom()) / 2.0f), 14)
                );
            }
            else if (coords.getY1() > coords.getY2()) {
                getShadowFormat().get(1).writeLong(com.belvovio.parser.internal.chart.render.internal.types.TypeHelper.toInt64(scaleY * (coords.getY1() - com.belvovio.parser.internal.chart.render.ms.System.MathUtil.min(origStartBounds.getTop(), origEndBounds.getTop()) + 18), 14)
                );
                flags.endReversed = true;
            }
            else {
                getShadowFormat().get(1).writeLong(com.belvovio.parser.internal.chart.render.internal.types.TypeHelper.toInt64(scaleY * (com.belvovio.parser.internal.chart.render.ms.System.MathUtil.max(origStartBounds.getBottom(), origEndBounds.getBottom()) - coords.getY1() + 18), 14)
                );
            }
        }

        return flags;
    }

    /**
     * Routes when start and end angles are equal, choosing variant 1 or 3 from how the two shapes'
     * bounds and the endpoints lie.
     */
    private RouteFlags routeLeftRight(com.belvovio.parser.internal.drawing.pen.RectangleF origStartBounds, com.belvovio.parser.internal.drawing.pen.RectangleF origEndBounds, Segment coords) {
        RouteFlags flags = new RouteFlags();

        double scaleX = coords.getScaleX();
        double scaleY = coords.getScaleY();

        // Distance from the segment's right end to 18 past the rightmost shape edge, in adjustment
        // units. Example: right edges 300 and 250, segment max X 280 and scale 500 give (300 - 280
        // + 18) * 500 = 19000.
        long middleX = com.belvovio.parser.internal.chart.render.internal.types.TypeHelper.toInt64(
            (com.belvovio.parser.internal.chart.render.ms.System.MathUtil.max(origStartBounds.getRight(), origEndBounds.getRight()) - com.belvovio.parser.internal.chart.render.ms.System.MathUtil.max(coords.getX2(), coords.getX1()) + 18) * scaleX, 14);
        // Start at the left of end
        if (origStartBounds.getRight() < origEndBounds.getLeft()) {
            // End has the smaller Y: variant 1 reaching 18 past the end when y1 is past the end
            // shape's bottom; otherwise variant 3 with entries taken from the end shape's bounds.
            if (coords.getY1() > coords.getY2()) {
                flags.endReversed = true;

                if (coords.getY1() > origEndBounds.getBottom()) {
                    setVariant(1);
                    getShadowFormat().get(0).writeLong(com.belvovio.parser.internal.chart.render.internal.types.TypeHelper.toInt64(100000 + scaleX * 18, 14));
                }
                else {
                    setVariant(3);
                    getShadowFormat().get(0).writeLong(com.belvovio.parser.internal.chart.render.internal.types.TypeHelper.toInt64(((coords.getWidth() - origEndBounds.getWidth() - (origStartBounds.getRight() - coords.getX1())) / 2.0f) * scaleX, 14));
                    getShadowFormat().get(1).writeLong(com.belvovio.parser.internal.chart.render.internal.types.TypeHelper.toInt64(100000 + (coords.getY2() - origEndBounds.getTop() + 18) * scaleY, 14));
                    getShadowFormat().get(2).writeLong(com.belvovio.parser.internal.chart.render.internal.types.TypeHelper.toInt64(100000 + scaleX * 18, 14));
                }
            }
            else {
                // A height under 1 also sets the vertical flip.
                if (coords.getHeight() < 1) {
                    flags.endReversed = true;
                }

                // Variant 1 when y1 lies above the end shape's top; otherwise variant 3 with entry
                // 1 at 18 less than the distance from y1 to that top.
                if (coords.getY1() < origEndBounds.getTop()) {
                    setVariant(1);
                    getShadowFormat().get(0).writeLong(com.belvovio.parser.internal.chart.render.internal.types.TypeHelper.toInt64(100000 + scaleX * 18, 14));
                }
                else {
                    setVariant(3);
                    getShadowFormat().get(0).writeLong(com.belvovio.parser.internal.chart.render.internal.types.TypeHelper.toInt64(((coords.getWidth() - origEndBounds.getWidth() - (origStartBounds.getRight() - coords.getX1())) / 2.0f) * scaleX, 14));
                    getShadowFormat().get(1).writeLong(com.belvovio.parser.internal.chart.render.internal.types.TypeHelper.toInt64(((origEndBounds.getTop() - coords.getY1()) - 18) * scaleY, 14));
                    getShadowFormat().get(2).writeLong(com.belvovio.parser.internal.chart.render.internal.types.TypeHelper.toInt64(100000 + scaleX * 18, 14));
                }
            }
        }
        else {
            // End shape wholly left of the start shape.
            if (!(origStartBounds.getLeft() <= origEndBounds.getRight())) {
                // End Y within the start shape's vertical span: variant 3 detours around the start
                // shape, and the sign of shift picks the side.
                if (coords.getY2() >= origStartBounds.getTop() && coords.getY2() <= origStartBounds.getBottom()) {
                    setVariant(3);
                    long shift = com.belvovio.parser.internal.chart.render.internal.types.TypeHelper.toInt64((origStartBounds.getBottom() - coords.getY1() + 18) * scaleY, 14);
                    getShadowFormat().get(0).writeLong(-middleX);
                    getShadowFormat().get(2).writeLong(com.belvovio.parser.internal.chart.render.internal.types.TypeHelper.toInt64(100000 - ((coords.getWidth() - origStartBounds.getWidth()) / 2.0f) * scaleX, 14));
                    if (coords.getY1() > coords.getY2()) {
                        getShadowFormat().get(1).writeLong(-shift);
                        flags.endReversed = true;
                    }
                    else {
                        getShadowFormat().get(1).writeLong(shift);
                        if (coords.getHeight() < 1) {
                            flags.endReversed = true;
                        }
                    }

                    flags.startReversed = true;
                }
                else {
                    // End Y outside that span: variant 1 with entry 0 at -middleX, vertically
                    // flipped when the end is above the start shape.
                    setVariant(1);
                    getShadowFormat().get(0).writeLong(-middleX);
                    flags.startReversed = true;
                    if (coords.getY2() < origStartBounds.getTop()) {
                        flags.endReversed = true;
                    }
                }
            }
            else {
                // Shapes overlap horizontally: variant 1, leaving past the rightmost edge on the
                // start's side or the end's side.
                setVariant(1);
                if (coords.getX1() < coords.getX2()) {
                    getShadowFormat().get(0).writeLong(100000 + middleX);
                }
                else {
                    getShadowFormat().get(0).writeLong(-middleX);
                    flags.startReversed = true;
                }

                if (coords.getY1() > coords.getY2()) {
                    flags.endReversed = true;
                }
            }
        }

        return flags;
    }

    /**
     * Routes when the end angle is 90 more than the start angle. The first branch covers an end
     * shape wholly to the right, or an end point right of the start shape while the start has the
     * larger Y.
     */
    private RouteFlags routeUpwards(com.belvovio.parser.internal.drawing.pen.RectangleF origStartBounds, com.belvovio.parser.internal.drawing.pen.RectangleF origEndBounds, Segment coords) {
        RouteFlags flags = new RouteFlags();

        double scaleX = coords.getScaleX();
        double scaleY = coords.getScaleY();

        if (origStartBounds.getRight() < origEndBounds.getLeft() || (origStartBounds.getRight() < coords.getX2()) && coords.getY1() > coords.getY2()) {
            // Start beneath end
            if (coords.getY1() > coords.getY2()) {
                setVariant(0);
                flags.endReversed = true;
            }
            // Start is above end
            else {
                setVariant(2);
                // Entry 0 is half the horizontal space left between the two shapes' near edges,
                // and entry 1 lies 18 past the full height.
                getShadowFormat().get(0).writeLong(com.belvovio.parser.internal.chart.render.internal.types.TypeHelper.toInt64(((coords.getWidth() - (coords.getX2() - origEndBounds.getLeft()) - (origStartBounds.getRight() - coords.getX1())) / 2.0f) * scaleX, 14));
                getShadowFormat().get(1).writeLong(com.belvovio.parser.internal.chart.render.internal.types.TypeHelper.toInt64(100000 + scaleY * 18, 14));
            }
        }
        else {
            if (origEndBounds.getBottom() < origStartBounds.getTop()) {
                // Half the distance from y2 to the start shape's top; stored as 100000 - middleY.
                long middleY = com.belvovio.parser.internal.chart.render.internal.types.TypeHelper.toInt64(((origStartBounds.getTop() - coords.getY2()) / 2.0f) * scaleY, 14);
                long endShift = com.belvovio.parser.internal.chart.render.internal.types.TypeHelper.toInt64(18 * scaleX, 14);
                setVariant(2);
                flags.endReversed = true;

                if (coords.getX1() > coords.getX2()) {
                    getShadowFormat().get(0).writeLong(-endShift);
                    getShadowFormat().get(1).writeLong(100000 - middleY);
                    flags.startReversed = true;
                }
                else {
                    getShadowFormat().get(0).writeLong(endShift);
                    getShadowFormat().get(1).writeLong(100000 - middleY);
                }
            }
            else {
                setVariant(2);
                // 18 past the lower of the two shapes' bottoms, measured from y1; middleY goes
                // negative when the end has the smaller Y.
                long middleY = com.belvovio.parser.internal.chart.render.internal.types.TypeHelper.toInt64((com.belvovio.parser.internal.chart.render.ms.System.MathUtil.max(origStartBounds.getBottom(), origEndBounds.getBottom()) - coords.getY1() + 18) * scaleY, 14);
                long endShift = com.belvovio.parser.internal.chart.render.internal.types.TypeHelper.toInt64((com.belvovio.parser.internal.chart.render.ms.System.MathUtil.max(origStartBounds.getRight(), origEndBounds.getRight()) - com.belvovio.parser.internal.chart.render.ms.System.MathUtil.max(coords.getX2(), coords.getX1()) + 18) * scaleX, 14);

                // Start at the left of end
                if (coords.getX1() < coords.getX2()) {
                    getShadowFormat().get(0).writeLong(100000 + endShift);
                }
                // Start at the right of end
                else {
                    getShadowFormat().get(0).writeLong(-endShift);
                    flags.startReversed = true;
                }

                if (coords.getY1() > coords.getY2()) {
                    getShadowFormat().get(1).writeLong(-middleY);
                    flags.endReversed = true;
                }
                else {
                    getShadowFormat().get(1).writeLong(middleY);
                }
            }
        }

        return flags;
    }

    /**
     * Routes for any angle difference not handled above. It mirrors routeUpwards with the vertical
     * cases swapped.
     */
    private RouteFlags routeDownwards(com.belvovio.parser.internal.drawing.pen.RectangleF origStartBounds, com.belvovio.parser.internal.drawing.pen.RectangleF origEndBounds, Segment coords) {
        RouteFlags flags = new RouteFlags();

        double scaleX = coords.getScaleX();
        double scaleY = coords.getScaleY();

        if (origStartBounds.getRight() < origEndBounds.getLeft() || (origStartBounds.getRight() < coords.getX2()) && coords.getY1() < coords.getY2()) {
            // Start above end
            if (coords.getY1() < coords.getY2()) {
                setVariant(0);
            }
            // Start beneath end
            else {
                flags.endReversed = true;
                setVariant(2);
                getShadowFormat().get(0).writeLong(com.belvovio.parser.internal.chart.render.internal.types.TypeHelper.toInt64(((coords.getWidth() - (coords.getX2() - origEndBounds.getLeft()) - (origStartBounds.getRight() - coords.getX1())) / 2.0f) * scaleX, 14));
                // Entry 1 lies 18 beyond the higher of the start shape's top and y2, measured from
                // y1 and pushed past the full height by 100000.
                getShadowFormat().get(1).writeLong(com.belvovio.parser.internal.chart.render.internal.types.TypeHelper.toInt64(100000 + ((coords.getY1() - com.belvovio.parser.internal.chart.render.ms.System.MathUtil.min(origStartBounds.getTop(), coords.getY2())) - coords.getHeight() + 18) * scaleY, 14));
            }
        }
        else {
            // End beyond start by Y axis
            if (origEndBounds.getTop() > origStartBounds.getBottom()) {
                // Half the vertical gap between the start shape's bottom and the end shape's top;
                // stored as 100000 - middleY.
                long middleY = com.belvovio.parser.internal.chart.render.internal.types.TypeHelper.toInt64(((origEndBounds.getTop() - origStartBounds.getBottom()) / 2.0f) * scaleY, 14);
                long endShift = com.belvovio.parser.internal.chart.render.internal.types.TypeHelper.toInt64(18 * scaleX, 14);
                setVariant(2);

                if (coords.getX1() > coords.getX2()) {
                    getShadowFormat().get(0).writeLong(-endShift);
                    getShadowFormat().get(1).writeLong(100000 - middleY);
                    flags.startReversed = true;
                }
                else {
                    getShadowFormat().get(0).writeLong(endShift);
                    getShadowFormat().get(1).writeLong(100000 - middleY);
                }
            }
            else {
                setVariant(2);
                // Already includes 100000, so the sign written to entry 1 selects which side of
                // the segment the middle leg goes.
                long middleY = com.belvovio.parser.internal.chart.render.internal.types.TypeHelper.toInt64(100000 + (coords.getY1() - com.belvovio.parser.internal.chart.render.ms.System.MathUtil.min(origStartBounds.getTop(), coords.getY2()) - coords.getHeight() + 18) * scaleY, 14);
                long endShift = com.belvovio.parser.internal.chart.render.internal.types.TypeHelper.toInt64((com.belvovio.parser.internal.chart.render.ms.System.MathUtil.max(origStartBounds.getRight(), origEndBounds.getRight()) - com.belvovio.parser.internal.chart.render.ms.System.MathUtil.max(coords.getX2(), coords.getX1()) + 18) * scaleX, 14);

                // Start at the left of end
                if (coords.getX1() < coords.getX2()) {
                    getShadowFormat().get(0).writeLong(100000 + endShift);
                }
                // Start at the right of end
                else {
                    getShadowFormat().get(0).writeLong(-endShift);
                    flags.startReversed = true;
                }

                if (coords.getY1() > coords.getY2()) {
                    getShadowFormat().get(1).writeLong(middleY);
                    flags.endReversed = true;
                }
                else {
                    getShadowFormat().get(1).writeLong(-middleY);
                }
            }
        }

        return flags;
    }

    /**
     * Type 1 or 96; these connectors are fitted by applyBounds rather than routed.
     */
    private boolean isStraight() {
        return getShapeType() == 1 || getShapeType() == 96;
    }

    private boolean isElbow() {
        return getShapeType() >= 97 && getShapeType() <= 100;
    }

    private boolean isCurved() {
        return getShapeType() >= 101 && getShapeType() <= 104;
    }

    /**
     * Turns a route variant into a type in the current family: curved gives 101 + value and elbow
     * gives 97 + value; straight types stay as they are. Example: variant 2 on a curved connector
     * gives 103. The value goes through setShapeType and is validated there.
     */
    private void setVariant(int value) {
        if (isCurved()) {
            setShapeType(101 + value);
        } else if (isElbow()) {
            setShapeType(97 + value);
        }
    }

    /**
     * Runs from the removal listener. It drops the shape, resets the index and cached point, and
     * sets lastStartShapeId to 0, the id used for an absent shape. The listener stays on the
     * removed shape's event, and no route is recomputed here.
     */
    private void clearStartShape(ShapeContext shape) {
        this.startShape = null;
        this.startSiteIndex = 0;
        com.belvovio.parser.internal.drawing.pen.PointF.EMPTY.copyTo(this.startPoint);
        lastStartShapeId = 0;
    }

    /**
     * End counterpart of clearStartShape with the same resets.
     */
    private void clearEndShape(ShapeContext shape) {
        this.endShape = null;
        this.endSiteIndex = 0;
        com.belvovio.parser.internal.drawing.pen.PointF.EMPTY.copyTo(this.endPoint);
        lastEndShapeId = 0;
    }

    /**
     * Returns a copy of the site point, or EMPTY when there is no shape, no site array, or the
     * masked index is not below the array length; the index is cast to int only after that check.
     */
    private static com.belvovio.parser.internal.drawing.pen.PointF getSitePoint(ShapeContext shape, long siteIndex) {
        com.belvovio.parser.internal.drawing.pen.PointF p = com.belvovio.parser.internal.drawing.pen.PointF.EMPTY.copy();
        if (shape != null) {
            com.belvovio.parser.internal.drawing.pen.PointF[] sitePoints = shape.getShapeGeometry().getConnectionSitePoints();
            if (sitePoints != null && sitePoints.length > (siteIndex & 0xffffffffL)) {
                sitePoints[(int) siteIndex].copyTo(p);
            }
        }

        return p;
    }

    /**
     * Transforms all four corners of the shape's bounds and takes their extremes, giving the
     * axis-aligned box of the rotated rectangle in the routing frame; the result is rounded to
     * three decimal places before the routing methods compare edges.
     */
    private static com.belvovio.parser.internal.drawing.pen.RectangleF getShapeBounds(com.belvovio.parser.internal.chart.render.internal.geometry.Matrix matrix, ShapeContext shape) {
        com.belvovio.parser.internal.drawing.pen.RectangleF rect = shape.getTransform().getBounds().copy();

        float left = rect.getLeft();
        float top = rect.getTop();
        float right = rect.getRight();
        float bottom = rect.getBottom();

        com.belvovio.parser.internal.drawing.pen.PointF[] pts = new com.belvovio.parser.internal.drawing.pen.PointF[]
        {
            new com.belvovio.parser.internal.drawing.pen.PointF(left, top),
            new com.belvovio.parser.internal.drawing.pen.PointF(right, top),
            new com.belvovio.parser.internal.drawing.pen.PointF(left, bottom),
            new com.belvovio.parser.internal.drawing.pen.PointF(right, bottom)
        };
        matrix.transformPoints(pts);

        // Seeds minimum and maximum from the first corner; the loop checks the other three.
        float minX = pts[0].getX();
        float maxX = minX;
        float minY = pts[0].getY();
        float maxY = minY;

        for (int i = 1; i < pts.length; i++) {
            com.belvovio.parser.internal.drawing.pen.PointF pt = pts[i].copy();
            if (minX > pt.getX()) {
                minX = pt.getX();
            }

            if (maxX < pt.getX()) {
                maxX = pt.getX();
            }

            if (minY > pt.getY()) {
                minY = pt.getY();
            }

            if (maxY < pt.getY()) {
                maxY = pt.getY();
            }
        }

        return new com.belvovio.parser.internal.drawing.pen.RectangleF((float) com.belvovio.parser.internal.chart.render.ms.System.MathUtil.round(minX, 3), (float) com.belvovio.parser.internal.chart.render.ms.System.MathUtil.round(minY, 3), (float) com.belvovio.parser.internal.chart.render.ms.System.MathUtil.round(maxX - minX, 3), (float) com.belvovio.parser.internal.chart.render.ms.System.MathUtil.round(maxY - minY, 3));
    }

    /**
     * Drawing and frame lookups both resolve to the ConnectorGeometry passed to the base
     * constructor.
     */
    @Override
    ContextReference getDrawingBase() {
        return getConnectorGeometry();
    }

    @Override
    public ShapeMarker getBaseShape() {
        return getConnectorShape();
    }

    @Override
    TimingRoot getFrameBase() {
        return getConnectorGeometry();
    }
}
