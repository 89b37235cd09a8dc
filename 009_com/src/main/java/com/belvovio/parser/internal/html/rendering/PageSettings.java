/*
 * Keeps five page boxes and a rotation. Only the trim box starts with a value, a 210 by 297
 * millimetre page. copy clones the object, then replaces each non-null box with that box's
 * deepCopy. The copy therefore holds deepCopy results rather than the source's box objects.
 */
package com.belvovio.parser.internal.html.rendering;

import com.belvovio.parser.internal.pdf.html.drawing.Dimension2;
import com.belvovio.parser.internal.pdf.html.drawing.PageSetup;
import com.belvovio.parser.internal.pdf.html.drawing.PageSize;

public class PageSettings implements Cloneable 
{
	private PageSetup mediaBox;
	private PageSetup cropBox;
	/**
	 * This is the only box given a default; the other four start null.
	 */
	private PageSetup trimBox = createDefaultPageBox();
	private PageSetup bleedBox;
	private PageSetup artBox;

	private int rotation;

	/**
	 * Initializes a new instance of the PageSettings class.
	 */
	public PageSettings()
	{
		setRotation(0);
	}

	public static PageSetup createDefaultPageBox() {
		// 210 by 297 millimetres is the A4 sheet size.
		PageSize pageSize = new PageSize(Dimension2.millimeters(210), Dimension2.millimeters(297));
		return new PageSetup(pageSize);
	}
	
    public void setRotation(int rotation)
    {
        this.rotation = rotation;
    }

	/*
     * Creates a deep copy of the page settings.
     */
    public PageSettings copy()
    {
    	// The shallow clone copies the rotation and the box references. The checks below then put
    	// in deep copies wherever a box exists and skip null boxes.
    	PageSettings copy = (PageSettings) this.memberwiseClone();
        if (mediaBox != null)
        	{copy.mediaBox = this.mediaBox.deepCopy();}
        if (trimBox != null)
        	{copy.trimBox = this.trimBox.deepCopy();}
        if (cropBox != null)
        	{copy.cropBox = this.cropBox.deepCopy();}
        if (bleedBox != null)
        	{copy.bleedBox = this.bleedBox.deepCopy();}
        if (artBox != null)
        	{copy.artBox = this.artBox.deepCopy();}
        return copy;
    }

    protected Object memberwiseClone()
    {
        try {
			return clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e); 
		}
    }
}
