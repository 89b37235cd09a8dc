package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.core.Int32Parser;
import com.aspose.email.internal.xml.XmlOutputWriter;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/// <summary>
/// Converts MapiContact instances.
/// </summary>
class MapiContactConverter {
    protected Iterable<StringTriple2> entries;
    protected HtmlNode context2 = null;

    /// <summary>
    /// Writes the contact's properties as an XML document into a new stream.
    /// </summary>
    private Stream exportContact(MapiContact contact) {
        MemoryStream ms = new MemoryStream();

        XmlOutputWriter xmlwriter
                = new XmlOutputWriter(ms,
                TextEncoding.getDefaultEncoding());
        try {
            xmlwriter.setFormatting(1);
            xmlwriter.writeStartDocument();
            xmlwriter.writeStartElement("", ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}));
            xmlwriter.writeAttributeString(ByteStringDecoder.decode(new byte[]{}), "", null, ByteStringDecoder.decode(new byte[]{}));
            xmlwriter.writeAttributeString(ByteStringDecoder.decode(new byte[]{}), "", null, ByteStringDecoder.decode(new byte[]{}));
            xmlwriter.writeAttributeString(ByteStringDecoder.decode(new byte[]{}), "", null, ByteStringDecoder.decode(new byte[]{}));
            xmlwriter.writeAttributeString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), null, ByteStringDecoder.decode(new byte[]{}));
            xmlwriter.writeAttributeString(ByteStringDecoder.decode(new byte[]{}), "", null, ByteStringDecoder.decode(new byte[]{}));
            xmlwriter.writeAttributeString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), null, ByteStringDecoder.decode(new byte[]{}));
            xmlwriter.writeAttributeString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), null, ByteStringDecoder.decode(new byte[]{}));
            xmlwriter.writeStartElement(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}));
            xmlwriter.writeStartElement(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}));
            xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}));
            xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}));
            xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getSubject());
            if (contact.getNameInfo() != null) {
                xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getNameInfo().getGivenName());
                xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getNameInfo().getMiddleName());
                xmlwriter.writeElementString("", ByteStringDecoder.decode(new byte[]{}), contact.getNameInfo().getSurname());
                xmlwriter.writeElementString("", ByteStringDecoder.decode(new byte[]{}), contact.getNameInfo().getDisplayName());
                xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getNameInfo().getFileUnder());
                xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getNameInfo().getInitials());
                xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getNameInfo().getNickname());
                xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getNameInfo().getDisplayNamePrefix());

            }
            if (contact.getPhysicalAddresses() != null) {
                // 0 = none, 1 = home, 2 = work, 3 = other
                int mailingType = 0;
                if (contact.getPhysicalAddresses().getHomeAddress() != null)
                {
                    xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getHomeAddress().getStreet());
                    xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getHomeAddress().getPostOfficeBox());
                    xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getHomeAddress().getCity());
                    xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getHomeAddress().getStateOrProvince());
                    xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getHomeAddress().getPostalCode());
                    xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getHomeAddress().getCountry());
                    if (mailingType == 0 && contact.getPhysicalAddresses().getHomeAddress().isMailingAddress()) mailingType = 1;
                }
                if (contact.getPhysicalAddresses().getWorkAddress() != null)
                {
                    xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getWorkAddress().getStreet());
                    xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getWorkAddress().getPostOfficeBox());
                    xmlwriter.writeElementString("", ByteStringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getWorkAddress().getCity());
                    xmlwriter.writeElementString("", ByteStringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getWorkAddress().getStateOrProvince());
                    xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getWorkAddress().getPostalCode());
                    xmlwriter.writeElementString("", ByteStringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getWorkAddress().getCountry());
                    if (mailingType == 0 && contact.getPhysicalAddresses().getWorkAddress().isMailingAddress()) mailingType = 2;
                }
                if (contact.getPhysicalAddresses().getOtherAddress() != null)
                {
                    xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getOtherAddress().getStreet());
                    xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getOtherAddress().getPostOfficeBox());
                    xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getOtherAddress().getCity());
                    xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getOtherAddress().getStateOrProvince());
                    xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getOtherAddress().getPostalCode());
                    xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getOtherAddress().getCountry());
                    if (mailingType == 0 && contact.getPhysicalAddresses().getOtherAddress().isMailingAddress()) mailingType = 3;
                }
                xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), Int32Parser.format(mailingType));
            }

            if (contact.getTelephones() != null)
            {
                xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getTelephones().getAssistantTelephoneNumber());
                xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getTelephones().getBusinessTelephoneNumber());
                xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getTelephones().getBusiness2TelephoneNumber());
                xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getTelephones().getHomeTelephoneNumber());
                xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getTelephones().getHome2TelephoneNumber());
                xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getTelephones().getOtherTelephoneNumber());
                xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getTelephones().getPagerTelephoneNumber());
                xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getTelephones().getMobileTelephoneNumber());
                xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getTelephones().getCarTelephoneNumber());
                xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getTelephones().getIsdnNumber());
                xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getTelephones().getTelexNumber());
                xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getTelephones().getTtyTddPhoneNumber());
                xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getTelephones().getCallbackTelephoneNumber());
            }

            if (contact.getElectronicAddresses() != null)
            {
                if (contact.getElectronicAddresses().getBusinessFax() != null) {
                    xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getElectronicAddresses().getBusinessFax().getFaxNumber());
                }
                if (contact.getElectronicAddresses().getHomeFax() != null) {
                    xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getElectronicAddresses().getHomeFax().getFaxNumber());
                }
                if (contact.getElectronicAddresses().getPrimaryFax() != null) {
                    xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getElectronicAddresses().getPrimaryFax().getFaxNumber());
                }
                xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), "1");
                if (contact.getElectronicAddresses().getEmail1() != null) {
                    xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getElectronicAddresses().getEmail1().getEmailAddress());
                    xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getElectronicAddresses().getEmail1().getDisplayName());
                }
                if (contact.getElectronicAddresses().getEmail2() != null) {
                    xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getElectronicAddresses().getEmail2().getEmailAddress());
                    xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getElectronicAddresses().getEmail2().getDisplayName());
                }
                if (contact.getElectronicAddresses().getEmail3() != null) {
                    xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getElectronicAddresses().getEmail3().getEmailAddress());
                    xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getElectronicAddresses().getEmail3().getDisplayName());
                }
            }

            if (contact.getProfessionalInfo() != null)
            {
                xmlwriter.writeElementString("", ByteStringDecoder.decode(new byte[]{}), contact.getProfessionalInfo().getCompanyName());
                xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getProfessionalInfo().getDepartmentName());
                xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getProfessionalInfo().getTitle());
                xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getProfessionalInfo().getManagerName());
                xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getProfessionalInfo().getAssistant());
                xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getProfessionalInfo().getProfession());

            }
            if (contact.getEvents() != null)
            {
                xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getEvents().getBirthdayDateTime().toString(ByteStringDecoder.decode(new byte[]{})));
                xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getEvents().getWeddingAnniversaryDateTime().toString(ByteStringDecoder.decode(new byte[]{})));
            }
            if (contact.getPersonalInfo() != null)
            {
                xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getPersonalInfo().getSpouseName());
                xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getPersonalInfo().getPersonalHomePage());
                xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getPersonalInfo().getBusinessHomePage());
                xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getPersonalInfo().getHobbies());
                xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), EnumExtensions.toString(MapiContactGender.class, contact.getPersonalInfo().getGender()));
                xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getPersonalInfo().getCustomerId());
                xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getPersonalInfo().getAccount());
                xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getPersonalInfo().getFtpSite());
                xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getPersonalInfo().getLanguage());
                xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getPersonalInfo().getLocation());
                xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getPersonalInfo().getGovernmentIdNumber());
            }

            xmlwriter.writeEndElement();
            xmlwriter.writeEndElement();
            xmlwriter.writeEndElement();
        } finally {
            if (xmlwriter != null) {
                xmlwriter.dispose();
            }
        }
        return ms;
    }
}
