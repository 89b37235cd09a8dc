/*
 * XML path element whose three helper objects are created from the element in normalizeChildren
 * and written back to it in refreshChildren before the base class refreshes, so refreshChildren
 * needs normalizeChildren to have run first. The path data itself is the "d" attribute in
 * SVG_NAMESPACE.
 */
package com.aspose.slides;

class SvgPathElement extends StyledXmlElement {
	protected ShapeStyleInfo pathHelper;
	protected ControlLayoutInfo strokeHelper;
	protected ViewBox fillHelper;
	final static String PATH_NAME = "path";
	final static String SVG_NAMESPACE = "urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0";

	public SvgPathElement(String name, String prefix, String namespace,
			com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlDocument doc) {
		super(name, prefix, namespace, doc);
	}

	@Override
	void normalizeChildren() {
		super.normalizeChildren();
		this.pathHelper = new ShapeStyleInfo(this);
		this.strokeHelper = new ControlLayoutInfo(this);
		this.fillHelper = new ViewBox(this);
	}

	@Override
	void refreshChildren() {
		this.pathHelper.saveTo(this);
		this.strokeHelper.write(this);
		this.fillHelper.write(this);
		super.refreshChildren();
	}

	public ShapeStyleInfo getPathHelper() {
		return this.pathHelper;
	}

	/**
	 * A helper set here replaces the one created by normalizeChildren and is what the next
	 * refreshChildren writes.
	 */
	public void setPathHelper(ShapeStyleInfo value) {
		this.pathHelper = value;
	}

	public ControlLayoutInfo getStrokeHelper() {
		return this.strokeHelper;
	}

	public void setStrokeHelper(ControlLayoutInfo value) {
		this.strokeHelper = value;
	}

	public ViewBox getFillHelper() {
		return this.fillHelper;
	}

	public void setFillHelper(ViewBox value) {
		this.fillHelper = value;
	}

	public String getPathData() {
		return this.getString("d", SVG_NAMESPACE, "");
	}

	public void setPathData(String value) {
		this.setString("d", SVG_NAMESPACE, value);
	}

}
