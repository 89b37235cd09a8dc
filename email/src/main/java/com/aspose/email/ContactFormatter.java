/*
 * Renders a vCard property list as labelled text entries. format reads the options bit mask and
 * calls up to eight section writers in a fixed order: names, personal, work, addresses, faxes,
 * emails, dates, then user fields. Each writer appends to one shared ItemTarget, and format then
 * appends one unescaped property at the end whatever the mask says. Every writer resolves its
 * label the same way: a caller-supplied entry in labels keyed by a template name, or else
 * formatPattern formatted with that name. The label then serves as the format string for the
 * value, and the static keywordMap turns parameter text into small ids that pick user-field slots
 * and business, home, other or mobile labels.
 */
package com.aspose.email;

import com.aspose.email.internal.text.ItemTarget;
import com.aspose.email.internal.runtime.Locales;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.KeywordLookup;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.specialized.StringDictionary;
import com.aspose.email.ms.System.StringComparison;

/**
 * This class is used to format VCard object as string.
 */
class ContactFormatter
{
    /// <summary>
    /// Labels set by the caller, keyed by template name.
    /// </summary>
    private final StringDictionary labels;

    /// <summary>
    /// Pattern used to build a label when none is set for a template name.
    /// </summary>
    private final String formatPattern;

    /// <summary>
    /// Controls which sections of the vCard should be included into generated text.
    /// </summary>
    private final int options;

    /// <summary>
    /// Maps vcard keywords and types to id values
    /// </summary>
    private final static KeywordLookup keywordMap=new KeywordLookup(
		//0
        StringExtensions.Get(new byte[]{}),
		//1
        StringExtensions.Get(new byte[]{}),
		//2
        StringExtensions.Get(new byte[]{}),
		//3
        StringExtensions.Get(new byte[]{}),
		//4
        StringExtensions.Get(new byte[]{}),
		//5
        StringExtensions.Get(new byte[]{}),
		//6
        StringExtensions.Get(new byte[]{}),
		//7
        StringExtensions.Get(new byte[]{})
	);

    /**
     * Default setup: an empty label dictionary, so every label comes from formatPattern, and
     * options 0x100, which makes format include every section.
     */
    ContactFormatter()
    {
        labels = new StringDictionary();
        formatPattern = StringExtensions.Get(new byte[]{});
        options = 0x100;
    }

    /**
     * Keeps the given dictionary object itself rather than a copy, so entries the caller adds
     * later still affect the labels chosen by later format calls.
     */
    ContactFormatter(StringDictionary _labels, String _formatPattern, int _options)
    {
        labels = _labels;
        formatPattern = _formatPattern;
        options = _options;
    }

    /// <summary>
    /// Formats the VCard specified
    /// </summary>
    public final String format(VCardPropertyList vCard)
    {
        //Check arguments
        Checks.checkNotNull(vCard, StringExtensions.Get(new byte[]{}));

        // Bit 0x100 overrides the rest: when it is set, every section is written whatever the
        // lower bits say. Otherwise each of bits 0x01 through 0x80 enables one section. For
        // example, options 0x21 writes only names (0x01) and emails (0x20), and options 0 writes
        // no section, leaving only the trailing property text if that property is present.
        boolean includeAll = (options & 0x100) == 0x100;
        boolean includeNames = (options & 0x01) == 0x01;
        boolean includePersonal = (options & 0x02) == 0x02;
        boolean includeWork = (options & 0x04) == 0x04;
        boolean includeAddresses = (options & 0x08) == 0x08;
        boolean includeFaxes = (options & 0x10) == 0x10;
        boolean includeEmails = (options & 0x20) == 0x20;
        boolean includeDates = (options & 0x40) == 0x40;
        boolean includeUserFields = (options & 0x80) == 0x80;

        // All writers append to this one target, so the order of the calls below is the order of
        // the sections in the output text.
        ItemTarget output = new ItemTarget(1024);

        if (includeAll || includeNames)
            writeNames(output, vCard);

        if (includeAll || includePersonal)
            writePersonalDetails(output, vCard);

        if (includeAll || includeWork)
            writeWorkDetails(output, vCard);

        if (includeAll || includeAddresses)
            writeAddresses(output, vCard);

        if (includeAll || includeFaxes)
            writeFaxes(output, vCard);

        if (includeAll || includeEmails)
            writeEmails(output, vCard);

        if (includeAll || includeDates)
            writeDates(output, vCard);

        if (includeAll || includeUserFields)
            writeUserFields(output, vCard);

        // Unescape the property value before appending it.
        if (vCard.contains(StringExtensions.Get(new byte[]{})))
        {
            // The replacements apply from the innermost call outward. The first deletes its match,
            // the second turns its match into the line separator from Locales.getNewLine, and the
            // last four turn their matches into '.', ',', ':' and ';'. Reordering them can change
            // the result wherever one searched sequence contains another.
            String unescapedValue = StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(vCard.getByName(StringExtensions.Get(new byte[]{})).getDecodedValue(),
                StringExtensions.Get(new byte[]{}), StringHelper.EMPTY),
                StringExtensions.Get(new byte[]{}), Locales.getNewLine()), StringExtensions.Get(new byte[]{}), "."),
                StringExtensions.Get(new byte[]{}), ","), StringExtensions.Get(new byte[]{}), ":"), StringExtensions.Get(new byte[]{}),
                ";");

            // This fixed text goes before the value, and the whole block runs regardless of the
            // options, so even options 0 can produce output.
            output.append(StringExtensions.Get(new byte[]{}));
            output.append(unescapedValue);
        }

        return output.toString();
    }

    /**
     * Each matching property is written under a user-field label chosen by its first parameter
     * only; any later parameters are ignored.
     */
    private void writeUserFields(ItemTarget output, VCardPropertyList vCard)
    {
        VCardProperty[] userFields = vCard.getAllByName(StringExtensions.Get(new byte[]{}));
        for (VCardProperty f : userFields)
        {
            String key = null;
            // Properties with a null or empty parameter array are skipped, since there is nothing
            // to look up.
            if ((f.getParameters() == null) || (f.getParameters().length <= 0))
                continue;

            // Ids 0 to 3 select user fields 1 to 4. Any other id matches no case and leaves key
            // null, so the property is skipped below.
            switch (keywordMap.lookup(f.getParameters()[0]))
            {
                case 0:
                    key = labels.get_Item(MhtTemplateName.Contact.USER_FIELD_1);
                    if (key == null)
                        key = StringHelper.format(formatPattern, new Object[]{MhtTemplateName.Contact.USER_FIELD_1});
                    break;

                case 1:
                    key = labels.get_Item(MhtTemplateName.Contact.USER_FIELD_2);
                    if (key == null)
                        key = StringHelper.format(formatPattern, new Object[]{MhtTemplateName.Contact.USER_FIELD_2});
                    break;

                case 2:
                    key = labels.get_Item(MhtTemplateName.Contact.USER_FIELD_3);
                    if (key == null)
                        key = StringHelper.format(formatPattern, new Object[]{MhtTemplateName.Contact.USER_FIELD_3});
                    break;

                case 3:
                    key = labels.get_Item(MhtTemplateName.Contact.USER_FIELD_4);
                    if (key == null)
                        key = StringHelper.format(formatPattern, new Object[]{MhtTemplateName.Contact.USER_FIELD_4});
                    break;
            }

            // The fallback pattern replaces only a null label, so a label the caller set to empty
            // text is kept and suppresses the field.
            if (!(StringHelper.isNullOrEmpty(key)))
            {
                // The label acts as the format string, with the decoded value as its only
                // argument.
                output.appendFormat(key, new Object[]{f.getDecodedValue()});
            }
        }
    }

    private void writeDates(ItemTarget output, VCardPropertyList vCard)
    {
        // The birthday label is resolved before it is known whether a birthday exists; it is used
        // only when one parses.
        DateTime birthDate = new DateTime();
        String key = labels.get_Item(MhtTemplateName.Contact.BIRTHDAY);
        if (key == null)
            key = StringHelper.format(formatPattern, new Object[]{MhtTemplateName.Contact.BIRTHDAY});
        {
            // The one-element array stands in for an out parameter: tryGetDateTime writes the
            // parsed value into slot 0, and CloneTo copies it back into birthDate. Because of
            // short-circuit evaluation, getByName runs only when contains succeeds.
            DateTime[] birthDateRef = { birthDate };
            boolean hasBirthDate = vCard.contains(StringExtensions.Get(new byte[]{})) && vCard.getByName(StringExtensions.Get(new byte[]{})).tryGetDateTime(birthDateRef);
            birthDateRef[0].CloneTo(birthDate);
            // The date is shown through toLongDateString; a property that does not parse writes
            // nothing.
            if (hasBirthDate)
                output.appendFormat(key, new Object[]{birthDate.toLongDateString()});
        }

        // Parse anniversary.
        String anniversaryString = StringHelper.EMPTY;
        // The first of these four properties that is found supplies the anniversary text, and the
        // later ones are not consulted.
        if (vCard.contains(StringExtensions.Get(new byte[]{})))
            anniversaryString = vCard.getByName(StringExtensions.Get(new byte[]{})).getDecodedValue();
        else if (vCard.contains(StringExtensions.Get(new byte[]{})))
            anniversaryString = vCard.getByName(StringExtensions.Get(new byte[]{})).getDecodedValue();
        else if (vCard.contains(StringExtensions.Get(new byte[]{})))
            anniversaryString = vCard.getByName(StringExtensions.Get(new byte[]{})).getDecodedValue();
        else if (vCard.contains(StringExtensions.Get(new byte[]{})))
            anniversaryString = vCard.getByName(StringExtensions.Get(new byte[]{})).getDecodedValue();


        DateTime anniversary = new DateTime();
        {
            // This uses the same array-as-out-parameter pattern as the birthday. CloneTo copies
            // slot 0 back into anniversary whether or not parsing succeeded.
            DateTime[] anniversaryRef = { anniversary };
            boolean hasAnniversary = !StringHelper.isNullOrEmpty(anniversaryString)
                && !(DateTime.tryParse(anniversaryString, anniversaryRef))
                && DateTime.tryParseExact(anniversaryString, StringExtensions.Get(new byte[]{}), null, 0, anniversaryRef);
            anniversaryRef[0].CloneTo(anniversary);
            if (hasAnniversary)
            {
                // The anniversary label is looked up only once a date is known to be written.
                key = labels.get_Item(MhtTemplateName.Contact.ANNIVERSARY);
                if (key == null)
                    key = StringHelper.format(formatPattern, new Object[]{MhtTemplateName.Contact.ANNIVERSARY});
                output.appendFormat(key, new Object[]{anniversary.toLongDateString()});
            }
        }
    }

    /**
     * Only the first three properties are written, under EMAIL, EMAIL_2 and EMAIL_3 in that order;
     * any further ones are ignored. For example, five properties yield three entries.
     */
    private void writeEmails(ItemTarget output, VCardPropertyList vCard)
    {
        VCardProperty[] emailProperties = vCard.getAllByName(StringExtensions.Get(new byte[]{}));
        // An empty array writes nothing, and the nested length checks keep each index in range.
        if (emailProperties.length > 0)
        {
            String key = labels.get_Item(MhtTemplateName.Contact.EMAIL);
            if (key == null)
                key = StringHelper.format(formatPattern, new Object[]{MhtTemplateName.Contact.EMAIL});
            output.appendFormat(key, new Object[]{emailProperties[0].getDecodedValue()});

            if (emailProperties.length > 1)
            {
                key = labels.get_Item(MhtTemplateName.Contact.EMAIL_2);
                if (key == null)
                    key = StringHelper.format(formatPattern, new Object[]{MhtTemplateName.Contact.EMAIL_2});
                output.appendFormat(key, new Object[]{emailProperties[1].getDecodedValue()});

                if (emailProperties.length > 2)
                {
                    key = labels.get_Item(MhtTemplateName.Contact.EMAIL_3);
                    if (key == null)
                        key = StringHelper.format(formatPattern, new Object[]{MhtTemplateName.Contact.EMAIL_3});
                    output.appendFormat(key, new Object[]{emailProperties[2].getDecodedValue()});
                }
            }
        }
    }

    /**
     * The full-name label is resolved up front, and the same variable is reused for the component
     * labels below.
     */
    private void writeNames(ItemTarget output, VCardPropertyList vCard)
    {
        String label = labels.get_Item(MhtTemplateName.Contact.FULL_NAME);
        if (label == null)
            label = StringHelper.format(formatPattern, new Object[]{MhtTemplateName.Contact.FULL_NAME});

        // The whole decoded value goes out under the full-name label.
        if (vCard.contains(""))
            output.appendFormat(label, new Object[]{vCard.getByName("").getDecodedValue()});

        if (vCard.contains(""))
        {
            // Components map by position: index 0 goes to LAST_NAME, 1 to FIRST_NAME and 2 to
            // MIDDLE_NAME. A value split into four components writes three entries and drops the
            // fourth, while a value split into one component writes only the last name.
            String[] nameComponents = VCardProperty.splitValues(vCard.getByName("").getDecodedValue());
            if (nameComponents.length > 0)
            {
                label = labels.get_Item(MhtTemplateName.Contact.LAST_NAME);
                if (label == null)
                    label = StringHelper.format(formatPattern, new Object[]{MhtTemplateName.Contact.LAST_NAME});
                output.appendFormat(label, new Object[]{nameComponents[0]});
                if (nameComponents.length > 1)
                {
                    label = labels.get_Item(MhtTemplateName.Contact.FIRST_NAME);
                    if (label == null)
                        label = StringHelper.format(formatPattern, new Object[]{MhtTemplateName.Contact.FIRST_NAME});
                    output.appendFormat(label, new Object[]{nameComponents[1]});
                    if (nameComponents.length > 2)
                    {
                        label = labels.get_Item(MhtTemplateName.Contact.MIDDLE_NAME);
                        if (label == null)
                            label = StringHelper.format(formatPattern, new Object[]{MhtTemplateName.Contact.MIDDLE_NAME});
                        output.appendFormat(label, new Object[]{nameComponents[2]});
                    }
                }
            }
        }
    }

    /**
     * Writes up to four kinds of entry: spouse or partner, hobbies, gender, and personal or
     * business home pages.
     */
    private void writePersonalDetails(ItemTarget output, VCardPropertyList vCard)
    {
        String value;
        String key = labels.get_Item(MhtTemplateName.Contact.SPOUSE_PARTNER);
        if (key == null)
            key = StringHelper.format(formatPattern, new Object[]{MhtTemplateName.Contact.SPOUSE_PARTNER});
        value = null;
        // The first of the four properties found supplies the value; a missing or empty value
        // writes nothing.
        if (vCard.contains(StringExtensions.Get(new byte[]{})))
            value = vCard.getByName(StringExtensions.Get(new byte[]{})).getDecodedValue();
        else if (vCard.contains(StringExtensions.Get(new byte[]{})))
            value = vCard.getByName(StringExtensions.Get(new byte[]{})).getDecodedValue();
        else if (vCard.contains(StringExtensions.Get(new byte[]{})))
            value = vCard.getByName(StringExtensions.Get(new byte[]{})).getDecodedValue();
        else if (vCard.contains(StringExtensions.Get(new byte[]{})))
            value = vCard.getByName(StringExtensions.Get(new byte[]{})).getDecodedValue();

        if (!(StringHelper.isNullOrEmpty(value)))
        {
            output.appendFormat(key, new Object[]{value});
        }

        // Resetting value keeps the spouse text from being written again under the hobbies label
        // when no hobbies property exists.
        value = null;
        key = labels.get_Item(MhtTemplateName.Contact.HOBBIES);
        if (key == null)
            key = StringHelper.format(formatPattern, new Object[]{MhtTemplateName.Contact.HOBBIES});
        if (vCard.contains(StringExtensions.Get(new byte[]{})))
            value = vCard.getByName(StringExtensions.Get(new byte[]{})).getDecodedValue();

        if (vCard.contains(StringExtensions.Get(new byte[]{})))
            value = vCard.getByName(StringExtensions.Get(new byte[]{})).getDecodedValue();

        if (!(StringHelper.isNullOrEmpty(value)))
        {
            output.appendFormat(key, new Object[]{value});
        }

        // The gender label is resolved only when the property exists.
        if (vCard.contains(StringExtensions.Get(new byte[]{})))
        {
            key = labels.get_Item(MhtTemplateName.Contact.GENDER);
            if (key == null)
                key = StringHelper.format(formatPattern, new Object[]{MhtTemplateName.Contact.GENDER});
            output.appendFormat(key, new Object[]{vCard.getByName(StringExtensions.Get(new byte[]{})).getDecodedValue()});
        }

        // The type parameters of each URL mark it as a personal or a business home page.
        VCardProperty[] homePageUrlsProperty = vCard.getAllByName(StringExtensions.Get(new byte[]{}));
        if (homePageUrlsProperty != null)
        {
            boolean foundPersonalHomePage;
            boolean foundBusinessHomePage;
            for (VCardProperty property : homePageUrlsProperty)
            {
                if (property.getParameters() != null)
                {
                    // Both flags reset for each property, so each URL is judged only by its own
                    // parameters. A URL that carries both ids is written twice.
                    foundPersonalHomePage = false;
                    foundBusinessHomePage = false;
                    for (String propertyValue : property.getParameters())
                    {
                        if (!(StringHelper.isNullOrEmpty(propertyValue)))
                        {
                            String[] values;
                            // A parameter that starts with the prefix (compared ignoring case)
                            // contributes the comma-separated list after its first '='; any other
                            // parameter counts as a single value. For example, a prefixed
                            // parameter ending in "=A, B" yields "A" and " B", and the trim at
                            // lookup turns the second into "B".
                            if (StringHelper.startsWith(propertyValue, StringExtensions.Get(new byte[]{}), StringComparison.OrdinalIgnoreCase))
                            {
                                values = StringHelper.split(StringHelper.substring(propertyValue, StringHelper.indexOf(propertyValue, "=") + 1), ',');
                            }
                            else
                            {
                                values = new String[] { propertyValue };
                            }

                            for (String value2 : values)
                            {
                                // Id 4 flags a business page and id 5 a personal one, while other
                                // ids are ignored. A repeated id only sets its flag again, so each
                                // label appears at most once per URL.
                                switch (keywordMap.lookup(StringHelper.trim(value2)))
                                {
                                    case 4:
                                        foundBusinessHomePage = true;
                                        break;

                                    case 5:
                                        foundPersonalHomePage = true;
                                        break;
                                }
                            }
                        }
                    }

                    // For the same URL the personal entry is written before the business entry.
                    if (foundPersonalHomePage)
                    {
                        key = labels.get_Item(MhtTemplateName.Contact.PERSONAL_HOME_PAGE);
                        if (key == null)
                            key = StringHelper.format(formatPattern, new Object[]{MhtTemplateName.Contact.PERSONAL_HOME_PAGE});
                        output.appendFormat(key, new Object[]{property.getDecodedValue()});
                    }

                    if (foundBusinessHomePage)
                    {
                        key = labels.get_Item(MhtTemplateName.Contact.BUSINESS_HOME_PAGE);
                        if (key == null)
                            key = StringHelper.format(formatPattern, new Object[]{MhtTemplateName.Contact.BUSINESS_HOME_PAGE});
                        output.appendFormat(key, new Object[]{property.getDecodedValue()});
                    }
                }
            }
        }
    }

    /**
     * Writes the job title, then company and department, then profession, each only when its
     * source property is present.
     */
    private void writeWorkDetails(ItemTarget output, VCardPropertyList vCard)
    {
        String label = labels.get_Item(MhtTemplateName.Contact.JOB_TITLE);
        if (label == null)
            label = StringHelper.format(formatPattern, new Object[]{MhtTemplateName.Contact.JOB_TITLE});
        if (vCard.contains(StringExtensions.Get(new byte[]{})))
            output.appendFormat(label, new Object[]{vCard.getByName(StringExtensions.Get(new byte[]{})).getDecodedValue()});

        if (vCard.contains(StringExtensions.Get(new byte[]{})))
        {
            // Component 0 is the company and component 1 the department; any further components
            // are dropped.
            String[] organization = VCardProperty.splitValues(vCard.getByName(StringExtensions.Get(new byte[]{})).getDecodedValue());
            if (organization.length > 0)
            {
                label = labels.get_Item(MhtTemplateName.Contact.COMPANY);
                if (label == null)
                    label = StringHelper.format(formatPattern, new Object[]{MhtTemplateName.Contact.COMPANY});
                output.appendFormat(label, new Object[]{organization[0]});
                if (organization.length > 1)
                {
                    label = labels.get_Item(MhtTemplateName.Contact.DEPARTMENT);
                    if (label == null)
                        label = StringHelper.format(formatPattern, new Object[]{MhtTemplateName.Contact.DEPARTMENT});
                    output.appendFormat(label, new Object[]{organization[1]});
                }
            }
        }

        String value = null;
        // The first of the two properties present supplies the profession, and empty text writes
        // nothing.
        if (vCard.contains(StringExtensions.Get(new byte[]{})))
            value = vCard.getByName(StringExtensions.Get(new byte[]{})).getDecodedValue();
        else if (vCard.contains(StringExtensions.Get(new byte[]{})))
            value = vCard.getByName(StringExtensions.Get(new byte[]{})).getDecodedValue();

        if (!(StringHelper.isNullOrEmpty(value)))
        {
            label = labels.get_Item(MhtTemplateName.Contact.PROFESSION);
            if (label == null)
                label = StringHelper.format(formatPattern, new Object[]{MhtTemplateName.Contact.PROFESSION});
            output.appendFormat(label, new Object[]{value});
        }
    }

    private void writeAddresses(ItemTarget output, VCardPropertyList vCard)
    {
        String label = labels.get_Item(MhtTemplateName.Contact.OTHER_ADDRESS);
        if (label == null)
            label = StringHelper.format(formatPattern, new Object[]{MhtTemplateName.Contact.OTHER_ADDRESS});
        // The label is saved here because the variable is overwritten inside the loop with the
        // business and home labels, while id 6 still needs the other-address label.
        String otherLabel = label;

        VCardProperty[] addresses = vCard.getAllByName(StringExtensions.Get(new byte[]{}));
        if (addresses != null)
        {
            // Each address is written once for every matching id in its parameters. An address
            // tagged with both ids 4 and 5 therefore appears twice, under the business and home
            // labels, and addresses with null parameters are skipped.
            for (VCardProperty address : addresses)
            {
                if (address.getParameters() != null)
                {
                    for (String value : address.getParameters())
                    {
                        if (!(StringHelper.isNullOrEmpty(value)))
                        {
                            String[] values;
                            if (StringHelper.startsWith(value, StringExtensions.Get(new byte[]{}), StringComparison.OrdinalIgnoreCase))
                            {
                                values = StringHelper.split(StringHelper.substring(value, StringHelper.indexOf(value, "=") + 1), ',');
                            }
                            else
                            {
                                values = new String[] { value };
                            }

                            for (String value2 : values)
                            {
                                switch (keywordMap.lookup(StringHelper.trim(value2)))
                                {
                                    case 4:
                                        label = labels.get_Item(MhtTemplateName.Contact.BUSINESS_ADDRESS);
                                        if (label == null)
                                            label = StringHelper.format(formatPattern, new Object[]{MhtTemplateName.Contact.BUSINESS_ADDRESS});
                                        output.appendFormat(label, new Object[]{StringHelper.trimChars(address.getDecodedValue(), new char[]{})});
                                        break;

                                    case 5:
                                        label = labels.get_Item(MhtTemplateName.Contact.HOME_ADDRESS);
                                        if (label == null)
                                            label = StringHelper.format(formatPattern, new Object[]{MhtTemplateName.Contact.HOME_ADDRESS});
                                        output.appendFormat(label, new Object[]{StringHelper.trimChars(address.getDecodedValue(), new char[]{})});
                                        break;

                                    case 6:
                                        // Uses otherLabel, resolved once at the start, instead of
                                        // looking the label up for each match.
                                        output.appendFormat(otherLabel, new Object[]{StringHelper.trimChars(address.getDecodedValue(), new char[]{})});
                                        break;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private void writeFaxes(ItemTarget output, VCardPropertyList vCard)
    {
        String label = labels.get_Item(MhtTemplateName.Contact.BUSINESS_FAX);
        if (label == null)
            label = StringHelper.format(formatPattern, new Object[]{MhtTemplateName.Contact.BUSINESS_FAX});
        // Kept separately because the label variable is reused for the type-specific labels below;
        // general faxes always use this business-fax label.
        String faxLabel = label;

        VCardProperty[] faxes = vCard.getAllByName(StringExtensions.Get(new byte[]{}));
        if (faxes != null)
        {
            for (VCardProperty fax : faxes)
            {
                // The general flag and the collected types start fresh for each fax property.
                boolean isGeneralFax = false;
                List<String> values = new List<String>();

                // Scanning stops at the first general marker, whether it comes inside a prefixed
                // list or as a bare parameter; types gathered before it are then unused. Empty
                // parameters are skipped.
                for (String value : fax.getParameters())
                {
                    if (StringHelper.isNullOrEmpty(value))
                    {
                        continue;
                    }
                    else if (StringHelper.startsWith(value, StringExtensions.Get(new byte[]{}), StringComparison.OrdinalIgnoreCase))
                    {
                        String[] valuesArray = StringHelper.split(StringHelper.substring(value, StringHelper.indexOf(value, "=") + 1), ',');
                        // A matching type marks the number as general; it is then written under the default label.
                        for (String v : valuesArray)
                        {
                            if (StringHelper.equals(v, StringExtensions.Get(new byte[]{}), StringComparison.OrdinalIgnoreCase))
                            {
                                isGeneralFax = true;
                                break;
                            }
                        }

                        if (isGeneralFax)
                            break;

                        // The whole list from a prefixed parameter joins the types untrimmed;
                        // trimming happens at lookup.
                        values.addRange(Array.toGenericList(valuesArray));
                    }
                    else if (StringHelper.equals(value, StringExtensions.Get(new byte[]{}), StringComparison.OrdinalIgnoreCase))
                    {
                        // A matching value without parameters also marks the number as general.
                        isGeneralFax = true;
                        break;
                    }
                    else
                    {
                        // A value without parameters is kept as a type.
                        values.addItem(value);
                    }
                }

                // A general fax is written once under faxLabel, and its type list is skipped
                // entirely.
                if (isGeneralFax)
                {
                    output.appendFormat(faxLabel, new Object[]{fax.getDecodedValue()});
                    continue;
                }

                // Each collected type writes the number again: id 4 under BUSINESS, 5 under HOME
                // and 7 under MOBILE, while other ids write nothing. For example, two types
                // mapping to ids 4 and 7 write the same number under two labels.
                for (String value : values)
                {
                    switch (keywordMap.lookup(StringHelper.trim(value)))
                    {
                        case 4:
                            label = labels.get_Item(MhtTemplateName.Contact.BUSINESS);
                            if (label == null)
                                label = StringHelper.format(formatPattern, new Object[]{MhtTemplateName.Contact.BUSINESS});
                            output.appendFormat(label, new Object[]{fax.getDecodedValue()});
                            break;

                        case 5:
                            label = labels.get_Item(MhtTemplateName.Contact.HOME);
                            if (label == null)
                                label = StringHelper.format(formatPattern, new Object[]{MhtTemplateName.Contact.HOME});
                            output.appendFormat(label, new Object[]{fax.getDecodedValue()});
                            break;

                        case 7:
                            label = labels.get_Item(MhtTemplateName.Contact.MOBILE);
                            if (label == null)
                                label = StringHelper.format(formatPattern, new Object[]{MhtTemplateName.Contact.MOBILE});
                            output.appendFormat(label, new Object[]{fax.getDecodedValue()});
                            break;
                    }
                }
            }
        }
    }
}
