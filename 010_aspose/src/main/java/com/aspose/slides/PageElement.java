/*
 * Wraps a presentation page element, exposing its attributes as typed getters and setters that
 * read and write through the inherited getString and setString with a chosen namespace. Most
 * attributes use the element's own namespace, while the layout, header, footer and date-time names
 * use the presentation namespace. Three attributes also keep a Java reference beside them. Setting
 * the reference writes the referenced object's name into the matching attribute, but writing the
 * name attribute directly leaves the stored reference as it was.
 */
package com.aspose.slides;

class PageElement extends StyledXmlElement {
	/**
	 * Only setStyleRef fills this field, so it stays null until that call, even when a style-name
	 * attribute is present.
	 */
	private OdfStyle styleRef;
	private PresentationPageLayoutElement presentationLayoutRef;
	private MasterPageElement masterPageRef;

	static final String ELEMENT_NAME = "page";
	static final String STYLE_NAMESPACE = "urn:oasis:names:tc:opendocument:xmlns:style:1.0";
	static final String OFFICE_NAMESPACE = "urn:oasis:names:tc:opendocument:xmlns:office:1.0";
	static final String PRESENTATION_NAMESPACE = "urn:oasis:names:tc:opendocument:xmlns:presentation:1.0";
	static final String DRAWING_NAMESPACE = "urn:oasis:names:tc:opendocument:xmlns:drawing:1.0";

	public PageElement(String prefix, String name, String namespaceURI, com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlDocument ownerDocument)
	{
		super(prefix, name, namespaceURI, ownerDocument);
	}

	public String getName()
	{
		return getString("name", getNamespaceURI());
	}

	public void setName(String value)
	{
		setString("name", getNamespaceURI(), value);
	}

	public String getStyleName()
	{
		return getString("style-name", getNamespaceURI());
	}

	public OdfStyle getStyleRef() {
		return styleRef;
	}

	/**
	 * No plain style-name setter exists here, so this is the only shown writer of that attribute.
	 * A null argument throws NullPointerException at getName.
	 */
	public void setStyleRef(OdfStyle styleRef) {
		this.styleRef = styleRef;
		setString("style-name", getNamespaceURI(), styleRef.getName());
	}

	public String getMasterPageName()
	{
		return getString("master-page-name", getNamespaceURI());
	}

	/**
	 * Changes only the attribute. masterPageRef keeps whatever MasterPageElement was set before,
	 * so getMasterPage and getMasterPageName can then disagree.
	 */
	public void setMasterPageName(String value)
	{
		setString("master-page-name", getNamespaceURI(), value);
	}

	public MasterPageElement getMasterPage() {
		return masterPageRef;
	}

	public void setMasterPage(MasterPageElement masterPage) {
		this.masterPageRef = masterPage;
		setString("master-page-name", getNamespaceURI(), masterPage.getName());
	}


	/**
	 * Read from the presentation namespace rather than the element's own, and it has no string
	 * setter; setPresentationPageLayout is its only writer here.
	 */
	public String getPresentationPageLayoutName()
	{
		return getString("presentation-page-layout-name", PRESENTATION_NAMESPACE);
	}

	public PresentationPageLayoutElement getPresentationPageLayout() {
		return presentationLayoutRef;
	}

	public void setPresentationPageLayout(PresentationPageLayoutElement presentationPageLayout) {
		this.presentationLayoutRef = presentationPageLayout;
		setString("presentation-page-layout-name", PRESENTATION_NAMESPACE, presentationPageLayout.getName());
	}


	public String getUseHeaderName()
	{
		return getString("use-header-name", PRESENTATION_NAMESPACE);
	}

	public void setUseHeaderName(String value)
	{
		setString("use-header-name", PRESENTATION_NAMESPACE, value);
	}

	public String getUseFooterName()
	{
		return getString("use-footer-name", PRESENTATION_NAMESPACE);
	}

	public void setUseFooterName(String value)
	{
		setString("use-footer-name", PRESENTATION_NAMESPACE, value);
	}

	public String getUseDateTimeName()
	{
		return getString("use-date-time-name", PRESENTATION_NAMESPACE);
	}

	public void setUseDateTimeName(String value)
	{
		setString("use-date-time-name", PRESENTATION_NAMESPACE, value);
	}


	public String getId()
	{
		return getString("id", getNamespaceURI());
	}

	public void setId(String value)
	{
		setString("id", getNamespaceURI(), value);
	}
}
