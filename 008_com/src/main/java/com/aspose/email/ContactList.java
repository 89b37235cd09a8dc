package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

final class ContactList
{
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
				if (ProtocolConstants.CONTACT.equals(reader.getLocalName()))
				{
					ContactEntry contact = ContactEntry.parse(reader);
					if (contact != null)
					{
						contactList.getItems().addItem(contact);
					}
				}
			}

			// We should process all ContactList element's subelements.
			if (reader.isNode(10, ProtocolConstants.CONTACT_LIST))
			{
				break;
			}
		}

		return contactList;
	}

	public final List<ContactEntry> getItems()
	{
		return items;
	}
}
