/*
 * Serializes a Contact into an XML document held in an in-memory stream. The one method opens a
 * writer over a new MemoryStream and writes a root element with a fixed set of attributes. It then
 * writes child elements for the contact's fields in a fixed order: names and notes, a numeric
 * file-as code, postal addresses, phone numbers, email addresses, work details, related persons,
 * dates, web addresses and other identifiers. Nested parts that are null are skipped, and phone
 * numbers are capped per category through the shared static categoryCodes table. The writer is
 * disposed in a finally block and the filled stream is returned.
 */
package com.aspose.email;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.util.Iterator;

class ContactSerializer {

    private com.aspose.email.internal.xml.XmlMapper contactMapper;

    /**
     * Turns a phone category value into the int code that the phone switch in writeContact
     * branches on. A code that matches no case there means the number is not written. The table is
     * static and final, so every instance shares it.
     */
    private static final com.aspose.email.internal.collections.KeywordLookup categoryCodes;

    /**
     * The order of the write calls is the order of the elements in the output, so moving a call
     * moves its element. The contact is only read, never changed. Null addresses, phones, emails,
     * associated persons and events are skipped, but getUrls() and getExtendedProperties() are
     * used without a check, so the contact must supply them.
     */
    protected final Stream writeContact(Contact contact) {
        // A new in-memory stream is made for each call. It outlives the writer and is what the
        // caller receives.
        Stream stream = new MemoryStream();
        // Text is encoded with the default encoding from TextEncoding, so the bytes in the stream
        // depend on that setting.
        com.aspose.email.internal.xml.XmlWriter vcard = new com.aspose.email.internal.xml.XmlWriter(stream, com.aspose.email.internal.text.TextEncoding.getDefaultEncoding());
        // The try/finally disposes the writer even when a getter on the contact or a write throws.
        // In that case no stream is returned.
        try {
            vcard.setFormatting(1);
            vcard.writeStartDocument();
            // Opens the root element. The attribute writes that follow must come before any child
            // content, because an XML writer can only add attributes to the element it has just
            // started.
            vcard.writeStartElement("", StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            vcard.writeAttribute(StringDecoder.decode(new byte[]{}), "", null, StringDecoder.decode(new byte[]{}));
            vcard.writeAttribute(StringDecoder.decode(new byte[]{}), "", null, StringDecoder.decode(new byte[]{}));
            vcard.writeAttribute(StringDecoder.decode(new byte[]{}), "", null, StringDecoder.decode(new byte[]{}));
            vcard.writeAttribute(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), null, StringDecoder.decode(new byte[]{}));
            vcard.writeAttribute(StringDecoder.decode(new byte[]{}), "", null, StringDecoder.decode(new byte[]{}));
            vcard.writeAttribute(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), null, StringDecoder.decode(new byte[]{}));
            vcard.writeAttribute(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), null, StringDecoder.decode(new byte[]{}));
            vcard.writeElement(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            vcard.writeElement(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            vcard.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            vcard.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            // Values go from the getters straight to writeElementString, including null ones. How
            // an absent value shows up in the output is therefore decided by the writer.
            vcard.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getDisplayName());
            vcard.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getGivenName());
            vcard.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getMiddleName());
            vcard.writeElementString("", StringDecoder.decode(new byte[]{}), contact.getSurname());
            vcard.writeElementString("", StringDecoder.decode(new byte[]{}), contact.getDisplayName());
            vcard.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getFileAs());
            vcard.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getNotes());
            // map the file-as setting to its numeric code
            int fileAs = 0;
            // Several mapping values collapse to the same small code. For example, 32792, 32818
            // and 32819 all give 5. Any value not listed, such as 0, leaves fileAs at 0.
            switch ((int) contact.getFileAsMapping()) {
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
                case 14870:
                    fileAs = 3;
                    break;
            }
            // This element is written in every case, so when the mapping matched nothing it
            // carries "0".
            vcard.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), com.aspose.email.internal.lang.IntegerExtensions.toString(fileAs));
            vcard.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getInitials());
            vcard.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getNickname());
            vcard.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPrefix());
            // Each address slot that is present writes six elements in the same order: street,
            // post office box, city, state, postal code and country. A missing slot writes nothing
            // rather than empty elements.
            if (contact.getPhysicalAddresses() != null) {
                PostalAddress address;
                // Records the mailing address as 1 for home, 2 for work and 3 for other. The slots
                // are checked in that order and each flagged slot overwrites the value, so the
                // last flagged one wins. With home and other both flagged, the result is 3.
                int mailing = 0;
                if ((address = contact.getPhysicalAddresses().getHomeAddress()) != null) {
                    vcard.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), address.getStreet());
                    vcard.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), address.getPostOfficeBox());
                    vcard.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), address.getCity());
                    vcard.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), address.getStateOrProvince());
                    vcard.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), address.getPostalCode());
                    vcard.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), address.getCountry());
                    if (address.isMailingAddress()) {
                        mailing = 1;
                    }
                }
                if ((address = contact.getPhysicalAddresses().getWorkAddress()) != null) {
                    vcard.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), address.getStreet());
                    vcard.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), address.getPostOfficeBox());
                    vcard.writeElementString("", StringDecoder.decode(new byte[]{}), address.getCity());
                    vcard.writeElementString("", StringDecoder.decode(new byte[]{}), address.getStateOrProvince());
                    vcard.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), address.getPostalCode());
                    vcard.writeElementString("", StringDecoder.decode(new byte[]{}), address.getCountry());
                    if (address.isMailingAddress()) {
                        mailing = 2;
                    }
                }
                if ((address = contact.getPhysicalAddresses().getOtherAddress()) != null) {
                    vcard.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), address.getStreet());
                    vcard.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), address.getPostOfficeBox());
                    vcard.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), address.getCity());
                    vcard.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), address.getStateOrProvince());
                    vcard.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), address.getPostalCode());
                    vcard.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), address.getCountry());
                    if (address.isMailingAddress()) {
                        mailing = 3;
                    }
                }
                // A value of 0 means no slot was flagged, and then the element is left out
                // entirely.
                if (mailing != 0) {
                    vcard.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), com.aspose.email.internal.lang.IntegerExtensions.toString(mailing));
                }
            }
            // Written only when the extended properties hold the postal address id key. The stored
            // value is turned into text with toString, so it must not be null.
            if (contact.getExtendedProperties().containsKey(KnownPropertyList.POSTAL_ADDRESS_ID)) {
                vcard.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getExtendedProperties().get_Item(KnownPropertyList.POSTAL_ADDRESS_ID).toString());
            }
            // Phone numbers are written in the collection's iteration order, with a cap per
            // category. Categories whose code is 86 or 87 keep two numbers, and the other listed
            // codes keep one.
            if (contact.getPhoneNumbers() != null) {
                // counts how many numbers of each category were already written
                Dictionary set = new Dictionary();
                Iterator phoneNumber = contact.getPhoneNumbers().iterator();
                while (phoneNumber.hasNext()) {
                    PhoneNumber phone;
                    // Null or empty numbers are skipped before counting, so they do not use up a
                    // category's slot.
                    if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty((phone = (PhoneNumber) phoneNumber.next()).getNumber())) {
                        continue;
                    }
                    // The dictionary is keyed by category value and holds a zero-based index. The
                    // first number of a category stores 0, and each later one raises the index by
                    // one. Three numbers of one category therefore get counts 0, 1 and 2.
                    if (set.containsKey(phone.getCategory().getValue())) {
                        set.set_Item(phone.getCategory().getValue(), (Integer) set.get_Item(phone.getCategory().getValue()) + 1);
                    } else {
                        set.addItem(phone.getCategory().getValue(), Integer.valueOf(0));
                    }
                    // The index is read back after the update, so it is the position of the
                    // current number within its category.
                    int count = (Integer) set.get_Item(phone.getCategory().getValue());
                    // A lookup code that matches no case below writes nothing for that number.
                    switch (categoryCodes.lookup(phone.getCategory().getValue())) {
                        // Count 0 and count 1 go to two different elements. A third number of the
                        // same category has count 2, hits neither case, and is dropped.
                        case 86:
                            switch (count) {
                                case 0:
                                    vcard.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), phone.getNumber());
                                    break;
                                case 1:
                                    vcard.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), phone.getNumber());
                                    break;
                            }
                            break;
                        case 87:
                            switch (count) {
                                case 0:
                                    vcard.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), phone.getNumber());
                                    break;
                                case 1:
                                    vcard.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), phone.getNumber());
                                    break;
                            }
                            break;
                        // From here on, each case keeps only the first number of its category.
                        // Counts start at 0 and only grow, so count <= 0 is true only for that
                        // first number.
                        case 91:
                            if (count <= 0) {
                                vcard.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), phone.getNumber());
                            }
                            break;
                        case 92:
                            if (count <= 0) {
                                vcard.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), phone.getNumber());
                            }
                            break;
                        case 93:
                            if (count <= 0) {
                                vcard.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), phone.getNumber());
                            }
                            break;
                        case 94:
                            if (count <= 0) {
                                vcard.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), phone.getNumber());
                            }
                            break;
                        case 95:
                            if (count <= 0) {
                                vcard.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), phone.getNumber());
                            }
                            break;
                        case 96:
                            if (count <= 0) {
                                vcard.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), phone.getNumber());
                            }
                            break;
                        case 97:
                            if (count <= 0) {
                                vcard.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), phone.getNumber());
                            }
                            break;
                        case 98:
                            if (count <= 0) {
                                vcard.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), phone.getNumber());
                            }
                            break;
                        case 99:
                            if (count <= 0) {
                                vcard.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), phone.getNumber());
                            }
                            break;
                        case 102:
                            if (count <= 0) {
                                vcard.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), phone.getNumber());
                            }
                            break;
                        case 103:
                            if (count <= 0) {
                                vcard.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), phone.getNumber());
                            }
                            break;
                        case 349:
                            if (count <= 0) {
                                vcard.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), phone.getNumber());
                            }
                            break;
                    }
                }
            }
            // Once the email collection exists, a fixed "1" element is written even when none of
            // the three slots below holds an address.
            if (contact.getEmailAddresses() != null) {
                vcard.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), "1");
                EmailAddress email;
                // Each of the three email slots is fetched by its category. When present, it
                // writes three elements: a constant value, the address and the display name. An
                // absent slot writes none of them.
                if ((email = contact.getEmailAddresses().get_Item(EmailAddressCategory.getEmail1())) != null) {
                    vcard.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
                    vcard.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), email.getAddress());
                    vcard.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), email.getDisplayName());
                }
                if ((email = contact.getEmailAddresses().get_Item(EmailAddressCategory.getEmail2())) != null) {
                    vcard.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
                    vcard.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), email.getAddress());
                    vcard.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), email.getDisplayName());
                }
                if ((email = contact.getEmailAddresses().get_Item(EmailAddressCategory.getEmail3())) != null) {
                    vcard.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
                    vcard.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), email.getAddress());
                    vcard.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), email.getDisplayName());
                }
            }

            // The work details are written without a guard, and the getters' values go to the
            // writer as they are.
            vcard.writeElementString("", StringDecoder.decode(new byte[]{}), contact.getCompanyName());
            vcard.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getDepartmentName());
            vcard.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getProfession());
            vcard.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getJobTitle());
            // Manager, assistant and spouse are written only when the associated-persons object
            // exists, and each name is passed through as it is.
            if (contact.getAssociatedPersons() != null) {
                vcard.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getAssociatedPersons().getManager());
                vcard.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getAssociatedPersons().getAssistant());
                vcard.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getAssociatedPersons().getSpouse());
            }
            if (contact.getEvents() != null) {
                // Each date is written only when it is set. The null check reads getBirthday,
                // while the text comes from getBirthdayDateTime formatted with a pattern string;
                // the anniversary follows the same shape.
                if (contact.getEvents().getBirthday() != null) {
                    vcard.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getEvents().getBirthdayDateTime().toString(StringDecoder.decode(new byte[]{})));
                }
                if (contact.getEvents().getAnniversary() != null) {
                    vcard.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getEvents().getAnniversaryDateTime().toString(StringDecoder.decode(new byte[]{})));
                }
            }
            // Web addresses and then the remaining identifier fields are the last children of the
            // root, in a fixed order.
            vcard.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getUrls().getHomePage());
            vcard.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getUrls().getBusinessHomePage());
            vcard.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getUrls().getFtp());
            vcard.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getHobbies());
            vcard.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getCustomerId());
            vcard.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getAccount());
            vcard.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getLanguage());
            vcard.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getLocation());
            vcard.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getGovernmentIdNumber());
            // Closes the elements still open, innermost first. The number of end calls has to
            // match the elements left open above, or the document is unbalanced.
            vcard.writeEndElement();
            vcard.writeEndElement();
            vcard.writeEndElement();
        } finally {
            // Runs whether the writes succeeded or threw, so the writer is always released.
            vcard.dispose();
        }
        // The caller receives the stream that the writer filled and reads the document from it.
        return stream;
    }
}
