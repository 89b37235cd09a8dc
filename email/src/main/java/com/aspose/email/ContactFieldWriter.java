/*
 * Renders a vCard property collection as labelled text. buildText appends prefix, runs the section
 * writers picked by the options bitmask in a fixed order, then appends suffix and, when present,
 * one extra value. Each writer reads properties by name and appends them with appendFormat. The
 * format is the label stored in labels under a MhtTemplateName.Contact key or, when that key is
 * absent, defaultFormat filled with the key. Sub-kinds such as business, home, mobile or
 * user-field slot come from matching parameter values against the shared static keyMatcher.
 * Writers keep no state between calls.
 */
package com.aspose.email;

import java.util.Iterator;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.ContactSchema;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.specialized.StringDictionary;

class ContactFieldWriter
{
	/**
	 * Maps MhtTemplateName.Contact keys to composite formats whose {0} receives the field value; a
	 * missing key (null from get_Item) falls back to defaultFormat, while in writeUserFields a
	 * present but empty label suppresses the field.
	 */
	private final StringDictionary labels;
    /**
     * Format whose single argument is a template name; its result is then used as the format for
     * the field value, so a fallback label goes through two formatting steps in sequence.
     */
    private String defaultFormat;
    private String prefix;
    private String suffix;
    /**
     * Section bitmask read by buildText: bits 1 through 128 each pick one section and 256 picks
     * all of them.
     */
    private final int options;

    ContactFieldWriter()
    {
        // With an empty dictionary every lookup misses, so each section is labelled through
        // defaultFormat.
        labels = new StringDictionary();
        defaultFormat = XorStringDecoder.decode(new byte[] {});
        // Only bit 256 is set, so buildText writes every section; prefix and suffix are not
        // assigned in this constructor.
        options = (1 << 8);
    }

    /**
     * Keeps a reference to the given dictionary rather than a copy, so later changes to it show up
     * in subsequent buildText calls.
     */
    ContactFieldWriter(StringDictionary labels, String defaultFormat, String prefix, String suffix, int options)
    {
        this.labels = labels;
        this.defaultFormat = defaultFormat;
        this.prefix = prefix;
        this.suffix = suffix;
        this.options = options;
    }

    /**
     * Builds the text in one pass over a fresh builder; vcard must be non-null. Section order
     * comes from the if chain below, not from bit order.
     */
    public final String buildText(VCardPropertyCollection vcard)
    {
    	ArgumentValidator.requireNonNull(vcard, XorStringDecoder.decode(new byte[] {}));

        // bit 0x100 selects every section, the lower bits select single sections
        boolean all = (options & (1 << 8)) == (1 << 8);
        // Example: options 10 sets bits 2 and 8, so personal info and then addresses are written
        // and nothing else; any value with bit 256 set, such as 257, writes every section.
        boolean names = (options & 1) == 1;
        boolean personalInfo = (options & 2) == 2;
        boolean work = (options & 4) == 4;
        boolean addresses = (options & 8) == 8;
        boolean phones = (options & 16) == 16;
        boolean email = (options & 32) == 32;
        boolean dates = (options & 64) == 64;
        boolean userFields = (options & 128) == 128;

        TextBuilder sb = new TextBuilder(1024);
        sb.append(prefix);

        if (all || names)
        {
            writeNames(sb, vcard);
        }
        if (all || personalInfo)
        {
            writePersonalInfo(sb, vcard);
        }
        if (all || work)
        {
            writeWork(sb, vcard);
        }
        if (all || addresses)
        {
            writeAddresses(sb, vcard);
        }
        if (all || phones)
        {
            writePhones(sb, vcard);
        }
        if (all || email)
        {
            writeEmails(sb, vcard);
        }
        if (all || dates)
        {
            writeDates(sb, vcard);
        }
        if (all || userFields)
        {
            writeUserFields(sb, vcard);
        }

        // The value added below comes after the suffix, outside the prefix and suffix that wrap
        // the sections.
        sb.append(suffix);

        // When this property exists, its decoded value goes through five replacements, each
        // applied to the previous result, the last four mapping decoded tokens to '.', ',', ':'
        // and ';', and is then appended after a decoded lead-in.
        if (vcard.containsName(XorStringDecoder.decode(new byte[] {})))
        {
            String agent = vcard.getByName(XorStringDecoder.decode(new byte[] {})).getDecodedValue();
            agent = StringHelper.replace(agent, XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}));
            agent = StringHelper.replace(agent, XorStringDecoder.decode(new byte[] {}), ".");
            agent = StringHelper.replace(agent, XorStringDecoder.decode(new byte[] {}), ",");
            agent = StringHelper.replace(agent, XorStringDecoder.decode(new byte[] {}), ":");
            agent = StringHelper.replace(agent, XorStringDecoder.decode(new byte[] {}), ";");
            sb.append(XorStringDecoder.decode(new byte[] {}));
            sb.append(agent);
        }

        return sb.toString();
    }

    /**
     * Writes one line per property with the looked-up name that has at least one parameter; the
     * first parameter value picks the slot, keyMatcher indexes 0 to 3 mapping to USER_FIELD_1 to
     * USER_FIELD_4.
     */
    private void writeUserFields(TextBuilder sb, VCardPropertyCollection vcard)
    {
        for (VCardProperty uf : vcard.getAllByName(XorStringDecoder.decode(new byte[] {})))
        {
            if (uf.getParams() == null || uf.getParams().size() <= 0)
            {
                continue;
            }
            // Matched as is, without the lowercasing that the address, phone and URL loops apply
            // before keyMatcher.indexOf.
            String ufKey = uf.getParams().get_Item(0);
            String lbl = null;
            // Any other index leaves lbl null, so that property is skipped.
            switch (keyMatcher.indexOf(ufKey))
            {
                case 0:
                    lbl = labels.get_Item(MhtTemplateName.Contact.USER_FIELD_1);
                    if (lbl == null)
                    {
                        lbl = StringHelper.format(defaultFormat, new Object[] { MhtTemplateName.Contact.USER_FIELD_1 });
                    }
                    break;
                case 1:
                    lbl = labels.get_Item(MhtTemplateName.Contact.USER_FIELD_2);
                    if (lbl == null)
                    {
                        lbl = StringHelper.format(defaultFormat, new Object[] { MhtTemplateName.Contact.USER_FIELD_2 });
                    }
                    break;
                case 2:
                    lbl = labels.get_Item(MhtTemplateName.Contact.USER_FIELD_3);
                    if (lbl == null)
                    {
                        lbl = StringHelper.format(defaultFormat, new Object[] { MhtTemplateName.Contact.USER_FIELD_3 });
                    }
                    break;
                case 3:
                    lbl = labels.get_Item(MhtTemplateName.Contact.USER_FIELD_4);
                    if (lbl == null)
                    {
                        lbl = StringHelper.format(defaultFormat, new Object[] { MhtTemplateName.Contact.USER_FIELD_4 });
                    }
                    break;
            }

            // Also skips a label that is present but empty, so mapping a user-field key to an
            // empty string hides that field.
            if (!StringHelper.isNullOrEmpty(lbl))
            {
                sb.appendFormat(lbl, new Object[] { uf.getDecodedValue() });
            }
        }
    }

    /**
     * Writes the birthday, then the anniversary, each only when its value parses as a date, and
     * both rendered with toLongDateString.
     */
    private void writeDates(TextBuilder sb, VCardPropertyCollection vcard)
    {
        DateTime bday = new DateTime();
        String bdayFormat = labels.get_Item(MhtTemplateName.Contact.BIRTHDAY);
        if (bdayFormat == null)
        {
            bdayFormat = StringHelper.format(defaultFormat, new Object[] { MhtTemplateName.Contact.BIRTHDAY });
        }
        // The one-element array acts as an out parameter: tryGetDateTime stores the parsed date in
        // temp[0], and CloneTo copies it back into bday.
        DateTime[] temp = new DateTime[1];
        temp[0] = bday;
        // Short-circuit keeps getByName and the parse from running when the property is absent;
        // bdayParsed is then false and the label built above goes unused.
        boolean bdayParsed = vcard.containsName(XorStringDecoder.decode(new byte[] {})) && vcard.getByName(XorStringDecoder.decode(new byte[] {})).tryGetDateTime(temp);
        temp[0].CloneTo(bday);
        if (bdayParsed)
        {
            sb.appendFormat(bdayFormat, new Object[] { bday.toLongDateString() });
        }

        String annv = StringHelper.EMPTY;
        // Candidate names are tried in order and the first one present supplies the value; later
        // ones are not consulted even when that first value is empty, in which case nothing is
        // written.
        if (vcard.containsName(XorStringDecoder.decode(new byte[] {})))
        {
            annv = vcard.getByName(XorStringDecoder.decode(new byte[] {})).getDecodedValue();
        }
        else if (vcard.containsName(XorStringDecoder.decode(new byte[] {})))
        {
            annv = vcard.getByName(XorStringDecoder.decode(new byte[] {})).getDecodedValue();
        }
        else if (vcard.containsName(XorStringDecoder.decode(new byte[] {})))
        {
            annv = vcard.getByName(XorStringDecoder.decode(new byte[] {})).getDecodedValue();
        }
        else if (vcard.containsName(XorStringDecoder.decode(new byte[] {})))
        {
            annv = vcard.getByName(XorStringDecoder.decode(new byte[] {})).getDecodedValue();
        }

        DateTime date = new DateTime();
        DateTime[] temp2 = new DateTime[1];
        temp2[0] = date;
        // An empty value skips parsing; otherwise a general parse is tried first and the fixed
        // decoded pattern only if that fails, both writing into temp2[0].
        boolean annvParsed = !StringHelper.isNullOrEmpty(annv) && (DateTime.tryParse(annv, temp2) || DateTime.tryParseExact(annv, XorStringDecoder.decode(new byte[] {}), null, 0, temp2));
        temp2[0].CloneTo(date);
        if (annvParsed)
        {
            String annvFormat = labels.get_Item(MhtTemplateName.Contact.ANNIVERSARY);
            if (annvFormat == null)
            {
                annvFormat = StringHelper.format(defaultFormat, new Object[] { MhtTemplateName.Contact.ANNIVERSARY });
            }
            sb.appendFormat(annvFormat, new Object[] { date.toLongDateString() });
        }
    }

    /**
     * Only the first three properties are written, in collection order, as EMAIL, EMAIL_2 and
     * EMAIL_3; with four, the fourth is dropped, and with none nothing is written.
     */
    private void writeEmails(TextBuilder sb, VCardPropertyCollection vcard)
    {
        VCardProperty[] emails = vcard.getAllByName(XorStringDecoder.decode(new byte[] {}));

        if (emails.length > 0)
        {
            String format = labels.get_Item(MhtTemplateName.Contact.EMAIL);
            if (format == null)
            {
                format = StringHelper.format(defaultFormat, new Object[] { MhtTemplateName.Contact.EMAIL });
            }
            sb.appendFormat(format, new Object[] { emails[0].getDecodedValue() });
            if (emails.length > 1)
            {
                format = labels.get_Item(MhtTemplateName.Contact.EMAIL_2);
                if (format == null)
                {
                    format = StringHelper.format(defaultFormat, new Object[] { MhtTemplateName.Contact.EMAIL_2 });
                }
                sb.appendFormat(format, new Object[] { emails[1].getDecodedValue() });
                if (emails.length > 2)
                {
                    format = labels.get_Item(MhtTemplateName.Contact.EMAIL_3);
                    if (format == null)
                    {
                        format = StringHelper.format(defaultFormat, new Object[] { MhtTemplateName.Contact.EMAIL_3 });
                    }
                    sb.appendFormat(format, new Object[] { emails[2].getDecodedValue() });
                }
            }
        }
    }

    /**
     * Writes the full name when its property exists, then the components of the split structured
     * name.
     */
    private void writeNames(TextBuilder sb, VCardPropertyCollection vcard)
    {
        String fullNameFormat = labels.get_Item(MhtTemplateName.Contact.FULL_NAME);
        if (fullNameFormat == null)
        {
            fullNameFormat = StringHelper.format(defaultFormat, new Object[] { MhtTemplateName.Contact.FULL_NAME });
        }

        if (vcard.containsName(""))
        {
            sb.appendFormat(fullNameFormat, new Object[] { vcard.getByName("").getDecodedValue() });
        }
        if (vcard.containsName(""))
        {
            String value = vcard.getByName("").getDecodedValue();
            // Components are taken by position: index 0 uses LAST_NAME, 1 FIRST_NAME and 2
            // MIDDLE_NAME, so a value that splits into two parts yields last and first name only,
            // and parts past the third are ignored.
            String[] nameParts = VCardProperty.splitValue(value);
            if (nameParts.length > 0)
            {
                String lastNameFormat = labels.get_Item(MhtTemplateName.Contact.LAST_NAME);
                if (lastNameFormat == null)
                {
                    lastNameFormat = StringHelper.format(defaultFormat, new Object[] { MhtTemplateName.Contact.LAST_NAME });
                }
                sb.appendFormat(lastNameFormat, new Object[] { nameParts[0] });

                if (nameParts.length > 1)
                {
                    String firstNameFormat = labels.get_Item(MhtTemplateName.Contact.FIRST_NAME);
                    if (firstNameFormat == null)
                    {
                        firstNameFormat = StringHelper.format(defaultFormat, new Object[] { MhtTemplateName.Contact.FIRST_NAME });
                    }
                    sb.appendFormat(firstNameFormat, new Object[] { nameParts[1] });

                    if (nameParts.length > 2)
                    {
                        String middleNameFormat = labels.get_Item(MhtTemplateName.Contact.MIDDLE_NAME);
                        if (middleNameFormat == null)
                        {
                            middleNameFormat = StringHelper.format(defaultFormat, new Object[] { MhtTemplateName.Contact.MIDDLE_NAME });
                        }
                        sb.appendFormat(middleNameFormat, new Object[] { nameParts[2] });
                    }
                }
            }
        }
    }

    /**
     * Writes spouse, hobbies, gender and home-page lines in that order; spouse and hobbies are
     * skipped when null or empty, while gender is written whenever its property exists.
     */
    private void writePersonalInfo(TextBuilder sb, VCardPropertyCollection vcard)
    {
    	String spouse = null;
        String spouseFormat = labels.get_Item(MhtTemplateName.Contact.SPOUSE_PARTNER);
        if (spouseFormat == null)
        {
            spouseFormat = StringHelper.format(defaultFormat, new Object[] { MhtTemplateName.Contact.SPOUSE_PARTNER });
        }
        // The first present of four candidate names wins, with the same else-chain rule as the
        // anniversary in writeDates.
        if (vcard.containsName(XorStringDecoder.decode(new byte[] {})))
        {
            spouse = vcard.getByName(XorStringDecoder.decode(new byte[] {})).getDecodedValue();
        }
        else if (vcard.containsName(XorStringDecoder.decode(new byte[] {})))
        {
            spouse = vcard.getByName(XorStringDecoder.decode(new byte[] {})).getDecodedValue();
        }
        else if (vcard.containsName(XorStringDecoder.decode(new byte[] {})))
        {
            spouse = vcard.getByName(XorStringDecoder.decode(new byte[] {})).getDecodedValue();
        }
        else if (vcard.containsName(XorStringDecoder.decode(new byte[] {})))
        {
            spouse = vcard.getByName(XorStringDecoder.decode(new byte[] {})).getDecodedValue();
        }

        if (!StringHelper.isNullOrEmpty(spouse))
        {
            sb.appendFormat(spouseFormat, new Object[] { spouse });
        }

        String hobbies = null;
        String hobbiesFormat = labels.get_Item(MhtTemplateName.Contact.HOBBIES);
        if (hobbiesFormat == null)
        {
            hobbiesFormat = StringHelper.format(defaultFormat, new Object[] { MhtTemplateName.Contact.HOBBIES });
        }
        // Two separate ifs, not an else chain: when both properties exist, the second one's value
        // overwrites the first.
        if (vcard.containsName(XorStringDecoder.decode(new byte[] {})))
        {
            hobbies = vcard.getByName(XorStringDecoder.decode(new byte[] {})).getDecodedValue();
        }
        if (vcard.containsName(XorStringDecoder.decode(new byte[] {})))
        {
            hobbies = vcard.getByName(XorStringDecoder.decode(new byte[] {})).getDecodedValue();
        }
        if (!StringHelper.isNullOrEmpty(hobbies))
        {
            sb.appendFormat(hobbiesFormat, new Object[] { hobbies });
        }

        if (vcard.containsName(XorStringDecoder.decode(new byte[] {})))
        {
            String sexFormat = labels.get_Item(MhtTemplateName.Contact.GENDER);
            if (sexFormat == null)
            {
                sexFormat = StringHelper.format(defaultFormat, new Object[] { MhtTemplateName.Contact.GENDER });
            }
            sb.appendFormat(sexFormat, new Object[] { vcard.getByName(XorStringDecoder.decode(new byte[] {})).getDecodedValue() });
        }

        // Each URL is checked against all of its collected parameter values, lowercased;
        // keyMatcher index 4 marks it business and 5 marks it personal.
        VCardProperty[] urls = vcard.getAllByName(XorStringDecoder.decode(new byte[] {}));
        if (urls != null)
        {
            for (VCardProperty url : urls)
            {
                Iterator<String> i = VCardParameterParser.collectParameterValues(url).iterator();
                boolean isPersonal = false;
                boolean isWork = false;
                while (i.hasNext())
                {
                    String parameterName = i.next();
                    switch (keyMatcher.indexOf(StringHelper.toLower(parameterName)))
                    {
                        case 4:
                            isWork = true;
                            break;
                        case 5:
                            isPersonal = true;
                            break;
                    }
                }
                // A URL carrying both markers is written twice, personal line first; one with
                // neither marker is not written.
                if (isPersonal)
                {
                    String pageFormat = labels.get_Item(MhtTemplateName.Contact.PERSONAL_HOME_PAGE);
                    if (pageFormat == null)
                    {
                        pageFormat = StringHelper.format(defaultFormat, new Object[] { MhtTemplateName.Contact.PERSONAL_HOME_PAGE });
                    }
                    sb.appendFormat(pageFormat, new Object[] { url.getDecodedValue() });
                }
                if (isWork)
                {
                    String pageFormat = labels.get_Item(MhtTemplateName.Contact.BUSINESS_HOME_PAGE);
                    if (pageFormat == null)
                    {
                        pageFormat = StringHelper.format(defaultFormat, new Object[] { MhtTemplateName.Contact.BUSINESS_HOME_PAGE });
                    }
                    sb.appendFormat(pageFormat, new Object[] { url.getDecodedValue() });
                }
            }
        }
    }

    /**
     * Writes the job title, then company and department from a split multi-part value, then the
     * profession; the format variable is reused for each line.
     */
    private void writeWork(TextBuilder sb, VCardPropertyCollection vcard)
    {
        String format = labels.get_Item(MhtTemplateName.Contact.JOB_TITLE);
        if (format == null)
        {
            format = StringHelper.format(defaultFormat, new Object[] { MhtTemplateName.Contact.JOB_TITLE });
        }
        if (vcard.containsName(XorStringDecoder.decode(new byte[] {})))
        {
            sb.appendFormat(format, new Object[] { vcard.getByName(XorStringDecoder.decode(new byte[] {})).getDecodedValue() });
        }

        if (vcard.containsName(XorStringDecoder.decode(new byte[] {})))
        {
            String value = vcard.getByName(XorStringDecoder.decode(new byte[] {})).getDecodedValue();
            // parts[0] goes under COMPANY and parts[1] under DEPARTMENT; department needs at least
            // two parts and any further parts are ignored.
            String[] parts = VCardProperty.splitValue(value);
            if (parts.length > 0)
            {
                format = labels.get_Item(MhtTemplateName.Contact.COMPANY);
                if (format == null)
                {
                    format = StringHelper.format(defaultFormat, new Object[] { MhtTemplateName.Contact.COMPANY });
                }
                sb.appendFormat(format, new Object[] { parts[0] });
                if (parts.length > 1)
                {
                    format = labels.get_Item(MhtTemplateName.Contact.DEPARTMENT);
                    if (format == null)
                    {
                        format = StringHelper.format(defaultFormat, new Object[] { MhtTemplateName.Contact.DEPARTMENT });
                    }
                    sb.appendFormat(format, new Object[] { parts[1] });
                }
            }
        }

        String prof = null;
        // The first present of two candidate names supplies the profession, which is written only
        // when non-empty.
        if (vcard.containsName(XorStringDecoder.decode(new byte[] {})))
        {
            prof = vcard.getByName(XorStringDecoder.decode(new byte[] {})).getDecodedValue();
        }
        else if (vcard.containsName(XorStringDecoder.decode(new byte[] {})))
        {
            prof = vcard.getByName(XorStringDecoder.decode(new byte[] {})).getDecodedValue();
        }
        if (!StringHelper.isNullOrEmpty(prof))
        {
            format = labels.get_Item(MhtTemplateName.Contact.PROFESSION);
            if (format == null)
            {
                format = StringHelper.format(defaultFormat, new Object[] { MhtTemplateName.Contact.PROFESSION });
            }
            sb.appendFormat(format, new Object[] { prof });
        }
    }

    /**
     * Writes each address once for every parameter value that matches: keyMatcher index 4 uses
     * BUSINESS_ADDRESS, 5 HOME_ADDRESS and 6 the OTHER_ADDRESS label.
     */
    private void writeAddresses(TextBuilder sb, VCardPropertyCollection vcard)
    {
        String addressFormat = labels.get_Item(MhtTemplateName.Contact.OTHER_ADDRESS);
        if (addressFormat == null)
        {
            addressFormat = StringHelper.format(defaultFormat, new Object[] { MhtTemplateName.Contact.OTHER_ADDRESS });
        }
        // Copied before the loop because addressFormat is reassigned in the business and home
        // cases; without this copy an other-type address after a business one would reuse the
        // business label.
        String otherFormat = addressFormat;

        VCardProperty[] addresses = vcard.getAllByName(XorStringDecoder.decode(new byte[] {}));
        if (addresses != null)
        {
            for (VCardProperty address : addresses)
            {
                Iterator<String> i = VCardParameterParser.collectParameterValues(address).iterator();
                while (i.hasNext())
                {
                    String parameterName = i.next();
                    // Example: an address whose parameters match both index 4 and index 5 is
                    // appended twice, once as business and once as home; an address with no
                    // matching parameter produces nothing.
                    switch (keyMatcher.indexOf(StringHelper.toLower(parameterName)))
                    {
                        case 4:
                            addressFormat = labels.get_Item(MhtTemplateName.Contact.BUSINESS_ADDRESS);
                            if (addressFormat == null)
                            {
                                addressFormat = StringHelper.format(defaultFormat, new Object[] { MhtTemplateName.Contact.BUSINESS_ADDRESS });
                            }
                            // The value is trimmed and one decoded token is removed before
                            // formatting; each case repeats the same transformation.
                            sb.appendFormat(addressFormat, new Object[] { StringHelper.replace(StringHelper.trim(address.getDecodedValue(), new char[] {}), XorStringDecoder.decode(new byte[] {}), StringHelper.EMPTY) });
                            break;
                        case 5:
                            addressFormat = labels.get_Item(MhtTemplateName.Contact.HOME_ADDRESS);
                            if (addressFormat == null)
                            {
                                addressFormat = StringHelper.format(defaultFormat, new Object[] { MhtTemplateName.Contact.HOME_ADDRESS });
                            }
                            sb.appendFormat(addressFormat, new Object[] { StringHelper.replace(StringHelper.trim(address.getDecodedValue(), new char[] {}), XorStringDecoder.decode(new byte[] {}), StringHelper.EMPTY) });
                            break;
                        case 6:
                            sb.appendFormat(otherFormat, new Object[] { StringHelper.replace(StringHelper.trim(address.getDecodedValue(), new char[] {}), XorStringDecoder.decode(new byte[] {}), StringHelper.EMPTY) });
                            break;
                    }
                }
            }
        }
    }

    /**
     * Writes phone lines; the fax test runs first and takes precedence over the type parameters.
     */
    private void writePhones(TextBuilder sb, VCardPropertyCollection vcard)
    {
        String phoneFormat = labels.get_Item(MhtTemplateName.Contact.BUSINESS_FAX);
        if (phoneFormat == null)
        {
            phoneFormat = StringHelper.format(defaultFormat, new Object[] { MhtTemplateName.Contact.BUSINESS_FAX });
        }
        // Held apart because phoneFormat is reassigned inside the loop for business, home and
        // mobile lines.
        String faxFormat = phoneFormat;

        VCardProperty[] phones = vcard.getAllByName(XorStringDecoder.decode(new byte[] {}));
        if (phones != null)
        {
            for (VCardProperty phone : phones)
            {
                List phoneParameter = VCardParameterParser.collectParameterValues(phone);
                // Exact match on the collected values, without the lowercasing used below; a match
                // writes the number once under BUSINESS_FAX and skips the type switch.
                if (phoneParameter.containsItem(XorStringDecoder.decode(new byte[] {})))
                {
                    sb.appendFormat(faxFormat, new Object[] { phone.getDecodedValue() });
                    continue;
                }
                Iterator<String> i = ((List<String>) phoneParameter).iterator();
                while (i.hasNext())
                {
                    String parameterName = i.next();
                    // Index 4 uses BUSINESS, 5 HOME and 7 MOBILE; index 6 and any other value
                    // write nothing here, and a phone matching several of these is written once
                    // per match.
                    switch (keyMatcher.indexOf(StringHelper.toLower(parameterName)))
                    {
                        case 4:
                            phoneFormat = labels.get_Item(MhtTemplateName.Contact.BUSINESS);
                            if (phoneFormat == null)
                            {
                                phoneFormat = StringHelper.format(defaultFormat, new Object[] { MhtTemplateName.Contact.BUSINESS });
                            }
                            sb.appendFormat(phoneFormat, new Object[] { phone.getDecodedValue() });
                            break;
                        case 5:
                            phoneFormat = labels.get_Item(MhtTemplateName.Contact.HOME);
                            if (phoneFormat == null)
                            {
                                phoneFormat = StringHelper.format(defaultFormat, new Object[] { MhtTemplateName.Contact.HOME });
                            }
                            sb.appendFormat(phoneFormat, new Object[] { phone.getDecodedValue() });
                            break;
                        case 7:
                            phoneFormat = labels.get_Item(MhtTemplateName.Contact.MOBILE);
                            if (phoneFormat == null)
                            {
                                phoneFormat = StringHelper.format(defaultFormat, new Object[] { MhtTemplateName.Contact.MOBILE });
                            }
                            sb.appendFormat(phoneFormat, new Object[] { phone.getDecodedValue() });
                            break;
                    }
                }
            }
        }
    }

	/**
	 * Shared static lookup built from eight decoded keys; the position returned by indexOf drives
	 * every switch here: 0 to 3 the user-field slots, 4 business or work, 5 home or personal, 6
	 * other address, 7 mobile.
	 */
	private static final ContactSchema keyMatcher = new ContactSchema(XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}));
}
