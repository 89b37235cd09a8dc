/*
 * Maps a connector XML element to typed properties, such as start and end shapes, glue points,
 * line skew, connector type and path data, each read from or written to an attribute with a
 * default when absent. Three child parts (locks, glue, adjustments) are held as objects rather
 * than attributes. normalizeChildren rebuilds them from the element's current content, and
 * refreshChildren writes them back, so the objects and the XML stay in step between the two calls.
 */
package com.aspose.slides;

import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlDocument;

class ConnectorElement extends StyledXmlElement {
	/**
	 * Order matters: getType and setType use a value's position in this list, so index 0 is
	 * "standard" and 3 is "curve".
	 */
	static final ValueList connectorTypes = new ValueList(new String[] { "standard", "lines", "line", "curve" });

	@Override void normalizeChildren() {
		super.normalizeChildren();
		// Replaces the empty objects made by the constructor with ones built from this element's
		// content.
		locks = new ShapeStyleInfo(this);
		glue = new LineCoordinates(this);
		adjustments = new ViewBox(this);
	}

	@Override void refreshChildren() {
		// The three parts write their state into the element before the base class refresh runs.
		this.locks.saveTo(this);
		this.glue.saveToXml(this);
		this.adjustments.write(this);
		super.refreshChildren();
	}

	/**
	 * Starts the three parts empty; they hold element content only after normalizeChildren.
	 */
	public ConnectorElement(String ns, String name, String qname, XmlDocument document) {
		super(ns, name, qname, document);
		this.locks = new ShapeStyleInfo();
		this.glue = new LineCoordinates();
		this.adjustments = new ViewBox();
	}

	protected ShapeStyleInfo locks;

	public ShapeStyleInfo getLocks() {
		return this.locks;
	}

	public void setLocks( ShapeStyleInfo value) {
		this.locks = value;
	}

	protected LineCoordinates glue;

	public LineCoordinates getGlue() {
		return this.glue;
	}

	public void setGlue( LineCoordinates value) {
		this.glue = value;
	}

	protected ViewBox adjustments;

	public ViewBox getAdjustments() {
		return this.adjustments;
	}

	public void setAdjustments( ViewBox value) {
		this.adjustments = value;
	}

	protected String svgNamespace = "urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0";

	/**
	 * Parses the "d" attribute in the namespace above into rows of path commands; an absent
	 * attribute is parsed as the empty default.
	 */
	public Object[][] getPathData()
	{
		return parsePathCommands("d", svgNamespace, "");
	}

	public void setPathData( Object[][] value)
	{
		setPathCommands("d", svgNamespace, value);
	}

	static final String elementName = "connector";

	public int getEndGluePoint()
	{
		// Returns -1 when the attribute is absent, so a valid glue point index of 0 can be told
		// apart from none.
		return  getInt("end-glue-point", getNamespaceURI(), -1);
	}

	public void setEndGluePoint( int value)
	{
		this.setInt("end-glue-point", this.getNamespaceURI(), value);
	}

	public String getEndShape()
	{
		return this.getString("end-shape", this.getNamespaceURI(), "");
	}

	public void setEndShape( String value)
	{
		this.setString("end-shape", this.getNamespaceURI(), value);
	}

	public int getStartGluePoint()
	{
		return  getInt("start-glue-point", getNamespaceURI(), -1);
	}

	public void setStartGluePoint( int value)
	{
		this.setInt("start-glue-point", this.getNamespaceURI(), value);
	}

	public String getStartShape()
	{
		return this.getString("start-shape", this.getNamespaceURI(), "");
	}

	public void setStartShape( String value)
	{
		this.setString("start-shape", this.getNamespaceURI(), value);
	}

	public String getLineSkew()
	{
		return this.getString("line-skew", this.getNamespaceURI(), "");
	}

	public void setLineSkew( String value)
	{
		this.setString("line-skew", this.getNamespaceURI(), value);
	}

	public byte getType()
	{
		// Returns the attribute's position in connectorTypes cast to byte, with 0 ("standard")
		// when absent.
		return ( (byte) this.getEnum(connectorTypes, "type", this.getNamespaceURI(), 0));
	}

	public void setType( byte value)
	{
		this.setEnum(connectorTypes, "type", this.getNamespaceURI(), value);
	}
}
