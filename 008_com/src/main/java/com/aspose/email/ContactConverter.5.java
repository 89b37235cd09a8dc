/*
 * Builds a Contact from a MapiContact by copying each group of its properties into the matching
 * Contact collection or setter. toContact starts with one empty Contact and fills it group by
 * group. Any group whose source object is null is skipped, and so is most single string values
 * that are null or empty. The order of the add calls sets the order of entries in each collection.
 * Helpers build each entry from a value and a category. The identity fields on getId() are copied
 * last, whether or not any group was present.
 */
package com.aspose.email;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;

class ContactConverter
{
	protected int mode;

	/**
	 * The contact argument must not be null, because its getters are called with no check,
	 * starting with getElectronicAddresses. The result is always a new Contact, even when every
	 * group is null; in that case only the identity fields are set.
	 */
	private Contact toContact(MapiContact contact)
	{
		Contact con = new Contact();

        // Parse E-mail addresses
		if (contact.getElectronicAddresses() != null)
		{
			// Each of the three slots is passed to addEmailAddress with its own category, without
			// a null check at this level.
			addEmailAddress(con.getEmailAddresses(), EmailAddressCategory.getEmail1(), contact.getElectronicAddresses().getEmail1());
			addEmailAddress(con.getEmailAddresses(), EmailAddressCategory.getEmail2(), contact.getElectronicAddresses().getEmail2());
			addEmailAddress(con.getEmailAddresses(), EmailAddressCategory.getEmail3(), contact.getElectronicAddresses().getEmail3());
		}

        // Parse postal addressses
		if (contact.getPhysicalAddresses() != null)
		{
			// Each postal address is added only when it is non-null. Home, work and other map to
			// the Home, Work and Custom categories, in that order.
			if (contact.getPhysicalAddresses().getHomeAddress() != null)
			{
				con.getPhysicalAddresses().add(createPostalAddress(contact.getPhysicalAddresses().getHomeAddress(), PostalAddressCategory.getHome()));
			}
			if (contact.getPhysicalAddresses().getWorkAddress() != null)
			{
				con.getPhysicalAddresses().add(createPostalAddress(contact.getPhysicalAddresses().getWorkAddress(), PostalAddressCategory.getWork()));
			}
			if (contact.getPhysicalAddresses().getOtherAddress() != null)
			{
				con.getPhysicalAddresses().add(createPostalAddress(contact.getPhysicalAddresses().getOtherAddress(), PostalAddressCategory.getCustom()));
			}
		}

        // Parse telphone numbers
		if (contact.getTelephones() != null)
		{
			if (!StringHelper.isNullOrEmpty(contact.getTelephones().getAssistantTelephoneNumber()))
			{
				con.getPhoneNumbers().add(createPhoneNumber(contact.getTelephones().getAssistantTelephoneNumber(), PhoneNumberCategory.getAssistant()));
			}
			// Business2 is added before Business, so the non-preferred work number comes first in
			// the list. The same pattern holds for Home2 and Home below: the secondary number gets
			// preference false and the main number true.
			if (!StringHelper.isNullOrEmpty(contact.getTelephones().getBusiness2TelephoneNumber()))
			{
				con.getPhoneNumbers().add(createPhoneNumberWithPreference(contact.getTelephones().getBusiness2TelephoneNumber(), PhoneNumberCategory.getWork(), false));
			}
			
			if (!StringHelper.isNullOrEmpty(contact.getTelephones().getBusinessTelephoneNumber()))
			{
				con.getPhoneNumbers().add(createPhoneNumberWithPreference(contact.getTelephones().getBusinessTelephoneNumber(), PhoneNumberCategory.getWork(), true));
			}
			
			if (!StringHelper.isNullOrEmpty(contact.getTelephones().getCallbackTelephoneNumber()))
			{
				con.getPhoneNumbers().add(createPhoneNumber(contact.getTelephones().getCallbackTelephoneNumber(), PhoneNumberCategory.getCallback()));
			}
			
			if (!StringHelper.isNullOrEmpty(contact.getTelephones().getCarTelephoneNumber()))
			{
				con.getPhoneNumbers().add(createPhoneNumber(contact.getTelephones().getCarTelephoneNumber(), PhoneNumberCategory.getCar()));
			}
			
			if (!StringHelper.isNullOrEmpty(contact.getTelephones().getCompanyMainTelephoneNumber()))
			{
				con.getPhoneNumbers().add(createPhoneNumber(contact.getTelephones().getCompanyMainTelephoneNumber(), PhoneNumberCategory.getCompany()));
			}
			
			if (!StringHelper.isNullOrEmpty(contact.getTelephones().getHome2TelephoneNumber()))
			{
				con.getPhoneNumbers().add(createPhoneNumberWithPreference(contact.getTelephones().getHome2TelephoneNumber(), PhoneNumberCategory.getHome(), false));
			}
			
			if (!StringHelper.isNullOrEmpty(contact.getTelephones().getHomeTelephoneNumber()))
			{
				con.getPhoneNumbers().add(createPhoneNumberWithPreference(contact.getTelephones().getHomeTelephoneNumber(), PhoneNumberCategory.getHome(), true));
			}
			
			if (!StringHelper.isNullOrEmpty(contact.getTelephones().getIsdnNumber()))
			{
				con.getPhoneNumbers().add(createPhoneNumber(contact.getTelephones().getIsdnNumber(), PhoneNumberCategory.getIsdn()));
			}
			
			if (!StringHelper.isNullOrEmpty(contact.getTelephones().getMobileTelephoneNumber()))
			{
				con.getPhoneNumbers().add(createPhoneNumber(contact.getTelephones().getMobileTelephoneNumber(), PhoneNumberCategory.getMobile()));
			}
			
			if (!StringHelper.isNullOrEmpty(contact.getTelephones().getOtherTelephoneNumber()))
			{
				con.getPhoneNumbers().add(createPhoneNumber(contact.getTelephones().getOtherTelephoneNumber(), PhoneNumberCategory.getCustom()));
			}
			
			if (!StringHelper.isNullOrEmpty(contact.getTelephones().getPrimaryTelephoneNumber()))
			{
				con.getPhoneNumbers().add(createPhoneNumber(contact.getTelephones().getPrimaryTelephoneNumber(), PhoneNumberCategory.getPrimary()));
			}
			
			if (!StringHelper.isNullOrEmpty(contact.getTelephones().getPagerTelephoneNumber()))
			{
				con.getPhoneNumbers().add(createPhoneNumber(contact.getTelephones().getPagerTelephoneNumber(), PhoneNumberCategory.getPager()));
			}
			if (!StringHelper.isNullOrEmpty(contact.getTelephones().getRadioTelephoneNumber()))
			{
				con.getPhoneNumbers().add(createPhoneNumber(contact.getTelephones().getRadioTelephoneNumber(), PhoneNumberCategory.getRadio()));
			}
			if (!StringHelper.isNullOrEmpty(contact.getTelephones().getTelexNumber()))
			{
				con.getPhoneNumbers().add(createPhoneNumber(contact.getTelephones().getTelexNumber(), PhoneNumberCategory.getTelex()));
			}
			if (!StringHelper.isNullOrEmpty(contact.getTelephones().getTtyTddPhoneNumber()))
			{
				con.getPhoneNumbers().add(createPhoneNumber(contact.getTelephones().getTtyTddPhoneNumber(), PhoneNumberCategory.getTtyTdd()));
			}
		}

        // Parse fax numbers
		if (contact.getElectronicAddresses() != null)
		{
			// A fax entry is created whenever its fax object is non-null. The number string itself
			// is not checked for empty here, unlike the telephone numbers above.
			if (contact.getElectronicAddresses().getBusinessFax() != null)
			{
				con.getPhoneNumbers().add(createPhoneNumber(contact.getElectronicAddresses().getBusinessFax().getFaxNumber(), PhoneNumberCategory.getWorkFax()));
			}
			if (contact.getElectronicAddresses().getHomeFax() != null)
			{
				con.getPhoneNumbers().add(createPhoneNumber(contact.getElectronicAddresses().getHomeFax().getFaxNumber(), PhoneNumberCategory.getHomeFax()));
			}
			if (contact.getElectronicAddresses().getPrimaryFax() != null)
			{
				con.getPhoneNumbers().add(createPhoneNumber(contact.getElectronicAddresses().getPrimaryFax().getFaxNumber(), PhoneNumberCategory.getFax()));
			}
		}

        // Parse web pages
		if (contact.getPersonalInfo() != null)
		{
			// Html is used only when the business home page is null or empty. One URL entry is added for
			// whichever is chosen, marked as preferred.
			if (!StringHelper.isNullOrEmpty(contact.getPersonalInfo().getBusinessHomePage()) || !StringHelper.isNullOrEmpty(contact.getPersonalInfo().getHtml()))
			{
				String busWebSite = contact.getPersonalInfo().getBusinessHomePage();
				if (StringHelper.isNullOrEmpty(busWebSite))
				{
					busWebSite = contact.getPersonalInfo().getHtml();
				}
				con.getUrls().add(createUrl(busWebSite, UrlCategory.getWork(), true));
			}
			if (!StringHelper.isNullOrEmpty(contact.getPersonalInfo().getPersonalHomePage()))
			{
				con.getUrls().add(createUrl(contact.getPersonalInfo().getPersonalHomePage(), UrlCategory.getHome(), true));
			}
			if (!StringHelper.isNullOrEmpty(contact.getPersonalInfo().getFtpSite()))
			{
				// Business, personal and FTP URLs are all flagged as preferred, so up to three
				// preferred URLs can coexist, each in a different category.
				con.getUrls().add(createUrl(contact.getPersonalInfo().getFtpSite(), UrlCategory.getFtp(), true));
			}
		}

        // Parse birthday and anniversary events
		if (contact.getEvents() != null)
		{
			// Only dates strictly later than DateTime.MinValue become events. An unset date equal
			// to MinValue adds nothing.
			if (DateTime.op_GreaterThan(contact.getEvents().getBirthdayInternal(), DateTime.MinValue))
			{
				// The Clone() result is passed rather than the getter's value directly.
				con.getEvents().add(createEvent(contact.getEvents().getBirthdayInternal().Clone(), EventCategory.getBirthday()));
			}
			if (DateTime.op_GreaterThan(contact.getEvents().getWeddingAnniversaryInternal(), DateTime.MinValue))
			{
				con.getEvents().add(createEvent(contact.getEvents().getWeddingAnniversaryInternal().Clone(), EventCategory.getAnniversary()));
			}
		}

        // Parse IM address
		if (contact.getPersonalInfo() != null)
		{
			if (!StringHelper.isNullOrEmpty(contact.getPersonalInfo().getInstantMessagingAddress()))
			{
				con.getInstantMessengers().add(createInstantMessenger(contact.getPersonalInfo().getInstantMessagingAddress(), InstantMessengerCategory.getCustom()));
			}
		}

        // Parse attachments
		if (contact.getAttachments() != null)
		{
			for (MapiAttachment attachment : contact.getAttachments())
			{
				// Attachments that are null, or whose binary data is null or zero-length, are
				// dropped. Only the rest go through toAttachment and are appended in their
				// original order.
				if (attachment != null && attachment.getBinaryData() != null && attachment.getBinaryData().length > 0)
				{
					Attachment att = toAttachment(attachment);
					con.getAttachments().addItem(att);
				}
			}
		}

        // Parse contact's photo
		if (contact.getPhoto() != null)
		{
			// When the photo object exists but has no data, the Contact still receives a
			// ContactPhoto. It carries this zero-length buffer and the source image format.
			byte[] imageBuffer = new byte[0];

			if (contact.getPhoto().getData() != null && contact.getPhoto().getData().length>0)
			{
				// The new buffer has exactly the source length, and copyTo fills it from index 0.
				imageBuffer = new byte[contact.getPhoto().getData().length];
				Array.boxing(contact.getPhoto().getData()).copyTo(Array.boxing(imageBuffer), 0);
			}

			ContactPhoto photo = new ContactPhoto(imageBuffer, contact.getPhoto().getPhotoImageFormat());
			con.setPhoto(photo);
		}

        // Parse company-related contact properties
		if (contact.getProfessionalInfo() != null)
		{
			// Assistant and manager come from the professional info, while spouse, referred-by and
			// children come from the personal info. All of them land in the same
			// associated-persons list in that order.
			if (!StringHelper.isNullOrEmpty(contact.getProfessionalInfo().getAssistant()))
			{
				con.getAssociatedPersons().add(createAssociatedPerson(contact.getProfessionalInfo().getAssistant(), AssociatedPersonCategory.getAssistant()));
			}
			
			if (!StringHelper.isNullOrEmpty(contact.getProfessionalInfo().getManagerName()))
			{
				con.getAssociatedPersons().add(createAssociatedPerson(contact.getProfessionalInfo().getManagerName(), AssociatedPersonCategory.getManager()));
			}
		}

        // Parse associated persons (spouse, referred by, children)
		if (contact.getPersonalInfo() != null)
		{
			if (!StringHelper.isNullOrEmpty(contact.getPersonalInfo().getSpouseName()))
			{
				con.getAssociatedPersons().add(createAssociatedPerson(contact.getPersonalInfo().getSpouseName(), AssociatedPersonCategory.getSpouse()));
			}
			
			if (!StringHelper.isNullOrEmpty(contact.getPersonalInfo().getReferredByName()))
			{
				con.getAssociatedPersons().add(createAssociatedPerson(contact.getPersonalInfo().getReferredByName(), AssociatedPersonCategory.getReferredBy()));
			}
			
			if (contact.getPersonalInfo().getChildren() != null)
			{
				// Unlike the spouse and referrer, each child string is added without a null or
				// empty check. Every element of the array becomes one Child entry.
				for (String child : contact.getPersonalInfo().getChildren())
				{
					con.getAssociatedPersons().add(createAssociatedPerson(child, AssociatedPersonCategory.getChild()));
				}
			}
		}

        // Parse other complex properties
		if (contact.getNameInfo() != null)
		{
			con.setDisplayName(contact.getNameInfo().getDisplayName());
			// Several targets take differently named sources: Prefix comes from DisplayNamePrefix,
			// Suffix from Generation, and FileAs from FileUnder.
			con.setPrefix(contact.getNameInfo().getDisplayNamePrefix());
			con.setGivenName(contact.getNameInfo().getGivenName());
			con.setMiddleName(contact.getNameInfo().getMiddleName());
			con.setSurname(contact.getNameInfo().getSurname());
			con.setInitials(contact.getNameInfo().getInitials());
			con.setSuffix(contact.getNameInfo().getGeneration());
			con.setNickname(contact.getNameInfo().getNickname());
			con.setFileAs(contact.getNameInfo().getFileUnder());
			// The mask widens the int to a long without sign extension. For example, a FileUnderID
			// of -1 becomes 4294967295L instead of -1L, and a non-negative id keeps its value.
			con.setFileAsMapping(contact.getNameInfo().getFileUnderID() & 0xffffffffL);
		}

		if (contact.getPersonalInfo() != null)
		{
			con.setComputerNetworkName(contact.getPersonalInfo().getComputerNetworkName());
			con.setFreeBusyLocation(contact.getPersonalInfo().getFreeBusyLocation());
			con.setGender(contact.getPersonalInfo().getGender());
			// The notes are copied as-is first. The switch below may then set the format, and for
			// code 2 it overwrites them.
			con.setNotes(contact.getPersonalInfo().getNotes());

			switch (contact.getPersonalInfo().getNotesFormatCode())
			{
				// Codes 0 and 1 map straight to notes format 0 and 1. Code 2 also yields format 1,
				// but replaces the notes with the output of TextCodec.decodeLegacy. Any other code
				// leaves the notes format untouched.
				case 0:
					con.setNotesFormat(0);
					break;
				case 1:
					con.setNotesFormat(1);
					break;
				case 2:
					con.setNotesFormat(1);
					con.setNotes(TextCodec.decodeLegacy(contact.getPersonalInfo().getNotes()));
					break;
				default:
					break;
			}
            
			
			con.setAccount(contact.getPersonalInfo().getAccount());
			con.setCustomerId(contact.getPersonalInfo().getCustomerId());
			con.setGovernmentIdNumber(contact.getPersonalInfo().getGovernmentIdNumber());
			con.setHobbies(contact.getPersonalInfo().getHobbies());
			con.setLanguage(contact.getPersonalInfo().getLanguage());
			con.setLocation(contact.getPersonalInfo().getLocation());
			con.setOrganizationalIdNumber(contact.getPersonalInfo().getOrganizationalIdNumber());

            // Process IM Address

			String imAddress = contact.getPersonalInfo().getInstantMessagingAddress();
			// A null address is turned into an empty string so that the check below treats null
			// and empty the same way.
			if(imAddress == null)
				imAddress = "";

			if (!StringHelper.isNullOrEmpty(imAddress))
			{
				// When the address is non-empty, this entry uses the ImAddress1 category and is
				// marked preferred. It is appended after the Custom-category entry added earlier
				// from the same address, so the list then holds two entries for it.
				InstantMessengerAddress imContact = new InstantMessengerAddress();
				imContact.setAddress(contact.getPersonalInfo().getInstantMessagingAddress());
				imContact.setPrefered(true);
				imContact.setCategory(InstantMessengerCategory.getImAddress1());
				con.getInstantMessengers().add(imContact);
			}

		}

		if (contact.getProfessionalInfo() != null)
		{
			// These setters run whenever the professional info exists, so null or empty source
			// values are copied through as they are.
			con.setCompanyName(contact.getProfessionalInfo().getCompanyName());
			con.setProfession(contact.getProfessionalInfo().getProfession());
			con.setJobTitle(contact.getProfessionalInfo().getTitle());
			con.setDepartmentName(contact.getProfessionalInfo().getDepartmentName());
			con.setOfficeLocation(contact.getProfessionalInfo().getOfficeLocation());
		}

        // Internal description properties

		con.getId().setNameText(contact.getNameText());
		// The name text, source URL and unique id are set on every conversion, outside any
		// null-group check.
		con.getId().setSourceUrl(contact.getSourceUrl());
		con.getId().setUniqueId(contact.getUniqueId());

		return con;
	}

	/**
	 * Every associated person built here is marked preferred, whatever its category. The name is
	 * stored without validation, so any empty-value filtering is up to the caller.
	 */
	private AssociatedPerson createAssociatedPerson(String name, AssociatedPersonCategory type)
	{
		AssociatedPerson aPerson = new AssociatedPerson();
		aPerson.setCategory(type);
		aPerson.setName(name);
		aPerson.setPrefered(true);
		return aPerson;
	}
}
