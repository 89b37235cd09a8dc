/*
 * XML element for a line shape that keeps its style and end points as separate objects.
 * normalizeChildren rebuilds both from the element's content, and refreshChildren writes them back
 * into the element before the base class step.
 */
package com.aspose.slides;

import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlDocument;

class LineShape extends StyledXmlElement
{
	static final String LINE_NAME = "line";

	protected ShapeStyleInfo lineFormat = new ShapeStyleInfo();
	protected LineCoordinates lineCoordinates = new LineCoordinates();

	@Override
	void normalizeChildren()
	{
		// Base normalization runs first; then style and coordinates are re-read from this element,
		// replacing any objects set earlier through the setters.
		super.normalizeChildren();
		this.lineFormat = new ShapeStyleInfo(this);
		this.lineCoordinates = new LineCoordinates(this);
	}

	@Override
	void refreshChildren()
	{
		// Both objects are written into the element before super.refreshChildren runs, and
		// coordinates are written only when all four are set.
		this.lineFormat.saveTo(this);
        this.lineCoordinates.saveToXml(this);
		super.refreshChildren();
	}

	public LineShape(String name, String ns, String ns1, XmlDocument xmlDocument)
	{
		super(name, ns, ns1, xmlDocument);
	}

	public ShapeStyleInfo getLineFormat()
	{
		return lineFormat;
	}

	public void setLineFormat(ShapeStyleInfo lineFormat)
	{
		this.lineFormat = lineFormat;
	}

	public LineCoordinates getLineCoordinates()
	{
		return lineCoordinates;
	}

	public void setLineCoordinates(LineCoordinates lineCoordinates)
	{
		this.lineCoordinates = lineCoordinates;
	}
}
