package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/** 
 Represents a list of contact records. 
*/
final class ContactList 
{
	private List<ContactRecord> privateContacts;
	
	ContactList()
	{
		setContacts(new List<ContactRecord>());
	}
	
	/** 
	 Gets the list of contacts. 
	*/
	List<ContactRecord> getContacts() 
	{
		return this.privateContacts;
	}
	
	private void setContacts(List<ContactRecord> value){
		this.privateContacts = value;
	}
	
	/** 
	 Reads contacts from the property reader. 
	 @param reader The property reader. 
	 @return The contact list that was read. 
	*/
	static ContactList readContacts(PropertyReader2 reader) 
	{
		ArgumentGuard.checkNotNull(reader, ResourceStringReader.getString(new byte[]{}));
		ContactList contactList = new ContactList();

		while (true) 
		{
			reader.read();
			switch (reader.getNodeType()) 
			{
				case (byte)1:

					if (StringConstants3.CONTACT_ELEMENT.equals(reader.getName())) 
					{

						ContactRecord contact = ContactRecord.readFrom(reader);
						contactList.getContacts().addItem(contact);
					}

					break;
			}

			if (reader.isEndElement(10, StringConstants3.CONTACTS_ELEMENT))
				break;
		}

		return contactList;
	}
}
