/*
 * Serializes one Contact into an element-style text document and returns it as UTF-8 bytes.
 * toBytes writes two header lines, then calls the section writers in a fixed order (name,
 * organization, notes, e-mail, postal, phone, URLs, events, messengers, associated persons), then
 * a closing line. Each section writer appends to the one StringBuilder that toBytes passes in, so
 * output order follows call order. The writers share only the final contact field and the static
 * categoryMap. Category enums are turned into type strings from RelatedTypes, and most text values
 * pass through WebEncoding.encodeHtml before they are formatted into decoded templates.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.CategoryMapping;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.ae.StringBuilder;

/**
 * Holds no state besides the contact, so the write methods can run in any order without affecting
 * each other, although toBytes fixes their order in the document.
 */
class GoogleContactWriter
{
    /**
     * Read by every write method; one writer instance always serializes the same contact.
     */
    private final Contact contact;
    
    /**
     * The contact must be non-null, because each write method and toBytes call its getters without
     * a null check.
     */
    public GoogleContactWriter(Contact contact)
    {
        this.contact = contact;
    }
    
    /**
     * Writes the name block only when at least one of the six name parts has text, so a contact
     * with no name produces no empty name element.
     */
    void writeName(StringBuilder builder)
    {
        if ((!StringExtensions.isNullOrEmpty(contact.getPrefix())) || (!StringExtensions.isNullOrEmpty(contact.getGivenName()))
            || (!StringExtensions.isNullOrEmpty(contact.getSurname())) || (!StringExtensions.isNullOrEmpty(contact.getMiddleName()))
                || (!StringExtensions.isNullOrEmpty(contact.getDisplayName())) || (!StringExtensions.isNullOrEmpty(contact.getSuffix())))
        {
            // Opens the name block; the matching closing entry is written at the end of this
            // branch with the same VCardProperties.NAME key.
            builder.appendFormat(EncodedStrings.decode(new byte[]{}), new Object[] { VCardProperties.NAME });
            
            if (!StringExtensions.isNullOrEmpty(contact.getPrefix()))
            {
                // Each part is escaped with encodeHtml and written only if non-empty; the parts
                // always appear in this order: prefix, given, surname, middle, display name,
                // suffix.
                builder.appendFormat(EncodedStrings.decode(new byte[]{}), new Object[] { VCardProperties.NAME_PREFIX, WebEncoding.encodeHtml(contact.getPrefix()) });
            }
            
            if (!StringExtensions.isNullOrEmpty(contact.getGivenName()))
            {
                builder.appendFormat(EncodedStrings.decode(new byte[]{}), new Object[] { VCardProperties.GIVEN_NAME, WebEncoding.encodeHtml(contact.getGivenName()) });
            }
            
            if (!StringExtensions.isNullOrEmpty(contact.getSurname()))
            {
                builder.appendFormat(EncodedStrings.decode(new byte[]{}), new Object[] { VCardProperties.SURNAME, WebEncoding.encodeHtml(contact.getSurname()) });
            }
            
            if (!StringExtensions.isNullOrEmpty(contact.getMiddleName()))
            {
                builder.appendFormat(EncodedStrings.decode(new byte[]{}), new Object[] { VCardProperties.MIDDLE_NAME, WebEncoding.encodeHtml(contact.getMiddleName()) });
            }
            
            if (!StringExtensions.isNullOrEmpty(contact.getDisplayName()))
            {
                builder.appendFormat(EncodedStrings.decode(new byte[]{}), new Object[] { VCardProperties.DISPLAY_NAME, WebEncoding.encodeHtml(contact.getDisplayName()) });
            }
            
            if (!StringExtensions.isNullOrEmpty(contact.getSuffix()))
            {
                builder.appendFormat(EncodedStrings.decode(new byte[]{}), new Object[] { VCardProperties.NAME_SUFFIX, WebEncoding.encodeHtml(contact.getSuffix()) });
            }
            
            // Closes the block opened above; removing this call while keeping the opening would
            // leave the block unterminated in the output.
            builder.appendFormat(EncodedStrings.decode(new byte[]{}), new Object[] { VCardProperties.NAME });
        }
    }
    
    /**
     * Works like writeName: the organization block appears only when at least one of job title,
     * department, company or profession has text.
     */
    void writeOrganization(StringBuilder builder)
    {
        if ((!StringExtensions.isNullOrEmpty(contact.getJobTitle())) || (!StringExtensions.isNullOrEmpty(contact.getDepartmentName()))
            || (!StringExtensions.isNullOrEmpty(contact.getCompanyName())) || (!StringExtensions.isNullOrEmpty(contact.getProfession())))
        {
            // The opening entry takes RelatedTypes.GD.OTHER as a second argument, so the
            // organization is always written with that fixed type, whatever the contact holds.
            builder.appendFormat(EncodedStrings.decode(new byte[]{}), new Object[] { VCardProperties.ORGANIZATION, RelatedTypes.GD.OTHER });
            
            if (!StringExtensions.isNullOrEmpty(contact.getJobTitle()))
            {
                builder.appendFormat(EncodedStrings.decode(new byte[]{}), new Object[] { VCardProperties.JOB_TITLE, WebEncoding.encodeHtml(contact.getJobTitle()) });
            }
            
            if (!StringExtensions.isNullOrEmpty(contact.getDepartmentName()))
            {
                builder.appendFormat(EncodedStrings.decode(new byte[]{}), new Object[] { VCardProperties.DEPARTMENT, WebEncoding.encodeHtml(contact.getDepartmentName()) });
            }
            
            if (!StringExtensions.isNullOrEmpty(contact.getCompanyName()))
            {
                builder.appendFormat(EncodedStrings.decode(new byte[]{}), new Object[] { VCardProperties.COMPANY_NAME, WebEncoding.encodeHtml(contact.getCompanyName()) });
            }
            
            if (!StringExtensions.isNullOrEmpty(contact.getProfession()))
            {
                builder.appendFormat(EncodedStrings.decode(new byte[]{}), new Object[] { VCardProperties.PROFESSION, WebEncoding.encodeHtml(contact.getProfession()) });
            }
            
            // Closes the organization block with the same key that opened it.
            builder.appendFormat(EncodedStrings.decode(new byte[]{}), new Object[] { VCardProperties.ORGANIZATION });
        }
    }
    
    /**
     * Unlike the name and organization writers, this method always writes the notes entry, even
     * when the notes are empty.
     */
    void writeNotes(StringBuilder builder)
    {
        builder.append("");
        // The notes text goes through encodeHtml, so characters that are special in markup cannot
        // break the surrounding element.
        builder.appendFormat(EncodedStrings.decode(new byte[]{}), new Object[] { VCardProperties.NOTES, WebEncoding.encodeHtml(contact.getNotes()) });
        
        // The id object returned by getId is dereferenced directly, so the contact must have one;
        // only the string from getGoogleId may be null or empty.
        String googleId = contact.getId().getGoogleId();
        
        if (!StringExtensions.isNullOrEmpty(googleId))
        {
            // One decoded substring of the id is replaced with another before it is written; this
            // id value is not passed through encodeHtml.
            googleId = StringExtensions.replace(googleId, EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
            // The first format argument is an empty string and the second is the adjusted id;
            // nothing is written when the id is null or empty.
            builder.appendFormat(EncodedStrings.decode(new byte[]{}), new Object[] { "", googleId });
        }
    }
    
    /**
     * Writes one entry per e-mail address, in the order the contact's collection yields them.
     */
    void writeEmailAddresses(StringBuilder builder)
    {
        for (EmailAddress emailAddress : (Iterable<EmailAddress>) contact.getEmailAddresses())
        {
            // Any category other than Work or Home keeps this default, so unknown categories are
            // written with the OTHER type.
            String type = RelatedTypes.GD.OTHER;
            
            if (EmailAddressCategory.op_Equality(emailAddress.getCategory(), EmailAddressCategory.getWork()))
            {
                type = RelatedTypes.GD.WORK;
            }
            else if (EmailAddressCategory.op_Equality(emailAddress.getCategory(), EmailAddressCategory.getHome()))
            {
                type = RelatedTypes.GD.HOME;
            }
            
            // Passed as an empty string into the template's primary slot for every address.
            String primary = "";
            // The label is an extra attribute fragment built from
            // ResourceStrings.DISPLAY_NAME_ATTRIBUTE and the escaped display name; with no display
            // name it is empty and the entry has no label.
            String label = (StringExtensions.isNullOrEmpty(emailAddress.getDisplayName())) ? "" : StringExtensions.format(EncodedStrings.decode(new byte[]{}), new Object[] { ResourceStrings.DISPLAY_NAME_ATTRIBUTE, WebEncoding.encodeHtml(emailAddress.getDisplayName()) });
            // The four values fill the template positionally in this order: type, primary, escaped
            // address, label.
            builder.appendFormat(EncodedStrings.decode(new byte[]{}), type, primary, WebEncoding.encodeHtml(emailAddress.getAddress()), label);
        }
    }
    
    /**
     * Writes one postal address block per physical address, and skips any address whose parts are
     * all empty.
     */
    void writePostalAddresses(StringBuilder builder)
    {
        for (PostalAddress address : (Iterable<PostalAddress>) contact.getPhysicalAddresses())
        {
            // Each address is built in its own buffer so that the whole block can be dropped when
            // no part has text; writing straight into builder would leave empty address elements.
            StringBuilder adr = new StringBuilder();
            
            // Categories other than Work and Home fall back to OTHER, the same rule the e-mail
            // writer uses.
            String type = RelatedTypes.GD.OTHER;
            
            if (PostalAddressCategory.op_Equality(address.getCategory(), PostalAddressCategory.getWork()))
            {
                type = RelatedTypes.GD.WORK;
            }
            else if (PostalAddressCategory.op_Equality(address.getCategory(), PostalAddressCategory.getHome()))
            {
                type = RelatedTypes.GD.HOME;
            }
            
            String primary = "";
            // The opening entry carries the postal address key, the type and the empty primary
            // value.
            adr.appendFormat(EncodedStrings.decode(new byte[]{}), new Object[] { VCardProperties.POSTAL_ADDRESS, type, primary});
            
            // Set by any non-empty part. For example, an address with only a city writes the
            // opening entry, the city entry and the closing entry, while an address with no parts
            // writes nothing.
            boolean isValid = false;
            
            // The parts are written in a fixed order: formatted address, street, PO box, city,
            // state or province, postal code, country. Each one is escaped and written only if it
            // has text.
            if (!StringExtensions.isNullOrEmpty(address.getAddress()))
            {
                adr.appendFormat(EncodedStrings.decode(new byte[]{}), new Object[] { VCardProperties.FORMATTED_ADDRESS, WebEncoding.encodeHtml(address.getAddress()) });
                isValid = true;
            }
            
            if (!StringExtensions.isNullOrEmpty(address.getStreet()))
            {
                adr.appendFormat(EncodedStrings.decode(new byte[]{}), new Object[] { VCardProperties.STREET, WebEncoding.encodeHtml(address.getStreet()) });
                isValid = true;
            }
            
            if (!StringExtensions.isNullOrEmpty(address.getPostOfficeBox()))
            {
                adr.appendFormat(EncodedStrings.decode(new byte[]{}), new Object[] { VCardProperties.PO_BOX, WebEncoding.encodeHtml(address.getPostOfficeBox()) });
                isValid = true;
            }
            
            if (!StringExtensions.isNullOrEmpty(address.getCity()))
            {
                adr.appendFormat(EncodedStrings.decode(new byte[]{}), new Object[] { VCardProperties.CITY, WebEncoding.encodeHtml(address.getCity()) });
                isValid = true;
            }
            
            if (!StringExtensions.isNullOrEmpty(address.getStateOrProvince()))
            {
                adr.appendFormat(EncodedStrings.decode(new byte[]{}), new Object[] { VCardProperties.STATE_OR_PROVINCE, WebEncoding.encodeHtml(address.getStateOrProvince()) });
                isValid = true;
            }
            
            if (!StringExtensions.isNullOrEmpty(address.getPostalCode()))
            {
                adr.appendFormat(EncodedStrings.decode(new byte[]{}), new Object[] { VCardProperties.POSTAL_CODE, WebEncoding.encodeHtml(address.getPostalCode()) });
                isValid = true;
            }
            
            if (!StringExtensions.isNullOrEmpty(address.getCountry()))
            {
                adr.appendFormat(EncodedStrings.decode(new byte[]{}), new Object[] { VCardProperties.COUNTRY, WebEncoding.encodeHtml(address.getCountry()) });
                isValid = true;
            }
            
            // The closing entry goes into the temporary buffer before the check, so a copied block
            // is always complete.
            adr.appendFormat(EncodedStrings.decode(new byte[]{}), new Object[] { VCardProperties.POSTAL_ADDRESS });
            
            // only addresses with at least one filled part are written
            if (isValid)
            {
                builder.append(adr.toString());
            }
        }
    }
    
    /**
     * Writes one phone entry per phone number; the category is mapped to a RelatedTypes.GD type
     * through an if/else chain in which the first match wins.
     */
    void writePhoneNumbers(StringBuilder builder)
    {
        for (PhoneNumber phoneNumber : (Iterable<PhoneNumber>) contact.getPhoneNumbers())
        {
            // Categories that none of the branches below test for keep OTHER.
            String type = RelatedTypes.GD.OTHER;
            
            // Fax, work fax and home fax each get their own type, whereas plain Fax maps to
            // OTHER_FAX.
            if (PhoneNumberCategory.op_Equality(phoneNumber.getCategory(), PhoneNumberCategory.getFax()))
            {
                type = RelatedTypes.GD.OTHER_FAX;
            }
            else if (PhoneNumberCategory.op_Equality(phoneNumber.getCategory(), PhoneNumberCategory.getWorkFax()))
            {
                type = RelatedTypes.GD.WORK_FAX;
            }
            else if (PhoneNumberCategory.op_Equality(phoneNumber.getCategory(), PhoneNumberCategory.getHomeFax()))
            {
                type = RelatedTypes.GD.HOME_FAX;
            }
            else if (PhoneNumberCategory.op_Equality(phoneNumber.getCategory(), PhoneNumberCategory.getAssistant()))
            {
                type = RelatedTypes.GD.ASSISTANT;
            }
            else if (PhoneNumberCategory.op_Equality(phoneNumber.getCategory(), PhoneNumberCategory.getCallback()))
            {
                type = RelatedTypes.GD.CALLBACK;
            }
            else if (PhoneNumberCategory.op_Equality(phoneNumber.getCategory(), PhoneNumberCategory.getCar()))
            {
                type = RelatedTypes.GD.CAR;
            }
            else if (PhoneNumberCategory.op_Equality(phoneNumber.getCategory(), PhoneNumberCategory.getCompany()))
            {
                type = RelatedTypes.GD.COMPANY_MAIN;
            }
            else if (PhoneNumberCategory.op_Equality(phoneNumber.getCategory(), PhoneNumberCategory.getCustom()))
            {
                // The Custom category uses the number's preferred flag: true gives MAIN and false
                // gives OTHER. For example, a preferred custom number is written with the MAIN
                // type.
                type = phoneNumber.getPrefered() ? RelatedTypes.GD.MAIN : RelatedTypes.GD.OTHER;
            }
            else if (PhoneNumberCategory.op_Equality(phoneNumber.getCategory(), PhoneNumberCategory.getHome()))
            {
                type = RelatedTypes.GD.HOME;
            }
            else if (PhoneNumberCategory.op_Equality(phoneNumber.getCategory(), PhoneNumberCategory.getIsdn()))
            {
                type = RelatedTypes.GD.ISDN;
            }
            else if (PhoneNumberCategory.op_Equality(phoneNumber.getCategory(), PhoneNumberCategory.getMobile()))
            {
                type = RelatedTypes.GD.MOBILE;
            }
            else if (PhoneNumberCategory.op_Equality(phoneNumber.getCategory(), PhoneNumberCategory.getPager()))
            {
                type = RelatedTypes.GD.PAGER;
            }
            else if (PhoneNumberCategory.op_Equality(phoneNumber.getCategory(), PhoneNumberCategory.getRadio()))
            {
                // Radio has no type of its own here and is written as OTHER.
                type = RelatedTypes.GD.OTHER;
            }
            else if (PhoneNumberCategory.op_Equality(phoneNumber.getCategory(), PhoneNumberCategory.getTelex()))
            {
                type = RelatedTypes.GD.TELEX;
            }
            else if (PhoneNumberCategory.op_Equality(phoneNumber.getCategory(), PhoneNumberCategory.getTtyTdd()))
            {
                type = RelatedTypes.GD.TTY_TDD;
            }
            else if (PhoneNumberCategory.op_Equality(phoneNumber.getCategory(), PhoneNumberCategory.getWork()))
            {
                type = RelatedTypes.GD.WORK;
            }
            
            // Always empty; it fills the template slot that sits between the type and the number.
            String urlParamsString = "";
            
            // A number that is null or empty is skipped entirely; the type check also skips the
            // entry if a RelatedTypes constant were empty.
            if ((!StringExtensions.isNullOrEmpty(type)) && (!StringExtensions.isNullOrEmpty(phoneNumber.getNumber())))
            {
                // The arguments fill the template in this order: phone key, type, the empty
                // parameter string, escaped number.
                builder.appendFormat(EncodedStrings.decode(new byte[]{}), VCardProperties.PHONE_NUMBER, type, urlParamsString, WebEncoding.encodeHtml(phoneNumber.getNumber()));
            }
        }
    }
    
    /**
     * Writes one website entry per URL, picking the rel value from the category's index in the
     * shared categoryMap.
     */
    void writeUrls(StringBuilder builder)
    {
        for (Url url : contact.getUrls())
        {
            // Any index outside 0 to 6 leaves this default, so unmapped categories are written as
            // OTHER.
            String rel = RelatedTypes.GContact.OTHER;
            
            // The index comes from the same categoryMap that writeEvents uses; reordering the
            // mapping's names changes both methods. For example, a category whose value sits at
            // index 2 is written as FTP.
            int acmResult = categoryMap.getIndex(url.getCategory().getValue());
            switch(acmResult)
            {
            case 0:
                rel = RelatedTypes.GContact.BLOG;
                break;
            case 1:
                rel = RelatedTypes.GContact.OTHER;
                break;
            case 2:
                rel = RelatedTypes.GContact.FTP;
                break;
            case 3:
                rel = RelatedTypes.GContact.HOME;
                break;
            case 4:
                rel = RelatedTypes.GContact.WORK;
                break;
            case 5:
                rel = RelatedTypes.GContact.HOME_PAGE;
                break;
            case 6:
                rel = RelatedTypes.GContact.PROFILE;
                break;
            }
            
            // The href is escaped before it is written; the rel value is a RelatedTypes constant
            // and is used as is.
            builder.appendFormat(EncodedStrings.decode(new byte[]{}), new Object[] { VCardProperties.WEBSITE, rel, WebEncoding.encodeHtml(url.getHref()) });
        }
    }
    
    /**
     * Writes event entries only for categories whose categoryMap index is 1, 7 or 8; events with
     * any other index produce no output.
     */
    void writeEvents(StringBuilder builder)
    {
        for (CustomerEvent customerEvent : contact.getEvents())
        {
            // The index space is the same one writeUrls uses, so index 1 means an event here but
            // OTHER for URLs.
            switch (categoryMap.getIndex(customerEvent.getCategory().getValue()))
            {
            case 1:
                // Indexes 1 and 7 both use the EVENT key with the result of Clone() on the event's
                // date; the date is not escaped, and its text form comes from the template's
                // formatting.
                builder.appendFormat(EncodedStrings.decode(new byte[]{}), new Object[] { VCardProperties.EVENT, customerEvent.getDateTime().Clone() });
                break;
            case 7:
                builder.appendFormat(EncodedStrings.decode(new byte[]{}), new Object[] { VCardProperties.EVENT, customerEvent.getDateTime().Clone() });
                break;
            case 8:
                // Index 8 is the only case written under ALTERNATE_EVENT.
                builder.appendFormat(EncodedStrings.decode(new byte[]{}), new Object[] { VCardProperties.ALTERNATE_EVENT, customerEvent.getDateTime().Clone() });
                break;
            }
        }
    }
    
    /**
     * Writes one messenger entry per address, adding a protocol fragment when the category is one
     * of the eight known services.
     */
    void writeInstantMessengers(StringBuilder builder)
    {
        for (InstantMessengerAddress instantMessengerAddress : (Iterable<InstantMessengerAddress>) contact.getInstantMessengers())
        {
            // Stays empty for any other category, so the entry is then written with no protocol
            // fragment.
            String protocol = "";
            
            if (InstantMessengerCategory.op_Equality(instantMessengerAddress.getCategory(), InstantMessengerCategory.getAIM()))
            {
                // The fragment is a decoded prefix, the ImProtocols constant and a closing quote
                // plus space, so it can sit directly before the next part of the entry template.
                protocol = StringExtensions.concat(new String[] { EncodedStrings.decode(new byte[]{}), ImProtocols.AIM, "' " });
            }
            else if (InstantMessengerCategory.op_Equality(instantMessengerAddress.getCategory(), InstantMessengerCategory.getGoogleTalk()))
            {
                protocol = StringExtensions.concat(new String[] { EncodedStrings.decode(new byte[]{}), ImProtocols.GOOGLE_TALK, "' " });
            }
            else if (InstantMessengerCategory.op_Equality(instantMessengerAddress.getCategory(), InstantMessengerCategory.getICQ()))
            {
                protocol = StringExtensions.concat(new String[] { EncodedStrings.decode(new byte[]{}), ImProtocols.ICQ, "' " });
            }
            else if (InstantMessengerCategory.op_Equality(instantMessengerAddress.getCategory(), InstantMessengerCategory.getJabber()))
            {
                protocol = StringExtensions.concat(new String[] { EncodedStrings.decode(new byte[]{}), ImProtocols.JABBER, "' " });
            }
            else if (InstantMessengerCategory.op_Equality(instantMessengerAddress.getCategory(), InstantMessengerCategory.getMSN()))
            {
                protocol = StringExtensions.concat(new String[] { EncodedStrings.decode(new byte[]{}), ImProtocols.MSN, "' " });
            }
            else if (InstantMessengerCategory.op_Equality(instantMessengerAddress.getCategory(), InstantMessengerCategory.getQQ()))
            {
                protocol = StringExtensions.concat(new String[] { EncodedStrings.decode(new byte[]{}), ImProtocols.QQ, "' " });
            }
            else if (InstantMessengerCategory.op_Equality(instantMessengerAddress.getCategory(), InstantMessengerCategory.getSkype()))
            {
                protocol = StringExtensions.concat(new String[] { EncodedStrings.decode(new byte[]{}), ImProtocols.SKYPE, "' " });
            }
            else if (InstantMessengerCategory.op_Equality(instantMessengerAddress.getCategory(), InstantMessengerCategory.getYahoo()))
            {
                protocol = StringExtensions.concat(new String[] { EncodedStrings.decode(new byte[]{}), ImProtocols.YAHOO, "' " });
            }
            
            // The arguments are the messenger key, the protocol fragment (possibly empty) and the
            // escaped address.
            builder.appendFormat(EncodedStrings.decode(new byte[]{}), new Object[] { VCardProperties.INSTANT_MESSENGER, protocol, WebEncoding.encodeHtml(instantMessengerAddress.getAddress()) });
        }
    }
    
    /**
     * Writes one relation entry per associated person, adding a relation-type fragment when the
     * category is one of the fourteen it checks.
     */
    void writeAssociatedPersons(StringBuilder builder)
    {
        for (AssociatedPerson associatedPerson : (Iterable<AssociatedPerson>) contact.getAssociatedPersons())
        {
            // Stays null when no category branch matches; that null is then passed to the template
            // as the relation argument.
            String value = null;
            
            if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(), AssociatedPersonCategory.getAssistant()))
            {
                value = RelatedTypes.GContact.ASSISTANT;
            }
            else if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(), AssociatedPersonCategory.getBrother()))
            {
                value = RelatedTypes.GContact.BROTHER;
            }
            else if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(), AssociatedPersonCategory.getChild()))
            {
                value = RelatedTypes.GContact.CHILD;
            }
            else if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(), AssociatedPersonCategory.getDomesticPartner()))
            {
                value = RelatedTypes.GContact.DOMESTIC_PARTNER;
            }
            else if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(), AssociatedPersonCategory.getFather()))
            {
                value = RelatedTypes.GContact.FATHER;
            }
            else if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(), AssociatedPersonCategory.getFriend()))
            {
                value = RelatedTypes.GContact.FRIEND;
            }
            else if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(), AssociatedPersonCategory.getManager()))
            {
                value = RelatedTypes.GContact.MANAGER;
            }
            else if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(), AssociatedPersonCategory.getMother()))
            {
                value = RelatedTypes.GContact.MOTHER;
            }
            else if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(), AssociatedPersonCategory.getParent()))
            {
                value = RelatedTypes.GContact.PARENT;
            }
            else if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(), AssociatedPersonCategory.getPartner()))
            {
                value = RelatedTypes.GContact.PARTNER;
            }
            else if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(), AssociatedPersonCategory.getReferredBy()))
            {
                value = RelatedTypes.GContact.REFERRED_BY;
            }
            else if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(), AssociatedPersonCategory.getRelative()))
            {
                value = RelatedTypes.GContact.RELATIVE;
            }
            else if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(), AssociatedPersonCategory.getSister()))
            {
                value = RelatedTypes.GContact.SISTER;
            }
            else if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(), AssociatedPersonCategory.getSpouse()))
            {
                value = RelatedTypes.GContact.SPOUSE;
            }
            
            // Only a matched type is wrapped into the fragment, built the same way as the
            // messenger protocol fragment: decoded prefix, value, closing quote and space.
            if (value != null)
            {
                value = StringExtensions.concat(new String[] { EncodedStrings.decode(new byte[]{}), value, "' " });
            }
            
            // The person's name is escaped; the relation value is a RelatedTypes constant,
            // possibly wrapped, or null.
            builder.appendFormat(EncodedStrings.decode(new byte[]{}), new Object[] { VCardProperties.RELATION, value, WebEncoding.encodeHtml(associatedPerson.getName()) });
        }
    }
    
    /**
     * Builds the full document for the contact in one pass and returns it as UTF-8 bytes; each
     * call starts a new StringBuilder, so repeated calls do not share output.
     */
    public byte[] toBytes()
    {
        // Splits the id from getGoogleId with PrefixedString.parse; the second part, when present,
        // is escaped and used in the header.
        PrefixedString value = PrefixedString.parse(contact.getId().getGoogleId());
        // The suffix is null when parsing gives no result or no second part, and the header then
        // leaves out the formatted suffix fragment.
        String suffix = ((value != null) && (value.getSecond() != null)) ? WebEncoding.encodeHtml(value.getSecond()) : null;
        StringBuilder builder = new StringBuilder();
        
        // The first header line is made of decoded pieces, an optional suffix fragment formatted
        // from a decoded template, and a final '>', so the line is always closed whether or not
        // the suffix exists.
        builder.appendLine(StringExtensions.concat(new String[] { EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), (suffix == null) ? "" : StringExtensions.format(
                EncodedStrings.decode(new byte[]{}), new Object[] { suffix }), EncodedStrings.decode(new byte[]{}), ">" }));
        // The second header line ends with '/>' and has no content of its own.
        builder.appendLine(StringExtensions.concat(new String[] { EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}), "/>" }));
        
        // The section order here sets the order of elements in the output; every writer only
        // appends, so moving a call moves that section.
        this.writeName(builder);
        this.writeOrganization(builder);
        this.writeNotes(builder);
        this.writeEmailAddresses(builder);
        this.writePostalAddresses(builder);
        this.writePhoneNumbers(builder);
        this.writeUrls(builder);
        this.writeEvents(builder);
        this.writeInstantMessengers(builder);
        this.writeAssociatedPersons(builder);
        
        // The closing line is written after all sections; writing any section after it would place
        // content outside the document's end.
        builder.appendLine(EncodedStrings.decode(new byte[]{}));
        
        // The text is encoded with StandardCharsets.UTF_8, so non-ASCII characters in contact
        // fields become multi-byte sequences in the returned array.
        return builder.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }
    
    // maps category names to the case indexes used by writeUrls and writeEvents
    private static final CategoryMapping categoryMap = new CategoryMapping(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
        EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
        EncodedStrings.decode(new byte[]{}));
}
