package com.aspose.email;

import com.aspose.email.internal.b.NumberParser;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class ContactConverter
{

	protected Iterable<HeaderEntry> properties;
	private com.aspose.email.internal.ai.ContactEncoder codePage;

	// Writes the contact's name, address, phone, e-mail, professional, event and personal data as XML into a new memory stream.
	private Stream writeContact(MapiContact contact)
	{
		MemoryStream stream = null;
		{
			stream = new MemoryStream();
			com.aspose.email.internal.ai.XmlOutputWriter mapi =
				new com.aspose.email.internal.ai.XmlOutputWriter(stream,  com.aspose.email.internal.text.AsciiEncoder.getEncoding());
			try
			{
				mapi.setFormatting(1);
				mapi.writeStartDocument();

				mapi.writeStartElement("", ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }));
				mapi.writeAttributeString(ResourceStringDecoder.decode(new byte[] { }), "", null, ResourceStringDecoder.decode(new byte[] { }));
				mapi.writeAttributeString(ResourceStringDecoder.decode(new byte[] { }), "", null, ResourceStringDecoder.decode(new byte[] { }));
				mapi.writeAttributeString(ResourceStringDecoder.decode(new byte[] { }), "", null, ResourceStringDecoder.decode(new byte[] { }));
				mapi.writeAttributeString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), null, ResourceStringDecoder.decode(new byte[] { }));
				mapi.writeAttributeString(ResourceStringDecoder.decode(new byte[] { }), "", null, ResourceStringDecoder.decode(new byte[] { }));
				mapi.writeAttributeString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), null, ResourceStringDecoder.decode(new byte[] { }));
				mapi.writeAttributeString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), null, ResourceStringDecoder.decode(new byte[] { }));
				mapi.writeStartElement(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }));
				mapi.writeStartElement(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }));
				mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }));
				mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }));
				mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getSubject());
				if (contact.getNameInfo() != null)
				{
					mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getNameInfo().getGivenName());
					mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getNameInfo().getMiddleName());
					mapi.writeElementString("", ResourceStringDecoder.decode(new byte[] { }), contact.getNameInfo().getSurname());
					mapi.writeElementString("", ResourceStringDecoder.decode(new byte[] { }), contact.getNameInfo().getDisplayName());
					mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getNameInfo().getFileUnder());
					mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getNameInfo().getInitials());
					mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getNameInfo().getNickname());
					mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getNameInfo().getDisplayNamePrefix());
				}
				if (contact.getPhysicalAddresses() != null)
				{
					// 0 = no mailing address, 1 = home, 2 = work, 3 = other
					int physicalAddressIndex = 0;
					if (contact.getPhysicalAddresses().getHomeAddress() != null)
					{
						mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getPhysicalAddresses().getHomeAddress().getStreet());
						mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getPhysicalAddresses().getHomeAddress().getPostOfficeBox());
						mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getPhysicalAddresses().getHomeAddress().getCity());
						mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getPhysicalAddresses().getHomeAddress().getStateOrProvince());
						mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getPhysicalAddresses().getHomeAddress().getPostalCode());
						mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getPhysicalAddresses().getHomeAddress().getCountry());
						if (physicalAddressIndex == 0)
						{
							if (contact.getPhysicalAddresses().getHomeAddress().isMailingAddress())
							{
								physicalAddressIndex = 1;
							}
						}
					}

					if (contact.getPhysicalAddresses().getWorkAddress() != null)
					{
						mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getPhysicalAddresses().getWorkAddress().getStreet());
						mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getPhysicalAddresses().getWorkAddress().getPostOfficeBox());
						mapi.writeElementString("", ResourceStringDecoder.decode(new byte[] { }), contact.getPhysicalAddresses().getWorkAddress().getCity());
						mapi.writeElementString("", ResourceStringDecoder.decode(new byte[] { }), contact.getPhysicalAddresses().getWorkAddress().getStateOrProvince());
						mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getPhysicalAddresses().getWorkAddress().getPostalCode());
						mapi.writeElementString("", ResourceStringDecoder.decode(new byte[] { }), contact.getPhysicalAddresses().getWorkAddress().getCountry());
						if (physicalAddressIndex == 0)
						{
							if (contact.getPhysicalAddresses().getWorkAddress().isMailingAddress())
							{
								physicalAddressIndex = 2;
							}
						}
					}

					if (contact.getPhysicalAddresses().getOtherAddress() != null)
					{
						mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getPhysicalAddresses().getOtherAddress().getStreet());
						mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getPhysicalAddresses().getOtherAddress().getPostOfficeBox());
						mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getPhysicalAddresses().getOtherAddress().getCity());
						mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getPhysicalAddresses().getOtherAddress().getStateOrProvince());
						mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getPhysicalAddresses().getOtherAddress().getPostalCode());
						mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getPhysicalAddresses().getOtherAddress().getCountry());
						if (physicalAddressIndex == 0)
						{
							if (contact.getPhysicalAddresses().getOtherAddress().isMailingAddress())
								physicalAddressIndex = 3;
						}
					}

					mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), NumberParser.toString(physicalAddressIndex));
				}
				if (contact.getTelephones() != null)
				{
					mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getTelephones().getAssistantTelephoneNumber());
					mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getTelephones().getBusinessTelephoneNumber());
					mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getTelephones().getBusiness2TelephoneNumber());
					mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getTelephones().getHomeTelephoneNumber());
					mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getTelephones().getHome2TelephoneNumber());
					mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getTelephones().getOtherTelephoneNumber());
					mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getTelephones().getPagerTelephoneNumber());
					mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getTelephones().getMobileTelephoneNumber());
					mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getTelephones().getCarTelephoneNumber());
					mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getTelephones().getIsdnNumber());
					mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getTelephones().getTelexNumber());
					mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getTelephones().getTtyTddPhoneNumber());
					mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getTelephones().getCallbackTelephoneNumber());
				}
				if (contact.getElectronicAddresses() != null)
				{
					if (contact.getElectronicAddresses().getBusinessFax() != null)
					{
						mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getElectronicAddresses().getBusinessFax().getFaxNumber());
					}
					if (contact.getElectronicAddresses().getHomeFax() != null)
					{
						mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getElectronicAddresses().getHomeFax().getFaxNumber());
					}
					if (contact.getElectronicAddresses().getPrimaryFax() != null)
					{
						mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getElectronicAddresses().getPrimaryFax().getFaxNumber());
					}
					mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), "1");
					if (contact.getElectronicAddresses().getEmail1() != null)
					{
						mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getElectronicAddresses().getEmail1().getEmailAddress());
						mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getElectronicAddresses().getEmail1().getDisplayName());
					}
					if (contact.getElectronicAddresses().getEmail2() != null)
					{
						mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getElectronicAddresses().getEmail2().getEmailAddress());
						mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getElectronicAddresses().getEmail2().getDisplayName());
					}
					if (contact.getElectronicAddresses().getEmail3() != null)
					{
						mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getElectronicAddresses().getEmail3().getEmailAddress());
						mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getElectronicAddresses().getEmail3().getDisplayName());
					}
				}
				if (contact.getProfessionalInfo() != null)
				{
					mapi.writeElementString("", ResourceStringDecoder.decode(new byte[] { }), contact.getProfessionalInfo().getCompanyName());
					mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getProfessionalInfo().getDepartmentName());
					mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getProfessionalInfo().getTitle());
					mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getProfessionalInfo().getManagerName());
					mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getProfessionalInfo().getAssistant());
					mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getProfessionalInfo().getProfession());
				}
				if (contact.getEvents() != null)
				{
					mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }),  contact.getEvents().getBirthdayDateTime().toString(ResourceStringDecoder.decode(new byte[] { })));
					mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }),  contact.getEvents().getAnniversaryDateTime().toString(ResourceStringDecoder.decode(new byte[] { })));
				}
				if (contact.getPersonalInfo() != null)
				{
					mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getPersonalInfo().getSpouseName());
					mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getPersonalInfo().getPersonalHomePage());
					mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getPersonalInfo().getBusinessHomePage());
					mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getPersonalInfo().getHobbies());
					mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }),  EnumExtensions.toString(MapiContactGender.class, contact.getPersonalInfo().getGender()));
					mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getPersonalInfo().getCustomerId());
					mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getPersonalInfo().getAccount());
					mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getPersonalInfo().getFtpSite());
					mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getPersonalInfo().getLanguage());
					mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getPersonalInfo().getLocation());
					mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getPersonalInfo().getGovernmentIdNumber());
				}
				mapi.writeEndElement();
				mapi.writeEndElement();
				mapi.writeEndElement();
			}
			finally
			{
				if (mapi != null)
				{
					mapi.dispose();
				}
			}
		}
		return stream;
	}

}
