package com.aspose.email;
import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.internal.core.IntFormatter;
import com.aspose.email.internal.vcard.VCardWriter;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class ContactConverter
{
    protected Iterable items;

    private Stream toVCard(MapiContact contact)
    {
        MemoryStream memoryStream = new MemoryStream();
        VCardWriter vCardWriter = new VCardWriter(memoryStream, EncodingHelper.getDefaultEncoding());
        try
        {
            vCardWriter.setVersion(1);
            vCardWriter.begin();
            vCardWriter.beginEntry("", StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            vCardWriter.writeEntry(StringDecoder.decode(new byte[]{}), "", null, StringDecoder.decode(new byte[]{}));
            vCardWriter.writeEntry(StringDecoder.decode(new byte[]{}), "", null, StringDecoder.decode(new byte[]{}));
            vCardWriter.writeEntry(StringDecoder.decode(new byte[]{}), "", null, StringDecoder.decode(new byte[]{}));
            vCardWriter.writeEntry(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), null, StringDecoder.decode(new byte[]{}));
            vCardWriter.writeEntry(StringDecoder.decode(new byte[]{}), "", null, StringDecoder.decode(new byte[]{}));
            vCardWriter.writeEntry(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), null, StringDecoder.decode(new byte[]{}));
            vCardWriter.writeEntry(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), null, StringDecoder.decode(new byte[]{}));
            vCardWriter.writeSimpleField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            vCardWriter.writeSimpleField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getSubject());
            if (contact.getNameInfo() != null)
            {
                vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getNameInfo().getGivenName());
                vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getNameInfo().getMiddleName());
                vCardWriter.writeField("", StringDecoder.decode(new byte[]{}), contact.getNameInfo().getSurname());
                vCardWriter.writeField("", StringDecoder.decode(new byte[]{}), contact.getNameInfo().getDisplayName());
                vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getNameInfo().getFileUnder());
                vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getNameInfo().getInitials());
                vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getNameInfo().getNickname());
                vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getNameInfo().getDisplayNamePrefix());
            }
            if (contact.getPhysicalAddresses() != null)
            {
                if (contact.getPhysicalAddresses().getHomeAddress() != null)
                {
                    vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getHomeAddress().getStreet());
                    vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getHomeAddress().getPostOfficeBox());
                    vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getHomeAddress().getCity());
                    vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getHomeAddress().getStateOrProvince());
                    vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getHomeAddress().getPostalCode());
                    vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getHomeAddress().getCountry());
                }
                if (contact.getPhysicalAddresses().getWorkAddress() != null)
                {
                    vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getWorkAddress().getStreet());
                    vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getWorkAddress().getPostOfficeBox());
                    vCardWriter.writeField("", StringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getWorkAddress().getCity());
                    vCardWriter.writeField("", StringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getWorkAddress().getStateOrProvince());
                    vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getWorkAddress().getPostalCode());
                    vCardWriter.writeField("", StringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getWorkAddress().getCountry());
                }
                if (contact.getPhysicalAddresses().getOtherAddress() != null)
                {
                    vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getOtherAddress().getStreet());
                    vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getOtherAddress().getPostOfficeBox());
                    vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getOtherAddress().getCity());
                    vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getOtherAddress().getStateOrProvince());
                    vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getOtherAddress().getPostalCode());
                    vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getOtherAddress().getCountry());
                }
                vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), IntFormatter.format(0));
            }
            if (contact.getTelephones() != null)
            {
                vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getTelephones().getAssistantTelephoneNumber());
                vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getTelephones().getBusinessTelephoneNumber());
                vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getTelephones().getBusiness2TelephoneNumber());
                vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getTelephones().getHomeTelephoneNumber());
                vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getTelephones().getHome2TelephoneNumber());
                vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getTelephones().getOtherTelephoneNumber());
                vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getTelephones().getPagerTelephoneNumber());
                vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getTelephones().getMobileTelephoneNumber());
                vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getTelephones().getCarTelephoneNumber());
                vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getTelephones().getIsdnNumber());
                vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getTelephones().getTelexNumber());
                vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getTelephones().getTtyTddPhoneNumber());
                vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getTelephones().getCallbackTelephoneNumber());
            }
            if (contact.getElectronicAddresses() != null)
            {
                if (contact.getElectronicAddresses().getBusinessFax() != null)
                {
                    vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getElectronicAddresses().getBusinessFax().getFaxNumber());
                }
                if (contact.getElectronicAddresses().getHomeFax() != null)
                {
                    vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getElectronicAddresses().getHomeFax().getFaxNumber());
                }
                if (contact.getElectronicAddresses().getPrimaryFax() != null)
                {
                    vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getElectronicAddresses().getPrimaryFax().getFaxNumber());
                }
                vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), "1");
                if (contact.getElectronicAddresses().getEmail1() != null)
                {
                    vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getElectronicAddresses().getEmail1().getEmailAddress());
                    vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getElectronicAddresses().getEmail1().getDisplayName());
                }
                if (contact.getElectronicAddresses().getEmail2() != null)
                {
                    vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getElectronicAddresses().getEmail2().getEmailAddress());
                    vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getElectronicAddresses().getEmail2().getDisplayName());
                }
                if (contact.getElectronicAddresses().getEmail3() != null)
                {
                    vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getElectronicAddresses().getEmail3().getEmailAddress());
                    vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getElectronicAddresses().getEmail3().getDisplayName());
                }
            }
            if (contact.getProfessionalInfo() != null)
            {
                vCardWriter.writeField("", StringDecoder.decode(new byte[]{}), contact.getProfessionalInfo().getCompanyName());
                vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getProfessionalInfo().getDepartmentName());
                vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getProfessionalInfo().getTitle());
                vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getProfessionalInfo().getManagerName());
                vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getProfessionalInfo().getAssistant());
                vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getProfessionalInfo().getProfession());
            }
            if (contact.getEvents() != null)
            {
                vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getEvents().getPrimaryEventDate().toString(StringDecoder.decode(new byte[]{})));
                vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getEvents().getSecondaryEventDate().toString(StringDecoder.decode(new byte[]{})));
            }
            if (contact.getPersonalInfo() != null)
            {
                vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPersonalInfo().getSpouseName());
                vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPersonalInfo().getPersonalHomePage());
                vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPersonalInfo().getBusinessHomePage());
                vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPersonalInfo().getHobbies());
                vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), EnumExtensions.toString(MapiContactGender.class, contact.getPersonalInfo().getGender()));
                vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPersonalInfo().getCustomerId());
                vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPersonalInfo().getAccount());
                vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPersonalInfo().getFtpSite());
                vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPersonalInfo().getLanguage());
                vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPersonalInfo().getLocation());
                vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPersonalInfo().getGovernmentIdNumber());
            }
            vCardWriter.end();
            vCardWriter.end();
            vCardWriter.end();
        }
        finally
        {
            vCardWriter.dispose();
        }
        return memoryStream;
    }
}
