/*
 * Records glyph outline data into a FontProgram. Move and line coordinates are stored directly on
 * the target, while lines, curves and arcs become outline elements tagged with the current path
 * object. endPath adds that path to the target's path list and starts a new one, so elements added
 * afterwards belong to the next path. The constructor sets units per em to 1000.
 */
package com.aspose.type1font;

class PathBuilder
{
    private FontProgram target;
    private GlyphState2 currentPath;
    
    public PathBuilder(FontProgram type1Font)
    {
        currentPath = new GlyphState2();
        
        this.target = type1Font;
        this.target.setUnitsPerEm(1000);
    }
    
    public FontProgram getTarget()
    {
        return this.target;
    }
    
    /**
     * Overwrites the target's stored move point, so only the latest call is kept.
     */
    public void moveTo(double x, double y)
    {
        target.setMoveX(x);
        target.setMoveY(y);
    }
    
    public void lineTo(double x, double y)
    {
        target.setLineX(x);
        target.setLineY(y);
        
    }
    
    public void endPath()
    {
        if(currentPath != null)
        {
            target.getPaths().add(currentPath);
        }
        // A new path replaces the added one, so later elements point at the next path rather than
        // one already in the list.
        currentPath = new GlyphState2();
    }
    
    public void addHLine(HLine hlin)
    {
        HLineElement ti = new HLineElement(hlin.getX(), hlin.getY());
        ti.setPath(currentPath);
        target.getOutline().getElements().add(ti);
    }
    
    public void addVLine(VLine vlin)
    {
        VLineElement hlin = new VLineElement(vlin.getX(), vlin.getY());
        
        hlin.setPath(currentPath);
        target.getOutline().getElements().add(hlin);
    }
    
    public void addCurve(Curve curve)
    {
        Matrix t2 = new Matrix(curve.getX1(), curve.getY1(), curve.getX2(), curve.getY2(), curve.getX3(),
            curve.getY3());
        
        t2.setPath(currentPath);
        target.getOutline().getElements().add(t2);
    }
    
    public void addArc(Arc arc)
    {
        ArcElement arcElement =
            new ArcElement(arc.getX(), arc.getY());
        
        arcElement.setPath(currentPath);
        target.getOutline().getElements().add(arcElement);
    }
    
    /**
     * The elements are added as they are, with no offset; appendTransformed covers shifted copies.
     */
    void appendAll(Segments segs)
    {
        for(Transform e : segs.getTransforms())
        {
            target.getOutline().getElements().add(e);
        }
    }
    
    void appendTransformed(Segments segs, double dx, double dy)
    {
        for(Transform e : segs.getTransforms())
        {
            // The offset is applied to the result of copy rather than to the source element, so
            // the segments keep their coordinates. With dx 50 and dy 0, only the added element
            // moves right by 50.
            Transform c = e.copy();
            c.offset(dx, dy);
            target.getOutline().getElements().add(c);
        }
    }
}
