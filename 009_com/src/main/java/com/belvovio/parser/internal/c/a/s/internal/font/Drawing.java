/*
 * Holds a glyph outline as a list of path nodes and derives its box and edges from them on demand.
 * getItems loads the nodes from the owner once per owner, getBounds computes the box from node end
 * points on first use, and getLeft and getTop read from that box on first use; each lazy value has
 * its own lock and a double-checked test. translate and transform change node coordinates in place
 * but do not reset the cached bounds, left or top, so values already computed keep the old
 * coordinates.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

import com.belvovio.parser.internal.core.common.runtime.internal.types.TypeHelper;

public class Drawing {
    ItemCollection items;
    /**
     * -Double.MAX_VALUE means not yet computed; setting any other value through setLeft or setTop
     * fixes it and stops the lazy derivation.
     */
    private double left = -Double.MAX_VALUE;
    private double top = -Double.MAX_VALUE;
    private double right;
    private double bottom;
    private int flags;
    private FontBBox bounds;
    private Object boundsLock = new Object();
    private Object leftLock = new Object();
    private Object topLock = new Object();
    private FontItemList fontItems;
    private Appearance style = Appearance.DEFAULT;
    Container2 owner;
    private boolean itemsLoaded = false;
    private Object itemsLock = new Object();
    private int rotation;

    public Drawing() {
        this.setRotation(0);
        fontItems = new FontItemList();
        items = new ItemCollection();
    }

    Container2 getOwner() {
        return owner;
    }

    /**
     * Clearing itemsLoaded makes the next getItems call load from the new owner.
     */
    void setOwner(Container2 owner) {
        this.owner = owner;
        itemsLoaded = false;
    }

    final Appearance getStyle() {
        return style;
    }

    final void setStyle(Appearance value) {
        style = value;
    }

    public final int getRotation() {
        return rotation;
    }

    public final void setRotation(int value) {
        rotation = value;
    }

    /**
     * Without an owner, the list made in the constructor, or one loaded earlier, is returned
     * unchanged.
     */
    public ItemCollection getItems() {
        if (getOwner() != null && !itemsLoaded) {
            synchronized (itemsLock) {
                if (!itemsLoaded) {
                    items = owner.loadItems();
                    itemsLoaded = true;
                }
            }
        }
        return items;
    }

    public final double getLeft() {
        if (left == -Double.MAX_VALUE) {
            synchronized (leftLock) {
                if (left == -Double.MAX_VALUE) {
                    // The box's X is the smallest node x, as computed in computeBounds.
                    left = getBounds().getX();
                }
            }
        }
        return left;
    }

    public final void setLeft(
            double value) {
        left = value;
    }

    public final double getTop() {
        if (top == -Double.MAX_VALUE) {
            synchronized (topLock) {
                if (top == -Double.MAX_VALUE) {
                    // The box's Height holds the largest node y rather than a size, so top is the
                    // maximum y: with nodes at y 5 and 40, top is 40.
                    top = getBounds().getHeight();
                }
            }
        }
        return top;
    }

    public final void setTop(
            double value) {
        top = value;
    }

    public final double getRight() {
        return right;
    }

    public final void setRight(
            double value) {
        right = value;


    }

    public final double getBottom() {
        return bottom;
    }

    public final void setBottom(double value) {
        bottom = value;
    }

    public final int getFlags() {
        return flags;
    }

    public final void setFlags(int value) {
        flags = value;
    }

    /**
     * A non-null value from setBounds is returned unchanged, while setting null makes the next
     * call recompute the box from the nodes.
     */
    public final FontBBox getBounds() {
        if (bounds == null) {
            synchronized (boundsLock) {
                if (bounds == null) {
                    bounds = new FontBBox();
                    computeBounds(bounds);
                }
            }
        }
        return bounds;
    }

    public final void setBounds(FontBBox value) {
        bounds = value;
    }

    final FontItemList getCache() {
        return fontItems;
    }

    /**
     * Only GlyphPoint, LineItem and CurveItem nodes count, and a curve counts by its end point
     * (X3, Y3) only, not its control points. Width and Height receive the largest x and y rather
     * than sizes: points (10,5) and (30,40) give X 10, Y 5, Width 30 and Height 40. An empty list
     * gives all zeros. A non-empty list with no counted node leaves X and Y at Double.MAX_VALUE
     * and Width and Height at -Double.MAX_VALUE.
     */
    final void computeBounds(FontBBox info) {
        if (info != null) {
            double left = 0;
            double top = 0;
            double right = 0;
            double bottom = 0;
            if (getItems().getNodes().size() == 0) {
                info.setX(left);
                info.setY(top);
                info.setWidth(right);
                info.setHeight(bottom);
                return;
            }
            right = -Double.MAX_VALUE;
            bottom = -Double.MAX_VALUE;
            left = Double.MAX_VALUE;
            top = Double.MAX_VALUE;
            for (PathBuilder node : (Iterable<PathBuilder>) getItems().getNodes()) {
                // sentinel marking a node without coordinates
                double x = -2147483648.0;
                double y = -2147483648.0;
                GlyphPoint p = TypeHelper.tryCast(node, GlyphPoint.class);
                if (p != null) {
                    x = p.getXCoord();
                    y = p.getYCoord();
                } else {
                    LineItem l = TypeHelper.tryCast(node, LineItem.class);
                    if (l != null) {
                        x = l.getX();
                        y = l.getY();
                    } else {
                        CurveItem b = TypeHelper.tryCast(node, CurveItem.class);
                        if (b != null) {
                            x = b.getX3();
                            y = b.getY3();
                        }
                    }
                }
                if (x != -2147483648.0 && y != -2147483648.0) {
                    if (x < left) {
                        left = x;
                    }
                    if (x > right) {
                        right = x;
                    }
                    if (y < top) {
                        top = y;
                    }
                    if (y > bottom) {
                        bottom = y;
                    }
                }
            }
            info.setX(left);
            info.setWidth(right);
            info.setY(top);
            info.setHeight(bottom);
        }
    }

    /**
     * Each node is handled by the first type check that matches. Curves move all three points, and
     * GlyphPointCopy nodes move as well even though computeBounds ignores them; nodes of any other
     * type are left unchanged.
     */
    public final void translate(double dx, double dy) {
        for (PathBuilder node : (Iterable<PathBuilder>) getItems().getNodes()) {
            GlyphPoint p = TypeHelper.tryCast(node, GlyphPoint.class);
            if (p != null) {
                p.setXCoord(p.getXCoord() + dx);
                p.setYCoord(p.getYCoord() + dy);
                continue;
            }
            LineItem l = TypeHelper.tryCast(node, LineItem.class);
            if (l != null) {
                l.setX(l.getX() + dx);
                l.setY(l.getY() + dy);
                continue;
            }
            CurveItem c = TypeHelper.tryCast(node, CurveItem.class);
            if (c != null) {
                c.setX1(c.getX1() + dx);
                c.setY1(c.getY1() + dy);
                c.setX2(c.getX2() + dx);
                c.setY2(c.getY2() + dy);
                c.setX3(c.getX3() + dx);
                c.setY3(c.getY3() + dy);
                continue;
            }
            GlyphPointCopy pc = TypeHelper.tryCast(node, GlyphPointCopy.class);
            if (pc != null) {
                pc.setX(pc.getX() + dx);
                pc.setY(pc.getY() + dy);
            }
        }
    }

    /**
     * Uses the same per-type dispatch as translate, running every stored point through
     * applyTransform, with the two one-element arrays carrying its results back.
     */
    public final void transform(AffineMatrix matrix) {
        for (PathBuilder node : (Iterable<PathBuilder>) this.getItems().getNodes()) {
            final double[] xcoord = {0};
            final double[] ycoord = {0};
            GlyphPoint p = TypeHelper.tryCast(node, GlyphPoint.class);
            if (p != null) {
                applyTransform(p.getXCoord(), p.getYCoord(), matrix, xcoord, ycoord);
                p.setXCoord(xcoord[0]);
                p.setYCoord(ycoord[0]);
                continue;
            }
            LineItem l = TypeHelper.tryCast(node, LineItem.class);
            if (l != null) {
                applyTransform(l.getX(), l.getY(), matrix, xcoord, ycoord);
                l.setX(xcoord[0]);
                l.setY(ycoord[0]);
                continue;
            }
            CurveItem b = TypeHelper.tryCast(node, CurveItem.class);
            if (b != null) {
                applyTransform(b.getX1(), b.getY1(), matrix, xcoord, ycoord);
                b.setX1(xcoord[0]);
                b.setY1(ycoord[0]);
                applyTransform(b.getX2(), b.getY2(), matrix, xcoord, ycoord);
                b.setX2(xcoord[0]);
                b.setY2(ycoord[0]);
                applyTransform(b.getX3(), b.getY3(), matrix, xcoord, ycoord);
                b.setX3(xcoord[0]);
                b.setY3(ycoord[0]);
                continue;
            }
            GlyphPointCopy l1 = TypeHelper.tryCast(node, GlyphPointCopy.class);
            if (l1 != null) {
                applyTransform(l1.getX(), l1.getY(), matrix, xcoord, ycoord);
                l1.setX(xcoord[0]);
                l1.setY(ycoord[0]);
            }
        }
    }

    /**
     * Affine map x' = a*x + c*y + e and y' = b*x + d*y + f. With a = d = 2, e = 10 and the rest 0,
     * the point (1,3) becomes (12,6).
     */
    private static void applyTransform(double x, double y, AffineMatrix matrix, double[] xres, double[] yres) {
        xres[0] = x * matrix.getA() + y * matrix.getC() + matrix.getE();
        yres[0] = x * matrix.getB() + y * matrix.getD() + matrix.getF();
    }

    /**
     * Fill brush, pen and byte data fixed at construction. DEFAULT carries only the pen from
     * Styles.DEFAULT_PEN, with fill and data null.
     */
    static class Appearance {
        private byte[] data;
        private Brush fill;
        private Pen line;
        public static final Appearance DEFAULT = new Appearance(null, Styles.DEFAULT_PEN, null);

        public Appearance(Brush fill, Pen line, byte[] data) {
            this.data = data;
            this.fill = fill;
            this.line = line;
        }

        public final Brush getFill() {
            return fill;
        }

        public final Pen getLine() {
            return line;
        }

        public final byte[] getData() {
            return data;
        }
    }
}
