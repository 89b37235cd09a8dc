/*
 * Keeps a key, category, numeric code, label and detail. An entry is built either directly, with
 * category "0", or by read from an XML element. read takes key and category from attributes, then
 * fills code, label and detail from child elements whose names it finds in propertyMap.
 */
package com.aspose.email;

import com.aspose.email.internal.common.ApiMarker;
import com.aspose.email.internal.ky.DayNameTable;

@ApiMarker
final class NamedValueEntry 
{
	private String key;
	private String category;
	private String label, detail;
	private int code;
	private static final String ENTRY_ELEMENT = StringDecoder.decodeString(new byte[] {});

    private static final DayNameTable propertyMap =
    		new DayNameTable(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}));

	private NamedValueEntry() {
	}

	NamedValueEntry(int code, String label, String detail) 
	{
		this.category = "0";
		this.code = code;
		this.label = label;
		this.detail = detail;
	}

	static NamedValueEntry read(XmlReader reader) 
	{
		ArgumentGuard.requireNonNull(reader, StringDecoder.decodeString(new byte[] {}));
		final NamedValueEntry result = new NamedValueEntry();
		result.key = reader.getAttribute(StringConstants.KEY_ATTRIBUTE);
		result.category = reader.getAttribute("");

		// Reads node by node, and only nodes of type 1 are dispatched, by their position in
		// propertyMap. Position 0 sets code as an Integer, 1 the label and 2 the detail, and
		// unknown names are skipped with their content. The loop ends at the closing
		// ENTRY_ELEMENT.
		for (;;) 
		{
			reader.read();
			if (reader.getNodeType() == 1) {
				switch (propertyMap.indexOf(reader.getLocalName())) 
				{
                case 0:
					result.code = reader.readValue(Integer.class);
					break;
                case 1:
					result.label = reader.readString();
					break;
                case 2:
					result.detail = reader.readString();
					break;
                default:
					reader.skip();
					break;
				}
			}
			if (reader.isEndElement(0, ENTRY_ELEMENT)) {
				break;
			}
		}

		return result;
	}

	public final String getLabel() {
		return label;
	}

}
