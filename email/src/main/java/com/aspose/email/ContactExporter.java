/*
 * Turns a list of vCard properties into labelled text, one section at a time. exportContact reads
 * the option bits and calls the section methods in a fixed order: names, personal, work,
 * addresses, phones, emails, dates, then user fields. All of them write into one shared builder,
 * and exportContact then appends a cleaned-up trailing value. Each section gets its label by
 * looking up a template key in the label dictionary; when that lookup returns null, it formats the
 * resource format with the key instead. The label then serves as the format string for the field
 * value. A static switch map turns parameter and category strings into small indexes, and those
 * indexes decide which label a property gets.
 */
package com.aspose.email;

import com.aspose.email.internal.core.Environment;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.runtime.StringSwitchMap;
import com.aspose.email.internal.text.FormattedStringBuilder;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.specialized.StringDictionary;

import java.util.Iterator;

/**
 * Writes the fields of a contact as labelled text.
 */
class ContactExporter {
    
    /**
     * Fallback format, used whenever the dictionary returns null for a template key; the key is
     * passed as argument {0}, and the formatted result becomes the label.
     */
    private final String resourceFormat;
    /**
     * Maps template keys to label text; each label is itself used as a format string, with the
     * field value passed as argument {0}.
     */
    private final StringDictionary labels;
    /**
     * Bit set that picks the sections: 0x1 names, 0x2 personal, 0x4 work, 0x8 addresses, 0x10
     * phones, 0x20 emails, 0x40 dates, 0x80 user fields, plus 0x100 for all of them.
     */
    private final int options;
    
    /**
     * Shared by every section method; going by how the switches use it, indexes 0 to 3 are the
     * four user fields, 4 business, 5 home or personal, 6 other addresses and 7 mobile phones.
     * Reordering these arguments changes which branch every switch takes.
     */
    private static final StringSwitchMap fieldIds = new StringSwitchMap(
            XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}));

    /**
     * Constructor.
     */
    ContactExporter() {
        // With an empty dictionary, every label falls back to formatting resourceFormat with its
        // template key.
        this.labels = new StringDictionary();
        this.resourceFormat = XorStringDecoder.decode(new byte[]{});
        // Only the all-sections bit is set, so an exporter built this way writes every section.
        this.options = 0x00000100;
    }

    /**
     * Constructor.
     * @param localizedNames Labels for the fields of the MHT template.
     * @param resourceFormat Format used to build a label that is missing from the labels.
     * @param options The export options.
     */
    ContactExporter(StringDictionary localizedNames, String resourceFormat, int options) {
        // The dictionary is stored by reference, so later edits to it change the labels used by
        // later exports.
        this.labels = localizedNames;
        this.resourceFormat = resourceFormat;
        this.options = options;
    }

    /**
     * Exports a contact.
     * @param properties The collection of vCard properties.
     * @return The contact as text.
     */
    public final String exportContact(VCardPropertyList properties) {
        ArgumentChecks.requireNonNull(properties, XorStringDecoder.decode(new byte[]{}));
        // 0x100 selects every section regardless of the other flags
        boolean includeAllFields = ((this.options & 0x00000100) == 0x00000100);
        // Each remaining bit turns on one section by itself; for example, options 0x21 sets the
        // name and email bits, so only addNames and then addEmails run.
        boolean includeNames = ((this.options & 0x00000001) == 0x00000001);
        boolean includePersonals = ((this.options & 0x00000002) == 0x00000002);
        boolean includeWorks = ((this.options & 0x00000004) == 0x00000004);
        boolean includeAddresses = ((this.options & 0x00000008) == 0x00000008);
        boolean includePhones = ((this.options & 0x00000010) == 0x00000010);
        boolean includeEmails = ((this.options & 0x00000020) == 0x00000020);
        boolean includeDates = ((this.options & 0x00000040) == 0x00000040);
        boolean includeUserFields = ((this.options & 0x00000080) == 0x00000080);
        // Every section method appends to this one builder, so the output follows the order of the
        // calls below, not the order of the properties in the list.
        FormattedStringBuilder builder = new FormattedStringBuilder(1024);
        if (includeAllFields || includeNames) {
            this.addNames(builder, properties);
        }
        if (includeAllFields || includePersonals) {
            this.addPersonalInfo(builder, properties);
        }
        if (includeAllFields || includeWorks) {
            this.addWorkInfo(builder, properties);
        }
        if (includeAllFields || includeAddresses) {
            this.addAddresses(builder, properties);
        }
        if (includeAllFields || includePhones) {
            this.addPhones(builder, properties);
        }
        if (includeAllFields || includeEmails) {
            this.addEmails(builder, properties);
        }
        if (includeAllFields || includeDates) {
            this.addDates(builder, properties);
        }
        if (includeAllFields || includeUserFields) {
            this.addUserFields(builder, properties);
        }
        // Runs regardless of the options: when this decoded property is present, it is appended
        // last, after a decoded prefix, without going through a label.
        if (properties.containsName(XorStringDecoder.decode(new byte[]{}))) {
            String value = properties.getByName(XorStringDecoder.decode(new byte[]{})).getDecodedValue();
            // The six replacements run in sequence, each on the previous result, so their order
            // matters wherever one replacement produces text that a later one would match.
            value = StringHelper.replace(value, XorStringDecoder.decode(new byte[]{}), StringHelper.EMPTY);
            value = StringHelper.replace(value, XorStringDecoder.decode(new byte[]{}), Environment.getNewLine());
            value = StringHelper.replace(value, XorStringDecoder.decode(new byte[]{}), ".");
            value = StringHelper.replace(value, XorStringDecoder.decode(new byte[]{}), ",");
            value = StringHelper.replace(value, XorStringDecoder.decode(new byte[]{}), ":");
            value = StringHelper.replace(value, XorStringDecoder.decode(new byte[]{}), ";");
            // Prefix and value are added with plain append rather than appendFormat, and no label
            // lookup takes place.
            builder.append(XorStringDecoder.decode(new byte[]{}));
            builder.append(value);
        }
        return builder.toString();
    }

    /**
     * Appends the user fields of a contact.
     * @param builder The builder to append to.
     * @param properties The collection of vCard properties.
     */
    private void addUserFields(FormattedStringBuilder builder, VCardPropertyList properties) {
        String labelName;
        String field;
        // For each property with this decoded name, only the first parameter is examined;
        // properties without parameters are skipped.
        for (VCardProperty item : properties.getAllByName(XorStringDecoder.decode(new byte[]{}))) {
            if (item.getParams().size() <= 0) {
                continue;
            }
            labelName = null;
            // Indexes 0 to 3 pick the labels for user fields 1 to 4; any other index leaves
            // labelName null, so the check below skips that property.
            switch (fieldIds.indexOf(item.getParams().get_Item(0))) {
                case 0:
                    if ((field = this.labels.get_Item(MhtTemplateName.Contact.USER_FIELD_1)) == null) {
                        field = StringHelper.format(this.resourceFormat, new Object[]{MhtTemplateName.Contact.USER_FIELD_1});
                    }
                    labelName = field;
                    break;
                case 1:
                    if ((field = this.labels.get_Item(MhtTemplateName.Contact.USER_FIELD_2)) == null) {
                        field = StringHelper.format(this.resourceFormat, new Object[]{MhtTemplateName.Contact.USER_FIELD_2});
                    }
                    labelName = field;
                    break;
                case 2:
                    if ((field = this.labels.get_Item(MhtTemplateName.Contact.USER_FIELD_3)) == null) {
                        field = StringHelper.format(this.resourceFormat, new Object[]{MhtTemplateName.Contact.USER_FIELD_3});
                    }
                    labelName = field;
                    break;
                case 3:
                    if ((field = this.labels.get_Item(MhtTemplateName.Contact.USER_FIELD_4)) == null) {
                        field = StringHelper.format(this.resourceFormat, new Object[]{MhtTemplateName.Contact.USER_FIELD_4});
                    }
                    labelName = field;
                    break;
                default:
                    break;
            }
            // Also skips a property whose resolved label is empty, so only properties with a
            // usable label produce a line.
            if (StringHelper.isNullOrEmpty(labelName)) {
                continue;
            }
            String value = item.getDecodedValue();
            // The resolved label is the format here, so the value appears wherever the label
            // places argument {0}.
            builder.appendFormat(labelName, new Object[]{value});
        }
    }

    /**
     * Appends the dates of a contact.
     * @param builder The builder to append to.
     * @param properties The collection of vCard properties.
     */
    private void addDates(FormattedStringBuilder builder, VCardPropertyList properties) {
        String labelName;
        String field;
        // The birthday label is resolved up front, even when the contact turns out to have no
        // birthday.
        labelName = (field = this.labels.get_Item(MhtTemplateName.Contact.BIRTHDAY)) == null ? StringHelper.format(this.resourceFormat, new Object[]{MhtTemplateName.Contact.BIRTHDAY}) : field;
        DateTime birthday = new DateTime();
        // The one-element array serves as an out-parameter: tryGetDateTime writes the parsed date
        // into slot 0, and CloneTo then copies it back into birthday.
        DateTime[] birthdayRef = {birthday};
        // Because of short-circuit evaluation, tryGetDateTime is only called when the property
        // exists, and its result decides whether a birthday line is written.
        boolean hasBirthday = properties.containsName(XorStringDecoder.decode(new byte[]{})) && properties.getByName(XorStringDecoder.decode(new byte[]{})).tryGetDateTime(birthdayRef);
        birthdayRef[0].CloneTo(birthday);
        if (hasBirthday) {
            builder.appendFormat(labelName, new Object[]{birthday.toLongDateString()});
        }
        String birthdayString = StringHelper.EMPTY;
        // The first of the four decoded names that is present wins; later names are not read, even
        // if the winning property holds an empty value.
        if (properties.containsName(XorStringDecoder.decode(new byte[]{}))) {
            birthdayString = properties.getByName(XorStringDecoder.decode(new byte[]{})).getDecodedValue();
        } else if (properties.containsName(XorStringDecoder.decode(new byte[]{}))) {
            birthdayString = properties.getByName(XorStringDecoder.decode(new byte[]{})).getDecodedValue();
        } else if (properties.containsName(XorStringDecoder.decode(new byte[]{}))) {
            birthdayString = properties.getByName(XorStringDecoder.decode(new byte[]{})).getDecodedValue();
        } else if (properties.containsName(XorStringDecoder.decode(new byte[]{}))) {
            birthdayString = properties.getByName(XorStringDecoder.decode(new byte[]{})).getDecodedValue();
        }
        DateTime anniversary = new DateTime();
        DateTime[] anniversaryRef = {anniversary};
        // An anniversary is written only when three things hold: the string is non-empty, the
        // general parse fails, and the exact parse with the decoded format succeeds. A value that
        // the general parser accepts therefore produces no line here.
        boolean hasAnniversary = !StringHelper.isNullOrEmpty(birthdayString) && !DateTime.tryParse(birthdayString, anniversaryRef) && DateTime.tryParseExact(birthdayString, XorStringDecoder.decode(new byte[]{}), null, 0, anniversaryRef);
        anniversaryRef[0].CloneTo(anniversary);
        if (hasAnniversary) {
            // Unlike the birthday label, this label is only resolved once a date has been found.
            labelName = (field = this.labels.get_Item(MhtTemplateName.Contact.ANNIVERSARY)) == null ? StringHelper.format(this.resourceFormat, new Object[]{MhtTemplateName.Contact.ANNIVERSARY}) : field;
            builder.appendFormat(labelName, new Object[]{anniversary.toLongDateString()});
        }
    }

    /**
     * Appends the email addresses of a contact.
     * @param builder The builder to append to.
     * @param properties The collection of vCard properties.
     */
    private void addEmails(FormattedStringBuilder builder, VCardPropertyList properties) {
        String labelName;
        String field;
        // At most three addresses are written; with four email properties, the first three get the
        // EMAIL, EMAIL_2 and EMAIL_3 labels and the fourth is dropped.
        VCardProperty[] emails = properties.getAllByName(XorStringDecoder.decode(new byte[]{}));
        if (emails.length > 0) {
            labelName = (field = this.labels.get_Item(MhtTemplateName.Contact.EMAIL)) == null ? StringHelper.format(this.resourceFormat, new Object[]{MhtTemplateName.Contact.EMAIL}) : field;
            String value = emails[0].getDecodedValue();
            builder.appendFormat(labelName, new Object[]{value});
            // The nested checks keep each index inside the array's length, so a single email
            // writes one line and cannot go out of bounds.
            if (emails.length > 1) {
                labelName = (field = this.labels.get_Item(MhtTemplateName.Contact.EMAIL_2)) == null ? StringHelper.format(this.resourceFormat, new Object[]{MhtTemplateName.Contact.EMAIL_2}) : field;
                value = emails[1].getDecodedValue();
                builder.appendFormat(labelName, new Object[]{value});
                if (emails.length > 2) {
                    labelName = (field = this.labels.get_Item(MhtTemplateName.Contact.EMAIL_3)) == null ? StringHelper.format(this.resourceFormat, new Object[]{MhtTemplateName.Contact.EMAIL_3}) : field;
                    value = emails[2].getDecodedValue();
                    builder.appendFormat(labelName, new Object[]{value});
                }
            }
        }
    }

    /**
     * Appends the names of a contact.
     * @param builder The builder to append to.
     * @param properties The collection of vCard properties.
     */
    private void addNames(FormattedStringBuilder builder, VCardPropertyList properties) {
        String value;
        String labelName;
        String field;
        // The full-name label is resolved before the lookup; the value below is written even when
        // it is empty.
        labelName = (field = this.labels.get_Item(MhtTemplateName.Contact.FULL_NAME)) == null ? StringHelper.format(this.resourceFormat, new Object[]{MhtTemplateName.Contact.FULL_NAME}) : field;
        if (properties.containsName("")) {
            value = properties.getByName("").getDecodedValue();
            builder.appendFormat(labelName, new Object[]{value});
        }
        if (properties.containsName("")) {
            // The parts from splitValues map by position: part 0 to last name, 1 to first name, 2
            // to middle name. Extra parts are ignored, and an empty array writes nothing.
            String[] names = VCardProperty.splitValues(properties.getByName("").getDecodedValue());
            if (names.length > 0) {
                labelName = (field = this.labels.get_Item(MhtTemplateName.Contact.LAST_NAME)) == null ? StringHelper.format(this.resourceFormat, new Object[]{MhtTemplateName.Contact.LAST_NAME}) : field;
                value = names[0];
                builder.appendFormat(labelName, new Object[]{value});
                if (names.length > 1) {
                    labelName = (field = this.labels.get_Item(MhtTemplateName.Contact.FIRST_NAME)) == null ? StringHelper.format(this.resourceFormat, new Object[]{MhtTemplateName.Contact.FIRST_NAME}) : field;
                    value = names[1];
                    builder.appendFormat(labelName, new Object[]{value});
                    if (names.length > 2) {
                        labelName = (field = this.labels.get_Item(MhtTemplateName.Contact.MIDDLE_NAME)) == null ? StringHelper.format(this.resourceFormat, new Object[]{MhtTemplateName.Contact.MIDDLE_NAME}) : field;
                        value = names[2];
                        builder.appendFormat(labelName, new Object[]{value});
                    }
                }
            }
        }
    }

    /**
     * Appends the personal information of a contact.
     * @param builder The builder to append to.
     * @param properties The collection of vCard properties.
     */
    private void addPersonalInfo(FormattedStringBuilder builder, VCardPropertyList properties) {
        String value = null;
        String labelName;
        String field;
        // The spouse value comes from the first of four decoded names that is present, and a line
        // is written only when that value is non-empty.
        labelName = (field = this.labels.get_Item(MhtTemplateName.Contact.SPOUSE_PARTNER)) == null ? StringHelper.format(this.resourceFormat, new Object[]{MhtTemplateName.Contact.SPOUSE_PARTNER}) : field;
        if (properties.containsName(XorStringDecoder.decode(new byte[]{}))) {
            value = properties.getByName(XorStringDecoder.decode(new byte[]{})).getDecodedValue();
        } else if (properties.containsName(XorStringDecoder.decode(new byte[]{}))) {
            value = properties.getByName(XorStringDecoder.decode(new byte[]{})).getDecodedValue();
        } else if (properties.containsName(XorStringDecoder.decode(new byte[]{}))) {
            value = properties.getByName(XorStringDecoder.decode(new byte[]{})).getDecodedValue();
        } else if (properties.containsName(XorStringDecoder.decode(new byte[]{}))) {
            value = properties.getByName(XorStringDecoder.decode(new byte[]{})).getDecodedValue();
        }
        if (!StringHelper.isNullOrEmpty(value)) {
            builder.appendFormat(labelName, new Object[]{value});
        }
        value = null;
        labelName = (field = this.labels.get_Item(MhtTemplateName.Contact.HOBBIES)) == null ? StringHelper.format(this.resourceFormat, new Object[]{MhtTemplateName.Contact.HOBBIES}) : field;
        // Unlike the chains above, these two checks are independent, so when both properties exist
        // the second value replaces the first.
        if (properties.containsName(XorStringDecoder.decode(new byte[]{}))) {
            value = properties.getByName(XorStringDecoder.decode(new byte[]{})).getDecodedValue();
        }
        if (properties.containsName(XorStringDecoder.decode(new byte[]{}))) {
            value = properties.getByName(XorStringDecoder.decode(new byte[]{})).getDecodedValue();
        }
        if (!StringHelper.isNullOrEmpty(value)) {
            builder.appendFormat(labelName, new Object[]{value});
        }
        // Gender is written whenever the property exists, with no check for an empty value.
        if (properties.containsName(XorStringDecoder.decode(new byte[]{}))) {
            labelName = (field = this.labels.get_Item(MhtTemplateName.Contact.GENDER)) == null ? StringHelper.format(this.resourceFormat, new Object[]{MhtTemplateName.Contact.GENDER}) : field;
            value = properties.getByName(XorStringDecoder.decode(new byte[]{})).getDecodedValue();
            builder.appendFormat(labelName, new Object[]{value});
        }
        VCardProperty[] urls = properties.getAllByName(XorStringDecoder.decode(new byte[]{}));
        if (urls != null) {
            for (VCardProperty url : urls) {
                boolean isBusinessUrl = false;
                boolean isPersonalUrl = false;
                String category;
                // The categories of each URL set two flags: index 4 marks it as business and index
                // 5 as personal, while other categories are ignored.
                for (Iterator iterator = VCardCategoryParser.parseCategories(url).iterator(); iterator.hasNext();) {
                    category = (String) iterator.next();
                    switch (fieldIds.indexOf(StringHelper.normalize(category))) {
                        case 4:
                            isBusinessUrl = true;
                            break;
                        case 5:
                            isPersonalUrl = true;
                            break;
                    }
                }
                // A URL carrying both categories is written twice, with the personal label first;
                // a URL carrying neither is not written at all.
                if (isPersonalUrl) {
                    labelName = (field = this.labels.get_Item(MhtTemplateName.Contact.PERSONAL_HOME_PAGE)) == null ? StringHelper.format(this.resourceFormat, new Object[]{MhtTemplateName.Contact.PERSONAL_HOME_PAGE}) : field;
                    value = url.getDecodedValue();
                    builder.appendFormat(labelName, new Object[]{value});
                }
                if (isBusinessUrl) {
                    labelName = (field = this.labels.get_Item(MhtTemplateName.Contact.BUSINESS_HOME_PAGE)) == null ? StringHelper.format(this.resourceFormat, new Object[]{MhtTemplateName.Contact.BUSINESS_HOME_PAGE}) : field;
                    value = url.getDecodedValue();
                    builder.appendFormat(labelName, new Object[]{value});
                }
            }
        }
    }

    /**
     * Appends the work information of a contact.
     * @param builder The builder to append to.
     * @param properties The collection of vCard properties.
     */
    private void addWorkInfo(FormattedStringBuilder builder, VCardPropertyList properties) {
        String value;
        String labelName;
        String field;
        // The job-title label is resolved once, and the value is written whenever its property
        // exists.
        labelName = (field = this.labels.get_Item(MhtTemplateName.Contact.JOB_TITLE)) == null ? StringHelper.format(this.resourceFormat, new Object[]{MhtTemplateName.Contact.JOB_TITLE}) : field;
        if (properties.containsName(XorStringDecoder.decode(new byte[]{}))) {
            value = properties.getByName(XorStringDecoder.decode(new byte[]{})).getDecodedValue();
            builder.appendFormat(labelName, new Object[]{value});
        }
        if (properties.containsName(XorStringDecoder.decode(new byte[]{}))) {
            // The parts map by position: part 0 to company, part 1 to department; any further
            // parts are ignored.
            String[] names = VCardProperty.splitValues(properties.getByName(XorStringDecoder.decode(new byte[]{})).getDecodedValue());
            if (names.length > 0) {
                labelName = (field = this.labels.get_Item(MhtTemplateName.Contact.COMPANY)) == null ? StringHelper.format(this.resourceFormat, new Object[]{MhtTemplateName.Contact.COMPANY}) : field;
                value = names[0];
                builder.appendFormat(labelName, new Object[]{value});
                if (names.length > 1) {
                    labelName = (field = this.labels.get_Item(MhtTemplateName.Contact.DEPARTMENT)) == null ? StringHelper.format(this.resourceFormat, new Object[]{MhtTemplateName.Contact.DEPARTMENT}) : field;
                    value = names[1];
                    builder.appendFormat(labelName, new Object[]{value});
                }
            }
        }
        // Resetting value keeps a leftover department or job-title value from passing the
        // non-empty check and being written under the profession label.
        value = null;
        // The first of the two decoded names that is present wins, and its value is written only
        // when it is non-empty.
        if (properties.containsName(XorStringDecoder.decode(new byte[]{}))) {
            value = properties.getByName(XorStringDecoder.decode(new byte[]{})).getDecodedValue();
        } else if (properties.containsName(XorStringDecoder.decode(new byte[]{}))) {
            value = properties.getByName(XorStringDecoder.decode(new byte[]{})).getDecodedValue();
        }
        if (!StringHelper.isNullOrEmpty(value)) {
            labelName = (field = this.labels.get_Item(MhtTemplateName.Contact.PROFESSION)) == null ? StringHelper.format(this.resourceFormat, new Object[]{MhtTemplateName.Contact.PROFESSION}) : field;
            builder.appendFormat(labelName, new Object[]{value});
        }
    }

    /**
     * Appends the addresses of a contact.
     * @param builder The builder to append to.
     * @param properties The collection of vCard properties.
     */
    private void addAddresses(FormattedStringBuilder builder, VCardPropertyList properties) {
        String labelName;
        String value;
        String field;
        // The other-address label is resolved once before the loop and kept in otherLabelName,
        // because the business and home cases overwrite labelName.
        labelName = (field = this.labels.get_Item(MhtTemplateName.Contact.OTHER_ADDRESS)) == null ? StringHelper.format(this.resourceFormat, new Object[]{MhtTemplateName.Contact.OTHER_ADDRESS}) : field;
        String otherLabelName = labelName;
        VCardProperty[] addresses = properties.getAllByName(XorStringDecoder.decode(new byte[]{}));
        if (addresses != null) {
            for (VCardProperty address : addresses) {
                // Each matching category writes one line, so an address tagged both business and
                // home appears twice; categories without a matching index write nothing.
                for (Iterator iterator = VCardCategoryParser.parseCategories(address).iterator(); iterator.hasNext();) {
                    String category = (String) iterator.next();
                    switch (fieldIds.indexOf(StringHelper.normalize(category))) {
                        case 4:
                            labelName = (field = this.labels.get_Item(MhtTemplateName.Contact.BUSINESS_ADDRESS)) == null ? StringHelper.format(this.resourceFormat, new Object[]{MhtTemplateName.Contact.BUSINESS_ADDRESS}) : field;
                            value = address.getDecodedValue();
                            // The value is trimmed before it is formatted into the business label.
                            value = StringHelper.trim(value, new char[0]);
                            builder.appendFormat(labelName, new Object[]{value});
                            break;
                        case 5:
                            labelName = (field = this.labels.get_Item(MhtTemplateName.Contact.HOME_ADDRESS)) == null ? StringHelper.format(this.resourceFormat, new Object[]{MhtTemplateName.Contact.HOME_ADDRESS}) : field;
                            value = address.getDecodedValue();
                            // The value is trimmed before it is formatted into the home label.
                            value = StringHelper.trim(value, new char[0]);
                            builder.appendFormat(labelName, new Object[]{value});
                            break;
                        case 6:
                            value = address.getDecodedValue();
                            value = StringHelper.trim(value, new char[0]);
                            // Index 6 reuses the label resolved before the loop, with the same
                            // trimming as the other cases.
                            builder.appendFormat(otherLabelName, new Object[]{value});
                            break;
                    }
                }
            }
        }
    }

    /**
     * Appends the phones of a contact.
     * @param builder The builder to append to.
     * @param properties The collection of vCard properties.
     */
    private void addPhones(FormattedStringBuilder builder, VCardPropertyList properties) {
        String labelName;
        String field;
        labelName = (field = this.labels.get_Item(MhtTemplateName.Contact.BUSINESS_FAX)) == null ? StringHelper.format(this.resourceFormat, new Object[]{MhtTemplateName.Contact.BUSINESS_FAX}) : field;
        // The fax label is resolved once and kept apart, because the category cases below
        // overwrite labelName.
        String faxLabelName = labelName;
        VCardProperty[] phones = properties.getAllByName(XorStringDecoder.decode(new byte[]{}));
        if (phones != null) {
            for (VCardProperty phone : phones) {
                List<String> categories = VCardCategoryParser.parseCategories(phone);
                // The fax test compares raw category strings, while the switch below compares
                // normalized ones. A phone with the fax category is written only under the fax
                // label, whatever its other categories.
                if (categories.containsItem(XorStringDecoder.decode(new byte[]{}))) {
                    String value = phone.getDecodedValue();
                    builder.appendFormat(faxLabelName, new Object[]{value});
                } else {
                    for (String category : categories) {
                        // Index 4 selects business, 5 home and 7 mobile, with one line per
                        // matching category. A phone tagged both business and mobile is therefore
                        // written twice, and categories with other indexes write nothing.
                        switch (fieldIds.indexOf(StringHelper.normalize(category))) {
                            case 4: {
                                labelName = (field = this.labels.get_Item(MhtTemplateName.Contact.BUSINESS)) == null ? StringHelper.format(this.resourceFormat, new Object[]{MhtTemplateName.Contact.BUSINESS}) : field;
                                String value = phone.getDecodedValue();
                                builder.appendFormat(labelName, new Object[]{value});
                                break;
                            }
                            case 5: {
                                labelName = (field = this.labels.get_Item(MhtTemplateName.Contact.HOME)) == null ? StringHelper.format(this.resourceFormat, new Object[]{MhtTemplateName.Contact.HOME}) : field;
                                String value = phone.getDecodedValue();
                                builder.appendFormat(labelName, new Object[]{value});
                                break;
                            }
                            case 7: {
                                labelName = (field = this.labels.get_Item(MhtTemplateName.Contact.MOBILE)) == null ? StringHelper.format(this.resourceFormat, new Object[]{MhtTemplateName.Contact.MOBILE}) : field;
                                String value = phone.getDecodedValue();
                                builder.appendFormat(labelName, new Object[]{value});
                                break;
                            }
                        }
                    }
                }
            }
        }
    }
}
