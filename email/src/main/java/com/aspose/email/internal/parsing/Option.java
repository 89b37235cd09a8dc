/*
 * Parses one element into an Option. It keeps the value of one accepted attribute in name and
 * reports every other attribute. The element's content is read as markup, and its child nodes are
 * stored in order as items. Through bRef[0] it tells the caller whether the reader stopped on node
 * type 1 or 15 after reading that content.
 */
package com.aspose.email.internal.parsing;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.internal.xml.XmlNode;

public class Option extends Node3 {
	/**
	 * Empty for an empty element. It stays null when the read content has no first child.
	 */
	private XmlNode[] items;

	public XmlNode[] getItems() {
		return items;
	}

	public void setItems(XmlNode[] value) {
		items = value;
	}

	private String name;

	static Option parse(com.aspose.email.internal.parsing.TokenReader reader,
									ParseContext context, boolean[] bRef) {
		// Cleared first, so every path that does not reach the final check leaves it false,
		// including the null return.
		bRef[0] = false;

		Option option = new Option();

		reader.moveToElement();

		if (Strings.decode("")
				.equals(reader.getNamespaceUri()) && Strings.decode("").equals(reader.getLocalName())) {
			option.setLineNumber(reader.getLineNumber());
			option.setLinePosition(reader.getLinePosition());
			option.setSourceUri(reader.getBaseUri());

			while (reader.moveToNextAttribute()) {
				// Only one attribute name is accepted; all others are reported and parsing
				// continues.
				if (Strings.decode("").equals(reader.getName())) {
					option.name = reader.getValue();
				} else {
					reportError(context, StringUtils.concat(new String[]{reader.getName(),
							Strings.decode("")}), null);
				}
			}

			reader.moveToElement();

			if (reader.isEmptyElement()) {
				// An empty element gets an empty array rather than null.
				option.setItems(new XmlNode[]{});
				return option;
			}

			// Read the element content as markup and keep its child nodes.
			XmlDocument document = new XmlDocument();
			document.appendChild(document.readNode(reader.readNode()));

			XmlNode root = document.getFirstChild();

			// With no root node, items stays null and the method still returns the option.
			if ((root != null) && (root.getChildNodes() != null)) {
				// Sized to the child count and filled in the same order, e.g. three children give
				// items[0..2].
				option.setItems(new XmlNode[root.getChildNodes().getCount()]);

				for (int i = 0; i < root.getChildNodes().getCount(); i++) {
					option.getItems()[i] = root.getChildNodes().get(i);
				}
			}

			// After reading the content, the reader's current node type decides the flag; any type
			// other than 1 or 15 leaves it false.
			if ((reader.getNodeType() == 1) || (reader.getNodeType() == 15)) {
				bRef[0] = true;
			}
		} else {
			// A wrong element is reported and skipped whole; the method returns null with bRef[0]
			// false.
			reportError(context, StringUtils.concat(new String[]{Strings.decode(""),
					reader.getName()}), null);
			reader.skip();
			return null;
		}

		return option;
	}
}
