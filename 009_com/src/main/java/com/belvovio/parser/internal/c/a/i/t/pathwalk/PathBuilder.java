/*
 * Receives shape drawing calls as a PathSink and splits them into subpaths, keeping each one in
 * three index-aligned lists: the GeneralPath drawn, the straight segments from its lineTo and
 * closePath calls, and a closed flag. A subpath closes either through closePath or when a lineTo,
 * quadTo or curveTo ends exactly on its start point. After that, the next drawing call opens a new
 * subpath at the same start. The three getters are read once emission is done.
 */
package com.belvovio.parser.internal.c.a.i.t.pathwalk;

import com.belvovio.parser.internal.engine.graphics.rendering.vector.geometry.Segment;
import com.belvovio.parser.internal.c.a.i.t.geometry2.GraphicsPath;
import com.belvovio.parser.internal.core.rendering.imaging.system.stroking.PathSink;

import java.awt.geom.GeneralPath;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

// Records each subpath as a GeneralPath, together with its straight segments and whether it was closed.
class PathBuilder implements PathSink {
    /**
     * Entries at the same index in these three lists describe the same subpath.
     */
    private List<GeneralPath> paths = new ArrayList();
    private List<List<Segment>> pathSegments = new ArrayList();
    private List<Boolean> closedFlags = new ArrayList();
    private float startX;
    private float startY;
    private float currentX;
    private float currentY;
    private GeneralPath currentPath;

    PathBuilder(){
    }

    public List<GraphicsPath> getPaths(){
        // Builds a new list of converted GraphicsPath objects on every call, whereas the segment
        // and flag getters return the builder's own lists.
        List<GraphicsPath> result = new ArrayList(this.paths.size());
        Iterator iterator = this.paths.iterator();

        while(iterator.hasNext()){
            GeneralPath path = (GeneralPath)iterator.next();
            result.add(GraphicsPath.fromShape(path));
        }

        return result;
    }

    public List<List<Segment>> getSegments(){
        return this.pathSegments;
    }

    public List<Boolean> getClosedFlags(){
        return this.closedFlags;
    }

    private GeneralPath getCurrentPath(){
        if (this.currentPath == null){
            // Drawing after a subpath has closed opens a new one at the closed subpath's start
            // point, because closing leaves startX and startY unchanged.
            this.startPath(this.startX, this.startY);
        }

        return this.currentPath;
    }

    private void finishCurrentPath(){
        this.closedFlags.set(this.closedFlags.size() - 1, true);
        this.currentPath = null;
    }

    private void startPath(float x, float y){
        GeneralPath path = new GeneralPath();
        path.moveTo(x, y);
        this.paths.add(path);
        this.pathSegments.add(new ArrayList());
        this.closedFlags.add(false);
        this.currentPath = path;
        this.startX = x;
        this.startY = y;
        this.currentX = x;
        this.currentY = y;
    }

    @Override
    public void moveTo(float x, float y){
        this.startPath(x, y);
    }

    @Override
    public void lineTo(float x, float y){
        // getCurrentPath runs first so that, if it opens a new subpath, the segment goes into that
        // subpath's new list.
        this.getCurrentPath().lineTo(x, y);
        ((List)this.pathSegments.get(this.pathSegments.size() - 1)).add(new Segment(this.currentX, this.currentY, x, y));
        this.currentX = x;
        this.currentY = y;
        // Returning to the start point closes the subpath.
        if (x == this.startX && y == this.startY){
            this.finishCurrentPath();
        }

    }

    @Override
    public void quadTo(float cx, float cy, float ex, float ey){
        // Curves are drawn into the path but add no segment, so only lineTo and closePath
        // contribute to the segment lists.
        this.getCurrentPath().quadTo(cx, cy, ex, ey);
        this.currentX = ex;
        this.currentY = ey;
        // The comparison uses exact float equality, so an end point that differs by any amount
        // leaves the subpath open.
        if (ex == this.startX && ey == this.startY){
            this.finishCurrentPath();
        }

    }

    @Override
    public void curveTo(float cx1, float cy1, float cx2, float cy2, float ex, float ey){
        this.getCurrentPath().curveTo(cx1, cy1, cx2, cy2, ex, ey);
        this.currentX = ex;
        this.currentY = ey;
        if (ex == this.startX && ey == this.startY){
            this.finishCurrentPath();
        }

    }

    @Override
    public void closePath(){
        // After an automatic close the current point equals the start, so the segment added here
        // has zero length. With no subpath at all, the call does nothing.
        if (this.currentPath == null){
            if (!this.paths.isEmpty()){
                ((GeneralPath)this.paths.get(this.paths.size() - 1)).closePath();
                ((List)this.pathSegments.get(this.pathSegments.size() - 1)).add(new Segment(this.currentX, this.currentY, this.startX, this.startY));
            }
        } else {
            this.getCurrentPath().closePath();
            ((List)this.pathSegments.get(this.pathSegments.size() - 1)).add(new Segment(this.currentX, this.currentY, this.startX, this.startY));
            this.finishCurrentPath();
        }

    }

    @Override
    public void finish(){
    }
}
