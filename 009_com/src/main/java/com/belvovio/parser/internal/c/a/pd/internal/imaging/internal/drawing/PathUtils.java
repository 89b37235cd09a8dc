/*
 * Helpers for the figures of a GraphicsPath, each cast to GraphicsSubpath. closeAllFigures marks
 * every figure closed. getOrAddLastFigure returns the last figure only if it is still open, and
 * otherwise appends a new empty subpath and returns that, so a closed figure is never handed back
 * for extension.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.drawing;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.paths.GraphicsPath;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.paths.GraphicsSubpath;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;

public final class PathUtils {
    public static void closeAllFigures(GraphicsPath path) {
        if (path == null) {
            throw new ArgumentNullException("path");
        }

        for (int i = 0; i < path.getFigureCount(); i++) {
            // The cast throws ClassCastException if any figure is not a GraphicsSubpath.
            final GraphicsSubpath subpath = (GraphicsSubpath) path.getFigure(i);

            subpath.setClosed(true);
        }
    }

    public static GraphicsSubpath getOrAddLastFigure(GraphicsPath path) {
        if (path == null) {
            throw new ArgumentNullException("path");
        }

        // The one-element array acts as an out parameter that tryGetLastFigure fills.
        final GraphicsSubpath[] figure = {null};
        boolean figureExists = tryGetLastFigure(path, figure);

        if (figureExists) {
            return figure[0];
        }

        final GraphicsSubpath newFigure = new GraphicsSubpath();
        // This also runs for an empty path, giving it its first figure.
        path.addFigure(newFigure);

        return newFigure;
    }

    // Yields the last figure only while it is still open.
    private static boolean tryGetLastFigure(GraphicsPath path, GraphicsSubpath[] figure) {
        if (path.getFigureCount() > 0) {
            figure[0] = (GraphicsSubpath) path.getFigure(path.getFigureCount() - 1);

            if (!figure[0].isClosed()) {
                return true;
            }
        }

        // The slot is reset so a closed last figure never leaks out to the caller.
        figure[0] = null;

        return false;
    }
}
