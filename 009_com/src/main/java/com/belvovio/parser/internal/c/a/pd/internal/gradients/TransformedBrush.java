/*
 * Gives a Brush an integer index, a transform Matrix and a modified flag. setTransform and
 * prependTransform both set the flag, and nothing here clears it.
 */
package com.belvovio.parser.internal.c.a.pd.internal.gradients;

import com.belvovio.parser.internal.c.a.pd.internal.annotations.ClassMarker;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.Brush;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.Matrix;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.ArgumentNullException;

@ClassMarker
public abstract class TransformedBrush extends Brush
{
    private int index;
    private Matrix transform;
    private boolean modified;

    public TransformedBrush()
    {
        this.transform = new Matrix();
    }

    public int getIndex()
    {
        return this.index;
    }

    public void setIndex(int value)
    {
        this.index = value;
    }

    public Matrix getTransform()
    {
        return this.transform;
    }

    public void setTransform(Matrix value)
    {
        // The matrix is kept by reference, so later changes to the passed Matrix reach this brush.
        if (value == null)
        {
            throw new ArgumentNullException("value");
        }

        this.transform = value;
        this.modified = true;
    }

    public boolean isModified()
    {
        return this.modified;
    }

    public void prependTransform(Matrix matrix)
    {
        // The product is not reassigned, so this relies on multiply changing the held matrix in
        // place.
        this.transform.multiply(matrix);
        this.modified = true;
    }
}
