/*
 * Serializes a MapiContact into an XML document held in memory. The method creates a MemoryStream
 * and wraps it in an XmlWriter that uses the default encoding. It writes a root element with its
 * attributes and some fixed header elements, then adds child elements for the contact's data one
 * group at a time. The groups are name, physical addresses, telephones, electronic addresses,
 * professional info, events and personal info, and each group is written only when the contact
 * returns a non-null object for it. The filled stream is returned to the caller.
 */
package com.aspose.email;

import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/**
 * Holds an XML node and an iterable of property entries next to the writing routine, but the
 * routine works only from its MapiContact argument and its own local writer and stream.
 */
class ContactXmlSerializer {

private com.aspose.email.internal.xml.XmlNode fieldValueHandler;

protected Iterable<PropertyEntry2> items;

    /**
     * Builds the whole document in one pass, so element order in the output is the order of the
     * calls below; moving a call moves its element. The contact must be non-null, because its
     * getters are called without a check.
     */
    private Stream saveContactToStream(MapiContact contact) {
        // The in-memory stream is the only output: the writer appends to it and the method returns
        // it.
        MemoryStream stream = new MemoryStream();
        // The writer takes its character encoding from EncodingProvider's default, so the bytes in
        // the stream depend on that setting rather than on anything in the contact.
        com.aspose.email.internal.xml.XmlWriter win = new com.aspose.email.internal.xml.XmlWriter(stream, com.aspose.email.internal.text.EncodingProvider.getDefaultEncoding());

        try {
            // Formatting is set before any content is written, so it applies to the whole
            // document.
            win.setFormatting(1);
            // The document start must come first, ahead of the root element and everything else
            // the writer emits.
            win.writeStartDocument();
            // Opens the root element, which stays open while all the contact data below is written
            // inside it.
            win.writeStartElement("", StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }));
            // The seven attribute writes must follow the root start tag directly: under the usual
            // XmlWriter model, attributes can only be added to an element before any child content
            // is written into it.
            win.writeAttributeString(StringDecoder.decode(new byte[] { }), "", null, StringDecoder.decode(new byte[] { }));
            win.writeAttributeString(StringDecoder.decode(new byte[] { }), "", null, StringDecoder.decode(new byte[] { }));
            win.writeAttributeString(StringDecoder.decode(new byte[] { }), "", null, StringDecoder.decode(new byte[] { }));
            win.writeAttributeString(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), null, StringDecoder.decode(new byte[] { }));
            win.writeAttributeString(StringDecoder.decode(new byte[] { }), "", null, StringDecoder.decode(new byte[] { }));
            win.writeAttributeString(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), null, StringDecoder.decode(new byte[] { }));
            win.writeAttributeString(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), null, StringDecoder.decode(new byte[] { }));
            // Fixed header elements come before any contact data, and their values do not depend
            // on the contact.
            win.writeElementString(StringDecoder.decode(new byte[] { }), null, StringDecoder.decode(new byte[] { }));
            win.writeElementString(StringDecoder.decode(new byte[] { }), null, StringDecoder.decode(new byte[] { }));
            win.writeElementString(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }));
            win.writeElementString(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }));
            // The subject is written without a null check on the group, so it appears in every
            // document.
            win.writeElementString(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), contact.getSubject());

            // When the contact has no name info, none of the eight name elements are written,
            // rather than being written empty.
            if (contact.getNameInfo() != null) {
                win.writeElementString(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), contact.getNameInfo().getGivenName());
                win.writeElementString(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), contact.getNameInfo().getMiddleName());
                win.writeElementString("", StringDecoder.decode(new byte[] { }), contact.getNameInfo().getSurname());
                win.writeElementString("", StringDecoder.decode(new byte[] { }), contact.getNameInfo().getDisplayName());
                win.writeElementString(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), contact.getNameInfo().getFileUnder());
                win.writeElementString(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), contact.getNameInfo().getInitials());
                win.writeElementString(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), contact.getNameInfo().getNickname());
                win.writeElementString(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), contact.getNameInfo().getDisplayNamePrefix());
            }

            // Each of the three addresses is optional, and the mailing-address marker element
            // after them is written whenever the physical-address group exists, even if all three
            // addresses are null.
            if (contact.getPhysicalAddresses() != null) {
                // 1 = home, 2 = work, 3 = other; the first address marked as mailing address wins
                int mailingAddress = 0;
                
                // The home address writes six elements: street, post office box, city, state or
                // province, postal code and country.
                if (contact.getPhysicalAddresses().getHomeAddress() != null) {
                    win.writeElementString(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), contact.getPhysicalAddresses().getHomeAddress().getStreet());
                    win.writeElementString(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), contact.getPhysicalAddresses().getHomeAddress().getPostOfficeBox());
                    win.writeElementString(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), contact.getPhysicalAddresses().getHomeAddress().getCity());
                    win.writeElementString(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), contact.getPhysicalAddresses().getHomeAddress().getStateOrProvince());
                    win.writeElementString(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), contact.getPhysicalAddresses().getHomeAddress().getPostalCode());
                    win.writeElementString(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), contact.getPhysicalAddresses().getHomeAddress().getCountry());
                    // The mailingAddress == 0 test lets only the first flagged address set the
                    // marker. For example, if home is not flagged and both work and other are
                    // flagged, work sets it to 2 and the check at the other address leaves it at
                    // 2.
                    if (mailingAddress == 0 && contact.getPhysicalAddresses().getHomeAddress().isMailingAddress())
                        mailingAddress = 1;
                }

                // The work address follows the same six-element pattern as home, in the same field
                // order.
                if (contact.getPhysicalAddresses().getWorkAddress() != null) {
                    win.writeElementString(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), contact.getPhysicalAddresses().getWorkAddress().getStreet());
                    win.writeElementString(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), contact.getPhysicalAddresses().getWorkAddress().getPostOfficeBox());
                    win.writeElementString("", StringDecoder.decode(new byte[] { }), contact.getPhysicalAddresses().getWorkAddress().getCity());
                    win.writeElementString("", StringDecoder.decode(new byte[] { }), contact.getPhysicalAddresses().getWorkAddress().getStateOrProvince());
                    win.writeElementString(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), contact.getPhysicalAddresses().getWorkAddress().getPostalCode());
                    win.writeElementString("", StringDecoder.decode(new byte[] { }), contact.getPhysicalAddresses().getWorkAddress().getCountry());
                    // This can only set 2 when home did not already claim the marker.
                    if (mailingAddress == 0 && contact.getPhysicalAddresses().getWorkAddress().isMailingAddress())
                        mailingAddress = 2;
                }

                // The other address is written last, so it can win the marker only when neither
                // home nor work is flagged.
                if (contact.getPhysicalAddresses().getOtherAddress() != null) {
                    win.writeElementString(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), contact.getPhysicalAddresses().getOtherAddress().getStreet());
                    win.writeElementString(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), contact.getPhysicalAddresses().getOtherAddress().getPostOfficeBox());
                    win.writeElementString(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), contact.getPhysicalAddresses().getOtherAddress().getCity());
                    win.writeElementString(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), contact.getPhysicalAddresses().getOtherAddress().getStateOrProvince());
                    win.writeElementString(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), contact.getPhysicalAddresses().getOtherAddress().getPostalCode());
                    win.writeElementString(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), contact.getPhysicalAddresses().getOtherAddress().getCountry());
                    // When no address is flagged, mailingAddress stays 0, and that 0 is what gets
                    // written.
                    if (mailingAddress == 0 && contact.getPhysicalAddresses().getOtherAddress().isMailingAddress())
                        mailingAddress = 3;
                }

                // GenderHelper.intToString turns the marker value (0 to 3) into text for the
                // element.
                win.writeElementString(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), com.aspose.email.internal.b.GenderHelper.intToString(mailingAddress));
            }

            // Thirteen telephone numbers are written in a fixed order whenever the telephone group
            // exists, with no check on the individual numbers.
            if (contact.getTelephones() != null) {
                win.writeElementString(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), contact.getTelephones().getAssistantTelephoneNumber());
                win.writeElementString(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), contact.getTelephones().getBusinessTelephoneNumber());
                win.writeElementString(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), contact.getTelephones().getBusiness2TelephoneNumber());
                win.writeElementString(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), contact.getTelephones().getHomeTelephoneNumber());
                win.writeElementString(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), contact.getTelephones().getHome2TelephoneNumber());
                win.writeElementString(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), contact.getTelephones().getOtherTelephoneNumber());
                win.writeElementString(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), contact.getTelephones().getPagerTelephoneNumber());
                win.writeElementString(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), contact.getTelephones().getMobileTelephoneNumber());
                win.writeElementString(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), contact.getTelephones().getCarTelephoneNumber());
                win.writeElementString(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), contact.getTelephones().getIsdnNumber());
                win.writeElementString(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), contact.getTelephones().getTelexNumber());
                win.writeElementString(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), contact.getTelephones().getTtyTddPhoneNumber());
                win.writeElementString(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), contact.getTelephones().getCallbackTelephoneNumber());
            }

            // Within electronic addresses, each fax and each email entry is checked on its own, so
            // a missing entry drops only its own elements.
            if (contact.getElectronicAddresses() != null) {
                // Faxes are written in the order business, home, primary, and each one contributes
                // only its number.
                if (contact.getElectronicAddresses().getBusinessFax() != null) {
                    win.writeElementString(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), contact.getElectronicAddresses().getBusinessFax().getFaxNumber());
                }

                if (contact.getElectronicAddresses().getHomeFax() != null) {
                    win.writeElementString(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), contact.getElectronicAddresses().getHomeFax().getFaxNumber());
                }

                if (contact.getElectronicAddresses().getPrimaryFax() != null) {
                    win.writeElementString(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), contact.getElectronicAddresses().getPrimaryFax().getFaxNumber());
                }

                // The constant "1" is written whenever the electronic-address group exists,
                // whether or not any email entry is present.
                win.writeElementString(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), "1");

                // Each email slot writes its address and then its display name, and slots 1 to 3
                // keep their positions, so a missing slot 1 leaves no placeholder before slot 2.
                if (contact.getElectronicAddresses().getEmail1() != null) {
                    win.writeElementString(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), contact.getElectronicAddresses().getEmail1().getEmailAddress());
                    win.writeElementString(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), contact.getElectronicAddresses().getEmail1().getDisplayName());
                }

                if (contact.getElectronicAddresses().getEmail2() != null) {
                    win.writeElementString(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), contact.getElectronicAddresses().getEmail2().getEmailAddress());
                    win.writeElementString(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), contact.getElectronicAddresses().getEmail2().getDisplayName());
                }

                if (contact.getElectronicAddresses().getEmail3() != null) {
                    win.writeElementString(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), contact.getElectronicAddresses().getEmail3().getEmailAddress());
                    win.writeElementString(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), contact.getElectronicAddresses().getEmail3().getDisplayName());
                }
            }

            // Six professional fields are written in order: company, department, title, manager,
            // assistant and profession.
            if (contact.getProfessionalInfo() != null) {
                win.writeElementString("", StringDecoder.decode(new byte[] { }), contact.getProfessionalInfo().getCompanyName());
                win.writeElementString(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), contact.getProfessionalInfo().getDepartmentName());
                win.writeElementString(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), contact.getProfessionalInfo().getTitle());
                win.writeElementString(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), contact.getProfessionalInfo().getManagerName());
                win.writeElementString(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), contact.getProfessionalInfo().getAssistant());
                win.writeElementString(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), contact.getProfessionalInfo().getProfession());
            }

            // When the events group exists, both dates are written; the group check does not test
            // each date separately.
            if (contact.getEvents() != null) {
                // Both dates are turned into text through toString with a format argument, and the
                // same format pattern is used for the birthday and the anniversary.
                win.writeElementString(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), contact.getEvents().birthdayDateTime().toString(StringDecoder.decode(new byte[] { })));
                win.writeElementString(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), contact.getEvents().weddingAnniversaryDateTime().toString(StringDecoder.decode(new byte[] { })));
            }

            // Personal info covers eleven elements, from spouse name through government ID number.
            if (contact.getPersonalInfo() != null) {
                win.writeElementString(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), contact.getPersonalInfo().getSpouseName());
                win.writeElementString(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), contact.getPersonalInfo().getPersonalHomePage());
                win.writeElementString(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), contact.getPersonalInfo().getBusinessHomePage());
                win.writeElementString(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), contact.getPersonalInfo().getHobbies());
                // The gender value is an enum, so EnumExtensions.toString converts it to text by
                // looking it up in MapiContactGender, instead of writing it directly like the
                // string fields around it.
                win.writeElementString(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), EnumExtensions.toString(MapiContactGender.class, contact.getPersonalInfo().getGender()));
                win.writeElementString(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), contact.getPersonalInfo().getCustomerId());
                win.writeElementString(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), contact.getPersonalInfo().getAccount());
                win.writeElementString(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), contact.getPersonalInfo().getFtpSite());
                win.writeElementString(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), contact.getPersonalInfo().getLanguage());
                win.writeElementString(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), contact.getPersonalInfo().getLocation());
                win.writeElementString(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), contact.getPersonalInfo().getGovernmentIdNumber());
            }

            // These end calls close the elements that are still open, ending with the root. They
            // must run before the writer is disposed, so the document in the stream is complete.
            win.writeEndElement();
            win.writeEndElement();
            win.writeEndElement();
        } finally {
            // Disposal sits in the finally block, so the writer is released even when one of the
            // getters or writes above throws. In that case the exception propagates and the stream
            // is not returned.
            if (win != null) {
                win.dispose();
            }
        }

        // The same stream object the writer filled is returned. This method does not reset the
        // stream's position, so a caller that reads from it must handle the position itself.
        return stream;
    }

}
