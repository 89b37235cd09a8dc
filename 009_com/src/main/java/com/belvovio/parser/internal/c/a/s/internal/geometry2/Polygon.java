/*
 * Represents one contour as an ordered chain of ChainNode vertices with a nesting depth, an open
 * or closed state, a flag recording that the order was reversed, an axis-aligned bounding box, and
 * child polygons forming a tree below it. Vertices are appended one at a time; the cleanup methods
 * then drop near-duplicate points, merge crossing segments and set the winding by depth. Bounds
 * are recomputed only by removeDuplicateVertices and translate, so isInside reads stale bounds
 * after bare addVertex calls. toPath walks the tree and writes every contour into one graphics
 * path.
 */
package com.belvovio.parser.internal.c.a.s.internal.geometry2;

import com.belvovio.parser.internal.chart.render.Collections.Enumerator;
import com.belvovio.parser.internal.chart.render.Collections.Generic.CacheCollection;
import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericEnumerator;
import com.belvovio.parser.internal.c.a.s.internal.conversion.TypeHelper;
import com.belvovio.parser.internal.c.a.s.ms.System.Disposable;
import com.belvovio.parser.internal.c.a.s.ms.System.MathUtil;
import java.util.Iterator;

public final class Polygon implements CacheCollection<ChainNode> {
    private int depth;
    private boolean closed;
    private boolean reversed;
    /**
     * Bounding box of the vertices; after updateBounds on an empty list, min stays at positive
     * infinity and max at negative infinity.
     */
    private Vector2 min;
    private Vector2 max;
    private com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList<ChainNode> vertices;
    private com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList<Polygon> children;
    private ContourBuilder owner;

    public Polygon(ContourBuilder owner) {
        this.min = new Vector2();
        this.max = new Vector2();
        this.vertices = new com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList<>();
        this.children = new com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList<>();
        this.owner = owner;
        this.setDepth(0);
        this.setClosed(false);
        this.setReversed(false);
    }

    public final int getDepth() {
        return this.depth;
    }

    public final void setDepth(int depth) {
        this.depth = depth;
    }

    public final boolean isClosed() {
        return this.closed;
    }

    private void setClosed(boolean closed) {
        this.closed = closed;
    }

    public final boolean isReversed() {
        return this.reversed;
    }

    private void setReversed(boolean reversed) {
        this.reversed = reversed;
    }

    public final Vector2 getMin() {
        return this.min.copy();
    }

    private void setMin(Vector2 value) {
        this.min = value.copy();
    }

    public final Vector2 getMax() {
        return this.max.copy();
    }

    private void setMax(Vector2 value) {
        this.max = value.copy();
    }

    public final int getVertexCount() {
        return this.vertices.size();
    }

    public final ChainNode getVertex(int index) {
        return this.vertices.get_Item(index);
    }

    public final void addVertex(ChainNode vertex) {
        this.vertices.addItem(vertex);
    }

    public final void close() {
        this.setClosed(true);
    }

    @Override
    public final GenericEnumerator<ChainNode> getEnumerator() {
        return this.vertices.getGenericEnumerator();
    }

    /**
     * Tests bounding boxes only, with strict comparisons: this box must lie wholly within the
     * other's without sharing an edge. It says nothing about whether the contours themselves nest.
     */
    public final boolean isInside(Polygon other) {
        return this.getMin().getX() > other.getMin().getX() && this.getMin().getY() > other.getMin().getY() && this.getMax().getX() < other.getMax().getX() && this.getMax().getY() < other.getMax().getY();
    }

    /**
     * The sum of (x2 - x1) * (y2 + y1) over consecutive pairs takes its sign from the turning
     * direction. It does not wrap from the last vertex to the first, so the closing edge counts
     * only if the last vertex repeats the first. For the square (0,0), (1,0), (1,1), (0,1), (0,0)
     * the sum is -2, which is kept at depth 1 and reversed at depth 2. Other depths are never
     * reordered, and the reversed flag is never cleared.
     */
    public final void orientVertices() {
        float area = 0.0F;

        for(int index = 0; index < this.vertices.size() - 1; ++index) {
            Vector2 current = this.vertices.get_Item(index).getPoint().copy();
            Vector2 next = this.vertices.get_Item(index + 1).getPoint().copy();
            area += (next.getX() - current.getX()) * (next.getY() + current.getY());
        }

        if (this.getDepth() == 1 && area > 0.0F) {
            this.vertices.reverse();
            this.setReversed(true);
        } else if (this.getDepth() == 2 && area < 0.0F) {
            this.vertices.reverse();
            this.setReversed(true);
        }

    }

    public final void removeDuplicateVertices() {
        // Each vertex closer than 1 unit to the previous kept one is removed, and index steps back
        // so that the vertex sliding into that slot is tested too.
        for(int index = 1; index < this.vertices.size(); ++index) {
            if (Vector2.subtract(this.vertices.get_Item(index).getPoint(), this.vertices.get_Item(index - 1).getPoint()).length() < 1.0F) {
                this.vertices.removeAt(index--);
            }
        }

        // A closed contour whose last vertex is not within 0.001 of the first on both axes gets a
        // copy of the first vertex appended, so the chain ends where it starts.
        if (this.isClosed() && !GeometryUtils.nearlyEquals(this.vertices.get_Item(0).getPoint().copy(), this.vertices.get_Item(this.vertices.size() - 1).getPoint().copy())) {
            this.vertices.addItem(new ChainNode(this.vertices.get_Item(0).getPoint().copy(), 1));
        }

        this.updateBounds();
    }

    // Where the segment after a vertex crosses the segment two steps further on, the next vertex is moved to the crossing point and the one after it is dropped.
    public final void removeCollinearVertices() {
        // count leaves out a final vertex that repeats the first, so indices taken modulo count
        // wrap over the distinct vertices only.
        int count = !GeometryUtils.nearlyEquals(this.vertices.get_Item(0).getPoint().copy(), this.vertices.get_Item(this.vertices.size() - 1).getPoint().copy()) ? this.vertices.size() : this.vertices.size() - 1;
        if (count >= 4) {
            int index = 0;

            while(true) {
                Vector2 intersection = new Vector2();
                int second = (index + 1) % count;
                int third = (index + 2) % count;
                int fourth = (index + 3) % count;
                Vector2[] result = new Vector2[]{intersection};
                boolean intersects = GeometryUtils.segmentIntersection(this.vertices.get_Item(index).getPoint().copy(), this.vertices.get_Item(second).getPoint().copy(), this.vertices.get_Item(third).getPoint().copy(), this.vertices.get_Item(fourth).getPoint().copy(), result);
                // result holds the crossing point, or NaN coordinates when there is none; the
                // point is used only when intersects is true.
                result[0].copyTo(intersection);
                if (intersects) {
                    this.vertices.get_Item(second).setPoint(intersection.copy());
                    this.vertices.removeAt(third);
                    // Shrinking count after a removal keeps the modulo wrap and the loop bound on
                    // the shortened list.
                    --count;
                }

                ++index;
                if (index >= count) {
                    break;
                }
            }

        }
    }

    /**
     * Shifts x by -origin.x and mirrors y about origin.y, so origin (10, 100) moves the point (15,
     * 40) to (5, 60); the bounds are then recomputed.
     */
    public final void translate(Vector2 origin) {
        Iterator iterator = this.vertices.getGenericEnumerator();

        try {
            while(iterator.hasNext()) {
                ChainNode node = (ChainNode)iterator.next();
                node.setPoint(new Vector2(node.getPoint().getX() - origin.getX(), origin.getY() - node.getPoint().getY()));
            }
        } finally {
            if (TypeHelper.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable)iterator).dispose();
            }

        }

        this.updateBounds();
    }

    public final void addChild(Polygon child) {
        this.children.addItem(child);
    }

    /**
     * Returns the live child list, so adding to it changes this polygon's tree.
     */
    public final com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList<Polygon> getChildren() {
        return this.children;
    }

    public final com.belvovio.parser.internal.c.a.s.internal.drawing.GraphicsPath toPath() {
        com.belvovio.parser.internal.c.a.s.internal.drawing.GraphicsPath path = new com.belvovio.parser.internal.c.a.s.internal.drawing.GraphicsPath();
        this.appendPath(path);
        return path;
    }

    /**
     * Adds a line for each consecutive vertex pair, then calls closeFigure for a closed contour or
     * startFigure otherwise, and appends the children recursively after their parent, so the whole
     * tree ends up in one path.
     */
    private void appendPath(com.belvovio.parser.internal.c.a.s.internal.drawing.GraphicsPath path) {
        for(int index = 0; index < this.vertices.size() - 1; ++index) {
            path.addLine(this.vertices.get_Item(index).getX(), this.vertices.get_Item(index).getY(), this.vertices.get_Item(index + 1).getX(), this.vertices.get_Item(index + 1).getY());
        }

        if (this.isClosed()) {
            path.closeFigure();
        } else {
            path.startFigure();
        }

        Iterator iterator = this.children.getGenericEnumerator();

        try {
            while(iterator.hasNext()) {
                Polygon child = (Polygon)iterator.next();
                child.appendPath(path);
            }
        } finally {
            if (TypeHelper.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable)iterator).dispose();
            }

        }
    }

    /**
     * Starts from infinite extremes so that the first vertex sets both corners, then widens the
     * box for each further vertex.
     */
    private void updateBounds() {
        this.setMin(new Vector2(Float.POSITIVE_INFINITY));
        this.setMax(new Vector2(Float.NEGATIVE_INFINITY));
        if (this.vertices.size() != 0) {
            Iterator iterator = this.vertices.getGenericEnumerator();

            try {
                while(iterator.hasNext()) {
                    ChainNode node = (ChainNode)iterator.next();
                    this.setMin(new Vector2(MathUtil.min(this.getMin().getX(), node.getX()), MathUtil.min(this.getMin().getY(), node.getY())));
                    this.setMax(new Vector2(MathUtil.max(this.getMax().getX(), node.getX()), MathUtil.max(this.getMax().getY(), node.getY())));
                }
            } finally {
                if (TypeHelper.isInstanceOf(iterator, Disposable.class)) {
                    ((Disposable)iterator).dispose();
                }

            }

        }
    }

    public final ContourBuilder getOwner() {
        return this.owner;
    }

    @Override
    public Enumerator getObjectEnumerator() {
        return this.getEnumerator();
    }

    @Override
    public Iterator iterator() {
        return this.getEnumerator();
    }
}
