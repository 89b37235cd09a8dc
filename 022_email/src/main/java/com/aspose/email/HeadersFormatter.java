/*
 * Rewrites a MailMessage's HTML body so that it begins with a rendered header block, or replaces
 * it with an item summary or a contact card when the message carries a matching alternate view.
 * The constructor turns the options' ordered header list into a list of HeaderWriter delegates.
 * formatMessage unpacks an int bit mask into MapiFlags and picks one of three branches; for
 * ordinary messages it calls buildHeaderBlock, which runs the writers in list order into one
 * TextBuilder. Text comes from templates looked up in formatTemplates by name, falling back to
 * defaultHeaderFormat formatted with that name, and values are HTML-encoded before they are
 * substituted. Attachments are cleared at the end unless the options asked to keep them.
 */
package com.aspose.email;

import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.core.Int32Parser;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.lang.TimeZoneConverter;
import com.aspose.email.internal.collections.ColorIndex;
import com.aspose.email.internal.runtime.TypeCaster;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.DateTimeOffset;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.MulticastDelegate;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.specialized.StringDictionary;
import com.aspose.util.java.JavaHelper;

import java.util.TimeZone;

/**
 * The HTML renderer behind IMessageFormatter. Every field is set in a constructor, and only the
 * MhtSaveOptions constructor sets saveAttachments and preserveOriginalDate, so one instance can
 * format many messages with the same settings.
 */
class HeadersFormatter implements IMessageFormatter
{
    /**
     * Templates keyed by template name or by raw header name. Each one is a format string that
     * receives one value, except the page header, which receives the sender text.
     * getFormatTemplates returns this same dictionary reference, and formatContactCard hands it to
     * VCardWriter2, so all of them read the same entries.
     */
    private final StringDictionary formatTemplates;
    /**
     * Stays false when only HeadersFormattingOptions is given, and then formatMessage empties the
     * message's attachment collection after rendering.
     */
    private boolean saveAttachments;
    private String cssStyles;
    /**
     * Starts as true and is overwritten only by the MhtSaveOptions constructor. When true,
     * writeDates and the item builders show times in the item's own zone or offset instead of the
     * local zone.
     */
    private boolean preserveOriginalDate = true;
    /**
     * Not used by the header writers; formatContactCard passes it straight to VCardWriter2.
     */
    private final int renderedContactFields;
    /**
     * Fallback used by every template lookup: it is formatted with the template key, and the
     * result is then used again as a format string for the value. After the key is substituted it
     * must therefore still contain a placeholder for the value.
     */
    private final String defaultHeaderFormat;
    /**
     * Appended just before the writers' output in buildHeaderBlock. VCardWriter2 also receives it.
     */
    private final String beforeHeadersFormat;
    /**
     * Appended after the last writer's output in buildHeaderBlock. VCardWriter2 also receives it.
     */
    private final String afterHeadersFormat;
    /**
     * Used as is, not formatted with a key, when no PAGE_HEADER template exists. It is then
     * formatted with the sender/from text.
     */
    private final String defaultPageHeaderFormat;
    /**
     * One writer for each entry of the options' rendering header list, in the same order. A name
     * listed twice gets two writers, so it is rendered twice.
     */
    private final List<HeaderWriter> headerWriters;

    /**
     * Delegate type for one header line. An implementation appends its HTML to the shared builder
     * and may consult the flags to choose between display names and full addresses.
     */
    abstract static class HeaderWriter extends MulticastDelegate
    {
        public abstract void write(String headerName, MailMessage message, TextBuilder builder, MapiFlags flags);
    }

    /**
     * Picks up the MhtSaveOptions defaults, including its saveAttachments and preserveOriginalDate
     * values, through the MhtSaveOptions constructor.
     */
    public HeadersFormatter()
    {
        this(new MhtSaveOptions());
    }

    /**
     * Copies the template settings and builds headerWriters. Each name from getRenderingHeaderList
     * is looked up in headerIndexMap. Positions 0 to 8 select a dedicated writer, and any other
     * result sends the name to writeHeader, which renders the message header of that name
     * verbatim.
     */
    HeadersFormatter(HeadersFormattingOptions options)
    {
        this.formatTemplates = options.getFormatTemplates();
        this.cssStyles = options.getCssStyles();
        this.renderedContactFields = options.getRenderedContactFields();
        this.defaultHeaderFormat = options.getDefaultHeaderFormat();
        this.beforeHeadersFormat = options.getBeforeHeadersFormat();
        this.afterHeadersFormat = options.getAfterHeadersFormat();
        this.defaultPageHeaderFormat = options.getDefaultPageHeaderFormat();
        this.headerWriters = new List<>();
        // The loop variable is final because the default case captures it inside the anonymous
        // writer and reads it at render time.
        for (final String name : options.getRenderingHeaderList())
        {
            // The case numbers must match the order of the entries in headerIndexMap. Inserting an
            // entry there shifts every case after it onto a different writer.
            switch (headerIndexMap.indexOf(name))
            {
                case 0:
                    this.headerWriters.add(new HeaderWriter()
                    {
                        @Override
                        public void write(String headerName, MailMessage message, TextBuilder builder, MapiFlags flags)
                        {
                            HeadersFormatter.this.writeFrom(message, builder, flags.copy());
                        }
                    });
                    break;
                case 1:
                    this.headerWriters.add(new HeaderWriter()
                    {
                        @Override
                        public void write(String headerName, MailMessage message, TextBuilder builder, MapiFlags flags)
                        {
                            HeadersFormatter.this.writeDates(message, builder, flags.copy());
                        }
                    });
                    break;
                case 2:
                    this.headerWriters.add(new HeaderWriter()
                    {
                        @Override
                        public void write(String headerName, MailMessage message, TextBuilder builder, MapiFlags flags)
                        {
                            HeadersFormatter.this.writeTo(message, builder, flags.copy());
                        }
                    });
                    break;
                case 3:
                    this.headerWriters.add(new HeaderWriter()
                    {
                        @Override
                        public void write(String headerName, MailMessage message, TextBuilder builder, MapiFlags flags)
                        {
                            HeadersFormatter.this.writeCc(message, builder, flags.copy());
                        }
                    });
                    break;
                case 4:
                    this.headerWriters.add(new HeaderWriter()
                    {
                        @Override
                        public void write(String headerName, MailMessage message, TextBuilder builder, MapiFlags flags)
                        {
                            HeadersFormatter.this.writeBcc(message, builder, flags.copy());
                        }
                    });
                    break;
                case 5:
                    this.headerWriters.add(new HeaderWriter()
                    {
                        @Override
                        public void write(String headerName, MailMessage message, TextBuilder builder, MapiFlags flags)
                        {
                            HeadersFormatter.this.writeSubject(message, builder, flags.copy());
                        }
                    });
                    break;
                case 6:
                    this.headerWriters.add(new HeaderWriter()
                    {
                        @Override
                        public void write(String headerName, MailMessage message, TextBuilder builder, MapiFlags flags)
                        {
                            HeadersFormatter.this.writeAttachments(message, builder, flags.copy());
                        }
                    });
                    break;
                case 7:
                    this.headerWriters.add(new HeaderWriter()
                    {
                        @Override
                        public void write(String headerName, MailMessage message, TextBuilder builder, MapiFlags flags)
                        {
                            HeadersFormatter.this.writeImportance(message, builder, flags.copy());
                        }
                    });
                    break;
                case 8:
                    this.headerWriters.add(new HeaderWriter()
                    {
                        @Override
                        public void write(String headerName, MailMessage message, TextBuilder builder, MapiFlags flags)
                        {
                            HeadersFormatter.this.writeCategories(message, builder, flags.copy());
                        }
                    });
                    break;
                // Any name not at positions 0 to 8 becomes a generic writer. Names that the
                // message does not carry produce no output at render time.
                default:
                    this.headerWriters.add(new HeaderWriter()
                    {
                        @Override
                        public void write(String headerName, MailMessage message, TextBuilder builder, MapiFlags flags)
                        {
                            HeadersFormatter.this.writeHeader(name, message, builder, flags.copy());
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Runs the shared constructor first, which leaves saveAttachments false and
     * preserveOriginalDate true. It then overwrites both from the MhtSaveOptions. The cast
     * requires the options object to also be a HeadersFormattingOptions.
     */
    HeadersFormatter(MhtSaveOptions options)
    {
        this((HeadersFormattingOptions)TypeCaster.cast(options, HeadersFormattingOptions.class));
        this.saveAttachments = options.getSaveAttachments();
        this.preserveOriginalDate = options.getPreserveOriginalDate();
    }

    /**
     * The template getters below share one rule: a custom template stored under the key wins,
     * otherwise defaultHeaderFormat is formatted with the key itself. lookupTemplate applies the
     * same rule to arbitrary keys.
     */
    public final String locationText()
    {
        String text = formatTemplates.get_Item(MhtTemplateName.LOCATION);
        if (text == null)
        {
            text = StringUtil.format(defaultHeaderFormat, new Object[] { MhtTemplateName.LOCATION });
        }

        return text;
    }

    public final String startText()
    {
        String text = formatTemplates.get_Item(MhtTemplateName.START);
        if (text == null)
        {
            text = StringUtil.format(defaultHeaderFormat, new Object[] { MhtTemplateName.START });
        }

        return text;
    }

    public final String endText()
    {
        String text = formatTemplates.get_Item(MhtTemplateName.END);
        if (text == null)
        {
            text = StringUtil.format(defaultHeaderFormat, new Object[] { MhtTemplateName.END });
        }

        return text;
    }

    public final String showTimeAsText()
    {
        String text = formatTemplates.get_Item(MhtTemplateName.SHOW_TIME_AS);
        if (text == null)
        {
            text = StringUtil.format(defaultHeaderFormat, new Object[] { MhtTemplateName.SHOW_TIME_AS });
        }

        return text;
    }

    public final String recurrenceText()
    {
        String text = formatTemplates.get_Item(MhtTemplateName.RECURRENCE);
        if (text == null)
        {
            text = StringUtil.format(defaultHeaderFormat, new Object[] { MhtTemplateName.RECURRENCE });
        }

        return text;
    }

    public final String recurrencePatternText()
    {
        String text = formatTemplates.get_Item(MhtTemplateName.RECURRENCE_PATTERN);
        if (text == null)
        {
            text = StringUtil.format(defaultHeaderFormat, new Object[] { MhtTemplateName.RECURRENCE_PATTERN });
        }

        return text;
    }

    public final String organizerText()
    {
        String text = formatTemplates.get_Item(MhtTemplateName.ORGANIZER);
        if (text == null)
        {
            text = StringUtil.format(defaultHeaderFormat, new Object[] { MhtTemplateName.ORGANIZER });
        }

        return text;
    }

    public final String requiredAttendeesText()
    {
        String text = formatTemplates.get_Item(MhtTemplateName.REQUIRED_ATTENDEES);
        if (text == null)
        {
            text = StringUtil.format(defaultHeaderFormat, new Object[] { MhtTemplateName.REQUIRED_ATTENDEES });
        }

        return text;
    }

    public final String optionalAttendeesText()
    {
        String text = formatTemplates.get_Item(MhtTemplateName.OPTIONAL_ATTENDEES);
        if (text == null)
        {
            text = StringUtil.format(defaultHeaderFormat, new Object[] { MhtTemplateName.OPTIONAL_ATTENDEES });
        }

        return text;
    }

    public final boolean isPreserveOriginalDate()
    {
        return this.preserveOriginalDate;
    }

    /**
     * Unlike the other getters this one has no fallback and returns null when no DATE_TIME
     * template exists. Callers treat null or empty as "use the default date text" and a non-empty
     * value as a date pattern.
     */
    public final String dateTimeText()
    {
        return formatTemplates.get_Item(MhtTemplateName.DATE_TIME);
    }

    /**
     * The fallback here is defaultPageHeaderFormat unchanged. buildHeaderBlock then formats it
     * with the sender text.
     */
    public final String pageHeaderText()
    {
        String text = formatTemplates.get_Item(MhtTemplateName.PAGE_HEADER);
        if (text == null)
        {
            text = this.defaultPageHeaderFormat;
        }

        return text;
    }

    public final String fromText()
    {
        String text = formatTemplates.get_Item(MhtTemplateName.FROM);
        if (text == null)
        {
            text = StringUtil.format(defaultHeaderFormat, new Object[] { MhtTemplateName.FROM });
        }

        return text;
    }

    public final String sentText()
    {
        String text = formatTemplates.get_Item(MhtTemplateName.SENT);
        if (text == null)
        {
            text = StringUtil.format(defaultHeaderFormat, new Object[] { MhtTemplateName.SENT });
        }

        return text;
    }

    /**
     * Uses the same lookup key as ccText, so the To and Cc lines always get the same template.
     */
    public final String toText()
    {
        String text = formatTemplates.get_Item("");
        if (text == null)
        {
            text = StringUtil.format(defaultHeaderFormat, new Object[] { "" });
        }

        return text;
    }

    public final String ccText()
    {
        String text = formatTemplates.get_Item("");
        if (text == null)
        {
            text = StringUtil.format(defaultHeaderFormat, new Object[] { "" });
        }

        return text;
    }

    public final String subjectText()
    {
        String text = formatTemplates.get_Item(MhtTemplateName.SUBJECT);
        if (text == null)
        {
            text = StringUtil.format(defaultHeaderFormat, new Object[] { MhtTemplateName.SUBJECT });
        }

        return text;
    }

    public final String categoriesText()
    {
        String text = formatTemplates.get_Item(MhtTemplateName.CATEGORIES);
        if (text == null)
        {
            text = StringUtil.format(defaultHeaderFormat, new Object[] { MhtTemplateName.CATEGORIES });
        }

        return text;
    }

    public final String attachmentsText()
    {
        String text = formatTemplates.get_Item(MhtTemplateName.ATTACHMENTS);
        if (text == null)
        {
            text = StringUtil.format(defaultHeaderFormat, new Object[] { MhtTemplateName.ATTACHMENTS });
        }

        return text;
    }

    public final String bccText()
    {
        String text = formatTemplates.get_Item(MhtTemplateName.BCC);
        if (text == null)
        {
            text = StringUtil.format(defaultHeaderFormat, new Object[] { MhtTemplateName.BCC });
        }

        return text;
    }

    /**
     * Passed as the first argument of the body-wrapping templates and as the newName inserted by
     * replaceAddressName.
     */
    public final String getCssStyles()
    {
        return this.cssStyles;
    }

    public final String importanceText()
    {
        String text = formatTemplates.get_Item(MhtTemplateName.IMPORTANCE);
        if (text == null)
        {
            text = StringUtil.format(defaultHeaderFormat, new Object[] { MhtTemplateName.IMPORTANCE });
        }

        return text;
    }

    /**
     * Zero clears every bit. Item details are off, addresses are shown as display names, the page
     * header is shown, and none of the render, keep-original, contact or plain-text branches is
     * requested.
     */
    public static int defaultFlags()
    {
        return 0;
    }

    @Override
    public final StringDictionary getFormatTemplates()
    {
        return this.formatTemplates;
    }

    /**
     * Checks for null, then renders with defaultFlags(), so the output is the plain header block
     * unless the message carries a contact view.
     */
    @Override
    public final void format(MailMessage message)
    {
        Guard.requireNonNull(message, StringDecoder.decode(new byte[] {}));
        this.formatMessage(message, HeadersFormatter.defaultFlags());
    }

    /**
     * No null check of its own; formatMessage performs it.
     */
    public final void formatWithFlags(MailMessage message, int flags)
    {
        this.formatMessage(message, flags);
    }

    /**
     * A non-empty display name wins; otherwise the address's toString text is used. A null address
     * yields an empty string, and the result is HTML-encoded.
     */
    static String formatAddress(MailAddress address)
    {
        if (address == null)
        {
            return StringUtil.EMPTY;
        }

        String tempStr = StringUtil.EMPTY;
        if (!StringUtil.isNullOrEmpty(address.getDisplayName()))
        {
            tempStr = StringUtil.concat(tempStr, address.getDisplayName());
        }
        else
        {
            tempStr = StringUtil.concat(tempStr, address.toString());
        }

        return HttpUtility.htmlEncode(tempStr);
    }

    /**
     * With useAngle the address comes from toFormattedString, otherwise from toString. It is
     * HTML-encoded either way, and a null address yields an empty string.
     */
    static String formatAddressWithOption(MailAddress address, boolean useAngle)
    {
        if (address == null)
        {
            return StringUtil.EMPTY;
        }

        return HttpUtility.htmlEncode(StringUtil.concat(StringUtil.EMPTY, useAngle ? address.toFormattedString(StringUtil.EMPTY) : address.toString()));
    }

    /**
     * Each address is appended through the same per-entry format. After the loop the last two
     * characters are cut once, so three addresses still get one trim at the end. Encoding runs on
     * the joined text, so names and separators are encoded together.
     */
    static String formatAddresses(MailAddressCollection addresses)
    {
        if (addresses == null || addresses.size() == 0)
        {
            return StringUtil.EMPTY;
        }

        TextBuilder tempTb = new TextBuilder(50);
        for (MailAddress address : addresses)
        {
            tempTb.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] { address });
        }

        if (tempTb.length() > 0)
        {
            tempTb.remove(tempTb.length() - 2, 2);
        }

        return HttpUtility.htmlEncode(tempTb.toString());
    }

    /**
     * Same joining and trimming as formatAddresses, but each entry is the display name when it is
     * non-empty and the address text otherwise.
     */
    static String formatDisplayNames(MailAddressCollection addresses)
    {
        if (addresses == null || addresses.size() == 0)
        {
            return StringUtil.EMPTY;
        }

        TextBuilder tempTb = new TextBuilder(50);
        for (MailAddress address : addresses)
        {
            tempTb.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] { !StringUtil.isNullOrEmpty(address.getDisplayName()) ? address.getDisplayName() :
                    // Prefer the name to address
                    address.toString() });
        }

        if (tempTb.length() > 0)
        {
            tempTb.remove(tempTb.length() - 2, 2);
        }

        return HttpUtility.htmlEncode(tempTb.toString());
    }

    /**
     * Unpacks flagBits, looks for item or contact views, and then writes exactly one new HTML
     * body. The item branch runs when a parsed item view exists and the render or keep-original
     * bit is set. The contact branch runs when a non-empty contact list exists and the contact bit
     * is set. Otherwise the header block is merged with the existing body.
     */
    final void formatMessage(MailMessage message, int flagBits)
    {
        Guard.requireNonNull(message, StringDecoder.decode(new byte[] {}));

        // unpack flags
        MapiFlags flags = new MapiFlags();

        // Bit masks: 0x1 item details, 0x4 all addresses, 0x20 To, 0x40 sender, 0x80 Cc, 0x100
        // Bcc, 0x10 hides the page header, 0x1000 SMTP form. For example, flagBits 36 (0x24) sets
        // only showAddresses and showToAddresses.
        flags.setRenderItemDetails((flagBits & 1) == 1);

        flags.setShowAddresses((flagBits & 4) == 4);

        flags.setShowToAddresses((flagBits & 0x20) == 32);
        flags.setShowSenderAddress((flagBits & 0x40) == 64);
        flags.setShowCcAddresses((flagBits & 0x80) == 128);
        flags.setShowBccAddresses((flagBits & 0x100) == 256);
        flags.setHidePageHeader((flagBits & 0x10) == 16);
        flags.setUseSmtpAddress((flagBits & 0x1000) == 4096);

        // These four bits only choose the branch and are not stored in MapiFlags: 0x200 render,
        // 0x2000 keep original, 0x800 contact, 0x400 plain text. For example, 0x200 | 0x1 renders
        // an item view with its details.
        boolean render = (flagBits & 0x200) == 512;
        boolean keepOriginal = (flagBits & 0x2000) == 8192;
        boolean hasContact = (flagBits & 0x800) == 2048;
        boolean isPlainText = (flagBits & 0x400) == 1024;

        MailHeaders tempHeaders = null;
        MailContactList tempContact = null;
        // One-element arrays serve as out parameters. extractViews fills slot 0, and the values
        // are read back right after the call.
        MailHeaders[] tempRefheaders = new MailHeaders[] { tempHeaders };
        MailContactList[] tempRefcontact = new MailContactList[] { tempContact };
        extractViews(message, tempRefheaders, tempRefcontact);
        tempHeaders = tempRefheaders[0];
        tempContact = tempRefcontact[0];

        MailHeaders headers = tempHeaders;
        MailContactList contact = tempContact;

        // The item branch takes precedence over the contact branch. When formatItemBody returns
        // empty, for example because no component was found, the HTML body is left as it was.
        if (headers != null && (render || keepOriginal))
        {
            String originalText = this.formatItemBody(headers, message.getHtmlBody(), message.getDefaultEncoding(), flags.copy());
            if (!StringUtil.isNullOrEmpty(originalText))
            {
                message.setHtmlBody(originalText);
            }
        }
        else if (contact != null && contact.size() > 0 && hasContact)
        {
            // The charset is set before the contact card HTML is stored.
            message.setBodyCharset(TextEncoding.getDefault());
            message.setHtmlBody(this.formatContactCard(contact));
        }
        else
        {
            // Ordinary message: the header block is built first, so that writeAttachments still
            // sees the attachments that are cleared at the end of this method.
            TextBuilder headersBuilder = this.buildHeaderBlock(message, flags.copy());
            if (headersBuilder.length() > 0)
            {
                // The separator is added only when some header text exists, so an empty block
                // stays empty.
                headersBuilder.append(StringDecoder.decode(new byte[] {}));
            }

            // No default encoding gives null. An encoding equal to the canonical one is swapped
            // for TextEncoding.getDefault(), and any other encoding is kept as the message's own.
            TextEncoding encoding = message.getDefaultEncoding() == null ? null
                    : (CodePages.isSameEncoding(message.getDefaultEncoding(), TextEncoding.getCanonical()) ? TextEncoding.getDefault()
                    : message.getDefaultEncoding());

            String bodyText = StringUtil.EMPTY;
            // bodyText is filled only for non-plain-text output when an encoding is known. An
            // exception from the call is swallowed and leaves bodyText empty, so formatting
            // continues.
            if (!isPlainText && encoding != null)
            {
                try
                {
                    bodyText = encoding.decode(encoding.getCodePage());
                }
                catch (Exception e)
                {
                }
            }

            // Without an HTML body, the decoded plain body is appended after the headers.
            // Everything is then wrapped by one template that receives the CSS styles, the header
            // text and bodyText.
            if (StringUtil.isNullOrEmpty(message.htmlBody))
            {
                if (message.plainBody != null)
                {
                    headersBuilder.append(encoding != null ? StringCodec.decodeTextWith(message.plainBody, encoding) : StringCodec.decodeText(message.plainBody));
                }

                message.setHtmlBody(StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { this.getCssStyles(), headersBuilder.toString(), bodyText }));
            }
            else
            {
                // With an existing HTML body, the body is normalized and the CSS styles are
                // inserted. The transformer then merges in the wrapped header block, and bodyText
                // is placed at position 0 of the result.
                TextTransformer tempTb = new TextTransformer();
                tempTb.setText(replaceAddressName(normalizeBody(message.getHtmlBody()), this.getCssStyles()));
                message.setHtmlBody(StringUtil.insert(tempTb.transform(StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { headersBuilder.toString() })), 0, bodyText));
            }
        }

        // Runs after every branch, so the attachment list has already been rendered before it is
        // emptied.
        if (!this.saveAttachments)
        {
            message.getAttachments().clear();
        }
    }

    /**
     * Restructures an HTML body around three marker searches. If the first marker lies past
     * position 0, a leading section is split off and either reinserted after the length of another
     * marker or merged with the transformer. A second pass looks for two later markers and, when
     * the tail marker lies past the end of the first one, merges the text that starts seven
     * characters after bodyEnd. A marker at index 0 or not found leaves that step unchanged.
     */
    static String normalizeBody(String htmlBody)
    {
        int headEnd = StringUtil.indexOf(htmlBody, StringDecoder.decode(new byte[] {}), CodePages.defaultCodePage());
        String startSec = null;
        if (headEnd > 0)
        {
            startSec = StringUtil.section(htmlBody, 0, headEnd);
            htmlBody = StringUtil.substring(htmlBody, 0, headEnd);
        }

        // The transformer holds the trimmed body. The same instance is reused for the second merge
        // after its text is reset.
        TextTransformer tempTb = new TextTransformer();
        tempTb.setText(htmlBody);

        if (!StringUtil.isNullOrEmpty(startSec))
        {
            if (StringUtil.startsWith(startSec, StringDecoder.decode(new byte[] {})))
            {
                int htmlLength = StringDecoder.decode(new byte[] {}).length();
                htmlBody = StringUtil.insert(htmlBody, htmlLength, startSec);
            }
            else
            {
                htmlBody = tempTb.transform(startSec);
            }
        }

        int bodyEnd = StringUtil.indexOf(htmlBody, StringDecoder.decode(new byte[] {}),
                CodePages.defaultCodePage());
        int tail = StringUtil.indexOf(htmlBody, StringDecoder.decode(new byte[] {}),
                CodePages.defaultCodePage());
        String endSec = null;
        // All three conditions are needed before slicing: both markers present, and the tail far
        // enough past bodyEnd that the computed length tail - bodyEnd - 7 stays positive.
        if (bodyEnd > 0 && tail > 0 && tail > bodyEnd + StringDecoder.decode(new byte[] {}).length())
        {
            endSec = StringUtil.section(htmlBody, bodyEnd + 7, tail - bodyEnd - 7);
            htmlBody = StringUtil.substring(htmlBody, bodyEnd + 7, tail - bodyEnd - 7);
        }

        if (!StringUtil.isNullOrEmpty(endSec))
        {
            tempTb.setText(htmlBody);

            htmlBody = tempTb.transform(endSec);
        }

        return htmlBody;
    }

    /**
     * Clears both outputs first, so a message with no matching view yields two nulls. Every
     * alternate view is checked against both media types, and when several views match the same
     * type, the last one in the collection wins.
     */
    static void extractViews(MailMessage message, MailHeaders[] refheaders, MailContactList[] refcontact)
    {
        refheaders[0] = null;
        refcontact[0] = null;

        for (AlternateView view : message.getAlternateViews())
        {
            if (StringDecoder.decode(new byte[] {}).equals(view.getContentType().getMediaType()))
            {
                // A stream may already have been read, so it is rewound to the start before
                // parsing. Otherwise the parser would see a truncated item.
                if (view.getStream().getPosition() != 0L)
                {
                    view.getStream().seek(0L, 0);
                }

                refheaders[0] = MailHeaders.parse(view.getStream());
            }

            if (StringDecoder.decode(new byte[] {}).equals(view.getContentType().getMediaType()))
            {
                if (view.getStream().getPosition() != 0L)
                {
                    view.getStream().seek(0L, 0);
                }

                // The vCard loader is always given the default text encoding, not the view's own
                // charset.
                VCardLoadOptions options = new VCardLoadOptions();
                options.setEncodingValue(TextEncoding.getDefault());

                refcontact[0] = VCardFiles.loadVCard(view.getStream(), options);
            }
        }
    }

    /**
     * When the body contains the marker in any letter case, the first such tag is located up to
     * the next '>'. If that tag text contains a single quote, every quote in it becomes a double
     * quote, and every copy of that exact tag text in the body is replaced. For example, a tag
     * with src='a' becomes src="a".
     */
    private static String fixSingleQuotes(String htmlBody)
    {
        if (!StringMatcher.containsIgnoreCase(htmlBody, StringDecoder.decode(new byte[] {})))
        {
            return htmlBody;
        }

        int start = StringUtil.indexOf(htmlBody, StringDecoder.decode(new byte[] {}), (short) 5);
        int len = StringUtil.indexOf(htmlBody, ">", start) - start;

        String iframeTag = StringUtil.section(htmlBody, start, len);
        if (!StringUtil.contains(iframeTag, "'"))
        {
            return htmlBody;
        }

        return StringUtil.replace(htmlBody, iframeTag, StringUtil.replace(iframeTag, "'", "\""));
    }

    /**
     * Order of output: the optional page header, then beforeHeadersFormat, then each writer in
     * headerWriters order, then afterHeadersFormat. The returned builder may be non-empty even
     * when every writer writes nothing, because the wrappers are always appended.
     */
    final TextBuilder buildHeaderBlock(MailMessage message, MapiFlags flags)
    {
        TextBuilder builder = new TextBuilder(1024);
        if (!flags.getHidePageHeader())
        {
            String pageHeader = this.pageHeaderText();
            builder.append(StringUtil.format(pageHeader, new Object[] { this.formatSenderFrom(message, flags.copy()) }));
        }

        builder.append(this.beforeHeadersFormat);
        for (HeaderWriter writer : this.headerWriters)
        {
            writer.write(StringUtil.EMPTY, message, builder, flags.copy());
        }

        builder.append(this.afterHeadersFormat);

        return builder;
    }

    /**
     * Returns an empty string when both sender and from are missing or blank. It returns only the
     * sender when from is null or equal to the sender, comparing display name and address ignoring
     * case. Otherwise one template combines both texts, sender first. Each side uses the full
     * address form when the address flags or the SMTP conditions hold, and the display-name form
     * otherwise.
     */
    private String formatSenderFrom(MailMessage message, MapiFlags flags)
    {
        MailAddress sender = message.getSender();
        MailAddress from = message.getFrom();

        if (sender == null || StringUtil.isNullOrEmpty(sender.toString()))
        {
            if (from == null || StringUtil.isNullOrEmpty(from.toString()))
            {
                return StringUtil.EMPTY;
            }
            else
            {
                return (flags.getShowAddresses() || flags.getShowSenderAddress() ||
                        (from.isSmtpCheckEnabled() && flags.getUseSmtpAddress()) ? formatAddressWithOption(from, flags.getUseSmtpAddress()) :
                        formatAddress(from));
            }
        }
        else
        {
            String senderResult = (flags.getShowAddresses() || flags.getShowSenderAddress() ||
                    (sender.isSmtpCheckEnabled() && flags.getUseSmtpAddress()) ? formatAddressWithOption(sender, flags.getUseSmtpAddress()) :
                    formatAddress(sender));

            if (from == null || (StringUtil.compareIgnoreCase(message.getFrom().getDisplayName(), message.getSender().getDisplayName(), true) == 0 &&
                    StringUtil.compareIgnoreCase(message.getFrom().getAddress(), message.getSender().getAddress(), true) == 0))
            {
                return senderResult;
            }

            String fromResult = (flags.getShowAddresses() || flags.getShowSenderAddress() || from.isSmtpCheckEnabled() || flags.getUseSmtpAddress() ? formatAddressWithOption(from, flags.getUseSmtpAddress()) :
                    formatAddress(from));

            return StringUtil.format(StringDecoder.decode(new byte[] {}),
                    new Object[] { senderResult, fromResult });
        }
    }

    /**
     * Writes the value of the first of two NameTable headers that the message carries,
     * HTML-encoded. If neither header is present nothing is written.
     */
    private void writeImportance(MailMessage message, TextBuilder builder, MapiFlags flags)
    {
        if (message.getHeaders().contains(NameTable.get(11)))
        {
            builder.appendFormat(this.importanceText(), new Object[] { HttpUtility.htmlEncode(message.getHeaders().get_Item(NameTable.get(11))) });
        }
        else if (message.getHeaders().contains(NameTable.get(49)))
        {
            builder.appendFormat(this.importanceText(), new Object[] { HttpUtility.htmlEncode(message.getHeaders().get_Item(NameTable.get(49))) });
        }
    }

    /**
     * getNames returns one string that is encoded and substituted as a whole. A message without
     * attachments produces no line.
     */
    private void writeAttachments(MailMessage message, TextBuilder builder, MapiFlags flags)
    {
        if (message.getAttachments().size() > 0)
        {
            String attachmentList = this.attachmentsText();
            attachmentList = StringUtil.format(attachmentList, new Object[] { HttpUtility.htmlEncode(message.getAttachments().getNames()) });
            builder.append(attachmentList);
        }
    }

    /**
     * Joins the non-empty categories with ';' and cuts the trailing one; for example {"A", "",
     * "B"} gives "A;B". If the array holds only empty entries, the template is still written with
     * an empty value.
     */
    private void writeCategories(MailMessage message, TextBuilder builder, MapiFlags flags)
    {
        if (message.getCategories() != null && message.getCategories().length > 0)
        {
            String result = StringUtil.EMPTY;
            for (String category : message.getCategories())
            {
                if (!StringUtil.isNullOrEmpty(category))
                {
                    result = StringUtil.concat(result, StringUtil.concatAll(new String[] { category, ";" }));
                }
            }

            if (result.length() > 0)
            {
                result = StringUtil.remove(result, result.length() - 1, 1);
            }

            builder.append(StringUtil.format(this.categoriesText(), new Object[] { HttpUtility.htmlEncode(result) }));
        }
    }

    /**
     * Renders any message header named in the options. An absent header is skipped, and a
     * per-header template overrides the generic one built from defaultHeaderFormat.
     */
    private void writeHeader(String headerName, MailMessage message, TextBuilder builder, MapiFlags flags)
    {
        String header = message.getHeaders().get_Item(headerName);
        if (header == null)
        {
            return;
        }

        String entry = this.formatTemplates.get_Item(headerName);
        if (entry == null)
        {
            entry = StringUtil.format(this.defaultHeaderFormat, new Object[] { headerName });
        }

        builder.append(StringUtil.format(entry, new Object[] { HttpUtility.htmlEncode(header) }));
    }

    /**
     * The subject is HTML-encoded first and then trimmed, so whitespace around the encoded text is
     * removed.
     */
    private void writeSubject(MailMessage message, TextBuilder builder, MapiFlags flags)
    {
        if (!StringUtil.isNullOrEmpty(message.getSubject()))
        {
            builder.append(StringUtil.format(this.subjectText(), new Object[] { StringUtil.trim(HttpUtility.htmlEncode(message.getSubject())) }));
        }
    }

    /**
     * Full addresses appear only when either the all-addresses bit or the Bcc bit is set;
     * otherwise display names are used. writeCc and writeTo follow the same rule with their own
     * bits.
     */
    private void writeBcc(MailMessage message, TextBuilder builder, MapiFlags flags)
    {
        if (message.getBcc() != null && message.getBcc().size() > 0)
        {
            String fmt = this.bccText();
            String toAddr = !flags.getShowAddresses() && !flags.getShowBccAddresses() ? formatDisplayNames(message.getBcc()) : formatAddresses(message.getBcc());
            builder.append(StringUtil.format(fmt, new Object[] { toAddr }));
        }
    }

    private void writeCc(MailMessage message, TextBuilder builder, MapiFlags flags)
    {
        if (message.getCC() != null && message.getCC().size() > 0)
        {
            String cc = this.ccText();
            String toAddr = !flags.getShowAddresses() && !flags.getShowCcAddresses() ? formatDisplayNames(message.getCC()) : formatAddresses(message.getCC());
            builder.append(StringUtil.format(cc, new Object[] { toAddr }));
        }
    }

    private void writeTo(MailMessage message, TextBuilder builder, MapiFlags flags)
    {
        if (message.getTo() != null && message.getTo().size() > 0)
        {
            String to = this.toText();
            String toAddr = !flags.getShowAddresses() && !flags.getShowToAddresses() ? formatDisplayNames(message.getTo()) : formatAddresses(message.getTo());
            builder.append(StringUtil.format(to, new Object[] { toAddr }));
        }
    }

    /**
     * Writes the Sent line only for dates later than DateTime.MinValue. With preserveOriginalDate,
     * a date of non-zero kind is converted to universal time, shifted by the message's time-zone
     * span and re-marked as kind 0, so it shows the sender's clock. For example, 10:00 universal
     * with a span of +02:00 shows 12:00. Otherwise a kind-1 date is converted to local time, and
     * the offset comes from the JVM default zone.
     */
    private void writeDates(MailMessage message, TextBuilder builder, MapiFlags flags)
    {
        if (DateTime.op_GreaterThan(message.getDateTime(), DateTime.MinValue))
        {
            String date = null;
            DateTimeOffset dto = null;
            if (isPreserveOriginalDate())
            {
                DateTime resultDT = message.getDateTime().Clone();
                if (message.getDateTime().getKind() != 0L)
                {
                    resultDT = message.getDateTime().toUniversalTime().addTicks(message.getTimeZoneSpan().getTicks()).Clone();
                    resultDT = DateTime.specifyKind(resultDT.Clone(), 0L).Clone();
                }

                // Without a DATE_TIME pattern, the encoded value of the original date header is
                // preferred, and the converted date's toString is used only when that value is
                // null.
                if (StringUtil.isNullOrEmpty(this.dateTimeText()))
                {
                    String headerDate = HttpUtility.htmlEncode(message.getHeaders().get_Item(NameTable.get(9)));
                    date = headerDate == null ? resultDT.toString() : headerDate;
                }

                dto = new DateTimeOffset(resultDT, message.getTimeZoneSpan());
            }
            else
            {
                DateTime resultDT = message.getDateTime();
                resultDT = (message.getDateTime().getKind() == 1L ? message.getDateTime().toLocalTime() : message.getDateTime()).Clone();
                if (StringUtil.isNullOrEmpty(this.dateTimeText()))
                {
                    date = resultDT.toString();
                }
                TimeZone localZone = TimeZone.getDefault();
                TimeSpan ts2 = TimeZoneConverter.convert(localZone, resultDT.Clone()).Clone();
                dto = new DateTimeOffset(resultDT, ts2);
            }

            // A non-empty DATE_TIME pattern always wins and formats the DateTimeOffset built
            // above. Otherwise the plain date string from whichever branch ran is substituted into
            // the Sent template.
            builder.append(!StringUtil.isNullOrEmpty(this.dateTimeText()) ? StringUtil.format(this.sentText(), new Object[] { JavaHelper.formatDateTime(dto, this.dateTimeText(), !this.isPreserveOriginalDate()) }) :
                    StringUtil.format(this.sentText(), new Object[] { date }));
        }
    }

    /**
     * Shares formatSenderFrom with the page header, so both show the same sender text. An empty
     * result writes nothing.
     */
    private void writeFrom(MailMessage message, TextBuilder builder, MapiFlags flags)
    {
        String address = this.formatSenderFrom(message, flags.copy());

        if (!StringUtil.isNullOrEmpty(address))
        {
            builder.append(StringUtil.format(this.fromText(), new Object[] { address }));
        }
    }

    /**
     * VCardWriter2 renders the contact list with the same templates and contact-field setting. The
     * result is wrapped together with the CSS styles by one template.
     */
    final String formatContactCard(MailContactList contact)
    {
        VCardWriter2 writer = new VCardWriter2(this.formatTemplates, this.defaultHeaderFormat, this.beforeHeadersFormat, this.afterHeadersFormat, this.renderedContactFields);
        String tempStr = writer.toVCard(contact);
        tempStr = StringUtil.format(StringDecoder.decode(new byte[] {}),
                new Object[] { this.getCssStyles(), tempStr });

        return tempStr;
    }

    /**
     * Builds the body for a parsed item view. An event component is preferred over a to-do, and an
     * optional time-zone component is used for dates. The result is the item's text merged with
     * the details block and then passed through replaceAddressName. Without either component it
     * returns an empty string, and the caller keeps the original body.
     */
    final String formatItemBody(MailHeaders headers, String body, TextEncoding encoding, MapiFlags flags)
    {
        String renderedBody = StringUtil.EMPTY;
        NamedComponent component = headers.findHeader(NamedComponent.EVENT);
        if (component == null)
        {
            component = headers.findHeader(NamedComponent.TODO);
        }

        PathNode pathHeader = (PathNode) headers.findHeader(NamedComponent.TIMEZONE);
        if (component != null)
        {
            TextBuilder sb = null;
            // Only PropertyHeader components get the appointment layout. Any other component found
            // here is cast to TaskItem.
            if (TypeCaster.isInstance(component, PropertyHeader.class))
            {
                sb = this.buildAppointmentBody((PropertyHeader) component, flags.copy(), pathHeader);
            }
            else
            {
                sb = this.buildTaskBody((TaskItem) component, flags.copy(), pathHeader);
            }

            ContentLine location = component.getProperty(ContentLine.LOCATION);
            ContentLine description = component.getProperty(ContentLine.DESCRIPTION);

            // Source priority: a non-empty location value, with two replacements applied, is used
            // even if the body is set. The description is used only when the body is empty, and
            // the body is used last.
            String itemDescription = StringUtil.EMPTY;
            if (location != null && !StringUtil.isNullOrEmpty(location.getValue()))
            {
                itemDescription = StringUtil.replace(StringUtil.replace(location.getValue(), StringDecoder.decode(new byte[] {}), ";"),
                        StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
            }
            else if (description != null && !StringUtil.isNullOrEmpty(description.getValue()) && StringUtil.isNullOrEmpty(body))
            {
                itemDescription = encoding != null ? StringCodec.decodeTextWith(StringUtil.replace(description.getValue(),
                        StringDecoder.decode(new byte[] {}),
                        StringDecoder.decode(new byte[] {})),
                        CodePages.isSameEncoding(encoding, TextEncoding.getCanonical()) ? TextEncoding.getDefault() : encoding) : StringCodec.decodeText(description.getValue());
            }
            else if (!StringUtil.isNullOrEmpty(body))
            {
                itemDescription = body;
            }

            TextTransformer trans = new TextTransformer();
            trans.setText(itemDescription);

            // An empty details block, for example when item details are off, leaves the item text
            // unmerged.
            if (sb.length() > 0)
            {
                itemDescription = trans.transform(sb.toString());
            }

            renderedBody = replaceAddressName(itemDescription, this.getCssStyles());
        }

        return renderedBody;
    }

    /**
     * Same fallback rule as the named getters, for keys that have no getter, such as the task
     * template names.
     */
    private String lookupTemplate(String key)
    {
        String text = this.formatTemplates.get_Item(key);
        if (text == null)
        {
            text = StringUtil.format(this.defaultHeaderFormat, new Object[] { key });
        }

        return text;
    }

    /**
     * Null passes through unchanged, so optional values can be substituted without a separate
     * check.
     */
    private static String encodeText(String value)
    {
        return value == null ? null : HttpUtility.htmlEncode(value);
    }

    /**
     * Returns an empty builder unless item details are enabled. Otherwise it appends subject,
     * start and due dates, priority, status, percent complete, total and actual work, owner,
     * categories, company, mileage and billing lines, each only when its value is present.
     */
    private TextBuilder buildTaskBody(TaskItem item, MapiFlags flags, PathNode pathHeader)
    {
        TextBuilder sb = new TextBuilder(1024);

        if (!flags.getRenderItemDetails())
        {
            return sb;
        }

        // add subject
        if (item.getSubjectField() != null && !StringUtil.isNullOrEmpty(item.getSubjectField().getValue()))
        {
            sb.appendFormat(this.lookupTemplate(MhtTemplateName.Task.SUBJECT), new Object[] { encodeText(item.getSubjectField().getValue()) });
        }

        DateTime startDateTime = DateTime.MinValue.Clone();
        DateTime dueDateTime = DateTime.MinValue.Clone();
        // add Start Date
        String startDate = StringUtil.EMPTY;

        DateTimeProperty dtProp = item.getStartDateField();
        if (dtProp != null && DateTime.op_Inequality(dtProp.getValueHolder().getDateTime(), DateTime.MinValue))
        {
            // With preserveOriginalDate and a zone available, the date is formatted at the zone's
            // offset, and the property's own zone wins over the time-zone component. In this
            // branch startDateTime stays MinValue.
            if (this.isPreserveOriginalDate() && (dtProp.getTimeZone() != null || pathHeader != null))
            {
                TimeZoneInfo tzInfo = dtProp.getTimeZone() != null ? dtProp.getTimeZone() : new TimeZoneInfo(pathHeader);
                startDate = PatternDateFormatter.format(dtProp.getValueHolder().getDateTime().toUniversalTime().Clone(),
                        this.dateTimeText() != null
                                ? this.dateTimeText() : StringDecoder.decode(new byte[] {}),
                        TimeSpan.fromMilliseconds(tzInfo.getOffset()).Clone());
            }
            else
            {
                DateTime dateTimeObject = dtProp.getValueHolder().getDateTime();

                // A UTC-flagged value is converted to local time. Only this branch records
                // startDateTime, which later feeds the work calculation.
                dateTimeObject = (dtProp.isUtc() ? DateTime.specifyKind(dtProp.getValueHolder().getDateTime().Clone(), 1L).toLocalTime() : dtProp.getValueHolder().getDateTime()).Clone();
                dateTimeObject.CloneTo(startDateTime);
                startDate = StringUtil.isNullOrEmpty(this.dateTimeText()) ? startDateTime.toString(
                        StringDecoder.decode(new byte[] {}),
                        CultureInfo.getCurrent()) : startDateTime.toString(this.dateTimeText());
            }

            if (!StringUtil.isNullOrEmpty(startDate))
            {
                sb.appendFormat(this.lookupTemplate(MhtTemplateName.Task.START_DATE), new Object[] { startDate });
            }
        }

        // add Due Date
        String strDueDate = StringUtil.EMPTY;
        DueDateProperty dueDate = (DueDateProperty) item.getProperty(ContentLine.DUE_DATE);

        if (dueDate != null && DateTime.op_Inequality(dueDate.getValueHolder().getDateTime(), DateTime.MinValue))
        {
            // Same rule as the start date: the zone branch formats at an offset and leaves
            // dueDateTime at MinValue.
            if (this.isPreserveOriginalDate() && (dueDate.getTimeZone() != null || pathHeader != null))
            {
                TimeZoneInfo tzInfo = dueDate.getTimeZone() != null ? dueDate.getTimeZone() : new TimeZoneInfo(pathHeader);
                strDueDate = PatternDateFormatter.format(dueDate.getValueHolder().getDateTime().toUniversalTime().Clone(),
                        this.dateTimeText() != null
                                ? this.dateTimeText() : StringDecoder.decode(new byte[] {}),
                        TimeSpan.fromMilliseconds(tzInfo.getOffset()).Clone());
            }
            else
            {
                DateTime dateTimeObject = dueDate.getValueHolder().getDateTime();
                dateTimeObject = (dueDate.isUtc() ? DateTime.specifyKind(dueDate.getValueHolder().getDateTime().Clone(), 1L).toLocalTime() : dueDate.getValueHolder().getDateTime()).Clone();
                dateTimeObject.CloneTo(dueDateTime);

                strDueDate = StringUtil.isNullOrEmpty(this.dateTimeText()) ? dueDateTime.toString(
                        StringDecoder.decode(new byte[] {}),
                        CultureInfo.getCurrent()) : dueDateTime.toString(this.dateTimeText());
            }

            if (!StringUtil.isNullOrEmpty(strDueDate))
            {
                sb.appendFormat(this.lookupTemplate(MhtTemplateName.Task.DUE_DATE), new Object[] { strDueDate });
            }
        }

        // add Priority
        if (item.getPriorityField() != null && !StringUtil.isNullOrEmpty(item.getPriorityField().getValue()))
        {
            // Values "1" and "9" each map to their own label, and every other non-empty priority
            // value maps to a third label.
            String priority = "1".equals(item.getPriorityField().getValue()) ?
                    StringDecoder.decode(new byte[] {}) :
                    ("9".equals(item.getPriorityField().getValue()) ? StringDecoder.decode(new byte[] {}) : StringDecoder.decode(new byte[] {}));
            sb.appendFormat(this.lookupTemplate(MhtTemplateName.Task.PRIORITY), new Object[] { priority });
        }

        // add Status
        if (item.getStatusField() != null && !StringUtil.isNullOrEmpty(item.getStatusField().getValue()))
        {
            sb.appendFormat(this.lookupTemplate(MhtTemplateName.Task.STATUS), new Object[] { encodeText(item.getStatusField().getValue()) });
        }

        // add % Complete
        int percentComplete = 0;
        // The raw value is shown with '%' appended. If tryParse fails, percentComplete stays 0,
        // and no actual-work figure is computed later.
        if (item.getCompleteField() != null && !StringUtil.isNullOrEmpty(item.getCompleteField().getValue()))
        {
            sb.appendFormat(this.lookupTemplate(MhtTemplateName.Task.COMPLETE), new Object[] { StringUtil.concatAll(new String[] { encodeText(item.getCompleteField().getValue()), "%" }) });
            int[] tempRefpercentComplete = new int[] { percentComplete };
            Int32Parser.tryParse(item.getCompleteField().getValue(), tempRefpercentComplete);
            percentComplete = tempRefpercentComplete[0];
        }

        // Work is computed only when both dates went through the local-time branches. For example,
        // start 09:00 and due 17:00 give 480 minutes of total work, and 50% complete gives 480 *
        // 50 / 100 = 240 minutes of actual work. Otherwise both lines get a fallback text.
        if (DateTime.op_Inequality(startDateTime, DateTime.MinValue) && DateTime.op_Inequality(dueDateTime, DateTime.MinValue))
        {
            TimeSpan totalWork = dueDateTime.subtract(startDateTime.Clone()).Clone();
            sb.appendFormat(this.lookupTemplate(MhtTemplateName.Task.TOTAL_WORK),
                    new Object[] { formatDuration(TypeCaster.toDecimal(Double.valueOf(totalWork.getTotalMinutes()), 14)) });
            if (percentComplete > 0)
            {
                sb.appendFormat(this.lookupTemplate(MhtTemplateName.Task.ACTUAL_WORK),
                        new Object[] { formatDuration(TypeCaster.toDecimal(Double.valueOf(totalWork.getTotalMinutes()), 14) * percentComplete / 100) });
            }
        }
        else
        {
            sb.appendFormat(this.lookupTemplate(MhtTemplateName.Task.TOTAL_WORK), new Object[] { StringDecoder.decode(new byte[] {}) });
            sb.appendFormat(this.lookupTemplate(MhtTemplateName.Task.ACTUAL_WORK), new Object[] { StringDecoder.decode(new byte[] {}) });
        }

        // add Owner
        String textOwner = null;
        String address = null;
        // The parameter value is taken first. The owner value is used alone when there is no
        // parameter, or appended through a format only when it passes isValidAddress. The owner
        // line is written even when both are empty.
        if (item.getOwnerField() != null)
        {
            HeaderField param = item.getOwnerField().getParameter("");
            if (param != null && !StringUtil.isNullOrEmpty(param.getValue()))
            {
                address = encodeText(param.getValue());
            }

            String owner = StringUtil.replace(item.getOwnerField().getValue(), StringDecoder.decode(new byte[] {}), StringUtil.EMPTY);
            if (!StringUtil.isNullOrEmpty(owner))
            {
                if (StringUtil.isNullOrEmpty(address))
                {
                    address = encodeText(owner);
                }
                else if (MessageContentUtil.isValidAddress(owner))
                {
                    address = StringUtil.concat(address, StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { encodeText(owner) }));
                }
            }

            textOwner = address;
            sb.appendFormat(this.lookupTemplate(MhtTemplateName.Task.OWNER), new Object[] { textOwner });
        }

        // add Categories
        CsvListProperty categories = (CsvListProperty) item.getProperty(ContentLine.CATEGORIES);
        if (categories != null && !StringUtil.isNullOrEmpty(categories.getValue()))
        {
            sb.appendFormat(this.lookupTemplate(MhtTemplateName.Task.CATEGORIES), new Object[] { encodeText(categories.getValue()) });
        }

        // add Company
        TextBuffer company = (TextBuffer) item.getProperty(ContentLine.COMPANY);
        if (company != null && !StringUtil.isNullOrEmpty(company.getValue()))
        {
            sb.appendFormat(this.lookupTemplate(MhtTemplateName.Task.COMPANY), new Object[] { encodeText(company.getValue()) });
        }

        // add Mileage
        MileageProperty mileage = (MileageProperty) item.getProperty(ContentLine.MILEAGE);
        if (mileage != null && !StringUtil.isNullOrEmpty(mileage.getValue()))
        {
            sb.appendFormat(this.lookupTemplate(MhtTemplateName.Task.MILEAGE), new Object[] { encodeText(mileage.getValue()) });
        }

        // add Billing Information
        FlaggedText billing = (FlaggedText) item.getProperty(ContentLine.BILLING_INFORMATION);
        if (billing != null && !StringUtil.isNullOrEmpty(billing.getValue()))
        {
            sb.appendFormat(this.lookupTemplate(MhtTemplateName.Task.BILLING_INFORMATION), new Object[] { encodeText(billing.getValue()) });
        }

        sb.append(StringDecoder.decode(new byte[] {}));

        return sb;
    }

    /**
     * Up to 60 minutes the count is formatted as is. Above that, the remainder is dropped and
     * hours are used; for example, 90 minutes gives 1. Whole hours above 8 are divided by 8, and
     * whole results above 5 that divide by 5 are divided again. For example, 4800 minutes gives 80
     * hours, then 10, then 2, while 480 minutes stays 8 because 8 is not above 8.
     */
    private static String formatDuration(int minutes)
    {
        String span = "";
        int remaingMinutes = minutes;
        String result = StringUtil.format(StringDecoder.decode(new byte[] {}),
                new Object[] { remaingMinutes, span });

        if (remaingMinutes > 60)
        {
            long totalMinutes = Integer.valueOf(remaingMinutes % Integer.valueOf(60).intValue());
            int totalHours = Integer.valueOf(remaingMinutes / 60).intValue();
            span = "";
            if (totalHours > 8 && totalMinutes == 0)
            {
                totalMinutes = totalHours % 8;
                totalHours = totalHours / 8;
                span = "";

                if (totalHours > 5 && totalMinutes == 0 && totalHours % 5 == 0)
                {
                    totalHours /= 5;
                    span = "";
                }
            }

            result = StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { totalHours, span });
        }

        return result;
    }

    /**
     * Returns an empty builder unless item details are enabled. Otherwise it appends, in this
     * order: subject, location lines, start and end dates, busy status, recurrence, organizer, and
     * required and optional attendees, with fixed separators between groups.
     */
    private TextBuilder buildAppointmentBody(PropertyHeader item, MapiFlags flags, PathNode pathHeader)
    {
        TextBuilder sb = new TextBuilder(1024);

        // don't add anything
        if (!flags.getRenderItemDetails())
        {
            return sb;
        }

        // add Subject
        if (item.getSubjectField() != null && !StringUtil.isNullOrEmpty(item.getSubjectField().getValue()))
        {
            sb.appendFormat(this.subjectText(), new Object[] { encodeText(item.getSubjectField().getValue()) });
        }

        // add Location
        if (item.getLocationField() != null && !StringUtil.isNullOrEmpty(item.getLocationField().getValue()))
        {
            // The first location line uses the location template. Each later line uses the
            // TAB_FIELD template when one is present and a built-in format otherwise.
            String[] lines = StringUtil.split(item.getLocationField().getValue(), new String[] { StringDecoder.decode(new byte[] {}) }, 0);
            for (int i = 0; i < lines.length; i++)
            {
                if (i == 0)
                {
                    sb.appendFormat(this.locationText(), new Object[] { encodeText(lines[i]) });
                }
                else
                {
                    String location = this.formatTemplates.get_Item(MhtTemplateName.TAB_FIELD);
                    if (location == null)
                    {
                        location = StringDecoder.decode(new byte[] {});
                    }

                    sb.appendFormat(location, new Object[] { encodeText(lines[i]) });
                }
            }
        }
        sb.append(StringDecoder.decode(new byte[] {}));

        DateTime startDateTime = DateTime.MinValue.Clone();
        DateTime endDateTime = DateTime.MinValue.Clone();

        DateTimeProperty dtProp = item.getStartDateField();

        // add Start Date
        String startDate = StringUtil.EMPTY;
        if (dtProp != null && DateTime.op_Inequality(dtProp.getValueHolder().getDateTime(), DateTime.MinValue))
        {
            // Unlike the task layout, here the time-zone component wins over the property's own
            // zone. A resolved ZoneRule converts the time, and a kind-0 value is first re-marked
            // as kind 2. Without a rule the time is converted to universal time.
            if (this.isPreserveOriginalDate() && (dtProp.getTimeZone() != null || pathHeader != null))
            {
                dtProp.getValueHolder().getDateTime().CloneTo(startDateTime);

                TimeZoneInfo tz = pathHeader != null ? new TimeZoneInfo(pathHeader) : dtProp.getTimeZone();
                ZoneRule ruler = TimeZoneResolver.findZone(tz.getId());
                if (ruler == null)
                {
                    // If the first lookup fails, a second lookup with the extra false argument is
                    // tried before falling back to universal time.
                    ruler = TimeZoneResolver.findZone(tz.getId(), false);
                }

                if (ruler != null)
                {
                    if (startDateTime.getKind() == 0L)
                    {
                        startDateTime = DateTime.specifyKind(startDateTime.Clone(), 2L).Clone();
                    }

                    ruler.convert(startDateTime.Clone()).CloneTo(startDateTime);
                }
                else
                {
                    startDateTime.toUniversalTime().CloneTo(startDateTime);
                }

                startDate = PatternDateFormatter.format(startDateTime.Clone(), this.dateTimeText() != null ? this.dateTimeText() : StringDecoder.decode(new byte[] {}), TimeSpan.fromMilliseconds(tz.getOffset()).Clone());
            }
            else
            {
                // The local branch also records startDateTime. Recurrence uses it for the time
                // range.
                DateTime dateTimeObject = dtProp.getValueHolder().getDateTime();
                dateTimeObject = (dtProp.isUtc() ? DateTime.specifyKind(dtProp.getValueHolder().getDateTime().Clone(), 1L).toLocalTime() : dtProp.getValueHolder().getDateTime()).Clone();
                dateTimeObject.CloneTo(startDateTime);

                startDate = StringUtil.isNullOrEmpty(this.dateTimeText()) ? startDateTime.toString(StringDecoder.decode(new byte[] {}), CultureInfo.getCurrent()) :
                        startDateTime.toString(this.dateTimeText());
            }

            if (!StringUtil.isNullOrEmpty(startDate))
            {
                sb.appendFormat(this.startText(), new Object[] { startDate });
            }
        }

        // add End Date
        String endDate = StringUtil.EMPTY;
        EndDateProperty endProp = (EndDateProperty) item.getProperty(ContentLine.END_DATE);
        if (endProp != null && DateTime.op_Inequality(endProp.getValueHolder().getDateTime(), DateTime.MinValue))
        {
            // The end date follows exactly the same zone and local rules as the start date and
            // fills endDateTime for the recurrence text.
            if (this.isPreserveOriginalDate() && (endProp.getTimeZone() != null || pathHeader != null))
            {
                endProp.getValueHolder().getDateTime().CloneTo(endDateTime);

                TimeZoneInfo tz = pathHeader != null ? new TimeZoneInfo(pathHeader) : endProp.getTimeZone();
                ZoneRule ruler = TimeZoneResolver.findZone(tz.getId());
                if (ruler == null)
                {
                    ruler = TimeZoneResolver.findZone(tz.getId(), false);
                }

                if (ruler != null)
                {
                    if (endDateTime.getKind() == 0L)
                    {
                        endDateTime = DateTime.specifyKind(endDateTime.Clone(), 2L).Clone();
                    }

                    ruler.convert(endDateTime.Clone()).CloneTo(endDateTime);
                }
                else
                {
                    endDateTime.toUniversalTime().CloneTo(endDateTime);
                }

                endDate = PatternDateFormatter.format(endDateTime.Clone(), this.dateTimeText() != null ? this.dateTimeText() : StringDecoder.decode(new byte[] {}), TimeSpan.fromMilliseconds(tz.getOffset()).Clone());
            }
            else
            {
                DateTime dateTimeObject = endProp.getValueHolder().getDateTime();
                dateTimeObject = (endProp.isUtc() ? DateTime.specifyKind(endProp.getValueHolder().getDateTime().Clone(), 1L).toLocalTime() : endProp.getValueHolder().getDateTime()).Clone();
                dateTimeObject.CloneTo(endDateTime);

                endDate = StringUtil.isNullOrEmpty(this.dateTimeText()) ? endDateTime.toString(
                        StringDecoder.decode(new byte[] {}),
                        CultureInfo.getCurrent()) : endDateTime.toString(this.dateTimeText());
            }

            if (!StringUtil.isNullOrEmpty(endDate))
            {
                sb.appendFormat(this.endText(), new Object[] { endDate });
            }
        }

        // show Start/End busy
        ContentLine busyStatus = item.getProperty(ContentLine.BUSY_STATUS);
        if (busyStatus != null && !StringUtil.isNullOrEmpty(busyStatus.getValue()))
        {
            String status = StringUtil.EMPTY;
            // The normalized status value is matched against entries 9 to 12 of headerIndexMap,
            // each with its own label. Any other value leaves status empty and writes nothing.
            switch (headerIndexMap.indexOf(StringUtil.normalize(busyStatus.getValue())))
            {
                case 9:
                    status = StringDecoder.decode(new byte[] {});
                    break;
                case 10:
                    status = StringDecoder.decode(new byte[] {});
                    break;
                case 11:
                    status = StringDecoder.decode(new byte[] {});
                    break;
                case 12:
                    status = StringDecoder.decode(new byte[] {});
                    break;
            }

            if (!StringUtil.isNullOrEmpty(status))
            {
                sb.appendFormat(this.showTimeAsText(), new Object[] { status });
            }
        }

        sb.append(StringDecoder.decode(new byte[] {}));

        // Recurrence items
        RecurrenceRuleProperty rprop = TypeCaster.cast(item.getProperty(StringDecoder.decode(new byte[] {})), RecurrenceRuleProperty.class);
        if (rprop != null)
        {
            // The stored rule text is wrapped by a format before parsing. A null parse result
            // skips both recurrence lines.
            RecurrenceRule rule = RecurrenceRule.parse(StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { rprop.getRule() }));
            if (rule != null)
            {
                sb.appendFormat(this.recurrenceText(), new Object[] { EnumExtensions.toString(Frequency.class, rule.getFrequency()) });

                // add time and duration
                String friendlyText = rule.getFriendlyText();

                // The start-to-end time range is appended to the friendly text only when both
                // dates were set above. For example, start 09:00 and end 10:00 append both short
                // time strings to the trimmed text.
                if (DateTime.op_Inequality(startDateTime, DateTime.MinValue) && DateTime.op_Inequality(endDateTime, DateTime.MinValue))
                {
                    String duration = StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { startDateTime.toShortTimeString(),
                            endDateTime.toShortTimeString() });
                    friendlyText = StringUtil.concatAll(new String[] { StringUtil.trimChars(friendlyText, new char[] {}), duration });
                }

                sb.appendFormat(this.recurrencePatternText(), new Object[] { friendlyText });
            }
        }
        sb.append(StringDecoder.decode(new byte[] {}));

        // add Organizer
        String textOrganizer = null;
        // The name comes from the parameter, and the organizer value is appended after it. Unlike
        // the task owner, no address validity check is made here.
        if (item.getOrganizerField() != null)
        {
            String address = null;
            HeaderField param = item.getOrganizerField().getParameter("");
            if (param != null && !StringUtil.isNullOrEmpty(param.getValue()))
            {
                address = encodeText(param.getValue());
            }

            String orgValue = StringUtil.replace(item.getOrganizerField().getValue(), StringDecoder.decode(new byte[] {}), StringUtil.EMPTY);
            if (!StringUtil.isNullOrEmpty(orgValue))
            {
                if (StringUtil.isNullOrEmpty(address))
                {
                    address = encodeText(orgValue);
                }
                else
                {
                    address = StringUtil.concat(address, StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { encodeText(orgValue) }));
                }
            }

            textOrganizer = address;
            sb.appendFormat(this.organizerText(), new Object[] { textOrganizer });
        }

        // add Required and Optional Attendees
        Iterable<ContentLine> attendees = item.getPropertyList(StringDecoder.decode(new byte[] {}));
        if (attendees != null)
        {
            String requiredAttendees = null;
            String optionalAttendees = null;
            // Each attendee's value is appended to the parameter name only when the To-address
            // flag is set. The attendee then goes to the optional list when its parameter matches
            // one fixed value, and to the required list otherwise.
            for (ContentLine line : attendees)
            {
                ContactLine attendee = (ContactLine) line;
                String address = null;
                HeaderField param = attendee.getParameter("");
                if (param != null && !StringUtil.isNullOrEmpty(param.getValue()))
                {
                    address = encodeText(param.getValue());
                }

                String addrValue = StringUtil.replace(attendee.getValue(), StringDecoder.decode(new byte[] {}),
                        StringUtil.EMPTY);
                if (!StringUtil.isNullOrEmpty(addrValue))
                {
                    if (StringUtil.isNullOrEmpty(address))
                    {
                        address = encodeText(addrValue);
                    }
                    else
                    {
                        if (flags.getShowToAddresses())
                        {
                            address = StringUtil.concat(address, StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { encodeText(addrValue) }));
                        }
                    }
                }

                HeaderField htmlTag = attendee.getParameter(StringDecoder.decode(new byte[] {}));
                if (htmlTag != null && StringDecoder.decode(new byte[] {}).equals(htmlTag.getValue()))
                {
                    optionalAttendees = StringUtil.concat(optionalAttendees, StringUtil.format(StringDecoder.decode(new byte[] {}),
                            new Object[] { address }));
                }
                else
                {
                    requiredAttendees = StringUtil.concat(requiredAttendees, StringUtil.format(StringDecoder.decode(new byte[] {}),
                            new Object[] { address }));
                }
            }

            // Each list is trimmed of its joining characters and written only if at least one
            // attendee fell into it.
            if (!StringUtil.isNullOrEmpty(requiredAttendees))
            {
                sb.appendFormat(this.requiredAttendeesText(), new Object[] { StringUtil.trimChars(requiredAttendees, new char[] {}) });
            }

            if (!StringUtil.isNullOrEmpty(optionalAttendees))
            {
                sb.appendFormat(this.optionalAttendeesText(), new Object[] { StringUtil.trimChars(optionalAttendees, new char[] {}) });
            }
        }

        sb.append(StringDecoder.decode(new byte[] {}));

        return sb;
    }

    /**
     * Inserts newName, the CSS styles at every call site, into an HTML body. Single-quoted
     * attributes in the first matched tag are fixed and one marker is removed first. An empty
     * newName returns the body without insertion.
     */
    static String replaceAddressName(String body, String newName)
    {
        String normalizedBody = fixSingleQuotes(body);
        String theBody = StringUtil.replace(normalizedBody, StringDecoder.decode(new byte[] {}), StringUtil.EMPTY);

        if (StringUtil.isNullOrEmpty(newName))
        {
            return theBody;
        }

        int pos = StringUtil.indexOf(theBody, StringDecoder.decode(new byte[] {}),
                CodePages.defaultCodePage());
        if (pos > 0)
        {
            int end = StringUtil.indexOf(theBody, StringDecoder.decode(new byte[] {}),
                    CodePages.defaultCodePage());
            if (StringUtil.contains(theBody, StringDecoder.decode(new byte[] {}))
                    || StringUtil.contains(theBody, StringDecoder.decode(new byte[] {})))
            {
                if (end > 0 && end < pos)
                {
                    int len = StringUtil.indexOf(theBody, ">", end, (short) 5);
                    String bodyPart = StringUtil.substring(theBody, len + 1, pos - len - 1);
                    int posHtml = StringUtil.lastIndexOf(bodyPart, StringDecoder.decode(new byte[] {}),
                            CodePages.defaultCodePage());
                    if (posHtml > 0)
                    {
                        if (end >= posHtml + StringDecoder.decode(new byte[] {}).length())
                        {
                            int html = StringDecoder.decode(new byte[] {}).length();
                            int sectionCount = end - posHtml - html;
                            String sect = StringUtil.substring(bodyPart, posHtml + html, sectionCount);
                            int position = posHtml + html;
                            theBody = StringUtil.insert(sect, position, newName);
                        }
                        else
                        {
                            theBody = StringUtil.insert(bodyPart, end, newName);
                        }
                    }
                    else
                    {
                        theBody = StringUtil.insert(bodyPart, end, newName);
                    }
                }
                else
                {
                    // The end marker is missing or comes after the found position, so newName is
                    // inserted at the found position and the rest of the body is kept.
                    theBody = StringUtil.insert(theBody, pos, newName);
                }
            }
            else
            {
                return theBody = StringUtil.insert(theBody, pos, newName);
            }
        }
        else
        {
            // When the first marker is absent, newName is inserted through a format six characters
            // past a second marker. If that marker is absent too, one template wraps newName and
            // the whole body.
            pos = StringUtil.indexOf(theBody, StringDecoder.decode(new byte[] {}),
                    CodePages.defaultCodePage());
            if (pos > 0)
            {
                int startIndex = pos + 6;
                theBody = StringUtil.insert(theBody, startIndex, StringUtil.format(StringDecoder.decode(new byte[] {}),
                        new Object[] { newName }));
            }
            else
            {
                theBody = StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { newName, theBody });
            }
        }

        return theBody;
    }

    /**
     * Lookup table shared by the constructor and buildAppointmentBody. Positions 0 to 8 name the
     * dedicated header writers, and 9 to 12 are busy-status values. Positions are compared, not
     * names, so the order of entries is significant.
     */
    private static final ColorIndex headerIndexMap = new ColorIndex(StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}), "", "",
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));

}
