/*
 * Keeps up to five StateEntry slots of drawing attributes plus a state-level mode and color. Every
 * setter reaches its slot through entry(index), which copies slot 0 on each access and creates
 * slots 1–4 on first use as copies of slot 0, so their starting values are a snapshot of slot 0 at
 * that moment. Overloads without an index target slot 0, and setPathPoints targets slot 2.
 * deepClone copies every slot through StateEntry.copy.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering;

import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.p6a2feef8.convert.DeepCloneable;
import com.aspose.slides.p6a2feef8.convert.DeepCloneable2;
import com.aspose.slides.internal.system.drawing.ColorValue;

public final class GraphicsState implements DeepCloneable, DeepCloneable2
{
    public GraphicsState()
    {
    }

    @Override
    public void dispose()
    {
    }

    @Override
    public Object deepClone()
    {
        // StateEntry.copy shares Brush, pen, points and textStyle by reference, and the copied
        // entries' owner still points at this object, not at the clone.
        GraphicsState state = new GraphicsState();
        state.entry0 = this.entry0 != null ? this.entry0.copy() : null;
        state.entry1 = this.entry1 != null ? this.entry1.copy() : null;
        state.entry2 = this.entry2 != null ? this.entry2.copy() : null;
        state.entry3 = this.entry3 != null ? this.entry3.copy() : null;
        state.entry4 = this.entry4 != null ? this.entry4.copy() : null;
        state.color = this.color != null ? this.color.copy() : null;
        state.mode = this.mode;
        return state;
    }

    // Entry 0 is replaced by a fresh copy on every access; the other entries are
    // created lazily from entry 0 (or from a default entry).
    public StateEntry entry(int index)
    {
        // With no slot 0 yet, a default entry for this state is the template: null brush, width
        // and height 0, hidden, mode 0; it is stored only when index is 0.
        StateEntry base = this.entry0 != null ? this.entry0 : new StateEntry(this);
        switch (index)
        {
            case 0:
                // Slot 0 is replaced by a copy of itself on every call, so a reference returned
                // earlier stops being the stored slot after the next call; setters that call
                // entry(index) once per field still keep earlier writes because each copy carries
                // them over.
                this.entry0 = base.copy();
                return this.entry0;
            case 1:
                if (this.entry1 == null)
                    this.entry1 = base.copy();
                return this.entry1;
            case 2:
                if (this.entry2 == null)
                    this.entry2 = base.copy();
                return this.entry2;
            case 3:
                if (this.entry3 == null)
                    this.entry3 = base.copy();
                return this.entry3;
            case 4:
                if (this.entry4 == null)
                    this.entry4 = base.copy();
                return this.entry4;
            // Any index below 0 or above 4 yields null, and setters that then assign a field throw
            // NullPointerException.
            default:
                return null;
        }
    }

    public void setBrush(Brush brush)
    {
        this.setBrush(brush, 0, 0);
    }

    public void setBrush(Brush brush, int lineStyle)
    {
        this.setBrush(brush, lineStyle, 0);
    }

    public void setBrush(Brush brush, int lineStyle, int index)
    {
        this.entry(index).brush = brush;
        this.entry(index).lineStyle = lineStyle;
    }

    public void resetBrush()
    {
        this.resetBrush(0);
    }

    public void resetBrush(int index)
    {
        // Installs a newly constructed Brush rather than null; pen and lineStyle keep their
        // values.
        Brush brush = new Brush();
        this.entry(index).brush = brush;
    }

    public void setBrushAndPen(Brush brush, Brush pen)
    {
        this.setBrushAndPen(brush, pen, 0, 0);
    }

    public void setBrushAndPen(Brush brush, Brush pen, int lineStyle)
    {
        this.setBrushAndPen(brush, pen, lineStyle, 0);
    }

    public void setBrushAndPen(Brush brush, Brush pen, int lineStyle, int index)
    {
        this.entry(index).brush = brush;
        this.entry(index).pen = pen;
        this.entry(index).lineStyle = lineStyle;
    }

    public void setWidth(float width)
    {
        this.setWidth(width, 0);
    }

    public void setWidth(float width, int index)
    {
        this.entry(index).width = width;
    }

    public void resetWidth()
    {
        this.resetWidth(0);
    }

    public void resetWidth(int index)
    {
        // Resets to 1.0, whereas a slot built from a default entry starts at 0.
        this.entry(index).width = 1.0F;
    }

    public void setHeight(float height)
    {
        this.setHeight(height, 0);
    }

    public void setHeight(float height, int index)
    {
        this.entry(index).height = height;
    }

    public void resetHeight()
    {
        this.resetHeight(0);
    }

    public void resetHeight(int index)
    {
        this.entry(index).height = 1.0F;
    }

    public void show()
    {
        this.show(0);
    }

    public void show(int index)
    {
        this.entry(index).visible = true;
    }

    public void hide()
    {
        this.hide(0);
    }

    public void hide(int index)
    {
        this.entry(index).visible = false;
    }

    public void setMatrices(ColorValue mtx1, ColorValue mtx2)
    {
        this.setMatrices(mtx1.copy(), mtx2.copy(), 0);
    }

    public void setMatrices(ColorValue mtx1, ColorValue mtx2, int index)
    {
        // every component of the first value must not exceed the second one
        if ((mtx1.getRed() & 255) > (mtx2.getRed() & 255) || (mtx1.getGreen() & 255) > (mtx2.getGreen() & 255)
                || (mtx1.getBlue() & 255) > (mtx2.getBlue() & 255))
            throw new ArgumentException();
        // The checks above mask each component with 255 so they compare as 0–255, and only red,
        // green and blue are compared: a first red of 200 against a second red of 100 throws
        // ArgumentException. The values are then copied into the slot's own ColorValue objects.
        mtx1.copyTo(this.entry(index).fillMatrix);
        mtx2.copyTo(this.entry(index).clipMatrix);
    }

    public void reset()
    {
        this.reset(0);
    }

    public void reset(int index)
    {
    }

    public void setMode(int mode)
    {
        this.setMode(mode, 0);
    }

    public void setMode(int mode, int index)
    {
        // Modes outside 0–4 are refused; indices 5 and 6 are refused explicitly, while other
        // indices outside 0–4, such as 7 or -1, reach entry and get null.
        if (mode != 0 && mode != 1 && mode != 2 && mode != 3 && mode != 4)
            throw new ArgumentException();
        if (index == 5 || index == 6)
            throw new ArgumentException();
        this.entry(index).mode = mode;
    }

    public void resetMode()
    {
        this.resetMode(0);
    }

    public void resetMode(int index)
    {
        if (index == 5 || index == 6)
            throw new ArgumentException();
        this.entry(index).mode = 0;
    }

    public void setName(String name)
    {
        this.setName(name, 0);
    }

    public void setName(String name, int index)
    {
        this.entry(index).name = name;
    }

    public void clearName()
    {
        this.clearName(0);
    }

    public void clearName(int index)
    {
        this.entry(index).name = null;
    }

    public void setPoints(Point2[] pts)
    {
        this.setPoints(pts, 0);
    }

    public void setPoints(Point2[] pts, int index)
    {
        this.entry(index).points = pts;
    }

    public void clearPoints()
    {
        this.clearPoints(0);
    }

    public void clearPoints(int index)
    {
        this.entry(index).points = null;
    }

    public void setPathPoints(Point2[] points)
    {
        // Path points share slot 2 with setPoints(pts, 2), and the array is stored by reference.
        this.setPoints(points, 2);
    }

    public void clearPathPoints()
    {
        this.clearPoints(2);
    }

    public void setState(int stackIndex)
    {
        this.setState(stackIndex, new ColorValue(), false);
    }

    public void setState(int stackIndex, ColorValue mtx)
    {
        this.setState(stackIndex, mtx.copy(), false);
    }

    public void setState(int stackIndex, ColorValue mtx, boolean reset)
    {
        // stackIndex goes into the state-level mode field, which is separate from the per-slot
        // mode written by setMode.
        this.mode = stackIndex;
        // The color is allocated once from a copy and is afterwards overwritten in place with
        // copyTo, so later calls reuse the same object. The reset flag below lands in slot 0 only.
        if (this.color == null)
            this.color = mtx.copy();
        else
            mtx.copyTo(this.color);
        this.entry(0).resetFlag = reset;
    }

    public void setTextStyle(TextStyle textStyle, int index)
    {
        if (!textStyle.isValid())
            throw new ArgumentException();
        // Slots 0, 5 and 6 are refused, so only slots 1–4 can receive a text style; the style's
        // own validity check runs first.
        if (index == 6 || index == 0 || index == 5)
            throw new ArgumentException();
        this.entry(index).textStyle = textStyle;
    }

    /**
     * Each slot stays null until entry first reaches it.
     */
    private StateEntry entry0;
    private StateEntry entry1;
    private StateEntry entry2;
    private StateEntry entry3;
    private StateEntry entry4;
    private int mode;
    private ColorValue color;
}
