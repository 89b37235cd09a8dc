/*
 * Reads one contact element from an XmlReader into a ContactEntry that holds a name, an address
 * and an integer type. The static parse method reads nodes forward, picks the field from the child
 * element's position in a decoded name mapping, and stops at the node that matches CONTACT.
 * ContactList.parse calls it once for each contact element it meets.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.CategoryMapping;

final class ContactEntry
{
	private String name;
	private String address;
	private int type;

	/**
	 * The reader must not be null. Parsing always returns a new entry, and any field whose child
	 * element never appears keeps its default value.
	 */
	static ContactEntry parse(XmlReader reader)
	{
		ArgumentChecks.requireNonNull(reader, StringDecoder.decode(new byte[] {}));

		ContactEntry contact = new ContactEntry();
		for (Object propertyValue = null; ; )
		{
			reader.read();
			// Only nodes whose type code is 1 are matched against the child names; all other nodes
			// are skipped until the stop check below.
			if (reader.getNodeType() == 1)
			{
                // The mapping's position for the local name decides the field: 0 sets the name, 1
                // the address and 2 the type, and any other result leaves the entry unchanged.
                switch (descriptor.indexOf(reader.getLocalName()))
                {
                    case 0:
                        propertyValue = reader.readElementContentAs(String.class);
                        contact.setName((String)propertyValue);
                        break;
                    case 1:

                        propertyValue = reader.readElementContentAs(String.class);
                        contact.setAddress((String)propertyValue);
                        break;

                    case 2:
                        // The content is read as an Integer and unboxed by setType.
                        propertyValue = reader.readElementContentAs(Integer.class);
                        contact.setType((Integer)propertyValue);
                        break;

                    default:
                        break;

				}
			}

			// We should process all Contact element's subelements.
			if (reader.isNode(10, CONTACT))
			{
				break;
			}
		}

		return contact;
	}

	public final void setName(String value)
	{
		name = value;
	}

	public final void setAddress(String value)
	{
		address = value;
	}

	public final void setType(int value)
	{
		type = value;
	}

	private static final String CONTACT = StringDecoder.decode(new byte[] {});

	private static final CategoryMapping descriptor = new CategoryMapping(StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}));
}
