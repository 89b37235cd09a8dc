/*
 * Turns a Contact into MAPI contact property sets by overriding the copy hooks of MapiItemBuilder.
 * Each hook builds one property set from the contact and stores it on the inherited target. Phone
 * numbers, postal addresses, associated persons, URLs and messenger addresses are routed by the
 * position of their category value in one shared lookup table, so the table's order decides which
 * setter receives each entry. Attachments are rebuilt as MapiAttachment objects, with their
 * file-name encoding, media type and a header value carried over as extra properties.
 */
package com.aspose.email;

import com.aspose.email.internal.runtime.StringSwitchMap;
import com.aspose.email.internal.lang.LongHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.ByteEncoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.MemoryStream;

class ContactMapiConverter extends MapiItemBuilder
{

	public ContactMapiConverter(Contact contact)
	{
		// Every hook reads from contact without further checks, so a null contact is rejected
		// here.
		if (contact == null)
			throw new AsposeArgumentNullException("Parameter can not be null");
		
		this.contact = contact;
	}
	
	private Contact contact;
	
	/**
	 * The switch statements below use positions in this table as case labels, for example "Custom"
	 * is 4, "Home" 5, "Work" 15, "Spouse" 16 and "Profile" 20. Reordering or removing entries
	 * changes where data lands.
	 */
	private static final StringSwitchMap categories = new StringSwitchMap(
			"Assistant", "Callback", "", "Company", 
			"Custom", "Home", "", "Mobile", 
			"Pager", "Radio", "Telex", "", 
			"", "", "", "Work",
			"Spouse", "Child", "ReferredBy", "Ftp", 
			"Profile");
	
	@Override
	protected void copyName()
	{
		MapiContactNamePropertySet nameInfo = new MapiContactNamePropertySet();
		nameInfo.setDisplayName(contact.getDisplayName());
		nameInfo.setDisplayNamePrefix(contact.getPrefix());
		nameInfo.setGeneration(contact.getSuffix());				
		nameInfo.setFileUnder(contact.getFileAs());
		nameInfo.setGivenName(contact.getGivenName());
		nameInfo.setMiddleName(contact.getMiddleName());
		nameInfo.setSurname(contact.getSurname());
		nameInfo.setNickname(contact.getNickname());
		nameInfo.setInitials(contact.getInitials());
		
		// The one-element array carries tryParse's result back. Its return value is ignored, so
		// l[0] becomes FileUnderID whether or not parsing succeeded. A missing property is first
		// replaced by an empty string.
		long[] l = new long[] { 0 };
		
		String fileUnder = contact.getExtendedProperty("FileUnderID");
		if (fileUnder == null) fileUnder = "";
		
		LongHelper.tryParse(fileUnder, l);
				
		nameInfo.setFileUnderID(l[0]);
		target.setNameInfo(nameInfo);
	}
	
	@Override
	protected void copyTelephones()
	{
		// These counters send the first Home or business number to the primary slot and the second
		// to slot 2. A third and later entry is counted but not stored.
		int numHome = 0;
		int numBus = 0;
		MapiContactTelephonePropertySet info = new MapiContactTelephonePropertySet();
		
		for (PhoneNumber num : (Iterable<PhoneNumber>) contact.getPhoneNumbers())
		{	
			// A category whose table position has no case here is not copied. For single-slot
			// categories a later number overwrites an earlier one.
			switch (categories.indexOf(num.getCategory().getValue()))
			{
				case 0:
					info.setAssistantTelephoneNumber(num.getNumber());
					break;
					
				case 1:
					info.setCallbackTelephoneNumber(num.getNumber());
					break;
					
				case 2:
					info.setCarTelephoneNumber(num.getNumber());
					break;
					
				case 3:
					info.setCompanyMainTelephoneNumber(num.getNumber());
					break;
					
				case 4:
					// A preferred Custom number becomes the primary telephone, and any other
					// Custom number becomes the other telephone. The last of each kind wins.
					if(num.getPrefered())
						info.setPrimaryTelephoneNumber(num.getNumber());
					else 
						info.setOtherTelephoneNumber(num.getNumber());
					break;
					
				case 5:
					switch (numHome)
					{
						case 0:
							info.setHomeTelephoneNumber(num.getNumber());
							break;
						case 1:
							info.setHome2TelephoneNumber(num.getNumber());
							break;
					}
					numHome++;
					break;
					
				case 6:
					info.setIsdnNumber(num.getNumber());
					break;
					
				case 7:
					info.setMobileTelephoneNumber(num.getNumber());
					break;
					
				case 8:
					info.setPagerTelephoneNumber(num.getNumber());
					break;
					
				case 9:
					info.setRadioTelephoneNumber(num.getNumber());
					break;
					
				case 10:
					info.setTelexNumber(num.getNumber());
					break;
					
				case 11:
					info.setTtyTddPhoneNumber(num.getNumber());
					break;
					
				case 12:
					switch (numBus)
					{
						case 0:
							info.setBusinessTelephoneNumber(num.getNumber());
							break;
						case 1:
							info.setBusiness2TelephoneNumber(num.getNumber());
							break;
					}
					numBus++;
					break;	
			}
		}
		
		target.setTelephones(info);
	}

	@Override
	protected void copyProfessional()
	{
		MapiContactProfessionalPropertySet info = new MapiContactProfessionalPropertySet();
		
		info.setAssistant(contact.getAssociatedPersons().getAssistant());
		info.setManagerName(contact.getAssociatedPersons().getManager());
		info.setCompanyName(contact.getCompanyName());
		info.setProfession(contact.getProfession());
		info.setTitle(contact.getJobTitle());
		info.setDepartmentName(contact.getDepartmentName());
		// Office location has no dedicated Contact getter, so it comes from the extended property
		// of that name.
		info.setOfficeLocation(contact.getExtendedProperty("OfficeLocation"));
		
		target.setProfessionalInfo(info);	
	}

	@Override
	protected void copyElectronicAddresses()
	{
		MapiContactElectronicAddressPropertySet info = new MapiContactElectronicAddressPropertySet();
		
		// Only the first three email addresses fill Email1 to Email3 in iteration order. Any
		// further addresses are skipped.
		int n = 0;
		
		for (EmailAddress address : (Iterable<EmailAddress>) contact.getEmailAddresses())
		{
			switch (n)
			{
				case 0:
					info.getEmail1().setEmailAddress(address.getAddress());
					info.getEmail1().setDisplayName(address.getDisplayName());
					info.getEmail1().setAddressType(address.getRoutingType());
					break;
					
				case 1:
					info.getEmail2().setEmailAddress(address.getAddress());
					info.getEmail2().setDisplayName(address.getDisplayName());
					info.getEmail2().setAddressType(address.getRoutingType());
					break;
					
				case 2:
					info.getEmail3().setEmailAddress(address.getAddress());
					info.getEmail3().setDisplayName(address.getDisplayName());
					info.getEmail3().setAddressType(address.getRoutingType());
					break;
			}
			n++;
		}
		
		// Fax numbers come from the same phone list, at positions 12 to 14, and each is wrapped as
		// an electronic address. An entry at position 12 is also written as the business telephone
		// by copyTelephones.
		for (PhoneNumber num : (Iterable<PhoneNumber>) contact.getPhoneNumbers())
		{	
			switch (categories.indexOf(num.getCategory().getValue()))
			{
				case 12:
					info.setBusinessFax(MapiContactElectronicAddress.to_MapiContactElectronicAddress(num.getNumber()));
					break;
					
				case 13:
					info.setPrimaryFax(MapiContactElectronicAddress.to_MapiContactElectronicAddress(num.getNumber()));
					break;
					
				case 14:
					info.setHomeFax(MapiContactElectronicAddress.to_MapiContactElectronicAddress(num.getNumber()));
					break;
			}
		}
		
		target.setElectronicAddresses(info);
	}
	
	@Override
	protected void copyPhysicalAddresses()
	{
		MapiContactPhysicalAddressPropertySet info = new MapiContactPhysicalAddressPropertySet();
		
		// Custom, Home and Work addresses map to the other, home and work slots. If two addresses
		// share a category, the later one replaces the earlier.
		for (PostalAddress address : (Iterable<PostalAddress>) contact.getPhysicalAddresses())
		{
			switch (categories.indexOf(address.getCategory().getValue()))
			{
				case 4:
					info.setOtherAddress(convertPostalAddress(address));
					break;
				case 5:
					info.setHomeAddress(convertPostalAddress(address));
					break;
				case 15:
					info.setWorkAddress(convertPostalAddress(address));
					break;
			}
		}
		
		target.setPhysicalAddresses(info);
	}
	
	protected MapiContactPhysicalAddress convertPostalAddress(PostalAddress address)
	{
		// Builds a new MAPI address and fills it field by field from the postal address.
		MapiContactPhysicalAddress info = new MapiContactPhysicalAddress();
		info.setAddress(address.getAddress());
		info.setCity(address.getCity());
		info.setCountry(address.getCountry());
		info.setCountryCode(address.getCountryCode());
		info.setMailingAddress(address.isMailingAddress());
		info.setPostOfficeBox(address.getPostOfficeBox());
		info.setPostalCode(address.getPostalCode());
		info.setStateOrProvince(address.getStateOrProvince());
		info.setStreet(address.getStreet());
		return info;
	}

	@Override
	protected void copyEvents()
	{
		MapiContactEventPropertySet info = new MapiContactEventPropertySet();
		
		DateTime dt = contact.getEvents().getBirthdayDate();
		// A null date leaves that event unset. A non-null date is passed as a clone.
		if (dt != null)
			info.setBirthdayDate(dt.Clone());
		
		DateTime dt2 = contact.getEvents().getAnniversaryDate();
		if (dt2 != null)
			info.setAnniversaryDate(dt2.Clone());
		
		target.setEvents(info);
	}

	@Override
	protected void copyPersonalInfo()
	{
		MapiContactPersonalInfoPropertySet info = new MapiContactPersonalInfoPropertySet();
		
		// Children are collected because there can be several. Spouse and referred-by hold one
		// name each, so the last matching person wins.
		ArrayList list = new ArrayList();
		
		for (AssociatedPerson person : (Iterable<AssociatedPerson>) contact.getAssociatedPersons())
		{
			switch (categories.indexOf(person.getCategory().getValue()))
			{
				case 16:
					info.setSpouseName(person.getName());
					break;
				case 17:
					list.addItem(person.getName());
					break;
				case 18:
					info.setReferredByName(person.getName());
					break;
			}
		}
		
		// With no children, an empty array is stored rather than null.
		info.setChildren(list.size() == 0 ? new String[0] : (String[]) list.toArray(new String[0]));
		
		// Home, Work, Ftp and Profile URLs go to the personal page, business page, FTP site and
		// Html fields respectively.
		for (Url url : (Iterable<Url>) contact.getUrls())
		{
			switch (categories.indexOf(url.getCategory().getValue()))
			{
				case 5:
					info.setPersonalHomePage(url.getHref());
					break;
				case 15:
					info.setBusinessHomePage(url.getHref());
					break;
				case 19:
					info.setFtpSite(url.getHref());
					break;
				case 20:
					info.setHtml(url.getHref());
					break;
			}
		}
		
		for(InstantMessengerAddress addess : (Iterable<InstantMessengerAddress>) contact.getInstantMessengers())
		{
			switch (categories.indexOf(addess.getCategory().getValue()))
			{
				// Only a Custom messenger address is copied, and the last one wins.
				case 4:
					info.setInstantMessagingAddress(addess.getAddress());
					break;
			}
		}
		
		info.setNotes(contact.getNotes());
		
		// Notes format values 0 and 1 pass through unchanged. Any other value leaves the format
		// code unset.
		switch (contact.getNotesFormat())
		{
			case 0:
				info.setNotesFormatCode(0);
				break;
			case 1:
				info.setNotesFormatCode(1);
				break;
		}
		
		info.setAccount(contact.getAccount());
		info.setCustomerId(contact.getCustomerId());
		info.setGovernmentIdNumber(contact.getGovernmentIdNumber());
		info.setHobbies(contact.getHobbies());
		info.setLanguage(contact.getLanguage());
		info.setLocation(contact.getExtendedProperty("Location"));
		
		target.setPersonalInfo(info);
	}

	@Override
	protected void copyPhoto()
	{
		// Without a photo, the target's photo is left untouched.
		if (contact.getPhoto() == null) return;
		
		byte[] data = new byte[0];
		
		// Null or empty photo data yields an empty byte array. Otherwise the bytes are copied into
		// a new array of the same length.
		if (contact.getPhoto().getData() != null && contact.getPhoto().getData().length > 0)
		{
			data = new byte[contact.getPhoto().getData().length];
			Array.boxing(contact.getPhoto().getData()).copyTo(Array.boxing(data), 0);
		}
		
		target.setPhoto(new MapiContactPhoto(data, contact.getPhoto().getPhotoImageFormat()));
	}
	
	@Override
	protected void copyAttachments()
	{

		for (Attachment att : (Iterable<Attachment>) contact.getAttachments())
		{
			// The total attachment count is passed with every conversion. A null result is skipped
			// rather than added.
			MapiAttachment mapiAtt = convertAttachment(att, contact.getAttachments().size());
			if (mapiAtt != null)
				target.getAttachments().addMapiAttachment(mapiAtt);
		}
	}

	private MapiAttachment convertAttachment(Attachment attachment, int attachmentsCount)
	{
		byte[] data = new byte[0];
		// The attachment content is drained into memory to get its bytes.
		MemoryStream ms = new MemoryStream();
		attachment.copyStream(ms);
		data = ms.toArray();

		// Get the best string presentation for filename.
		int fileNameEncodingType = 0;
		int codePage = 0;
		ByteEncoding encSrc = attachment.getNameEncoding();
		if (encSrc == null) encSrc = ByteEncoding.getDefault();
		
		// Unicode names get encoding type 1 and code page 0. Default-encoded names get type 0 and
		// code page 0. Any other encoding gets type 0 plus that encoding's code page.
		if (StringHelper.areEqual(encSrc.getName(), ByteEncoding.getUnicode().getName()))
			fileNameEncodingType = 1;
		else if (!StringHelper.areEqual(encSrc.getName(), ByteEncoding.getDefault().getName()))
			codePage = encSrc.getCodePage();

		MapiAttachment att = new MapiAttachment(attachment.getName(), data,
				attachmentsCount, fileNameEncodingType, true, codePage);

		// Set MAPI content type
		if (attachment.getContentType() != null
				&& !StringHelper.isNullOrEmpty(attachment.getContentType()
						.getMediaType()))
		{
			// The media type is written in the same byte encoding as the file name, and the
			// property tag is chosen to match those bytes.
			if (fileNameEncodingType == 1)
			{
				byte[] buff = ByteEncoding.getUnicode().getBytes(
						attachment.getContentType().getMediaType());
				att.setProperty(new MapiProperty(923664415L, buff));
			}
			else
			{
				byte[] buff = ByteEncoding.getDefault().getBytes(
						attachment.getContentType().getMediaType());
				att.setProperty(new MapiProperty(923664414L, buff));
			}
		}

		// Header values that are null or empty, or empty after trimming, add no properties.
		String contentId = attachment.mimeEntity.getHeaders()
				.get_Item(KnownHeaderNames.get(5));
		if (!StringHelper.isNullOrEmpty(contentId))
		{
			contentId = StringHelper.trimEnd(StringHelper.trimStart(contentId, new char[]{}), new char[]{});
			if (contentId.length() > 0)
			{
				long propType = 0;
				ByteEncoding encoding = null;
				// The tag and the encoding are chosen together, so that the tag matches the bytes
				// passed in.
				if (fileNameEncodingType == 0)
				{
					propType = 923926558L;
					encoding = ByteEncoding.getDefault();
				}
				else
				{
					propType = 923926559L;
					encoding = ByteEncoding.getUnicode();
				}
				att.setProperty(new MapiProperty(propType, encoding.getBytes(contentId)));
				// The long property with value 4 is added only when that header value is present.
				att.setProperty(MapiProperty.createLong(924057603L, 4L));
			}
		}

		// Set for every attachment. For example, an index of 0 gives the value 4.
		att.setProperty(MapiProperty.createLong(236978179L, att.getIndex() + 4));

		return att;
	}

	@Override
	protected void copyBody()
	{
		// The body reuses the contact notes, the same text copyPersonalInfo stores as notes.
		target.setBody(contact.getNotes());
	}
}
