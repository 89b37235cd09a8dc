/*
 * Node that links to one segment and keeps its own copy of that segment's transform. When linked
 * through the public setter, it also attaches itself to the segment's group.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.ms.System.Transform;

public class SegmentNode extends SegmentBase implements ISegmentNode
{
    private ISegment linkedSegment;
    private Transform transform;

    /**
  * Gets a copy of the transform.
  */
    final Transform getTransform()
    {
        return transform.copy();
    }

    final void setTransform(Transform value)
    {
        this.transform = value.copy();
    }

    @Override
    public final ISegment getLinkedSegment()
    {
        return linkedSegment;
    }

    /**
     * A segment with a null group is ignored, leaving the previous link and transform unchanged.
     * assignSegment links without the group check and without attaching.
     */
    @Override
    public final void setLinkedSegment(ISegment value)
    {
        if (value.getGroup() != null)
        {
            this.linkedSegment = value;
            this.setTransform(((SlideShapeGroup)this.linkedSegment).getTransform().copy());
            this.attach(this.linkedSegment.getGroup());
        }
    }

    final void assignSegment(ISegment segment)
    {
        this.linkedSegment = segment;
        this.setTransform(((SlideShapeGroup)segment).getTransform().copy());
    }

    SegmentNode(ChartDocument doc)
    {
        super(doc);
        transform = new Transform();
    }
}
