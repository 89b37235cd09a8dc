/*
 * Renders a mail message's headers as HTML and merges them into the message's HTML body, changing
 * the message in place. The constructor reads templates and settings from the options and builds
 * an ordered list of field writers, chosen by position in the static fieldLookup table;
 * buildHeader runs them in that order between the before and after fragments, each appending one
 * templated row. writeMessage turns an option bit mask into HeaderRenderFlags and extracts
 * calendar or vCard alternate views. It then produces one of three outputs: a calendar summary
 * (formatCalendarPart with formatAppointment or formatTask), a contact card (formatVCard), or the
 * header block placed ahead of the existing HTML or converted text body. Template lookups share
 * one rule: a name missing from formatTemplates falls back to defaultHeaderFormat formatted with
 * that name, and the static formatTemplates method injects the CSS.
 */
package com.aspose.email;

import com.aspose.email.internal.globalization.CultureInfoProvider;
import com.aspose.email.internal.core.IntFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.TimeZoneHelper;
import com.aspose.email.internal.collections.CodeMap;
import com.aspose.email.internal.runtime.TypeCaster;
import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.text.StringBuilderWrapper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.DateTimeOffset;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.MulticastDelegate;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.specialized.StringDictionary;
import com.aspose.util.java.JavaHelper;

import java.util.Iterator;
import java.util.TimeZone;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.system.DateTimeKind;

/**
 * Implements IMessageFormatter through format and getFormatTemplates. The public template getters
 * resolve names against the same dictionary the internal writers use, so callers see the same
 * templates that rendering applies.
 */
class HeadersFormatter implements IMessageFormatter
{
    /**
     * Maps template names to format strings taken from the options. The getters, writeHeader,
     * getTemplate, formatAppointment and ContactWriter all read it. getFormatTemplates returns
     * this same instance, so edits made through it affect later rendering.
     */
    private final StringDictionary formatTemplates;
    /**
     * Defaults to false and is set only by the MhtSaveOptions constructor. While it is false,
     * writeMessage clears the message's attachment collection after rendering.
     */
    private boolean saveAttachments;
    /**
     * CSS text injected into the produced HTML by formatTemplates, formatVCard and the text-body
     * page pattern in writeMessage. When it is null or empty, formatTemplates skips the injection
     * step entirely.
     */
    private String cssStyles;
    /**
     * Selects how dates are shown. True keeps the message's own offset or the calendar's zone;
     * false uses the JVM default time zone. The MhtSaveOptions constructor overwrites the initial
     * true.
     */
    private boolean preserveOriginalDate = true;
    /**
     * Handed to ContactWriter in formatVCard; this class does not read the value itself.
     */
    private final int renderedContactFields;
    /**
     * Fallback pattern used whenever a template name is missing from formatTemplates. It is
     * formatted with the missing name as its single argument, so one pattern can produce a row for
     * any header.
     */
    private final String defaultHeaderFormat;
    /**
     * Written by buildHeader directly before the first field row; afterHeadersFormat is written
     * directly after the last. Both are also passed to ContactWriter.
     */
    private final String beforeHeadersFormat;
    private final String afterHeadersFormat;
    /**
     * Used by getPageHeader when no PAGE_HEADER entry exists. Unlike the other fallbacks it is
     * returned as is, not formatted with a template name.
     */
    private final String defaultPageHeaderFormat;
    /**
     * Built once in the constructor and never changed afterwards. buildHeader walks it in list
     * order, so the order of getRenderingHeaderItems decides the order of the header rows.
     */
    private final List<FieldWriter> fieldWriters;

    /**
     * Callback type for one header row. buildHeader passes an empty template string, and each
     * writer created in the constructor ignores it; the generic writer uses the header name it
     * captured at construction instead.
     */
    static abstract class FieldWriter extends MulticastDelegate
    {
        public abstract void write(String template, MailMessage input, StringBuilderWrapper builder, HeaderRenderFlags flags);
    }

    /**
     * Builds a fresh MhtSaveOptions, so attachment saving and date preservation take that object's
     * values rather than the field initialisers.
     */
    public HeadersFormatter()
    {
        this(new MhtSaveOptions());
    }

    /**
     * Copies templates and fragments from the options, then resolves each rendering header item to
     * a writer. Because the names are resolved here, buildHeader does no name lookups later.
     */
    HeadersFormatter(final HeadersFormattingOptions options)
    {
        this.formatTemplates = options.getFormatTemplates();
        this.cssStyles = options.getCssStyles();
        this.renderedContactFields = options.getRenderedContactFields();
        this.defaultHeaderFormat = options.getDefaultHeaderFormat();
        this.beforeHeadersFormat = options.getBeforeHeadersFormat();
        this.afterHeadersFormat = options.getAfterHeadersFormat();
        this.defaultPageHeaderFormat = options.getDefaultPageHeaderFormat();
        this.fieldWriters = new List<FieldWriter>();
        // One writer per rendered header item, in the configured order
        for (final String headerName : options.getRenderingHeaderItems())
        {
            // fieldLookup gives the header name's position in the static table. Positions 0 to 8
            // select a dedicated writer; any other result, including a name absent from the table,
            // reaches the default case.
            switch (HeadersFormatter.fieldLookup.getIndex(headerName))
            {
                case 0:
                    // Each dedicated writer ignores the template argument and forwards the
                    // message, the builder and flags.Clone() to its matching write method on the
                    // enclosing formatter.
                    this.fieldWriters.add(new FieldWriter()
                    {
                        @Override
                        public void write(String template, MailMessage input, StringBuilderWrapper builder, HeaderRenderFlags flags)
                        {
                            HeadersFormatter.this.writeFrom(input, builder, flags.Clone());
                        }
                    });
                    break;
                case 1:
                    this.fieldWriters.add(new FieldWriter()
                    {
                        @Override
                        public void write(String template, MailMessage input, StringBuilderWrapper builder, HeaderRenderFlags flags)
                        {
                            HeadersFormatter.this.writeDate(input, builder, flags.Clone());
                        }
                    });
                    break;
                case 2:
                    this.fieldWriters.add(new FieldWriter()
                    {
                        @Override
                        public void write(String template, MailMessage input, StringBuilderWrapper builder, HeaderRenderFlags flags)
                        {
                            HeadersFormatter.this.writeTo(input, builder, flags.Clone());
                        }
                    });
                    break;
                case 3:
                    this.fieldWriters.add(new FieldWriter()
                    {
                        @Override
                        public void write(String template, MailMessage input, StringBuilderWrapper builder, HeaderRenderFlags flags)
                        {
                            HeadersFormatter.this.writeCc(input, builder, flags.Clone());
                        }
                    });
                    break;
                case 4:
                    this.fieldWriters.add(new FieldWriter()
                    {
                        @Override
                        public void write(String template, MailMessage input, StringBuilderWrapper builder, HeaderRenderFlags flags)
                        {
                            HeadersFormatter.this.writeBcc(input, builder, flags.Clone());
                        }
                    });
                    break;
                case 5:
                    this.fieldWriters.add(new FieldWriter()
                    {
                        @Override
                        public void write(String template, MailMessage input, StringBuilderWrapper builder, HeaderRenderFlags flags)
                        {
                            HeadersFormatter.this.writeSubject(input, builder, flags.Clone());
                        }
                    });
                    break;
                case 6:
                    this.fieldWriters.add(new FieldWriter()
                    {
                        @Override
                        public void write(String template, MailMessage input, StringBuilderWrapper builder, HeaderRenderFlags flags)
                        {
                            HeadersFormatter.this.writeAttachments(input, builder, flags.Clone());
                        }
                    });
                    break;
                case 7:
                    this.fieldWriters.add(new FieldWriter()
                    {
                        @Override
                        public void write(String template, MailMessage input, StringBuilderWrapper builder, HeaderRenderFlags flags)
                        {
                            HeadersFormatter.this.writeImportance(input, builder, flags.Clone());
                        }
                    });
                    break;
                case 8:
                    this.fieldWriters.add(new FieldWriter()
                    {
                        @Override
                        public void write(String template, MailMessage input, StringBuilderWrapper builder, HeaderRenderFlags flags)
                        {
                            HeadersFormatter.this.writeCategories(input, builder, flags.Clone());
                        }
                    });
                    break;
                // Headers without a dedicated writer go to writeHeader with the captured
                // headerName. That name serves both as the key of the message header and as the
                // key of the template entry.
                default:
                    this.fieldWriters.add(new FieldWriter()
                    {
                        @Override
                        public void write(String template, MailMessage input, StringBuilderWrapper builder, HeaderRenderFlags flags)
                        {
                            HeadersFormatter.this.writeHeader(headerName, input, builder, flags.Clone());
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Runs the common constructor on the same object viewed as HeadersFormattingOptions, then
     * reads the two settings only MhtSaveOptions supplies. The assignments come after the
     * delegation because Java requires this(...) to be the first statement.
     */
    HeadersFormatter(MhtSaveOptions options)
    {
        this(TypeCaster.safeCast(options, HeadersFormattingOptions.class));
        saveAttachments = options.getSaveAttachments();
        preserveOriginalDate = options.getPreserveOriginalDate();
    }


    /**
     * Returns the LOCATION entry from formatTemplates if present, otherwise defaultHeaderFormat
     * with the template name as argument 0. The other getters below follow the same pattern,
     * except getDateTime and getPageHeader.
     */
    public final String getLocation()
    {
        String s = this.formatTemplates.get_Item(MhtTemplateName.LOCATION);
        if (s == null)
        {
            s = StringHelper.format(this.defaultHeaderFormat, new Object[]
                    {
                            MhtTemplateName.LOCATION
                    });
        }
        return s;
    }

    public final String getStart()
    {
        String s = this.formatTemplates.get_Item(MhtTemplateName.START);
        if (s == null)
        {
            s = StringHelper.format(this.defaultHeaderFormat, new Object[]
                    {
                            MhtTemplateName.START
                    });
        }
        return s;
    }

    public final String getEnd()
    {
        String s = this.formatTemplates.get_Item(MhtTemplateName.END);
        if (s == null)
        {
            s = StringHelper.format(this.defaultHeaderFormat, new Object[]
                    {
                            MhtTemplateName.END
                    });
        }
        return s;
    }

    public final String getShowTimeAs()
    {
        String s = this.formatTemplates.get_Item(MhtTemplateName.SHOW_TIME_AS);
        if (s == null)
        {
            s = StringHelper.format(this.defaultHeaderFormat, new Object[]
                    {
                            MhtTemplateName.SHOW_TIME_AS
                    });
        }
        return s;
    }

    public final String getRecurrence()
    {
        String s = this.formatTemplates.get_Item(MhtTemplateName.RECURRENCE);
        if (s == null)
        {
            s = StringHelper.format(this.defaultHeaderFormat, new Object[]
                    {
                            MhtTemplateName.RECURRENCE
                    });
        }
        return s;
    }

    public final String getRecurrencePattern()
    {
        String s = this.formatTemplates.get_Item(MhtTemplateName.RECURRENCE_PATTERN);
        if (s == null)
        {
            s = StringHelper.format(this.defaultHeaderFormat, new Object[]
                    {
                            MhtTemplateName.RECURRENCE_PATTERN
                    });
        }
        return s;
    }

    public final String getOrganizer()
    {
        String s = this.formatTemplates.get_Item(MhtTemplateName.ORGANIZER);
        if (s == null)
        {
            s = StringHelper.format(this.defaultHeaderFormat, new Object[]
                    {
                            MhtTemplateName.ORGANIZER
                    });
        }
        return s;
    }

    public final String getRequiredAttendees()
    {
        String s = this.formatTemplates.get_Item(MhtTemplateName.REQUIRED_ATTENDEES);
        if (s == null)
        {
            s = StringHelper.format(this.defaultHeaderFormat, new Object[]
                    {
                            MhtTemplateName.REQUIRED_ATTENDEES
                    });
        }
        return s;
    }

    public final String getOptionalAttendees()
    {
        String s = this.formatTemplates.get_Item(MhtTemplateName.OPTIONAL_ATTENDEES);
        if (s == null)
        {
            s = StringHelper.format(this.defaultHeaderFormat, new Object[]
                    {
                            MhtTemplateName.OPTIONAL_ATTENDEES
                    });
        }
        return s;
    }

    public final boolean getPreserveOriginalDate()
    {
        return this.preserveOriginalDate;
    }

    /**
     * Has no fallback. A null or empty result tells writeDate, formatTask and formatAppointment to
     * use their built-in date formatting instead of a custom pattern.
     */
    public final String getDateTime()
    {
        return this.formatTemplates.get_Item(MhtTemplateName.DATE_TIME);
    }

    /**
     * Falls back to defaultPageHeaderFormat unchanged. buildHeader then formats the result with
     * the sender and from text as argument 0.
     */
    public final String getPageHeader()
    {
        String s = this.formatTemplates.get_Item(MhtTemplateName.PAGE_HEADER);
        if (s == null)
        {
            s = this.defaultPageHeaderFormat;
        }
        return s;
    }

    public final String getFrom()
    {
        String s = this.formatTemplates.get_Item(MhtTemplateName.FROM);
        if (s == null)
        {
            s = StringHelper.format(this.defaultHeaderFormat, new Object[]
                    {
                            MhtTemplateName.FROM
                    });
        }
        return s;
    }

    public final String getSent()
    {
        String s = this.formatTemplates.get_Item(MhtTemplateName.SENT);
        if (s == null)
        {
            s = StringHelper.format(this.defaultHeaderFormat, new Object[]
                    {
                            MhtTemplateName.SENT
                    });
        }
        return s;
    }

    public final String getTo()
    {
        String s = this.formatTemplates.get_Item("");
        if (s == null)
        {
            s = StringHelper.format(this.defaultHeaderFormat, new Object[]
                    {
                            ""
                    });
        }
        return s;
    }

    public final String getCc()
    {
        String s = this.formatTemplates.get_Item("");
        if (s == null)
        {
            s = StringHelper.format(this.defaultHeaderFormat, new Object[]
                    {
                            ""
                    });
        }
        return s;
    }

    public final String getSubject()
    {
        String s = this.formatTemplates.get_Item(MhtTemplateName.SUBJECT);
        if (s == null)
        {
            s = StringHelper.format(this.defaultHeaderFormat, new Object[]
                    {
                            MhtTemplateName.SUBJECT
                    });
        }
        return s;
    }

    public final String getCategories()
    {
        String s = this.formatTemplates.get_Item(MhtTemplateName.CATEGORIES);
        if (s == null)
        {
            s = StringHelper.format(this.defaultHeaderFormat, new Object[]
                    {
                            MhtTemplateName.CATEGORIES
                    });
        }
        return s;
    }

    public final String getAttachments()
    {
        String s = this.formatTemplates.get_Item(MhtTemplateName.ATTACHMENTS);
        if (s == null)
        {
            s = StringHelper.format(this.defaultHeaderFormat, new Object[]
                    {
                            MhtTemplateName.ATTACHMENTS
                    });
        }
        return s;
    }

    public final String getBcc()
    {
        String s = this.formatTemplates.get_Item(MhtTemplateName.BCC);
        if (s == null)
        {
            s = StringHelper.format(this.defaultHeaderFormat, new Object[]
                    {
                            MhtTemplateName.BCC
                    });
        }
        return s;
    }

    public final String getCssStyles()
    {
        return this.cssStyles;
    }

    public final String getImportance()
    {
        String s = this.formatTemplates.get_Item(MhtTemplateName.IMPORTANCE);
        if (s == null)
        {
            s = StringHelper.format(this.defaultHeaderFormat, new Object[]
                    {
                            MhtTemplateName.IMPORTANCE
                    });
        }
        return s;
    }

    /**
     * Zero sets no option bits. format therefore renders with every HeaderRenderFlags value false
     * and always takes the header-and-body branch of writeMessage, because the calendar, task and
     * contact bits are clear.
     */
    public static int getDefaultOptions()
    {
        return 0;
    }

    @Override
    public final StringDictionary getFormatTemplates()
    {
        return this.formatTemplates;
    }

    /**
     * Rejects a null message before rendering with the default option mask.
     */
    @Override
    public final void format(MailMessage message)
    {
        ArgumentGuard.checkNotNull(message, StringDecoder.decode(new byte[]{}));
        this.writeMessage(message, HeadersFormatter.getDefaultOptions());
    }

    /**
     * Passes the caller's bit mask straight through; the null check happens in writeMessage.
     */
    public final void formatMessage(MailMessage message, final int options)
    {
        this.writeMessage(message, options);
    }

    /**
     * Prefers the display name and falls back to the address's toString when the name is null or
     * empty; the chosen text is HTML-escaped. A null address gives an empty string rather than an
     * exception.
     */
    static String formatAddress(MailAddress address)
    {
        if (address == null)
        {
            return StringHelper.EMPTY;
        }
        String a = StringHelper.EMPTY;
        String s;
        if (!StringHelper.isNullOrEmpty(address.getDisplayName()))
        {
            s = StringHelper.concat(a, address.getDisplayName());
        }
        else
        {
            s = StringHelper.concat(a, address.toString());
        }
        return HttpUtility.escapeHtml(s);
    }

    /**
     * Ignores the display name. With isIdn the form from toIdnString is used, otherwise toString,
     * and the result is HTML-escaped; a null address gives an empty string.
     */
    static String formatAddressWithMode(MailAddress address, final boolean isIdn)
    {
        if (address == null)
        {
            return StringHelper.EMPTY;
        }
        return HttpUtility.escapeHtml(StringHelper.concat(StringHelper.EMPTY,
                isIdn ? address.toIdnString(StringHelper.EMPTY) : address.toString()));
    }

    /**
     * Appends every address through a per-item pattern into one buffer and escapes the joined text
     * once, separators included. A null or empty collection returns an empty string before any
     * buffer is made.
     */
    static String formatAddresses(MailAddressCollection items)
    {
        if (items == null || items.size() == 0)
        {
            return StringHelper.EMPTY;
        }
        final StringBuilderWrapper t = new StringBuilderWrapper(50);
        for (MailAddress mailAddress : items)
        {
            t.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]
                    {
                            mailAddress
                    });
        }
        // drop the trailing separator
        if (t.getLength() > 0)
        {
            // Cuts the last two characters, so the per-item pattern must end with a two-character
            // separator. The length check keeps remove from running on an empty buffer.
            t.remove(t.getLength() - 2, 2);
        }
        return HttpUtility.escapeHtml(t.toString());
    }

    /**
     * Works like formatAddresses, but each entry shows the display name when present and otherwise
     * the address text. The To, Cc and Bcc writers use it when neither the general nor the
     * field-specific complete flag is set.
     */
    static String formatAddressesDisplay(MailAddressCollection items)
    {
        if (items == null || items.size() == 0)
        {
            return StringHelper.EMPTY;
        }
        final StringBuilderWrapper t = new StringBuilderWrapper(50);
        for (MailAddress mailAddress : items)
        {
            t.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]
                    {
                            (!StringHelper.isNullOrEmpty(mailAddress.getDisplayName()))
                                    ? mailAddress.getDisplayName()
                                    : mailAddress.toString()
                    });
        }
        if (t.getLength() > 0)
        {
            t.remove(t.getLength() - 2, 2);
        }
        return HttpUtility.escapeHtml(t.toString());
    }

    /**
     * Replaces the message's HTML body, and may change its body encoding and clear its
     * attachments; nothing is returned. The message must not be null.
     */
    final void writeMessage(MailMessage message, final int options)
    {
        ArgumentGuard.checkNotNull(message, StringDecoder.decode(new byte[]{}));
        // translate the option bits into render flags
        final HeaderRenderFlags flags = new HeaderRenderFlags();
        flags.setRenderCalendarItems((options & 0x1) == 0x1);
        flags.setCompleteEmailAddress((options & 0x4) == 0x4);
        flags.setCompleteToAddress((options & 0x20) == 0x20);
        flags.setCompleteFromAddress((options & 0x40) == 0x40);
        flags.setCompleteCcAddress((options & 0x80) == 0x80);
        flags.setCompleteBccAddress((options & 0x100) == 0x100);
        flags.setHidePageHeader((options & 0x10) == 0x10);
        flags.setIdn((options & 0x1000) == 0x1000);
        // These four bits are not stored in flags. They only choose the branch below and decide
        // whether bodyCharset is filled.
        final boolean hasCalendarData = (options & 0x200) == 0x200;
        final boolean hasTasks = (options & 0x2000) == 0x2000;
        final boolean hasContacts = (options & 0x800) == 0x800;
        final boolean hasBody = (options & 0x400) == 0x400;
        CalendarObject calendarView = null;
        VCardPropertyList contactsView = null;
        // Single-element arrays serve as out parameters; extractBodyViews writes index 0 of each.
        CalendarObject[] calendarViewRef = new CalendarObject[] {calendarView};
        VCardPropertyList[] contactsViewRef = new VCardPropertyList[] {contactsView};
        HeadersFormatter.extractBodyViews(message, calendarViewRef, contactsViewRef);
        calendarView = calendarViewRef[0];
        contactsView = contactsViewRef[0];
        // A calendar view takes precedence over a contacts view and is used only when the
        // calendar-data or tasks bit is set. An empty result from formatCalendarPart, which
        // happens when the calendar holds no event or to-do, leaves the HTML body untouched.
        if (calendarView != null && (hasCalendarData || hasTasks))
        {
            final String body = this.formatCalendarPart(calendarView, message.getHtmlBody(), message.getValue(), flags.Clone());
            if (!StringHelper.isNullOrEmpty(body))
            {
                message.setHtmlBody(body);
            }
        }
        else if (contactsView != null && contactsView.size() > 0 && hasContacts)
        {
            // Reached only when a contacts view with at least one property exists and the contacts
            // bit is set. The body encoding is switched to UTF-8 before the card HTML replaces the
            // body.
            message.applyBodyEncoding(Encodings.getUtf8());
            message.setHtmlBody(this.formatVCard(contactsView));
        }
        else
        {
            // The header block is built first so it can go ahead of whichever body form exists. A
            // non-empty block gets a fixed closing fragment appended.
            final StringBuilderWrapper t = this.buildHeader(message, flags.Clone());
            if (t.getLength() > 0)
            {
                t.append(StringDecoder.decode(new byte[]{}));
            }
            // An ASCII encoding is replaced by UTF-8. A null message encoding stays null, which
            // makes the text decoding below fall back to RtfConverter.decode without a charset.
            Encodings characterSet = ((message.getValue() == null)
                    ? null
                    : (EncodingHelper.sameEncoding(message.getValue(), Encodings.getAscii()))
                            ? Encodings.getUtf8()
                            : message.getValue());
            String bodyCharset = StringHelper.EMPTY;
            // The charset name is filled only when the body bit is clear. If getWebName throws,
            // the exception is swallowed and the name stays empty, so rendering continues with no
            // declared charset.
            if (!hasBody && characterSet != null)
            {
                try
                {
                    bodyCharset = characterSet.getWebName();
                }
                catch (Exception ee)
                {
                }
            }
            // With no HTML body, the text body is decoded (with the charset when known) and
            // appended after the header. The result is wrapped in a page pattern taking the CSS,
            // the content and the charset as arguments 0, 1 and 2. A null text body gives a page
            // holding only the header.
            if (StringHelper.isNullOrEmpty(message.htmlBody))
            {
                if (message.textBody != null)
                {
                    if (characterSet != null)
                    {
                        t.append(RtfConverter.decodeWith(message.textBody, characterSet));
                    }
                    else
                    {
                        t.append(RtfConverter.decode(message.textBody));
                    }
                }
                message.setHtmlBody(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]
                        {
                                this.getCssStyles(), t.toString(), bodyCharset
                        }));
            }
            else
            {
                // With an existing HTML body, trimBodyMarkup runs first and formatTemplates then
                // adds the CSS. The header text, formatted through a fixed pattern, goes to
                // encodeText on an inserter holding that body, and bodyCharset is inserted at
                // position 0 of the result.
                HtmlSnippetInserter p = new HtmlSnippetInserter();
                p.setText(HeadersFormatter.formatTemplates(HeadersFormatter.trimBodyMarkup(message.getHtmlBody()),
                        this.getCssStyles()));
                message.setHtmlBody(StringHelper.insert(
                        p.encodeText(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]
                                {
                                        t.toString()
                                })), 0, bodyCharset));
            }
        }
        // Runs after all three branches, so calendar and contact renderings also lose their
        // attachments unless saveAttachments is true.
        if (!this.saveAttachments)
        {
            message.getAttachments().clear();
        }
    }

    /**
     * Reshapes an HTML body before the header is merged into it. When a first marker is found past
     * position 0, the text before it is cut off. If that text starts with a second marker, it is
     * re-inserted right after that marker's length; otherwise the body becomes encodeText of that
     * text on an inserter primed with the remaining body.
     */
    static String trimBodyMarkup(String body)
    {
        int com1 = StringHelper.indexOf(body, StringDecoder.decode(new byte[]{}), EncodingHelper.defaultComparison());
        String th = null;
        if (com1 > 0)
        {
            th = StringHelper.substring(body, 0, com1);
            body = StringHelper.remove(body, 0, com1);
        }
        HtmlSnippetInserter p = new HtmlSnippetInserter();
        p.setText(body);
        if (!StringHelper.isNullOrEmpty(th))
        {
            if (StringHelper.startsWith(th, StringDecoder.decode(new byte[]{})))
            {
                body = StringHelper.insert(body, StringDecoder.decode(new byte[]{}).length(), th);
            }
            else
            {
                body = p.encodeText(th);
            }
        }
        // Next, a start and an end marker are searched for. When both lie past position 0 and end
        // lies beyond the start marker's length, the text from seven characters after start up to
        // end is removed, then passed back through encodeText on an inserter holding the remaining
        // body. If either marker is missing, the body is returned as it stands.
        int start = StringHelper.indexOf(body, StringDecoder.decode(new byte[]{}), EncodingHelper.defaultComparison());
        int end = StringHelper.indexOf(body, StringDecoder.decode(new byte[]{}), EncodingHelper.defaultComparison());
        String block = null;
        if (start > 0 && end > 0 && end > start + StringDecoder.decode(new byte[]{}).length())
        {
            block = StringHelper.substring(body, start + 7, end - start - 7);
            body = StringHelper.remove(body, start + 7, end - start - 7);
        }
        if (!StringHelper.isNullOrEmpty(block))
        {
            p.setText(body);
            body = p.encodeText(block);
        }
        return body;
    }

    /**
     * Resets both outputs to null, then scans every alternate view. A view matching the first
     * media type is parsed by CalendarObject.load; one matching the second is read by VCardStreams
     * as UTF-8. When several views match, the last one parsed wins.
     */
    static void extractBodyViews(MailMessage message, CalendarObject[] calendarView, VCardPropertyList[] contactsView)
    {
        calendarView[0] = null;
        contactsView[0] = null;
        for (final AlternateView alternateView : message.getAlternateViews())
        {
            if (StringDecoder.decode(new byte[]{}).equals(alternateView.getContentType().getMediaType()))
            {
                // A stream may already have been read, so it is rewound to 0 to let the parser see
                // the whole content.
                if (alternateView.getStream().getPosition() != 0L)
                {
                    alternateView.getStream().seek(0L, 0);
                }
                calendarView[0] = CalendarObject.load(alternateView.getStream());
            }
            if (StringDecoder.decode(new byte[]{}).equals(alternateView.getContentType().getMediaType()))
            {
                if (alternateView.getStream().getPosition() != 0L)
                {
                    alternateView.getStream().seek(0L, 0);
                }
                contactsView[0] = VCardStreams.readStream(alternateView.getStream(),
                        com.aspose.email.internal.text.CodePage.getUTF8()).toPropertyList();
            }
        }
    }

    /**
     * Finds the first occurrence of a marker, ignoring case, and takes the text up to the next
     * '>'. If that text contains single quotes, they become double quotes, and every occurrence of
     * that exact text in the document is replaced. The input comes back unchanged when the marker
     * or a quote is absent.
     */
    static private String fixQuotes(String html)
    {
        if (!StringHelper.contains(html, StringDecoder.decode(new byte[]{})))
        {
            return html;
        }
        int str = StringHelper.indexOf(html, StringDecoder.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase);
        String pattern = StringHelper.substring(html, str,
                StringHelper.indexOf(html, ">", str) - str);
        if (!StringHelper.contains(pattern, "'"))
        {
            return html;
        }
        return StringHelper.replace(html, pattern,
                StringHelper.replace(pattern, "'", "\""));
    }

    /**
     * Assembles the header block. It writes the page header (unless hidden) filled with the sender
     * and from text, then beforeHeadersFormat, one row per field writer in configured order, and
     * finally afterHeadersFormat. The 1024 capacity is only an initial size.
     */
    final StringBuilderWrapper buildHeader(MailMessage message, final HeaderRenderFlags flags)
    {
        final StringBuilderWrapper t = new StringBuilderWrapper(1024);
        if (!flags.isHidePageHeader())
        {
            t.append(StringHelper.format(getPageHeader(), new Object[]
                    {
                            this.formatSenderAndFrom(message, flags.Clone())
                    }));
        }
        t.append(this.beforeHeadersFormat);

        for (FieldWriter writer : this.fieldWriters)
        {
            // Every writer gets an empty template and flags.Clone(). A writer that finds nothing
            // to show appends nothing, so absent fields leave no empty rows.
            writer.write(StringHelper.EMPTY, message, t, flags.Clone());
        }

        t.append(this.afterHeadersFormat);
        return t;
    }

    /**
     * Produces the text used by the From row and the page header, preferring Sender. The full
     * address is used when either complete flag is set, or when Sender has a Unicode domain and
     * IDN is on; otherwise formatAddress picks the display name. A differing From is added through
     * a two-argument pattern. Without a usable Sender, From is formatted alone; with neither, the
     * result is empty.
     */
    private String formatSenderAndFrom(MailMessage message, HeaderRenderFlags flags)
    {
        MailAddress sender = message.getSender();
        MailAddress from = message.getFrom();
        if (sender != null && !StringHelper.isNullOrEmpty(sender.toString()))
        {
            String senderValue = (flags.isCompleteEmailAddress() || flags.isCompleteFromAddress()
                    || (sender.hasUnicodeDomain() && flags.isIdn()))
                    ? HeadersFormatter.formatAddressWithMode(sender, flags.isIdn())
                    : HeadersFormatter.formatAddress(sender);
            // show both when sender and from differ
            if (from != null && (StringHelper.compare(message.getFrom().getDisplayName(), message.getSender().getDisplayName(), true) != 0
                    || StringHelper.compare(message.getFrom().getAddress(), message.getSender().getAddress(), true) != 0))
            {
                String fromValue = (flags.isCompleteEmailAddress() || flags.isCompleteFromAddress()
                        || (from.hasUnicodeDomain() || flags.isIdn()))
                        ? HeadersFormatter.formatAddressWithMode(from, flags.isIdn())
                        : HeadersFormatter.formatAddress(from);
                return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]
                        {
                                senderValue, fromValue
                        });
            }
            return senderValue;
        }
        else if (from != null && !StringHelper.isNullOrEmpty(from.toString()))
        {
            return (flags.isCompleteEmailAddress() || flags.isCompleteFromAddress()
                    || (from.hasUnicodeDomain() && flags.isIdn()))
                    ? HeadersFormatter.formatAddressWithMode(from, flags.isIdn())
                    : HeadersFormatter.formatAddress(from);
        }
        else
        {
            return StringHelper.EMPTY;
        }
    }

    /**
     * Checks two header names, looked up by index, in turn, and writes the first one present,
     * HTML-escaped, into the Importance template. If neither header is present, nothing is
     * written.
     */
    private void writeImportance(MailMessage message, StringBuilderWrapper builder, HeaderRenderFlags flags)
    {
        if (message.getHeaders().contains(HeaderNames.getName(11)))
        {
            builder.appendFormat(getImportance(),
                    new Object[]{HttpUtility.escapeHtml(message.getHeaders().get_Item(HeaderNames.getName(11)))});
        }
        else if (message.getHeaders().contains(HeaderNames.getName(49)))
        {
            builder.appendFormat(getImportance(),
                    new Object[]{HttpUtility.escapeHtml(message.getHeaders().get_Item(HeaderNames.getName(49)))});
        }
    }

    /**
     * Writes the escaped result of joinNames on the attachment collection, and only when at least
     * one attachment exists.
     */
    private void writeAttachments(MailMessage message, StringBuilderWrapper builder, HeaderRenderFlags flags)
    {
        if (message.getAttachments().size() > 0)
        {
            builder.append(StringHelper.format(getAttachments(), new Object[]
                    {
                            HttpUtility.escapeHtml(message.getAttachments().joinNames())
                    }));
        }
    }

    /**
     * Joins every non-empty raw header line with ";" and drops the final ";", so lines "a", "" and
     * "b" give "a;b". The row is written whenever the raw header array is non-empty, even when all
     * its lines were empty and the joined text is empty.
     */
    private void writeCategories(MailMessage message, StringBuilderWrapper builder, HeaderRenderFlags flags)
    {
        if (message.getRawHeaders() != null && message.getRawHeaders().length > 0)
        {
            String categories = StringHelper.EMPTY;
            for (String line : message.getRawHeaders())
            {
                if (!StringHelper.isNullOrEmpty(line))
                {
                    categories = StringHelper.concat(categories, StringHelper.concat(new String[]
                            {
                                    line, ";"
                            }));
                }
            }
            if (categories.length() > 0)
            {
                categories = StringHelper.remove(categories, categories.length() - 1, 1);
            }
            builder.append(StringHelper.format(getCategories(),
                    new Object[]{HttpUtility.escapeHtml(categories)}));
        }
    }

    /**
     * Renders a generic row for headers with no dedicated writer. Nothing is written when the
     * message lacks the header; the template key is the header name with the usual
     * defaultHeaderFormat fallback, and the value is HTML-escaped.
     */
    private void writeHeader(String template, MailMessage message, StringBuilderWrapper builder, HeaderRenderFlags flags)
    {
        String itemValue = message.getHeaders().get_Item(template);
        if (itemValue == null)
        {
            return;
        }
        String templateValue = this.formatTemplates.get_Item(template);
        if (templateValue == null)
        {
            templateValue = StringHelper.format(this.defaultHeaderFormat, new Object[]
                    {
                            template
                    });
        }
        builder.append(
                StringHelper.format(templateValue, new Object[]{HttpUtility.escapeHtml(itemValue)}));
    }

    /**
     * Escapes the subject, then trims it; a null or empty subject writes nothing.
     */
    private void writeSubject(MailMessage message, StringBuilderWrapper builder, HeaderRenderFlags flags)
    {
        if (!StringHelper.isNullOrEmpty(message.getSubject()))
        {
            builder.append(StringHelper.format(getSubject(), new Object[]
                    {StringHelper.trim(HttpUtility.escapeHtml(message.getSubject()))}));
        }
    }

    /**
     * The Bcc, Cc and To writers share one shape. They skip a null or empty list, then use full
     * addresses when the general or the field-specific complete flag is set, and display names
     * otherwise.
     */
    private void writeBcc(MailMessage message, StringBuilderWrapper builder, HeaderRenderFlags flags)
    {
        if (message.getBcc() != null && message.getBcc().size() > 0)
        {
            builder.append(StringHelper.format(getBcc(), new Object[]
                    {
                            (flags.isCompleteEmailAddress() || flags.isCompleteBccAddress())
                                    ? HeadersFormatter.formatAddresses(message.getBcc())
                                    : HeadersFormatter.formatAddressesDisplay(message.getBcc())
                    }));
        }
    }

    private void writeCc(MailMessage message, StringBuilderWrapper builder, HeaderRenderFlags flags)
    {
        if (message.getCC() != null && message.getCC().size() > 0)
        {
            builder.append(StringHelper.format(getCc(), new Object[]
                    {
                            (flags.isCompleteEmailAddress() || flags.isCompleteCcAddress())
                                    ? HeadersFormatter.formatAddresses(message.getCC())
                                    : HeadersFormatter.formatAddressesDisplay(message.getCC())
                    }));
        }
    }

    private void writeTo(MailMessage message, StringBuilderWrapper builder, HeaderRenderFlags flags)
    {
        if (message.getTo() != null && message.getTo().size() > 0)
        {
            builder.append(StringHelper.format(getTo(), new Object[]
                    {
                            (flags.isCompleteEmailAddress() || flags.isCompleteToAddress())
                                    ? HeadersFormatter.formatAddresses(message.getTo())
                                    : HeadersFormatter.formatAddressesDisplay(message.getTo())
                    }));
        }
    }

    /**
     * Skips dates that are not after DateTime.MinValue. Both paths fill a DateTimeOffset d and a
     * fallback text. Preserving the original date keeps the message's send offset; otherwise the
     * JVM default time zone supplies the offset.
     */
    private void writeDate(MailMessage message, StringBuilderWrapper builder, HeaderRenderFlags flags)
    {
        if (DateTime.op_GreaterThan(message.getDateTime(), DateTime.MinValue))
        {
            String dateValue = null;
            DateTimeOffset d = null;
            if (this.getPreserveOriginalDate())
            {
                final DateTime dt = message.getDateTime().Clone();
                // shift to the message's own time zone and mark it unspecified
                if (message.getDateTime().getKind() != DateTimeKind.Unspecified)
                {
                    // For example, 10:00 UTC with a send time span of +02:00 gives 12:00 with kind
                    // Unspecified. A value that is already Unspecified is used as it is.
                    message.getDateTime().toUniversalTime()
                            .addTicks(message.getSendTimeSpan().getTicks()).CloneTo(dt);
                    DateTime.specifyKind(dt.Clone(), DateTimeKind.Unspecified).CloneTo(dt);
                }
                // Without a custom date pattern, the raw date header (looked up by index) is shown
                // HTML-escaped; when that yields null, the shifted date's toString is used
                // instead.
                if (StringHelper.isNullOrEmpty(this.getDateTime()))
                {
                    String value = HttpUtility.escapeHtml(message.getHeaders().get_Item(HeaderNames.getName(9)));
                    if (value == null)
                    {
                        value = dt.toString();
                    }
                    dateValue = value;
                }
                // d pairs the shifted wall time with the send offset, so a custom pattern sees the
                // sender's local time together with that offset.
                d = new DateTimeOffset(dt, message.getSendTimeSpan());
            }
            else
            {
                // A UTC date is converted to the JVM's local time, while Local and Unspecified
                // dates are used as they are. The offset for d comes from the default TimeZone at
                // that moment.
                final DateTime dt = ((message.getDateTime().getKind() == DateTimeKind.Utc)
                        ? message.getDateTime().toLocalTime()
                        : message.getDateTime()).Clone();
                if (StringHelper.isNullOrEmpty(this.getDateTime()))
                {
                    dateValue = dt.toString();
                }
                d = new DateTimeOffset(dt,
                        TimeZoneHelper.getUtcOffset(TimeZone.getDefault(), dt.Clone()).Clone());
            }
            // A non-empty custom pattern formats d through JavaHelper.formatDateTime, whose third
            // argument is true when the original date is not preserved. Otherwise the Sent
            // template receives the prepared dateValue.
            builder.append((!StringHelper.isNullOrEmpty(this.getDateTime()))
                    ? StringHelper.format(this.getSent(), new Object[]
                            {JavaHelper.formatDateTime(d, this.getDateTime(),
                                    !this.getPreserveOriginalDate())})
                    : StringHelper.format(this.getSent(), new Object[]{dateValue}));
        }
    }

    /**
     * Reuses formatSenderAndFrom, so the From row and the page header show the same text; an empty
     * result writes no row.
     */
    private void writeFrom(MailMessage message, StringBuilderWrapper builder, HeaderRenderFlags flags)
    {
        String senderAndFrom = this.formatSenderAndFrom(message, flags.Clone());
        if (!StringHelper.isNullOrEmpty(senderAndFrom))
        {
            builder.append(StringHelper.format(getFrom(), new Object[]
                    {senderAndFrom}));
        }
    }

    /**
     * Delegates card rendering to ContactWriter with this formatter's templates, fallback,
     * wrappers and field selection. The text is then wrapped in a page pattern taking the CSS and
     * the content as arguments 0 and 1.
     */
    final String formatVCard(VCardPropertyList input)
    {
        final ContactWriter writer = new ContactWriter(this.formatTemplates, this.defaultHeaderFormat,
                this.beforeHeadersFormat, this.afterHeadersFormat, this.renderedContactFields);
        final String text = writer.buildText(input);
        return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]
                {this.getCssStyles(), text});
    }

    /**
     * Builds the HTML body for a calendar message, preferring an event over a to-do. If the
     * calendar holds neither, the result is empty and writeMessage keeps the old body. The time
     * zone component, if any, is passed on for date conversion.
     */
    final String formatCalendarPart(CalendarObject icalendar, String body, Encodings charSet,
            HeaderRenderFlags flags)
    {
        String result = StringHelper.EMPTY;
        CalendarComponent context = icalendar.findComponent(EventComponent.class);
        if (context == null)
        {
            context = icalendar.findComponent(TodoComponent.class);
        }
        TimeZoneComponent version = icalendar.findComponent(TimeZoneComponent.class);
        if (context != null)
        {
            StringBuilderWrapper headers = null;
            if (TypeCaster.isInstance(context, EventComponent.class))
            {
                headers = this.formatAppointment((EventComponent) context, flags.Clone(), version);
            }
            else
            {
                headers = this.formatTask((TodoComponent) context, flags.Clone(), version);
            }

            // Picks the body source in order. First comes a non-empty HTML description property,
            // with two text replacements. Next is the plain description, but only when the
            // existing body is empty; it is decoded with the charset (ASCII promoted to UTF-8) or
            // without one when none is known. Otherwise the existing body is used.
            CalendarProperty headerValue = context.getProperty(AppointmentCalendarConverter.HTML_DESCRIPTION);
            CalendarProperty descriptionValue = first(context, DescriptionProperty.class);
            String bodyValue = StringHelper.EMPTY;
            if (headerValue != null && !StringHelper.isNullOrEmpty(headerValue.getValue()))
            {
                bodyValue = StringHelper
                        .replace(StringHelper.replace(headerValue.getValue(), StringDecoder.decode(new byte[]{}), ";"),
                                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            }
            else if (descriptionValue != null
                    && !StringHelper.isNullOrEmpty(descriptionValue.getValue()) && StringHelper.isNullOrEmpty(body))
            {
                bodyValue = (charSet != null)
                        ? RtfConverter.decodeWith(StringHelper.replace(descriptionValue.getValue(),
                                StringDecoder.decode(new byte[]{}),
                                StringDecoder.decode(new byte[]{})),
                                (EncodingHelper.sameEncoding(charSet, Encodings.getAscii()))
                                        ? Encodings.getUtf8()
                                        : charSet)
                        : RtfConverter.decode(descriptionValue.getValue());
            }
            else if (!StringHelper.isNullOrEmpty(body))
            {
                bodyValue = body;
            }
            // The header block is combined with the body through encodeText only when it is
            // non-empty, and formatTemplates then adds the CSS. With calendar item rendering off
            // the block is empty, so only the body is styled.
            HtmlSnippetInserter inserter = new HtmlSnippetInserter();
            inserter.setText(bodyValue);
            if (headers.getLength() > 0)
            {
                bodyValue = inserter.encodeText(headers.toString());
            }
            result = HeadersFormatter.formatTemplates(bodyValue, this.getCssStyles());
        }
        return result;
    }

    /**
     * Applies the standard template fallback; formatTask uses it for task template names that have
     * no dedicated getter.
     */
    private String getTemplate(String name)
    {
        String format = this.formatTemplates.get_Item(name);
        if (format == null)
        {
            format = StringHelper.format(this.defaultHeaderFormat, new Object[]
                    {name});
        }
        return format;
    }

    /**
     * Escapes a value for HTML but keeps null as null, so callers can pass a missing value
     * straight into a template argument.
     */
    private static String encodeText(String value)
    {
        return (value == null) ? null : HttpUtility.escapeHtml(value);
    }

    /**
     * Custom property names looked up on a to-do for the company, mileage and billing rows in
     * formatTask.
     */
    private static final String COMPANY = StringDecoder.decode(new byte[]{});

    private static final String MILEAGE = StringDecoder.decode(new byte[]{});

    private static final String BILLING_INFORMATION = StringDecoder.decode(new byte[]{});

    /**
     * Returns a reference built from the first time zone id parameter on the property, or null
     * when the property carries none.
     */
    private static TimeZoneRef zoneOf(DateTimeProperty property)
    {
        for (CalendarParameter parameter : property.getParameters())
        {
            if (parameter instanceof TimeZoneIdParameter)
            {
                return new TimeZoneRef(parameter.getValue());
            }
        }
        return null;
    }

    /**
     * Returns the first property of the component that is an instance of type, or null; later
     * properties of the same type are ignored.
     */
    private static <T> T first(CalendarComponent component, Class<T> type)
    {
        for (CalendarProperty property : component.getProperties())
        {
            if (type.isInstance(property))
            {
                return type.cast(property);
            }
        }
        return null;
    }

    /**
     * Builds the to-do header rows, returning an empty buffer when calendar items are not
     * rendered. Rows come in a fixed order: subject, start, due, priority, status, percent
     * complete, work totals, owner, categories and the three custom properties.
     */
    private StringBuilderWrapper formatTask(TodoComponent task, final HeaderRenderFlags flags, TimeZoneComponent item)
    {
        final StringBuilderWrapper t = new StringBuilderWrapper(1024);
        if (!flags.isRenderCalendarItems())
        {
            return t;
        }
        if (task.getSummary() != null && !StringHelper.isNullOrEmpty(task.getSummary().getValue()))
        {
            t.appendFormat(this.getTemplate(MhtTemplateName.Task.SUBJECT), new Object[]
                    {HeadersFormatter.encodeText(task.getSummary().getValue())});
        }
        String startDate = StringHelper.EMPTY;
        DateTime start = DateTime.MinValue.Clone();
        DateTime end = DateTime.MinValue.Clone();
        DtStartProperty _dTStart = task.getDtStart();
        if (_dTStart != null && DateTime.op_Inequality(_dTStart.getParsedValue().getDateTime(), DateTime.MinValue))
        {
            // The zone-aware path needs preserved dates and a zone from either the property's TZID
            // parameter or the calendar's time zone component; here the parameter wins. The offset
            // passed to the formatter is fromUtc(utc) minus utc, so a zone that maps 14:00 UTC to
            // 15:00 gives one hour.
            if (this.getPreserveOriginalDate()
                    && (zoneOf(_dTStart) != null || item != null))
            {
                final TimeZoneRef tzid = ((zoneOf(_dTStart) != null)
                        ? zoneOf(_dTStart)
                        : new TimeZoneRef(item.getTimeZoneId().getValue()));
                String dateTimeFormat = this.getDateTime();
                if (dateTimeFormat == null)
                {
                    // With no custom pattern set, a built-in pattern is used.
                    dateTimeFormat = StringDecoder.decode(new byte[]{});
                }
                startDate = CustomDateTimeFormatter.format(
                        _dTStart.getParsedValue().getDateTime().toUniversalTime().Clone(), dateTimeFormat,
                        tzid.fromUtc(_dTStart.getParsedValue().getDateTime().toUniversalTime()).subtract(_dTStart.getParsedValue().getDateTime().toUniversalTime()));
            }
            else
            {
                ((_dTStart.isUtc())
                        ? DateTime.specifyKind(_dTStart.getParsedValue().getDateTime().Clone(), DateTimeKind.Utc).toLocalTime()
                        : _dTStart.getParsedValue().getDateTime()).CloneTo(start);
                // start is assigned only on the local path, where a UTC value becomes local time,
                // so the work totals below are computed only after this path. Without a custom
                // pattern, a built-in pattern with the invariant culture is applied.
                startDate = (StringHelper.isNullOrEmpty(this.getDateTime()))
                        ? start.toString(StringDecoder.decode(new byte[]{}),
                                CultureInfoProvider.getInvariantCulture())
                        : start.toString(this.getDateTime());
            }
            // An empty formatted date writes no Start row.
            if (!StringHelper.isNullOrEmpty(startDate))
            {
                t.appendFormat(this.getTemplate(MhtTemplateName.Task.START_DATE), new Object[]
                        {startDate});
            }
        }
        // The due date follows the same two paths as the start date, and end is likewise assigned
        // only on the local path.
        String endDate = StringHelper.EMPTY;
        DueProperty _dTEnd = task.getDue();
        if (_dTEnd != null && DateTime.op_Inequality(_dTEnd.getParsedValue().getDateTime(), DateTime.MinValue))
        {
            if (this.getPreserveOriginalDate()
                    && (zoneOf(_dTEnd) != null || item != null))
            {
                final TimeZoneRef tzid = ((zoneOf(_dTEnd) != null)
                        ? zoneOf(_dTEnd)
                        : new TimeZoneRef(item.getTimeZoneId().getValue()));
                String dateTimeFormat = this.getDateTime();
                if (dateTimeFormat == null)
                {
                    dateTimeFormat = StringDecoder.decode(new byte[]{});
                }
                endDate = CustomDateTimeFormatter.format(
                        _dTEnd.getParsedValue().getDateTime().toUniversalTime().Clone(), dateTimeFormat,
                        tzid.fromUtc(_dTEnd.getParsedValue().getDateTime().toUniversalTime()).subtract(_dTEnd.getParsedValue().getDateTime().toUniversalTime()));
            }
            else
            {
                ((_dTEnd.isUtc())
                        ? DateTime.specifyKind(_dTEnd.getParsedValue().getDateTime().Clone(), DateTimeKind.Utc).toLocalTime()
                        : _dTEnd.getParsedValue().getDateTime()).CloneTo(end);
                endDate = (StringHelper.isNullOrEmpty(this.getDateTime()))
                        ? end.toString(StringDecoder.decode(new byte[]{}),
                                CultureInfoProvider.getInvariantCulture())
                        : end.toString(this.getDateTime());
            }
            if (!StringHelper.isNullOrEmpty(endDate))
            {
                t.appendFormat(this.getTemplate(MhtTemplateName.Task.DUE_DATE), new Object[]
                        {endDate});
            }
        }
        // The values "1" and "9" each get their own label; any other non-empty priority shares a
        // third label.
        if (first(task, PriorityProperty.class) != null && !StringHelper.isNullOrEmpty(first(task, PriorityProperty.class).getValue()))
        {
            final String priority = ("1".equals(first(task, PriorityProperty.class).getValue()))
                    ? StringDecoder.decode(new byte[]{})
                    : ("9".equals(first(task, PriorityProperty.class).getValue()))
                            ? StringDecoder.decode(new byte[]{})
                            : StringDecoder.decode(new byte[]{});
            t.appendFormat(this.getTemplate(MhtTemplateName.Task.PRIORITY), new Object[]
                    {priority});
        }
        if (task.getStatus() != null && !StringHelper.isNullOrEmpty(task.getStatus().getValue()))
        {
            t.appendFormat(this.getTemplate(MhtTemplateName.Task.STATUS), new Object[]
                    {HeadersFormatter.encodeText(task.getStatus().getValue())});
        }
        // The percentage is shown with "%" appended and also parsed into compleate. The parsed
        // number feeds the actual work row only when it is positive.
        int compleate = 0;
        if (task.getPercentComplete() != null && !StringHelper.isNullOrEmpty(task.getPercentComplete().getValue()))
        {
            t.appendFormat(this.getTemplate(MhtTemplateName.Task.COMPLETE), new Object[]
                    {HeadersFormatter.encodeText(StringHelper.concat(new String[]
                            {task.getPercentComplete().getValue(), "%"}))});
            int[] compleateRef = new int[] { compleate };
            IntFormatter.tryParse(task.getPercentComplete().getValue(), compleateRef);
            compleate = compleateRef[0];
        }
        // Total work is the span from start to due in whole minutes. Actual work is that total
        // times the percentage, divided by 100 in integer arithmetic; for example, 09:00 to 17:00
        // gives 480 minutes, and 50 percent gives 240. Without both dates, both rows get fixed
        // text.
        if (DateTime.op_Inequality(start, DateTime.MinValue)
                && DateTime.op_Inequality(end, DateTime.MinValue))
        {
            TimeSpan span =  end.subtract(start.Clone()).Clone();
            t.appendFormat(this.getTemplate(MhtTemplateName.Task.TOTAL_WORK), new Object[]
                    {HeadersFormatter.formatMinutes(TypeCaster.castToInt(span.getTotalMinutes(), 14))});
            if (compleate > 0)
            {
                t.appendFormat(this.getTemplate(MhtTemplateName.Task.ACTUAL_WORK), new Object[]
                        {HeadersFormatter.formatMinutes(
                                TypeCaster.castToInt(span.getTotalMinutes(), 14) * compleate / 100)});
            }
        }
        else
        {
            t.appendFormat(this.getTemplate(MhtTemplateName.Task.TOTAL_WORK),
                    new Object[]{StringDecoder.decode(new byte[]{})});
            t.appendFormat(this.getTemplate(MhtTemplateName.Task.ACTUAL_WORK),
                    new Object[]{StringDecoder.decode(new byte[]{})});
        }
        // The owner's name comes from a parameter on the organizer when it is non-empty; the email
        // is the organizer value with a fixed substring removed. The email alone is used when no
        // name exists, and it is appended to a name only when AddressValidator accepts it. The
        // result is escaped.
        if (task.getOrganizer() != null)
        {
            CalendarParameter cn = task.getOrganizer().getParameter("");
            String cnValue = null;
            if (cn != null && !StringHelper.isNullOrEmpty(cn.getValue()))
            {
                cnValue = cn.getValue();
            }
            String email = StringHelper.replace(task.getOrganizer().getValue(), StringDecoder.decode(new byte[]{}),
                    StringHelper.EMPTY);
            if (!StringHelper.isNullOrEmpty(email))
            {
                if (StringHelper.isNullOrEmpty(cnValue))
                {
                    cnValue = email;
                }
                else if (AddressValidator.isAddress(email))
                {
                    cnValue = StringHelper.concat(cnValue, StringHelper.format(
                            StringDecoder.decode(new byte[]{}), new Object[]
                                    {
                                            email
                                    }));
                }
            }
            t.appendFormat(this.getTemplate(MhtTemplateName.Task.OWNER), new Object[]
                    {HeadersFormatter.encodeText(cnValue)});
        }
        // Categories and the three custom properties below are written escaped, and only when
        // present and non-empty.
        CategoriesProperty categories = first(task, CategoriesProperty.class);
        if (categories != null && !StringHelper.isNullOrEmpty(categories.getValue()))
        {
            t.appendFormat(this.getTemplate(MhtTemplateName.Task.CATEGORIES),
                    new Object[]{HeadersFormatter.encodeText(categories.getValue())});
        }
        CalendarProperty _company = task.getProperty(COMPANY);
        if (_company != null && !StringHelper.isNullOrEmpty(_company.getValue()))
        {
            t.appendFormat(this.getTemplate(MhtTemplateName.Task.COMPANY),
                    new Object[]{HeadersFormatter.encodeText(_company.getValue())});
        }
        CalendarProperty mileage = task.getProperty(MILEAGE);
        if (mileage != null && !StringHelper.isNullOrEmpty(mileage.getValue()))
        {
            t.appendFormat(this.getTemplate(MhtTemplateName.Task.MILEAGE), new Object[]
                    {HeadersFormatter.encodeText(mileage.getValue())});
        }
        CalendarProperty billingInfo = task.getProperty(BILLING_INFORMATION);
        if (billingInfo != null && !StringHelper.isNullOrEmpty(billingInfo.getValue()))
        {
            t.appendFormat(this.getTemplate(MhtTemplateName.Task.BILLING_INFORMATION),
                    new Object[]{HeadersFormatter.encodeText(billingInfo.getValue())});
        }
        // A fixed closing fragment ends the to-do block, even when no row was written.
        t.append(StringDecoder.decode(new byte[]{}));
        return t;
    }

    /**
     * Amounts up to 60 use the minute pattern. Larger amounts are divided by 60; if that count
     * exceeds 8 with no remainder, it is divided by 8, and then by 5 if it exceeds 5 and divides
     * evenly. Examples: 480 gives 8, 960 gives 2, 4800 gives 80/8 = 10 and then 2, and 90 gives 1
     * because the remainder is not shown.
     */
    static private String formatMinutes(int minutes)
    {
        String unit = "";
        String value = StringHelper.format(StringDecoder.decode(new byte[]{}),
                new Object[]{minutes, unit});
        // switch to a larger unit when the amount divides evenly
        if (minutes > 60)
        {
            long r = minutes % 60;
            int count = minutes / 60;
            String largerUnit = "";
            if (count > 8 && r == 0L)
            {
                // dayRemainder must be zero, along with count exceeding 5 and dividing by 5,
                // before the second step up is taken.
                long dayRemainder = count % 8;
                count /= 8;
                largerUnit = "";
                if (count > 5 && dayRemainder == 0L && count % 5 == 0L)
                {
                    count /= 5;
                    largerUnit = "";
                }
            }
            value = StringHelper.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{count, largerUnit});
        }
        return value;
    }

    /**
     * Builds the event header rows in groups separated by fixed fragments: subject and location;
     * start and end; show-time-as; recurrence; organizer and attendees. Returns an empty buffer
     * when calendar items are not rendered.
     */
    private StringBuilderWrapper formatAppointment(EventComponent context, final HeaderRenderFlags flags, TimeZoneComponent item)
    {
        final StringBuilderWrapper t = new StringBuilderWrapper(1024);
        if (!flags.isRenderCalendarItems())
        {
            return t;
        }
        if (context.getSummary() != null && !StringHelper.isNullOrEmpty(context.getSummary().getValue()))
        {
            t.appendFormat(this.getSubject(), new Object[]{HeadersFormatter.encodeText(context.getSummary().getValue())});
        }
        if (context.getLocation() != null && !StringHelper.isNullOrEmpty(context.getLocation().getValue()))
        {
            // A location is split on a fixed separator. The first part uses the Location template;
            // each further part uses the TAB_FIELD entry, or a built-in pattern when that entry is
            // missing.
            String[] locations = StringHelper
                    .split(context.getLocation().getValue(), new String[] {StringDecoder.decode(new byte[]{})}, 0);
            for (int i = 0; i < locations.length; ++i)
            {
                if (i == 0)
                {
                    t.appendFormat(this.getLocation(), new Object[]{HeadersFormatter.encodeText(locations[i])});
                }
                else
                {
                    String template = this.formatTemplates.get_Item(MhtTemplateName.TAB_FIELD);
                    if (template == null)
                    {
                        template = StringDecoder.decode(new byte[]{});
                    }
                    t.appendFormat(template, new Object[]{HeadersFormatter.encodeText(locations[i])});
                }
            }
        }
        t.append(StringDecoder.decode(new byte[]{}));
        DateTime start = DateTime.MinValue.Clone();
        DateTime end = DateTime.MinValue.Clone();
        DtStartProperty _dTStart = context.getDtStart();
        String startDate = StringHelper.EMPTY;
        if (_dTStart != null && DateTime.op_Inequality(_dTStart.getParsedValue().getDateTime(), DateTime.MinValue))
        {
            // Unlike formatTask, the calendar's time zone component takes precedence here over the
            // TZID parameter. The zone is looked up by getZone, then findZone. If found, an
            // Unspecified value is treated as Local and converted to UTC through that zone;
            // otherwise toUniversalTime is used. start keeps the UTC result.
            if (this.getPreserveOriginalDate()
                    && (zoneOf(_dTStart) != null || item != null))
            {
                _dTStart.getParsedValue().getDateTime().CloneTo(start);
                TimeZoneRef tzid2 = (item != null) ? new TimeZoneRef(item.getTimeZoneId().getValue()) : zoneOf(_dTStart);
                TimeZoneInfo zoneInfo = TimeZoneRegistry.getZone(tzid2.getZoneId());
                if (zoneInfo == null)
                {
                    zoneInfo = TimeZoneRegistry.findZone(tzid2.getZoneId());
                }
                TimeZoneInfo converter = zoneInfo;
                if (converter != null)
                {
                    if (start.getKind() == DateTimeKind.Unspecified)
                    {
                        DateTime.specifyKind(start.Clone(), DateTimeKind.Local)
                                .CloneTo(start);
                    }
                    converter.toUtc(start.Clone()).CloneTo(start);
                }
                else
                {
                    start.toUniversalTime().CloneTo(start);
                }
                String dateTimeFormat = this.getDateTime();
                if (dateTimeFormat == null)
                {
                    dateTimeFormat = StringDecoder.decode(new byte[]{});
                }
                // The offset given to the formatter is fromUtc(start) minus start; a zone mapping
                // 14:00 UTC to 15:00 yields one hour.
                startDate = CustomDateTimeFormatter.format(start.Clone(), dateTimeFormat,
                        tzid2.fromUtc(start.Clone()).subtract(start.Clone()));
            }
            else
            {
                ((_dTStart.isUtc())
                        ? DateTime.specifyKind(_dTStart.getParsedValue().getDateTime().Clone(), DateTimeKind.Utc)
                                .toLocalTime()
                        : _dTStart.getParsedValue().getDateTime()).CloneTo(start);
                // The local path matches formatTask: a UTC value is converted to local time, and
                // the built-in invariant-culture pattern is used when no custom pattern exists.
                startDate = (StringHelper.isNullOrEmpty(this.getDateTime()))
                        ? start.toString(StringDecoder.decode(new byte[]{}),
                                CultureInfoProvider.getInvariantCulture())
                        : start.toString(this.getDateTime());
            }
            if (!StringHelper.isNullOrEmpty(startDate))
            {
                t.appendFormat(this.getStart(), new Object[]{startDate});
            }
        }
        String endDate = StringHelper.EMPTY;
        // The end date comes from the first DtEndProperty and mirrors the start logic, including
        // the component-first zone choice.
        DtEndProperty _dTEnd = first(context, DtEndProperty.class);
        if (_dTEnd != null && DateTime.op_Inequality(_dTEnd.getParsedValue().getDateTime(), DateTime.MinValue))
        {
            if (this.getPreserveOriginalDate()
                    && (zoneOf(_dTEnd) != null || item != null))
            {
                _dTEnd.getParsedValue().getDateTime().CloneTo(end);
                TimeZoneRef tzid2 = (item != null) ? new TimeZoneRef(item.getTimeZoneId().getValue()) : zoneOf(_dTEnd);
                TimeZoneInfo zoneInfo = TimeZoneRegistry.getZone(tzid2.getZoneId());
                if (zoneInfo == null)
                {
                    zoneInfo = TimeZoneRegistry.findZone(tzid2.getZoneId());
                }
                TimeZoneInfo converter = zoneInfo;
                if (converter != null)
                {
                    if (end.getKind() == DateTimeKind.Unspecified)
                    {
                        DateTime.specifyKind(end.Clone(), DateTimeKind.Local)
                                .CloneTo(end);
                    }
                    converter.toUtc(end.Clone()).CloneTo(end);
                }
                else
                {
                    end.toUniversalTime().CloneTo(end);
                }
                String dateTimeFormat2 = this.getDateTime();
                if (dateTimeFormat2 == null)
                {
                    dateTimeFormat2 = StringDecoder.decode(new byte[]{});
                }
                endDate = CustomDateTimeFormatter.format(end.Clone(), dateTimeFormat2,
                        tzid2.fromUtc(end.Clone()).subtract(end.Clone()));
            }
            else
            {
                ((_dTEnd.isUtc())
                        ? DateTime.specifyKind(_dTEnd.getParsedValue().getDateTime().Clone(), DateTimeKind.Utc)
                                .toLocalTime()
                        : _dTEnd.getParsedValue().getDateTime()).CloneTo(end);
                endDate = (StringHelper.isNullOrEmpty(this.getDateTime()))
                        ? end.toString(StringDecoder.decode(new byte[]{}),
                                CultureInfoProvider.getInvariantCulture())
                        : end.toString(this.getDateTime());
            }
            if (!StringHelper.isNullOrEmpty(endDate))
            {
                t.appendFormat(this.getEnd(), new Object[]{endDate});
            }
        }
        // The busy status is upper-cased with the invariant culture and looked up in the same
        // fieldLookup table as header names. Only positions 9 to 12 produce a label; any other
        // value adds no row.
        CalendarProperty busyStatus = context.getProperty(AppointmentCalendarConverter.BUSY_STATUS);
        if (busyStatus != null && !StringHelper.isNullOrEmpty(busyStatus.getValue()))
        {
            String status = StringHelper.EMPTY;
            String busyStatusValue = StringHelper.toUpperInvariant(busyStatus.getValue());
            switch (HeadersFormatter.fieldLookup.getIndex(busyStatusValue))
            {
                case 9:
                    status = StringDecoder.decode(new byte[]{});
                    break;
                case 10:
                    status = StringDecoder.decode(new byte[]{});
                    break;
                case 11:
                    status = StringDecoder.decode(new byte[]{});
                    break;
                case 12:
                    status = StringDecoder.decode(new byte[]{});
                    break;
            }
            if (!StringHelper.isNullOrEmpty(status))
            {
                t.appendFormat(this.getShowTimeAs(), new Object[]{status});
            }
        }
        t.append(StringDecoder.decode(new byte[]{}));
        RruleProperty rRule = first(context, RruleProperty.class);
        // Writes the frequency's enum name, then the rule's friendly text. When start and end both
        // hold values, the text is trimmed at its end and a range built from their short time
        // strings is appended; on the zone-aware path those values are UTC.
        if (rRule != null)
        {
            RecurrenceRule _rrule = rRule.getRecurrence();
            if (_rrule != null)
            {
                t.appendFormat(this.getRecurrence(), new Object[]
                        {EnumExtensions.toString(Frequency.class, _rrule.getFrequency())});
                String pattern = _rrule.getFriendlyText();
                if (DateTime.op_Inequality(start, DateTime.MinValue)
                        && DateTime.op_Inequality(end, DateTime.MinValue))
                {
                    String timePattern = StringHelper.format(
                            StringDecoder.decode(new byte[]{}), new Object[]
                                    {
                                            start.toShortTimeString(), end.toShortTimeString()
                                    });
                    pattern = StringHelper.concat(
                            new String[] {StringHelper.trimEnd(pattern, new char[]{}), timePattern});
                }
                t.appendFormat(this.getRecurrencePattern(), new Object[]{pattern});
            }
        }
        t.append(StringDecoder.decode(new byte[]{}));
        // Builds the organizer like the to-do owner, except that when both a name and an email
        // exist the email is appended without an address check.
        if (context.getOrganizer() != null)
        {
            CalendarParameter cn = context.getOrganizer().getParameter("");
            String cnValue = null;
            if (cn != null && !StringHelper.isNullOrEmpty(cn.getValue()))
            {
                cnValue = cn.getValue();
            }
            String email = StringHelper.replace(context.getOrganizer().getValue(), StringDecoder.decode(new byte[]{}),
                    StringHelper.EMPTY);
            if (!StringHelper.isNullOrEmpty(email))
            {
                if (StringHelper.isNullOrEmpty(cnValue))
                {
                    cnValue = email;
                }
                else
                {
                    cnValue = StringHelper.concat(cnValue, StringHelper.format(
                            StringDecoder.decode(new byte[]{}), new Object[]
                                    {
                                            email
                                    }));
                }
            }
            t.appendFormat(this.getOrganizer(), new Object[]{HeadersFormatter.encodeText(cnValue)});
        }
        // Each attendee property is cast to AttendeeProperty. Its name comes from a parameter and
        // falls back to the email, and the email is appended to the name only when
        // CompleteToAddress is set. The text is escaped before grouping.
        Iterable attendees = context.getProperties(StringDecoder.decode(new byte[]{}));
        if (attendees != null)
        {
            String requiredAttendees = null;
            String optionalAttendees = null;
            for (Iterator<CalendarProperty> enumerator = attendees
                    .iterator(); enumerator.hasNext();)
            {
                CalendarProperty item2 = enumerator.next();
                AttendeeProperty attendee = (AttendeeProperty) (item2);
                String attendeeValue = null;
                CalendarParameter uid = attendee.getParameter("");
                if (uid != null && !StringHelper.isNullOrEmpty(uid.getValue()))
                {
                    attendeeValue = uid.getValue();
                }
                String email2 = StringHelper.replace(attendee.getValue(), StringDecoder.decode(new byte[]{}),
                        StringHelper.EMPTY);
                if (!StringHelper.isNullOrEmpty(email2))
                {
                    if (StringHelper.isNullOrEmpty(attendeeValue))
                    {
                        attendeeValue = email2;
                    }
                    else if (flags.isCompleteToAddress())
                    {
                        attendeeValue = StringHelper.concat(
                                attendeeValue, StringHelper.format(
                                        StringDecoder.decode(new byte[]{}), new Object[]
                                                {
                                                        email2
                                                }));
                    }
                }
                attendeeValue = HeadersFormatter.encodeText(attendeeValue);
                // A role parameter equal to a fixed value sends the attendee to the optional list;
                // a missing role or any other role goes to required. Entries are formatted per
                // item and concatenated, and their trailing characters are trimmed before the row
                // is written.
                CalendarParameter role = attendee.getParameter(StringDecoder.decode(new byte[]{}));
                if (role != null
                        && StringDecoder.decode(new byte[]{}).equals(role.getValue()))
                {
                    optionalAttendees = StringHelper.concat(
                            optionalAttendees, StringHelper.format(
                                    StringDecoder.decode(new byte[]{}), new Object[]
                                            {attendeeValue}));
                }
                else
                {
                    requiredAttendees = StringHelper.concat(
                            requiredAttendees, StringHelper.format(
                                    StringDecoder.decode(new byte[]{}), new Object[]
                                            {attendeeValue}));
                }
            }
            if (!StringHelper.isNullOrEmpty(requiredAttendees))
            {
                t.appendFormat(this.getRequiredAttendees(), new Object[]
                        {StringHelper.trimEnd(requiredAttendees, new char[]{})});
            }
            if (!StringHelper.isNullOrEmpty(optionalAttendees))
            {
                t.appendFormat(this.getOptionalAttendees(), new Object[]
                        {StringHelper.trimEnd(optionalAttendees, new char[]{})});
            }
        }
        t.append(StringDecoder.decode(new byte[]{}));
        return t;
    }

    /**
     * Runs fixQuotes, removes every occurrence of a fixed substring, then inserts the CSS at a
     * position found by searching fixed markers. When the CSS is null or empty, the cleaned HTML
     * is returned without insertion.
     */
    static String formatTemplates(String body, String css)
    {
        String html = StringHelper
                .replace(HeadersFormatter.fixQuotes(body), StringDecoder.decode(new byte[]{}),
                        StringHelper.EMPTY);
        if (StringHelper.isNullOrEmpty(css))
        {
            return html;
        }
        int headRegionEnd = StringHelper.indexOf(html, StringDecoder.decode(new byte[]{}),
                EncodingHelper.defaultComparison());
        // When a second marker at index lies before headRegionEnd and either of two other markers
        // occurs, the text from after the '>' that follows index up to headRegionEnd is removed.
        // The CSS then replaces the text between the last third marker and index when that marker
        // ends before index; otherwise it goes at index. Without those conditions, it goes at
        // headRegionEnd.
        if (headRegionEnd > 0)
        {
            int index = StringHelper.indexOf(html, StringDecoder.decode(new byte[]{}),
                    EncodingHelper.defaultComparison());
            if ((StringHelper.contains(html, StringDecoder.decode(new byte[]{}))
                    || StringHelper.contains(html, StringDecoder.decode(new byte[]{})))
                    && index > 0 && index < headRegionEnd)
            {
                int bodyStartEnd = StringHelper.indexOf(html, ">", index, StringComparison.OrdinalIgnoreCase);
                String trimmed = StringHelper.remove(html, bodyStartEnd + 1, headRegionEnd - (bodyStartEnd + 1));
                int markerIndex = StringHelper.lastIndexOf(trimmed, StringDecoder.decode(new byte[]{}),
                        EncodingHelper.defaultComparison());
                if (markerIndex > 0
                        && index >= markerIndex + StringDecoder.decode(new byte[]{}).length())
                {
                    String bodyStart = StringHelper.remove(trimmed,
                            markerIndex + StringDecoder.decode(new byte[]{}).length(),
                            index - (markerIndex + StringDecoder.decode(new byte[]{}).length()));
                    html = StringHelper.insert(bodyStart,
                            markerIndex + StringDecoder.decode(new byte[]{}).length(), css);
                }
                else
                {
                    html = StringHelper.insert(trimmed, index, css);
                }
            }
            else
            {
                html = StringHelper.insert(html, headRegionEnd, css);
            }
        }
        else
        {
            // With no headRegionEnd marker, the CSS is formatted through a pattern and inserted
            // six characters after bodyStart when that marker is found past position 0. Otherwise
            // the whole html is wrapped by a pattern taking the CSS and the html as arguments 0
            // and 1.
            int bodyStart = StringHelper.indexOf(html, StringDecoder.decode(new byte[]{}),
                    EncodingHelper.defaultComparison());
            if (bodyStart > 0)
            {
                html = StringHelper.insert(html, bodyStart + 6,
                        StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]
                                {css}));
            }
            else
            {
                html = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]
                        {css, html});
            }
        }
        return html;
    }

    /**
     * Lookup table shared by the constructor and formatAppointment: positions 0 to 8 select the
     * dedicated header writers, and positions 9 to 12 select the busy status labels. As a static
     * field it is initialised when the class loads, before any constructor runs, even though it is
     * declared last.
     */
    static private final CodeMap fieldLookup = new CodeMap(StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), "", "",
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));

}
