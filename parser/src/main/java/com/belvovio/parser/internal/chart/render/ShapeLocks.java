package com.belvovio.parser.internal.chart.render;

/**
 * Write-only lock flags for a shape, covering grouping, selection, rotation, aspect ratio, moving,
 * resizing, point editing, adjust handles, arrowheads and text editing.
 */
public interface ShapeLocks extends ShapeMarker {
    void setNoGrouping(boolean value);

    void setNoSelect(boolean value);

    void setNoRotate(boolean value);

    void setAspectRatioLocked(boolean value);

    void setNoMove(boolean value);

    void setNoResize(boolean value);

    void setNoEditPoints(boolean value);

    void setNoAdjustHandles(boolean value);

    void setNoChangeArrowheads(boolean value);

    void setNoTextEdit(boolean value);
}
