/*
 * Wraps an XML element for a callout shape, exposing three numeric attributes in the element's own
 * namespace and two helper objects, a ShapeStyleInfo and a ControlLayoutInfo, built from the
 * element. normalizeChildren creates the helpers and refreshChildren writes them back. So
 * normalizeChildren, or both setters, must run first, or refreshChildren dereferences null fields.
 */
package com.aspose.slides;

class CalloutShape extends StyledXmlElement {  
	public CalloutShape(String prefix, String localName, String namespaceURI, com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlDocument doc) {
		super(prefix, localName, namespaceURI, doc);
	}

   protected ShapeStyleInfo textFrame;
         
	public ShapeStyleInfo getTextFrame() { return textFrame; }
	public void setTextFrame(ShapeStyleInfo value) { textFrame = value; }

	protected ControlLayoutInfo textBody;
         
	public ControlLayoutInfo getTextBody() { return textBody; }
	public void setTextBody(ControlLayoutInfo value) { textBody = value; }

	@Override
	void normalizeChildren() {
		super.normalizeChildren();
		// Fresh helpers are built only after the superclass has normalized the element, and they
		// replace any helpers set earlier through the setters.
		textFrame = new ShapeStyleInfo(this);
		textBody = new ControlLayoutInfo(this);
	}
                  
	@Override
	void refreshChildren() {
		// textFrame is saved first, then textBody, and only after both is the superclass refresh
		// called.
		textFrame.saveTo(this);
		textBody.saveTo(this);
		super.refreshChildren();
	}

	static final String caption = "caption";
        
	public double getCaptionPointX() {
                  // Reads from this element's own namespace with -1.0 as the last argument to
                  // getPointLength; the Y and corner-radius accessors differ only in the attribute
                  // name.
                  return getPointLength("caption-point-x", this.getNamespaceURI(), -1.0);
	}
         
	public void setCaptionPointX(double value) {
                  setCentimeters("caption-point-x", this.getNamespaceURI(), value);
	}
         
	public double getCaptionPointY() {
                  return getPointLength("caption-point-y", this.getNamespaceURI(), -1.0);
	}
         
	public void setCaptionPointY(double value) {
                  setCentimeters("caption-point-y", this.getNamespaceURI(), value);
	}
         
	public double getCornerRadius() {
                  return getPointLength("corner-radius", this.getNamespaceURI(), -1.0);
	}
         
	public void setCornerRadius(double value) {
                  setCentimeters("corner-radius", this.getNamespaceURI(), value);
	}
}
