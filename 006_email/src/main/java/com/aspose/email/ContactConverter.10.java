/*
 * Builds a MapiContact from one of two inputs: a property set, which is turned into a
 * MapiPropertyCollection that every contact property-set constructor reads, or a
 * ContactDataSource, whose fields are copied one by one. Both paths end by setting the contact
 * message class, with empty strings for the other two item members.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/**
 * <p>Helper class to use MAPI PropertyCollection to convert between format and MapiContact.</p>
 */
class ContactConverter 
{
	protected Iterable items;
		
	protected  Contact contact;
	
	/**
	 * Name, telephone, professional, address, event and personal data all come from the same
	 * converted collection.
	 */
	private MapiContact fromPropertyCollection(Iterable p_PropertySet)
	{
		MapiPropertyCollection propetyCollection = toMapiProperties(p_PropertySet);
		// Create contact
		MapiContact contact = new MapiContact();
				
		contact.setNameInfo(new MapiContactNamePropertySet(propetyCollection));		
		contact.setTelephones(new MapiContactTelephonePropertySet(propetyCollection));		
		contact.setProfessionalInfo(new MapiContactProfessionalPropertySet(propetyCollection));		
		contact.setPhysicalAddresses(new MapiContactPhysicalAddressPropertySet(propetyCollection));		
		contact.setEvents(new MapiContactEventPropertySet(propetyCollection));		
		contact.setPersonalInfo(new MapiContactPersonalInfoPropertySet(propetyCollection));		
		contact.setsIMapiMessageItemMembers(MapiContact.CONTACT_MESSAGE_CLASS,  StringHelper.EMPTY,  StringHelper.EMPTY);

		// Subject, body and revision are copied only when their property tags are present in the
		// collection; otherwise the contact keeps its defaults.
		if (propetyCollection.get_Item(3604510L) != null)
		{
			contact.setSubject(propetyCollection.get_Item(3604510L).getString());
		}
		if (propetyCollection.get_Item(268435486L) != null)
		{
			contact.setBody(propetyCollection.get_Item(268435486L).getString());
		}
		if (propetyCollection.containsKey(1728512030L))
		{
			contact.setRevision(propetyCollection.get_Item(1728512030L).getString());
		}

		return contact;
	}	
	
	/**
	 * The middle name is passed as empty, and the display name and nickname are set even when they
	 * are null or empty.
	 */
	private MapiContact fromContactDataSource(ContactDataSource p_ContactInfo)
	{
		// Create contact
		MapiContact contact = new MapiContact();
		
		// Fill name info
		contact.setNameInfo(new MapiContactNamePropertySet(p_ContactInfo.getGivenName(), StringHelper.EMPTY, p_ContactInfo.getSurname()));
		contact.getNameInfo().setDisplayName(p_ContactInfo.getDisplayName());
		contact.getNameInfo().setNickname(p_ContactInfo.getNickname());
			
		// Fill telephone info
		if (!StringHelper.isNullOrEmpty(p_ContactInfo.getBusinessTelephone()))
		{
			// A telephone set is created only when a business number exists.
			contact.setTelephones(new MapiContactTelephonePropertySet());
			contact.getTelephones().setBusinessTelephoneNumber(p_ContactInfo.getBusinessTelephone());
		}
			
		// Fill professional info
		if (!StringHelper.isNullOrEmpty(p_ContactInfo.getTitle()) || !StringHelper.isNullOrEmpty(p_ContactInfo.getCompanyName()) 
			|| !StringHelper.isNullOrEmpty(p_ContactInfo.getDepartmentName()) ||  !StringHelper.isNullOrEmpty(p_ContactInfo.getOfficeLocation()))
		{
			// This set is built when any of the four fields is non-empty; the last three
			// constructor arguments are null.
			contact.setProfessionalInfo(new MapiContactProfessionalPropertySet(p_ContactInfo.getTitle(), p_ContactInfo.getCompanyName(), 
				p_ContactInfo.getDepartmentName(), p_ContactInfo.getOfficeLocation(),null, null, null));
		}
		
		// Fill email address info
		if (!StringHelper.isNullOrEmpty(p_ContactInfo.getEmailAddress()))
		{
			// The electronic address set holds only the single email address.
			contact.setElectronicAddresses(new MapiContactElectronicAddressPropertySet(p_ContactInfo.getEmailAddress()));
		}
		
		// Fill misc info
		contact.setsIMapiMessageItemMembers(MapiContact.CONTACT_MESSAGE_CLASS, StringHelper.EMPTY, StringHelper.EMPTY);

		return contact;
	}
}
