/*
 * Converts a MAPI contact into a Contact object. convertContact reads each optional group of the
 * source: electronic addresses, physical addresses, telephones, personal, professional and name
 * info, events, attachments and photo. It skips any group that is null and builds each list entry
 * through the small private factories below. The order of the add calls fixes the order of entries
 * in each Contact list, so reordering them changes output order. The factories keep no state and
 * build a fresh object on every call.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.io.MemoryStream;

// Builds a Contact from a MapiContact; the helpers below create its phone, address, URL, event,
// attachment and associated-person entries.
class ContactConverter
{
	/**
	 * Returns a new Contact and never modifies the source. Several groups are read more than once,
	 * for example personal info at three separate points. Telephone and URL entries are created
	 * only for non-null, non-empty strings, so a contact with just a mobile number yields one
	 * Mobile entry.
	 */
	private Contact convertContact(MapiContact mapiContact)
	{
		Contact contact = new Contact();
	
		// Each of the three email slots is handed to addElectronicAddress with its category
		// whatever its value, so any filtering of empty slots happens there.
		if (mapiContact.getElectronicAddresses() != null)
		{
			addElectronicAddress(contact.getEmailAddresses(), EmailAddressCategory.getEmail1(), mapiContact.getElectronicAddresses().getEmail1());
			addElectronicAddress(contact.getEmailAddresses(), EmailAddressCategory.getEmail2(), mapiContact.getElectronicAddresses().getEmail2());
			addElectronicAddress(contact.getEmailAddresses(), EmailAddressCategory.getEmail3(), mapiContact.getElectronicAddresses().getEmail3());
		}
	
		if (mapiContact.getPhysicalAddresses() != null)
		{
			// Home and work keep their own categories, while the "other" address is stored under
			// the Custom category; all three become preferred addresses through
			// createPostalAddress.
			if (mapiContact.getPhysicalAddresses().getHomeAddress() != null)
				contact.getPhysicalAddresses().add(createPostalAddress(mapiContact.getPhysicalAddresses().getHomeAddress(), PostalAddressCategory.getHome()));
			if (mapiContact.getPhysicalAddresses().getWorkAddress() != null)
				contact.getPhysicalAddresses().add(createPostalAddress(mapiContact.getPhysicalAddresses().getWorkAddress(), PostalAddressCategory.getWork()));
			if (mapiContact.getPhysicalAddresses().getOtherAddress() != null)
				contact.getPhysicalAddresses().add(createPostalAddress(mapiContact.getPhysicalAddresses().getOtherAddress(), PostalAddressCategory.getCustom()));
		}
	
		if (mapiContact.getTelephones() != null)
		{
			if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getAssistantTelephoneNumber()))
				contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getAssistantTelephoneNumber(), PhoneNumberCategory.getAssistant()));
			// The two work numbers share the Work category and are told apart only by the
			// preferred flag: Business2 is non-preferred, and the main business number is
			// preferred.
			if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getBusiness2TelephoneNumber()))
				contact.getPhoneNumbers().add(createPhoneNumberFlagged(mapiContact.getTelephones().getBusiness2TelephoneNumber(), PhoneNumberCategory.getWork(), false));
			if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getBusinessTelephoneNumber()))
				contact.getPhoneNumbers().add(createPhoneNumberFlagged(mapiContact.getTelephones().getBusinessTelephoneNumber(), PhoneNumberCategory.getWork(), true));
			if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getCallbackTelephoneNumber()))
				contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getCallbackTelephoneNumber(), PhoneNumberCategory.getCallback()));
			if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getCarTelephoneNumber()))
				contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getCarTelephoneNumber(), PhoneNumberCategory.getCar()));
			if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getCompanyMainTelephoneNumber()))
				contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getCompanyMainTelephoneNumber(), PhoneNumberCategory.getCompany()));
			// Home numbers follow the same scheme as work numbers, with Home2 non-preferred and
			// the main home number preferred.
			if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getHome2TelephoneNumber()))
				contact.getPhoneNumbers().add(createPhoneNumberFlagged(mapiContact.getTelephones().getHome2TelephoneNumber(), PhoneNumberCategory.getHome(), false));
			if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getHomeTelephoneNumber()))
				contact.getPhoneNumbers().add(createPhoneNumberFlagged(mapiContact.getTelephones().getHomeTelephoneNumber(), PhoneNumberCategory.getHome(), true));
			if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getIsdnNumber()))
				contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getIsdnNumber(), PhoneNumberCategory.getIsdn()));
			if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getMobileTelephoneNumber()))
				contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getMobileTelephoneNumber(), PhoneNumberCategory.getMobile()));
			// The "other" telephone number is mapped to the Custom category, matching how the
			// other postal address is treated.
			if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getOtherTelephoneNumber()))
				contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getOtherTelephoneNumber(), PhoneNumberCategory.getCustom()));
			if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getPrimaryTelephoneNumber()))
				contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getPrimaryTelephoneNumber(), PhoneNumberCategory.getPrimary()));
			if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getPagerTelephoneNumber()))
				contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getPagerTelephoneNumber(), PhoneNumberCategory.getPager()));
			if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getRadioTelephoneNumber()))
				contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getRadioTelephoneNumber(), PhoneNumberCategory.getRadio()));
			if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getTelexNumber()))
				contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getTelexNumber(), PhoneNumberCategory.getTelex()));
			if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getTtyTddPhoneNumber()))
				contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getTtyTddPhoneNumber(), PhoneNumberCategory.getTtyTdd()));
		}
		// Fax numbers come from the electronic-address group rather than the telephone group, and
		// are appended after all telephone entries. Business, home and primary fax map to WorkFax,
		// HomeFax and Fax; each is created only if its fax object is non-null.
		if (mapiContact.getElectronicAddresses() != null)
		{
			if (mapiContact.getElectronicAddresses().getBusinessFax() != null)
				contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getElectronicAddresses().getBusinessFax().getFaxNumber(), PhoneNumberCategory.getWorkFax()));
			if (mapiContact.getElectronicAddresses().getHomeFax() != null)
				contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getElectronicAddresses().getHomeFax().getFaxNumber(), PhoneNumberCategory.getHomeFax()));
			if (mapiContact.getElectronicAddresses().getPrimaryFax() != null)
				contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getElectronicAddresses().getPrimaryFax().getFaxNumber(), PhoneNumberCategory.getFax()));
		}
	
		if (mapiContact.getPersonalInfo() != null)
		{
			// At most one work URL is produced. The business home page wins, and the Html field is
			// the fallback; for example, an empty business page with Html "x" gives one preferred
			// Work URL with href "x".
			if (!StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo().getBusinessHomePage()) || !StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo().getHtml()))
			{
				String homePage = mapiContact.getPersonalInfo().getBusinessHomePage();
				if (StringHelper.isNullOrEmpty(homePage)) homePage = mapiContact.getPersonalInfo().getHtml();
				contact.getUrls().add(createUrl(homePage, UrlCategory.getWork(), true));
			}
			if (!StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo().getPersonalHomePage()))
				contact.getUrls().add(createUrl(mapiContact.getPersonalInfo().getPersonalHomePage(), UrlCategory.getHome(), true));
			if (!StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo().getFtpSite()))
				contact.getUrls().add(createUrl(mapiContact.getPersonalInfo().getFtpSite(), UrlCategory.getFtp(), true));
		}
	
		if (mapiContact.getEvents() != null)
		{
			// Only dates strictly after DateTime.MinValue become events, so MinValue acts as "no
			// date". The clone gives the event its own DateTime instead of the source's instance.
			if (DateTime.op_GreaterThan(mapiContact.getEvents().getBirthdayInternal(), DateTime.MinValue))
				contact.getEvents().add(createEvent(mapiContact.getEvents().getBirthdayInternal().Clone(), EventCategory.getBirthday()));
			if (DateTime.op_GreaterThan(mapiContact.getEvents().getAnniversaryInternal(), DateTime.MinValue))
				contact.getEvents().add(createEvent(mapiContact.getEvents().getAnniversaryInternal().Clone(), EventCategory.getAnniversary()));
		}
	
		
		// This creates a preferred entry in the Custom category from the instant-messaging
		// address.
		if (mapiContact.getPersonalInfo() != null && !StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo().getInstantMessagingAddress()))
			contact.getInstantMessengers().add(createInstantMessenger(mapiContact.getPersonalInfo().getInstantMessagingAddress(), InstantMessengerCategory.getCustom()));
	
		
		if (mapiContact.getAttachments() != null)
            for (MapiAttachment ma : mapiContact.getAttachments())
            {
                // Null list elements are skipped. Attachments whose binary data is null or
                // zero-length are dropped rather than added as empty attachments.
                if (ma ==null)
                    continue;

                if (ma.getBinaryData() != null && ma.getBinaryData().length > 0)
                {
                    Attachment a = createAttachment(ma);
                    contact.getAttachments().addItem(a);
                }
            }

		
		if (mapiContact.getPhoto() != null)
		{
			// A photo object with null or empty data still yields a ContactPhoto, carrying a
			// zero-length array and the source image format.
			byte[] photoData = new byte[0];
		
            if (mapiContact.getPhoto().getData() != null && mapiContact.getPhoto().getData().length > 0)
            {
                photoData = new byte[mapiContact.getPhoto().getData().length];
                // The bytes are copied into a new array starting at index 0, so the Contact's
                // photo does not share the source's data array.
                Array.boxing(mapiContact.getPhoto().getData()).copyTo(Array.boxing(photoData), 0);
            }
		
            contact.setPhoto(new ContactPhoto(photoData, mapiContact.getPhoto().getPhotoImageFormat()));
		}
	
		
		if (mapiContact.getProfessionalInfo() != null)
		{
			
			// The assistant and manager names become associated persons and are appended before
			// the spouse, referred-by and child entries added from personal info.
			if (!StringHelper.isNullOrEmpty(mapiContact.getProfessionalInfo().getAssistant()))
				contact.getAssociatedPersons().add(createAssociatedPerson(mapiContact.getProfessionalInfo().getAssistant(), AssociatedPersonCategory.getAssistant()));
		
			
			if (!StringHelper.isNullOrEmpty(mapiContact.getProfessionalInfo().getManagerName()))
				contact.getAssociatedPersons().add(createAssociatedPerson(mapiContact.getProfessionalInfo().getManagerName(), AssociatedPersonCategory.getManager()));
		}
	
		if (mapiContact.getPersonalInfo() != null)
		{
			
			if (!StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo().getSpouseName()))
				contact.getAssociatedPersons().add(createAssociatedPerson(mapiContact.getPersonalInfo().getSpouseName(), AssociatedPersonCategory.getSpouse()));
		
			if (!StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo().getReferredByName()))
				contact.getAssociatedPersons().add(createAssociatedPerson(mapiContact.getPersonalInfo().getReferredByName(), AssociatedPersonCategory.getReferredBy()));
		
			// Each string in the children collection becomes a Child entry as given, with no
			// emptiness check, in the collection's own order.
			if (mapiContact.getPersonalInfo().getChildren() != null)
				for (String ch : mapiContact.getPersonalInfo().getChildren())
					contact.getAssociatedPersons().add(createAssociatedPerson(ch, AssociatedPersonCategory.getChild()));
		}
		
		if (mapiContact.getNameInfo() != null)
		{
			// The name fields are copied as they are, including nulls, so they overwrite whatever
			// the new Contact held. The MAPI generation value becomes the suffix.
			contact.setDisplayName(mapiContact.getNameInfo().getDisplayName());
			contact.setPrefix(mapiContact.getNameInfo().getDisplayNamePrefix());
			contact.setGivenName(mapiContact.getNameInfo().getGivenName());
			contact.setMiddleName(mapiContact.getNameInfo().getMiddleName());
			contact.setSurname(mapiContact.getNameInfo().getSurname());
			contact.setInitials(mapiContact.getNameInfo().getInitials());
			contact.setSuffix(mapiContact.getNameInfo().getGeneration());
			contact.setNickname(mapiContact.getNameInfo().getNickname());

			
			// FileUnder becomes FileAs, and the ID below becomes the FileAs mapping; for example,
			// an ID of -1 becomes 4294967295.
			contact.setFileAs(mapiContact.getNameInfo().getFileUnder());
			// the file-under id is taken as an unsigned 32-bit value
			contact.setFileAsMapping(mapiContact.getNameInfo().getFileUnderID() & 0x00000000FFFFFFFFL);
		}
	
		if (mapiContact.getPersonalInfo() != null)
		{
			contact.setComputerNetworkName(mapiContact.getPersonalInfo().getComputerNetworkName());
			contact.setFreeBusyLocation(mapiContact.getPersonalInfo().getFreeBusyLocation());
			contact.setGender(mapiContact.getPersonalInfo().getGender());
			// Raw notes are stored first, and the switch below may replace them. An encoding value
			// outside 0, 1 and 2 keeps the raw notes and leaves the notes format at the Contact's
			// default.
			contact.setNotes(mapiContact.getPersonalInfo().getNotes());
			
            // maps the MAPI notes encoding to the contact's notes format; encoded notes are decoded first
            switch (mapiContact.getPersonalInfo().getNotesEncoding())
            {
                // Encoding 0 becomes notes format 0, and the text is kept unchanged.
                case 0:
                    contact.setNotesFormat(0);
                    break;
                // Encoding 1 becomes notes format 1, again without touching the text.
                case 1:
                    contact.setNotesFormat(1);
                    break;
                // Encoding 2 also becomes format 1, but the notes set above are replaced by
                // TextCodec.decodeDefault applied to the source notes.
                case 2:
                    contact.setNotesFormat(1);
                    contact.setNotes(TextCodec.decodeDefault(mapiContact.getPersonalInfo().getNotes()));
                    break;
            }
            contact.setAccount(mapiContact.getPersonalInfo().getAccount());
            contact.setCustomerId(mapiContact.getPersonalInfo().getCustomerId());
            contact.setGovernmentIdNumber(mapiContact.getPersonalInfo().getGovernmentIdNumber());
            contact.setHobbies(mapiContact.getPersonalInfo().getHobbies());
            contact.setLanguage(mapiContact.getPersonalInfo().getLanguage());
            contact.setLocation(mapiContact.getPersonalInfo().getLocation());
            contact.setOrganizationalIdNumber(mapiContact.getPersonalInfo().getOrganizationalIdNumber());
    
            // instant messaging addresses
    		String imAddress = mapiContact.getPersonalInfo().getInstantMessagingAddress() == null ? "" : mapiContact.getPersonalInfo().getInstantMessagingAddress();
    		// A null address was turned into "" above, so a null or empty address both skip this
    		// block. Otherwise a preferred entry in category ImAddress1 is appended after the
    		// Custom one created earlier.
    		if (!StringHelper.isNullOrEmpty(imAddress))
    		{
    			InstantMessengerAddress ima = new InstantMessengerAddress();
    			ima.setAddress(mapiContact.getPersonalInfo().getInstantMessagingAddress());
    			ima.setPrefered(true);
    			ima.setCategory(InstantMessengerCategory.getImAddress1());
    			contact.getInstantMessengers().add(ima);
            }
        }
        // professional info
    	if (mapiContact.getProfessionalInfo() != null)
    	{
            // The title is stored as the job title; the other professional fields map one to one.
            contact.setCompanyName(mapiContact.getProfessionalInfo().getCompanyName());
            contact.setProfession(mapiContact.getProfessionalInfo().getProfession());
            contact.setJobTitle(mapiContact.getProfessionalInfo().getTitle());
            contact.setDepartmentName(mapiContact.getProfessionalInfo().getDepartmentName());
            contact.setOfficeLocation(mapiContact.getProfessionalInfo().getOfficeLocation());
    	}
    
    	// The identifiers are copied last and unconditionally, so even a source with every group
    	// null gives a Contact carrying its item ID, store ID and change key.
    	contact.getId().setItemId(mapiContact.getItemId());
    	contact.getId().setStoreId(mapiContact.getStoreId());
    	contact.getId().setChangeKey(mapiContact.getChangeKey());
        
		return contact;
	}
	
	
	/**
	 * Always marks the person as preferred; the caller chooses the category, and the name is
	 * stored as given.
	 */
	private AssociatedPerson createAssociatedPerson(String name, AssociatedPersonCategory category)
	{
		AssociatedPerson person = new AssociatedPerson();
		person.setCategory(category);
		person.setName(name);
		person.setPrefered(true);
	
		return person;
	}
	private Attachment createAttachment(MapiAttachment attach)
	{
		// Wraps the source bytes in a MemoryStream and uses the long file name as the attachment's
		// name. Callers pass only attachments with non-empty data.
		MemoryStream ms = new MemoryStream(attach.getBinaryData());
		return new Attachment(ms, attach.getLongFileName());
	}
	
	private InstantMessengerAddress createInstantMessenger(String address, InstantMessengerCategory category)
	{
		InstantMessengerAddress ima = new InstantMessengerAddress();
		ima.setCategory(category);
		ima.setAddress(address);
		ima.setPrefered(true);
	
		return ima;
	}
	
	/**
	 * Clones the date again, so the event never shares a DateTime instance with its caller.
	 */
	private CustomerEvent createEvent(DateTime date, EventCategory category)
	{
		CustomerEvent ev = new CustomerEvent();
		ev.setDateInternal(date.Clone());
		ev.setCategory(category);
	
		return ev;
	}
	
	/**
	 * Every call in convertContact passes true for the preferred flag, so every URL produced is
	 * marked preferred.
	 */
	private Url createUrl(String href, UrlCategory category, boolean prefered)
	{
		Url url = new Url();
		url.setHref(href);
		url.setCategory(category);
		url.setPrefered(prefered);
	
		return url;
	}
	
	/**
	 * A shortcut that creates a preferred phone number; it is used for every category that has
	 * only one source field.
	 */
	private PhoneNumber createPhoneNumber(String number, PhoneNumberCategory category)
	{
		return createPhoneNumberFlagged(number, category, true);
	}
	/**
	 * The only place where a phone number's preferred flag can be false, which the work and home
	 * secondary numbers use.
	 */
	private PhoneNumber createPhoneNumberFlagged(String number, PhoneNumberCategory category, boolean prefered)
	{
		PhoneNumber pn = new PhoneNumber();
		pn.setCategory(category);
		pn.setNumber(number);
		pn.setPrefered(prefered);
	
		return pn;
	}
	
	/**
	 * Copies each address field and the mailing-address flag from the source, then applies the
	 * caller's category and always marks the address as preferred.
	 */
	private PostalAddress createPostalAddress(MapiContactPhysicalAddress mapiAddr, PostalAddressCategory category)
	{
		PostalAddress adr = new PostalAddress();
		adr.setAddress(mapiAddr.getAddress());
		adr.setCity(mapiAddr.getCity());
		adr.setCountry(mapiAddr.getCountry());
		adr.setCountryCode(mapiAddr.getCountryCode());
		adr.setPostOfficeBox(mapiAddr.getPostOfficeBox());
		adr.setPostalCode(mapiAddr.getPostalCode());
		adr.setStateOrProvince(mapiAddr.getStateOrProvince());
		adr.setStreet(mapiAddr.getStreet());
        adr.setMailingAddress(mapiAddr.isMailingAddress());
		adr.setCategory(category);
		adr.setPrefered(true);
	
		return adr;
	}
	protected int index;
}
