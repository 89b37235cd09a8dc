package com.belvovio.parser.internal.opendocument.objects.graphic;

/**
 * No constructor sets these four points. Each getter calls copy() on its field, so reading one
 * before its setter has run throws NullPointerException. Each setter calls copy() on its argument,
 * so passing null also throws.
 */
public class GraphicTransform extends Shape2
{    
    private com.belvovio.parser.internal.graphics.PointF origin;

    /** 
     Gets the object's location.
    */
    public com.belvovio.parser.internal.graphics.PointF getOrigin()
    {
        return origin.copy();
    }

    /**
     Sets the location of the object.      
    */
    public void setOrigin(com.belvovio.parser.internal.graphics.PointF value)
    {
        this.origin = value.copy();
    }    

	private com.belvovio.parser.internal.graphics.PointF scale;
    
    /** 
     Gets the object's scale.      
    */
    public com.belvovio.parser.internal.graphics.PointF getScale()
    {
        return scale.copy();     
    }

    /** 
     Sets the object's scale.
    */
    public void setScale(com.belvovio.parser.internal.graphics.PointF value)
    {
        scale = value.copy();        
    }

	private com.belvovio.parser.internal.graphics.PointF skew;
    
    /**
     Gets the object's skewing.      
    */
    public com.belvovio.parser.internal.graphics.PointF getSkew()
    {
        return skew.copy();        
    }

    /** 
     Sets the object's skewing.      
    */
    public void setSkew(com.belvovio.parser.internal.graphics.PointF value)
    {
        skew = value.copy();        
    }

	private com.belvovio.parser.internal.graphics.PointF extent;

    /** 
     Gets the size of the object.      
    */
    public com.belvovio.parser.internal.graphics.PointF getExtent()
    {
        return extent.copy();        
    }

    /** 
     Sets the size of the object.      
    */
    public void setExtent(com.belvovio.parser.internal.graphics.PointF value)
    {
        extent = value.copy();        
    }
}
