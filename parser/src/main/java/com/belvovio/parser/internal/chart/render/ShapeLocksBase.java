/*
 * Write-only subset of shape lock flags: grouping, moving, selection, text editing, aspect ratio,
 * rotation and resizing.
 */
package com.belvovio.parser.internal.chart.render;

public interface ShapeLocksBase extends ShapeMarker {
    void setNoGrouping(boolean value);

    void setNoMove(boolean value);

    void setNoSelect(boolean value);

    void setNoTextEdit(boolean value);

    void setAspectRatioLocked(boolean value);

    void setNoRotate(boolean value);

    void setNoResize(boolean value);
}
