/*
 * Holds a line's two end points, read from and written to an XML element's x1, y1, x2 and y2
 * attributes in a single SVG-compatible namespace. NaN marks a coordinate as unset: loading turns
 * a missing attribute into NaN, and saving writes all four only when none is NaN.
 */
package com.aspose.slides;

import com.aspose.slides.p6a2feef8.convert.DoubleUtils;

class LineCoordinates
{
	protected double startX = Double.NaN;
	protected double startY = Double.NaN;
	protected double endX = Double.NaN;
	protected double endY = Double.NaN;

    /**
     * Both loading and saving use this namespace URI, so attributes under any other namespace are
     * neither read nor written.
     */
    private String namespaceUri = "urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0";

	/**
	 * A null element leaves all four coordinates at NaN.
	 */
	public LineCoordinates(StyledXmlElement e) {
		if (e != null)
            loadFromXml(e);
	}

    public LineCoordinates()
    {
    }
	
	/**
	 * A null element resets all four coordinates to NaN, unlike the constructor, which simply
	 * skips loading.
	 */
	void loadFromXml(StyledXmlElement e)
	{
		if (e != null)
		{
			startX = e.getPointLength("x1", namespaceUri, Double.NaN);
            startY = e.getPointLength("y1", namespaceUri, Double.NaN);
            endX = e.getPointLength("x2", namespaceUri, Double.NaN);
            endY = e.getPointLength("y2", namespaceUri, Double.NaN);
		}
		else
			startX = startY = endX = endY = Double.NaN;
	}

	/**
	 * All or nothing: one NaN coordinate skips the whole write and leaves any attributes already
	 * on the element untouched.
	 */
	void saveToXml(StyledXmlElement element)
	{
		if (!DoubleUtils.isNaN(startX) && !DoubleUtils.isNaN(startY) && !DoubleUtils.isNaN(endX) && !DoubleUtils.isNaN(endY))
        {
			element.setCentimeters("x1", namespaceUri,startX);
            element.setCentimeters("y1", namespaceUri,startY);
            element.setCentimeters("x2", namespaceUri,endX);
            element.setCentimeters("y2", namespaceUri,endY);
		}
	}

	public double getStartX() {
		return startX;
	}

	public void setStartX(double startX) {
		this.startX = startX;
	}

	public double getEndX() {
		return endX;
	}

	public void setEndX(double endX) {
		this.endX = endX;
	}

	public double getStartY() {
		return startY;
	}

	public void setStartY(double startY) {
		this.startY = startY;
	}

	public double getEndY() {
		return endY;
	}

	public void setEndY(double endY) {
		this.endY = endY;
	}
}
