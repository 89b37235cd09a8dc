/*
 * Holds an X/Y pair for the EmfObjectBase contract next to a separate Point2 position. copy() adds
 * nothing to the base clone, so how position is carried into a copy rests on CloneableBase.
 */
package com.belvovio.parser.internal.imaging.core.graphics.ff.emf.emf.objects;

import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.imaging.emf.CloneableBase;

public final class EmfFontObject extends EmfObjectBase
{
    private int x;
    /**
     * Created with the object and returned by reference, so callers edit it in place.
     */
    private Point2 position = new Point2();
    private int y;

    @Override
    public int getX()
    {
        return x;
    }

    @Override
    public void setX(int value)
    {
        x = value;
    }

    public Point2 getPosition()
    {
        return position;
    }

    public void copyPositionTo(Point2 dest)
    {
        dest.copyTo(position);
    }

    @Override
    public int getY()
    {
        return y;
    }

    @Override
    public void setY(int value)
    {
        y = value;
    }

    @Override
    public CloneableBase copy()
    {
        return super.copy();
    }
}
