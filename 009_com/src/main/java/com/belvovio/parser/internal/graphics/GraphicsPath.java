/*
 * Models a path as an ordered list of Figure objects with a fill mode. Figures are appended one at
 * a time or from a whole other path, and when joining, the first appended figure's segments are
 * added to the current last figure. apply transforms every figure with a Matrix, and deepCopy
 * delegates to ObjectCloner.deepClone.
 */
package com.belvovio.parser.internal.graphics;

import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.graphics.core.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.imaging.pixels.ObjectCloner;
import com.belvovio.parser.internal.runtime.Attribute2;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.graphics.runtime.collections.Generic.ItemList;

import java.util.Iterator;

@Attribute2
public final class GraphicsPath extends Operation {
    private final ItemList<Figure> figures = new ItemList<>();
    /**
     * Left at 0 by the no-argument constructor; only read back through getFillMode.
     */
    private int fillMode;

    public GraphicsPath() {

    }

    public GraphicsPath(int fillMode) {
        this.fillMode = fillMode;
    }

    public int getFillMode() {
        return fillMode;
    }

    public Figure[] getFigures() {
        return figures.toArray(new Figure[0]);
    }

    public void addFigure(Figure figure) {
        if (figure == null) {
            throw new ArgumentNullException2("figure");
        }
        figures.addItem(figure);
    }

    public void addPath(GraphicsPath graphicsPath) {
        addPath(graphicsPath, false);
    }

    /**
     * Example: this path holds figures A and B, and the added path holds C and D. With boolValue
     * false the result is A, B, C, D; with true, C's segments are appended to B and the result is
     * A, B, D. The added path's own Figure instances are passed to addItem, and an empty added
     * path changes nothing.
     */
    public void addPath(GraphicsPath graphicsPath, boolean boolValue) {
        if (graphicsPath == null) {
            throw new ArgumentNullException2("addingPath");
        }
        if (!graphicsPath.figures.isEmpty()) {
            ItemList.Enumerator<Figure> it = graphicsPath.figures.getEnumerator();
            // when connecting, the first added figure is merged into the last existing one
            if (boolValue && !figures.isEmpty()) {
                Figure first = graphicsPath.figures.get_Item(0);
                figures.get_Item(figures.size() - 1).addSegments(first.getSegments());
                if (it.hasNext()) {
                    it.next();
                }
            }
            while (it.hasNext()) {
                figures.addItem(it.next());
            }
        }
    }

    public GraphicsPath deepCopy() {
        return (GraphicsPath) ObjectCloner.deepClone(this);
    }

    /**
     * Passes the matrix to each figure, which passes it on to its segments. The iterator is
     * disposed in finally when it implements Disposable.
     */
    @Override
    public void apply(Matrix matrix) {
        Iterator<Figure> it = figures.getEnumerator();
        try {
            while (it.hasNext()) {
                Figure next = it.next();
                next.apply(matrix);
            }
        } finally {
            if (TypeHelper.isInstance(it, Disposable.class)) {
                ((Disposable) it).dispose();
            }
        }
    }
}
