package com.aspose.email;
import com.aspose.email.internal.conversion.IntConverter;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.writers.VCardWriter;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class MapiContactExporter
{ 
    // <summary>
    // Writes the properties of a MAPI contact into a new memory stream and returns that stream.
    // </summary>	
	private Stream writeContact( MapiContact contact)
	{
		MemoryStream stream = new MemoryStream();
		VCardWriter vcw = new VCardWriter( stream, TextEncoding.getEncoding());
		try 
		{
			vcw.setFormatting(1);

			vcw.writeStartDocument();
			vcw.writeStartElement( "",  ByteStrings.decode(new byte[]{}),  ByteStrings.decode(new byte[]{}));
			vcw.writeAttribute( ByteStrings.decode(new byte[]{}),  "", null,  ByteStrings.decode(new byte[]{}));
			vcw.writeAttribute( ByteStrings.decode(new byte[]{}),  "", null,  ByteStrings.decode(new byte[]{}));
			vcw.writeAttribute( ByteStrings.decode(new byte[]{}),  "", null,  ByteStrings.decode(new byte[]{}));
			vcw.writeAttribute( ByteStrings.decode(new byte[]{}),  ByteStrings.decode(new byte[]{}), null,  ByteStrings.decode(new byte[]{}));
			vcw.writeAttribute( ByteStrings.decode(new byte[]{}),  "", null,  ByteStrings.decode(new byte[]{}));
			vcw.writeAttribute( ByteStrings.decode(new byte[]{}),  ByteStrings.decode(new byte[]{}), null,  ByteStrings.decode(new byte[]{}));
			vcw.writeAttribute( ByteStrings.decode(new byte[]{}),  ByteStrings.decode(new byte[]{}), null,  ByteStrings.decode(new byte[]{}));
			vcw.writeElementString( ByteStrings.decode(new byte[]{}),  ByteStrings.decode(new byte[]{}));

			vcw.writeElementString( ByteStrings.decode(new byte[]{}),  ByteStrings.decode(new byte[]{}));			
			vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}),  ByteStrings.decode(new byte[]{}));			
			vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}),  ByteStrings.decode(new byte[]{}));			
			vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getSubject());

			if (contact.getNameInfo() != null)
			{
				vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getNameInfo().getGivenName());
				vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getNameInfo().getMiddleName());
				vcw.writeElement( "", ByteStrings.decode(new byte[]{}),  contact.getNameInfo().getSurname());
				vcw.writeElement( "", ByteStrings.decode(new byte[]{}), contact.getNameInfo().getDisplayName());
				vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getNameInfo().getFileUnder() );
				vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getNameInfo().getInitials());
				vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getNameInfo().getNickname() );
				vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getNameInfo().getDisplayNamePrefix() );
			}

			if (contact.getPhysicalAddresses() != null)
			{
				if (contact.getPhysicalAddresses().getHomeAddress() != null)
				{
					
					vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getPhysicalAddresses().getHomeAddress().getStreet() );					
					vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getPhysicalAddresses().getHomeAddress().getPostOfficeBox() );					
					vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getPhysicalAddresses().getHomeAddress().getCity() );
					vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getPhysicalAddresses().getHomeAddress().getStateOrProvince());					
					vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getPhysicalAddresses().getHomeAddress().getPostalCode());					
					vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getPhysicalAddresses().getHomeAddress().getCountry());					
				}

				if (contact.getPhysicalAddresses().getWorkAddress() != null)
				{					
					vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getPhysicalAddresses().getWorkAddress().getStreet());					
					vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getPhysicalAddresses().getWorkAddress().getPostOfficeBox());					
					vcw.writeElement( "", ByteStrings.decode(new byte[]{}), contact.getPhysicalAddresses().getWorkAddress().getCity());					
					vcw.writeElement( "", ByteStrings.decode(new byte[]{}), contact.getPhysicalAddresses().getWorkAddress().getStateOrProvince());					
					vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getPhysicalAddresses().getWorkAddress().getPostalCode());					
					vcw.writeElement( "", ByteStrings.decode(new byte[]{}), contact.getPhysicalAddresses().getWorkAddress().getCountry());					
				}

				if (contact.getPhysicalAddresses().getOtherAddress() != null)
				{					
					vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getPhysicalAddresses().getOtherAddress().getStreet());					
					vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getPhysicalAddresses().getOtherAddress().getPostOfficeBox());					
					vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getPhysicalAddresses().getOtherAddress().getCity());					
					vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getPhysicalAddresses().getOtherAddress().getStateOrProvince());					
					vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getPhysicalAddresses().getOtherAddress().getPostalCode());					
					vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getPhysicalAddresses().getOtherAddress().getCountry());					
				}			
				vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), IntConverter.toString(0) );
			}
					
			if (contact.getTelephones() != null)
			{
				vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getTelephones().getAssistantTelephoneNumber());				
				vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getTelephones().getBusinessTelephoneNumber());				
				vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getTelephones().getBusiness2TelephoneNumber());				
				vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getTelephones().getHomeTelephoneNumber());				
				vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getTelephones().getHome2TelephoneNumber());				
				vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getTelephones().getOtherTelephoneNumber());				
				vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getTelephones().getPagerTelephoneNumber());				
				vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getTelephones().getMobileTelephoneNumber());				
				vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getTelephones().getCarTelephoneNumber());				
				vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getTelephones().getIsdnNumber());				
				vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getTelephones().getTelexNumber());				
				vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getTelephones().getTtyTddPhoneNumber());				
				vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getTelephones().getCallbackTelephoneNumber());				
			}
			
			if (contact.getElectronicAddresses() != null)
			{
				if (contact.getElectronicAddresses().getBusinessFax() != null)
				{
					vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getElectronicAddresses().getBusinessFax().getFaxNumber());
				}
				if (contact.getElectronicAddresses().getHomeFax() != null)
				{
					vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getElectronicAddresses().getHomeFax().getFaxNumber());
				}
				if (contact.getElectronicAddresses().getPrimaryFax() != null)
				{
					vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getElectronicAddresses().getPrimaryFax().getFaxNumber());
				}
				vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), "1");
				
				if (contact.getElectronicAddresses().getEmail1() != null)
				{
					vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getElectronicAddresses().getEmail1().getEmailAddress());
					vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getElectronicAddresses().getEmail1().getDisplayName());
				}
				if (contact.getElectronicAddresses().getEmail2() != null)
				{
					vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getElectronicAddresses().getEmail2().getEmailAddress());
					vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getElectronicAddresses().getEmail2().getDisplayName());
				}
				if (contact.getElectronicAddresses().getEmail3() != null)
				{
					vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getElectronicAddresses().getEmail3().getEmailAddress());
					vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getElectronicAddresses().getEmail3().getDisplayName());
				}
			}

			if (contact.getProfessionalInfo() != null)
			{
				vcw.writeElement( "", ByteStrings.decode(new byte[]{}), contact.getProfessionalInfo().getCompanyName());				
				vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getProfessionalInfo().getDepartmentName());				
				vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getProfessionalInfo().getTitle());				
				vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getProfessionalInfo().getManagerName());				
				vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getProfessionalInfo().getAssistant());				
				vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getProfessionalInfo().getProfession());				
			}
			if (contact.getEvents() != null)
			{
				vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getEvents().getBirthdayDate().toString(ByteStrings.decode(new byte[]{})));
				vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getEvents().getAnniversaryDate().toString(ByteStrings.decode(new byte[]{})));
			}
			if (contact.getPersonalInfo() != null)
			{				
				vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getPersonalInfo().getSpouseName());				
				vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getPersonalInfo().getPersonalHomePage());				
				vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getPersonalInfo().getBusinessHomePage());				
				vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getPersonalInfo().getHobbies());				
				vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), EnumExtensions.toString(MapiContactGender.class, contact.getPersonalInfo().getGender()));
				vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getPersonalInfo().getCustomerId());				
				vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getPersonalInfo().getAccount());				
				vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getPersonalInfo().getFtpSite());				
				vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getPersonalInfo().getLanguage());				
				vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getPersonalInfo().getLocation());				
				vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getPersonalInfo().getGovernmentIdNumber());				
			}

			vcw.writeEndElement();
			vcw.writeEndElement();
			vcw.writeEndElement();
		}
		finally 
		{
			vcw.dispose();
		}
		return stream;
	}
}
