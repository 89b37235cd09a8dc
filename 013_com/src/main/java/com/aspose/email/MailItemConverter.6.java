package com.aspose.email;

import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.ah.XmlTextWriter;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class MailItemConverter
{
	protected Iterable<PropertyRecord3> items;
	protected MapiProperties contactEntry = null;

	private Stream SerializeContact(MapiContact value)
	{
		MemoryStream m = new MemoryStream();
		XmlTextWriter serializer = new XmlTextWriter(m, Encodings.getDefaultEncoding());
		try
		{
			serializer.setFormatting(1);

			serializer.writeStartDocument();

			serializer.writeStartElement("", Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}));

			serializer.writeAttributeString(Runtime.decode(new byte[]{}), "", null, Runtime.decode(new byte[]{}));
			serializer.writeAttributeString(Runtime.decode(new byte[]{}), "", null, Runtime.decode(new byte[]{}));
			serializer.writeAttributeString(Runtime.decode(new byte[]{}), "", null, Runtime.decode(new byte[]{}));
			serializer.writeAttributeString(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), null, Runtime.decode(new byte[]{}));
			serializer.writeAttributeString(Runtime.decode(new byte[]{}), "", null, Runtime.decode(new byte[]{}));
			serializer.writeAttributeString(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), null, Runtime.decode(new byte[]{}));
			serializer.writeAttributeString(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), null, Runtime.decode(new byte[]{}));

			serializer.writeAttribute(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}));
			serializer.writeAttribute(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}));

			serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}));
			serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}));
			serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getSubject());

			// Naming info
			if (value.getNameInfo() != null)
			{
				serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getNameInfo().getGivenName());
				serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getNameInfo().getMiddleName());
				serializer.writeElement("", Runtime.decode(new byte[]{}), value.getNameInfo().getSurname());
				serializer.writeElement("", Runtime.decode(new byte[]{}), value.getNameInfo().getDisplayName());
				serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getNameInfo().getFileUnder());
				serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getNameInfo().getInitials());
				serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getNameInfo().getNickname());
				serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getNameInfo().getDisplayNamePrefix());
			}

			// Physical Address
			if (value.getPhysicalAddresses() != null)
			{
				// 1, 2 or 3 for the first of the home, work and other addresses that is the mailing address
				int mailAddress = 0;

				// Home Information
				if (value.getPhysicalAddresses().getHomeAddress() != null)
				{
					serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getPhysicalAddresses().getHomeAddress().getStreet());
					serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getPhysicalAddresses().getHomeAddress().getPostOfficeBox());
					serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getPhysicalAddresses().getHomeAddress().getCity());
					serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getPhysicalAddresses().getHomeAddress().getStateOrProvince());
					serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getPhysicalAddresses().getHomeAddress().getPostalCode());
					serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getPhysicalAddresses().getHomeAddress().getCountry());
					if (mailAddress == 0 && value.getPhysicalAddresses().getHomeAddress().isMailingAddress())
					{
						mailAddress = 1;
					}
				}

				// Business Information
				if (value.getPhysicalAddresses().getWorkAddress() != null)
				{
					serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getPhysicalAddresses().getWorkAddress().getStreet());
					serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getPhysicalAddresses().getWorkAddress().getPostOfficeBox());
					serializer.writeElement("", Runtime.decode(new byte[]{}), value.getPhysicalAddresses().getWorkAddress().getCity());
					serializer.writeElement("", Runtime.decode(new byte[]{}), value.getPhysicalAddresses().getWorkAddress().getStateOrProvince());
					serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getPhysicalAddresses().getWorkAddress().getPostalCode());
					serializer.writeElement("", Runtime.decode(new byte[]{}), value.getPhysicalAddresses().getWorkAddress().getCountry());
					if (mailAddress == 0 && value.getPhysicalAddresses().getWorkAddress().isMailingAddress())
					{
						mailAddress = 2;
					}
				}

				// Other Information
				if (value.getPhysicalAddresses().getOtherAddress() != null)
				{
					serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getPhysicalAddresses().getOtherAddress().getStreet());
					serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getPhysicalAddresses().getOtherAddress().getPostOfficeBox());
					serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getPhysicalAddresses().getOtherAddress().getCity());
					serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getPhysicalAddresses().getOtherAddress().getStateOrProvince());
					serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getPhysicalAddresses().getOtherAddress().getPostalCode());
					serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getPhysicalAddresses().getOtherAddress().getCountry());
					if (mailAddress == 0 && value.getPhysicalAddresses().getOtherAddress().isMailingAddress())
					{
						mailAddress = 3;
					}
				}

				serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), NumberFormatter.toString(mailAddress));
			}

			// Phone Numbers
			if (value.getTelephones() != null)
			{
				serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getTelephones().getAssistantTelephoneNumber());
				// Business Phone
				serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getTelephones().getBusinessTelephoneNumber());
				serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getTelephones().getBusiness2TelephoneNumber());

				// Home Phone
				serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getTelephones().getHomeTelephoneNumber());
				serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getTelephones().getHome2TelephoneNumber());

				// Misc
				serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getTelephones().getOtherTelephoneNumber());
				serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getTelephones().getPagerTelephoneNumber());
				serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getTelephones().getMobileTelephoneNumber());
				serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getTelephones().getCarTelephoneNumber());
				serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getTelephones().getIsdnNumber());
				serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getTelephones().getTelexNumber());
				serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getTelephones().getTtyTddPhoneNumber());
				serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getTelephones().getCallbackTelephoneNumber());
			}

			// Electronic addresses
			if (value.getElectronicAddresses() != null)
			{
				if (value.getElectronicAddresses().getBusinessFax() != null)
				{
					serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getElectronicAddresses().getBusinessFax().getFaxNumber());
				}

				if (value.getElectronicAddresses().getHomeFax() != null)
				{
					serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getElectronicAddresses().getHomeFax().getFaxNumber());
				}

				if (value.getElectronicAddresses().getPrimaryFax() != null)
				{
					serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getElectronicAddresses().getPrimaryFax().getFaxNumber());
				}

				serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), "1");

				// Email
				if (value.getElectronicAddresses().getEmail1() != null)
				{
					serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getElectronicAddresses().getEmail1().getEmailAddress());
					serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getElectronicAddresses().getEmail1().getDisplayName());
				}

				if (value.getElectronicAddresses().getEmail2() != null)
				{
					serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getElectronicAddresses().getEmail2().getEmailAddress());
					serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getElectronicAddresses().getEmail2().getDisplayName());
				}

				if (value.getElectronicAddresses().getEmail3() != null)
				{
					serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getElectronicAddresses().getEmail3().getEmailAddress());
					serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getElectronicAddresses().getEmail3().getDisplayName());
				}
			}

			// Professional Information
			if (value.getProfessionalInfo() != null)
			{
				serializer.writeElement("", Runtime.decode(new byte[]{}), value.getProfessionalInfo().getCompanyName());
				serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getProfessionalInfo().getDepartmentName());
				serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getProfessionalInfo().getTitle());
				serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getProfessionalInfo().getManagerName());
				serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getProfessionalInfo().getAssistant());
				serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getProfessionalInfo().getProfession());
			}

			// Events
			if (value.getEvents() != null)
			{
				serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getEvents().getBirthdayDateTime().toString(Runtime.decode(new byte[]{})));
				serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getEvents().getAnniversaryDateTime().toString(Runtime.decode(new byte[]{})));
			}

			if (value.getPersonalInfo() != null)
			{
				serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getPersonalInfo().getSpouseName());
				serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getPersonalInfo().getPersonalHomePage());
				serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getPersonalInfo().getBusinessHomePage());
				serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getPersonalInfo().getHobbies());
				serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), EnumExtensions.toString(MapiContactGender.class, value.getPersonalInfo().getGender()));
				serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getPersonalInfo().getCustomerId());
				serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getPersonalInfo().getAccount());
				serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getPersonalInfo().getFtpSite());
				serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getPersonalInfo().getLanguage());
				serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getPersonalInfo().getLocation());
				serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getPersonalInfo().getGovernmentIdNumber());
			}

			serializer.writeEndElement();
			serializer.writeEndElement();
			serializer.writeEndElement();
		}
		finally
		{
			if (serializer != null)
			{
				serializer.dispose();
			}
		}
		return m;
	}
}
