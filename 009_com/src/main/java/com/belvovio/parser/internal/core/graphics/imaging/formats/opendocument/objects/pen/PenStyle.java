/*
 * Holds three independent pen settings, a line cap code, a brush and a width, each behind a plain
 * getter and setter with no validation, so the values start at Java's defaults of zero and null
 * until set.
 */
package com.belvovio.parser.internal.core.graphics.imaging.formats.opendocument.objects.pen;

public class PenStyle 
{    
    /** 
     Gets Pen LineCap property.      
    */
    public final int getLineCap()
    {
        return lineCap;        
    }

    /** 
     Sets Pen LineCap property.      
    */
    public final void setLineCap(int value)
    {
        lineCap = value;        
    }

	/**
	 * Stored as a raw int; any value is accepted and none is checked against a set of cap kinds.
	 */
	private int lineCap;

    /** 
     Gets Pen brush.      
    */
    public final com.belvovio.parser.internal.opendocument.objects.brush.Brush getBrush()
    {
        return brush;    
    }

    /** 
     Sets Pen brush.      
    */
    public final void setBrush(com.belvovio.parser.internal.opendocument.objects.brush.Brush value)
    {
        brush = value;        
    }

	/**
	 * setBrush stores the given reference itself, so getBrush hands back that same object.
	 */
	private com.belvovio.parser.internal.opendocument.objects.brush.Brush brush;

    /** 
     Gets Pen width.      
    */
    public final int getWidth()
    {
        return width;
    }

    /** 
     Sets Pen width.      
    */
    public final void setWidth(int value)
    {
        width = value;        
    }

	/**
	 * Stays zero until setWidth is called; negative values are accepted.
	 */
	private int width;
}
