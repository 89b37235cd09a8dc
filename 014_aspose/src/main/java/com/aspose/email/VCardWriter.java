/*
 * Renders contact data in two ways. toVCard walks a VCardPropertyCollection and appends labelled
 * text lines for each field group chosen by the flags. Each value is formatted with either a label
 * from the labels dictionary or the shared template filled in with that label's name. toVCardBytes
 * instead reads a Contact: each JSON write method adds a named JsonArray to one root
 * ContactSourceEntry, and the root's text is returned as UTF-8 bytes. The two paths share no
 * state: labels, template, header, footer and flags feed only the text path, and contact feeds
 * only the JSON path, so each path depends on the constructor used.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.DayNameTable;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.specialized.StringDictionary;
import com.aspose.email.internal.text.Encoding;
import java.util.Iterator;

/**
 * Which constructor builds an instance decides which path it can serve, because each constructor
 * sets only the fields of its own path and leaves the rest at their Java defaults (null, or 0 for
 * flags).
 */
class VCardWriter 
{
    /**
     * Fallback format source. When labels has no entry for a field, this string is formatted with
     * the field's label name as its single argument, and the result becomes the format applied to
     * the field's value.
     */
    private String template;
    /**
     * Appended before any field text. Only the five-argument constructor sets it.
     */
    private String header;
    /**
     * Appended after every selected group, but before the optional trailing value that toVCard
     * adds at the very end.
     */
    private String footer;
    /**
     * Per-field formats keyed by the MhtTemplateName.Contact names. An entry here overrides the
     * template-derived format for that field, and every text writer method reads it.
     */
    private StringDictionary labels;
    /**
     * Bit mask that chooses the groups toVCard writes. For example, 0x21 writes only the name
     * group (0x1) and the email group (0x20); any value with 0x100 set writes all eight groups
     * whatever the other bits are.
     */
    private int flags;
    
    /**
     *  Creates a new VCard writer.
     */
    VCardWriter()
    {        
        // The dictionary starts empty, so every field falls back to the template until labels are
        // supplied through the other constructor.
        this.labels = new StringDictionary();
        this.template = StringDecoder.decode(new byte[] {});
        // 256 is the 0x100 bit, so a writer built this way emits every group. Header and footer
        // are left null here.
        this.flags = 256;
    }
    
    /**
     *  Creates a new VCard writer with the given labels, templates and field flags.
     */
    VCardWriter(StringDictionary labels, String template, String header, String footer, int flags)
    {   
        // The dictionary reference is stored as given, so later changes the caller makes to it
        // affect later toVCard calls.
        this.labels = labels;
        this.template = template;
        this.header = header;
        this.footer = footer;
        this.flags = flags;
    }

    /**
     *  Formats the given VCardPropertyCollection object as text using the configured templates.
     */
    public final String toVCard(VCardPropertyCollection info)
    {
        // info is checked before the builder is created, so no text is assembled for a rejected
        // argument.
        Guard.requireNonNull(info, StringDecoder.decode(new byte[] {}));
        
        // each bit of the flags selects a group of fields; 0x100 selects all of them
        boolean full = (this.flags & 0x100) == 256;
        // Each test masks a single bit and compares it with that bit's own value, so it is true
        // exactly when the bit is set. For example, flags 0x41 (65) sets name (1) and dates (64)
        // and leaves the other six false.
        boolean name = (this.flags & 1) == 1;
        boolean personal = (this.flags & 2) == 2;
        boolean job = (this.flags & 4) == 4;
        boolean addresses = (this.flags & 8) == 8;
        boolean phones = (this.flags & 0x10) == 16;
        boolean emails = (this.flags & 0x20) == 32;
        boolean dates = (this.flags & 0x40) == 64;
        boolean userFields = (this.flags & 0x80) == 128;

        TextBuilder builder = new TextBuilder(1024);
        // Groups are appended in a fixed order between header and footer: name, personal, job,
        // addresses, phones, emails, dates, user fields. The order in which bits are set does not
        // change this, and a group whose bit is clear (with 0x100 also clear) adds nothing.
        builder.append(this.header);

        if (full || name)
        {
            this.writeName(builder, info);
        }

        if (full || personal)
        {
            this.writePersonalInfo(builder, info);
        }

        if (full || job)
        {
            this.writeWorkInfo(builder, info);
        }

        if (full || addresses)
        {
            this.writeAddresses(builder, info);
        }

        if (full || phones)
        {
            this.writePhones(builder, info);
        }

        if (full || emails)
        {
            this.writeEmails(builder, info);
        }

        if (full || dates)
        {
            this.writeDates(builder, info);
        }

        if (full || userFields)
        {
            this.writeUserFields(builder, info);
        }

        // The footer closes the selected groups. Anything appended after it lies outside the
        // header/footer frame.
        builder.append(this.footer);

        // When the collection holds this property, its value is rewritten and appended after the
        // footer with a fixed prefix. Without the property the output ends at the footer.
        if (info.containsProperty(StringDecoder.decode(new byte[] {})))
        {
            String proId = info.getProperty(StringDecoder.decode(new byte[] {})).getValue();

            // Five replacements run in sequence on the same string, each working on the previous
            // one's output. If their patterns overlap, the order of the calls decides the result.
            // The last four produce '.', ',', ':' and ';'.
            proId = StringHelper.replace(proId,
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}));

            proId = StringHelper.replace(proId,
                StringDecoder.decode(new byte[] {}),
                ".");
            proId = StringHelper.replace(proId,
                StringDecoder.decode(new byte[] {}),
                ",");
            proId = StringHelper.replace(proId,
                StringDecoder.decode(new byte[] {}),
                ":");
            proId = StringHelper.replace(proId,
                StringDecoder.decode(new byte[] {}),
                ";");
            // The prefix goes in first, then the rewritten value.
            builder.append(StringDecoder.decode(new byte[] {}));
            builder.append(proId);
        }

        return builder.toString();
    }

    /**
     * Writes up to four user-defined fields. Each property under the user-field key is examined,
     * and the first parameter alone chooses which USER_FIELD label applies, through keywords
     * indices 0 to 3. Properties with a null or empty parameter list are skipped.
     */
    private void writeUserFields(TextBuilder builder, VCardPropertyCollection info)
    {
        for (VCardProperty prop : info.getProperties(StringDecoder.decode(new byte[] {})))
        {
            if (prop.getParams() != null && 
                prop.getParams().size() > 0)
            {
                String format = null;

                // The first parameter is looked up as it stands. The address, phone and page loops
                // pass their parameters through StringHelper.normalize first, but this one does
                // not.
                switch (VCardWriter.keywords.indexOf((String) prop.getParams().get_Item(0)))
                {
                    case 0:
                        // This lookup pattern repeats for every field. A labels entry wins, and
                        // only when the dictionary yields null is the template formatted with the
                        // label name to build the format that is then applied to the value.
                        format = this.labels.get_Item(MhtTemplateName.Contact.USER_FIELD_1);
                        if (format == null)
                        {
                            format = StringHelper.format(this.template, new Object[] { MhtTemplateName.Contact.USER_FIELD_1 });
                        }
                        break;
                    case 1:
                        format = this.labels.get_Item(MhtTemplateName.Contact.USER_FIELD_2);
                        if (format == null)
                        {
                            format = StringHelper.format(this.template, new Object[] { MhtTemplateName.Contact.USER_FIELD_2 });
                        }

                        break;
                    case 2:
                        format = this.labels.get_Item(MhtTemplateName.Contact.USER_FIELD_3);
                        if (format == null)
                        {
                            format = StringHelper.format(this.template, new Object[] { MhtTemplateName.Contact.USER_FIELD_3 });
                        }
                        break;
                    case 3:
                        format = this.labels.get_Item(MhtTemplateName.Contact.USER_FIELD_4);
                        if (format == null)
                        {
                            format = StringHelper.format(this.template, new Object[] { MhtTemplateName.Contact.USER_FIELD_4 });
                        }
                        break;
                }

                // format is still null when the first parameter matched none of indices 0 to 3. A
                // label set to an empty string also suppresses the field, but only this method
                // checks for an empty format.
                if (!StringHelper.isNullOrEmpty(format))
                {
                    builder.appendFormat(format, new Object[] { prop.getValue() });
                }
            }
        }
    }

    /**
     * Writes a birthday line when its property yields a date. It then writes an anniversary line
     * from the first of five candidate properties, if that value parses.
     */
    private void writeDates(TextBuilder builder, VCardPropertyCollection info)
    {
        // Placeholder that receives the parsed birthday. It is printed only when success is true.
        DateTime date = new DateTime();
        // The birthday format is resolved before it is known whether a birthday exists. The
        // variable is reused for the anniversary format further down.
        String format = this.labels.get_Item(MhtTemplateName.Contact.BIRTHDAY);
        
        if (format == null)
        {
            format = StringHelper.format(this.template, new Object[] { MhtTemplateName.Contact.BIRTHDAY });
        }
        
        // A one-element array acts as an out parameter: tryGetDateTime stores its result in
        // dates[0], and CloneTo copies it back into date. Because && short-circuits,
        // tryGetDateTime is not called when the property is absent, and dates[0] is still the
        // placeholder.
        DateTime[] dates = { date };
        boolean success = info.containsProperty(StringDecoder.decode(new byte[] {}))
             && info.getProperty(StringDecoder.decode(new byte[] {})).tryGetDateTime(dates); 
        dates[0].CloneTo(date);

        if (success)
        {
            // toLongDateString writes only the date portion, in long form.
            builder.appendFormat(format, new Object[] { date.toLongDateString() });
        }

        // Candidates are tried in order, and the first present one supplies the value even if that
        // value later fails to parse. In that case no anniversary is written and the remaining
        // candidates are never consulted.
        String holidays = StringHelper.EMPTY; 
        if (info.containsProperty(StringDecoder.decode(new byte[] {})))
        {
            holidays = info.getProperty(StringDecoder.decode(new byte[] {})).getValue();
        }
        else if (info.containsProperty(StringDecoder.decode(new byte[] {})))
        {
            holidays = info.getProperty(StringDecoder.decode(new byte[] {})).getValue();
        }
        else if (info.containsProperty(StringDecoder.decode(new byte[] {})))
        {
            holidays = info.getProperty(StringDecoder.decode(new byte[] {})).getValue();
        }
        else if (info.containsProperty(StringDecoder.decode(new byte[] {})))
        {
            holidays = info.getProperty(StringDecoder.decode(new byte[] {})).getValue();
        }
        else if (info.containsProperty(StringDecoder.decode(new byte[] {})))
        {
            holidays = info.getProperty(StringDecoder.decode(new byte[] {})).getValue();
        }

        DateTime otherDate = new DateTime();
        DateTime[] otherDates = { otherDate };
        // The value is first parsed with tryParse. Only if that fails is tryParseExact tried, with
        // one fixed pattern, a null provider and style 0. A null or empty value skips both
        // attempts.
        boolean useOther = !StringHelper.isNullOrEmpty(holidays)
            && (DateTime.tryParse(holidays, otherDates)
                || DateTime.tryParseExact(holidays, StringDecoder.decode(new byte[] {}), null, 0, otherDates)); 
        // Same out-parameter copy-back as for the birthday. otherDate is printed only when
        // useOther is true.
        otherDates[0].CloneTo(otherDate);

        if (useOther)
        {
            // Here the birthday format is replaced. Nothing after this point reads it.
            format = this.labels.get_Item(MhtTemplateName.Contact.ANNIVERSARY);
            if (format == null)
            {
                format = StringHelper.format(this.template, new Object[] { MhtTemplateName.Contact.ANNIVERSARY });
            }

            builder.appendFormat(format, new Object[] { otherDate.toLongDateString() });
        }
    }

    /**
     * Writes at most three email properties, in collection order, under EMAIL, EMAIL_2 and
     * EMAIL_3. A fourth or later address is not written.
     */
    private void writeEmails(TextBuilder builder, VCardPropertyCollection info)
    {
        // Unlike the address, phone and page lookups, this result is used without a null check, so
        // for this key getProperties must return an array, possibly an empty one.
        VCardProperty[] emails = info.getProperties(StringDecoder.decode(new byte[] {})); 
        if (emails.length > 0)
        {
            String format = this.labels.get_Item(MhtTemplateName.Contact.EMAIL);
            if (format == null)
            {
                format = StringHelper.format(this.template, new Object[] { MhtTemplateName.Contact.EMAIL });
            }

            builder.appendFormat(format, new Object[] { emails[0].getValue() });
            // Each further label is resolved only when that many addresses exist. For example, two
            // addresses resolve EMAIL and EMAIL_2 but never EMAIL_3.
            if (emails.length > 1)
            {
                format = this.labels.get_Item(MhtTemplateName.Contact.EMAIL_2);
                if (format == null)
                {
                    format = StringHelper.format(this.template, new Object[] { MhtTemplateName.Contact.EMAIL_2 });
                }

                builder.appendFormat(format, new Object[] { emails[1].getValue() });
                if (emails.length > 2)
                {
                    format = this.labels.get_Item(MhtTemplateName.Contact.EMAIL_3);
                    if (format == null)
                    {
                        format = StringHelper.format(this.template, new Object[] { MhtTemplateName.Contact.EMAIL_3 });
                    }

                    builder.appendFormat(format, new Object[] { emails[2].getValue() });
                }
            }
        }
    }

    /**
     * Writes one property's value with the FULL_NAME format. It then splits a second property's
     * value into components and writes the first three as last, first and middle name.
     */
    private void writeName(TextBuilder builder, VCardPropertyCollection info)
    {
        // The FULL_NAME format is resolved even when the property is absent and nothing is written
        // with it.
        String format = this.labels.get_Item(MhtTemplateName.Contact.FULL_NAME);
        if (format == null)
        {
            format = StringHelper.format(this.template, new Object[] { MhtTemplateName.Contact.FULL_NAME });
        }

        if (info.containsProperty(""))
        {
            builder.appendFormat(format, new Object[] { info.getProperty("").getValue() });
        }

        if (info.containsProperty(""))
        {
            // splitValues breaks the structured value into parts, and each label is resolved only
            // when its component exists. A value split into four parts writes three lines and
            // drops the fourth; a value split into one part writes only the last name.
            String[] comps = VCardProperty.splitValues(info.getProperty("").getValue()); 
            if (comps.length > 0)
            {
                format = this.labels.get_Item(MhtTemplateName.Contact.LAST_NAME);
                if (format == null)
                {
                    format = StringHelper.format(this.template, new Object[] { MhtTemplateName.Contact.LAST_NAME });
                }

                // Component 0 is treated as the last name, so the order of the parts decides which
                // label each value gets.
                builder.appendFormat(format, new Object[] { comps[0] });
                if (comps.length > 1)
                {
                    format = this.labels.get_Item(MhtTemplateName.Contact.FIRST_NAME);
                    if (format == null)
                    {
                        format = StringHelper.format(this.template, new Object[] { MhtTemplateName.Contact.FIRST_NAME });
                    }

                    builder.appendFormat(format, new Object[] { comps[1] });
                    if (comps.length > 2)
                    {
                        format = this.labels.get_Item(MhtTemplateName.Contact.MIDDLE_NAME);
                        if (format == null)
                        {
                            format = StringHelper.format(this.template, new Object[] { MhtTemplateName.Contact.MIDDLE_NAME });
                        }

                        builder.appendFormat(format, new Object[] { comps[2] });
                    }
                }
            }
        }
    }

    /**
     * Writes partner, hobbies, gender and home-page lines, each only when its data is present. The
     * groups are independent, so a missing partner does not affect the pages.
     */
    private void writePersonalInfo(TextBuilder builder, VCardPropertyCollection info)
    {
        // partner is also used as scratch for the hobbies value below, which is why it is reset to
        // null before that lookup.
        String partner = null; 
        String format = this.labels.get_Item(MhtTemplateName.Contact.SPOUSE_PARTNER);
        if (format == null)
        {
            format = StringHelper.format(this.template, new Object[] { MhtTemplateName.Contact.SPOUSE_PARTNER });
        }

        // The four candidate keys are tried in order and the first present one wins. If that value
        // is empty, the chain still stops and no partner line is written.
        if (info.containsProperty(StringDecoder.decode(new byte[] {})))
        {
            partner = info.getProperty(StringDecoder.decode(new byte[] {})).getValue();
        }
        else if (info.containsProperty(StringDecoder.decode(new byte[] {})))
        {
            partner = info.getProperty(StringDecoder.decode(new byte[] {})).getValue();
        }
        else if (info.containsProperty(StringDecoder.decode(new byte[] {})))
        {
            partner = info.getProperty(StringDecoder.decode(new byte[] {})).getValue();
        }
        else if (info.containsProperty(StringDecoder.decode(new byte[] {})))
        {
            partner = info.getProperty(StringDecoder.decode(new byte[] {})).getValue();
        }

        if (!StringHelper.isNullOrEmpty(partner))
        {
            builder.appendFormat(format, new Object[] { partner });
        }

        // The reset keeps a partner value from being printed again under the HOBBIES label when
        // neither hobby property exists.
        partner = null; 
        format = this.labels.get_Item(MhtTemplateName.Contact.HOBBIES);
        if (format == null)
        {
            format = StringHelper.format(this.template, new Object[] { MhtTemplateName.Contact.HOBBIES });
        }

        // Both hobby properties are read independently. When both exist, the value from this first
        // check is overwritten by the second, so only the second one is written.
        if (info.containsProperty(StringDecoder.decode(new byte[] {})))
        {
            partner = info.getProperty(StringDecoder.decode(new byte[] {})).getValue();
        }

        if (info.containsProperty(StringDecoder.decode(new byte[] {})))
        {
            partner = info.getProperty(StringDecoder.decode(new byte[] {})).getValue(); 
        }

        if (!StringHelper.isNullOrEmpty(partner))
        {
            builder.appendFormat(format, new Object[] { partner });
        }

        // gender
        if (info.containsProperty(StringDecoder.decode(new byte[] {})))
        {
            // Gender is written whenever its property exists, even if the value is empty, because
            // no emptiness check guards this line.
            format = this.labels.get_Item(MhtTemplateName.Contact.GENDER);
            if (format == null)
            {
                format = StringHelper.format(this.template, new Object[] { MhtTemplateName.Contact.GENDER });
            }

            builder.appendFormat(format, new Object[] { info.getProperty(StringDecoder.decode(new byte[] {})).getValue() });
        }

        // pages
        VCardProperty[] links = info.getProperties(StringDecoder.decode(new byte[] {}));  
        // The null check treats a null result the same as no pages at all.
        if (links != null)
        {
            for (VCardProperty link : links)
            {
                // Both flags are reset for each link, so one link's parameters never carry over to
                // the next.
                boolean personal = false; 
                boolean business = false; 

                // Every parameter of the link is normalized and looked up in keywords. Index 4
                // marks business, index 5 marks personal, and any other result is ignored; one
                // link can set both.
                for (String parameter : VCardParameterUtil.getParameterValues(link))
                {
                    switch (VCardWriter.keywords.indexOf(StringHelper.normalize(parameter)))
                    {
                        case 4:
                            business = true;
                            break;
                        case 5:
                            personal = true;
                            break;
                    }
                }

                // apply both labels
                if (personal)
                {
                    format = this.labels.get_Item(MhtTemplateName.Contact.PERSONAL_HOME_PAGE);
                    if (format == null)
                    {
                        format = StringHelper.format(this.template, new Object[] { MhtTemplateName.Contact.PERSONAL_HOME_PAGE });
                    }

                    builder.appendFormat(format, new Object[] { link.getValue() });
                }

                // When both flags are set, the same URL is written twice, the personal line first
                // and then the business line.
                if (business)
                {
                    format = this.labels.get_Item(MhtTemplateName.Contact.BUSINESS_HOME_PAGE);
                    if (format == null)
                    {
                        format = StringHelper.format(this.template, new Object[] { MhtTemplateName.Contact.BUSINESS_HOME_PAGE });
                    }

                    builder.appendFormat(format, new Object[] { link.getValue() });
                }
            }
        }
    }

    /**
     * Writes the job title, then company and department from a structured value, then a profession
     * line taken from one of two properties.
     */
    private void writeWorkInfo(TextBuilder builder, VCardPropertyCollection info)
    {
        // As in the other writers, the job-title format is resolved whether or not a title exists.
        String format = this.labels.get_Item(MhtTemplateName.Contact.JOB_TITLE);
        if (format == null)
        {
            format = StringHelper.format(this.template, new Object[] { MhtTemplateName.Contact.JOB_TITLE });
        }

        if (info.containsProperty(StringDecoder.decode(new byte[] {})))
        {
            builder.appendFormat(format, new Object[] { info.getProperty(StringDecoder.decode(new byte[] {})).getValue() });
        }

        if (info.containsProperty(StringDecoder.decode(new byte[] {})))
        {
            // Component 0 is written as the company and component 1 as the department. Further
            // components are not written, and an empty split writes neither line.
            String[] comps = VCardProperty.splitValues(info.getProperty(StringDecoder.decode(new byte[] {})).getValue()); 
            if (comps.length > 0)
            {
                format = this.labels.get_Item(MhtTemplateName.Contact.COMPANY);
                if (format == null)
                {
                    format = StringHelper.format(this.template, new Object[] { MhtTemplateName.Contact.COMPANY });
                }

                builder.appendFormat(format, new Object[] { comps[0] });
                if (comps.length > 1)
                {
                    format = this.labels.get_Item(MhtTemplateName.Contact.DEPARTMENT);
                    if (format == null)
                    {
                        format = StringHelper.format(this.template, new Object[] { MhtTemplateName.Contact.DEPARTMENT });
                    }

                    builder.appendFormat(format, new Object[] { comps[1] });
                }
            }
        }

        // The first of the two properties that exists supplies the role. If that value is empty,
        // the check below skips it without trying the other key.
        String role = null; 
        if (info.containsProperty(StringDecoder.decode(new byte[] {})))
        {
            role = info.getProperty(StringDecoder.decode(new byte[] {})).getValue();
        }
        else if (info.containsProperty(StringDecoder.decode(new byte[] {})))
        {
            role = info.getProperty(StringDecoder.decode(new byte[] {})).getValue();
        }

        if (!StringHelper.isNullOrEmpty(role))
        {
            format = this.labels.get_Item(MhtTemplateName.Contact.PROFESSION);
            if (format == null)
            {
                format = StringHelper.format(this.template, new Object[] { MhtTemplateName.Contact.PROFESSION });
            }

            builder.appendFormat(format, new Object[] { role });
        }
    }

    /**
     * Writes each address once for every parameter that matches: index 4 gives the business label,
     * 5 the home label, and 6 the other-address label. An address with both business and home
     * parameters produces two lines, and one with no matching parameter produces none.
     */
    private void writeAddresses(TextBuilder builder, VCardPropertyCollection info)
    {
        String format = this.labels.get_Item(MhtTemplateName.Contact.OTHER_ADDRESS);
        if (format == null)
        {
            format = StringHelper.format(this.template, new Object[] { MhtTemplateName.Contact.OTHER_ADDRESS });
        }
        // otherFormat keeps the OTHER_ADDRESS format, because format is reassigned inside the loop
        // by the business and home cases.
        String otherFormat = format;
        
        VCardProperty[] addresses = info.getProperties(StringDecoder.decode(new byte[] {}));  
        // A null result from getProperties is treated as no addresses.
        if (addresses != null)
        {
            for (VCardProperty address : addresses)
            {
                for (String parameter : VCardParameterUtil.getParameterValues(address))
                {
                    switch (VCardWriter.keywords.indexOf(StringHelper.normalize(parameter)))
                    {
                        case 4:
                            format = this.labels.get_Item(MhtTemplateName.Contact.BUSINESS_ADDRESS);
                            if (format == null)
                            {
                                format = StringHelper.format(this.template, new Object[] { MhtTemplateName.Contact.BUSINESS_ADDRESS });
                            }

                            // Before formatting, the value is trimmed and one sequence is removed.
                            // All three cases apply the same cleanup, so only the label differs
                            // between them.
                            builder.appendFormat(format, new Object[] { StringHelper.replace(StringHelper.trim(address.getValue(), new char[] {}), StringDecoder.decode(new byte[] {}), StringHelper.EMPTY) });
                            break;
                        case 5:
                            format = this.labels.get_Item(MhtTemplateName.Contact.HOME_ADDRESS);
                            if (format == null)
                            {
                                format = StringHelper.format(this.template, new Object[] { MhtTemplateName.Contact.HOME_ADDRESS });
                            }

                            builder.appendFormat(format, new Object[] { StringHelper.replace(StringHelper.trim(address.getValue(), new char[] {}), StringDecoder.decode(new byte[] {}), StringHelper.EMPTY) });
                            break;
                        case 6:
                            builder.appendFormat(otherFormat, new Object[] { StringHelper.replace(StringHelper.trim(address.getValue(), new char[] {}), StringDecoder.decode(new byte[] {}), StringHelper.EMPTY) });
                            break;
                    }
                }
            }
        }
    }

    /**
     * Writes each phone number with a label chosen from its parameters. A fax parameter takes
     * precedence over all others.
     */
    private void writePhones(TextBuilder builder, VCardPropertyCollection info)
    {
        String format = this.labels.get_Item(MhtTemplateName.Contact.BUSINESS_FAX);
        if (format == null)
        {
            format = StringHelper.format(this.template, new Object[] { MhtTemplateName.Contact.BUSINESS_FAX });
        }
        // faxFormat is captured before the loop for the same reason as otherFormat in
        // writeAddresses: the other cases reassign format.
        String faxFormat = format;

        VCardProperty[] phones = info.getProperties(StringDecoder.decode(new byte[] {})); 
        if (phones != null)
        {
            for (VCardProperty phone : phones)
            {
                List parameters = VCardParameterUtil.getParameterValues(phone);
                // A phone with the fax parameter is written once, with the business-fax format,
                // and its other parameters are not examined. Otherwise each parameter matching
                // index 4, 5 or 7 writes a line, so a phone with business and mobile parameters
                // produces two lines.
                if (parameters.containsItem(StringDecoder.decode(new byte[] {})))
                {
                    builder.appendFormat(faxFormat, new Object[] { phone.getValue() });
                }
                else
                {
                    // parameters is a raw List, and this cast assumes its elements are strings.
                    for (String parameter : (List<String>)parameters)
                    {
                        switch (VCardWriter.keywords.indexOf(StringHelper.normalize(parameter)))
                        {
                            case 4:
                                format = this.labels.get_Item(MhtTemplateName.Contact.BUSINESS);
                                if (format == null)
                                {
                                    format = StringHelper.format(this.template, new Object[] { MhtTemplateName.Contact.BUSINESS });
                                }

                                builder.appendFormat(format, new Object[] { phone.getValue() });
                                break;
                            case 5:
                                format = this.labels.get_Item(MhtTemplateName.Contact.HOME);
                                if (format == null)
                                {
                                    format = StringHelper.format(this.template, new Object[] { MhtTemplateName.Contact.HOME });
                                }

                                builder.appendFormat(format, new Object[] { phone.getValue() });
                                break;
                            case 7:
                                format = this.labels.get_Item(MhtTemplateName.Contact.MOBILE);
                                if (format == null)
                                {
                                    format = StringHelper.format(this.template, new Object[] { MhtTemplateName.Contact.MOBILE });
                                }

                                builder.appendFormat(format, new Object[] { phone.getValue() });
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * The switches use these keywords by position: indices 0 to 3 for the user fields, 4 for
     * business, 5 for home or personal, 6 for other address and 7 for mobile. Reordering the
     * arguments changes which case each parameter reaches.
     */
    private static final DayNameTable keywords = new DayNameTable(
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}) );


    /**
     * Source for the JSON path. Only the Contact constructor sets it, so the JSON write methods
     * and toVCardBytes need a writer built that way.
     */
    private Contact contact;

    /**
     * Leaves labels, template, header and footer null and flags at 0. With those values toVCard
     * selects no field groups.
     */
    public VCardWriter(Contact contact) {
        this.contact = contact;
    }

    /**
     * Builds one name entry only when at least one of the six name parts is non-empty, and puts
     * only the non-empty parts into it. The entry is stored under root as a one-element array; if
     * every part is empty, root gets no name key.
     */
    void writeName(com.aspose.email.internal.json.ContactSourceEntry root) {
        if (!StringHelper.isNullOrEmpty(this.contact.getPrefix()) || !StringHelper.isNullOrEmpty(this.contact.getGivenName()) || !StringHelper.isNullOrEmpty(this.contact.getSurname()) || !StringHelper.isNullOrEmpty(this.contact.getMiddleName()) || !StringHelper.isNullOrEmpty(this.contact.getDisplayName()) || !StringHelper.isNullOrEmpty(this.contact.getSuffix())) {
            com.aspose.email.internal.json.ContactSourceEntry entry = new com.aspose.email.internal.json.ContactSourceEntry();
            if (!StringHelper.isNullOrEmpty(this.contact.getPrefix())) {
                entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) this.contact.getPrefix());
            }
            if (!StringHelper.isNullOrEmpty(this.contact.getGivenName())) {
                entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) this.contact.getGivenName());
            }
            if (!StringHelper.isNullOrEmpty(this.contact.getSurname())) {
                entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) this.contact.getSurname());
            }
            if (!StringHelper.isNullOrEmpty(this.contact.getMiddleName())) {
                entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) this.contact.getMiddleName());
            }
            if (!StringHelper.isNullOrEmpty(this.contact.getDisplayName())) {
                entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) this.contact.getDisplayName());
            }
            if (!StringHelper.isNullOrEmpty(this.contact.getSuffix())) {
                entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) this.contact.getSuffix());
            }
            com.aspose.email.internal.json.JsonArray array = new com.aspose.email.internal.json.JsonArray();
            array.add(entry);
            root.put(ResourceStringReader.decodeString(new byte[]{}), (Object) array);
        }
    }

    /**
     * Follows the same pattern as the name writer for job title, department, company and
     * profession. At least one non-empty part is needed before anything is added to root.
     */
    void writeOrganization(com.aspose.email.internal.json.ContactSourceEntry root) {
        if (!StringHelper.isNullOrEmpty(this.contact.getJobTitle()) || !StringHelper.isNullOrEmpty(this.contact.getDepartmentName()) || !StringHelper.isNullOrEmpty(this.contact.getCompanyName()) || !StringHelper.isNullOrEmpty(this.contact.getProfession())) {
            com.aspose.email.internal.json.ContactSourceEntry entry = new com.aspose.email.internal.json.ContactSourceEntry();
            if (!StringHelper.isNullOrEmpty(this.contact.getJobTitle())) {
                entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) this.contact.getJobTitle());
            }
            if (!StringHelper.isNullOrEmpty(this.contact.getDepartmentName())) {
                entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) this.contact.getDepartmentName());
            }
            if (!StringHelper.isNullOrEmpty(this.contact.getCompanyName())) {
                entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) this.contact.getCompanyName());
            }
            if (!StringHelper.isNullOrEmpty(this.contact.getProfession())) {
                entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) this.contact.getProfession());
            }
            com.aspose.email.internal.json.JsonArray array = new com.aspose.email.internal.json.JsonArray();
            array.add(entry);
            root.put(ResourceStringReader.decodeString(new byte[]{}), (Object) array);
        }
    }

    /**
     * Notes are written together with a format value chosen by getNotesFormat. Values 0 and 1 each
     * have their own branch, and any other value takes the default branch.
     */
    void writeNotes(com.aspose.email.internal.json.ContactSourceEntry root) {
        if (!StringHelper.isNullOrEmpty(this.contact.getNotes())) {
            com.aspose.email.internal.json.ContactSourceEntry entry = new com.aspose.email.internal.json.ContactSourceEntry();
            entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) this.contact.getNotes());
            switch (this.contact.getNotesFormat()) {
                case 0:
                    entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                    break;
                case 1:
                    entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                    break;
                default:
                    entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                    break;
            }
            com.aspose.email.internal.json.JsonArray array = new com.aspose.email.internal.json.JsonArray();
            array.add(entry);
            root.put(ResourceStringReader.decodeString(new byte[]{}), (Object) array);
        }
    }

    /**
     * Writes every address with a type chosen from its category: work, home, or the fallback for
     * any other category. The display name and address are put without emptiness checks, and only
     * a preferred address gets the nested entry holding a true flag.
     */
    void writeEmailAddresses(com.aspose.email.internal.json.ContactSourceEntry root) {
        if (this.contact.getEmailAddresses().size() > 0) {
            com.aspose.email.internal.json.JsonArray array = new com.aspose.email.internal.json.JsonArray();
            Iterator it = this.contact.getEmailAddresses().iterator();
            while (it.hasNext()) {
                EmailAddress address = (EmailAddress) it.next();
                com.aspose.email.internal.json.ContactSourceEntry entry = new com.aspose.email.internal.json.ContactSourceEntry();
                if (EmailAddressCategory.op_Equality(address.getCategory(), EmailAddressCategory.getWork())) {
                    entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                } else if (EmailAddressCategory.op_Equality(address.getCategory(), EmailAddressCategory.getHome())) {
                    entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                } else {
                    entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                }
                entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) address.getDisplayName());
                entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) address.getAddress());
                if (address.getPrefered()) {
                    com.aspose.email.internal.json.ContactSourceEntry preferedEntry = new com.aspose.email.internal.json.ContactSourceEntry();
                    preferedEntry.putBoolean(ResourceStringReader.decodeString(new byte[]{}), true);
                    entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) preferedEntry);
                }
                array.add(entry);
            }
            root.put(ResourceStringReader.decodeString(new byte[]{}), (Object) array);
        }
    }

    /**
     * Writes postal addresses with a type chosen by category as in the email writer, and puts only
     * the non-empty parts of each address.
     */
    void writePhysicalAddresses(com.aspose.email.internal.json.ContactSourceEntry root) {
        if (this.contact.getPhysicalAddresses().size() > 0) {
            com.aspose.email.internal.json.JsonArray array = new com.aspose.email.internal.json.JsonArray();
            Iterator it = this.contact.getPhysicalAddresses().iterator();
            while (it.hasNext()) {
                PostalAddress address = (PostalAddress) it.next();
                com.aspose.email.internal.json.ContactSourceEntry entry = new com.aspose.email.internal.json.ContactSourceEntry();
                if (PostalAddressCategory.op_Equality(address.getCategory(), PostalAddressCategory.getWork())) {
                    entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                } else if (PostalAddressCategory.op_Equality(address.getCategory(), PostalAddressCategory.getHome())) {
                    entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                } else {
                    entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                }
                // An address is only written when at least one of its parts is set
                boolean hasData = false;
                if (!StringHelper.isNullOrEmpty(address.getAddress())) {
                    entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) address.getAddress());
                    hasData = true;
                }
                if (!StringHelper.isNullOrEmpty(address.getStreet())) {
                    entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) address.getStreet());
                    hasData = true;
                }
                if (!StringHelper.isNullOrEmpty(address.getPostOfficeBox())) {
                    entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) address.getPostOfficeBox());
                    hasData = true;
                }
                if (!StringHelper.isNullOrEmpty(address.getCity())) {
                    entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) address.getCity());
                    hasData = true;
                }
                if (!StringHelper.isNullOrEmpty(address.getStateOrProvince())) {
                    entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) address.getStateOrProvince());
                    hasData = true;
                }
                if (!StringHelper.isNullOrEmpty(address.getPostalCode())) {
                    entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) address.getPostalCode());
                    hasData = true;
                }
                if (!StringHelper.isNullOrEmpty(address.getCountry())) {
                    entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) address.getCountry());
                    hasData = true;
                }
                // The preferred marker is added only to entries that are kept. The array is still
                // stored under root when every address was dropped for lack of data, so it can be
                // empty.
                if (hasData) {
                    if (address.getPrefered()) {
                        com.aspose.email.internal.json.ContactSourceEntry preferedEntry = new com.aspose.email.internal.json.ContactSourceEntry();
                        preferedEntry.putBoolean(ResourceStringReader.decodeString(new byte[]{}), true);
                        entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) preferedEntry);
                    }
                    array.add(entry);
                }
            }
            root.put(ResourceStringReader.decodeString(new byte[]{}), (Object) array);
        }
    }

    /**
     * Types each number by testing its category against sixteen categories in turn; the first
     * match wins, and an unmatched category takes the final default. An entry without a number is
     * dropped, and the array can end up empty as in the address writer.
     */
    void writePhoneNumbers(com.aspose.email.internal.json.ContactSourceEntry root) {
        if (this.contact.getPhoneNumbers().size() > 0) {
            com.aspose.email.internal.json.JsonArray array = new com.aspose.email.internal.json.JsonArray();
            Iterator it = this.contact.getPhoneNumbers().iterator();
            while (it.hasNext()) {
                PhoneNumber number = (PhoneNumber) it.next();
                com.aspose.email.internal.json.ContactSourceEntry entry = new com.aspose.email.internal.json.ContactSourceEntry();
                if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getFax())) {
                    entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                } else if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getWorkFax())) {
                    entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                } else if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getHomeFax())) {
                    entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                } else if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getAssistant())) {
                    entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                } else if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getCallback())) {
                    entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                } else if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getCar())) {
                    entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                } else if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getCompany())) {
                    entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                } else if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getCustom())) {
                    // For the custom category the type depends on whether the number is preferred.
                    // The preferred marker is still added separately below when the number is
                    // kept.
                    if (number.getPrefered()) {
                        entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                    } else {
                        entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                    }
                } else if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getHome())) {
                    entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                } else if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getIsdn())) {
                    entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                } else if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getMobile())) {
                    entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                } else if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getPager())) {
                    entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                } else if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getRadio())) {
                    entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                } else if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getTelex())) {
                    entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                } else if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getTtyTdd())) {
                    entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                } else if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getWork())) {
                    entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                } else {
                    entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                }
                // Only numbers with text are kept. Their type has already been put into the entry,
                // but the entry is discarded if the number is empty.
                if (!StringHelper.isNullOrEmpty(number.getNumber())) {
                    entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) number.getNumber());
                    if (number.getPrefered()) {
                        com.aspose.email.internal.json.ContactSourceEntry preferedEntry2 = new com.aspose.email.internal.json.ContactSourceEntry();
                        preferedEntry2.putBoolean(ResourceStringReader.decodeString(new byte[]{}), true);
                        entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) preferedEntry2);
                    }
                    array.add(entry);
                }
            }
            root.put(ResourceStringReader.decodeString(new byte[]{}), (Object) array);
        }
    }

    /**
     * Types each URL by the position of its category value in propertyNames. Indices 0 and 2 to 6
     * have their own branches, while index 1 and any value not in the table take the default
     * branch. The href is always written.
     */
    void writeUrls(com.aspose.email.internal.json.ContactSourceEntry root) {
        if (this.contact.getUrls().size() > 0) {
            com.aspose.email.internal.json.JsonArray array = new com.aspose.email.internal.json.JsonArray();
            Iterator it = this.contact.getUrls().iterator();
            while (it.hasNext()) {
                Url url = (Url) it.next();
                com.aspose.email.internal.json.ContactSourceEntry entry = new com.aspose.email.internal.json.ContactSourceEntry();
                switch (propertyNames.indexOf(url.getCategory().getValue())) {
                    case 0:
                        entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                        break;
                    case 2:
                        entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                        break;
                    case 3:
                        entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                        break;
                    case 4:
                        entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                        break;
                    case 5:
                        entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                        break;
                    case 6:
                        entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                        break;
                    default:
                        entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                        break;
                }
                entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) url.getHref());
                array.add(entry);
            }
            root.put(ResourceStringReader.decodeString(new byte[]{}), (Object) array);
        }
    }

    /**
     * Only index 7 of propertyNames gets its own type, and every other category takes the default.
     * The date is stored as separate year, month and day integers, so any time of day is not
     * carried over.
     */
    void writeEvents(com.aspose.email.internal.json.ContactSourceEntry root) {
        if (this.contact.getEvents().size() > 0) {
            com.aspose.email.internal.json.JsonArray array = new com.aspose.email.internal.json.JsonArray();
            Iterator it = this.contact.getEvents().iterator();
            while (it.hasNext()) {
                CustomerEvent event = (CustomerEvent) it.next();
                com.aspose.email.internal.json.ContactSourceEntry entry = new com.aspose.email.internal.json.ContactSourceEntry();
                switch (propertyNames.indexOf(event.getCategory().getValue())) {
                    case 7:
                        entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                        break;
                    default:
                        entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                        break;
                }
                com.aspose.email.internal.json.ContactSourceEntry dateEntry = new com.aspose.email.internal.json.ContactSourceEntry();
                // The three parts are read through three separate getDateTime calls on the same
                // event.
                dateEntry.putInt(ResourceStringReader.decodeString(new byte[]{}), event.getDateTime().getYear());
                dateEntry.putInt(ResourceStringReader.decodeString(new byte[]{}), event.getDateTime().getMonth());
                dateEntry.putInt(ResourceStringReader.decodeString(new byte[]{}), event.getDateTime().getDay());
                entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) dateEntry);
                array.add(entry);
            }
            root.put(ResourceStringReader.decodeString(new byte[]{}), (Object) array);
        }
    }

    /**
     * Each entry starts with a fixed key/value pair and the address, then gets a protocol value
     * for eight known categories. QQ uses the literal "qq", and an unrecognised category adds no
     * protocol key at all.
     */
    void writeInstantMessengers(com.aspose.email.internal.json.ContactSourceEntry root) {
        if (this.contact.getInstantMessengers().size() > 0) {
            com.aspose.email.internal.json.JsonArray array = new com.aspose.email.internal.json.JsonArray();
            Iterator it = this.contact.getInstantMessengers().iterator();
            while (it.hasNext()) {
                InstantMessengerAddress address = (InstantMessengerAddress) it.next();
                com.aspose.email.internal.json.ContactSourceEntry entry = new com.aspose.email.internal.json.ContactSourceEntry();
                entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) address.getAddress());
                if (InstantMessengerCategory.op_Equality(address.getCategory(), InstantMessengerCategory.getAIM())) {
                    entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                } else if (InstantMessengerCategory.op_Equality(address.getCategory(), InstantMessengerCategory.getGoogleTalk())) {
                    entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                } else if (InstantMessengerCategory.op_Equality(address.getCategory(), InstantMessengerCategory.getICQ())) {
                    entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                } else if (InstantMessengerCategory.op_Equality(address.getCategory(), InstantMessengerCategory.getJabber())) {
                    entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                } else if (InstantMessengerCategory.op_Equality(address.getCategory(), InstantMessengerCategory.getMSN())) {
                    entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                } else if (InstantMessengerCategory.op_Equality(address.getCategory(), InstantMessengerCategory.getQQ())) {
                    entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) "qq");
                } else if (InstantMessengerCategory.op_Equality(address.getCategory(), InstantMessengerCategory.getSkype())) {
                    entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                } else if (InstantMessengerCategory.op_Equality(address.getCategory(), InstantMessengerCategory.getYahoo())) {
                    entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                }
                array.add(entry);
            }
            root.put(ResourceStringReader.decodeString(new byte[]{}), (Object) array);
        }
    }

    /**
     * Fourteen relationship categories each set a type. An unmatched category leaves the entry
     * without a type key, while the person's name is always put.
     */
    void writeAssociatedPersons(com.aspose.email.internal.json.ContactSourceEntry root) {
        if (this.contact.getAssociatedPersons().size() > 0) {
            com.aspose.email.internal.json.JsonArray array = new com.aspose.email.internal.json.JsonArray();
            Iterator it = this.contact.getAssociatedPersons().iterator();
            while (it.hasNext()) {
                AssociatedPerson person = (AssociatedPerson) it.next();
                com.aspose.email.internal.json.ContactSourceEntry entry2 = new com.aspose.email.internal.json.ContactSourceEntry();
                if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getAssistant())) {
                    entry2.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                } else if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getBrother())) {
                    entry2.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                } else if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getChild())) {
                    entry2.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                } else if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getDomesticPartner())) {
                    entry2.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                } else if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getFather())) {
                    entry2.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                } else if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getFriend())) {
                    entry2.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                } else if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getManager())) {
                    entry2.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                } else if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getMother())) {
                    entry2.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                } else if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getParent())) {
                    entry2.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                } else if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getPartner())) {
                    entry2.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                } else if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getReferredBy())) {
                    entry2.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                } else if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getRelative())) {
                    entry2.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                } else if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getSister())) {
                    entry2.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                } else if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getSpouse())) {
                    entry2.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                }
                entry2.put(ResourceStringReader.decodeString(new byte[]{}), (Object) person.getName());
                array.add(entry2);
            }
            root.put(ResourceStringReader.decodeString(new byte[]{}), (Object) array);
        }
    }

    /**
     * Fills a new root on each call, so repeated calls do not accumulate entries. Sections are
     * added in a fixed order, and each adds its key only when the contact's collection or fields
     * hold something.
     */
    public byte[] toVCardBytes() {
        com.aspose.email.internal.json.ContactSourceEntry root = new com.aspose.email.internal.json.ContactSourceEntry();
        // A null or empty Google ID adds no key. Otherwise the ID is wrapped with
        // LengthPrefixedString.fromString, and that object's label is what gets stored.
        if (!StringHelper.isNullOrEmpty(this.contact.getId().getGoogleId())) {
            LengthPrefixedString googleIdValue = LengthPrefixedString.fromString(this.contact.getId().getGoogleId());
            root.put(ResourceStringReader.decodeString(new byte[]{}), (Object) googleIdValue.getLabel());
        }
        writeName(root);
        writeOrganization(root);
        writeNotes(root);
        writeEmailAddresses(root);
        writePhysicalAddresses(root);
        writePhoneNumbers(root);
        writeUrls(root);
        writeEvents(root);
        writeInstantMessengers(root);
        writeAssociatedPersons(root);
        // The root's JSON text is encoded as UTF-8 and returned. No text-path field of the writer
        // is read along the way.
        return Encoding.getUTF8().encode(root.toString());
    }

    // Maps category values to the indices used by the switches above
    private static final DayNameTable propertyNames = new DayNameTable(ResourceStringReader.decodeString(new byte[]{}),
            ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}),
            ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}),
            ResourceStringReader.decodeString(new byte[]{}),
            ResourceStringReader.decodeString(new byte[]{}),
            ResourceStringReader.decodeString(new byte[]{}),
            ResourceStringReader.decodeString(new byte[]{}));
}
