package com.aspose.email;
import com.aspose.email.internal.runtime.StringSwitchMap;
import com.aspose.email.internal.text.TextEncodings;
import com.aspose.email.internal.util.NumberParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.xml.XmlContext;
import com.aspose.email.internal.xml.XmlTextWriter;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/**
 * Writes Contact data to a stream.
 */
class ContactConverter {
    protected java.lang.Iterable<HeaderEntry> properties;
    private XmlContext xmlContext;
    private static final StringSwitchMap propertyIds;

    /**
     * Saves Contact object to MemoryStream.
     *
     * @param contact the contact to save.
     * @return A stream.
     */
    protected final Stream writeContact(Contact contact) {
        MemoryStream ms = new MemoryStream();
        XmlTextWriter reader = new XmlTextWriter(ms, TextEncodings.defaultEncoding());
        try {
            reader.setFormatting(1);
            reader.writeStartDocument();

            reader.writeStartElement("", ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
            reader.writeAttributeString(ResourceStringDecoder.decode(new byte[]{}), "", null, ResourceStringDecoder.decode(new byte[]{}));
            reader.writeAttributeString(ResourceStringDecoder.decode(new byte[]{}), "", null, ResourceStringDecoder.decode(new byte[]{}));
            reader.writeAttributeString(ResourceStringDecoder.decode(new byte[]{}), "", null, ResourceStringDecoder.decode(new byte[]{}));
            reader.writeAttributeString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), null, ResourceStringDecoder.decode(new byte[]{}));
            reader.writeAttributeString(ResourceStringDecoder.decode(new byte[]{}), "", null, ResourceStringDecoder.decode(new byte[]{}));
            reader.writeAttributeString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), null, ResourceStringDecoder.decode(new byte[]{}));
            reader.writeAttributeString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), null, ResourceStringDecoder.decode(new byte[]{}));
            reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
            reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
            reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
            reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
            reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), contact.getDisplayName());
            reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), contact.getGivenName());
            reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), contact.getMiddleName());
            reader.writeElementString("", ResourceStringDecoder.decode(new byte[]{}), contact.getSurname());
            reader.writeElementString("", ResourceStringDecoder.decode(new byte[]{}), contact.getDisplayName());
            reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), contact.getFileAs());
            reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), contact.getNotes());

            int mapping;
            // get fileAs
            switch ((int) contact.getFileAsMapping()) {
                case 32791:
                case 32816:
                case 32817:
                    mapping = 1;
                    break;
                case 32792:
                case 32818:
                case 32819:
                    mapping = 5;
                    break;
                case 32793:
                case 32820:
                case 32821:
                    mapping = 4;
                    break;
                case 32823:
                    mapping = 2;
                    break;
                case 14870:
                    mapping = 3;
                    break;
                default: {
                    mapping = 0;
                }

            }

            reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), NumberParser.format(mapping));
            reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), contact.getInitials());
            reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), contact.getNickname());
            reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), contact.getPrefix());

            if (contact.getPhysicalAddresses() != null) {
                PostalAddress address = null;
                int state = 0;
                address = contact.getPhysicalAddresses().getHomeAddress();

                if (address != null) {
                    reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), address.getStreet());
                    reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), address.getPostOfficeBox());
                    reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), address.getCity());
                    reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), address.getStateOrProvince());
                    reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), address.getPostalCode());
                    reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), address.getCountry());
                    if (address.isMailingAddress()) {
                        state = 1;
                    }
                }

                address = contact.getPhysicalAddresses().getWorkAddress();
                if (address != null) {
                    reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), address.getStreet());
                    reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), address.getPostOfficeBox());
                    reader.writeElementString("", ResourceStringDecoder.decode(new byte[]{}), address.getCity());
                    reader.writeElementString("", ResourceStringDecoder.decode(new byte[]{}), address.getStateOrProvince());
                    reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), address.getPostalCode());
                    reader.writeElementString("", ResourceStringDecoder.decode(new byte[]{}), address.getCountry());
                    if (address.isMailingAddress()) {
                        state = 2;
                    }
                }

                address = contact.getPhysicalAddresses().getOtherAddress();
                if (address != null) {
                    reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), address.getStreet());
                    reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), address.getPostOfficeBox());
                    reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), address.getCity());
                    reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), address.getStateOrProvince());
                    reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), address.getPostalCode());
                    reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), address.getCountry());
                    if (address.isMailingAddress()) {
                        state = 3;
                    }
                }

                if (state != 0) {
                    reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), NumberParser.format(state));
                }
            }

            if (contact.getPropertyBag().containsKey(KnownPropertyList.POSTAL_ADDRESS_ID)) {
                reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), contact.getPropertyBag().get_Item(KnownPropertyList.POSTAL_ADDRESS_ID).toString());
            }

            if (contact.getPhoneNumbers() != null) {
                // dictionary for counting phones
                Dictionary<String, Integer> d = new Dictionary<String, Integer>();

                for (PhoneNumber number : contact.getPhoneNumbers()) {
                    // skip numbers that are null or empty
                    if (StringHelper.isNullOrEmpty(number.getNumber()) == true) {
                        continue;
                    }

                    // add counters into dictionary
                    if (d.containsKey(number.getCategory().getValue())) {
                        d.set_Item(number.getCategory().getValue(), d.get_Item(number.getCategory().getValue()) + 1);
                    } else {
                        d.addItem(number.getCategory().getValue(), 0);
                    }

                    // zero-based index of this number within its category
                    int fc = d.get_Item(number.getCategory().getValue());
                    switch (propertyIds.getIndex(number.getCategory().getValue())) {
                        case 86:
                            switch (fc) {
                                case 0:
                                    reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), number.getNumber());
                                    break;
                                case 1:
                                    reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), number.getNumber());
                                    break;
                            }
                            break;
                        case 87:
                            switch (fc) {
                                case 0:
                                    reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), number.getNumber());
                                    break;
                                case 1:
                                    reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), number.getNumber());
                                    break;
                            }
                            break;
                        // only the first number of the following categories is written
                        case 91:
                            if (fc <= 0) {
                                reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), number.getNumber());
                            }
                            break;
                        case 92:
                            if (fc <= 0) {
                                reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), number.getNumber());
                            }
                            break;
                        case 93:
                            if (fc <= 0) {
                                reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), number.getNumber());
                            }
                            break;
                        case 94:
                            if (fc <= 0) {
                                reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), number.getNumber());
                            }
                            break;
                        case 95:
                            if (fc <= 0) {
                                reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), number.getNumber());
                            }
                            break;
                        case 96:
                            if (fc <= 0) {
                                reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), number.getNumber());
                            }
                            break;
                        case 97:
                            if (fc <= 0) {
                                reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), number.getNumber());
                            }
                            break;
                        case 98:
                            if (fc <= 0) {
                                reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), number.getNumber());
                            }
                            break;
                        case 99:
                            if (fc <= 0) {
                                reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), number.getNumber());
                            }
                            break;
                        case 102:
                            if (fc <= 0) {
                                reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), number.getNumber());
                            }
                            break;
                        case 103:
                            if (fc <= 0) {
                                reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), number.getNumber());
                            }
                            break;
                        case 349:
                            if (fc <= 0) {
                                reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), number.getNumber());
                            }
                            break;
                    }
                }
            }

            if (contact.getEmailAddresses() != null) {
                reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), "1");
                EmailAddress emailAddress = contact.getEmailAddresses().get_Item(EmailAddressCategory.getEmail1());
                if (emailAddress != null) {
                    reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
                    reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), emailAddress.getAddress());
                    reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), emailAddress.getDisplayName());
                }

                emailAddress = contact.getEmailAddresses().get_Item(EmailAddressCategory.getEmail2());
                if (emailAddress != null) {
                    reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
                    reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), emailAddress.getAddress());
                    reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), emailAddress.getDisplayName());
                }

                emailAddress = contact.getEmailAddresses().get_Item(EmailAddressCategory.getEmail3());
                if (emailAddress != null) {
                    reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
                    reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), emailAddress.getAddress());
                    reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), emailAddress.getDisplayName());
                }
            }

            // Employment
            {
                reader.writeElementString("", ResourceStringDecoder.decode(new byte[]{}), contact.getCompanyName());
                reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), contact.getDepartmentName());
                reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), contact.getProfession());
                reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), contact.getJobTitle());
            }

            // Related names
            if (contact.getAssociatedPersons() != null) {
                reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), contact.getAssociatedPersons().getManager());
                reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), contact.getAssociatedPersons().getAssistant());
                reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), contact.getAssociatedPersons().getSpouse());
            }


            if (contact.getEvents() != null) {
                if (contact.getEvents().getBirthday() != null) {
                    reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), contact.getEvents().getBirthdayDate().toString(ResourceStringDecoder.decode(new byte[]{})));
                }

                if (contact.getEvents().getAnniversary() != null) {
                    reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), contact.getEvents().getAnniversaryDate().toString(ResourceStringDecoder.decode(new byte[]{})));
                }
            }

            // Urls
            {
                reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), contact.getUrls().getHomePage());
                reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), contact.getUrls().getBusinessHomePage());
                reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), contact.getUrls().getFtp());
            }


            reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), contact.getHobbies());

            reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), contact.getCustomerId());

            reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), contact.getAccount());

            reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), contact.getLanguage());

            reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), contact.getLocation());

            reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), contact.getGovernmentIdNumber());

            reader.writeEndElement();
            reader.writeEndElement();
            reader.writeEndElement();
        }
        finally {
            if (reader != null) {
                reader.dispose();
            }
        }

        return ms;
    }
}
