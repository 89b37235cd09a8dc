/*
 * Holds a transform matrix and an array of path elements. It offers typed views of the first
 * element through TypeHelper.cast and returns null when no element array has been set.
 */
package com.belvovio.parser.internal.emf.emfplus.objects;

import com.belvovio.parser.internal.graphics.Matrix;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public final class EmfPlusPath extends EmfPlusStructure
{
    private Matrix matrix;
    private EmfPlusPathElement[] elements;

    public EmfPlusPath()
    {
    }

    public Matrix getMatrix()
    {
        return matrix;
    }

    public void setMatrix(Matrix value)
    {
        matrix = value;
    }

    public EmfPlusPathElement[] getElements()
    {
        return elements;
    }

    public void setElements(EmfPlusPathElement[] value)
    {
        elements = value;
    }

    public EmfPlusHeaderElement getFirstAsHeaderElement()
    {
        if (elements != null)
        {
            // Both first-element methods read index 0 of the same array, so one element can be
            // requested as either type.
            return TypeHelper.cast(getElements()[0], EmfPlusHeaderElement.class);
        }

        return null;
    }

    public EmfPlusInfoElement getFirstAsInfoElement()
    {
        if (elements != null)
        {
            return TypeHelper.cast(getElements()[0], EmfPlusInfoElement.class);
        }

        return null;
    }
}
