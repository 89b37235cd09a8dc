/*
 * Renders a vCard property list as readable text by filling label format strings with property
 * values. formatVCard reads the option bits fixed at construction and calls each group method in a
 * fixed order. All of them append to one shared builder, and afterwards formatVCard appends one
 * unescaped value if the list has it. Each group method gets a label from the labels dictionary;
 * when the key has no entry, it formats fallbackFormat with the key instead. The label is then
 * used as a format string whose first argument is the property value. The static fieldTypes
 * mapping turns a type token into an index, and the switches use that index to choose between
 * user-field, business, home, other-address and mobile labels.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.CategoryMapping;
import com.aspose.email.internal.strings.Environment;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ae.StringBuilder;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.specialized.StringDictionary;

/**
 * After construction all three fields are final and formatVCard builds a new builder on each call,
 * so one instance can format many lists with the same labels and option bits.
 */
class VCardWriter {
    /**
     * Maps template label keys to format strings; each lookup below treats a null result as a
     * missing key and builds the label from fallbackFormat instead.
     */
    private final StringDictionary labels;
    /**
     * Takes the missing label key as its one argument, and the resulting string is then used as a
     * format for the property value, so in effect it is formatted twice.
     */
    private final String fallbackFormat;
    /**
     * Bit flags choose the groups: 1 name, 2 personal, 4 work, 8 addresses, 16 phones, 32 emails,
     * 64 dates, 128 user fields, and 256 for every group. For example, 6 writes only the personal
     * and work groups.
     */
    private final int options;

    /**
     * Constructs a writer for vCard with an empty label dictionary
     * that writes all field groups.
     *
     */
    VCardWriter() {
        labels = new StringDictionary();
        fallbackFormat = zbfb.a(new byte[]{});
        // 256 is the all-groups bit, so a writer built this way writes every group whatever the
        // other bits would say.
        options = 256;
    }

    /**
     * Constructs a writer for vCard and formats it using the specified
     * label strings.
     *
     * @param labels         The labels strings.
     * @param fallbackFormat Format used to build a label that is
     *                       missing from the labels strings.
     * @param options        Bit flags selecting the field groups to write.
     */
    VCardWriter(StringDictionary labels, String fallbackFormat, int options) {
        // The dictionary is stored as given, not copied, so entries the caller changes later
        // affect later output.
        this.labels = labels;
        this.fallbackFormat = fallbackFormat;
        this.options = options;
    }

    /**
     * Formats a {@link VCardPropertyList} as a string.
     *
     * @param properties <code>com.aspose.email.VCardPropertyList</code> to format.
     * @return vCard properties formatted as a string.
     */
    public final String formatVCard(VCardPropertyList properties) {
        // The list is checked before any group method reads it.
        ArgumentChecks.checkNotNull(properties, zbfb.a(new byte[]{}));

        // Each flag is tested by masking its own bit, and the all bit is ORed into every test
        // below, so it overrides the rest. For example, options 257 still writes all groups, while
        // 5 writes only the name and work groups.
        boolean all = (options & 256) == 256;
        boolean basic = (options & 1) == 1;
        boolean personal = (options & 2) == 2;
        boolean professional = (options & 4) == 4;
        boolean other = (options & 8) == 8;
        boolean phone = (options & 16) == 16;
        boolean email = (options & 32) == 32;
        boolean date = (options & 64) == 64;
        boolean user = (options & 128) == 128;

        // One builder collects every group's output, so text appears in the order of the calls
        // below, not in the order of the bits; 1024 is only the starting capacity.
        StringBuilder stringBuilder = new StringBuilder(1024);

        if (all || basic) {
            addName(stringBuilder, properties);
        }

        if (all || personal) {
            addPersonalInfo(stringBuilder, properties);
        }

        if (all || professional) {
            addWorkInfo(stringBuilder, properties);
        }

        if (all || other) {
            addAddresses(stringBuilder, properties);
        }

        if (all || phone) {
            addPhones(stringBuilder, properties);
        }

        if (all || email) {
            addEmails(stringBuilder, properties);
        }

        if (all || date) {
            addDates(stringBuilder, properties);
        }

        if (all || user) {
            addUserFields(stringBuilder, properties);
        }

        // This value is handled after all groups and ignores the option bits, so it always comes
        // last when present. The replacements run innermost first, so each one sees the output of
        // the one before: one sequence is removed, one becomes the platform newline, and four
        // become '.', ',', ':' and ';'.
        if (properties.containsName(zbfb.a(new byte[]{}))) {
            // Unescape the value before appending it
            String unescapedValue = StringHelper.replace(StringHelper.replace(StringHelper.replace(
                    StringHelper.replace(StringHelper.replace(StringHelper.replace(
                            properties.getByName(zbfb.a(new byte[]{})).getValue(),
                            zbfb.a(new byte[]{}), StringHelper.EMPTY),
                            zbfb.a(new byte[]{}), Environment.getNewLine()),
                            zbfb.a(new byte[]{}), "."),
                    zbfb.a(new byte[]{}), ","),
                    zbfb.a(new byte[]{}), ":"),
                    zbfb.a(new byte[]{}), ";");

            // A fixed prefix is written before the unescaped value.
            stringBuilder.append(zbfb.a(new byte[]{}));
            stringBuilder.append(unescapedValue);
        }

        return stringBuilder.toString();
    }

    // <summary>
    // Adds User fields to the string builder.
    // </summary>
    // <param name="stringBuilder">A string builder to store retrieved fields.</param>
    // <param name="properties">A source vCard property list.</param>
    private void addUserFields(StringBuilder stringBuilder, VCardPropertyList properties) {
        // Only properties with at least one extension are used. The first extension picks the slot
        // and is matched as is, without the upper-casing applied to type tokens in the other
        // methods.
        VCardProperty[] userFieldProperties = properties.getAllByName(zbfb.a(new byte[]{}));
        for (VCardProperty property : userFieldProperties) {
            // Skipping entries with no extensions also keeps the get_Item(0) call below from
            // running on an empty list.
            if (property.getExtensions() == null || property.getExtensions().size() <= 0) {
                continue;
            }

            // Indexes 0 to 3 of fieldTypes map to user fields 1 to 4, and any other index skips
            // the property through continue. So label is always assigned by the time the append
            // below is reached.
            String label;
            // cases are indexes into fieldTypes
            switch (fieldTypes.indexOf((String) property.getExtensions().get_Item(0))) {
                case 0:
                    label = labels.get_Item(MhtTemplateName.Contact.USER_FIELD_1);
                    if (label == null) {
                        label = StringHelper.format(fallbackFormat, new Object[]{MhtTemplateName.Contact.USER_FIELD_1});
                    }
                    break;
                case 1:
                    label = labels.get_Item(MhtTemplateName.Contact.USER_FIELD_2);
                    if (label == null) {
                        label = StringHelper.format(fallbackFormat, new Object[]{MhtTemplateName.Contact.USER_FIELD_2});
                    }
                    break;
                case 2:
                    label = labels.get_Item(MhtTemplateName.Contact.USER_FIELD_3);
                    if (label == null) {
                        label = StringHelper.format(fallbackFormat, new Object[]{MhtTemplateName.Contact.USER_FIELD_3});
                    }
                    break;
                case 3:
                    label = labels.get_Item(MhtTemplateName.Contact.USER_FIELD_4);
                    if (label == null) {
                        label = StringHelper.format(fallbackFormat, new Object[]{MhtTemplateName.Contact.USER_FIELD_4});
                    }
                    break;
                default:
                    continue;
            }

            // An empty dictionary entry suppresses the field, whereas a missing entry would have
            // fallen back to fallbackFormat.
            if (!StringHelper.isNullOrEmpty(label)) {
                stringBuilder.appendFormat(label, new Object[]{property.getValue()});
            }
        }
    }

    // <summary>
    // Adds Dates to the string builder.
    // </summary>
    // <param name="stringBuilder">A string builder to store retrieved fields.</param>
    // <param name="properties">A source vCard property list.</param>
    private void addDates(StringBuilder stringBuilder, VCardPropertyList properties) {
        // birthday starts as a default value and is printed only when parsing succeeded, so that
        // default never reaches the output.
        DateTime birthday = new DateTime();
        // The birthday label is resolved even when the list has no birthday; only the append
        // depends on it.
        String birthdayString = labels.get_Item(MhtTemplateName.Contact.BIRTHDAY);
        if (birthdayString == null) {
            birthdayString = StringHelper.format(this.fallbackFormat, new Object[]{MhtTemplateName.Contact.BIRTHDAY});
        }
        boolean hasBirthday = false;
        // The parse target is passed as a one-element array, and result[0] is read back afterwards
        // and copied into birthday with CloneTo.
        DateTime[] result = new DateTime[]{birthday};
        // The && short-circuit keeps getByName and the parse from running when the name is absent.
        if (properties.containsName(zbfb.a(new byte[]{}))
                && properties.getByName(zbfb.a(new byte[]{})).tryParseDate(result)) {
            hasBirthday = true;
        }
        result[0].CloneTo(birthday);
        if (hasBirthday) {
            stringBuilder.appendFormat(birthdayString, new Object[]{birthday.toLongDateString()});
        }

        // The first of four property names present supplies the anniversary text, and later names
        // are not tried once one matches, even if its value is empty. In that case no anniversary
        // is written.
        String anniversaryDateString = StringHelper.EMPTY;
        if (properties.containsName(zbfb.a(new byte[]{})))
            anniversaryDateString = properties.getByName(zbfb.a(new byte[]{})).getValue();
        else if (properties.containsName(zbfb.a(new byte[]{})))
            anniversaryDateString = properties.getByName(zbfb.a(new byte[]{})).getValue();
        else if (properties.containsName(zbfb.a(new byte[]{})))
            anniversaryDateString = properties.getByName(zbfb.a(new byte[]{})).getValue();
        else if (properties.containsName(zbfb.a(new byte[]{}))) {
            anniversaryDateString = properties.getByName(zbfb.a(new byte[]{})).getValue();
        }

        DateTime anniversaryDate = new DateTime();
        boolean hasAnniversary = false;
        // A new array is needed here because result still points at the birthday array.
        result = new DateTime[]{anniversaryDate};
        // General parsing is tried first. The exact parse, with one fixed format, no provider and
        // style 0, runs only if the general parse fails, and a null or empty string skips both.
        if (!StringHelper.isNullOrEmpty(anniversaryDateString)
                && (DateTime.tryParse(anniversaryDateString, result)
                || DateTime.tryParseExact(anniversaryDateString, zbfb.a(new byte[]{}), null, 0, result)))
            hasAnniversary = true;
        result[0].CloneTo(anniversaryDate);

        // Unlike the birthday label, this label is resolved only when a date was actually parsed.
        if (hasAnniversary) {
            String anniversaryString = labels.get_Item(MhtTemplateName.Contact.ANNIVERSARY);
            if (anniversaryString == null)
                anniversaryString = StringHelper.format(this.fallbackFormat, new Object[]{MhtTemplateName.Contact.ANNIVERSARY});

            stringBuilder.appendFormat(anniversaryString, new Object[]{anniversaryDate.toLongDateString()});
        }
    }

    // <summary>
    // Adds Emails to the string builder.
    // </summary>
    // <param name="stringBuilder">A string builder to store retrieved fields.</param>
    // <param name="properties">A source vCard property list.</param>
    private void addEmails(StringBuilder stringBuilder, VCardPropertyList properties) {
        // At most the first three emails are written, in list order. For example, with five emails
        // the EMAIL, EMAIL_2 and EMAIL_3 labels take the first three and the other two are
        // dropped.
        VCardProperty[] emails = properties.getAllByName(zbfb.a(new byte[]{}));
        if (emails.length > 0) {
            String emailPlaceholder = labels.get_Item(MhtTemplateName.Contact.EMAIL);
            if (emailPlaceholder == null)
                emailPlaceholder = StringHelper.format(fallbackFormat, new Object[]{MhtTemplateName.Contact.EMAIL});

            stringBuilder.appendFormat(emailPlaceholder, new Object[]{emails[0].getValue()});
            // Each nested length check makes sure the next index exists before it is read, so one
            // email yields one append and two yield two.
            if (emails.length > 1) {
                emailPlaceholder = labels.get_Item(MhtTemplateName.Contact.EMAIL_2);
                if (emailPlaceholder == null)
                    emailPlaceholder = StringHelper.format(fallbackFormat, new Object[]{MhtTemplateName.Contact.EMAIL_2});

                stringBuilder.appendFormat(emailPlaceholder, new Object[]{emails[1].getValue()});
                if (emails.length > 2) {
                    emailPlaceholder = labels.get_Item(MhtTemplateName.Contact.EMAIL_3);
                    if (emailPlaceholder == null)
                        emailPlaceholder = StringHelper.format(fallbackFormat, new Object[]{MhtTemplateName.Contact.EMAIL_3});

                    stringBuilder.appendFormat(emailPlaceholder, new Object[]{emails[2].getValue()});
                }
            }
        }
    }

    // <summary>
    // Adds Name fields to the string builder.
    // </summary>
    // <param name="stringBuilder">A string builder to store retrieved fields.</param>
    // <param name="properties">A source vCard property list.</param>
    private void addName(StringBuilder stringBuilder, VCardPropertyList properties) {
        // The full-name label is resolved before checking whether the property exists, so it is
        // built even when nothing is appended with it.
        String fullNameString = labels.get_Item(MhtTemplateName.Contact.FULL_NAME);
        if (fullNameString == null)
            fullNameString = StringHelper.format(fallbackFormat, new Object[]{MhtTemplateName.Contact.FULL_NAME});

        // When the property looked up here is present, its value fills the full-name label.
        if (properties.containsName(""))
            stringBuilder.appendFormat(fullNameString, new Object[]{properties.getByName("").getValue()});

        if (properties.containsName("")) {
            // The value is split on semicolons into positional parts: part 0 is the last name, 1
            // the first name and 2 the middle name. For example, three parts give three appends, a
            // single part gives only the last name, and parts past the third are ignored.
            String[] Ns = VCardProperty.splitSemicolon(properties.getByName("")
                    .getValue());

            if (Ns.length > 0) {
                String nString = labels.get_Item(MhtTemplateName.Contact.LAST_NAME);
                if (nString == null)
                    nString = StringHelper.format(fallbackFormat, new Object[]{MhtTemplateName.Contact.LAST_NAME});

                stringBuilder.appendFormat(nString, new Object[]{Ns[0]});
                if (Ns.length > 1) {
                    nString = labels.get_Item(MhtTemplateName.Contact.FIRST_NAME);
                    if (nString == null)
                        nString = StringHelper.format(fallbackFormat, new Object[]{MhtTemplateName.Contact.FIRST_NAME});

                    stringBuilder.appendFormat(nString, new Object[]{Ns[1]});
                    if (Ns.length > 2) {
                        nString = labels.get_Item(MhtTemplateName.Contact.MIDDLE_NAME);
                        if (nString == null)
                            nString = StringHelper.format(fallbackFormat, new Object[]{MhtTemplateName.Contact.MIDDLE_NAME});

                        stringBuilder.appendFormat(nString, new Object[]{Ns[2]});
                    }
                }
            }
        }
    }

    // <summary>
    // Adds Personal fields to the string builder.
    // </summary>
    // <param name="stringBuilder">A string builder to store retrieved fields.</param>
    // <param name="properties">A source vCard property list.</param>
    private void addPersonalInfo(StringBuilder stringBuilder, VCardPropertyList properties) {
        // The partner label is resolved in any case, but it is appended only when a non-empty
        // partner value is found.
        String personalString = labels.get_Item(MhtTemplateName.Contact.SPOUSE_PARTNER);
        if (personalString == null) {
            personalString = StringHelper.format(fallbackFormat, new Object[]{MhtTemplateName.Contact.SPOUSE_PARTNER});
        }

        // The first of four names present supplies the partner, and an empty value there stops the
        // search without an append.
        String partner = null;
        if (properties.containsName(zbfb.a(new byte[]{})))
            partner = properties.getByName(zbfb.a(new byte[]{})).getValue();
        else if (properties.containsName(zbfb.a(new byte[]{})))
            partner = properties.getByName(zbfb.a(new byte[]{})).getValue();
        else if (properties.containsName(zbfb.a(new byte[]{})))
            partner = properties.getByName(zbfb.a(new byte[]{})).getValue();
        else if (properties.containsName(zbfb.a(new byte[]{})))
            partner = properties.getByName(zbfb.a(new byte[]{})).getValue();

        if (!StringHelper.isNullOrEmpty(partner)) {
            stringBuilder.appendFormat(personalString, new Object[]{partner});
        }

        personalString = labels.get_Item(MhtTemplateName.Contact.HOBBIES);
        if (personalString == null)
            personalString = StringHelper.format(fallbackFormat, new Object[]{MhtTemplateName.Contact.HOBBIES});

        // The two names are checked separately, not with else-if, so when both exist the value
        // from the second replaces the first.
        String hobbies = null;
        if (properties.containsName(zbfb.a(new byte[]{})))
            hobbies = properties.getByName(zbfb.a(new byte[]{})).getValue();

        if (properties.containsName(zbfb.a(new byte[]{})))
            hobbies = properties.getByName(zbfb.a(new byte[]{})).getValue();

        if (!StringHelper.isNullOrEmpty(hobbies))
            stringBuilder.appendFormat(personalString, new Object[]{hobbies});

        // The gender label is resolved only when the property exists, and then its value is
        // appended unchanged.
        if (properties.containsName(zbfb.a(new byte[]{}))) {
            personalString = labels.get_Item(MhtTemplateName.Contact.GENDER);
            if (personalString == null)
                personalString = StringHelper.format(fallbackFormat, new Object[]{MhtTemplateName.Contact.GENDER});

            stringBuilder.appendFormat(personalString, new Object[]{properties.getByName(zbfb.a(new byte[]{})).getValue()});
        }

        // Each URL's type tokens are upper-cased and looked up in fieldTypes. The flags collect
        // over all tokens, so a token repeated on one URL still appends only once.
        VCardProperty[] urls = properties.getAllByName(zbfb.a(new byte[]{}));
        if (urls != null) {
            for (VCardProperty property : urls) {
                boolean businessWebPage = false;
                boolean personalWebPage = false;
                for (String type : VCardPropertyValues.getValues(property)) {
                    // 4 is the business type, 5 the home type
                    switch (fieldTypes.indexOf(StringHelper.toUpper(type))) {
                        case 4:
                            businessWebPage = true;
                            break;
                        case 5:
                            personalWebPage = true;
                            break;
                        default:
                            break;
                    }
                }

                // A URL carrying both types is appended twice, first with the personal label and
                // then with the business label.
                if (personalWebPage) {
                    personalString = labels.get_Item(MhtTemplateName.Contact.PERSONAL_HOME_PAGE);
                    if (personalString == null)
                        personalString = StringHelper.format(fallbackFormat, new Object[]{MhtTemplateName.Contact.PERSONAL_HOME_PAGE});

                    stringBuilder.appendFormat(personalString, new Object[]{property.getValue()});
                }

                if (businessWebPage) {
                    personalString = labels.get_Item(MhtTemplateName.Contact.BUSINESS_HOME_PAGE);
                    if (personalString == null)
                        personalString = StringHelper.format(fallbackFormat, new Object[]{MhtTemplateName.Contact.BUSINESS_HOME_PAGE});

                    stringBuilder.appendFormat(personalString, new Object[]{property.getValue()});
                }
            }
        }
    }

    // <summary>
    // Adds Work fields to the string builder.
    // </summary>
    // <param name="stringBuilder">A string builder to store retrieved fields.</param>
    // <param name="properties">A source vCard property list.</param>
    private void addWorkInfo(StringBuilder stringBuilder, VCardPropertyList properties) {
        // The job-title label is resolved first and then appended only when the job-title property
        // exists.
        String jobTitleString = labels.get_Item(MhtTemplateName.Contact.JOB_TITLE);
        if (jobTitleString == null) {
            jobTitleString = StringHelper.format(fallbackFormat, new Object[]{MhtTemplateName.Contact.JOB_TITLE});
        }

        if (properties.containsName(zbfb.a(new byte[]{})))
            stringBuilder.appendFormat(jobTitleString, new Object[]{properties.getByName(zbfb.a(new byte[]{})).getValue()});

        if (properties.containsName(zbfb.a(new byte[]{}))) {
            // The organization value is split on semicolons: part 0 fills the company label, part
            // 1 fills the department label, and any further parts are ignored.
            String[] organizationFields = VCardProperty.splitSemicolon(properties
                    .getByName(zbfb.a(new byte[]{})).getValue());
            if (organizationFields.length > 0) {
                String organizationString = labels.get_Item(MhtTemplateName.Contact.COMPANY);
                if (organizationString == null)
                    organizationString = StringHelper.format(fallbackFormat, new Object[]{MhtTemplateName.Contact.COMPANY});

                stringBuilder.appendFormat(organizationString, new Object[]{organizationFields[0]});

                if (organizationFields.length > 1) {
                    organizationString = labels.get_Item(MhtTemplateName.Contact.DEPARTMENT);
                    if (organizationString == null)
                        organizationString = StringHelper.format(fallbackFormat, new Object[]{MhtTemplateName.Contact.DEPARTMENT});

                    stringBuilder.appendFormat(organizationString, new Object[]{organizationFields[1]});
                }
            }
        }

        // The first of two names present supplies the profession, and a null or empty value writes
        // nothing.
        String professionValue = null;
        if (properties.containsName(zbfb.a(new byte[]{})))
            professionValue = properties.getByName(zbfb.a(new byte[]{})).getValue();
        else if (properties.containsName(zbfb.a(new byte[]{})))
            professionValue = properties.getByName(zbfb.a(new byte[]{})).getValue();

        if (!StringHelper.isNullOrEmpty(professionValue)) {
            String profession = labels.get_Item(MhtTemplateName.Contact.PROFESSION);
            if (profession == null)
                profession = StringHelper.format(fallbackFormat, new Object[]{MhtTemplateName.Contact.PROFESSION});

            stringBuilder.appendFormat(profession, new Object[]{professionValue});
        }
    }

    // <summary>
    // Adds Addresses to the string builder.
    // </summary>
    // <param name="stringBuilder">A string builder to store retrieved fields.</param>
    // <param name="properties">A source vCard property list.</param>
    private void addAddresses(StringBuilder stringBuilder, VCardPropertyList properties) {
        // The other-address label is resolved once before the loop.
        String addressPlaceholder = labels.get_Item(MhtTemplateName.Contact.OTHER_ADDRESS);
        if (addressPlaceholder == null)
            addressPlaceholder = StringHelper.format(fallbackFormat, new Object[]{MhtTemplateName.Contact.OTHER_ADDRESS});
        // A copy is kept because addressPlaceholder is reassigned for business and home addresses,
        // and case 6 must still use the other-address label.
        String otherPlaceholder = addressPlaceholder;

        VCardProperty[] addresses = properties.getAllByName(zbfb.a(new byte[]{}));
        if (addresses != null) {
            for (VCardProperty property : addresses) {
                // Every matching type token appends the address once, so an address tagged both
                // business and home appears twice, once under each label, in token order.
                for (String type : VCardPropertyValues.getValues(property)) {
                    switch (fieldTypes.indexOf(StringHelper.toUpper(type))) {
                        case 4:
                            addressPlaceholder = labels.get_Item(MhtTemplateName.Contact.BUSINESS_ADDRESS);
                            if (addressPlaceholder == null)
                                addressPlaceholder = StringHelper.format(fallbackFormat, new Object[]{MhtTemplateName.Contact.BUSINESS_ADDRESS});

                            // The value is passed through StringHelper.trim before it fills the
                            // business-address label, as in the home and other cases.
                            stringBuilder.appendFormat(addressPlaceholder,
                                    new Object[]{StringHelper.trim(property.getValue(), new char[]{})});
                            break;
                        case 5:
                            addressPlaceholder = labels.get_Item(MhtTemplateName.Contact.HOME_ADDRESS);
                            if (addressPlaceholder == null)
                                addressPlaceholder = StringHelper.format(fallbackFormat, new Object[]{MhtTemplateName.Contact.HOME_ADDRESS});

                            stringBuilder.appendFormat(addressPlaceholder,
                                    new Object[]{StringHelper.trim(property.getValue(), new char[]{})});
                            break;
                        case 6:
                            stringBuilder.appendFormat(otherPlaceholder,
                                    new Object[]{StringHelper.trim(property.getValue(), new char[]{})});
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    // <summary>
    // Adds Phones to the string builder.
    // </summary>
    // <param name="stringBuilder">A string builder to store retrieved fields.</param>
    // <param name="properties">A source vCard property list.</param>
    private void addPhones(StringBuilder stringBuilder, VCardPropertyList properties) {
        // The business-fax label is resolved once up front, even if no phone needs it.
        String phonePlaceholder = labels.get_Item(MhtTemplateName.Contact.BUSINESS_FAX);
        if (phonePlaceholder == null)
            phonePlaceholder = StringHelper.format(fallbackFormat, new Object[]{MhtTemplateName.Contact.BUSINESS_FAX});
        // This keeps the fax label, because phonePlaceholder is reassigned in the loop for
        // business, home and mobile numbers.
        String faxPlaceholder = phonePlaceholder;

        VCardProperty[] phones = properties.getAllByName(zbfb.a(new byte[]{}));
        if (phones != null) {
            for (VCardProperty property : phones) {
                List<String> values = VCardPropertyValues.getValues(property);
                // A phone whose type list contains this token is written once with the fax label,
                // and its other types are never examined. So it does not also appear as a
                // business, home or mobile number.
                if (values.containsItem(zbfb.a(new byte[]{})))
                    stringBuilder.appendFormat(faxPlaceholder, new Object[]{property.getValue()});
                else {
                    // Otherwise each matching token appends the number once; index 6 has no case
                    // here, so only indexes 4, 5 and 7 produce output for phones.
                    for (String type : values) {
                        switch (fieldTypes.indexOf(StringHelper.toUpper(type))) {
                            case 4:
                                phonePlaceholder = labels.get_Item(MhtTemplateName.Contact.BUSINESS);
                                if (phonePlaceholder == null)
                                    phonePlaceholder = StringHelper.format(fallbackFormat, new Object[]{MhtTemplateName.Contact.BUSINESS});

                                stringBuilder.appendFormat(phonePlaceholder, new Object[]{property.getValue()});
                                break;
                            case 5:
                                phonePlaceholder = labels.get_Item(MhtTemplateName.Contact.HOME);
                                if (phonePlaceholder == null)
                                    phonePlaceholder = StringHelper.format(fallbackFormat, new Object[]{MhtTemplateName.Contact.HOME});

                                stringBuilder.appendFormat(phonePlaceholder, new Object[]{property.getValue()});
                                break;
                            case 7:
                                phonePlaceholder = labels.get_Item(MhtTemplateName.Contact.MOBILE);
                                if (phonePlaceholder == null)
                                    phonePlaceholder = StringHelper.format(fallbackFormat, new Object[]{MhtTemplateName.Contact.MOBILE});

                                stringBuilder.appendFormat(phonePlaceholder, new Object[]{property.getValue()});
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * These eight type tokens are shared by all instances. A token's position is what the switches
     * above test, so reordering the entries changes which label each user field, URL, address and
     * phone receives.
     */
    private static final CategoryMapping fieldTypes = new CategoryMapping(
            zbfb.a(new byte[]{}), zbfb.a(new byte[]{}),
            zbfb.a(new byte[]{}), zbfb.a(new byte[]{}),
            zbfb.a(new byte[]{}), zbfb.a(new byte[]{}),
            zbfb.a(new byte[]{}), zbfb.a(new byte[]{}));

}
