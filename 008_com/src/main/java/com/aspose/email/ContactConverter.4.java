/*
 * Serializes one contact into a UTF-8 XML document held in memory and returns that stream to the
 * caller. Writing is strictly sequential on one XML writer: a root element with its attributes,
 * two nested wrapper elements, then the contact fields in a fixed order, and finally three
 * end-element calls that close the wrappers in reverse order. Some values are derived rather than
 * copied. These are a numeric code for the file-as mapping, a code for the preferred mailing
 * address, and per-category slot indexes for phone numbers. The writer is disposed in a finally
 * block whether writing succeeds or throws.
 */
package com.aspose.email;

/**
 * Holds the contact-to-XML conversion; the serializer reads only its contact argument and the
 * static category code map, not the instance fields.
 */
class ContactConverter {
    protected Iterable<DataEntry> entries;
    private com.aspose.email.internal.xml.XmlNode xmlNode;
    /**
     * Static lookup from a phone number category's string value to an integer code;
     * writeContactXml switches on that code to pick the element a number is written to, and a code
     * with no matching case drops the number.
     */
    private static final com.aspose.email.internal.runtime.StringSwitchMap categoryCodes;

    /**
     * Builds the whole document in a single pass, so element order in the output is exactly the
     * order of the write calls below. Reordering calls changes the produced XML.
     */
    protected final com.aspose.email.system.io.Stream writeContactXml(Contact contact) {
        com.aspose.email.system.io.MemoryStream memoryStream;
        com.aspose.email.internal.xml.XmlTextWriter writer;
        // The XML is buffered entirely in this memory stream, which becomes the return value;
        // nothing is written to disk or network here.
        memoryStream = new com.aspose.email.system.io.MemoryStream();
        writer = new com.aspose.email.internal.xml.XmlTextWriter(memoryStream, com.aspose.email.internal.text.Encoding.getUTF8());
        try {
            // The formatting mode has to be set before the first write so that it applies to the
            // whole document.
            writer.setFormatting(1);
            writer.writeStartDocument();
            // Opens the root element; every later element nests under it until the final
            // end-element calls.
            writer.writeStartElement("", StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            // Attributes can only be attached while the root start tag is still open, so all seven
            // attribute writes must come before the first child element below.
            writer.writeAttributeString(StringDecoder.decode(new byte[]{}), "", null, StringDecoder.decode(new byte[]{}));
            writer.writeAttributeString(StringDecoder.decode(new byte[]{}), "", null, StringDecoder.decode(new byte[]{}));
            writer.writeAttributeString(StringDecoder.decode(new byte[]{}), "", null, StringDecoder.decode(new byte[]{}));
            writer.writeAttributeString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), null, StringDecoder.decode(new byte[]{}));
            writer.writeAttributeString(StringDecoder.decode(new byte[]{}), "", null, StringDecoder.decode(new byte[]{}));
            writer.writeAttributeString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), null, StringDecoder.decode(new byte[]{}));
            writer.writeAttributeString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), null, StringDecoder.decode(new byte[]{}));
            // Opens two nested wrapper elements inside the root; all contact fields become
            // children of the inner one, and the three end-element calls at the bottom must match
            // these two plus the root.
            writer.writeStartPrefixedElement(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            writer.writeStartPrefixedElement(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            // Two fixed-value elements are written ahead of any contact data, so they come first
            // inside the inner wrapper.
            writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            // The display name is emitted here and again a few lines below under a different
            // element, so it appears twice in the output.
            writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getDisplayName());
            writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getGivenName());
            writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getMiddleName());
            writer.writeElementString("", StringDecoder.decode(new byte[]{}), contact.getSurname());
            writer.writeElementString("", StringDecoder.decode(new byte[]{}), contact.getDisplayName());
            writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getFileAs());
            writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getNotes());
            // Defaults to 0, which is written when the file-as mapping matches none of the listed
            // cases. For example, a mapping of 32817 yields 1, 14870 yields 3, and an unlisted
            // value such as 32800 stays 0.
            var i = 0;
            // maps the file-as property tag to a numeric code
            switch ((int) contact.getFileAsMapping()) {
                case 32791:
                case 32816:
                case 32817:
                    i = 1;
                    break;
                case 32818:
                case 32819:
                case 32792:
                    i = 5;
                    break;
                case 32793:
                case 32820:
                case 32821:
                    i = 4;
                    break;
                case 14870:
                    i = 3;
                    break;
                case 32823:
                    i = 2;
                    break;
            }
            // Writes the code chosen above as a decimal string, for instance "5" for a mapping of
            // 32792.
            writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), com.aspose.email.internal.core.Int32Converter.toString(i));
            writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getInitials());
            writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getNickname());
            writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPrefix());
            // The whole address section, including the preferred-address element, is skipped when
            // the contact has no address collection. Each of the three addresses is written only
            // if present.
            if (contact.getPhysicalAddresses() != null) {
                // Tracks which address is flagged for mailing: 0 means none, 1 home, 2 work, 3
                // other. Later checks overwrite earlier ones, so if both home and work are flagged
                // the result is 2.
                var preferredMailingAddress = 0;
                var physicalAddress = contact.getPhysicalAddresses().getHomeAddress();
                if (physicalAddress != null) {
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), physicalAddress.getStreet());
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), physicalAddress.getPostOfficeBox());
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), physicalAddress.getCity());
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), physicalAddress.getStateOrProvince());
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), physicalAddress.getPostalCode());
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), physicalAddress.getCountry());
                    if (physicalAddress.isMailingAddress()) preferredMailingAddress = 1;
                }

                physicalAddress = contact.getPhysicalAddresses().getWorkAddress();
                if (physicalAddress != null) {
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), physicalAddress.getStreet());
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), physicalAddress.getPostOfficeBox());
                    writer.writeElementString("", StringDecoder.decode(new byte[]{}), physicalAddress.getCity());
                    writer.writeElementString("", StringDecoder.decode(new byte[]{}), physicalAddress.getStateOrProvince());
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), physicalAddress.getPostalCode());
                    writer.writeElementString("", StringDecoder.decode(new byte[]{}), physicalAddress.getCountry());
                    if (physicalAddress.isMailingAddress()) preferredMailingAddress = 2;
                }

                physicalAddress = contact.getPhysicalAddresses().getOtherAddress();
                if (physicalAddress != null) {
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), physicalAddress.getStreet());
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), physicalAddress.getPostOfficeBox());
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), physicalAddress.getCity());
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), physicalAddress.getStateOrProvince());
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), physicalAddress.getPostalCode());
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), physicalAddress.getCountry());
                    if (physicalAddress.isMailingAddress()) preferredMailingAddress = 3;
                }

                // The preferred-mailing element is omitted entirely when no present address is
                // flagged.
                if (preferredMailingAddress != 0)
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), com.aspose.email.internal.core.Int32Converter.toString(preferredMailingAddress));
            }

            // The postal address id is taken from the generic property bag rather than a typed
            // getter, and is written via toString only when that key exists.
            if (contact.getProperties().containsKey(com.aspose.email.KnownPropertyList.POSTAL_ADDRESS_ID))
                writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getProperties().get_Item(com.aspose.email.KnownPropertyList.POSTAL_ADDRESS_ID).toString());
            // Phone numbers are placed into per-category slots. Most categories keep only their
            // first number, while two categories accept a first and a second number under separate
            // elements.
            if (contact.getPhoneNumbers() != null) {
                // counts the numbers already seen per category, starting at 0
                var dictionary = new com.aspose.email.system.collections.generic.Dictionary();
                // Iterates in the collection's own order, so which number counts as first in a
                // category depends on that order.
                java.util.Iterator<PhoneNumber> enumerator = contact.getPhoneNumbers().iterator();
                while (enumerator.hasNext()) {
                    var phoneNumber = enumerator.next();
                    // Numbers that are null or empty are skipped before counting, so they do not
                    // use up a category slot.
                    if (com.aspose.ms.System.StringHelper.isNullOrEmpty(phoneNumber.getNumber())) {
                        continue;
                    }

                    // The first number seen in a category stores 0 and each later one increments
                    // it. Three numbers in one category therefore get slot indexes 0, 1 and 2.
                    if (dictionary.containsKey(phoneNumber.getCategory().getValue()))
                        dictionary.set_Item(phoneNumber.getCategory().getValue(), (Integer) dictionary.get_Item(phoneNumber.getCategory().getValue()) + 1);
                    else
                        dictionary.addItem(phoneNumber.getCategory().getValue(), Integer.valueOf(0));
                    // The slot index for the current number is read back after the update, so it
                    // reflects this number's position within its category.
                    var j = (Integer) dictionary.get_Item(phoneNumber.getCategory().getValue());
                    // Chooses the target element from the category's code; a category whose code
                    // has no case here is not written at all.
                    switch (categoryCodes.getCode(phoneNumber.getCategory().getValue())) {
                        // This category has two slots. Index 0 goes to one element and index 1 to
                        // another, and a third or later number (index 2 and up) is dropped.
                        case 86:
                            switch (j) {
                                case 0:
                                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), phoneNumber.getNumber());
                                    break;
                                case 1:
                                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), phoneNumber.getNumber());
                                    break;
                            }
                            break;
                        case 87:
                            switch (j) {
                                case 0:
                                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), phoneNumber.getNumber());
                                    break;
                                case 1:
                                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), phoneNumber.getNumber());
                                    break;
                            }
                            break;
                        // Single-slot categories from here on write only their first number (index
                        // 0); any further number of the same category is ignored.
                        case 102:
                            if (j <= 0) {
                                writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), phoneNumber.getNumber());
                            }

                            break;
                        case 349:
                            if (j <= 0) {
                                writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), phoneNumber.getNumber());
                            }

                            break;
                        case 91:
                            if (j <= 0) {
                                writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), phoneNumber.getNumber());
                            }

                            break;
                        case 92:
                            if (j <= 0) {
                                writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), phoneNumber.getNumber());
                            }

                            break;
                        case 93:
                            if (j <= 0) {
                                writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), phoneNumber.getNumber());
                            }

                            break;
                        case 94:
                            if (j <= 0) {
                                writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), phoneNumber.getNumber());
                            }

                            break;
                        case 95:
                            if (j <= 0) {
                                writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), phoneNumber.getNumber());
                            }

                            break;
                        case 96:
                            if (j <= 0) {
                                writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), phoneNumber.getNumber());
                            }

                            break;
                        case 97:
                            if (j <= 0) {
                                writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), phoneNumber.getNumber());
                            }

                            break;
                        case 98:
                            if (j <= 0) {
                                writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), phoneNumber.getNumber());
                            }

                            break;
                        case 99:
                            if (j <= 0) {
                                writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), phoneNumber.getNumber());
                            }

                            break;
                        case 103:
                            if (j <= 0) {
                                writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), phoneNumber.getNumber());
                            }

                            break;
                    }
                }
            }

            // Email data is written only when the contact has an address collection; each of the
            // three numbered slots is then looked up separately.
            if (contact.getEmailAddresses() != null) {
                // This constant "1" is written whenever the collection exists, regardless of how
                // many of the three slots are filled.
                writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), "1");
                // Each present slot produces three elements: a fixed value, the address itself and
                // its display name. A missing slot produces none of them.
                var emailAddress = contact.getEmailAddresses().get_Item(com.aspose.email.EmailAddressCategory.getEmail1());
                if (emailAddress != null) {
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), emailAddress.getAddress());
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), emailAddress.getDisplayName());
                }

                emailAddress = contact.getEmailAddresses().get_Item(com.aspose.email.EmailAddressCategory.getEmail2());
                if (emailAddress != null) {
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), emailAddress.getAddress());
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), emailAddress.getDisplayName());
                }

                emailAddress = contact.getEmailAddresses().get_Item(com.aspose.email.EmailAddressCategory.getEmail3());
                if (emailAddress != null) {
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), emailAddress.getAddress());
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), emailAddress.getDisplayName());
                }
            }

            // Organization fields follow the email section and are written unconditionally,
            // whatever their values.
            writer.writeElementString("", StringDecoder.decode(new byte[]{}), contact.getCompanyName());
            writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getDepartmentName());
            writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getProfession());
            writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getJobTitle());
            // Manager, assistant and spouse are written together, and only when the contact has an
            // associated-persons object.
            if (contact.getAssociatedPersons() != null) {
                writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getAssociatedPersons().getManager());
                writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getAssociatedPersons().getAssistant());
                writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getAssociatedPersons().getSpouse());
            }

            // Each date is written only when its event is set. The value is rendered through a
            // date-to-string call with a format pattern, so the output text depends on that
            // pattern.
            if (contact.getEvents() != null) {
                if (contact.getEvents().getBirthday() != null)
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getEvents().getBirthdayDate().toString(StringDecoder.decode(new byte[]{})));
                if (contact.getEvents().getAnniversary() != null)
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getEvents().getAnniversaryDate().toString(StringDecoder.decode(new byte[]{})));
            }

            // Web addresses, hobbies, account details, language, location and government id
            // complete the field list in this fixed order.
            writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getUrls().getHomePage());
            writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getUrls().getBusinessHomePage());
            writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getUrls().getFtp());
            writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getHobbies());
            writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getCustomerId());
            writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getAccount());
            writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getLanguage());
            writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getLocation());
            writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getGovernmentIdNumber());
            // Three end-element calls close the inner wrapper, the outer wrapper and the root, in
            // that order. These must stay balanced with the three start calls made at the
            // beginning.
            writer.writeEndElement();
            writer.writeEndElement();
            writer.writeEndElement();
            // The same memory stream the writer filled is handed back; the caller reads the XML
            // from it.
            return memoryStream;
        } finally {
            // Disposes the writer on both the normal return path and when any write throws.
            if (writer != null) writer.dispose();
        }
    }
}
