package com.aspose.email;

import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.ah.ContactRecordWriter;
import com.aspose.email.internal.b.Formatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.DayNameTable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class ContactMapper {
    protected Iterable<StringTriple2> entries;
    protected HtmlNode encoder = null;
    private static final DayNameTable categoryCodes;


    protected final Stream writeContact(Contact contact) {
        MemoryStream memoryStream = new MemoryStream();
        ContactRecordWriter recordWriter = new ContactRecordWriter(memoryStream, EncodingProvider.getDefaultEncoding());
        try {
            recordWriter.setIndentMode(1);
            recordWriter.startDocument();
            recordWriter.startElement("", StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));

            recordWriter.writeAttribute(StringDecoder.decodeString(new byte[]{}), "", null, StringDecoder.decodeString(new byte[]{}));
            recordWriter.writeAttribute(StringDecoder.decodeString(new byte[]{}), "", null, StringDecoder.decodeString(new byte[]{}));
            recordWriter.writeAttribute(StringDecoder.decodeString(new byte[]{}), "", null, StringDecoder.decodeString(new byte[]{}));
            recordWriter.writeAttribute(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), null, StringDecoder.decodeString(new byte[]{}));
            recordWriter.writeAttribute(StringDecoder.decodeString(new byte[]{}), "", null, StringDecoder.decodeString(new byte[]{}));
            recordWriter.writeAttribute(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), null, StringDecoder.decodeString(new byte[]{}));
            recordWriter.writeAttribute(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), null, StringDecoder.decodeString(new byte[]{}));
            recordWriter.writeNamespace(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
            recordWriter.writeNamespace(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));

            recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
            recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));

            recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getDisplayName());
            recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getGivenName());
            recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getMiddleName());
            recordWriter.writeElement("", StringDecoder.decodeString(new byte[]{}), contact.getSurname());
            recordWriter.writeElement("", StringDecoder.decodeString(new byte[]{}), contact.getDisplayName());
            recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getFileAs());
            recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getNotes());

            int fileAsMapping = 0;
            switch ((int) contact.getFileAsMapping()) {
                case 32793:
                case 32820:
                case 32821: {
                    fileAsMapping = 4;
                    break;
                }
                case 32792:
                case 32818:
                case 32819: {
                    fileAsMapping = 5;
                    break;
                }
                case 32791:
                case 32816:
                case 32817: {
                    fileAsMapping = 1;
                    break;
                }
                case 32823: {
                    fileAsMapping = 2;
                    break;
                }
                case 14870: {
                    fileAsMapping = 3;
                    break;
                }
                default: {
                    fileAsMapping = 0;
                    break;
                }
            }
            recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), Formatter.formatInt(fileAsMapping));
            recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getInitials());
            recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getNickname());
            recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getPrefix());
            int mailingAddrType = 0;
            if (contact.getPhysicalAddresses() != null) {
                PostalAddress addr = contact.getPhysicalAddresses().getHomeAddress();
                if (addr != null) {
                    recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), addr.getStreet());
                    recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), addr.getPostOfficeBox());
                    recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), addr.getCity());
                    recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), addr.getStateOrProvince());
                    recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), addr.getPostalCode());
                    recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), addr.getCountry());

                    if (addr.isMailingAddress())
                        mailingAddrType = 1;
                }

                addr = contact.getPhysicalAddresses().getWorkAddress();
                if (addr != null) {
                    recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), addr.getStreet());
                    recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), addr.getPostOfficeBox());
                    recordWriter.writeElement("", StringDecoder.decodeString(new byte[]{}), addr.getCity());
                    recordWriter.writeElement("", StringDecoder.decodeString(new byte[]{}), addr.getStateOrProvince());
                    recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), addr.getPostalCode());
                    recordWriter.writeElement("", StringDecoder.decodeString(new byte[]{}), addr.getCountry());

                    if (addr.isMailingAddress())
                        mailingAddrType = 2;
                }

                addr = contact.getPhysicalAddresses().getOtherAddress();
                if (addr != null) {
                    recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), addr.getStreet());
                    recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), addr.getPostOfficeBox());
                    recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), addr.getCity());
                    recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), addr.getStateOrProvince());
                    recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), addr.getPostalCode());
                    recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), addr.getCountry());

                    if (addr.isMailingAddress())
                        mailingAddrType = 3;
                }
            }
            if (mailingAddrType != 0)
                recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), Formatter.formatInt(mailingAddrType));
            if (contact.getProperties().containsKey(KnownPropertyList.POSTAL_ADDRESS_ID))
                recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getProperties().get_Item(KnownPropertyList.POSTAL_ADDRESS_ID).toString());
            if (contact.getPhoneNumbers() != null) {
                // counts how often each category was seen before, so repeated numbers are skipped
                Dictionary<String, Integer> phoneNumberTable = new Dictionary<String, Integer>();
                for (PhoneNumber pn : contact.getPhoneNumbers()) {
                    if (StringHelper.isNullOrEmpty(pn.getNumber())) {
                        continue;
                    }
                    if (pn.getCategory() == null || StringHelper.isNullOrEmpty(pn.getCategory().getValue())) {
                        recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), pn.getNumber());
                        continue;
                    }
                    if (phoneNumberTable.containsKey(pn.getCategory().getValue())) {
                        phoneNumberTable.set_Item(pn.getCategory().getValue(), phoneNumberTable.get_Item(pn.getCategory().getValue()) + 1);
                    } else
                        phoneNumberTable.addItem(pn.getCategory().getValue(), 0);

                    int phoneNumberCount = (Integer) phoneNumberTable.get_Item(pn.getCategory().getValue());
                    switch (categoryCodes.lookup(pn.getCategory().getValue())) {
                        case 86: {
                            if (phoneNumberCount == 0)
                                recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), pn.getNumber());
                            else if (phoneNumberCount == 1)
                                recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), pn.getNumber());
                            break;
                        }

                        case 87: {
                            if (phoneNumberCount == 0)
                                recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), pn.getNumber());
                            else if (phoneNumberCount == 1)
                                recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), pn.getNumber());
                            break;
                        }

                        case 91: {
                            if (phoneNumberCount <= 0)
                                recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), pn.getNumber());
                            break;
                        }

                        case 92: {
                            if (phoneNumberCount <= 0)
                                recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), pn.getNumber());
                            break;
                        }

                        case 93: {
                            if (phoneNumberCount <= 0)
                                recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), pn.getNumber());
                            break;
                        }

                        case 94: {
                            if (phoneNumberCount <= 0)
                                recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), pn.getNumber());
                            break;
                        }

                        case 95: {
                            if (phoneNumberCount <= 0)
                                recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), pn.getNumber());
                            break;
                        }

                        case 96: {
                            if (phoneNumberCount <= 0)
                                recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), pn.getNumber());
                            break;
                        }

                        case 97: {
                            if (phoneNumberCount <= 0)
                                recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), pn.getNumber());
                            break;
                        }

                        case 98: {
                            if (phoneNumberCount <= 0)
                                recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), pn.getNumber());
                            break;
                        }

                        case 99: {
                            if (phoneNumberCount <= 0)
                                recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), pn.getNumber());
                            break;
                        }

                        case 102: {
                            if (phoneNumberCount <= 0)
                                recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), pn.getNumber());
                            break;
                        }

                        case 103: {
                            if (phoneNumberCount <= 0)
                                recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), pn.getNumber());
                            break;
                        }

                        case 349: {
                            if (phoneNumberCount <= 0)
                                recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), pn.getNumber());
                            break;
                        }
                    }
                }
            }
            if (contact.getEmailAddresses() != null) {
                recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), "1");
                EmailAddress values = contact.getEmailAddresses().get_Item(EmailAddressCategory.getEmail1());
                if (values != null) {
                    recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
                    recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), values.getAddress());
                    recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), values.getDisplayName());
                }
                values = contact.getEmailAddresses().get_Item(EmailAddressCategory.getEmail2());
                if (values != null) {
                    recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
                    recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), values.getAddress());
                    recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), values.getDisplayName());
                }
                values = contact.getEmailAddresses().get_Item(EmailAddressCategory.getEmail3());
                if (values != null) {
                    recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
                    recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), values.getAddress());
                    recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), values.getDisplayName());
                }
                values = contact.getEmailAddresses().get_Item(EmailAddressCategory.getEmail());
                if (values != null) {
                    recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
                    recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), values.getAddress());
                    recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), values.getDisplayName());
                }
                values = contact.getEmailAddresses().get_Item(EmailAddressCategory.getCustom());
                if (values != null) {
                    recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), values.getCategory().getDescription());
                    recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), values.getAddress());
                    recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), values.getDisplayName());
                }
            }
            recordWriter.writeElement("", StringDecoder.decodeString(new byte[]{}), contact.getCompanyName());


            recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getDepartmentName());

            recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getProfession());
            recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getJobTitle());

            if (contact.getAssociatedPersons() != null) {
                recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getAssociatedPersons().getManager());
                recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getAssociatedPersons().getAssistant());
                recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getAssociatedPersons().getSpouse());
            }
            if (contact.getEvents() != null) {
                if (contact.getEvents().getBirthday() != null)
                    recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getEvents().getBirthdayDateTime().toString(StringDecoder.decodeString(new byte[]{})));
                if (contact.getEvents().getAnniversary() != null)
                    recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getEvents().getAnniversaryDateTime().toString(StringDecoder.decodeString(new byte[]{})));
            }
            recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getUrls().getHomePage());
            recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getUrls().getBusinessHomePage());
            recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getUrls().getFtp());

            recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getHobbies());
            recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getCustomerId());
            recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getAccount());
            recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getLanguage());
            recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getLocation());
            recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getGovernmentIdNumber());
            recordWriter.endElement();
            recordWriter.endElement();
            recordWriter.endElement();
        } finally {
            if (recordWriter != null)
                recordWriter.dispose();
        }

        return memoryStream;
    }
}
