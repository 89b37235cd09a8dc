/*
 * Collects ContactEntry objects from an XmlReader positioned within a contact list. Parsing reads
 * nodes forward, hands each child that matches CONTACT to ContactEntry.parse, and stops at the
 * node that matches CONTACT_LIST.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

final class ContactList
{
	private static final String CONTACT = StringDecoder.decode(new byte[] {});
	private static final String CONTACT_LIST = StringDecoder.decode(new byte[] {});
	private List<ContactEntry> items = new List<ContactEntry>();

	static ContactList parse(XmlReader reader)
	{
		ArgumentChecks.notNull(reader, StringDecoder.decode(new byte[] {}));

		ContactList contactList = new ContactList();
		for (Object propertyValue = null; ; )
		{
			reader.read();
			if (reader.getNodeType() == 1)
			{
				if (CONTACT.equals(reader.getLocalName()))
				{
					// ContactEntry.parse moves the reader on through the whole contact, so this
					// loop resumes after that contact's children.
					ContactEntry contact = ContactEntry.parse(reader);
					if (contact != null)
					{
						contactList.getItems().addItem(contact);
					}
				}
			}

			// We should process all ContactList element's subelements.
			if (reader.isNode(10, CONTACT_LIST))
			{
				break;
			}
		}

		return contactList;
	}

	/**
	 * Returns the list stored in the field, so items a caller adds end up in this ContactList.
	 */
	public final List<ContactEntry> getItems()
	{
		return items;
	}
}
