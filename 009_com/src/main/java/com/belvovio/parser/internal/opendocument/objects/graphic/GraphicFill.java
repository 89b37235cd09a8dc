/*
 * An element that holds a fill origin point; the constructor starts it as a default PointF, and
 * both accessors pass the point through PointF.copy() rather than storing or returning it
 * directly.
 */
package com.belvovio.parser.internal.opendocument.objects.graphic;

import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;

public class GraphicFill extends Element2
{    
    private com.belvovio.parser.internal.graphics.PointF origin;

    public GraphicFill(OdfNode parent)
    {        
		super(parent);
		this.origin = new com.belvovio.parser.internal.graphics.PointF();
    }
    
    /** 
     Gets the object's origin.      
    */
    public com.belvovio.parser.internal.graphics.PointF getOrigin()
    {
        return origin.copy();        
    }

    /** 
     Sets the object's origin.      
    */
    public void setOrigin(com.belvovio.parser.internal.graphics.PointF value)
    {
        // value must not be null, since copy() is called on it.
        origin = value.copy();        
    }    
}
