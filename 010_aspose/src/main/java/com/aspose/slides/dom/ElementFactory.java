/*
 * Maps element names to constructors and builds XmlElement instances from them. Registering a type
 * looks up a (String, String, String, XmlDocument) constructor on it and stores that constructor
 * under a key made from the namespace, joined by '#' to the local name when one is given.
 * createElement tries the most specific key first and calls the stored constructor with its own
 * four arguments; if nothing matches, it returns a StyledElement.
 */
package com.aspose.slides.dom;

import com.aspose.slides.Collections.Generic.SortedList;
import com.aspose.slides.PptxException;
import com.aspose.slides.internal.convert.StringUtils;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlDocument;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlElement;
import com.aspose.slides.p6a2feef8.pbdb106a0.reflect.ConstructorMember;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class ElementFactory {
	private SortedList<String, ConstructorMember> factories = new SortedList<String, ConstructorMember>();
	private String namespaceUri = "";

	/**
	 * Every registered type needs a constructor with exactly these parameter types, in the order
	 * of the argument array that createElement builds.
	 */
	private static final TypeInfoBase[] constructorSignatures = new TypeInfoBase[] { ValueConverter.getTypeInfo(String.class), ValueConverter.getTypeInfo(String.class), ValueConverter.getTypeInfo(String.class), ValueConverter.getTypeInfo(XmlDocument.class), };

	public ElementFactory(String namespaceUri) {
		this.namespaceUri = namespaceUri;
	}

	/**
	 * An empty namespace and an empty local name give the empty key, so this type becomes the
	 * fallback for any element that has no more specific entry.
	 */
	public ElementFactory(String namespaceUri, TypeInfoBase elemType) {
		this.namespaceUri = namespaceUri;
		registerQualifiedElement(StringUtils.EMPTY, StringUtils.EMPTY, elemType);
	}

	/**
	 * Affects only later registerElement and registerElements calls; entries already stored keep
	 * their keys.
	 */
	public void setNamespaceUri(String value) {
		this.namespaceUri = value;
	}

	public void registerElement(String localName, TypeInfoBase elemType) {
		registerQualifiedElement(this.namespaceUri, localName, elemType);
	}

	/**
	 * A missing constructor fails here, at registration time, not later during parsing. A null or
	 * empty localName stores the bare namespace key, which matches every element of that
	 * namespace. The key built here must equal the key createElement builds, so any change to one
	 * join has to be made in both.
	 */
	public void registerQualifiedElement(String namespaceUri, String localName, TypeInfoBase elemType) {
		ConstructorMember ctor = elemType.findConstructor(constructorSignatures);
		if (ctor == null) {
			throw new PptxException(StringUtils.format("Internal error: class {0} haven't required constructor.", elemType.getSimpleName()));
		}

		String key = namespaceUri;
		if (localName != null && localName.length() != 0)
			key = StringUtils.concat(key, StringUtils.joinWith('#', localName));
		factories.set_Item(key, ctor);
	}

	public void registerElements(String[] localNames, TypeInfoBase elemType) {
		registerQualifiedElements(namespaceUri, localNames, elemType);
	}

	public void registerQualifiedElements(String namespaceUri, String[] localNames, TypeInfoBase elemType) {
		for (String localName : localNames)
			registerQualifiedElement(namespaceUri, localName, elemType);
	}

	public XmlElement createElement(String qname, String localName, String namespaceUri, XmlDocument doc) {
		if (this.factories.size() > 0) {
			// Lookup order: namespace#localName, then namespace alone, then the catch-all entry.
			String key = StringUtils.joinWith(namespaceUri, '#', localName);
			int index = this.factories.indexOfKey(key);
			if (index < 0)
				index = this.factories.indexOfKey(namespaceUri);
			if (index < 0)
				index = this.factories.indexOfKey(StringUtils.EMPTY);
			if (index >= 0) {
				return (XmlElement) this.factories.getValues().get_Item(index).invoke(new Object[] { qname, localName, namespaceUri, doc });
			}
		}
		return new StyledElement(qname, localName, namespaceUri, doc);
	}
}
