/*
 * Renders a contact's vCard property list as text by filling label patterns with property values,
 * one section at a time. buildContactText is the single entry point. It validates the list, reads
 * bit flags from options to choose sections, appends the header, runs the section writers in a
 * fixed order, appends the footer and then a note if one is present. Each writer resolves a label
 * pattern per field from localizedNames, falling back to formatting the shared template with the
 * field's template name, and appends that pattern with the property's decoded value. The static
 * fieldTypes table classifies vCard parameters into user-field, business, home, other and mobile
 * kinds for the writers' switches.
 */
package com.aspose.email;

import static com.aspose.email.ArgumentValidator.validate;
import static com.aspose.email.StringDecoder.decode;
import static com.aspose.ms.System.StringHelper.EMPTY;
import static com.aspose.ms.System.StringHelper.format;
import static com.aspose.ms.System.StringHelper.isNullOrEmpty;
import static com.aspose.ms.System.StringHelper.normalize;
import static com.aspose.ms.System.StringHelper.replace;
import static com.aspose.ms.System.StringHelper.trim;

import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.core.NewLines;
import com.aspose.email.internal.collections.MediaTypeTable;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.specialized.StringDictionary;

/**
 *  Creates MHT string from properties in specified list according to the specified options.
 *
 */
class ContactMhtWriter
{
    /**
     * Fallback format pattern; formatting it with a template name yields the label pattern used
     * whenever localizedNames has no entry for that name.
     */
    private String template;
    /**
     * Text appended before any section output.
     */
    private String header;
    /**
     * Text appended after all sections and before the optional note.
     */
    private String footer;
    /**
     * Label patterns keyed by template name; an entry here takes precedence over the pattern built
     * from template.
     */
    private final StringDictionary localizedNames;
    /**
     * Bit flags selecting sections: 1 names, 2 personal, 4 work, 8 addresses, 0x10 phones, 0x20
     * emails, 0x40 dates, 0x80 user fields; 0x100 turns on every section regardless of the other
     * bits.
     */
    private final int options;
    /**
     * Starts with an empty localized dictionary, so every label comes from the template; header
     * and footer are left unassigned.
     */
    ContactMhtWriter()
    {
        localizedNames = new StringDictionary();
        template = decode(new byte[] {  });
        // 256 is the 0x100 flag, so this writer emits every section.
        options = 256;
    }

    /**
     * Stores the supplied dictionary and strings as given; buildContactText reads them on every
     * call.
     */
    ContactMhtWriter(StringDictionary localized, String template, String header, String footer, int
            options)
    {
        localizedNames = localized;
        this.template = template;
        this.header = header;
        this.footer = footer;
        this.options = options;
    }
    /** 
     Converts the properties collection into text using the options specified in the constructor.
     
     @param properties The properties that needs to be converted to text.
     @return Converted text.
    */
    public final String buildContactText(VCardPropertyList properties)
    {
        // Rejects the argument before any output is built.
        validate(properties, decode(new byte[] {  }));
        
        // Each flag is tested by masking its bit. For example, options 0x21 sets names and emails
        // only, so only writeNames and writeEmails run, while 0x100 alone makes every test below
        // true.
        boolean recreateNodes = (options & 0x100) == 256;
        boolean names = (options & 1) == 1;
        boolean personalInfo = (options & 2) == 2;
        boolean workInfo = (options & 4) == 4;
        boolean addresses = (options & 8) == 8;
        boolean phones = (options & 0x10) == 16;
        boolean emails = (options & 0x20) == 32;
        boolean dates = (options & 0x40) == 64;
        boolean userFields = (options & 0x80) == 128;

        // 1024 is the builder's starting capacity.
        MessageBuilder content = new MessageBuilder(1024);

        // Section order is fixed: header, names, personal info, work info, addresses, phones,
        // emails, dates, user fields, footer.
        content.append(header);

        if (recreateNodes || names)
            writeNames(content, properties);

        if (recreateNodes || personalInfo)
            writePersonalInfo(content, properties);

        if (recreateNodes || workInfo)
            writeWorkInfo(content, properties);

        if (recreateNodes || addresses)
            writeAddresses(content, properties);

        if (recreateNodes || phones)
            writePhones(content, properties);
        if (recreateNodes || emails)
            writeEmails(content, properties);
        if (recreateNodes || dates)
            writeDates(content, properties);
        if (recreateNodes || userFields)
            writeUserFields(content, properties);
        // The note is appended after the footer, so it ends up at the very end of the text.
        content.append(footer);
        if (properties.containsName(decode(new byte[] {  })))
        {
            // getDecodedValue supplies the note text that the replacements below work on.
            String note = properties.getByName(decode(new byte[] {  })).getDecodedValue();
            // The note is cleaned by a fixed sequence of replacements: one sequence is removed,
            // one becomes the platform newline, and four more become a period, comma, colon and
            // semicolon. The order matters when one pattern could overlap another.
            note = replace(note, decode(new byte[] {  }), EMPTY);
            note = replace(note, decode(new byte[] {  }), NewLines.getNewLine());
            note = replace(note, decode(new byte[] {  }), ".");
            note = replace(note, decode(new byte[] {  }), ",");
            note = replace(note, decode(new byte[] {  }), ":");
            note = replace(note, decode(new byte[] {  }), ";");
            // A fixed prefix precedes the cleaned note.
            content.append(decode(new byte[] {  }));
            content.append(note);
        }

        // The builder is local, so each call starts from empty output.
        return content.toString();
    }

    /**
     * Emits one line per user-field property whose first parameter maps to one of the four
     * user-field kinds; other properties produce nothing.
     */
    private void writeUserFields(MessageBuilder content, VCardPropertyList contactNode)
    {
        for(VCardProperty field:contactNode.getAllByName(decode(new byte[] {  })))
        {
            // Properties without parameters have nothing to classify and are skipped.
            if (field.getParameters() == null || field.getParameters().length <= 0)
                continue;

            String userField = null;

            // Only the first parameter is classified. Results 0 to 3 pick user fields 1 to 4; any
            // other result leaves userField null, so the property is skipped.
            switch (fieldTypes.lookup(field.getParameters()[0]))
            {
                case 0:
                {
                    // Set the field name.
                    userField = localizedNames.get_Item(MhtTemplateName.Contact.USER_FIELD_1);
                    if (userField == null)
                        userField = format(template, new Object[] { MhtTemplateName.Contact.USER_FIELD_1 });
                    break;
                }
                case 1:
                {
                    // Set the field name.
                    userField = localizedNames.get_Item(MhtTemplateName.Contact.USER_FIELD_2);
                    if (userField == null)
                        userField = format(template, new Object[] { MhtTemplateName.Contact.USER_FIELD_2 });
                    break;
                }
                case 2:
                {
                    // Set the field name.
                    userField = localizedNames.get_Item(MhtTemplateName.Contact.USER_FIELD_3);
                    if (userField == null)
                        userField = format(template, new Object[] { MhtTemplateName.Contact.USER_FIELD_3 });
                    break;
                }
                case 3:
                {
                    // Set the field name.
                    userField = localizedNames.get_Item(MhtTemplateName.Contact.USER_FIELD_4);
                    if (userField == null)
                        userField = format(template, new Object[] { MhtTemplateName.Contact.USER_FIELD_4 });
                    break;
                }
            }

            // The chosen label pattern takes the property's decoded value as its only argument.
            if (!isNullOrEmpty(userField))
                content.appendFormat(userField, new Object[] { field.getDecodedValue() });
        }
    }

    /**
     * Writes the birthday and then the anniversary, each only when a date can be obtained, and
     * both as long date strings.
     */
    private void writeDates(MessageBuilder content, VCardPropertyList contactNode)
    {
        boolean dateExists = false;
        // tryGetDateTime reports its result through a one-element array that acts as an output
        // parameter; CloneTo then copies it back into birthDay.
        DateTime birthDay = new DateTime();
        String birthDayNode = localizedNames.get_Item(MhtTemplateName.Contact.BIRTHDAY);
        if (birthDayNode == null)
            birthDayNode = format(this.template, new Object[] { MhtTemplateName.Contact.BIRTHDAY });
        DateTime[] birthDayRef = { birthDay };
        // The birthday is read from one named property and counts only if tryGetDateTime succeeds.
        if (contactNode.containsName(decode(new byte[] {  })))
        {
            if (contactNode.getByName(decode(new byte[] {  })).tryGetDateTime(birthDayRef))
                dateExists = true;
        }
        // The value is copied back even on failure, but birthDay is only used when dateExists is
        // true.
        birthDayRef[0].CloneTo(birthDay);
        if (dateExists)
            content.appendFormat(birthDayNode, new Object[] { birthDay.toLongDateString() });

        // Resetting the flag stops a found birthday from making the anniversary section print.
        dateExists = false;
        String anniversaryDate = EMPTY;
        // Four property names are tried in turn, and the first one present supplies the
        // anniversary text; later names are ignored once one matches.
        if (contactNode.containsName(decode(new byte[] {  })))
        {
            anniversaryDate = contactNode.getByName(decode(new byte[] {  })).getDecodedValue();
        }
        else
        {
            if (contactNode.containsName(decode(new byte[] {  })))
            {
                anniversaryDate = contactNode.getByName(decode(new byte[] {  })).getDecodedValue();
            }
            else
            {
                if (contactNode.containsName(decode(new byte[] {  })))
                {
                    anniversaryDate = contactNode.getByName(decode(new byte[] {  })).getDecodedValue();
                }
                else
                {
                    if (contactNode.containsName(decode(new byte[] {  })))
                        anniversaryDate = contactNode.getByName(decode(new byte[] {  })).getDecodedValue();
                }
            }
        }
        DateTime dateResult = new DateTime();
        DateTime[] dateResultRef = { dateResult };
        // A null or empty value skips parsing. Otherwise a general parse runs first and, if it
        // fails, an exact parse against one fixed pattern, so the fixed pattern only handles text
        // the general parser rejects.
        if (!isNullOrEmpty(anniversaryDate))
        {
            if (DateTime.tryParse(anniversaryDate, dateResultRef))
                dateExists = true;
            else
                dateExists = DateTime.tryParseExact(anniversaryDate, decode(new byte[] {  }), null, 0, dateResultRef);
        }
        dateResultRef[0].CloneTo(dateResult);

        // The anniversary label is looked up only once a date has parsed, unlike the birthday
        // label, which is resolved up front.
        if (dateExists)
        {
            String anniversaryNode = localizedNames.get_Item(MhtTemplateName.Contact.ANNIVERSARY);
            if (anniversaryNode == null)
                anniversaryNode = format(this.template, new Object[] { MhtTemplateName.Contact.ANNIVERSARY });
            content.appendFormat(anniversaryNode, new Object[] { dateResult.toLongDateString() });
        }
    }

    /**
     * Writes at most three email addresses in list order, labelled first, second and third; for
     * example, five email properties give three lines.
     */
    private void writeEmails(MessageBuilder content, VCardPropertyList contactNode)
    {
        final VCardProperty[] emailNodes = contactNode.getAllByName(decode(new byte[] {  }));
        // With no email properties the section adds nothing.
        if (emailNodes.length > 0)
        {
            String emailAddress1 = localizedNames.get_Item(MhtTemplateName.Contact.EMAIL);
            if (emailAddress1 == null)
                emailAddress1 = format(this.template, new Object[] { MhtTemplateName.Contact.EMAIL });
            content.appendFormat(emailAddress1, new Object[] { emailNodes[0].getDecodedValue() });
            // Each further label is written only when the array is long enough, so no index beyond
            // the array is read.
            if (emailNodes.length > 1)
            {
                String emailAddress2 = localizedNames.get_Item(MhtTemplateName.Contact.EMAIL_2);
                if (emailAddress2 == null)
                    emailAddress2 = format(this.template, new Object[] { MhtTemplateName.Contact.EMAIL_2 });
                content.appendFormat(emailAddress2, new Object[] { emailNodes[1].getDecodedValue() });
                if (emailNodes.length > 2)
                {
                    String emailAddress3 = localizedNames.get_Item(MhtTemplateName.Contact.EMAIL_3);
                    if (emailAddress3 == null)
                        emailAddress3 = format(this.template, new Object[] { MhtTemplateName.Contact.EMAIL_3 });
                    content.appendFormat(emailAddress3, new Object[] { emailNodes[2].getDecodedValue() });
                }
            }
        }
    }

    /**
     * Writes the full name and then the parts of a structured name property. The split values are
     * taken by position as last, first and middle name, and missing trailing parts are not
     * written.
     */
    private void writeNames(MessageBuilder content, VCardPropertyList contactNode)
    {
        String fullNameString = localizedNames.get_Item(MhtTemplateName.Contact.FULL_NAME);
        if (fullNameString == null)
            fullNameString = format(this.template, new Object[] { MhtTemplateName.Contact.FULL_NAME });
        String fullNameNode = fullNameString;
        if (contactNode.containsName(""))
            content.appendFormat(fullNameNode, new Object[] { contactNode.getByName("").getDecodedValue() });
        if (contactNode.containsName(""))
        {
            // For example, a value that splits into two parts gives a last-name line and a
            // first-name line but no middle-name line.
            final String[] values = VCardProperty.splitValues(contactNode.getByName("").getDecodedValue());
            if (values.length > 0)
            {
                String lastNameString = localizedNames.get_Item(MhtTemplateName.Contact.LAST_NAME);
                if (lastNameString == null)
                    lastNameString = format(this.template, new Object[] { MhtTemplateName.Contact.LAST_NAME });
                String lastNameNode = lastNameString;
                content.appendFormat(lastNameNode, new Object[] { values[0] });
                if (values.length > 1)
                {
                    String firstNameString = localizedNames.get_Item(MhtTemplateName.Contact.FIRST_NAME);
                    if (firstNameString == null)
                        firstNameString = format(this.template, new Object[] { MhtTemplateName.Contact.FIRST_NAME });
                    String firstNameNode = firstNameString;
                    content.appendFormat(firstNameNode, new Object[] { values[1] });
                    if (values.length > 2)
                    {
                        String middleNameString = localizedNames.get_Item(MhtTemplateName.Contact.MIDDLE_NAME);
                        if (middleNameString == null)
                            middleNameString = format(this.template, new Object[] { MhtTemplateName.Contact.MIDDLE_NAME });
                        String middleNameNode = middleNameString;
                        content.appendFormat(middleNameNode, new Object[] { values[2] });
                    }
                }
            }
        }
    }

    /**
     * Writes spouse, hobbies, gender and home pages, each only when the relevant property is
     * present; spouse and hobbies are also skipped when their value is null or empty.
     */
    private void writePersonalInfo(MessageBuilder content, VCardPropertyList contactNode)
    {
        String spouseNode = null;
        String spouseString = localizedNames.get_Item(MhtTemplateName.Contact.SPOUSE_PARTNER);
        if (spouseString == null)
            spouseString = format(this.template, new Object[] { MhtTemplateName.Contact.SPOUSE_PARTNER });
        String spouseNodeString = spouseString;
        // Four alternative property names are checked in order, and only the first one present
        // supplies the spouse value.
        if (contactNode.containsName(decode(new byte[] {  })))
            spouseNode = contactNode.getByName(decode(new byte[] {  })).getDecodedValue();
        else if (contactNode.containsName(decode(new byte[] {  })))
            spouseNode = contactNode.getByName(decode(new byte[] {  })).getDecodedValue();
        else if (contactNode.containsName(decode(new byte[] {  })))
            spouseNode = contactNode.getByName(decode(new byte[] {  })).getDecodedValue();
        else if (contactNode.containsName(decode(new byte[] {  })))
            spouseNode = contactNode.getByName(decode(new byte[] {  })).getDecodedValue();
        if (!isNullOrEmpty(spouseNode))
            content.appendFormat(spouseNodeString, new Object[] { spouseNode });
        // Two property names are checked independently; when both exist the second assignment
        // overwrites the first, so the second name wins.
        String hobbies = null;
        String hobbiesString = localizedNames.get_Item(MhtTemplateName.Contact.HOBBIES);
        if (hobbiesString == null)
            hobbiesString = format(this.template, new Object[] { MhtTemplateName.Contact.HOBBIES });
        String hobbiesNodeString = hobbiesString;
        if (contactNode.containsName(decode(new byte[] {  })))
            hobbies = contactNode.getByName(decode(new byte[] {  })).getDecodedValue();
        if (contactNode.containsName(decode(new byte[] {  })))
            hobbies = contactNode.getByName(decode(new byte[] {  })).getDecodedValue();
        if (!isNullOrEmpty(hobbies))
            content.appendFormat(hobbiesNodeString, new Object[] { hobbies });
        // Gender is written whenever its property exists, with no empty-value check, unlike spouse
        // and hobbies.
        if (contactNode.containsName(decode(new byte[] {  })))
        {
            String genderString = localizedNames.get_Item(MhtTemplateName.Contact.GENDER);
            if (genderString == null)
                genderString = format(this.template, new Object[] { MhtTemplateName.Contact.GENDER });
            String genderNodeString = genderString;
            content.appendFormat(genderNodeString, new Object[] { contactNode.getByName(decode(new byte[] {  
            })).getDecodedValue() });
        }

        // Each home-page property is classified by all of its parameters: fieldTypes result 4
        // marks it business and 5 marks it home.
        final VCardProperty[] homepageNodes = contactNode.getAllByName(decode(new byte[] {  }));
        if (homepageNodes != null)
        {
            for (VCardProperty homepageNode : homepageNodes)
            {
                // Both flags can become true for one property, in which case it is written twice,
                // first as a personal and then as a business home page.
                boolean business = false;
                boolean home = false;
                for (String parameter : VCardPropertyUtil.collectParameters(homepageNode))
                {
                    switch (fieldTypes.lookup(normalize(parameter)))
                    {
                        case 4:
                        {
                            business = true;
                            break;
                        }
                        case 5:
                        {
                            home = true;
                            break;
                        }
                    }
                }

                if (home)
                {
                    String homepageString1 = localizedNames.get_Item(MhtTemplateName.Contact.PERSONAL_HOME_PAGE);
                    if (homepageString1 == null)
                        homepageString1 = format(this.template, new Object[] { MhtTemplateName.Contact.PERSONAL_HOME_PAGE });
                    String homepageNode1String = homepageString1;
                    content.appendFormat(homepageNode1String, new Object[] { homepageNode.getDecodedValue() });
                }

                if (business)
                {
                    String homepageString2 = localizedNames.get_Item(MhtTemplateName.Contact.BUSINESS_HOME_PAGE);
                    if (homepageString2 == null)
                        homepageString2 = format(this.template, new Object[] { MhtTemplateName.Contact.BUSINESS_HOME_PAGE });
                    String homepageNode2String = homepageString2;
                    content.appendFormat(homepageNode2String, new Object[] { homepageNode.getDecodedValue() });
                }
            }
        }
    }

    /**
     * Writes the job title, then company and department from a split value, then profession from
     * the first of two alternative properties.
     */
    private void writeWorkInfo(MessageBuilder content, VCardPropertyList contactNode)
    {
        String titleString = localizedNames.get_Item(MhtTemplateName.Contact.JOB_TITLE);
        if (titleString == null)
            titleString = format(this.template, new Object[] { MhtTemplateName.Contact.JOB_TITLE });
        String titleNodeString = titleString;

        if (contactNode.containsName(decode(new byte[] {  })))
            content.appendFormat(titleNodeString, new Object[] { contactNode.getByName(decode(new byte[] {  
            })).getDecodedValue() });

        // Split values are taken by position: the first is the company and the second the
        // department; further values are not written.
        if (contactNode.containsName(decode(new byte[] {  })))
        {
            final String[] values = VCardProperty.splitValues(contactNode.getByName(decode(new byte[] {  })).getDecodedValue());
            if (values.length > 0)
            {
                String companyString = localizedNames.get_Item(MhtTemplateName.Contact.COMPANY);
                if (companyString == null)
                    companyString = format(this.template, new Object[] { MhtTemplateName.Contact.COMPANY });
                String companyNodeString = companyString;
                content.appendFormat(companyNodeString, new Object[] { values[0] });
                if (values.length > 1)
                {
                    String departmentString = localizedNames.get_Item(MhtTemplateName.Contact.DEPARTMENT);
                    if (departmentString == null)
                        departmentString = format(this.template, new Object[] { MhtTemplateName.Contact.DEPARTMENT });
                    String departmentNode = departmentString;
                    content.appendFormat(departmentNode, new Object[] { values[1] });
                }
            }
        }

        // The second property name is consulted only when the first is absent.
        String professor = null;
        if (contactNode.containsName(decode(new byte[] {  })))
            professor = contactNode.getByName(decode(new byte[] {  })).getDecodedValue();
        else if (contactNode.containsName(decode(new byte[] {  })))
            professor = contactNode.getByName(decode(new byte[] {  })).getDecodedValue();
        if (!isNullOrEmpty(professor))
        {
            String professorString = localizedNames.get_Item(MhtTemplateName.Contact.PROFESSION);
            if (professorString == null)
                professorString = format(this.template, new Object[] { MhtTemplateName.Contact.PROFESSION });
            String professorNodeString = professorString;
            content.appendFormat(professorNodeString, new Object[] { professor });
        }
    }

    /**
     * Writes one line per address property per classifying parameter: result 4 uses the business
     * label, 5 the home label and 6 the other label. An address with two such parameters is
     * written twice, and one with none is not written.
     */
    private void writeAddresses(MessageBuilder content, VCardPropertyList contactNode)
    {
        // The other-address label is resolved once up front and reused for every result-6 match.
        String otherString = localizedNames.get_Item(MhtTemplateName.Contact.OTHER_ADDRESS);
        if (otherString == null)
            otherString = format(this.template, new Object[] { MhtTemplateName.Contact.OTHER_ADDRESS });
        String otherNodeString = otherString;

        VCardProperty[] addressNodes = contactNode.getAllByName(decode(new byte[] {  }));
        if (addressNodes != null)
        {
            for (VCardProperty addressNode : addressNodes)
            {
                for (String parameter : VCardPropertyUtil.collectParameters(addressNode))
                {
                    switch (fieldTypes.lookup(normalize(parameter)))
                    {
                        case 4:
                        {
                            String businessString = localizedNames.get_Item(MhtTemplateName.Contact.BUSINESS_ADDRESS);
                            if (businessString == null)
                                businessString = format(this.template, new Object[] { MhtTemplateName.Contact.BUSINESS_ADDRESS });
                            otherNodeString = businessString;
                            // The decoded value is trimmed of the given characters before
                            // formatting.
                            content.appendFormat(otherNodeString, new Object[] { trim(addressNode.getDecodedValue(), new char[] {  }) });
                            break;
                        }
                        case 5:
                        {
                            String homeString = localizedNames.get_Item(MhtTemplateName.Contact.HOME_ADDRESS);
                            if (homeString == null)
                                homeString = format(this.template, new Object[] { MhtTemplateName.Contact.HOME_ADDRESS });
                            otherNodeString = homeString;
                            content.appendFormat(otherNodeString, new Object[] { trim(addressNode.getDecodedValue(), new char[] {  }) });
                            break;
                        }
                        case 6:
                        {
                            content.appendFormat(otherString, new Object[] { trim(addressNode.getDecodedValue(), new char[] {  }) });
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Writes phone numbers. A property whose parameter list contains one specific parameter is
     * written once with the business fax label; otherwise it gets one line per parameter that
     * classifies as business (4), home (5) or mobile (7).
     */
    private void writePhones(MessageBuilder content, VCardPropertyList contactNode)
    {
        String faxString = localizedNames.get_Item(MhtTemplateName.Contact.BUSINESS_FAX);
        if (faxString == null)
            faxString = format(this.template, new Object[] { MhtTemplateName.Contact.BUSINESS_FAX });
        String faxNodeString = faxString;

        VCardProperty[] phoneNodes = contactNode.getAllByName(decode(new byte[] {  }));
        if (phoneNodes != null)
        {
            for (VCardProperty phoneNode : phoneNodes)
            {
                // collectParameters gathers the property's parameters into a list, which is first
                // checked for the one parameter and then walked.
                List parameters = VCardPropertyUtil.collectParameters(phoneNode);
                // This check comes first, so a number carrying that parameter never also gets a
                // business, home or mobile line.
                if (parameters.containsItem(decode(new byte[] {  })))
                {
                    content.appendFormat(faxString, new Object[] { phoneNode.getDecodedValue() });
                }
                else
                {
                    // A parameter that maps to none of 4, 5 or 7 adds nothing, so a number with no
                    // matching parameter is omitted.
                    for (String parameter : (List<String>)parameters)
                    {
                        switch (fieldTypes.lookup(normalize(parameter)))
                        {
                            case 4:
                            {
                                String businessString = localizedNames.get_Item(MhtTemplateName.Contact.BUSINESS);
                                if (businessString == null)
                                    businessString = format(this.template, new Object[] { MhtTemplateName.Contact.BUSINESS });
                                faxNodeString = businessString;
                                content.appendFormat(faxNodeString, new Object[] { phoneNode.getDecodedValue() });
                                break;
                            }
                            case 5:
                            {
                                String homeString = localizedNames.get_Item(MhtTemplateName.Contact.HOME);
                                if (homeString == null)
                                    homeString = format(this.template, new Object[] { MhtTemplateName.Contact.HOME });
                                faxNodeString = homeString;
                                content.appendFormat(faxNodeString, new Object[] { phoneNode.getDecodedValue() });
                                break;
                            }
                            case 7:
                            {
                                String mobileString = localizedNames.get_Item(MhtTemplateName.Contact.MOBILE);
                                if (mobileString == null)
                                    mobileString = format(this.template, new Object[] { MhtTemplateName.Contact.MOBILE });
                                faxNodeString = mobileString;
                                content.appendFormat(faxNodeString, new Object[] { phoneNode.getDecodedValue() });
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Eight entries classify vCard parameter strings. The writers read lookup results 0 to 3 as
     * user fields 1 to 4, 4 as business, 5 as home, 6 as other and 7 as mobile. Callers normalize
     * parameters before lookup, except in writeUserFields.
     */
    private static final MediaTypeTable fieldTypes = new MediaTypeTable(decode(new byte[] { }),
    decode(new byte[] { }),
    decode(new byte[] { }),
    decode(new byte[] { }),
    decode(new byte[] { }),
    decode(new byte[] { }),
    decode(new byte[] { }),
    decode(new byte[] { }));
}
