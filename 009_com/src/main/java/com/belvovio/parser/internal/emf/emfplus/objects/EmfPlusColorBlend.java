/*
 * Holds a short position count, an array of PointF colors and an array of flagged positions,
 * beside the inherited header. The count is stored apart from both arrays, and no code here ties
 * it to their lengths. Both arrays are kept and returned by reference.
 */
package com.belvovio.parser.internal.emf.emfplus.objects;

import com.belvovio.parser.internal.core.lib.imaging.PointF;

public final class EmfPlusColorBlend extends EmfPlusTypedObject
{
    private short positionCount;
    private PointF[] colors;
    private EmfPlusFlaggedBase[] positions;

    public EmfPlusColorBlend()
    {
    }

    public short getPositionCount()
    {
        return positionCount;
    }

    public void setPositionCount(short value)
    {
        positionCount = value;
    }

    public PointF[] getColors()
    {
        return colors;
    }

    public void setColors(PointF[] value)
    {
        colors = value;
    }

    public EmfPlusFlaggedBase[] getPositions()
    {
        return positions;
    }

    public void setPositions(EmfPlusFlaggedBase[] value)
    {
        positions = value;
    }
}
