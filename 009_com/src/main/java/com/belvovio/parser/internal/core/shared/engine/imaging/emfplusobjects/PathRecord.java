/*
 * Holds an array of PathPoints together with a separate count.
 */
package com.belvovio.parser.internal.core.shared.engine.imaging.emfplusobjects;

public class PathRecord extends PdfObject {
    private int count;
    private PathPoint[] pathPoints;

    public final int getCount() {
        return count;
    }

    public final void setCount(int value) {
        count = value;
    }

    public final PathPoint[] getPathPoints() {
        return pathPoints;
    }

    public final void setPathPoints(PathPoint[] value) {
        pathPoints = value;
    }


    /**
     * Returns eight bytes plus the length of each non-null point. count is not used, the whole
     * array is walked, and a null array throws. For example, two points of 4 and 20 bytes give 32.
     */
    public int getByteLength() {
        int result = 8;
        for (PathPoint pathPoint : pathPoints) {
            if (pathPoint != null) {
                result += pathPoint.getByteLength();
            }
        }

        return result;
    }
}
