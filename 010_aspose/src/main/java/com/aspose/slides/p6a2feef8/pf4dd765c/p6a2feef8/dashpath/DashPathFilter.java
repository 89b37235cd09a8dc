/*
 * Breaks each drawn segment into pieces along a repeating dash pattern and forwards only the
 * pieces that fall in "on" intervals to the sink. lineTo splits straight segments by direct
 * arithmetic, while quadTo and curveTo load the shared segmentBuffer and let flattenCurve find
 * split points with a CurveLengthIterator; both pass every piece to appendSegment. The dash state
 * (dashIndex, dashOn, dashPosition) carries across segments and is reset by each moveTo. If a
 * subpath starts in an "on" interval, its first run is held in pendingCoords until closePath,
 * moveTo or pathDone, so a closed shape can join its last dash to its first.
 */
package com.aspose.slides.p6a2feef8.pf4dd765c.p6a2feef8.dashpath;

/**
 * Decomposes a path into smaller segments so that dash patterns can be applied during rendering.
 */
final class DashPathFilter implements PathConsumer {

    private final PathConsumer sink;
    private final float[] dashArray;
    private final float initialPhase;

    /**
     * Dash state left after the constructor consumes the phase; moveTo restores it from these
     * fields together with initialPhase.
     */
    private final boolean startsDashOn;
    private final int initialIndex;

    /**
     * Stays true until the first "off" piece of a subpath; while true, "on" pieces are buffered
     * instead of sent to the sink.
     */
    private boolean firstSegment;
    /**
     * Set by an "off" piece so that the next "on" piece begins with a moveTo at its own start
     * point.
     */
    private boolean pendingMove;

    private int dashIndex;
    private boolean dashOn;
    /**
     * Length already used of dashArray[dashIndex].
     */
    private float dashPosition;
    private float startX;
    private float startY;
    private float lastX;
    private float lastY;
    /**
     * Sixteen slots hold a cubic of eight values plus the second half that subdivision writes at
     * offset width.
     */
    private final float[] segmentBuffer;
    /**
     * Each entry is its count (4, 6 or 8) followed by count-2 coordinates, so it takes count-1
     * slots; pendingCount is the number of used slots.
     */
    private float[] pendingCoords = new float[7];
    private int pendingCount = 0;

    private CurveLengthIterator curveFlattener = null;

    public DashPathFilter(PathConsumer sink, float[] dashArray, float phase) {
        if (phase < 0) throw new IllegalArgumentException("phase < 0 !");

        this.sink = sink;

        int idx = 0;
        dashOn = true;
        float val;
        // Skips whole intervals until the phase lies inside one; with {4, 2} and phase 5 this
        // leaves phase 1, index 1 and the dash off.
        while (phase >= (val = dashArray[idx])) {
            phase -= val;
            idx = (idx + 1) % dashArray.length;
            dashOn = !dashOn;
        }

        this.dashArray = dashArray;
        this.dashPosition = phase;
        this.initialPhase = phase;
        this.startsDashOn = dashOn;
        this.initialIndex = idx;
        this.firstSegment = true;
        this.segmentBuffer = new float[16];
    }

    @Override
    public void moveTo(float x, float y) {
        // A first run still buffered from the previous subpath is written out as its own subpath
        // from the old start point before the state is reset.
        if (pendingCount > 0) {
            sink.moveTo(startX, startY);
            flushPending();
        }
        pendingMove = true;
        dashIndex = initialIndex;
        dashOn = startsDashOn;
        dashPosition = initialPhase;
        lastX = startX = x;
        lastY = startY = y;
        firstSegment = true;
        pendingMove = false;
        sink.moveTo(startX, startY);
    }

    /**
     * count includes the piece's start point, which is not stored, so buf[off] is the first point
     * after it; 4 is a line, 6 a quad and 8 a cubic, and any other count emits nothing.
     */
    private void emitSegment(float[] buf, int off, int count) {
        switch (count) {
            case 4:
                sink.lineTo(buf[off], buf[off + 1]);
                break;
            case 6:
                sink.quadTo(buf[off + 0], buf[off + 1], buf[off + 2], buf[off + 3]);
                break;
            case 8:
                sink.curveTo(buf[off + 0], buf[off + 1], buf[off + 2], buf[off + 3], buf[off + 4], buf[off + 5]);
                break;
        }
    }

    private void flushPending() {
        // Steps over one entry: its count slot plus count-2 coordinates.
        for (int i = 0; i < pendingCount; i += (int) pendingCoords[i] - 1) {
            emitSegment(pendingCoords, i + 1, (int) pendingCoords[i]);
        }
        pendingCount = 0;
    }

    private void appendSegment(float[] buf, int off, int count) {
        // The end point is the last two values, because off already points past the start point.
        final float endX = buf[off + count - 4];
        final float endY = buf[off + count - 3];
        if (dashOn) {
            if (firstSegment) {
                pendingCoords = PathHelpers.widenArray(pendingCoords, pendingCount, count - 1);
                pendingCoords[pendingCount++] = count;
                System.arraycopy(buf, off, pendingCoords, pendingCount, count - 2);
                pendingCount += count - 2;
            } else {
                if (pendingMove) {
                    sink.moveTo(lastX, lastY);
                    pendingMove = false;
                }
                emitSegment(buf, off, count);
            }
        } else {
            // After this gap, later "on" pieces go straight to the sink, each run preceded by a
            // moveTo.
            firstSegment = false;
            pendingMove = true;
        }
        lastX = endX;
        lastY = endY;
    }

    @Override
    public void lineTo(float x, float y) {
        // Example: from (0,0) to (10,0) with {4, 2} at position 0, the loop emits (4,0) on and
        // (6,0) off, then (10,0) is emitted on; it exactly fills the dash, so the state moves to
        // the gap.
        float dx = x - lastX;
        float dy = y - lastY;
        float len = (float) Math.sqrt(dx * dx + dy * dy);
        if (len == 0) {
            return;
        }

        float nx = dx / len;
        float ny = dy / len;

        float dL;
        while (len > (dL = dashArray[dashIndex] - dashPosition)) {
            float ndx = dashArray[dashIndex] * nx;
            float ndy = dashArray[dashIndex] * ny;
            if (dashPosition == 0) {
                segmentBuffer[0] = lastX + ndx;
                segmentBuffer[1] = lastY + ndy;
            } else {
                // dl times ndx equals dL times nx, the part of the current interval still unused.
                float dl = dL / dashArray[dashIndex];
                segmentBuffer[0] = lastX + dl * ndx;
                segmentBuffer[1] = lastY + dl * ndy;
            }
            appendSegment(segmentBuffer, 0, 4);
            len -= dL;
            dashIndex = (dashIndex + 1) % dashArray.length;
            dashOn = !dashOn;
            dashPosition = 0;
        }

        segmentBuffer[0] = x;
        segmentBuffer[1] = y;
        appendSegment(segmentBuffer, 0, 4);
        dashPosition += len;
        // A segment ending exactly at an interval's end advances the state so the next segment
        // starts a fresh interval.
        if (len == dL) {
            dashPosition = 0;
            dashIndex = (dashIndex + 1) % dashArray.length;
            dashOn = !dashOn;
        }
    }

    private void flattenCurve(int width) {
        // A curve whose points all coincide has no length and is dropped.
        if (isDegenerateSegment(segmentBuffer, width)) return;
        if (curveFlattener == null) curveFlattener = new CurveLengthIterator(4, 0.01f);
        curveFlattener.initializeCurve(segmentBuffer, width);

        int plen = 0;
        float t0 = 0, t;
        // next returns the curve parameter at which dashLen more length is reached, or a value of
        // at least 1 if the curve ends first.
        float dashLen = dashArray[dashIndex] - dashPosition;
        while ((t = curveFlattener.next(dashLen)) < 1) {
            // A zero parameter means the interval ends at the current split point, so only the
            // dash state advances.
            if (t != 0) {
                // Rescales t onto the remaining piece: with t0 = 0.3 and t = 0.65, dt = 0.35 / 0.7
                // = 0.5.
                float dt = (t - t0) / (1 - t0);
                // Splits the remaining curve at plen, writing the first part at index 0 and the
                // rest at index width, which the next pass splits again.
                PathHelpers.subdivideAt(dt, segmentBuffer, plen, segmentBuffer, 0, segmentBuffer, width, width);
                t0 = t;
                // Offset 2 skips the first part's start point, which the sink already has.
                appendSegment(segmentBuffer, 2, width);
                plen = width;
            }
            dashIndex = (dashIndex + 1) % dashArray.length;
            dashOn = !dashOn;
            dashPosition = 0;
            dashLen = dashArray[dashIndex];
        }

        appendSegment(segmentBuffer, plen + 2, width);
        dashPosition += curveFlattener.lastSegmentLength();
        // Once the remaining piece fills the current interval, the next curve starts at a fresh
        // one.
        if (dashPosition >= dashArray[dashIndex]) {
            dashPosition = 0;
            dashIndex = (dashIndex + 1) % dashArray.length;
            dashOn = !dashOn;
        }
    }

    /**
     * True when every x equals every other x and every y equals every other y among the count
     * values.
     */
    private static boolean isDegenerateSegment(float[] buf, int count) {
        for (int i = 2; i < count; i++) {
            if (buf[i] != buf[i - 2]) return false;
        }
        return true;
    }

    @Override
    public void curveTo(float c1x, float c1y, float c2x, float c2y, float x0, float y0) {
        // Starts the buffer at the current point so the curve is measured from lastX, lastY.
        segmentBuffer[0] = lastX;
        segmentBuffer[1] = lastY;
        segmentBuffer[2] = c1x;
        segmentBuffer[3] = c1y;
        segmentBuffer[4] = c2x;
        segmentBuffer[5] = c2y;
        segmentBuffer[6] = x0;
        segmentBuffer[7] = y0;
        flattenCurve(8);
    }

    @Override
    public void quadTo(float cx, float cy, float x0, float y0) {
        segmentBuffer[0] = lastX;
        segmentBuffer[1] = lastY;
        segmentBuffer[2] = cx;
        segmentBuffer[3] = cy;
        segmentBuffer[4] = x0;
        segmentBuffer[5] = y0;
        flattenCurve(6);
    }

    @Override
    public void closePath() {
        // The closing edge is dashed like any other segment.
        this.lineTo(startX, startY);
        if (pendingCount > 0) {
            // If the path ends on a gap, the buffered first run starts a new subpath; if it ends
            // on a dash, the run continues that dash unbroken.
            if (!dashOn || pendingMove) {
                sink.moveTo(startX, startY);
            }
            flushPending();
        }
        // Resets the dash state; pendingCount is now zero, so only the sink's moveTo follows.
        this.moveTo(startX, startY);
    }

    @Override
    public void pathDone() {
        if (pendingCount > 0) {
            sink.moveTo(startX, startY);
            flushPending();
        }
        sink.pathDone();
    }
}
