/*
 * Collects a path as two parallel lists: each addPoint appends a copy of the point and its command
 * value at the same index, so getPoints and getIndices return arrays of equal length in insertion
 * order. getIndices unboxes the commands into an int array, and the closed flag is stored
 * separately for the consumer of the path.
 */
package com.aspose.slides.metafile.records;

import com.aspose.slides.Collections.ArrayList;

/// <summary>
/// Represents a path.
/// </summary>
public class WmfPathRecord
{
    private ArrayList points = new ArrayList();
    private ArrayList indices = new ArrayList();
    private boolean closed;

    WmfPathRecord()
    {
    }

    boolean isClosed()
    {
        return closed;
    }

    public void setClosed(boolean value)
    {
        closed = value;
    }

    int[] getIndices()
    {
        int[] result = new int[indices.size()];
        for (int i = 0; i < indices.size(); i++)
        {
            result[i] = (Integer)indices.get_Item(i);
        }
        return result;
    }

    com.aspose.slides.internal.system.drawing.PointF[] getPoints()
    {
        return (com.aspose.slides.internal.system.drawing.PointF[])points.toArray();
    }

    public void addPoint(com.aspose.slides.internal.system.drawing.PointF value, int command)
    {
        points.addItem(value.copy());
        indices.addItem(command);
    }
}
