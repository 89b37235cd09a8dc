/*
 * Lock flags for a shape format. Grouping, selection, aspect ratio and rotation can be both read
 * and set, while ungrouping and resizing can only be set.
 */
package com.belvovio.parser.internal.chart.render;

public interface ShapeFormatLocks extends ShapeMarker {
    boolean isNoGrouping();
    void setNoGrouping(boolean value);

    void setNoUngrouping(boolean value);

    boolean isNoSelect();
    void setNoSelect(boolean value);

    boolean getAspectRatioLocked();
    void setAspectRatioLocked(boolean value);

    boolean isNoRotate();
    void setNoRotate(boolean value);

    void setNoResize(boolean value);
}
