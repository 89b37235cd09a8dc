/*
 * Holds one slot of GraphicsState attributes; copy produces a new entry with the same owner,
 * copying the two ColorValue matrices by value and sharing every other reference field.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering;

import com.aspose.slides.internal.system.drawing.ColorValue;

public final class StateEntry
{
    public StateEntry(GraphicsState owner)
    {
        this.owner = owner;
        // Each entry owns these two ColorValue objects, which copy and GraphicsState.setMatrices
        // fill through copyTo instead of replacing them.
        this.fillMatrix = new ColorValue();
        this.clipMatrix = new ColorValue();
    }

    public StateEntry copy()
    {
        StateEntry entry = new StateEntry(this.owner);
        entry.brush = this.brush;
        entry.lineStyle = this.lineStyle;
        entry.pen = this.pen;
        entry.width = this.width;
        entry.height = this.height;
        entry.mode = this.mode;
        entry.name = this.name;
        this.fillMatrix.copyTo(entry.fillMatrix);
        this.clipMatrix.copyTo(entry.clipMatrix);
        entry.points = this.points;
        entry.resetFlag = this.resetFlag;
        entry.textStyle = this.textStyle;
        entry.visible = this.visible;
        return entry;
    }

    public Brush brush;
    public int lineStyle;
    public Brush pen;
    public float width;
    public float height;
    public int mode;
    public String name;
    public ColorValue fillMatrix;
    public ColorValue clipMatrix;
    public Point2[] points;
    public boolean resetFlag;
    public TextStyle textStyle;
    public boolean visible;
    /**
     * Set once in the constructor and passed unchanged to every copy.
     */
    final GraphicsState owner;
}
