/*
 * Manages the figure list of a composite path: it can close every figure, or find the figure that
 * new segments should go into. getOpenFigure looks only at the last child. It reuses that child
 * when it is still open and otherwise appends a fresh FigurePath, so an empty path, or one ending
 * in a closed figure, grows by one child.
 */
package com.belvovio.parser.internal.c.a.i.t.graphics2;

import com.belvovio.parser.internal.core.formats.rendering.engine.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.c.a.i.t.element.CompositePath;
import com.belvovio.parser.internal.c.a.i.t.element.FigurePath;

public final class PathUtils
{
    public static void closeFigures(CompositePath path)
    {
        if (path == null)
        {
            throw new ArgumentNullException("path");
        }

        // Every child is cast to FigurePath, so a child of any other type raises
        // ClassCastException.
        for (int i = 0; i < path.getChildCount(); i++)
        {
            ((FigurePath)path.getChild(i)).setClosed(true);
        }
    }

    public static FigurePath getOpenFigure(CompositePath path)
    {
        if (path == null)
        {
            throw new ArgumentNullException("path");
        }

        FigurePath figureHolder[] = { null };
        boolean exists = tryGetOpenFigure(path, figureHolder);
        FigurePath figure = figureHolder[0];

        if (exists)
        {
            return figure;
        }

        FigurePath newFigure = new FigurePath();
        path.addChild(newFigure);
        return newFigure;
    }

    private static boolean tryGetOpenFigure(CompositePath path, FigurePath[] result)
    {
        if (path.getChildCount() > 0)
        {
            result[0] = (FigurePath)path.getChild(path.getChildCount() - 1);
            if (!result[0].isClosed())
            {
                return true;
            }
        }

        result[0] = null;
        return false;
    }
}
