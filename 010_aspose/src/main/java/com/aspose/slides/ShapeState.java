/*
 * Snapshot of a shape's drawing state: a transform Matrix, a location point and a clip Region.
 * copy and copyFrom duplicate all three through Matrix.copy, a new Point2 and cloneRegion instead
 * of sharing references.
 */
package com.aspose.slides;

import com.aspose.slides.internal.system.drawing.Point2;
import com.aspose.slides.internal.system.drawing.Region;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.Matrix;

class ShapeState
{

    private Matrix matrix;
    private Point2 location = new Point2();
    private Region clip;

    ShapeState()
    {
        matrix = new Matrix();
        location = new Point2(0, 0);
        clip = new Region();
    }

    ShapeState copy()
    {
        ShapeState s = new ShapeState();
        s.matrix = this.matrix.copy();
        s.location = new Point2(this.location.getX(), this.location.getY());
        if(this.clip != null)
        {
            s.clip = this.clip.cloneRegion();
        }
        return s;
    }

    void copyFrom(ShapeState s)
    {
        this.matrix = s.matrix.copy();
        this.location = new Point2(s.location.getX(), s.location.getY());
        // When the source clip is null, the current clip is kept rather than cleared.
        if(s.clip != null)
        {
            this.clip = s.clip.cloneRegion();
        }
    }

    // matrix of the shape.
    Matrix getMatrix()
    {
        // Unlike copy and copyFrom, the getter and setter return and store the live Matrix, so
        // changes made through it reach this state.
        return matrix;
    }
    void setMatrix(Matrix value)
    {
        matrix = value;
    }

    //location of the shape.
    public Point2 getLocation()
    {
        // Returns the live point; copyLocationTo writes its coordinates into a caller's point
        // instead.
        return location;
    }
    public void copyLocationTo(Point2 dest)
    {
        dest.copyFrom(location);
    }

    public Region getClip()
    {
        return clip;
    }
    public void setClip(Region value)
    {
        // Null is replaced by a new Region, so this setter never leaves clip null.
        if (value == null) this.clip = new Region(); else this.clip = value;
    }
}
