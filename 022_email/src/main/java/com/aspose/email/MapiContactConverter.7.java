package com.aspose.email;

import com.aspose.email.internal.collections.ColorIndex;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.core.Int32Parser;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.xml.XmlTextWriter;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class MapiContactConverter {

    protected Iterable<StringTriple2> entries;
    protected HtmlNode context2 = null;
    private static final ColorIndex categoryCodes;

    protected final Stream writeVCard(Contact contact) {
        Stream outStream = new MemoryStream();
        XmlTextWriter writer = new XmlTextWriter(outStream, TextEncoding.getEncoding());
        try {
            writer.setFormatting(1);

            writer.writeStartDocument();
            writer.writeStartElement("", StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            writer.writeAttributeString(StringDecoder.decode(new byte[]{}), "", null,
                    StringDecoder.decode(new byte[]{}));
            writer.writeAttributeString(StringDecoder.decode(new byte[]{}), "", null,
                    StringDecoder.decode(new byte[]{}));
            writer.writeAttributeString(StringDecoder.decode(new byte[]{}), "", null,
                    StringDecoder.decode(new byte[]{}));
            writer.writeAttributeString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), null,
                    StringDecoder.decode(new byte[]{}));
            writer.writeAttributeString(StringDecoder.decode(new byte[]{}), "", null,
                    StringDecoder.decode(new byte[]{}));
            writer.writeAttributeString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), null,
                    StringDecoder.decode(new byte[]{}));
            writer.writeAttributeString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), null,
                    StringDecoder.decode(new byte[]{}));
            writer.writeSimpleAttribute(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            writer.writeSimpleAttribute(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));
            writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));

            writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                    contact.getDisplayName());
            writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                    contact.getGivenName());
            writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                    contact.getMiddleName());
            writer.writeElementString("", StringDecoder.decode(new byte[]{}),
                    contact.getSurname());
            writer.writeElementString("", StringDecoder.decode(new byte[]{}),
                    contact.getDisplayName());
            writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                    contact.getFileAs());
            writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                    contact.getNotes());

            // Map the file-as setting to its numeric code
            int fileAs = 0;
            switch ((int) contact.getFileAsMapping()) {
                case 14870:
                    fileAs = 3;
                    break;
                case 32791:
                case 32816:
                case 32817:
                    fileAs = 1;
                    break;
                case 32792:
                case 32818:
                case 32819:
                    fileAs = 5;
                    break;
                case 32793:
                case 32820:
                case 32821:
                    fileAs = 4;
                    break;
                case 32823:
                    fileAs = 2;
                    break;
            }
            writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                    Int32Parser.format(fileAs));
            writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                    contact.getInitials());
            writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                    contact.getNickname());
            writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                    contact.getPrefix());

            if (contact.getPhysicalAddresses() != null) {
                PostalAddress address = null;
                int defAddrType = 0;
                address = contact.getPhysicalAddresses().getHomeAddress();
                if (null != address) {
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                            address.getStreet());
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                            address.getPostOfficeBox());
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                            address.getCity());
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                            address.getStateOrProvince());
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                            address.getPostalCode());
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                            address.getCountry());
                    if (address.isMailingAddress()) {
                        defAddrType = 1;
                    }
                }

                address = null;
                address = contact.getPhysicalAddresses().getWorkAddress();

                if (null != address) {
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                            address.getStreet());
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                            address.getPostOfficeBox());
                    writer.writeElementString("", StringDecoder.decode(new byte[]{}),
                            address.getCity());
                    writer.writeElementString("", StringDecoder.decode(new byte[]{}),
                            address.getStateOrProvince());
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                            address.getPostalCode());
                    writer.writeElementString("", StringDecoder.decode(new byte[]{}),
                            address.getCountry());
                    if (address.isMailingAddress()) {
                        defAddrType = 2;
                    }
                }

                address = null;
                address = contact.getPhysicalAddresses().getOtherAddress();

                if (null != address) {
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                            address.getStreet());
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                            address.getPostOfficeBox());
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                            address.getCity());
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                            address.getStateOrProvince());
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                            address.getPostalCode());
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                            address.getCountry());
                    if (address.isMailingAddress()) {
                        defAddrType = 3;
                    }
                }

                if (defAddrType != 0) {
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                            Int32Parser.format(defAddrType));
                }
            }


            if (contact.getExtendedProperties().containsKey(KnownPropertyList.POSTAL_ADDRESS_ID)) {
                writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                        contact.getExtendedProperties().get_Item(KnownPropertyList.POSTAL_ADDRESS_ID).toString());
            }


            if (contact.getPhoneNumbers() != null) {

                {
                    Dictionary<String, Integer> phonesTypeCount = new Dictionary<String, Integer>();

                    for (PhoneNumber phoneNum : contact.getPhoneNumbers()) {
                        // if phone number is empty, skip it
                        if (StringUtil.isNullOrEmpty(phoneNum.getNumber())) continue;

                        if (phoneNum.getCategory() != null && !StringUtil.isNullOrEmpty(phoneNum.getCategory().getValue())) {

                            // Increment tel type count
                            if (phonesTypeCount.containsKey(phoneNum.getCategory().getValue())) {
                                phonesTypeCount.set_Item(phoneNum.getCategory().getValue(),
                                        phonesTypeCount.get_Item(phoneNum.getCategory().getValue()) + 1);
                            } else {
                                phonesTypeCount.addItem(phoneNum.getCategory().getValue(), 0);
                            }

                            int curCount = phonesTypeCount.get_Item(phoneNum.getCategory().getValue());
                            switch (categoryCodes.lookup(phoneNum.getCategory().getValue())) {
                                case 87:
                                    if (curCount > 1) continue;

                                    // the first two numbers of this category go to separate elements
                                    if (curCount == 0) {
                                        writer.writeElementString(StringDecoder.decode(new byte[]{}),
                                                StringDecoder.decode(new byte[]{}),
                                                phoneNum.getNumber());
                                    }
                                    else {
                                        writer.writeElementString(StringDecoder.decode(new byte[]{}),
                                                StringDecoder.decode(new byte[]{}),
                                                phoneNum.getNumber());
                                    }

                                    break;
                                case 86:
                                    if (curCount > 1) continue;

                                    // the first two numbers of this category go to separate elements
                                    if (curCount == 0) {
                                        writer.writeElementString(StringDecoder.decode(new byte[]{}),
                                                StringDecoder.decode(new byte[]{}),
                                                phoneNum.getNumber());
                                    }
                                    else {
                                        writer.writeElementString(StringDecoder.decode(new byte[]{}),
                                                StringDecoder.decode(new byte[]{}),
                                                phoneNum.getNumber());
                                    }

                                    break;
                                case 93:
                                    if (curCount > 0) continue;
                                    writer.writeElementString(StringDecoder.decode(new byte[]{}),
                                            StringDecoder.decode(new byte[]{}),
                                            phoneNum.getNumber());
                                    break;
                                case 349:
                                    if (curCount > 0) continue;
                                    writer.writeElementString(StringDecoder.decode(new byte[]{}),
                                            StringDecoder.decode(new byte[]{}),
                                            phoneNum.getNumber());
                                    break;
                                case 97:
                                    if (curCount > 0) continue;
                                    writer.writeElementString(StringDecoder.decode(new byte[]{}),
                                            StringDecoder.decode(new byte[]{}),
                                            phoneNum.getNumber());
                                    break;
                                case 102:
                                    if (curCount > 0) continue;
                                    writer.writeElementString(StringDecoder.decode(new byte[]{}),
                                            StringDecoder.decode(new byte[]{}),
                                            phoneNum.getNumber());
                                    break;
                                case 99:
                                    if (curCount > 0) continue;
                                    writer.writeElementString(StringDecoder.decode(new byte[]{}),
                                            StringDecoder.decode(new byte[]{}),
                                            phoneNum.getNumber());
                                    break;
                                case 91:
                                    if (curCount > 0) continue;
                                    writer.writeElementString(StringDecoder.decode(new byte[]{}),
                                            StringDecoder.decode(new byte[]{}),
                                            phoneNum.getNumber());
                                    break;
                                case 94:
                                    if (curCount > 0) continue;
                                    writer.writeElementString(StringDecoder.decode(new byte[]{}),
                                            StringDecoder.decode(new byte[]{}),
                                            phoneNum.getNumber());
                                    break;
                                case 92:
                                    if (curCount > 0) continue;
                                    writer.writeElementString(StringDecoder.decode(new byte[]{}),
                                            StringDecoder.decode(new byte[]{}),
                                            phoneNum.getNumber());
                                    break;
                                case 96:
                                    if (curCount > 0) continue;
                                    writer.writeElementString(StringDecoder.decode(new byte[]{}),
                                            StringDecoder.decode(new byte[]{}),
                                            phoneNum.getNumber());
                                    break;
                                case 98:
                                    if (curCount > 0) continue;
                                    writer.writeElementString(StringDecoder.decode(new byte[]{}),
                                            StringDecoder.decode(new byte[]{}),
                                            phoneNum.getNumber());
                                    break;
                                case 95:
                                    if (curCount > 0) continue;
                                    writer.writeElementString(StringDecoder.decode(new byte[]{}),
                                            StringDecoder.decode(new byte[]{}),
                                            phoneNum.getNumber());
                                    break;
                                case 103:
                                    if (curCount > 0) continue;
                                    writer.writeElementString(StringDecoder.decode(new byte[]{}),
                                            StringDecoder.decode(new byte[]{}),
                                            phoneNum.getNumber());
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                                    phoneNum.getNumber());
                        }
                    }

                }

            }

            // there are some emails
            if (contact.getEmailAddresses() != null) {

                EmailAddress temp = null;

                String s = "1";

                writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), s);


                temp = contact.getEmailAddresses().get_Item(EmailAddressCategory.getEmail1());
                if (temp != null) {
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                            StringDecoder.decode(new byte[]{}));
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                            temp.getAddress());
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                            temp.getDisplayName());
                }
                temp = contact.getEmailAddresses().get_Item(EmailAddressCategory.getEmail2());
                if (temp != null) {
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                            StringDecoder.decode(new byte[]{}));
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                            temp.getAddress());
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                            temp.getDisplayName());
                }
                temp = contact.getEmailAddresses().get_Item(EmailAddressCategory.getEmail3());
                if (temp != null) {
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                            StringDecoder.decode(new byte[]{}));
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                            temp.getAddress());
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                            temp.getDisplayName());
                }
                temp = contact.getEmailAddresses().get_Item(EmailAddressCategory.getEmail());
                if (temp != null) {
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                            StringDecoder.decode(new byte[]{}));
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                            temp.getAddress());
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                            temp.getDisplayName());
                }
                temp = contact.getEmailAddresses().get_Item(EmailAddressCategory.getCustom());
                if (temp != null) {
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                            temp.getCategory().getDescription());
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                            temp.getAddress());
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                            temp.getDisplayName());
                }
            }

            writer.writeElementString("", StringDecoder.decode(new byte[]{}),
                    contact.getCompanyName());

            writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                    contact.getDepartmentName());

            writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                    contact.getProfession());

            writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                        contact.getJobTitle());


            if (contact.getAssociatedPersons() != null) {
                writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                        contact.getAssociatedPersons().getManager());

                writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                        contact.getAssociatedPersons().getAssistant());

                writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                        contact.getAssociatedPersons().getSpouse());
            }

            if (contact.getEvents() != null) {
                if (contact.getEvents().getBirthday() != null) {
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                            contact.getEvents().getBirthdayDate().toString(StringDecoder.decode(new byte[]{})));
                }
                if (contact.getEvents().getAnniversary() != null) {
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                            contact.getEvents().getAnniversaryDate().toString(StringDecoder.decode(new byte[]{})));
                }
            }

            writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                    contact.getUrls().getHomePage());

            writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                    contact.getUrls().getBusinessHomePage());

            writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                    contact.getUrls().getFtp());

            writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                    contact.getHobbies());

            writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                    contact.getCustomerId());

            writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                    contact.getAccount());

            writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                    contact.getLanguage());

            writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                    contact.getLocation());

            writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                    contact.getGovernmentIdNumber());

            writer.writeEndElement();
            writer.writeEndElement();
            writer.writeEndElement();
        } finally {
            if (writer != null) {
                writer.dispose();
            }
        }

        return outStream;
    }

}
