/*
 * Parses a field-list XML element into ContactFieldPair items. It reads forward until the closing
 * list element and hands each field element start to ContactFieldPair.parse, which consumes that
 * field.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

final class ContactFieldList {	
	
	
	private final List<ContactFieldPair> items = new List();
	static ContactFieldList parse(XmlReader reader)
	{
		Guard.requireNonNull(reader, EncodedStrings.decode(new byte[]{}));
		ContactFieldList list = new ContactFieldList();
		do
		{
			// The read comes before the check, so the node the reader is on when parse is entered
			// is never examined.
			reader.read();
			if (reader.getNodeType() == 1 && XmlNames.FIELD_ELEMENT.equals(reader.getName()))
				list.getItems().addItem( ContactFieldPair.parse(reader));
		}
		while (!reader.isEnd(10, XmlNames.FIELD_LIST_ELEMENT));
		return list;
	}
	
	final List<ContactFieldPair> getItems()
	{
		return items;
	}

}
