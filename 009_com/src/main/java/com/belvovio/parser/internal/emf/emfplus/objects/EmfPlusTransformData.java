/*
 * Bundles a matrix, one path element and one point object, each held by reference and null until
 * its setter runs. The parts are independent: setting one never clears or updates another, so a
 * caller must set each one it needs.
 */
package com.belvovio.parser.internal.emf.emfplus.objects;

import com.belvovio.parser.internal.graphics.Matrix;

public final class EmfPlusTransformData extends EmfPlusStructure
{
    private Matrix matrix;
    private EmfPlusPathElement pathElement;
    private EmfPlusPointF point;

    public EmfPlusTransformData()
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

    public EmfPlusPathElement getPathElement()
    {
        return pathElement;
    }

    public void setPathElement(EmfPlusPathElement value)
    {
        pathElement = value;
    }

    public EmfPlusPointF getPoint()
    {
        return point;
    }

    public void setPoint(EmfPlusPointF value)
    {
        point = value;
    }
}
