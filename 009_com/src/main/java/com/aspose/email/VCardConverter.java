/*
 * Turns a vCard property list into one block of labelled text, one entry per field. convert writes
 * the header, then any of eight sections chosen by the options bitmask, then the footer, then a
 * notes block. Each section reads properties by name and writes each value with output.d, paired
 * with a label. Every label follows the same rule: the fieldNames entry keyed by a
 * MhtTemplateName.Contact constant, or, when that entry is null, r.a applied to fallbackFormat and
 * that same constant. The static fieldIndex table feeds the switches that sort user fields, URL
 * types, address types and phone types.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.t;
import com.belvovio.parser.internal.conversion.T;
import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.c.a.e.i.ht.e;
import com.belvovio.parser.internal.collections.generic.i;
import com.belvovio.parser.internal.collections.specialized.b;
import com.belvovio.parser.internal.c.a.e.system.g;

/**
 * Instances hold no per-call state; everything convert builds lives in a local output object, so
 * one converter can serve several property lists in turn.
 */
class VCardConverter {
    /**
     * Used only when fieldNames has no entry for a label key; the key is passed to r.a with it as
     * the single argument.
     */
    private String fallbackFormat;
    /**
     * Written before any section output; the default constructor leaves it null.
     */
    private String header;
    /**
     * Written after every section but before the notes block.
     */
    private String footer;
    /**
     * Label overrides keyed by MhtTemplateName.Contact constants; a null lookup result sends that
     * label to the fallbackFormat route instead.
     */
    private final b fieldNames;
    /**
     * Bitmask read only in convert; bits 1 through 128 each enable one section.
     */
    private final int options;

    /**
     * Starts with an empty fieldNames map, so every label comes from fallbackFormat. Sets options
     * to 256, which turns on all sections, and leaves header and footer unset.
     */
    VCardConverter() {
        this.fieldNames = new b();
        this.fallbackFormat = StringDecoder.decode(new byte[]{});

        this.options = 256;
    }

    /**
     * The caller supplies the label map, fallback, framing strings and section mask; the map
     * reference is stored as given.
     */
    VCardConverter(b fieldNames, String fallbackFormat, String header, String footer, int options) {
        this.fieldNames = fieldNames;
        this.fallbackFormat = fallbackFormat;
        this.header = header;
        this.footer = footer;
        this.options = options;
    }

    /**
     * Builds the text in a fixed order: header, names, personal, work, addresses, phones, emails,
     * dates, user fields, footer, then notes. A section is skipped only when bit 256 is clear and
     * its own bit is clear too. A null property list is rejected by the precondition check before
     * any output is made.
     */
    public final String convert(VCardPropertyList properties) {
        Preconditions.requireNonNull(properties, StringDecoder.decode(new byte[]{}));

        // bit 0x100 turns on every section, the lower bits select single sections
        boolean includeAll = ((this.options) & (256)) == (256);
        boolean includeNames = ((this.options) & (1)) == (1);
        boolean includePersonal = ((this.options) & (2)) == (2);
        boolean includeWork = ((this.options) & (4)) == (4);
        boolean includeAddresses = ((this.options) & (8)) == (8);
        boolean includePhones = ((this.options) & (16)) == (16);
        boolean includeEmails = ((this.options) & (32)) == (32);
        boolean includeDates = ((this.options) & (64)) == (64);
        boolean includeUserFields = ((this.options) & (128)) == (128);

        // With options 9 (1 + 8) and bit 256 clear, only writeNames and writeAddresses run; with
        // options 256 every section runs, whatever the lower bits hold.
        t onlyWriter = new t(1024);
        // The header goes out first even when no section is enabled, so an options value of 0
        // still yields header, footer and any notes.
        onlyWriter.jv(this.header);
        if (includeAll || includeNames) {
            writeNames(onlyWriter, properties);
        }
        if (includeAll || includePersonal) {
            writePersonalInfo(onlyWriter, properties);
        }
        if (includeAll || includeWork) {
            writeWorkInfo(onlyWriter, properties);
        }
        if (includeAll || includeAddresses) {
            writeAddresses(onlyWriter, properties);
        }
        if (includeAll || includePhones) {
            writePhones(onlyWriter, properties);
        }
        if (includeAll || includeEmails) {
            writeEmails(onlyWriter, properties);
        }
        if (includeAll || includeDates) {
            writeDates(onlyWriter, properties);
        }
        if (includeAll || includeUserFields) {
            writeUserFields(onlyWriter, properties);
        }
        onlyWriter.jv(this.footer);


        // The notes block is outside every option check, so it is appended whenever the property
        // is present, even if all section bits are clear.
        if (properties.contains2(StringDecoder.decode(new byte[]{}))) {
            String notes = properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue();
            // The six r.a calls run in sequence on the same string, so each one works on the
            // result of the one before; reordering them can change the final text.
            notes = r.a(notes, StringDecoder.decode(new byte[]{}), r.a);
            notes = r.a(notes, StringDecoder.decode(new byte[]{}), T.b());
            notes = r.a(notes, StringDecoder.decode(new byte[]{}), ".");
            notes = r.a(notes, StringDecoder.decode(new byte[]{}), ",");
            notes = r.a(notes, StringDecoder.decode(new byte[]{}), ":");
            notes = r.a(notes, StringDecoder.decode(new byte[]{}), ";");

            // The separator goes out just before the notes text and only inside this branch, so a
            // contact without notes ends with the footer.
            onlyWriter.jv(StringDecoder.decode(new byte[]{}));
            onlyWriter.jv(notes);
        }
        return onlyWriter.toString();
    }

    /**
     * Each matching property is handled on its own, so several user fields can each add a line.
     * The first unparsed line of a property picks which of the four user-field labels it gets.
     */
    private void writeUserFields(t output, VCardPropertyList properties) {
        VCardProperty[] userFields = properties.getAllByName(StringDecoder.decode(new byte[]{}));
        for (VCardProperty userField : userFields) {
            // Properties without unparsed lines are skipped before get_Item(0) is reached, which
            // keeps the index lookup from running on an empty list.
            if (userField.getUnparsedLines() == null || userField.getUnparsedLines().size() <= 0) {
                continue;
            }

            String VCARD_USER_FIELD = null;
            // Results 0 to 3 map to USER_FIELD_1 to USER_FIELD_4 in that order; any other result
            // matches no case and leaves the label null.
            switch (fieldIndex.a((String) userField.getUnparsedLines().get_Item(0))) {
                case 0: {
                    String template = this.fieldNames.get_Item(MhtTemplateName.Contact.USER_FIELD_1);
                    VCARD_USER_FIELD = ((template != null)
                            ? template
                            : r.a(fallbackFormat,
                            new Object[]{MhtTemplateName.Contact.USER_FIELD_1}));

                    break;
                }
                case 1: {
                    String template = this.fieldNames.get_Item(MhtTemplateName.Contact.USER_FIELD_2);
                    VCARD_USER_FIELD = ((template != null)
                            ? template
                            : r.a(fallbackFormat,
                            new Object[]{MhtTemplateName.Contact.USER_FIELD_2}));

                    break;
                }
                case 2: {
                    String template = this.fieldNames.get_Item(MhtTemplateName.Contact.USER_FIELD_3);
                    VCARD_USER_FIELD = ((template != null)
                            ? template
                            : r.a(fallbackFormat,
                            new Object[]{MhtTemplateName.Contact.USER_FIELD_3}));

                    break;
                }
                case 3: {
                    String template = this.fieldNames.get_Item(MhtTemplateName.Contact.USER_FIELD_4);
                    VCARD_USER_FIELD = ((template != null)
                            ? template
                            : r.a(fallbackFormat,
                            new Object[]{MhtTemplateName.Contact.USER_FIELD_4}));

                    break;
                }

            }
            // The r.a test on the label decides whether the property is written; a null label from
            // an unmatched index reaches this test unchanged.
            if (r.a(VCARD_USER_FIELD)) {
                continue;
            }

            output.d(VCARD_USER_FIELD, userField.getDecodedValue());
        }
    }

    /**
     * Writes at most two lines, a birthday and then an anniversary. Each is written only when its
     * source value parses into a g instance, and the output uses that instance's bAV result.
     */
    private void writeDates(t output, VCardPropertyList properties) {
        g date = new g();
        // the parsed value comes back through the one-element array
        g[] birthDateOut = new g[]{date};
        String template = this.fieldNames.get_Item(MhtTemplateName.Contact.BIRTHDAY);
        // The birthday label is resolved before the property check, so it is looked up even when
        // no birthday gets written.
        String VCARD_BIRTHDAY = ((template != null)
                ? template
                : r.a(this.fallbackFormat,
                new Object[]{MhtTemplateName.Contact.BIRTHDAY}));

        // Short-circuit evaluation means tryParseDate runs only when the property exists.
        // hasBirthday is true only when the property is present and the parse succeeds.
        boolean hasBirthday = properties.contains2(StringDecoder.decode(new byte[]{}))
                && properties.getByName(StringDecoder.decode(new byte[]{})).tryParseDate(birthDateOut);

        // Runs whether or not the parse succeeded, so date is always passed to F before the
        // hasBirthday test.
        birthDateOut[0].F(date);
        if (hasBirthday) {
            output.d(VCARD_BIRTHDAY, date.bAV());
        }

        String dateValue = r.a;
        // The four property names are tried in order and the first one present wins; later names
        // are not read once one matches.
        if (properties.contains2(StringDecoder.decode(new byte[]{}))) {
            dateValue = properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue();
        } else if (properties.contains2(StringDecoder.decode(new byte[]{}))) {
            dateValue = properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue();
        } else if (properties.contains2(StringDecoder.decode(new byte[]{}))) {
            dateValue = properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue();
        } else if (properties.contains2(StringDecoder.decode(new byte[]{}))) {
            dateValue = properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue();
        }

        g anniversaryDate = new g();
        g[] anniversaryDateOut = new g[]{anniversaryDate};
        // All three conditions must hold. Because of short-circuiting, the second g.a overload,
        // with the extra arguments, runs only when r.a(dateValue) is false and the first g.a call
        // returned false.
        boolean hasAnniversary = r.a(dateValue) == false
                && g.a(dateValue, anniversaryDateOut) == false
                && g.a(dateValue, StringDecoder.decode(new byte[]{}), null, 0, anniversaryDateOut);

        anniversaryDateOut[0].F(anniversaryDate);
        if (hasAnniversary) {
            // Unlike the birthday label, the anniversary label is looked up only when an
            // anniversary will actually be written.
            template = this.fieldNames.get_Item(MhtTemplateName.Contact.ANNIVERSARY);
            String VCARD_ANNIVERSARY = ((template != null)
                    ? template
                    : r.a(this.fallbackFormat,
                    new Object[]{MhtTemplateName.Contact.ANNIVERSARY}));

            output.d(VCARD_ANNIVERSARY, anniversaryDate.bAV());
        }
    }

    /**
     * Properties are labelled by their position in the array returned by getAllByName. With four
     * matching properties, three lines are written as EMAIL, EMAIL_2 and EMAIL_3, and the fourth
     * is dropped.
     */
    private void writeEmails(t output, VCardPropertyList properties) {
        VCardProperty[] emailVCard = properties.getAllByName(StringDecoder.decode(new byte[]{}));
        if (emailVCard.length > 0) {
            String template = this.fieldNames.get_Item(MhtTemplateName.Contact.EMAIL);
            String VCARD_EMAIL = ((template != null)
                    ? template
                    : r.a(this.fallbackFormat, new Object[]{MhtTemplateName.Contact.EMAIL})
            );
            output.d(VCARD_EMAIL, emailVCard[0].getDecodedValue());
            // The nesting means a second address is written only after a first, and a third only
            // after a second.
            if (emailVCard.length > 1) {
                template = this.fieldNames.get_Item(MhtTemplateName.Contact.EMAIL_2);
                String VCARD_EMAIL2 = ((template != null)
                        ? template
                        : r.a(this.fallbackFormat,
                        new Object[]{MhtTemplateName.Contact.EMAIL_2}));
                output.d(VCARD_EMAIL2, emailVCard[1].getDecodedValue());
                if (emailVCard.length > 2) {
                    template = this.fieldNames.get_Item(MhtTemplateName.Contact.EMAIL_3);
                    String VCARD_EMAIL3 = ((template != null)
                            ? template
                            : r.a(this.fallbackFormat,
                            new Object[]{MhtTemplateName.Contact.EMAIL_3}));
                    output.d(VCARD_EMAIL3, emailVCard[2].getDecodedValue());
                }
            }
        }
    }

    /**
     * Writes the full-name property as is, then splits the structured name into parts. Part 0 gets
     * the last-name label, part 1 the first-name label and part 2 the middle-name label; any later
     * parts are not written.
     */
    private void writeNames(t output, VCardPropertyList properties) {
        String template = this.fieldNames.get_Item(MhtTemplateName.Contact.FULL_NAME);
        String VCARD_FULL_NAME = ((template != null)
                ? template
                : r.a(this.fallbackFormat, new Object[]{MhtTemplateName.Contact.FULL_NAME}));

        if (properties.contains2("")) {
            output.d(VCARD_FULL_NAME,
                    properties.getByName("").getDecodedValue());
        }
        if (properties.contains2("")) {
            // For example, a value that splits into two parts yields a last-name line and a
            // first-name line, and no middle-name line.
            String[] names = VCardProperty.splitSemicolons(
                    properties.getByName("").getDecodedValue());
            // An empty split result writes nothing for the structured name, though the full name
            // above may already have been written.
            if (names.length > 0) {
                template = this.fieldNames.get_Item(MhtTemplateName.Contact.LAST_NAME);
                String VCARD_LAST_NAME = ((template != null)
                        ? template
                        : r.a(this.fallbackFormat,
                        new Object[]{MhtTemplateName.Contact.LAST_NAME}));

                output.d(VCARD_LAST_NAME, names[0]);
                if (names.length > 1) {
                    template = this.fieldNames.get_Item(MhtTemplateName.Contact.FIRST_NAME);
                    String VCARD_FIRST_NAME = ((template != null)
                            ? template
                            : r.a(this.fallbackFormat,
                            new Object[]{MhtTemplateName.Contact.FIRST_NAME}));

                    output.d(VCARD_FIRST_NAME, names[1]);
                    if (names.length > 2) {
                        template = this.fieldNames.get_Item(MhtTemplateName.Contact.MIDDLE_NAME);
                        String VCARD_MIDDLE_NAME
                                = ((template != null)
                                ? template
                                : r.a(this.fallbackFormat,
                                new Object[]{MhtTemplateName.Contact.MIDDLE_NAME}));

                        output.d(VCARD_MIDDLE_NAME, names[2]);
                    }
                }
            }
        }
    }

    /**
     * Writes spouse, hobbies, gender and home-page lines in that order. Spouse and hobbies are
     * written only when the r.a test on the gathered value is false. Gender is written whenever
     * its property exists. URLs are sorted by their type tokens.
     */
    private void writePersonalInfo(t output, VCardPropertyList properties) {
        String spouse = null;
        String template = this.fieldNames.get_Item(MhtTemplateName.Contact.SPOUSE_PARTNER);
        String VCARD_SPOUSE_PARTNER = ((template != null)
                ? template
                : r.a(this.fallbackFormat,
                new Object[]{MhtTemplateName.Contact.SPOUSE_PARTNER}));

        // Four property names are tried in order; the first one present supplies the spouse value.
        if (properties.contains2(StringDecoder.decode(new byte[]{}))) {
            spouse = properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue();
        } else if (properties.contains2(StringDecoder.decode(new byte[]{}))) {
            spouse = properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue();
        } else if (properties.contains2(StringDecoder.decode(new byte[]{}))) {
            spouse = properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue();
        } else if (properties.contains2(StringDecoder.decode(new byte[]{}))) {
            spouse = properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue();
        }

        if (r.a(spouse) == false) {
            output.d(VCARD_SPOUSE_PARTNER, spouse);
        }

        String hobbies = null;
        template = this.fieldNames.get_Item(MhtTemplateName.Contact.HOBBIES);
        String VCARD_HOBBIES = ((template != null)
                ? template
                : r.a(this.fallbackFormat, new Object[]{MhtTemplateName.Contact.HOBBIES}));


        // These two checks are separate ifs, not an else-if chain. When both properties exist, the
        // second value replaces the first.
        if (properties.contains2(StringDecoder.decode(new byte[]{}))) {
            hobbies = properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue();
        }
        if (properties.contains2(StringDecoder.decode(new byte[]{}))) {
            hobbies = properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue();
        }

        if (r.a(hobbies) == false) {
            output.d(VCARD_HOBBIES, hobbies);
        }

        // The gender label is looked up only inside this branch, and the value is written without
        // the r.a emptiness test used for spouse and hobbies.
        if (properties.contains2(StringDecoder.decode(new byte[]{}))) {
            template = this.fieldNames.get_Item(MhtTemplateName.Contact.GENDER);
            String VCARD_GENDER = ((template != null)
                    ? template
                    : r.a(this.fallbackFormat, new Object[]{MhtTemplateName.Contact.GENDER}));

            output.d(VCARD_GENDER, properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
        }

        // Each URL is scanned for all its types before anything is written, so a URL carrying both
        // the business (4) and the personal (5) type is written twice: first under the personal
        // label, then under the business label.
        VCardProperty[] urls = properties.getAllByName(StringDecoder.decode(new byte[]{}));
        if (urls != null) {
            for (VCardProperty url : urls) {
                boolean busUrl = false;
                boolean persUrl = false;
                for (String type : VCardTypes.getTypes(url)) {
                    // Types are passed through r.h before the index lookup; results other than 4
                    // and 5 set no flag, and a URL with neither flag produces no line.
                    switch (fieldIndex.a(r.h(type))) {
                        case 4:
                            busUrl = true;
                            break;
                        case 5:
                            persUrl = true;
                            break;

                    }
                }
                if (persUrl) {
                    template = this.fieldNames.get_Item(MhtTemplateName.Contact.PERSONAL_HOME_PAGE);
                    String VCARD_PERSONAL_HOME_PAGE = ((template != null)
                            ? template
                            : r.a(this.fallbackFormat,
                            new Object[]{MhtTemplateName.Contact.PERSONAL_HOME_PAGE}));

                    output.d(VCARD_PERSONAL_HOME_PAGE, url.getDecodedValue());
                }
                if (busUrl) {
                    template = this.fieldNames.get_Item(MhtTemplateName.Contact.BUSINESS_HOME_PAGE);
                    String VCARD_BUSINESS_HOME_PAGE = ((template != null)
                            ? template
                            : r.a(this.fallbackFormat,
                            new Object[]{MhtTemplateName.Contact.BUSINESS_HOME_PAGE}));

                    output.d(VCARD_BUSINESS_HOME_PAGE, url.getDecodedValue());
                }
            }
        }
    }

    /**
     * Writes the job title, then company and department from the split organisation value, then
     * the profession. Part 0 of the split value is the company and part 1 the department; further
     * parts are ignored.
     */
    private void writeWorkInfo(t output, VCardPropertyList properties) {
        String template = this.fieldNames.get_Item(MhtTemplateName.Contact.JOB_TITLE);
        String VCARD_JOB_TITLE = ((template != null)
                ? template
                : r.a(this.fallbackFormat, new Object[]{MhtTemplateName.Contact.JOB_TITLE}));

        if (properties.contains2(StringDecoder.decode(new byte[]{}))) {
            output.d(VCARD_JOB_TITLE,
                    properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
        }
        if (properties.contains2(StringDecoder.decode(new byte[]{}))) {
            String[] names = VCardProperty.splitSemicolons(properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
            // A split result with one part writes only the company; two or more parts also write
            // the department.
            if (names.length > 0) {
                template = this.fieldNames.get_Item(MhtTemplateName.Contact.COMPANY);
                String VCARD_COMPANY = ((template != null)
                        ? template
                        : r.a(this.fallbackFormat, new Object[]{MhtTemplateName.Contact.COMPANY}));

                output.d(VCARD_COMPANY, names[0]);
                if (names.length > 1) {
                    template = this.fieldNames.get_Item(MhtTemplateName.Contact.DEPARTMENT);
                    String VCARD_DEPARTMENT = ((template != null)
                            ? template
                            : r.a(this.fallbackFormat,
                            new Object[]{MhtTemplateName.Contact.DEPARTMENT}));

                    output.d(VCARD_DEPARTMENT, names[1]);
                }
            }
        }

        String profession = null;
        // Only the first of the two properties present is used, and it is written only when the
        // r.a test on it is false.
        if (properties.contains2(StringDecoder.decode(new byte[]{}))) {
            profession = properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue();
        } else if (properties.contains2(StringDecoder.decode(new byte[]{}))) {
            profession = properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue();
        }

        if (r.a(profession) == false) {
            template = this.fieldNames.get_Item(MhtTemplateName.Contact.PROFESSION);
            String VCARD_PROFESSION
                    = ((template != null)
                    ? template
                    : r.a(this.fallbackFormat, new Object[]{MhtTemplateName.Contact.PROFESSION}));

            output.d(VCARD_PROFESSION, profession);
        }
    }

    /**
     * Writes one line per matching type token of each address property. An address whose types
     * include both home (5) and business (4) is written twice, once under each label, in the order
     * its types are listed.
     */
    private void writeAddresses(t output, VCardPropertyList properties) {
        // The other-address label is resolved once before the loop; the home and business labels
        // are resolved each time their case is hit.
        String template = this.fieldNames.get_Item(MhtTemplateName.Contact.OTHER_ADDRESS);
        String VCARD_ADR = ((template != null)
                ? template
                : r.a(this.fallbackFormat, new Object[]{MhtTemplateName.Contact.OTHER_ADDRESS}));

        VCardProperty[] adrArr = properties.getAllByName(StringDecoder.decode(new byte[]{}));

        if (adrArr != null) {
            for (VCardProperty adr : adrArr) {
                for (String type : VCardTypes.getTypes(adr)) {
                    // Codes 4 and 5 mean business and home here, the same as in writePersonalInfo
                    // and writePhones, so all three switches must be kept in step. Code 6 selects
                    // the other-address label.
                    switch (fieldIndex.a(r.h(type))) {
                        case 6:
                            output.d(VCARD_ADR,
                                    r.d(adr.getDecodedValue(), new char[]{}));

                            break;
                        case 5:
                            template = this.fieldNames.get_Item(MhtTemplateName.Contact.HOME_ADDRESS);
                            String VCARD_HOME_ADR = ((template != null)
                                    ? template
                                    : r.a(this.fallbackFormat,
                                    new Object[]{MhtTemplateName.Contact.HOME_ADDRESS}));

                            output.d(VCARD_HOME_ADR,
                                    r.d(adr.getDecodedValue(), new char[]{}));

                            break;
                        case 4:
                            template = this.fieldNames.get_Item(MhtTemplateName.Contact.BUSINESS_ADDRESS);
                            String VCARD_BUSINESS_ADR = ((template != null)
                                    ? template
                                    : r.a(this.fallbackFormat,
                                    new Object[]{MhtTemplateName.Contact.BUSINESS_ADDRESS}));

                            output.d(VCARD_BUSINESS_ADR,
                                    r.d(adr.getDecodedValue(), new char[]{}));

                            break;
                    }
                }
            }
        }
    }

    /**
     * Writes each telephone property either once under the business-fax label, or once for each of
     * its matching types under the mobile (7), home (5) or business (4) label. Types matching none
     * of these codes add nothing.
     */
    private void writePhones(t output, VCardPropertyList properties) {
        String template = this.fieldNames.get_Item(MhtTemplateName.Contact.BUSINESS_FAX);
        String VCARD_BUSINESS_FAX
                = ((template != null)
                ? template
                : r.a(this.fallbackFormat, new Object[]{MhtTemplateName.Contact.BUSINESS_FAX}));

        VCardProperty[] telArr = properties.getAllByName(StringDecoder.decode(new byte[]{}));

        if (telArr != null) {
            for (VCardProperty tel : telArr) {
                i<String> phoneTypes = VCardTypes.getTypes(tel);
                // A phone whose types include this entry is written only as a business fax; the
                // continue keeps it from also being written under mobile, home or business.
                if ((phoneTypes.containsItem(StringDecoder.decode(new byte[]{})))) {
                    output.d(VCARD_BUSINESS_FAX, tel.getDecodedValue());
                    continue;
                }

                for (String phoneType : phoneTypes) {
                    // template is reused to hold the r.h form of the type before being replaced by
                    // a label; the fax label was stored in VCARD_BUSINESS_FAX before the loop, so
                    // this reuse does not affect it.
                    template = r.h(phoneType);
                    switch (fieldIndex.a(template)) {
                        case 7:
                            template = this.fieldNames.get_Item(MhtTemplateName.Contact.MOBILE);
                            String VCARD_MOBILE = ((template != null)
                                    ? template
                                    : r.a(this.fallbackFormat,
                                    new Object[]{MhtTemplateName.Contact.MOBILE}));

                            output.d(VCARD_MOBILE, tel.getDecodedValue());
                            break;
                        case 5:
                            template = this.fieldNames.get_Item(MhtTemplateName.Contact.HOME);
                            String VCARD_HOME = ((template != null)
                                    ? template
                                    : r.a(this.fallbackFormat,
                                    new Object[]{MhtTemplateName.Contact.HOME}));

                            output.d(VCARD_HOME, tel.getDecodedValue());
                            break;
                        case 4:
                            template = this.fieldNames.get_Item(MhtTemplateName.Contact.BUSINESS);
                            String VCARD_BUSINESS = ((template != null)
                                    ? template
                                    : r.a(this.fallbackFormat,
                                    new Object[]{MhtTemplateName.Contact.BUSINESS}));

                            output.d(VCARD_BUSINESS, tel.getDecodedValue());
                            break;
                    }
                }
            }
        }
    }

    /**
     * Shared by all instances. The switches in this class act on fieldIndex.a results 0 to 7: 0 to
     * 3 for user fields, 4 and 5 for business and home, 6 for the other address, and 7 for mobile.
     */
    private final static e fieldIndex = new e(
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));

}
