/*
 * Leaf node holding one point; write passes its X and Y to writer.writePosition and ignores any
 * children.
 */
package com.aspose.pa2137a2a.pagelayout;

import com.aspose.textlayout.model.Point;
import com.aspose.textlayout.output.PageWriter;

public class PositionNode extends ContentNode
{

    private final Point location;

    public PositionNode(Point location)
    {
        this.location = location;
    }

    @Override
    public void write(PageWriter writer)
    {
        writer.writePosition(location.getX(),location.getY());
    }
}
