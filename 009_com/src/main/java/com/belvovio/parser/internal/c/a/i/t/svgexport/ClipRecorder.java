/*
 * Collects the composite paths of a visited subtree into one clip Region. PathRecorder builds each
 * path, and when the path is left it is transformed by its paint matrix and merged in. Entering a
 * nested composite path pushes the enclosing path on savedStates, and leaving the nested one pops
 * the enclosing path back as current.
 */
package com.belvovio.parser.internal.c.a.i.t.svgexport;

import com.belvovio.parser.internal.graphics.GraphicsPath;
import com.belvovio.parser.internal.graphics.Matrix;
import com.belvovio.parser.internal.graphics.Region;
import com.belvovio.parser.internal.imaging.pixels.DrawingConverters;
import com.belvovio.parser.internal.c.a.i.t.element.CompositePath;
import com.belvovio.parser.internal.core.engine.drawing.impl.generic.Stack;

public class ClipRecorder extends PathRecorder {
    private final Stack<GraphicsPath> savedStates;
    private Region clipRegion;

    public Region getClipRegion() {
        return this.clipRegion;
    }

    public ClipRecorder() {
        savedStates = new Stack<GraphicsPath>();
    }

    @Override
    public void enterCompositePath(CompositePath path) {
        if (getCurrentPath() != null)
            savedStates.push(getCurrentPath());
        super.enterCompositePath(path);
    }

    @Override
    public void leaveCompositePath(CompositePath path) {
        if (path.getPaint() != null) {
            Matrix transformation
                    = DrawingConverters.toNativeMatrix(path.getPaint());
            getCurrentPath().applyTransform(transformation);
        }

        // The first finished path creates the region and each later one is merged in with addPath,
        // so getClipRegion stays null until a composite path has been left.
        if (clipRegion == null)
            clipRegion = new Region(getCurrentPath());
        else
            clipRegion.addPath(getCurrentPath());

        if (savedStates.size() != 0)
            setCurrentPath(savedStates.pop());
    }
}
