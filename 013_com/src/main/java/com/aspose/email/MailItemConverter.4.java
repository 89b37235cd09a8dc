package com.aspose.email;

import com.aspose.email.internal.ah.VCardWriter;
import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/**
 * Serializes a contact into a stream: its names, addresses, phone numbers, e-mail
 * addresses, organisation details, events and URLs.
 */
class MailItemConverter
{
    private final static FieldMap propertyIds;
    protected Iterable<PropertyRecord3> items;
    protected MapiProperties contactEntry = null;
    
    protected final Stream toVCard(Contact contact)
    {
        MemoryStream stream = new MemoryStream();
        VCardWriter writer = new VCardWriter(stream, Encodings.getUTF8Encoding());
        try
        {
            writer.setFormatting(1);
            writer.writeStartDocument();
            writer.writeStartElement("", ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }));
            writer.writeAttributeString(ByteStringHelper.decode(new byte[] {  }), "", null, ByteStringHelper.decode(new byte[] {  }));
            writer.writeAttributeString(ByteStringHelper.decode(new byte[] {  }), "", null, ByteStringHelper.decode(new byte[] {  }));
            writer.writeAttributeString(ByteStringHelper.decode(new byte[] {  }), "", null, ByteStringHelper.decode(new byte[] {  }));
            writer.writeAttributeString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), null, ByteStringHelper.decode(new byte[] {  }));
            writer.writeAttributeString(ByteStringHelper.decode(new byte[] {  }), "", null, ByteStringHelper.decode(new byte[] {  }));
            writer.writeAttributeString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), null, ByteStringHelper.decode(new byte[] {  }));
            writer.writeAttributeString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), null, ByteStringHelper.decode(new byte[] {  }));
            writer.startElement(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }));
            writer.startElement(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }));
            writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }));
            writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }));
            writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), contact.getDisplayName());
            writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), contact.getGivenName());
            writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), contact.getMiddleName());
            writer.writeElementString("", ByteStringHelper.decode(new byte[] {  }), contact.getSurname());
            writer.writeElementString("", ByteStringHelper.decode(new byte[] {  }), contact.getDisplayName());
            writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), contact.getFileAs());
            writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), contact.getNotes());
            
            // Map the MAPI "file as" property tag to the output's file-as type code.
            int fileAsType = 0;
            switch ((int)contact.getFileAsMapping())
            {
                case 14870:
                    fileAsType = 3;
                    break;
                case 32823:
                    fileAsType = 2;
                    break;
                case 32792:
                case 32818:
                case 32819:
                    fileAsType = 5;
                    break;
                case 32791:
                case 32816:
                case 32817:
                    fileAsType = 1;
                    break;
                case 32793:
                case 32820:
                case 32821:
                    fileAsType = 4;
                    break;
            }
            writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), NumberFormatter.format(fileAsType));
            writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), contact.getInitials());
            writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), contact.getNickname());
            writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), contact.getPrefix());
            
            if (contact.getPhysicalAddresses() != null)
            {
                int preference = 0;
                PostalAddress homeAddress = contact.getPhysicalAddresses().getHomeAddress();
                if (homeAddress != null)
                {
                    writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), homeAddress.getStreet());
                    writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), homeAddress.getPostOfficeBox());
                    writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), homeAddress.getCity());
                    writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), homeAddress.getStateOrProvince());
                    writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), homeAddress.getPostalCode());
                    writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), homeAddress.getCountry());
                    if (homeAddress.isMailingAddress())
                    {
                        preference = 1;
                    }
                }

                PostalAddress workAddress = contact.getPhysicalAddresses().getWorkAddress();
                if (workAddress != null)
                {
                    writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), workAddress.getStreet());
                    writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), workAddress.getPostOfficeBox());
                    writer.writeElementString("", ByteStringHelper.decode(new byte[] {  }), workAddress.getCity());
                    writer.writeElementString("", ByteStringHelper.decode(new byte[] {  }), workAddress.getStateOrProvince());
                    writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), workAddress.getPostalCode());
                    writer.writeElementString("", ByteStringHelper.decode(new byte[] {  }), workAddress.getCountry());
                    if (workAddress.isMailingAddress())
                    {
                        preference = 2;
                    }
                }

                PostalAddress otherAddress = contact.getPhysicalAddresses().getOtherAddress();
                if (otherAddress != null)
                {
                    writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), otherAddress.getStreet());
                    writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), otherAddress.getPostOfficeBox());
                    writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), otherAddress.getCity());
                    writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), otherAddress.getStateOrProvince());
                    writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), otherAddress.getPostalCode());
                    writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), otherAddress.getCountry());
                    if (otherAddress.isMailingAddress())
                    {
                        preference = 3;
                    }
                }
                if (preference != 0)
                {
                    writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), NumberFormatter.format(preference));
                }
            }
            if (contact.getPropertyValues().containsKey(KnownPropertyList.POSTAL_ADDRESS_ID))
            {
                writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), contact.getPropertyValues().get_Item(KnownPropertyList.POSTAL_ADDRESS_ID).toString());
            }
            if (contact.getPhoneNumbers() != null)
            {
                // Counts how often each phone category occurred; only the first (or first two) per category are written.
                Dictionary<String, Integer> _telehoneNumberCounters = new Dictionary<String, Integer>();
                for (PhoneNumber number : contact.getPhoneNumbers())
                {
                    if (StringHelper.isNullOrEmpty(number.getNumber()))
                    {
                        continue;
                    }
                    if (number.getCategory() == null || StringHelper.isNullOrEmpty(number.getCategory().getValue()))
                    {
                        writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), number.getNumber());
                        continue;
                    }

                    if (_telehoneNumberCounters.containsKey(number.getCategory().getValue()))
                    {
                        _telehoneNumberCounters.set_Item(number.getCategory().getValue(), (_telehoneNumberCounters.get_Item(number.getCategory().getValue()) + 1));
                    }
                    else
                    {
                        _telehoneNumberCounters.addItem(number.getCategory().getValue(), 0);
                    }
                    int counter = _telehoneNumberCounters.get_Item(number.getCategory().getValue());
                    switch (propertyIds.lookup(number.getCategory().getValue()))
                    {
                        case 87:
                            switch (counter)
                            {
                                case 0:
                                    writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), number.getNumber());
                                    break;
                                case 1:
                                    writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), number.getNumber());
                                    break;
                            }
                            break;
                        case 86:
                            switch (counter)
                            {
                                case 0:
                                    writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), number.getNumber());
                                    break;
                                case 1:
                                    writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), number.getNumber());
                                    break;
                            }
                            break;
                        case 99:
                            if (counter > 0)
                                break;
                            writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), number.getNumber());
                            break;
                        case 97:
                            if (counter > 0)
                                break;
                            writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), number.getNumber());
                            break;
                        case 103:
                            if (counter > 0)
                                break;
                            writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), number.getNumber());
                            break;
                        case 96:
                            if (counter > 0)
                                break;
                            writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), number.getNumber());
                            break;
                        case 95:
                            if (counter > 0)
                                break;
                            writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), number.getNumber());
                            break;
                        case 91:
                            if (counter > 0)
                                break;
                            writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), number.getNumber());
                            break;
                        case 102:
                            if (counter > 0)
                                break;
                            writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), number.getNumber());
                            break;
                        case 94:
                            if (counter > 0)
                                break;
                            writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), number.getNumber());
                            break;
                        case 92:
                            if (counter > 0)
                                break;
                            writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), number.getNumber());
                            break;
                        case 349:
                            if (counter > 0)
                                break;
                            writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), number.getNumber());
                            break;
                        case 98:
                            if (counter > 0)
                                break;
                            writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), number.getNumber());
                            break;
                        case 93:
                            if (counter > 0)
                                break;
                            writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), number.getNumber());
                    }
                }
            }

            if (contact.getEmailAddresses() != null)
            {
                writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), "1");
                EmailAddress email = contact.getEmailAddresses().get_Item(EmailAddressCategory.getEmail1());
                if (email != null)
                {
                    writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }));
                    writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), email.getAddress());
                    writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), email.getDisplayName());
                }

                email = contact.getEmailAddresses().get_Item(EmailAddressCategory.getEmail2());
                if (email != null)
                {
                    writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }));
                    writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), email.getAddress());
                    writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), email.getDisplayName());
                }

                email = contact.getEmailAddresses().get_Item(EmailAddressCategory.getEmail3());
                if (email != null)
                {
                    writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }));
                    writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), email.getAddress());
                    writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), email.getDisplayName());
                }

                email = contact.getEmailAddresses().get_Item(EmailAddressCategory.getEmail());
                if (email != null)
                {
                    writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }));
                    writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), email.getAddress());
                    writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), email.getDisplayName());
                }

                email = contact.getEmailAddresses().get_Item(EmailAddressCategory.getCustom());
                if (email != null)
                {
                    writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), email.getCategory().getDescription());
                    writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), email.getAddress());
                    writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), email.getDisplayName());
                }
            }
            writer.writeElementString("", ByteStringHelper.decode(new byte[] {  }), contact.getCompanyName());
            writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), contact.getDepartmentName());
            writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), contact.getProfession());
            writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), contact.getJobTitle());
            if (contact.getAssociatedPersons() != null)
            {
                writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), contact.getAssociatedPersons().getManager());
                writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), contact.getAssociatedPersons().getAssistant());
                writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), contact.getAssociatedPersons().getSpouse());
            }
            if (contact.getEvents() != null)
            {
                if (contact.getEvents().getBirthday() != null)
                {
                    writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), contact.getEvents().getBirthdayDate().toString(ByteStringHelper.decode(new byte[] {  })));
                }
                if (contact.getEvents().getAnniversary() != null)
                {
                    writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), contact.getEvents().getAnniversaryDate().toString(ByteStringHelper.decode(new byte[] {  })));
                }
            }
            writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), contact.getUrls().getHomePage());
            writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), contact.getUrls().getBusinessHomePage());
            writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), contact.getUrls().getFtp());
            writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), contact.getHobbies());
            writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), contact.getCustomerId());
            writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), contact.getAccount());
            writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), contact.getLanguage());
            writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), contact.getLocation());
            writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), contact.getGovernmentIdNumber());
            writer.writeEndElement();
            writer.writeEndElement();
            writer.writeEndElement();
        }
        finally
        {
            if (writer != null)
            {
                writer.dispose();
            }
        }
        return stream;
    }
}
