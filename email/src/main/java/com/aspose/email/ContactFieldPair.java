/*
 * Holds one name and value pair read from a field XML element. parse reads child elements until
 * the end of the field and maps each element name through TYPE_MAP. Index 0 sets the name, index 1
 * sets the value, and any other name is ignored.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.CategoryMapper;

final class ContactFieldPair {

	private ContactFieldPair(){
		
	}

	ContactFieldPair(String name, String value) {

		this.name = name;
		this.value = value;
	}
	
	static ContactFieldPair parse(XmlReader reader)
	{
		Guard.requireNonNull(reader, EncodedStrings.decode(new byte[]{}));
		ContactFieldPair pair = new ContactFieldPair();
		do
		{
			reader.read();
			if (reader.getNodeType() == 1)
				switch (TYPE_MAP.getIndex(reader.getName()))
				{
				case 0:
					// A repeated child element overwrites the earlier text, and a missing one
					// leaves its field null.
					pair.setName(reader.readValue(String.class));
					break;
				case 1:
					pair.setValue(reader.readValue(String.class));
					break;
				}
		}
		while (!reader.isEnd(10, XmlNames.FIELD_ELEMENT));
		return pair;
	}
	
	
	
	private String name;
	final void setName(String value) {
		name = value;
	}
	private String value;
	final void setValue(String value1) {
		value = value1;
	}
	private static final CategoryMapper TYPE_MAP = new CategoryMapper(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
}
