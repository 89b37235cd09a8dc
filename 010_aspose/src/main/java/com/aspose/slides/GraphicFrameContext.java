/*
 * Holds graphic-frame data for a shape as three plain references with no checks of their own.
 * ShapeDataApplier fills extLst and extension when a frame is applied to a shape, and reads both
 * back into the frame when the shape is saved.
 */
package com.aspose.slides;

import com.aspose.slides.chartxml.AnimationNode;
import com.aspose.slides.chartxml.GraphicDataContainer;

class GraphicFrameContext extends ShapeMetadata
{

    private AnimationNode extLst;

    private AnimationNode extension;

    private GraphicDataContainer graphicData;

    public AnimationNode getExtLst()
    {
        return extLst;
    }

    public void setExtLst(AnimationNode extLst)
    {
        this.extLst = extLst;
    }

    public AnimationNode getExtension()
    {
        return extension;
    }

    public void setExtension(AnimationNode extension)
    {
        this.extension = extension;
    }

    public GraphicDataContainer getGraphicData()
    {
        return graphicData;
    }

    public void setGraphicData(GraphicDataContainer graphicData)
    {
        this.graphicData = graphicData;
    }
}
