/*
 * Extends message conversion so that, when bit 0 of the MHT format options is set, selected
 * message properties are rendered through per-key templates into the HTML body. populateBody runs
 * the base conversion first, then formatAll walks formatRules in order while formatValue reads and
 * formats each rule's property. The combined text then either wraps the plain-text body or is
 * merged into the existing HTML. formatRules and the save options are state that must be set
 * before populateBody runs with the option bit on.
 */
package com.aspose.email;

import com.aspose.email.internal.b.GenderHelper;
import com.aspose.email.internal.b.LongParser;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.specialized.StringDictionary;

/**
 Converter that adds template-formatted message items to the MHT body.
*/
abstract class MhtMessageWriter extends MapiMessageConverter
{
    private MhtSaveOptions saveOptions;

    public final MhtSaveOptions getSaveOptions()
    {
        return saveOptions;
    }

    public final void setSaveOptions(MhtSaveOptions value)
    {
        saveOptions = value;
    }

    /**
     * Rules are applied in list order, which fixes the order of items in the output; formatAll
     * iterates this list without a null check, so it must be assigned before formatting runs.
     */
    protected List<FormatRule> formatRules;
    protected StringDictionary extraHeaders;

    /**
     * The 200 is only an initial capacity; each kept rule appends its key's template formatted
     * with the value as argument 0.
     */
    private com.aspose.email.internal.text.TextBuilder formatAll(MapiMessage message)
    {
        com.aspose.email.internal.text.TextBuilder formattedString = new com.aspose.email.internal.text.TextBuilder(200);

        // Iterate through a list  and populate the values
        for (FormatRule rule : formatRules)
        {
            // Ignore items that are not in the template
            if (!getSaveOptions().getFormatTemplates().containsKey(rule.getKey()))
            {
                // A rule whose key has no template, or whose value comes back null or empty, adds
                // nothing to the output rather than an empty template.
                continue;
            }

            String value = formatValue(message, rule);

            // Ignore empty values
            if (StringExtensions.isNullOrEmpty(value))
            {
                continue;
            }

            formattedString.append(StringExtensions.format(getSaveOptions().getFormatTemplates().get_Item(rule.getKey()), new Object[]{value}));
        }

        return formattedString;
    }

    private String formatValue(MapiMessage message, FormatRule rule)
    {
        String value = null;

        long propertyId = rule.getPropertyTag();

        // This key ignores the rule's property tag and reads the message's category list instead.
        if (zbfb.a(new byte[]{}).equals(rule.getKey())) //categories
        {
            if ((message.getCategories() != null) && (message.getCategories().length > 0))
            {
                String[] categories = message.getCategories();
                for (String category : categories)
                {
                    if (!StringExtensions.isNullOrEmpty(category))
                    {
                        // Each non-empty category is appended with a trailing comma, and the last
                        // character is then removed, so categories A, an empty one and B give A,B;
                        // with no non-empty category the value stays null.
                        value = StringExtensions.concat(value, StringExtensions.concatAll(new String[]{category, ","}));
                    }
                }

                if (!StringExtensions.isNullOrEmpty(value))
                {
                    value = StringExtensions.remove(value, value.length() - 1);
                }
            }

            return value;
        }

        // Values below 0xFFFF are treated as ids that the message resolves to a full tag; 0xFFFF
        // and above are used as tags directly.
        if (propertyId < 0xFFFF)
        {
            propertyId = message.resolveNamedPropertyTag((int)propertyId);
        }

        // Value type codes: 0 string, 1 date as a long date string, 2 double as a percentage, 3
        // int by enum name or GenderHelper, 4 long, 5 scaled number; any other code leaves the
        // value null.
        switch (rule.getValueType())
        {
            case 0:
                value = message.tryGetPropertyString(propertyId);
                break;
            case 1:
                DateTime date = message.getDateTime(propertyId);
                value = (date != null) ? date.toLongDateString() : null;
                break;
            case 2:
                MapiProperty property = message.getProperties().get_Item(propertyId);
                double currentValue;
                // Only a present property with non-empty data is read; for example, 0.25 is scaled
                // to 25 before the percent sign is added, and otherwise the value stays null so
                // the rule is skipped.
                if (property != null && property.getData() != null && property.getData().length > 0)
                {
                    currentValue = property.getDouble();
                    value = StringExtensions.concatAll(new String[]{com.aspose.email.internal.b.DoubleExtensions.toStringValue(currentValue * 100.0), "%"});
                }
                break;
            case 3:
                Integer long_value = message.getPropertyInt32(propertyId);

                if (long_value != null)
                {
                    value = rule.getEnumType() != null ? com.aspose.email.system.Enum.getName(rule.getEnumType(), long_value.intValue()) : GenderHelper.toStringValue(long_value.intValue());
                }

                break;
            case 4:
                Long value_long = message.getPropertyLong(propertyId);
                value = (value_long != null) ? LongParser.toStringValue(value_long.longValue()) : null;
                break;
            case 5:
                value_long = message.getPropertyLong(propertyId);

                if (value_long != null)
                {
                    long msValue = value_long;

                    String postFix = "";

                    // Scaling is stepwise and uses strict comparisons: above 60, divide by 60;
                    // then, if above 8 with no remainder, divide by 8; then, if above 5 and
                    // divisible by 5, divide by 5. For example, 14400 becomes 240, then 30, then
                    // 6, while exactly 60 stays 60.
                    if (msValue > 60)
                    {
                        long minutes = msValue % 60;
                        msValue = msValue / 60;
                        postFix = "";

                        if (msValue > 8 && minutes == 0)
                        {
                            long hours = msValue % 8;
                            msValue = msValue / 8;
                            postFix = "";

                            if (msValue > 5 && hours == 0 && msValue % 5 == 0)
                            {
                                msValue = msValue / 5;
                                postFix = "";
                            }
                        }
                    }

                    // The final number and the postfix set at the last scaling step are passed to
                    // the template as arguments 0 and 1.
                    value = StringExtensions.format(zbfb.a(new byte[]{}),
                            new Object[]{Long.valueOf(msValue), postFix});
                }
                break;
            default:
                break;
        }

        return value;
    }

    @Override
    protected void populateBody(MailMessage mailMessage, MapiMessage mapiMessage)
    {
        // The base conversion runs first so that the plain and HTML bodies exist before the
        // formatted items are merged in.
        super.populateBody(mailMessage, mapiMessage);

        // to check flags
        if ((getSaveOptions() != null) && (getSaveOptions().getMhtFormatOptions() & 1) == 1)
        {
            // Reached only when save options exist and bit 0 of their MHT format options is set;
            // otherwise the base body is left untouched.
            com.aspose.email.internal.text.TextBuilder formatList = formatAll(mapiMessage);

            String htmlBody = mailMessage.getHtmlBody();

            // With no HTML body, the plain body is decoded with its charset, or with getValue's
            // encoding when that is null, and appended after the items. The result is then placed,
            // with the CSS styles, into a fixed template as the new HTML body.
            if (StringExtensions.isNullOrEmpty(mailMessage.htmlBody))
            {
                String body = mailMessage.getBody();

                if (body != null)
                {
                    com.aspose.email.internal.text.Encodings textEncoding = mailMessage.getBodyCharset();
                    if (textEncoding == null)
                    {
                        textEncoding = mailMessage.getValue();
                    }

                    formatList.append(RtfConverter.decodeWith(body, textEncoding));
                }

                mailMessage.setHtmlBody(StringExtensions.format(zbfb.a(new byte[]{}), new Object[]{getSaveOptions().getCssStyles(), formatList}));
            }
            else // Preprocess the HTML
            {
                // Only a marker match after position 0 splits off leading text; a match at 0 or no
                // match leaves the whole body in place.
                int startPosition = StringExtensions.indexOf(htmlBody, zbfb.a(new byte[]{}), EncodingUtils.getDefaultCodePageType());

                String startSequence = null;

                if (startPosition > 0)
                {
                    // Split off the leading part
                    startSequence = StringExtensions.substringRange(htmlBody, 0, startPosition);
                    htmlBody = StringExtensions.removeRange(htmlBody, 0, startPosition);
                }

                HtmlSnippetInserter quoteBuilder = new HtmlSnippetInserter();
                quoteBuilder.setText(htmlBody);

                if (!StringExtensions.isNullOrEmpty(startSequence))
                {
                    quoteBuilder.setText(quoteBuilder.encodeText(startSequence));
                }

                // Merge parts to create the final HTML
                mailMessage.setHtmlBody(HeadersFormatter.formatTemplates(quoteBuilder.encodeText(StringExtensions.format(zbfb.a(new byte[]{}), new Object[]{formatList})), getSaveOptions().getCssStyles()));
            }
        }
    }
}
