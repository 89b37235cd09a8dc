/*
 * Creates the native box for a shape node as a ShapeBox built from the border source of the node's
 * ShapeSource.
 */
package com.aspose.p6a2feef8.pafdec700.layout2;

import com.aspose.engine.box.Bounds;
import com.aspose.engine.box.sink.ShapeBox;
import com.aspose.engine.model.source.ShapeSource;

public class ShapeBuilder extends ContentNode
{
    public ShapeBuilder(ShapeSource src)
    {
        super(src);
    }

    @Override
    protected Bounds createNativeBox()
    {
        // The cast requires node to be a ShapeSource.
        return new ShapeBox(((ShapeSource) node).getBorderSource());
    }
}
