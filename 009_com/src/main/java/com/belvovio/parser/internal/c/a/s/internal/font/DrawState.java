/*
 * Mutable bag of drawing parameters with public fields and fixed starting values; it has no
 * behaviour of its own.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

class DrawState {
    public boolean enabled;
    public long baseValue;
    public long count;
    public long index;
    public long extent;
    public long originX;
    public long originY;

    public boolean flag;
    public long offset;
    public long minLimit = -100;
    public long maxLimit = 50;
    public int level;
    public int lineJoin = 2;
    public AffineMatrix transform = null;
    /**
     * Static, so every instance shares it. It holds 0.001 in both diagonal slots and zero
     * translation, whereas the per-instance transform starts null.
     */
    public static final AffineMatrix DEFAULT_FONT_MATRIX = new AffineMatrix(new double[] { 0.001d, 0, 0, 0.001d, 0, 0 });
    public long pendingX = Long.MIN_VALUE;
    public FontBBox bounds = new FontBBox(0, 0, 0, 0);

    public long tag;
    public double[] dashes = new double[0];
    public long dashOffset;
    public long hintMask;
    /**
     * These fields, together with pendingX, cursor, minX, minY and maxX, start at Long.MIN_VALUE
     * instead of 0; maxY starts at 0.
     */
    public long hintStart = Long.MIN_VALUE;
    public long hintEnd = Long.MIN_VALUE;
    public long hintWidth = Long.MIN_VALUE;
    public long hintLimit = Long.MIN_VALUE;
    public long moveX;
    public long moveY;
    public long curveX;
    public long curveY;
    public long cursor = (Long.MIN_VALUE);
    public long weight;
    public long scale;
    public long skew;
    public long defaultWidth = 8720;
    public long minX = (Long.MIN_VALUE);
    public long minY = (Long.MIN_VALUE);
    public long maxX = (Long.MIN_VALUE);
    public long maxY;
}
