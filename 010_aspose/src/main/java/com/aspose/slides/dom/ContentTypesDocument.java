/*
 * Models a content-types XML document by sending element creation through one static
 * ElementFactory, where Types, Override and Default in the package namespace map to TypesElement,
 * OverrideElement and DefaultElement2. No catch-all entry is registered, so any other name gets
 * the factory's own fallback element.
 */
package com.aspose.slides.dom;

import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlDocument;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlElement;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public final class ContentTypesDocument extends XmlDocument {
	ContentTypesDocument() {
	}

	/**
	 * Declared before the static block, so the factory already exists when the registrations in
	 * that block run.
	 */
	static ElementFactory factory = new ElementFactory("http://schemas.openxmlformats.org/package/2006/content-types");
	static {
		factory.registerElement(XmlNames.TYPES_NAME, ValueConverter.getTypeInfo(TypesElement.class));
		factory.registerElement(XmlNames.OVERRIDE_NAME, ValueConverter.getTypeInfo(OverrideElement.class));
		factory.registerElement(XmlNames.DEFAULT_NAME, ValueConverter.getTypeInfo(DefaultElement2.class));
	}

	static final String NAMESPACE_URI = "http://schemas.openxmlformats.org/package/2006/content-types";

	@Override
	public XmlElement createElement(String qname, String localName, String namespaceUri) {
		XmlElement elem = factory.createElement(qname, localName, namespaceUri, this);
		if (elem != null)
			return elem;

		return super.createElement(qname, localName, namespaceUri);
	}

	/**
	 * Yields null when there is no root, or when the root was not created as a TypesElement.
	 */
	public TypesElement getTypes() {
		XmlElement documentElement = this.getDocumentElement();
		return documentElement instanceof TypesElement ? (TypesElement) documentElement : null;
	}
}
