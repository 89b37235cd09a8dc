/*
 * Renders one contact's properties as formatted text, one labelled line per value. The write
 * method appends the header, then calls up to eight section writers in a fixed order (names,
 * personal details, job, addresses, phones, e-mails, dates, user fields) chosen by the options
 * bitmask, then appends the footer and one extra value. Every writer resolves its label the same
 * way: the template key is looked up in the labels dictionary, and if it is absent, labelFormat is
 * formatted with the key. The result is the format pattern that receives the property's decoded
 * value. Category strings are turned into small integer codes through the shared static typeMap,
 * and each section switches on those codes.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.specialized.StringDictionary;

class ContactFormatter
{
    /**
     * Fallback pattern used when a template key has no entry in labels; it is formatted with the
     * key itself to build a label pattern.
     */
    private String labelFormat;
    /**
     * Text appended before any section output; the no-argument constructor leaves it unset.
     */
    private String header;
    /**
     * Text appended after all sections and before the trailing value written at the end of write.
     */
    private String footer;
    /**
     * Maps template key names to label format patterns; a missing key returns null and triggers
     * the labelFormat fallback in every writer.
     */
    private final StringDictionary labels;
    /**
     * Section selection bitmask: bits 0x1 through 0x80 pick single sections, and 0x100 forces all
     * of them.
     */
    private final int options;

    /**
     * Default formatter with an empty label dictionary, so every label comes from the labelFormat
     * fallback.
     */
    ContactFormatter()
    {
        this.labels = new StringDictionary();
        this.labelFormat = ByteStringHelper.decode(new byte[]{});
        // 256 is the 0x100 "all sections" bit, so this formatter writes every section.
        this.options = 256;
    }
    
    /**
     * Stores the caller's label dictionary as given; the formatter reads from it but never
     * modifies it.
     */
    ContactFormatter(StringDictionary labels, String labelFormat, String header, String footer, int options)
    {
        this.labels = labels;
        this.labelFormat = labelFormat;
        this.header = header;
        this.footer = footer;
        this.options = options;
    }

    /**
     * Builds the full text for one contact, and a null contact is rejected before any output is
     * produced. Sections are always emitted in the order below, whatever bit order the options
     * use.
     */
    public final String write(ContactPropertyList contact)
    {
        ArgumentGuard.requireNonNull(contact, ByteStringHelper.decode(new byte[]{}));

        // Each flag tests one bit. For example, options 0x12 sets only 0x2 and 0x10, so only
        // personal details and phones are written, while 0x100 makes every test below true
        // regardless of the other bits.
        boolean writeAll = (this.options & 0x100) == 256;
        boolean writeNames = (this.options & 0x1) == 1;
        boolean writePersonal = (this.options & 0x2) == 2;
        boolean writeJob = (this.options & 0x4) == 4;
        boolean writeAddress = (this.options & 0x8) == 8;
        boolean writePhones = (this.options & 0x10) == 16;
        boolean writeEmails = (this.options & 0x20) == 32;
        boolean writeDates = (this.options & 0x40) == 64;
        boolean writeUserFields = (this.options & 0x80) == 128;

        // 1024 is only the starting capacity; the buffer grows as sections append.
        TextBuffer buf = new TextBuffer(1024);
        
        buf.append(this.header);

        // The order of these calls fixes the order of sections in the output, so moving a call
        // reorders the rendered text.
        if (writeAll || writeNames)
            writeNames(buf, contact);

        if (writeAll || writePersonal)
            writePersonalDetails(buf, contact);

        if (writeAll || writeJob)
            writeJobInfo(buf, contact);

        if (writeAll || writeAddress)
            writeAddresses(buf, contact);

        if (writeAll || writePhones)
            writePhones(buf, contact);

        if (writeAll || writeEmails)
            writeEmails(buf, contact);

        if (writeAll || writeDates)
            writeDates(buf, contact);

        if (writeAll || writeUserFields)
            writeUserFields(buf, contact);

        buf.append(this.footer);

        // Written after the footer, so this value always ends the output when the property is
        // present.
        if (contact.containsName(ByteStringHelper.decode(new byte[]{})))
        {
            String value = contact.getItemByName(ByteStringHelper.decode(new byte[]{})).getDecodedValue();
            // Five successive replacements rewrite the value before it is appended. Each one works
            // on the result of the previous one, so changing their order can change the result.
            value = StringHelper.replace(value, ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{}));
            value = StringHelper.replace(value, ByteStringHelper.decode(new byte[]{}), ".");
            value = StringHelper.replace(value, ByteStringHelper.decode(new byte[]{}), ",");
            value = StringHelper.replace(value, ByteStringHelper.decode(new byte[]{}), ":");
            value = StringHelper.replace(value, ByteStringHelper.decode(new byte[]{}), ";");
            
            buf.append(ByteStringHelper.decode(new byte[]{}));
            buf.append(value);
        }

        return buf.toString();
    }

    /**
     * Writes each user-field entry under one of four user-field labels, chosen from the first
     * extension of the entry.
     */
    private void writeUserFields(TextBuffer buf, ContactPropertyList fields)
    {
        ContactPropertyEntry[] entries = fields.findAllByName(ByteStringHelper.decode(new byte[]{}));

        for (ContactPropertyEntry entry : entries)
        {
            // Entries without extensions cannot be mapped to a user-field slot and are skipped
            // rather than written unlabelled.
            if (entry.getExtensions() == null || entry.getExtensions().size() <= 0)
                continue;
            String name = null;
            
            // Codes 0 through 3 select user fields 1 through 4; any other code leaves name null,
            // and the entry is then not written.
            switch (ContactFormatter.typeMap.get((String) entry.getExtensions().get_Item(0)))
            {
                case 0:
                {
                    name = this.labels.get_Item(MhtTemplateName.Contact.USER_FIELD_1);
                    if (name == null) name = StringHelper.format(this.labelFormat, MhtTemplateName.Contact.USER_FIELD_1);
                    break;
                }
                case 1:
                {
                    name = this.labels.get_Item(MhtTemplateName.Contact.USER_FIELD_2);
                    if (name == null) name = StringHelper.format(this.labelFormat, MhtTemplateName.Contact.USER_FIELD_2);
                    break;
                }
                case 2:
                {
                    name = this.labels.get_Item(MhtTemplateName.Contact.USER_FIELD_3);
                    if (name == null) name = StringHelper.format(this.labelFormat, MhtTemplateName.Contact.USER_FIELD_3);
                    break;
                }
                case 3:
                {
                    name = this.labels.get_Item(MhtTemplateName.Contact.USER_FIELD_4);
                    if (name == null) name = StringHelper.format(this.labelFormat, MhtTemplateName.Contact.USER_FIELD_4);
                    break;
                }
            }

            // An empty label also suppresses output, so a dictionary entry mapped to an empty
            // string hides that user field.
            if (!StringHelper.isNullOrEmpty(name))
                buf.appendFormat(name, entry.getDecodedValue());
        }
    }

    /**
     * Writes the birthday, then the anniversary, each as a long date string under its own label.
     */
    private void writeDates(TextBuffer buf, ContactPropertyList dates)
    {
        String field, value;

        DateTime birthday = new DateTime();
        field = this.labels.get_Item(MhtTemplateName.Contact.BIRTHDAY);
        if (field == null) field = StringHelper.format(this.labelFormat, MhtTemplateName.Contact.BIRTHDAY);
        // The one-element array works as an out parameter: tryGetDate stores the parsed date in
        // slot 0, and CloneTo copies it back into birthday.
        DateTime[] birthdayRef = {birthday};
        // The short-circuit means tryGetDate runs only when the property exists, and a failed
        // parse writes nothing.
        boolean hasBirthday = dates.containsName(ByteStringHelper.decode(new byte[]{}))
            && dates.getItemByName(ByteStringHelper.decode(new byte[]{})).tryGetDate(birthdayRef);
        birthdayRef[0].CloneTo(birthday);
        if (hasBirthday)
            buf.appendFormat(field, birthday.toLongDateString());

        // The anniversary value comes from the first of four candidate properties that is present;
        // later candidates are not consulted once one matches.
        value = StringHelper.EMPTY;
        if (dates.containsName(ByteStringHelper.decode(new byte[]{})))
            value = dates.getItemByName(ByteStringHelper.decode(new byte[]{})).getDecodedValue();
        else if (dates.containsName(ByteStringHelper.decode(new byte[]{})))
            value = dates.getItemByName(ByteStringHelper.decode(new byte[]{})).getDecodedValue();
        else if (dates.containsName(ByteStringHelper.decode(new byte[]{})))
            value = dates.getItemByName(ByteStringHelper.decode(new byte[]{})).getDecodedValue();
        else if (dates.containsName(ByteStringHelper.decode(new byte[]{})))
            value = dates.getItemByName(ByteStringHelper.decode(new byte[]{})).getDecodedValue();

        // As with the birthday, anniversaryRef carries the parsed result out of the parse calls
        // before CloneTo copies it into anniversary.
        DateTime anniversary = new DateTime();
        DateTime[] anniversaryRef = {anniversary};
        boolean hasAnniversary = !StringHelper.isNullOrEmpty(value)
            && !DateTime.tryParse(value, anniversaryRef)
            && DateTime.tryParseExact(value, ByteStringHelper.decode(new byte[]{}), null, 0, anniversaryRef);
        anniversaryRef[0].CloneTo(anniversary);
        // The anniversary label is resolved only when a date will actually be written.
        if (hasAnniversary)
        {
            field = this.labels.get_Item(MhtTemplateName.Contact.ANNIVERSARY);
            if (field == null) field = StringHelper.format(this.labelFormat, MhtTemplateName.Contact.ANNIVERSARY);
            buf.appendFormat(field, anniversary.toLongDateString());
        }
    }

    /**
     * Writes at most three e-mail addresses, in the order findAllByName returns them, under the
     * EMAIL, EMAIL_2 and EMAIL_3 labels; any further entries are ignored.
     */
    private void writeEmails(TextBuffer buf, ContactPropertyList emails)
    {
        String label;
        ContactPropertyEntry[] entries = emails.findAllByName(ByteStringHelper.decode(new byte[]{}));

        // Early returns stop once the entries run out. For example, two entries produce the first
        // and second lines and return before EMAIL_3 is looked up.
        if (entries.length <= 0) return;

        label = this.labels.get_Item(MhtTemplateName.Contact.EMAIL);
        if (label == null) label = StringHelper.format(this.labelFormat, MhtTemplateName.Contact.EMAIL);
        buf.appendFormat(label, entries[0].getDecodedValue());

        if (entries.length <= 1) return;

        label = this.labels.get_Item(MhtTemplateName.Contact.EMAIL_2);
        if (label == null) label = StringHelper.format(this.labelFormat, MhtTemplateName.Contact.EMAIL_2);
        buf.appendFormat(label, entries[1].getDecodedValue());

        if (entries.length <= 2) return;

        label = this.labels.get_Item(MhtTemplateName.Contact.EMAIL_3);
        if (label == null) label = StringHelper.format(this.labelFormat, MhtTemplateName.Contact.EMAIL_3);
        buf.appendFormat(label, entries[2].getDecodedValue());
    }

    /**
     * Writes the full name, then up to three name parts taken from a semicolon-separated property.
     */
    private void writeNames(TextBuffer buf, ContactPropertyList names)
    {
        String name = this.labels.get_Item(MhtTemplateName.Contact.FULL_NAME);
        if (name == null) name = StringHelper.format(this.labelFormat, MhtTemplateName.Contact.FULL_NAME);
        String fullName = name;

        // The full-name line is written independently of the structured name that follows, so
        // either can appear without the other.
        if (names.containsName(""))
            buf.appendFormat(fullName, names.getItemByName("").getDecodedValue());

        if (!names.containsName(""))
            return;

        // last name; first name; middle name
        String[] splits = ContactPropertyEntry.splitSemicolons(names.getItemByName("").getDecodedValue());
        // Only the first three split parts are used; for a value with four parts, the fourth is
        // never written.
        if (splits.length <= 0) return;

        name = this.labels.get_Item(MhtTemplateName.Contact.LAST_NAME);
        if (name == null) name = StringHelper.format(this.labelFormat, MhtTemplateName.Contact.LAST_NAME);
        buf.appendFormat(name, splits[0]);

        // Each further part needs a longer split. For example, a value with two parts writes last
        // and first names and stops before the middle-name label.
        if (splits.length <= 1) return;

        name = this.labels.get_Item(MhtTemplateName.Contact.FIRST_NAME);
        if (name == null) name = StringHelper.format(this.labelFormat, MhtTemplateName.Contact.FIRST_NAME);
        buf.appendFormat(name, splits[1]);

        if (splits.length <= 2) return;

        name = this.labels.get_Item(MhtTemplateName.Contact.MIDDLE_NAME);
        if (name == null) name = StringHelper.format(this.labelFormat, MhtTemplateName.Contact.MIDDLE_NAME);
        buf.appendFormat(name, splits[2]);
    }

    /**
     * Writes the spouse or partner, hobbies, gender and home page URLs, each only when a value is
     * present.
     */
    private void writePersonalDetails(TextBuffer buf, ContactPropertyList fields)
    {
        String name;
        String value = null;

        name = this.labels.get_Item(MhtTemplateName.Contact.SPOUSE_PARTNER);
        if (name == null) name = StringHelper.format(this.labelFormat, MhtTemplateName.Contact.SPOUSE_PARTNER);
        String spouse = name;
        // The first present candidate supplies the spouse value, and the else-if chain ignores the
        // rest.
        if (fields.containsName(ByteStringHelper.decode(new byte[]{}))) value = fields.getItemByName(ByteStringHelper.decode(new byte[]{})).getDecodedValue();
        else if (fields.containsName(ByteStringHelper.decode(new byte[]{}))) value = fields.getItemByName(ByteStringHelper.decode(new byte[]{})).getDecodedValue();
        else if (fields.containsName(ByteStringHelper.decode(new byte[]{}))) value = fields.getItemByName(ByteStringHelper.decode(new byte[]{})).getDecodedValue();
        else if (fields.containsName(ByteStringHelper.decode(new byte[]{}))) value = fields.getItemByName(ByteStringHelper.decode(new byte[]{})).getDecodedValue();

        if (!StringHelper.isNullOrEmpty(value))
            buf.appendFormat(spouse, value);

        // Reset so a spouse value cannot leak into the hobbies check.
        value = null;
        name = this.labels.get_Item(MhtTemplateName.Contact.HOBBIES);
        if (name == null) name = StringHelper.format(this.labelFormat, MhtTemplateName.Contact.HOBBIES);
        String hobbies = name;
        // These are two independent checks rather than an else-if, so when both properties exist,
        // the second one's value is the one written.
        if (fields.containsName(ByteStringHelper.decode(new byte[]{}))) value = fields.getItemByName(ByteStringHelper.decode(new byte[]{})).getDecodedValue();
        if (fields.containsName(ByteStringHelper.decode(new byte[]{}))) value = fields.getItemByName(ByteStringHelper.decode(new byte[]{})).getDecodedValue();
        if (!StringHelper.isNullOrEmpty(value))
            buf.appendFormat(hobbies, value);

        if (fields.containsName(ByteStringHelper.decode(new byte[]{})))
        {
            String gender = this.labels.get_Item(MhtTemplateName.Contact.GENDER);
            if (gender == null) gender = StringHelper.format(this.labelFormat, MhtTemplateName.Contact.GENDER);
            buf.appendFormat(gender, fields.getItemByName(ByteStringHelper.decode(new byte[]{})).getDecodedValue());
        }

        // A URL's categories are scanned fully first, so one entry can be written twice, once
        // under the personal and once under the business home page label.
        ContactPropertyEntry[] urls = fields.findAllByName(ByteStringHelper.decode(new byte[]{}));
        if (urls != null)
        {
            for (ContactPropertyEntry url : urls)
            {
                boolean isPersonal = false, isBusiness = false;
                for (String cat : EntryValueReader.collectCategories(url))
                {
                    // Categories are lowercased before lookup; code 5 marks personal and code 4
                    // business, the same codes the address and phone writers use for home and
                    // business.
                    switch (ContactFormatter.typeMap.get(StringHelper.toLowerCase(cat)))
                    {
                        case 5:
                            isPersonal = true;
                            break;
                        case 4:
                            isBusiness = true;
                            break;
                    }
                }

                if (isPersonal)
                {
                    name = this.labels.get_Item(MhtTemplateName.Contact.PERSONAL_HOME_PAGE);
                    if (name == null) name = StringHelper.format(this.labelFormat, MhtTemplateName.Contact.PERSONAL_HOME_PAGE);
                    buf.appendFormat(name, url.getDecodedValue());
                }

                if (isBusiness)
                {
                    name = this.labels.get_Item(MhtTemplateName.Contact.BUSINESS_HOME_PAGE);
                    if (name == null) name = StringHelper.format(this.labelFormat, MhtTemplateName.Contact.BUSINESS_HOME_PAGE);
                    buf.appendFormat(name, url.getDecodedValue());
                }
            }
        }
    }

    /**
     * Writes the job title, the company and department from a semicolon-separated organisation
     * value, and a profession.
     */
    private void writeJobInfo(TextBuffer buf, ContactPropertyList fields)
    {
        // job title
        String name = this.labels.get_Item(MhtTemplateName.Contact.JOB_TITLE);
        if (name == null) name = StringHelper.format(this.labelFormat, MhtTemplateName.Contact.JOB_TITLE);
        String jobf = name;
        if (fields.containsName(ByteStringHelper.decode(new byte[]{})))
            buf.appendFormat(jobf, fields.getItemByName(ByteStringHelper.decode(new byte[]{})).getDecodedValue());

        // company info
        if (fields.containsName(ByteStringHelper.decode(new byte[]{})))
        {
            // company; department
            String[] orgFields = ContactPropertyEntry.splitSemicolons(fields.getItemByName(ByteStringHelper.decode(new byte[]{})).getDecodedValue());
            // A first part yields the company line, and a second part the department line; parts
            // after the second are ignored.
            if (orgFields.length > 0)
            {
                name = this.labels.get_Item(MhtTemplateName.Contact.COMPANY);
                if (name == null) name = StringHelper.format(this.labelFormat, MhtTemplateName.Contact.COMPANY);
                buf.appendFormat(name, orgFields[0]);

                if (orgFields.length > 1)
                {
                    name = this.labels.get_Item(MhtTemplateName.Contact.DEPARTMENT);
                    if (name == null) name = StringHelper.format(this.labelFormat, MhtTemplateName.Contact.DEPARTMENT);
                    buf.appendFormat(name, orgFields[1]);
                }
            }
        }

        // profession
        String job = null;
        // The profession comes from the first of two candidate properties that is present, and it
        // is written only when non-empty.
        if (fields.containsName(ByteStringHelper.decode(new byte[]{})))
            job = fields.getItemByName(ByteStringHelper.decode(new byte[]{})).getDecodedValue();
        else if (fields.containsName(ByteStringHelper.decode(new byte[]{})))
            job = fields.getItemByName(ByteStringHelper.decode(new byte[]{})).getDecodedValue();
        if (!StringHelper.isNullOrEmpty(job))
        {
            name = this.labels.get_Item(MhtTemplateName.Contact.PROFESSION);
            if (name == null) name = StringHelper.format(this.labelFormat, MhtTemplateName.Contact.PROFESSION);
            buf.appendFormat(name, job);
        }
    }

    /**
     * Writes each address once for every category that maps to home (5), business (4) or other
     * (6); categories with other codes produce no line.
     */
    private void writeAddresses(TextBuffer buf, ContactPropertyList fields)
    {
        // initialize with "other" 
        String name = this.labels.get_Item(MhtTemplateName.Contact.OTHER_ADDRESS);
        if (name == null) name = StringHelper.format(this.labelFormat, MhtTemplateName.Contact.OTHER_ADDRESS);
        // The other-address label is resolved once before the loop and reused for every code 6
        // match.
        String addressList = name;
        ContactPropertyEntry[] addresses = fields.findAllByName(ByteStringHelper.decode(new byte[]{}));

        // A null result means there is nothing to write; an empty array simply skips the loop.
        if (addresses == null)
            return;

        for (ContactPropertyEntry address : addresses)
        {
            for (String category : EntryValueReader.collectCategories(address))
            {
                switch (ContactFormatter.typeMap.get(StringHelper.toLowerCase(category)))
                {
                    case 5:
                    {
                        name = this.labels.get_Item(MhtTemplateName.Contact.HOME_ADDRESS);
                        if (name == null) name = StringHelper.format(this.labelFormat, MhtTemplateName.Contact.HOME_ADDRESS);
                        // Each address is trimmed and has one substring removed before it is
                        // formatted; the same cleanup is applied in all three cases.
                        buf.appendFormat(name, StringHelper.replace(StringHelper.trim(address.getDecodedValue(), new char[]{}), ByteStringHelper.decode(new byte[]{}), StringHelper.EMPTY));
                        break;
                    }
                    case 4:
                    {
                        name = this.labels.get_Item(MhtTemplateName.Contact.BUSINESS_ADDRESS);
                        if (name == null) name = StringHelper.format(this.labelFormat, MhtTemplateName.Contact.BUSINESS_ADDRESS);
                        buf.appendFormat(name, StringHelper.replace(StringHelper.trim(address.getDecodedValue(), new char[]{}), ByteStringHelper.decode(new byte[]{}), StringHelper.EMPTY));
                        break;
                    }
                    case 6:
                    {
                        // the other-address label set above
                        buf.appendFormat(addressList, StringHelper.replace(StringHelper.trim(address.getDecodedValue(), new char[]{}), ByteStringHelper.decode(new byte[]{}), StringHelper.EMPTY));
                        break;
                    }
                }
            }
        } // foreach addresses 
    } // writeAddresses()

    /**
     * Writes each phone entry under the fax label, or else once for every home (5), business (4)
     * or mobile (7) category it carries.
     */
    private void writePhones(TextBuffer buf, ContactPropertyList fields)
    {
        String name = this.labels.get_Item(MhtTemplateName.Contact.BUSINESS_FAX);
        if (name == null) name = StringHelper.format(this.labelFormat, MhtTemplateName.Contact.BUSINESS_FAX);
        // Resolved once before the loop, because every phone that carries the marker category uses
        // this label.
        String phoneList = name;

        ContactPropertyEntry[] phones = fields.findAllByName(ByteStringHelper.decode(new byte[]{}));

        if (phones == null)
            return;

        for (ContactPropertyEntry phone : phones)
        {
            List<String> categories = EntryValueReader.collectCategories(phone);
            // The marker category takes precedence: such a phone is written once under the fax
            // label, and its other categories are not examined.
            if (categories.containsItem(ByteStringHelper.decode(new byte[]{})))
            {
                buf.appendFormat(phoneList, phone.getDecodedValue());
            }
            else
            {
                // Without the marker, a phone tagged both home and business, for example, produces
                // two lines with the same number.
                for (String category : categories)
                {
                    switch (ContactFormatter.typeMap.get(StringHelper.toLowerCase(category)))
                    {
                        case 5:
                        {
                            name = this.labels.get_Item(MhtTemplateName.Contact.HOME);
                            if (name == null) name = StringHelper.format(this.labelFormat, MhtTemplateName.Contact.HOME);
                            buf.appendFormat(name, phone.getDecodedValue());
                            break;
                        }
                        case 4:
                        {
                            name = this.labels.get_Item(MhtTemplateName.Contact.BUSINESS);
                            if (name == null) name = StringHelper.format(this.labelFormat, MhtTemplateName.Contact.BUSINESS);
                            buf.appendFormat(name, phone.getDecodedValue());
                            break;
                        }
                        case 7:
                        {
                            name = this.labels.get_Item(MhtTemplateName.Contact.MOBILE);
                            if (name == null) name = StringHelper.format(this.labelFormat, MhtTemplateName.Contact.MOBILE);
                            buf.appendFormat(name, phone.getDecodedValue());
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Shared category-to-code table used by every switch in this class, which test the codes 0
     * through 7.
     */
    private static final FieldMap typeMap;

    static
    {
        // Built once when the class loads from eight names, so the lookups in the writers always
        // see the same table.
        typeMap = new FieldMap(ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{}));
    }
}
