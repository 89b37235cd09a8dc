package com.aspose.ms.pbdb106a0.lzw;

import com.aspose.slides.p6a2feef8.p6a2feef8.ChartObjectBase;
import com.aspose.slides.runtime.system.ObjectHelper;

/**
 Represents a point in two dimensional space
 
 */
public class IntPoint extends ChartObjectBase
{

    //#region Fields

    private int xval;
    /**
     * Both coordinates are 0 when the no-argument constructor is used.
     */
    private int yval;
    //#endregion

    //#region Constructors


    /**
     Initialize an instance of the IntPoint class
     */
    public IntPoint()
    {
    }

    /**
     Initialize an instance of the IntPoint class
     */
    public IntPoint(int x, int y)
    {
        xval = x;
        yval = y;
    }
    //#endregion

    //#region Properties

    /**
     X-coordinate
     */
    public int getXCoord()
    {
        return this.xval;
    }

    /**
     X-coordinate
     */
    public void setXCoord(int value)
    {
        xval = value;
    }

    /**
     Y-coordinate
     */
    public int getYCoord()
    {
        return this.yval;
    }

    /**
     Y-coordinate
     */
    public void setYCoord(int value)
    {
        yval = value;
    }
    //#endregion

    //#region Methods

    /**
     Copy from this instance to objectTo
     */
    public void copyTo(IntPoint objectTo)
    {
        // objectTo must be non-null. Its fields are overwritten directly.
        objectTo.xval = xval;
        objectTo.yval = yval;
    }

    /**
     Create a copy of current object
     */
    public IntPoint duplicate()
    {
        // duplicate, clone and Clone all return a new IntPoint, so changing the copy leaves this
        // one untouched.
        IntPoint point = new IntPoint();
        copyTo(point);
        return point;
    }

    /**
     Create a copy of current object
     */
    @Override
    public Object clone()
    {
        return duplicate();
    }

    /**
     Check sources and destination objects. Equality when both the x-axis value and y-axis value are equal
     */
    private boolean equalsCoords(IntPoint second)
    {
        return second.xval == xval && second.yval == yval;
    }

    /**
     Check sources and destination objects for equality. Equality when both the x-axis value and y-axis value are equal
     */
    @Override
    public boolean equals(Object second)
    {
        // With assertions enabled, null fails here. Otherwise null reaches the check below and
        // yields false.
        assert second != null;

        if(ObjectHelper.referenceEquals(null, second))
        {
            return false;
        }

        if(ObjectHelper.referenceEquals(this, second))
        {
            return true;
        }

        // Subclass instances pass this check and are compared by coordinates only.
        if(!(second instanceof IntPoint))
        {
            return false;
        }

        return equalsCoords((IntPoint)second);
    }
    //#endregion


    //#region Operators

    /**
     Checks two points for equality
     */
    public static boolean areEqual(IntPoint first, IntPoint second)
    {
        // first must be non-null. A null second behaves as in equals.
        return first.equals(second);
    }

    //#endregion
    //#region Explicit Interface Implementation

    /**
     Creates a new object that is a copy of the current instance.
     */
    @Override
    public Object Clone()
    {
        return duplicate();
    }


    @Override
    public void CloneTo(Object argTo)
    {
        // argTo must be an IntPoint, or the cast throws ClassCastException.
        this.copyTo((IntPoint)argTo);
    }
    //#endregion

}
