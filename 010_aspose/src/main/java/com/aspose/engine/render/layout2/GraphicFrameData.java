/*
 * Layout element that carries a LineLayout context and may be linked to a content LineBox and a
 * parent LineSegment. Both links start null and are set independently after construction. The has
 * methods report which links are present, and hasBox is true when either one is set.
 */
package com.aspose.engine.render.layout2;

import com.aspose.p6a2feef8.pafdec700.LayoutCallback;
import com.aspose.p6a2feef8.pafdec700.LayoutElement;
import com.aspose.p6a2feef8.pafdec700.LineBox;
import com.aspose.p6a2feef8.pafdec700.LineSegment;

public class GraphicFrameData extends LayoutElement
{
    private LineBox contentBox = null;
    private LineSegment parentBox = null;
    
    private LineLayout context = null;
    public void setParentBox(LineSegment parentBox)
    {
        this.parentBox = parentBox;
    }

    public LineSegment getParentBox()
    {
        return parentBox;
    }

    /**
     * Width, callback and flag go to LayoutElement. The context is fixed here and has no setter.
     */
    public GraphicFrameData(int width, LineLayout context, LayoutCallback box, boolean flag) 
    {
        super(width, box, flag);
        this.context = context;
    }

    public LineLayout getContext() 
    {
        return context;
    }

    public void setContentBox(LineBox contentBox) 
    {
        this.contentBox = contentBox;
    }

    public LineBox getContentBox()
    {
        return contentBox;
    }
    public boolean hasBox()
    {
        return contentBox != null || parentBox != null;
    }
    public boolean hasContentBox()
    {
        return contentBox != null;
    }
    public boolean hasParentBox()
    {
        return parentBox != null;
    }
}
