/*
 * Extends message conversion so that, after the base class converts the body, header lines built
 * from the MAPI message's properties are added to the HTML body. This happens only when bit 1 of
 * the MHT format options is set. convertBody drives the work. buildTemplateText walks the items
 * list, keeps only fields that have a format template in the save options, and asks formatValue to
 * turn each field into a string. The text is then either wrapped with the CSS styles into a new
 * HTML body, or injected into the existing HTML. With no save options set, convertBody does only
 * the base conversion.
 */
package com.aspose.email;

import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.lang.Hashing;
import com.aspose.email.internal.lang.IntHolder;
import com.aspose.email.internal.b.LongParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.specialized.StringDictionary;

/**
 * Adds formatted header templates to the HTML body when saving as MHT.
 */
abstract class MhtMessageConverterBase extends MessageConverter
{
    protected StringDictionary replacements;

    /**
     * Fields to render, in output order; buildTemplateText iterates it directly, so it must be
     * filled before convertBody runs with the header option on.
     */
    protected List<TemplateField> items;
    private MhtSaveOptions saveOptions;

    /**
     * Gets the MHT save options.
     */
    public final MhtSaveOptions getSaveOptions()
    {
        return saveOptions;
    }

    public final void setSaveOptions(MhtSaveOptions value)
    {
        saveOptions = value;
    }

    /**
     * Concatenates, in items order, each field's value placed into that field's template from the
     * save options; a field with no template or an empty value adds nothing.
     */
    private MessageBuilder buildTemplateText(MapiMessage template)
    {
        MessageBuilder sb = new MessageBuilder(200);

        for (TemplateField item : items)
        {
            if (!getSaveOptions().getFormatTemplates().containsKey(item.getName()))
            {
                continue;
            }

            String value = formatValue(template, item);

            if (!StringHelper.isNullOrEmpty(value))
            {
                sb.append(StringHelper.format(getSaveOptions().getFormatTemplates().get_Item(item.getName()), new Object[]{value}));
            }
        }

        return sb;
    }

    private String formatValue(MapiMessage template, TemplateField formatter)
    {
        String str = null;
        long tag = formatter.getTag();

        // A field with this name is built from the categories list rather than from a property
        // tag. Non-empty categories are joined with commas and the trailing comma is cut: {"A",
        // "", "B"} gives "A,B," and then "A,B". Returns null when there are no categories.
        if (zbmn.a(new byte[]{}).equals(formatter.getName()))
        {
            if (template.getCategories() != null && template.getCategories().length > 0)
            {
                for (String category : template.getCategories())
                {
                    if (!StringHelper.isNullOrEmpty(category))
                    {
                        str = StringHelper.concat(str, StringHelper.concatAll(new String[]{category, ","}));
                    }
                }

                if (!StringHelper.isNullOrEmpty(str))
                {
                    str = StringHelper.removeFrom(str, str.length() - 1);
                }
            }

            return str;
        }

        // Tags below 65535 fit in 16 bits, so they are resolved through the message to a full
        // property tag before lookup.
        if (tag < 65535)
        {
            tag = template.resolvePropertyTag((int)tag);
        }

        switch (formatter.getValueType())
        {
            // Type 0 is the property read as a string.
            case 0:
                str = template.tryGetPropertyString(tag);
                break;

            // Type 1 is a date shown in long date form; a missing date leaves null.
            case 1:
                DateTime value = template.getPropertyDateTime(tag);
                if (value != null)
                {
                    str = value.toLongDateString();
                }
                break;

            // Type 2 is a double shown as a percentage: 0.25 times 100 gives 25, then % is
            // appended. An absent or empty property gives null.
            case 2:
                MapiProperty prop = template.getProperties().get_Item(tag);
                if (prop != null)
                {
                    if (prop.getData() != null && prop.getData().length > 0)
                    {
                        double num = prop.getDouble();
                        str = StringHelper.concatAll(new String[]{Hashing.format(num * 100), "%"});
                    }
                }
                break;

            // Type 3 is an integer shown as the enum constant's name when the field has enum info,
            // otherwise as a number.
            case 3:
                Integer enumValue = template.getPropertyInt32(tag);

                if (enumValue != null)
                {
                    str = formatter.getEnumInfo() != null ? com.aspose.email.system.Enum.getName(formatter.getEnumInfo().getEnumClass(), enumValue) : IntHolder.format(enumValue);
                }
                break;

            case 4:
                Long intValue = template.getPropertyLong(tag);
                str = intValue != null ? LongParser.format(intValue.longValue()) : null;
                break;

            // Type 5 is a count of minutes, divided down while it stays exact. 2400 gives
            // remainder 0 and 40; 40 > 8 with no remainder gives 5; 5 is not > 5, so the result is
            // 5. 90 gives remainder 30 and 1, and stops there.
            case 5:
                Long time = template.getPropertyLong(tag);
                if (time != null)
                {
                    long minutes = time;
                    String timeExtention = "";

                    if (minutes > 60)
                    {
                        timeExtention = "";
                        long s = minutes % 60;
                        minutes = minutes / 60;

                        if (minutes > 8 && s == 0)
                        {
                            s = minutes % 8;
                            minutes = minutes / 8;
                            if (minutes > 5 && (s == 0) && (minutes % 5) == 0)
                            {
                                minutes = minutes / 5;
                            }
                        }
                    }

                    // The suffix is empty on every path, so only the final count varies in the
                    // formatted text.
                    str = StringHelper.format(zbmn.a(new byte[]{}), new Object[]{Long.valueOf(minutes), timeExtention});
                }
                break;
        }

        return str;
    }

    @Override
    protected void convertBody(MailMessage mailMessage, MapiMessage msg)
    {
        super.convertBody(mailMessage, msg);
        // Bit 1 of the MHT format options turns header rendering on.
        if (getSaveOptions() != null && (getSaveOptions().getMhtFormatOptions() & 1) == 1)
        {
            MessageBuilder text = buildTemplateText(msg);
            String htmlBody = mailMessage.getHtmlBody();
            // Tests the raw field, not the getter, to decide whether an HTML body exists. When it
            // does not, the plain body is appended after the headers, encoded with the body
            // encoding or else the default, and the whole is wrapped with the CSS styles.
            if (StringHelper.isNullOrEmpty(mailMessage.htmlBody))
            {
                String body = mailMessage.getBody();
                if (body != null)
                {
                    TextEncoding encoding = mailMessage.getBodyEncodingInternal();
                    if (encoding == null)
                    {
                        encoding = mailMessage.getDefaultEncoding();
                    }

                    text.append(CodecHelper.encodeString(body, encoding));
                }

                mailMessage.setHtmlBody(StringHelper.format(zbmn.a(new byte[]{}), new Object[]{getSaveOptions().getCssStyles(), text}));
            }
            else
            {
                // Finds a marker using the shared comparison. When found past position 0, the text
                // before it goes into hd and the injector loads only the rest.
                int startIndex = StringHelper.indexOf(htmlBody, zbmn.a(new byte[]{}), CodecHelper2.getComparison());

                String hd = null;

                // An index of 0 means nothing precedes the marker; a negative index means it was
                // not found. Both leave the body whole.
                if (startIndex > 0)
                {
                    hd = StringHelper.substring(htmlBody, 0, startIndex);
                    htmlBody = StringHelper.remove(htmlBody, 0, startIndex);
                }

                HtmlTagInjector sbBuilder = new HtmlTagInjector();
                sbBuilder.load(htmlBody);

                // The leading text is passed through the injector and the result reloaded, before
                // the header text is inserted and the body is rebuilt with the CSS styles.
                if (!StringHelper.isNullOrEmpty(hd))
                {
                    String strBuilder = sbBuilder.insertValue(hd);
                    sbBuilder.load(strBuilder);
                }

                mailMessage.setHtmlBody(MhtHeadersFormatter.insertIntoBody(sbBuilder.insertValue(StringHelper.format(zbmn.a(new byte[]{}), new Object[]{text})), getSaveOptions().getCssStyles()));
            }
        }
    }
}
