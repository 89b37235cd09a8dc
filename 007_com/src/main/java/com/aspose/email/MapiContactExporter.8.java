package com.aspose.email;

import com.aspose.email.internal.b.StringExtensions;

class MapiContactExporter
{
	protected Contact contact;
	/**
	 * Builds a contact from raw MAPI properties; every property set reads its own tags from one
	 * shared collection.
	 */
	private MapiContact FromPropertyCollection(Iterable props)
	{
		MapiPropertyCollection propsCol=CreatePropertyCollection(props);
		MapiContact outMapiContact=new MapiContact();
		outMapiContact.setNameInfo(new MapiContactNamePropertySet(propsCol));
		outMapiContact.setTelephones(new MapiContactTelephonePropertySet(propsCol));
		outMapiContact.setProfessionalInfo(new MapiContactProfessionalPropertySet(propsCol));
		outMapiContact.setPhysicalAddresses(new MapiContactPhysicalAddressPropertySet(propsCol));
		outMapiContact.setEvents(new MapiContactEventPropertySet(propsCol));
		outMapiContact.setPersonalInfo(new MapiContactPersonalInfoPropertySet(propsCol));

		outMapiContact.setsIMapiMessageItemMembers(MapiContact.messageClassName,StringExtensions.Empty,StringExtensions.Empty);

		//subject (0x0037001E)
		if(propsCol.get_Item(3604510L)!=null)
			outMapiContact.setSubject(propsCol.get_Item(3604510L).getString());
		//body (0x1000001E)
		if(propsCol.get_Item(268435486L)!=null)
			outMapiContact.setBody(propsCol.get_Item(268435486L).getString());
		//formatted name (0x6707001E)
		if(propsCol.containsKey(1728512030L))
			outMapiContact.setFormattedName(propsCol.get_Item(1728512030L).getString());

		return outMapiContact;
	}
	/**
	 * Phone, professional and email sets are created only when their source fields are non-empty,
	 * so absent details leave those sets unset rather than empty.
	 */
	private MapiContact FromContactDetails(ContactDetails cd)
	{
		MapiContact outMapiContact=new MapiContact();

		//name
		outMapiContact.setNameInfo(new MapiContactNamePropertySet(cd.getGivenName(),StringExtensions.Empty,cd.getSurname()));
		outMapiContact.getNameInfo().setDisplayName(cd.getDisplayName());
		outMapiContact.getNameInfo().setNickname(cd.getNickname());

		//default phone number
		if(!StringExtensions.isNullOrEmpty(cd.getBusinessTelephoneNumber()))
		{
			outMapiContact.setTelephones(new MapiContactTelephonePropertySet());
			outMapiContact.getTelephones().setBusinessTelephoneNumber(cd.getBusinessTelephoneNumber());
		}
		//professional info
		if(!StringExtensions.isNullOrEmpty(cd.getTitle())||!StringExtensions.isNullOrEmpty(cd.getCompanyName())
				||!StringExtensions.isNullOrEmpty(cd.getDepartmentName())||!StringExtensions.isNullOrEmpty(cd.getOfficeLocation()))
			outMapiContact.setProfessionalInfo(new MapiContactProfessionalPropertySet(cd.getTitle(),
																					 cd.getCompanyName(),
																					 cd.getDepartmentName(),
																					 cd.getOfficeLocation(),
																					 null,
																					 null,
																					 null));
		//electronic addresses
		if(!StringExtensions.isNullOrEmpty(cd.getEmailAddress()))
			outMapiContact.setElectronicAddresses(new MapiContactElectronicAddressPropertySet(cd.getEmailAddress()));

		outMapiContact.setsIMapiMessageItemMembers(MapiContact.messageClassName,StringExtensions.Empty,StringExtensions.Empty);
		return outMapiContact;
	}
}
