package com.belvovio.parser.internal.path;

import com.belvovio.parser.internal.c.a.e.i.drawing.Polygon;
import com.belvovio.parser.internal.engine.render.graphics.core.geometry.LineSegment;
import com.belvovio.parser.internal.engine.render.graphics.core.painting.PathConsumer;

import java.awt.geom.GeneralPath;
import java.util.ArrayList;
import java.util.List;

/**
 * Collects path segments from source coordinates
 */
class PathCollector implements PathConsumer {

    /**
     * paths, segmentLines and closedFlags grow together in startSubpath and share indexes.
     */
    private List<GeneralPath> paths = new ArrayList<GeneralPath>();

    private List<List<LineSegment>> segmentLines = new ArrayList<List<LineSegment>>();
    private List<Boolean> closedFlags = new ArrayList<Boolean>();

    private float startX, startY;
    private float lastX, lastY;

    private GeneralPath currentPath;

    /**
     * Convert the result into a list of paths
     *
     * @return The paths
     */
    public List<Polygon> toPaths() {
        List<Polygon> result = new ArrayList<Polygon>(paths.size());
        for (GeneralPath path : paths) {
            result.add(Polygon.fromPath(path));
        }
        return result;
    }

    public List<List<LineSegment>> getSegmentLines() {
        return segmentLines;
    }

    public List<Boolean> getClosedFlags() {
        return closedFlags;
    }

    /**
     * Drawing after a close without a move opens a new subpath at the previous start point.
     */
    private GeneralPath getCurrentPath() {
        if (currentPath == null) {
            // start a new subpath at the last subpath's start point
            startSubpath(startX, startY);
        }
        return currentPath;
    }

    /**
     * Needs at least one subpath, and marks the latest one closed.
     */
    private void closeCurrent() {
        closedFlags.set(closedFlags.size() - 1, true);
        currentPath = null;
    }

    /**
     * Start a new path and store the initial point of that sub-path
     *
     * @param x The x coordinate of the initial point of the sub-path
     * @param y The y coordinate of the initial point of the sub-path
     */
    private void startSubpath(float x, float y) {
        GeneralPath path = new GeneralPath();
        path.moveTo(x, y);
        paths.add(path);
        segmentLines.add(new ArrayList<LineSegment>());
        closedFlags.add(false);
        currentPath = path;
        startX = lastX = x;
        startY = lastY = y;
    }

    @Override
    public void moveTo(float x, float y) {
        startSubpath(x, y);
    }

    @Override
    public void lineTo(float x, float y) {
        GeneralPath path = getCurrentPath();
        path.lineTo(x, y);
        // Only lineTo records a segment. quadTo and curveTo do not, so curves add nothing to
        // segmentLines.
        segmentLines.get(segmentLines.size() - 1).add(new LineSegment(this.lastX, this.lastY, x, y));
        this.lastX = x;
        this.lastY = y;
        // Uses exact float equality. Returning to the start closes the subpath, so the next
        // drawing command opens a new one there.
        if (x == startX && y == startY) {
            closeCurrent();
        }
    }

    @Override
    public void quadTo(float x1, float y1, float x, float y) {
        GeneralPath path = getCurrentPath();
        path.quadTo(x1, y1, x, y);
        this.lastX = x;
        this.lastY = y;
        if (x == startX && y == startY) {
            closeCurrent();
        }
    }

    @Override
    public void curveTo(float x1, float y1, float x2, float y2, float x, float y) {
        GeneralPath path = getCurrentPath();
        path.curveTo(x1, y1, x2, y2, x, y);

        this.lastX = x;
        this.lastY = y;
        if (x == startX && y == startY) {
            closeCurrent();
        }
    }

    @Override
    public void closePath() {
        // After a subpath was closed by returning to its start, lastX/lastY equal the start, so
        // the appended closing segment has zero length. With no subpath at all, nothing happens.
        if (currentPath == null) {

            if (!paths.isEmpty()) {
                // the current subpath is already finished; close the last one
                paths.get(paths.size() - 1).closePath();
                segmentLines.get(segmentLines.size() - 1).add(new LineSegment(this.lastX, this.lastY, this.startX, this.startY));
            }
        } else {
            getCurrentPath().closePath();
            segmentLines.get(segmentLines.size() - 1).add(new LineSegment(this.lastX, this.lastY, this.startX, this.startY));
            closeCurrent();
        }
    }

    @Override
    public void finish() {
    }
}
