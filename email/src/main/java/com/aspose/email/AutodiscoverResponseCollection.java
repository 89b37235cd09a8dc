/*
 * Extends a response with a list of child responses built while parsing. parseResponse advances
 * the reader node by node until isNode(10, endElement) holds. Elements named by getItemElementName
 * go to parseItems, and other elements go to the base parser for the error code and message.
 * parseItems asks createItem for a new child per element named getChildElementName, lets it parse
 * up to its own closing node, and appends it. Subclasses supply the two names and the item
 * factory.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.collections.IEnumerable;
import com.aspose.email.system.collections.IEnumerator;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;

public abstract class AutodiscoverResponseCollection extends AutodiscoverResponse implements
		IGenericEnumerable {
	private final List items = new List();

	public final int getCount() {
		return items.size();
	}
	public final AutodiscoverResponse get_Item(int index) {
		return (AutodiscoverResponse) items.get_Item(index);
	}

	final List getItemList() {
		return this.items;
	}

	@Override
	void parseResponse( XmlReader reader, String endElement) {
		Checks.checkNotNull(reader, StringDecoder.decode(new byte[]{}));

		// Reads before testing, so the reader must be positioned on the response's opening element
		// when this is called.
		do {
			reader.read();
			if (reader.getNodeType() == 1) {
				boolean condition = StringHelper.areEqual(reader.getLocalName(),getItemElementName());
				if (condition) {
					this.parseItems(reader);
				} else {
					super.parseResponse(reader, endElement);
				}
			}
		} while (!reader.isNode(10, endElement));
	}

	/** Parses the items within the reader. */
	private void parseItems( XmlReader reader) {
		// An empty items element has no children and no separate closing node, so parsing stops
		// here.
		if (reader.isEmptyElement()) {
			return;
		}

		do {
			reader.read();
			boolean condition = reader.getNodeType() == 1 && StringHelper.areEqual(reader.getLocalName(),getChildElementName());
			if (condition) {
				AutodiscoverResponse item = this.createItem();
				item.parseResponse(reader, getChildElementName());

				this.getItemList().addItem(item);
			}
		} while (!reader.isNode(10, getItemElementName()));
	}
	abstract String getItemElementName();
	abstract String getChildElementName();
	abstract AutodiscoverResponse createItem();
	@Override
	public final IGenericEnumerator iterator() {
		return this.items.iterator();
	}
	public final IEnumerator iterator_() {
		return (ResponseCodeFormatter.castTo(items, IEnumerable.class)).iterator();
	}
	protected AutodiscoverResponseCollection() {
	}

}
